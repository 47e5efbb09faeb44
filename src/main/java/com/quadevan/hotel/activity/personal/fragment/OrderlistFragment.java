/*
 * Shows one tab of the user's order list: it fetches pages through OrderListModel, renders each
 * order with OrderListAdapter, and uses the nested ShoplistAdapetr to list the goods inside each
 * order. Every model call carries a request code, and this fragment's single onSuccess/onError
 * pair dispatches on that code. Code 1 replaces the list, code 2 appends a page, and the action
 * codes (3, 4, 5, 11, 12, 13) reload page 1 after success. The status filter requesStatus is set
 * from the fragment's "tag" argument each time the fragment becomes visible, and every later
 * reload reuses it. Online payment hands the server's pay string to Alipay or WXPay, while proof
 * images picked in the gallery are compressed with Luban and posted through UploadMultiFile.
 */
package com.quadevan.hotel.activity.personal.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyListView;
import com.github.czy1121.view.CornerLabelView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.GoodsListActivity;
import com.quadevan.hotel.activity.personal.order.OrderDetailsActivity;
import com.quadevan.hotel.entity.OrderListEntity;
import com.quadevan.hotel.entity.PublicEntity;
import com.quadevan.hotel.model.OrderListModel;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registered as the model's BackDataLisener in addListener, so every HTTP result comes back
 * through onSuccess, onError or onNet below, and only the request code tells them apart.
 */
public class OrderlistFragment extends BaseFrament implements BaseModel.BackDataLisener<String>{

    ListView list;
    LinearLayout layoutNodata;
    SmartRefreshLayout refreshLayout;

    private OrderListModel model;
    private OrderListAdapter adapter;
    /**
     * Backing list given to OrderListAdapter when it is built in initData; rows come from the
     * adapter's setData and addData calls in onSuccess.
     */
    private List<OrderListEntity.DataBeanX.DataBean> datas = new ArrayList<>();

    private String tag = "";
    /**
     * Status filter sent with every order-list request. An empty string requests all orders, and
     * "2,3" requests two states in one call. It starts as "-1" and keeps its last value if the tag
     * matches no case.
     */
    private String requesStatus = "-1";
    /**
     * One-based page cursor. Load-more increments it, and failed appends roll it back. Every
     * reload of the first page resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Total page count taken from the last successful code-1 response; load-more stops once
     * pageNum would go past it.
     */
    private int pageCount;

    private UploadMultiFile uploadMultiFile = null;

    /**
     * Order whose proof images are being picked. It is stored here because the shared gallery
     * callback has no other way to know which row was tapped.
     */
    private String ordId = "";

    private Alipay alipay = null;
    private WXPay wxPay = null;

    /**
     * Payment channel chosen in showPay just before payOrder. Case 13 of onSuccess reads it to
     * pick the SDK, and any other value takes the plain success path.
     */
    private String payWay = "";

