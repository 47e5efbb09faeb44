/*
 * Shows the details of one order, whose id comes from the "id" intent extra, and lets the user act
 * on it: cancel, delete, confirm receipt, buy again, write or view a review, pay, or upload
 * payment-proof images. Order requests go through OrderListModel with an integer request code.
 * Every reply comes back to this activity's onSuccess, onError or onNet, and onSuccess switches on
 * that code; most actions that succeed re-fetch the details with code 1, and that reply feeds
 * setViewData. setViewData sets the two action buttons' labels from the order state and pay way,
 * and myClick then dispatches on those exact label texts, so the two places must stay in step.
 * Proof images go from a gallery picker to compression into a folder on external storage and then
 * to a multipart upload, whose success also reloads the details.
 */
package com.quadevan.hotel.activity.personal.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyListView;
import com.github.czy1121.view.CornerLabelView;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.GoodsListActivity;
import com.quadevan.hotel.entity.OrderInfoEntity;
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

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能：订单详情
 */

public class OrderDetailsActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.tv_ord_state)
    TextView tvOrdState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_address)
    ImageView iconAddress;
    @BindView(R.id.tv_ord_time)
    TextView tvOrdTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_shopList)
    MyListView lvShopList;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.btn_cancel_ord)
    TextView btn_cancel_ord;
    @BindView(R.id.btn_confirm_ord)
    TextView btn_confirm_ord;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.btn_addbuy)
    TextView btn_addbuy;

    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_ord_no)
    TextView tvOrdNo;
    @BindView(R.id.tv_payWay)
    TextView tvPayWay;

    @BindView(R.id.ll_bottom_parent)
    LinearLayout ll_bottom_parent;

    @BindView(R.id.tv_link_phone)
    TextView tv_link_phone;
    @BindView(R.id.tv_ord_issuetime)
    TextView tv_ord_issuetime;
    @BindView(R.id.tv_ord_takeovertime)
    TextView tv_ord_takeovertime;
    @BindView(R.id.tv_ord_public_account)
    TextView tv_ord_public_account;

    @BindView(R.id.layout_duigong)
    LinearLayout layout_duigong;
    @BindView(R.id.tv_compayName)
    TextView tv_compayName;
    @BindView(R.id.tv_blanknum)
    TextView tv_blanknum;
    @BindView(R.id.tv_blankName)
    TextView tv_blankName;

    @BindView(R.id.layout_img)
    LinearLayout layout_img;

    @BindView(R.id.nineGrid_view)
    NineGridView nineGridview;

    /**
     * Adapter over shops; setViewData refills shops and then calls notifyDataSetChanged on it.
     */
    private ShoplistAdapetr adapetr;


    /**
     * Backing list handed to the adapter; setViewData clears and refills this same instance
     * instead of assigning a new list.
     */
    private List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> shops = new ArrayList<>();
    /**
     * Order id read in initView and passed unchecked to every order request and the upload form;
     * it is null if the extra was not supplied.
     */
    private String id;

    /**
     * Every call on the model carries a request code that returns with the reply in onSuccess or
     * onError, and that code alone decides how the reply is handled.
     */
    private OrderListModel model;

    /**
     * Multipart uploader for payment-proof images; its result listener is attached in addListener.
     */
    private UploadMultiFile uploadMultiFile = null;

    private Alipay alipay = null;
    private WXPay wxPay = null;


    /**
     * Pay channel the user picked in the pay sheet, "wechat" or "alipay". It stays "" until a pick
     * is made and is read when the code-13 reply arrives, to choose which payment helper gets the
     * returned data.
     */
    private String payWay = "";

    /**
     * Storage and camera permissions checked before the gallery picker is opened.
     */
    private String[] permission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * initData and addListener both use model and uploadMultiFile, which are created here, so they
     * depend on this having run first.
     */
    @Override
    protected void initView() {
        alipay = Alipay.getInstance(this);
        wxPay = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");

        // Set through a static call on NineGridView rather than on the nineGridview instance.
        NineGridView.setImageLoader(new GlideImageLoader());
        uploadMultiFile = new UploadMultiFile(this);

        setImmerseLayout(baseTitle.layout_title, true);
        baseTitle.setTitleColor(Color.parseColor("#000000"));
        adapetr = new ShoplistAdapetr(this, shops, R.layout.item_order_shoplist);
        lvShopList.setAdapter(adapetr);

        // Read before initData, which sends it with the first details request.
        id = getIntent().getStringExtra("id");
        model = new OrderListModel(this);

    }

    /**
     * Grid image loader that draws each URL through ImageLoadUtils with ic_stub as placeholder.
     * getCacheImage returns null, so no cached bitmap is offered to the grid.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub, url, imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    @Override
    protected void initData() {
        // The spinner started here is stopped by the code-1 branch of onSuccess, or by onError or
        // onNet.
        startLoading();
        model.getOrderInfo(1, id);
    }

    @Override
    protected void addListener() {
        // Routes model replies to this activity's onSuccess, onError and onNet.
        model.setBackDataLisener(this);
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            // Called when the proof upload gets an answer. An empty result only stops the spinner.
            // Otherwise the body is parsed as HttpResult<String>; state "1" means accepted and
            // triggers a details reload so the new payFile images appear, and any other state
            // shows the server's msg.
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                if (!TextUtils.isEmpty(result)) {
                    Type type2 = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> json = GsonUtils.getInstance().gsonJson(result, type2);
                    if ("1".equals(json.getState())) {
                        ToastUtils.showToast("操作成功", 1);
                        //刷新
                        model.getOrderInfo(1, id);
                    } else {
                        ToastUtils.showToast(json.getMsg(), 100);
                    }
                }
            }

            // A failed upload stops the spinner and shows the string resource nonet.
            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_order_details;
    }

    /**
     * Goods of the last loaded order, handed to GoodsListActivity for reviews; it is null until a
     * code-1 reply has been applied by setViewData.
     */
    private ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> dataList;

    /**
     * The two order buttons have no fixed action: each branch compares the label that setViewData
     * wrote. For example, state 2 labels btn_confirm_ord "确认收货", so a tap sends confirmOrder with
     * code 4. A label that matches no branch makes the tap do nothing.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_confirm_ord, R.id.btn_cancel_ord, R.id.btn_addbuy})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_addbuy:
                startLoading();
                model.addByOrderId(11, id);
                break;
            case R.id.btn_cancel_ord:
                // Prefixing "" turns the CharSequence label into a String so equals compares text.
                String textCalcel = "" + ((TextView) v).getText();
                if ("删除订单".equals(textCalcel)) {
                    // Delete asks first; only OK shows the spinner and sends code 5, whose success
                    // closes this screen.
                    AlertDialog show = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
                    TextView title = (TextView) show.getWindow().findViewById(R.id.tv_dialog_title);
                    title.setText("是否删除订单");
                    show.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    show.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                            startLoading();
                            model.deleteOrder(5, id);
                        }
                    });
                } else if ("取消订单".equals(textCalcel)) {
                    // Cancel asks first; OK sends code 3, whose success reloads the details.
                    final AlertDialog show = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
                    TextView title = (TextView) show.getWindow().findViewById(R.id.tv_dialog_title);
                    title.setText("是否取消订单");
                    show.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    show.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                            startLoading();
                            model.cancelOrder(3, id);
                        }
                    });
                }

                break;
            case R.id.btn_confirm_ord:
                // btn_confirm_ord carries the most labels: confirm receipt, cancel (state 1),
                // review, view review, pay and upload images.
                String textnet = "" + ((TextView) v).getText();
                if ("确认收货".equals(textnet)) {
                    startLoading();
                    model.confirmOrder(4, id);
                } else if ("取消订单".equals(textnet)) {
                    AlertDialog show = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
                    TextView title = (TextView) show.getWindow().findViewById(R.id.tv_dialog_title);
                    title.setText("是否取消订单");
                    show.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    show.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                            startLoading();
                            model.cancelOrder(3, id);
                        }
                    });
                } else if ("评价".equals(textnet)) {
                    // Writing and viewing a review both open GoodsListActivity with dataList under
                    // "list" and request code 110; onActivityResult reloads the details when that
                    // code comes back.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", dataList);
                    mystartActivityForResult(GoodsListActivity.class, bundle, 110);
                } else if ("查看评价".equals(textnet)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", dataList);
                    mystartActivityForResult(GoodsListActivity.class, bundle, 110);
                } else if ("去支付".equals(textnet)) {
                    // Pay sheet; the payOrder request is sent only after a channel is picked
                    // there.
                    showPay();
                } else if ("上传图片".equals(textnet)) {
                    // With all three permissions already held, the picker opens at once,
                    // configured by SelectPicUtils with callBack as the receiver of the picked
                    // paths.
                    if (PermissionsUtil.hasPermission(OrderDetailsActivity.this, permission)) {
                        GalleryConfig build = SelectPicUtils.getInstance(OrderDetailsActivity.this)
                                .initSelectPic(new ArrayList<>(), 6, callBack);
                        //跳转
                        GalleryPick.getInstance().setGalleryConfig(build).open(this);
                    } else {
                        // Without them, a request is made; only a grant opens the same picker, and
                        // a denial just shows a toast.
                        PermissionsUtil.requestPermission(this, new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {
                                //权限成功调用相机的
                                GalleryConfig build = SelectPicUtils.getInstance(OrderDetailsActivity.this)
                                        .initSelectPic(new ArrayList<>(), 6, callBack);
                                //跳转
                                GalleryPick.getInstance().setGalleryConfig(build).open(OrderDetailsActivity.this);
                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                                ToastUtils.showToast("没有相机权限，无法打开相机", 1);
                            }
                        }, permission);
                    }
                }
                break;

            default:
                break;
        }
    }

    //图片回调
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        // The new pick replaces any earlier paths, and the form map carries only the order id;
        // compressImg then compresses and uploads them. A raw HashMap is built here and passed
        // where HashMap<String, String> is declared.
        @Override
        public void onSuccess(List<String> photoList) {
            {
                //加载图片
                paths.clear();
                paths.addAll(photoList);
                HashMap map = new HashMap<>();
                map.put("id", id);
                compressImg(map);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };
    /**
     * Paths from the latest gallery pick; compressImg compares its compressed-output count with
     * this size to know when every image is ready.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * Compresses the picked images with Luban into getFilePath() and sends them in one multipart
     * upload once all have been compressed. The filter leaves empty paths and paths ending in
     * ".gif" out of compression, and ignoreBy(100) sets Luban's size threshold below which a file
     * is not compressed.
     */
    private void compressImg(final HashMap<String, String> parms) {
        startLoading();
        // Local to this call, so each new pick starts counting from zero.
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this).load(paths).ignoreBy(100)
                .setTargetDir(getFilePath()).filter(new CompressionPredicate() {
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
                        //压缩好了，上传到服务器
                        comppaths.add(file.getAbsolutePath());
                        // The upload fires once, on the last output. For example, with 3 picked
                        // images the third onSuccess makes the sizes equal at 3, so all three
                        // paths go up under the form field "file" together with parms. The spinner
                        // started above is then stopped by the upload listener set in addListener.
                        if (comppaths.size() == paths.size()) {
                            uploadMultiFile.MultiUploadfile(InterfaceData.POST_ORDER_PAYFILE, parms, "file", comppaths);
                        }
                    }

                    // On a compression error the spinner stops, a toast is shown and nothing is
                    // uploaded.
                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
    }


    /**
     * Returns the "upload" folder under external storage, with a trailing slash, creating it when
     * absent; mkdir creates only that last directory level.
     */
    private static String getFilePath() {
        String fillPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/upload/";
        File file = new File(fillPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return fillPath;
    }

    private void showPay() {
        // Bottom sheet with three buttons: the WeChat and Alipay buttons store the choice in
        // payWay before sending payOrder with code 13, so the reply handler can read it, and the
        // third only dismisses. No spinner is started for this request.
        final AlertDialog show = BaseDialog.creatDialog(this, R.layout.layout_topay, Gravity.BOTTOM);
        TextView btn_wx = (TextView) show.getWindow().findViewById(R.id.btn_wx);
        TextView btn_alipay = (TextView) show.getWindow().findViewById(R.id.btn_alipay);
        TextView btn_qx = (TextView) show.getWindow().findViewById(R.id.btn_qx);

        btn_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                payWay = "wechat";
                model.payOrder(13, id, "wechat");
            }
        });

        btn_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                payWay = "alipay";
                model.payOrder(13, id, "alipay");
            }
        });

        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });


    }

    /**
     * Dispatches each reply by the request code its call passed: 1 details, 3 cancel, 4 confirm
     * receipt, 5 delete, 11 buy again, 12 handled like 11, 13 pay. Codes 1 through 12 parse into
     * an entity whose resultState "1" means success; any other state shows the server's msg.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 1:
                Log.v("map", "订单详情=" + result);
                stopLoading();
                // OrderInfoEntity carries the whole order, and on success it is handed to
                // setViewData.
                OrderInfoEntity entity = GsonUtils.gsonToObject(result, OrderInfoEntity.class);
                if (entity.getResultState().equals("1")) {
                    setViewData(entity.getData());
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 3:
                stopLoading();
                PublicEntity entity3 = GsonUtils.gsonToObject(result, PublicEntity.class);
                if (entity3.getResultState().equals("1")) {
                    ToastUtils.showToast("订单取消成功", 1);
                    model.getOrderInfo(1, id);
                } else {
                    ToastUtils.showToast(entity3.getMsg(), 1);
                }
                break;
            case 4:
                Log.v("map", "确认收货=" + result);
                stopLoading();
                PublicEntity entity4 = GsonUtils.gsonToObject(result, PublicEntity.class);
                if (entity4.getResultState().equals("1")) {
                    ToastUtils.showToast("确认收货", 1);
                    model.getOrderInfo(1, id);
                } else {
                    ToastUtils.showToast(entity4.getMsg(), 1);
                }
                break;
            case 5:
                Log.v("map", "确认收货=" + result);
                stopLoading();
                PublicEntity entity5 = GsonUtils.gsonToObject(result, PublicEntity.class);
                if (entity5.getResultState().equals("1")) {
                    ToastUtils.showToast("删除订单", 1);
                    // A deleted order leaves nothing to show, so the screen closes instead of
                    // reloading.
                    finish();
                } else {
                    ToastUtils.showToast(entity5.getMsg(), 1);
                }
                break;
            // Buying again only shows a toast; the details are not reloaded.
            case 11:
                Log.v("map", "重新购买=" + result);
                stopLoading();
                PublicEntity entity11 = GsonUtils.gsonToObject(result, PublicEntity.class);
                if (entity11.getResultState().equals("1")) {
                    ToastUtils.showToast("操作成功", 1);
                } else {
                    ToastUtils.showToast(entity11.getMsg(), 1);
                }
                break;
            case 12:
                Log.v("map", "重新购买=" + result);
                stopLoading();
                PublicEntity entity12 = GsonUtils.gsonToObject(result, PublicEntity.class);
                if (entity12.getResultState().equals("1")) {
                    ToastUtils.showToast("操作成功", 1);
                } else {
                    ToastUtils.showToast(entity12.getMsg(), 1);
                }
                break;
            // The pay reply is read with JSONObject rather than Gson. On resultState "1", its data
            // field is turned into a string and given to the Alipay or WXPay helper according to
            // payWay; when payWay is neither, the order is treated as bought and the details are
            // reloaded. A JSONException is only printed, with no toast.
            case 13:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("resultState"))) {
                        String data = "" + jsonObject.get("data");
                        if ("alipay".equals(payWay)) {
                            alipay.doPay(data, alipaycallback);
                        } else if ("wechat".equals(payWay)) {
                            wxPay.doPay(data, wxPayResultCallBack);
                        } else {
                            ToastUtils.showToast("购买成功！", 100);
                            model.getOrderInfo(1, id);
                        }
                    } else {
                        ToastUtils.showToast(jsonObject.getString("msg"), 100);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * WeChat payment result: only success reloads the details; error shows its code and cancel
     * only shows a toast.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功！", 100);
            //重新刷新
            model.getOrderInfo(1, id);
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
     * Alipay payment result: success reloads the details; onDealing shows a failure toast without
     * reloading, and error and cancel only show a toast.
     */
    private Alipay.AlipayResultCallBack alipaycallback = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功！", 100);
            model.getOrderInfo(1, id);
            //重新刷新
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
     * Any request error only stops the spinner and logs the exception; the user sees no message.
     */
    @Override
    public void onError(Exception exception, int requestCode) {
        stopLoading();
        Log.v("map", "exception=" + exception);
    }

    /**
     * Only stops the spinner.
     */
    @Override
    public void onNet() {
        stopLoading();
    }

    /**
     * Turns one order into the screen. The state sets the status text, which time lines show and
     * the button labels: 0 cancelled, -1 awaiting payment, 1 awaiting shipment, 2 awaiting
     * receipt, 3 awaiting offline payment, 4 awaiting review, 5 reviewed. Any other state leaves
     * labels and visibility as they were. btn_addbuy is only ever made visible here, so once shown
     * it stays shown across reloads.
     */
    private void setViewData(OrderInfoEntity.DataBean data) {

        // Kept so the review buttons can pass the goods to GoodsListActivity.
        dataList = data.getGoodsInfo();

        int state = data.getState();
        ll_bottom_parent.setVisibility(View.VISIBLE);
        // Example: state 0 shows only the pay time line and labels btn_cancel_ord "删除订单", so a tap
        // on it goes to the delete dialog in myClick.
        if (state == 0) {
            tvOrdState.setText("已取消");
            tvOrdTime.setVisibility(View.VISIBLE);//支付时间
            tv_ord_issuetime.setVisibility(View.GONE);//发货时间
            tv_ord_takeovertime.setVisibility(View.GONE);//收货时间
            btn_cancel_ord.setText("删除订单");
            btn_cancel_ord.setVisibility(View.VISIBLE);
            btn_confirm_ord.setVisibility(View.GONE);
            btn_addbuy.setVisibility(View.VISIBLE);
        } else if (state == -1) {
            tvOrdState.setText("待支付");
            tvOrdTime.setVisibility(View.GONE);
            tv_ord_issuetime.setVisibility(View.GONE);
            tv_ord_takeovertime.setVisibility(View.GONE);
            btn_cancel_ord.setVisibility(View.VISIBLE);
            btn_confirm_ord.setVisibility(View.VISIBLE);
            ///alipay wechat public cash
            String payWay = data.getPayWay();//支付方式
            if ("alipay".equals(payWay) || "wechat".equals(payWay)) {
                btn_confirm_ord.setText("去支付");
                btn_cancel_ord.setText("取消订单");
            } else if ("public".equals(payWay)) {
                btn_confirm_ord.setText("上传图片");
                btn_cancel_ord.setText("取消订单");
            } else if ("aliLink".equals(payWay)) {
                btn_confirm_ord.setText("上传图片");
                btn_cancel_ord.setText("取消订单");
            } else if ("wechatQrCode".equals(payWay)) {
                btn_confirm_ord.setText("上传图片");
                btn_cancel_ord.setText("取消订单");
            }
        } else if (state == 1) {
            tvOrdState.setText("待发货");
            tvOrdTime.setVisibility(View.VISIBLE);
            tv_ord_issuetime.setVisibility(View.GONE);
            tv_ord_takeovertime.setVisibility(View.GONE);
            btn_confirm_ord.setText("取消订单");
            btn_cancel_ord.setVisibility(View.GONE);
            btn_confirm_ord.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            tvOrdState.setText("待收货");
            tvOrdTime.setVisibility(View.VISIBLE);
            tv_ord_issuetime.setVisibility(View.VISIBLE);
            tv_ord_takeovertime.setVisibility(View.GONE);
            btn_confirm_ord.setText("确认收货");
            btn_cancel_ord.setVisibility(View.GONE);
            btn_confirm_ord.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            tvOrdState.setText("待线下付款");
            tvOrdTime.setVisibility(View.GONE);
            tv_ord_issuetime.setVisibility(View.VISIBLE);
            tv_ord_takeovertime.setVisibility(View.GONE);
            btn_cancel_ord.setVisibility(View.GONE);
            btn_confirm_ord.setVisibility(View.GONE);
        } else if (state == 4) {
            tvOrdState.setText("待评价");
            tvOrdTime.setVisibility(View.VISIBLE);
            tv_ord_issuetime.setVisibility(View.VISIBLE);
            tv_ord_takeovertime.setVisibility(View.VISIBLE);
            btn_confirm_ord.setText("评价");
            btn_cancel_ord.setText("删除订单");
            btn_cancel_ord.setVisibility(View.VISIBLE);
            btn_addbuy.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            tvOrdState.setText("已评价");
            tvOrdTime.setVisibility(View.VISIBLE);
            tv_ord_issuetime.setVisibility(View.VISIBLE);
            tv_ord_takeovertime.setVisibility(View.VISIBLE);
            btn_cancel_ord.setVisibility(View.VISIBLE);
            btn_confirm_ord.setVisibility(View.VISIBLE);
            btn_confirm_ord.setText("查看评价");
            btn_cancel_ord.setText("删除订单");
            btn_addbuy.setVisibility(View.VISIBLE);
        }
        // Empty or null fields become "" so the text never reads "null".
        tvName.setText(TextUtils.isEmpty(data.getLinkMan()) ? "" : data.getLinkMan());
        tv_link_phone.setText(TextUtils.isEmpty(data.getLinkPhone()) ? "" : data.getLinkPhone());
        tvAddress.setText(TextUtils.isEmpty(data.getAddresss()) ? "" : data.getAddresss());


        // The same goods list also goes into dataList above.
        shops.clear();
        shops.addAll(data.getGoodsInfo());
        adapetr.notifyDataSetChanged();


        tvStoreName.setText(TextUtils.isEmpty(data.getOrderNo()) ? "" : ("No." + data.getOrderNo()));
        // Amounts are shown as the server sends them, with only a "¥" prefix.
        tvPrice.setText("¥" + data.getTotalMoney());
        tvDiscount.setText("¥" + data.getDiscountMoney());//优惠金额
        tvFinalPrice.setText("¥" + data.getPayMoney());//实际支付金额

        tvOrdNo.setText(TextUtils.isEmpty(data.getOrderNo()) ? "" : ("订单编号：" + data.getOrderNo()));//订单编号

        //支付方式
        String payWay = data.getPayWay();
        // Hidden first so a reload does not keep visibility from the previous order data; the
        // branches below and the payFile check turn them back on.
        tv_ord_public_account.setVisibility(View.GONE);
        layout_img.setVisibility(View.GONE);
        // Maps the pay-way code to a label; "public" also shows the company name, account and bank
        // block and the image area. A non-empty code not listed leaves the previous label in
        // place.
        if (!TextUtils.isEmpty(payWay)) {
            if (payWay.equals("alipay")) {
                tvPayWay.setText("支付方式：支付宝");
            } else if (payWay.equals("wechat")) {
                tvPayWay.setText("支付方式：微信");
            } else if (payWay.equals("cash")) {
                tvPayWay.setText("支付方式：货到付款");
            } else if (payWay.equals("public")) {
                tvPayWay.setText("支付方式：对公账户");
                tv_ord_public_account.setVisibility(View.GONE);
                tv_ord_public_account.setText("对公账号：" + data.getPublicAccount());//对公帐号

                layout_duigong.setVisibility(View.VISIBLE);
                layout_img.setVisibility(View.VISIBLE);
                tv_compayName.setText("公司名称:" + data.getComName());
                tv_blanknum.setText("汇款账号:" + data.getPublicAccount());
                tv_blankName.setText("开户银行: " + data.getBankName());
            } else if ("aliLink".equals(payWay)) {
                tvPayWay.setText("支付方式：支付宝收款");
            } else if ("wechatQrCode".equals(payWay)) {
                tvPayWay.setText("支付方式：微信收款");
            }
        } else {
            tvPayWay.setText("");
        }

        tvOrdTime.setText(TextUtils.isEmpty(data.getPayTime()) ? "" : ("支付时间：" + data.getPayTime()));//支付时间
        tv_ord_issuetime.setText(TextUtils.isEmpty(data.getDeliveryTime()) ? "" : ("发货时间：" + data.getDeliveryTime()));//发货时间
        tv_ord_takeovertime.setText(TextUtils.isEmpty(data.getReceiveTime()) ? "" : ("收货时间：" + data.getReceiveTime()));//收货时间

        // payFile holds comma-separated paths, each prefixed with Constants.SERVERIP for both
        // thumbnail and full image. For example "a.jpg,b.jpg" gives two grid images. A non-empty
        // value shows the image area whatever the pay way; an empty one leaves the grid's adapter
        // untouched.
        String picStrs = data.getPayFile();

        if (!TextUtils.isEmpty(picStrs)) {
            layout_img.setVisibility(View.VISIBLE);
            String[] split = picStrs.split(",");
            ArrayList<ImageInfo> infoArrayList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(Constants.SERVERIP + split[i]);
                info.setBigImageUrl(Constants.SERVERIP + split[i]);
                infoArrayList.add(info);
            }
            nineGridview.setAdapter(new NineGridViewClickAdapter(this, infoArrayList));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from GoodsListActivity reloads the details whatever the result code, so review
        // status changes show.
        if (requestCode == 110) {
            //刷新
            model.getOrderInfo(1, id);
        }
    }

    /**
     * Rows of the goods list: a corner label shows the discount followed by "折" and is hidden when
     * there is no discount; the image URL is the item's firstImg prefixed with Constants.SERVERIP.
     */
    private class ShoplistAdapetr extends CommonAdapter<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> {

        public ShoplistAdapetr(Context context, List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> values, int layoutId) {
            super(context, values, layoutId);

        }

        @Override
        public void convert(ViewHolder helper, OrderListEntity.DataBeanX.DataBean.GoodsInfoBean item) {
            CornerLabelView viewById1 = helper.getView(R.id.cornerLable);
            if (TextUtils.isEmpty(item.getDiscount())) {
                viewById1.setVisibility(View.GONE);
            } else {
                viewById1.setVisibility(View.VISIBLE);
                viewById1.setText1(item.getDiscount() + "折");
            }
            helper.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + item.getFirstImg());
            helper.setText(R.id.tv_shopname, TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName());
            helper.setText(R.id.tv_sku, TextUtils.isEmpty(item.getSpec()) ? "" : item.getSpec());
            // Price and quantity are shown as-is after "¥" and "x".
            helper.setText(R.id.tv_price, "¥" + item.getPrice());
            helper.setText(R.id.tv_number, "x" + item.getNum());
        }
    }
}