    /**
     * Permissions that must all be granted before the gallery opens for uploading proof images.
     */
    private String[] permission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * A single gallery callback shared by every row. Only onSuccess acts on the result; the other
     * hooks do nothing.
     */
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // The list is cleared rather than appended to, so an earlier selection is not sent
            // again. compressImg also uses paths.size() as the number of compressed files it waits
            // for.
            paths.clear();
            paths.addAll(photoList);
            // The order id goes out as form field "id" in the same multipart request as the
            // images.
            HashMap<String,String> parms = new HashMap<>();
            parms.put("id",ordId);
            compressImg(parms);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Paths chosen in the gallery. They serve both as Luban's input list and as the expected count
     * of compressed outputs.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * Result handler for Alipay. On success it reloads the first page so the paid order shows its
     * new state under the current filter.
     */
    private Alipay.AlipayResultCallBack alipaycallback = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功！", 100);
            pageNum = 1;
            // Request code 1 runs the replace-list branch of onSuccess, and resetting pageNum
            // keeps the next load-more starting at page 2.
            model.getOrderList(1, requesStatus, 1);
        }

        @Override
        public void onDealing() {
            ToastUtils.showToast("支付失败！", 100);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付异常！code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消！", 100);
        }
    };

    /**
     * Result handler for WeChat Pay. A successful payment triggers the same first-page reload as
     * the Alipay handler.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功！", 100);
            pageNum = 1;
            model.getOrderList(1, requesStatus, 1);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付异常！code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消！", 100);
        }
    };

    @Override
    protected void initView() {
        // Every request in this fragment goes through this model, and the model delivers its
        // results to this fragment once addListener registers it.
        model = new OrderListModel(getActivity());
    }

    @Override
    protected void initData() {
        // Creates the payment helpers and the uploader used later. addListener calls
        // setOnResultLisener on uploadMultiFile, so that object has to exist before then.
        alipay = Alipay.getInstance(getActivity());
        wxPay = WXPay.getInstance(getActivity(), "YOUR_WECHAT_APP_ID");
        uploadMultiFile = new UploadMultiFile(getActivity());
        adapter = new OrderListAdapter(getActivity(), datas, R.layout.item_personal_orderlist);
        list.setAdapter(adapter);
        list.setDivider(new ColorDrawable(getResources().getColor(R.color.bgColor)));
        // ListView.setDividerHeight takes pixels, so the gap between order cards is 15 px whatever
        // the screen density.
        list.setDividerHeight(15);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            tag = getArguments().getString("tag", "");
            // Maps the tab label to the server status filter. For example, the "待收货" tab sends
            // "2,3", which returns orders that the adapter renders in both its state 2 and its
            // state 3 branches.
            switch (tag) {
                case "全部":
                    requesStatus = "";
                    break;
                case "待支付":
                    requesStatus = "-1";
                    break;
                case "待发货":
                    requesStatus = "1";
                    break;
                case "待收货":
                    requesStatus = "2,3";
                    break;
                case "待评价":
                    requesStatus = "4";
                    break;
            }
            // The spinner shown here is stopped by case 1 of onSuccess, or by onError or onNet if
            // the request fails.
            startLoading();
            pageNum = 1;
            model.getOrderList(1, requesStatus, 1);
        }
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging, and its code-1 response replaces the whole
                // list.
                pageNum = 1;
                model.getOrderList(1, requesStatus, 1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is incremented before the bound check. With pageCount 3 and pageNum 3,
                // the next pull makes it 4, which is greater than 3, so loading ends without a
                // request.
                pageNum++;
                if (pageNum > pageCount) {
                    refreshlayout.finishLoadMore(true);
                    return;
                }
                // Code 2 sends the response to the append branch. If the append fails, that branch
                // or onError decrements pageNum so the next pull asks for the same page again.
                model.getOrderList(2, requesStatus, pageNum);
            }
        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            // Handles the multipart upload started by compressImg. The response is parsed as
            // HttpResult<String>, and state "1" counts as success. An empty body only stops the
            // spinner.
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                if (!TextUtils.isEmpty(result)) {
                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(result, type);
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("操作成功", 1);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_personal_orderlist;
    }

    /**
     * Compresses the selected images one by one into the upload directory, then posts them all in
     * one request. Luban skips compressing files smaller than the ignoreBy size of 100 KB, and the
     * predicate leaves empty paths and GIFs out of compression.
     */
    private void compressImg(final HashMap<String,String> parms){
        startLoading();
        final List<String> comppaths = new ArrayList<>();
        Luban.with(getActivity())
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        // comppaths is local to this call, so results from an earlier selection
                        // are never counted. For example, with 3 selected images the upload fires
                        // on the third onSuccess. If any file goes to onError instead, the count
                        // never reaches paths.size() and nothing is sent.
                        comppaths.add(file.getAbsolutePath());
                        // upload only once every selected image has been compressed
                        if (comppaths.size() == paths.size()) {
                            // All files go under the multipart field "file", and parms supplies
                            // the order id. The response arrives at the listener set in
                            // addListener, which also stops the spinner started above.
                            uploadMultiFile.MultiUploadfile(InterfaceData.POST_ORDER_PAYFILE, parms, "file", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }

    /**
     * Returns the upload directory under external storage, ending with a slash. mkdir creates only
     * this last level, and the path is returned whether or not the creation succeeded.
     */
    private static String getFilePath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path;
    }

    @Override
    public void onSuccess(String o, int requestCode) {
        Log.e("map", "-------====" + o);
        switch (requestCode) {
            case 1:
                // Code 1 serves pull-to-refresh, the first load when the fragment becomes visible,
                // and every post-action reload, so it both ends the refresh animation and stops
                // the spinner.
                refreshLayout.finishRefresh(true);
                stopLoading();
                OrderListEntity listEntity = GsonUtils.gsonToObject(o, OrderListEntity.class);
                if (listEntity.getResultState().equals("1")) {
                    // pageCount is updated only from first-page responses; appends do not change
                    // it.
                    pageCount = listEntity.getData().getOtherData().getPages();
                    adapter.setData(listEntity.getData().getData());
                    // The empty view is attached after the data is set, so layoutNodata shows
                    // whenever the returned page has no rows.
                    list.setEmptyView(layoutNodata);
                } else {
                    ToastUtils.showToast(listEntity.getMsg(), 1);
                }
                break;
            case 2:
                refreshLayout.finishLoadMore(true);
                OrderListEntity listEntity2 = GsonUtils.gsonToObject(o, OrderListEntity.class);
                if (listEntity2.getResultState().equals("1")) {
                    // Appends the next page to the rows already shown.
                    adapter.addData(listEntity2.getData().getData());
                } else {
                    // Undoes the increment done in onLoadMore so the failed page is requested
                    // again on the next pull.
                    pageNum--;
                    ToastUtils.showToast(listEntity2.getMsg(), 1);
                }
                break;
            case 3:
                // Cases 3, 4, 5, 11 and 12 share one pattern: stop the spinner, parse a
                // PublicEntity, and on result state "1" show a toast and reload page 1 so the
                // changed order reflects the current filter; otherwise show the server message.
                stopLoading();
                PublicEntity cancelOrder = GsonUtils.gsonToObject(o, PublicEntity.class);
                if (cancelOrder.getResultState().equals("1")) {
                    ToastUtils.showToast("订单取消成功", 1);
                    pageNum = 1;
                    model.getOrderList(1, requesStatus, 1);
                } else {
                    ToastUtils.showToast(cancelOrder.getMsg(), 1);
                }
                break;
            case 4:
                Log.v("map", "确认收货=" + o);
                stopLoading();
                PublicEntity confirmOrder = GsonUtils.gsonToObject(o, PublicEntity.class);
                if (confirmOrder.getResultState().equals("1")) {
                    ToastUtils.showToast("确认收货", 1);
                    pageNum = 1;
                    model.getOrderList(1, requesStatus, 1);
                } else {
                    ToastUtils.showToast(confirmOrder.getMsg(), 1);
                }
                break;
            case 5:
                Log.v("map", "确认收货=" + o);
                stopLoading();
                PublicEntity deleteOrder = GsonUtils.gsonToObject(o, PublicEntity.class);
                if (deleteOrder.getResultState().equals("1")) {
                    ToastUtils.showToast("删除订单", 1);
                    pageNum = 1;
                    model.getOrderList(1, requesStatus, 1);
                } else {
                    ToastUtils.showToast(deleteOrder.getMsg(), 1);
                }
                break;
            case 11:
                Log.v("map", "重新购买=" + o);
                stopLoading();
                PublicEntity addBuy = GsonUtils.gsonToObject(o, PublicEntity.class);
                if (addBuy.getResultState().equals("1")) {
                    ToastUtils.showToast("操作成功", 1);
                    pageNum = 1;
                    model.getOrderList(1, requesStatus, 1);
                } else {
                    ToastUtils.showToast(addBuy.getMsg(), 1);
                }
                break;
            case 12:
                Log.v("map", "上传支付凭证=" + o);
                stopLoading();
                PublicEntity payCer = GsonUtils.gsonToObject(o, PublicEntity.class);
                if (payCer.getResultState().equals("1")) {
                    ToastUtils.showToast("操作成功", 1);
                    pageNum = 1;
                    model.getOrderList(1, requesStatus, 1);
                } else {
                    ToastUtils.showToast(payCer.getMsg(), 1);
                }
                break;
            case 13:
                // Code 13 answers payOrder. On result state "1" the "data" field is turned into a
                // String by concatenation and passed as the pay string to the SDK named in payWay,
                // and each SDK's callback reloads the list itself. Any other payWay is treated as
                // an order already settled and reloads the list at once. Parse errors are only
                // printed.
                try {
                    JSONObject payobj = new JSONObject(o);
                    if ("1".equals(payobj.getString("resultState"))) {
                        String data = "" + payobj.get("data");
                        if ("alipay".equals(payWay)) {
                            alipay.doPay(data, alipaycallback);
                        } else if ("wechat".equals(payWay)) {
                            wxPay.doPay(data, wxPayResultCallBack);
                        }else{
                            ToastUtils.showToast("购买成功！", 100);
                            pageNum = 1;
                            model.getOrderList(1, requesStatus, 1);
                        }
                    } else {
                        ToastUtils.showToast(payobj.getString("msg"), 100);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onError(Exception e, int requestCode) {
        Log.e("map", "-------=" + e.getMessage());
        if (requestCode == 2) {
            pageNum--;
        }
        stopLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onNet() {
        stopLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Opens a bottom sheet for choosing a payment channel. The parameter shadows the ordId field.
     * Each channel button stores payWay before calling payOrder with code 13, so case 13 of
     * onSuccess knows which SDK should receive the pay string.
     */
    private void showPay(String ordId) {
        AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_topay, Gravity.BOTTOM);
        TextView btn_wx = (TextView) dialog.getWindow().findViewById(R.id.btn_wx);
        TextView btn_alipay = (TextView) dialog.getWindow().findViewById(R.id.btn_alipay);
        TextView btn_qx = (TextView) dialog.getWindow().findViewById(R.id.btn_qx);
        btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "wechat";
                model.payOrder(13, ordId,"wechat");
                dialog.dismiss();
            }
        });
        btn_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = "alipay";
                model.payOrder(13, ordId,"alipay");
                dialog.dismiss();
            }
        });
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Renders one order card. Its buttons carry no action of their own: the click handlers below
     * branch on each button's current label, so the labels set in convert decide what a tap does.
     */
    private class OrderListAdapter extends CommonAdapter<OrderListEntity.DataBeanX.DataBean> {

        public OrderListAdapter(Context ctx, List<OrderListEntity.DataBeanX.DataBean> list, int reseid) {
            super(ctx, list, reseid);
        }

        @Override
        public void convert(ViewHolder holder, final OrderListEntity.DataBeanX.DataBean bean) {
            // The "No." prefix is added only when an order number is present; otherwise the field
            // is blank.
            holder.setText(R.id.tv_ord_no, TextUtils.isEmpty(bean.getOrderNo()) ? "" : "No." + bean.getOrderNo());
            int state = bean.getState();
            TextView btn_cacel_ord = (TextView) holder.getView(R.id.btn_cancel_ord);
            TextView btn_confirm_ord = (TextView) holder.getView(R.id.btn_confirm_ord);
            TextView btn_addbuy = (TextView) holder.getView(R.id.btn_addbuy);
            holder.setText(R.id.tv_total, "共" + bean.getGoodsNum() + "件商品");
            // The pay amount goes through Double.valueOf and is shown with two decimals, so 12.5
            // is displayed as 12.50.
            holder.setText(R.id.tv_price, "合计:" + String.format("%.2f", Double.valueOf(bean.getPayMoney())));
            // Each state branch sets the status text, the visibility of all three buttons and the
            // button labels that the click handlers later match.
            if (state == 0) {
                holder.setText(R.id.tv_state, "已取消");
                btn_cacel_ord.setText("删除订单");
                btn_cacel_ord.setVisibility(View.VISIBLE);
                btn_confirm_ord.setVisibility(View.GONE);
                btn_addbuy.setVisibility(View.VISIBLE);
            } else if (state == -1) {
                holder.setText(R.id.tv_state, "待支付");
                btn_cacel_ord.setVisibility(View.VISIBLE);
                btn_confirm_ord.setVisibility(View.VISIBLE);
                btn_addbuy.setVisibility(View.GONE);
                String payway = bean.getPayWay();
                if ("alipay".equals(payway) || "wechat".equals(payway)) {
                    btn_confirm_ord.setText("去支付");
                    btn_cacel_ord.setText("取消订单");
                } else if("public".equals(payway)){
                    btn_confirm_ord.setText("上传图片");
                    btn_cacel_ord.setText("取消订单");
                }else if("aliLink".equals(payway)){
                    btn_confirm_ord.setText("上传图片");
                    btn_cacel_ord.setText("取消订单");
                }else if("wechatQrCode".equals(payway)){
                    btn_confirm_ord.setText("上传图片");
                    btn_cacel_ord.setText("取消订单");
                }
            } else if (state == 1) {
                holder.setText(R.id.tv_state, "待发货");
                btn_confirm_ord.setText("取消订单");
                btn_cacel_ord.setVisibility(View.GONE);
                btn_confirm_ord.setVisibility(View.VISIBLE);
                btn_addbuy.setVisibility(View.GONE);
            } else if (state == 2) {
                holder.setText(R.id.tv_state, "待收货");
                btn_confirm_ord.setText("确认收货");
                btn_cacel_ord.setVisibility(View.GONE);
                btn_confirm_ord.setVisibility(View.VISIBLE);
                btn_addbuy.setVisibility(View.GONE);
            }else if (state == 3){
                holder.setText(R.id.tv_state, "待线下付款");
                btn_cacel_ord.setVisibility(View.GONE);
                btn_confirm_ord.setVisibility(View.GONE);
                btn_addbuy.setVisibility(View.GONE);
            }else if (state == 4) {
                holder.setText(R.id.tv_state, "待评价");
                btn_confirm_ord.setVisibility(View.VISIBLE);
                btn_cacel_ord.setVisibility(View.GONE);
                btn_confirm_ord.setText("评价");
                btn_cacel_ord.setText("删除订单");
                btn_addbuy.setVisibility(View.VISIBLE);
            } else if (state == 5) {
                holder.setText(R.id.tv_state, "已评价");
                btn_cacel_ord.setVisibility(View.VISIBLE);
                btn_confirm_ord.setVisibility(View.VISIBLE);
                btn_confirm_ord.setText("查看评价");
                btn_cacel_ord.setText("删除订单");
                btn_addbuy.setVisibility(View.VISIBLE);
            }
            // Binds the nested goods list with a fresh adapter over a copy of this order's goods.
            // Tapping any goods row opens the order details with request code 110, and
            // onActivityResult then reloads page 1.
            MyListView shopList = (MyListView) holder.getView(R.id.lv_shop_list);
            List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> goodsInfoBeanList = new ArrayList<>();
            goodsInfoBeanList.addAll(bean.getGoodsInfo());
            shopList.setAdapter(new ShoplistAdapetr(getActivity(), goodsInfoBeanList, R.layout.item_order_shoplist));
            shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!FastDoubleClick.isFastDoubleClick()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getOrderId());
                    mystartActivityForResult(OrderDetailsActivity.class, bundle, 110);
                }
            });
            // Handles the delete and cancel labels. Each shows a confirmation dialog, and only its
            // OK button sends the request: code 5 for delete, code 3 for cancel.
            btn_cacel_ord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is converted to a String so it can be compared with the literal
                    // labels set in convert.
                    String orderStateArr = "" + ((TextView) v).getText();
                    if ("删除订单".equals(orderStateArr)) {
                        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
                        TextView tv_dialog_title = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_title);
                        tv_dialog_title.setText("是否删除订单");
                        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startLoading();
                                model.deleteOrder(5,bean.getOrderId());
                            }
                        });

                    } else if ("取消订单".equals(orderStateArr)) {
                        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
                        TextView tv_dialog_title = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_title);
                        tv_dialog_title.setText("是否取消订单");
                        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startLoading();
                                model.cancelOrder(3, bean.getOrderId());
                            }
                        });
                    }
                }
            });
            // Dispatches on the label convert gave this button. Confirming receipt sends code 4
            // with no dialog. Both review labels open GoodsListActivity with the order's goods
            // under code 110, and putSerializable requires that goods list to be Serializable.
            btn_confirm_ord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String orderStateArr = "" + ((TextView) v).getText();
                    if ("确认收货".equals(orderStateArr)) {
                        startLoading();
                        model.confirmOrder(4, bean.getOrderId());
                    } else if ("取消订单".equals(orderStateArr)) {
                        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
                        TextView tv_dialog_title = (TextView) dialog.getWindow().findViewById(R.id.tv_dialog_title);
                        tv_dialog_title.setText("是否取消订单");
                        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startLoading();
                                model.cancelOrder(3, bean.getOrderId());
                            }
                        });
                    } else if ("评价".equals(orderStateArr)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", bean.getGoodsInfo());
                        mystartActivityForResult(GoodsListActivity.class, bundle, 110);
                    } else if ("查看评价".equals(orderStateArr)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", bean.getGoodsInfo());
                        mystartActivityForResult(GoodsListActivity.class, bundle, 110);
                    } else if ("去支付".equals(orderStateArr)) {
                        showPay(bean.getOrderId());
                    } else if ("上传图片".equals(orderStateArr)) {
                        // Stores the order here so the shared gallery callback can attach it as
                        // "id" when the chosen images come back.
                        ordId = bean.getOrderId();
                        if (PermissionsUtil.hasPermission(getActivity(), permission)) {
                            // The same gallery setup runs in both branches: right away when every
                            // listed permission is already held, or after the permission request
                            // is granted.
                            GalleryConfig config = SelectPicUtils.getInstance(getActivity()).initSelectPic(new ArrayList<>(), 6, callBack);
                            GalleryPick.getInstance().setGalleryConfig(config).open(getActivity());
                        } else {
                            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    GalleryConfig config = SelectPicUtils.getInstance(getActivity()).initSelectPic(new ArrayList<>(), 6, callBack);
                                    GalleryPick.getInstance().setGalleryConfig(config).open(getActivity());
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    // If any permission is refused the gallery stays closed, so no
                                    // image can be picked for this order.
                                    ToastUtils.showToast("没有相机权限，无法打开相机", 1);
                                }
                            }, permission);
                        }
                    }
                }
            });
            // Re-buy sends code 11 at once with no confirmation, and its success branch in
            // onSuccess reloads page 1.
            btn_addbuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoading();
                    model.addByOrderId(11, bean.getOrderId());
                }
            });
        }
    }

    /**
     * Renders one goods row inside an order card: a discount corner label, image, name, spec, unit
     * price and quantity.
     */
    private class ShoplistAdapetr extends CommonAdapter<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> {

        public ShoplistAdapetr(Context ctx, List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> list, int reseid) {
            super(ctx, list, reseid);
        }

        @Override
        public void convert(ViewHolder holder, OrderListEntity.DataBeanX.DataBean.GoodsInfoBean bean) {
            CornerLabelView cornerLabelView = (CornerLabelView) holder.getView(R.id.cornerLable);
            // The corner label shows only when a discount value is present, with a suffix added,
            // so "8" is displayed as "8折".
            if(TextUtils.isEmpty(bean.getDisCount())){
                cornerLabelView.setVisibility(View.GONE);
            }else{
                cornerLabelView.setVisibility(View.VISIBLE);
                cornerLabelView.setText1(bean.getDisCount()+"折");
            }
            // Image paths from the server are relative, so Constants.SERVERIP is put in front of
            // them to form the URL.
            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + bean.getFirstImg());
            holder.setText(R.id.tv_shopname, TextUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName());
            holder.setText(R.id.tv_sku, TextUtils.isEmpty(bean.getSpec()) ? "" : bean.getSpec());
            holder.setText(R.id.tv_price, "¥" + bean.getPrice());
            holder.setText(R.id.tv_number, "x" + bean.getNum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                pageNum = 1;
                model.getOrderList(1, requesStatus, 1);
                break;
        }
    }

}
