/*
 * Loads the cart from the server into a flat ListView and lets the user select items, watch the
 * running total, check out or delete. Every request goes through one ShopcarMode instance, whose
 * single callback dispatches on request type: list loads refill the adapter, deletions trigger a
 * reload, and a successful checkout check opens ConfirmOrderActivity. The bottom button's label
 * doubles as the mode flag read by myClick, the title toggle and the total callback. Reloads come
 * from first display, becoming visible again, pull-to-refresh, the retry button, a returning order
 * screen and EventBus shop events, with the shop filter kept in the shared param map.
 */
package com.quadevan.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.cart.ShopcarAdapter2;
import com.quadevan.hotel.activity.home.ConfirmOrderActivity;
import com.quadevan.hotel.entity.MessageEvent;
import com.quadevan.hotel.entity.ShopcarListEntity;
import com.quadevan.hotel.model.ShopcarMode;
import com.quadevan.hotel.sku.NumberUtils;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**购物车
 * */

public class ShoppingCarFragment2 extends BaseFrament {
    BaseTitleBar baseTitle;
    TextView tvTotal;
    Button btnBalance;
    CheckBox cb_all;
    SmartRefreshLayout refreshLayout;
    ListView list;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;

    /**
     * Built in initData and wired in addListener, so addListener relies on initData having run
     * first.
     */
    private ShopcarAdapter2 adapter = null;

    /**
     * Replaced by the server list on each successful load; getIds reads each entity's checked flag
     * from this list.
     */
    private List<ShopcarListEntity> datas = new ArrayList<>();
    /**
     * Sole channel for all four request types; its result listener is set once in addListener.
     */
    private ShopcarMode mode;
    /**
     * Shared query map: once a shopId is put here it stays for every later call that passes param,
     * such as pull-to-refresh and the reload after the order screen returns.
     */
    private HashMap<String, String> param = new HashMap<>();
    /**
     * Selection from the last checkout or delete tap, kept as a field because the checkout
     * response arrives later and forwards it to ConfirmOrderActivity.
     */
    String ids = "";
    /**
     * Selected item count from the adapter's total callback, reset to 0 on an empty cart; used to
     * restore the '结算(n)' label when leaving delete mode.
     */
    private int number;
    private String type;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mode = new ShopcarMode(getActivity());
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_shoppingcar2;
    }


    @Override
    protected void initData() {
        // Only pull-to-refresh is used; the cart is fetched in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        setImmerseLayout(baseTitle.layout_title, false);
        baseTitle.setLeftLayoutVisibility(View.INVISIBLE);
        // A non-empty 'type' argument hides the back button entirely; without it a back arrow is
        // shown, whose click finishes the host activity.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("type"))) {
            baseTitle.setLeftLayoutVisibility(View.GONE);
        } else {
            baseTitle.setLeftImageResource(R.drawable.btn_back);
            baseTitle.setLeftLayoutVisibility(View.VISIBLE);
        }

        baseTitle.setRightTxt("管理");
        baseTitle.setTitleRigthColor(getResources().getColor(R.color.white));
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);

        list.setDividerHeight(10);
        //列表数据
        adapter = new ShopcarAdapter2(getActivity(), datas, R.layout.item_car_child);
        list.setAdapter(adapter);
        // Colors the current total text from index 3 to its end, leaving the three-character label
        // before it uncolored.
        SpannableStringBuilder builder = StringUtils.changePartTextColor(getActivity(), tvTotal.getText() + "", R.color.red, 3, tvTotal.getText().length());
        tvTotal.setText(builder);

        adapter.setSoftHelp(getView(), baseTitle);
        // An empty stored sellerId sends the list request with no parameters, so no shop filter
        // applies; otherwise the id goes into param as shopId and is reused by later reloads.
        String sellerId = (String) SharePreUtils.getParam("sellerId", "");
        if (!TextUtils.isEmpty(sellerId)) {
            param.put("shopId", sellerId);
            mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
        } else {
            mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, null);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, so returning to this screen shows
        // current server data.
        if (!hidden) {
            String sellerId = (String) SharePreUtils.getParam("sellerId", "");
            if (!TextUtils.isEmpty(sellerId)) {
                param.put("shopId", sellerId);
                mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
            } else {
                mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, null);
            }
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed as a success after 1500 ms regardless of when or how the
                // request completes.
                refreshlayout.finishRefresh(1500, true);
                mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
            }
        });

        //设置全选
        adapter.setCheckedAllListener(new ShopcarAdapter2.isCheckedAllListener() {
            @Override
            public void isCheckedAll(boolean isChecked) {
                cb_all.setChecked(isChecked);
            }
        });
        baseTitle.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering delete mode: the literal '删除' on the button is what myClick and the
                // total callback compare against, so these labels must stay in step with those
                // checks.
                if ("管理".equals(baseTitle.getRightTxt())) {
                    baseTitle.setRightTxt("完成");
                    tvTotal.setVisibility(View.INVISIBLE);
                    btnBalance.setText("删除");
                    btnBalance.setBackgroundResource(R.drawable.border_circle_orange);
                    btnBalance.setTextColor(getResources().getColor(R.color.orange));

                } else {
                    baseTitle.setRightTxt("管理");
                    tvTotal.setVisibility(View.VISIBLE);
                    // Restores the checkout label with the last count reported by the adapter.
                    btnBalance.setText("结算(" + number + ")");
                    btnBalance.setBackgroundResource(R.drawable.circle_bg_gradient_orange);
                    btnBalance.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int type) {
                // Any response hides the offline layout that onError and onNet show.
                disconnectiong_parent.setVisibility(View.GONE);
                if (ShopcarMode.GET_SHOPCAR_LIST == type) {
                    HttpResult httpResult = (HttpResult) object;
                    // State '1' is success for every request type handled here; any other state
                    // shows the server message.
                    if ("1".equals(httpResult.getState())) {
                        // The cast list replaces the field, so later getIds calls see the new
                        // items.
                        datas = (List<ShopcarListEntity>) httpResult.getData();
                        //刷新数据
                        adapter.refreshData(datas);
                        // Select-all is cleared after each successful load so it does not claim
                        // items from before the reload.
                        cb_all.setChecked(false);

                        // For a null or empty list the count, total and label are reset here to 0,
                        // '合计:¥ 0.00' and '结算(0)'; the button keeps '删除' while in delete mode.
                        if (datas == null || datas.size() <= 0) {
                            number = 0;
                            SpannableStringBuilder builder = StringUtils.changePartTextColor(getActivity(), "合计:¥ 0.00", R.color.red, 3, "合计:¥ 0.00".length());
                            tvTotal.setText(builder);
                            if (!"删除".equals(btnBalance.getText() + "")) {
                                btnBalance.setText("结算(" + number + ")");
                            }
                            cb_all.setChecked(false);
                        }
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                    //设置缺省布局
                    list.setEmptyView(getView().findViewById(R.id.layout_nodata));
                } else if (ShopcarMode.DO_UPDATA_SHOPCAR == type) {
                    //商品数量修改
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("修改购物车数量成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (ShopcarMode.DO_DEL_SHOPCAR == type) {
                    //商品删除
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        // Reloads with no parameters after a delete, so this request carries no
                        // shopId even if param holds one.
                        mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, null);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (ShopcarMode.GET_BLANCE_BYCAR == type) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        //订单结算
                        Bundle bundle = new Bundle();
                        // ids is the comma-separated selection computed in myClick before the
                        // request was sent.
                        bundle.putSerializable("carIds", ids);
                        // Request code 101 is matched in onActivityResult to reload the cart when
                        // the order screen closes.
                        mystartActivityForResult(ConfirmOrderActivity.class, bundle, 101);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int type) {
                // A failed request and no network both show the same toast and reveal the retry
                // layout.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
                disconnectiong_parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
                disconnectiong_parent.setVisibility(View.VISIBLE);
            }
        });


        adapter.setRefreshUILisener(new ShopcarAdapter2.RefreshUILisener() {
            @Override
            public void onRefresh(float totalPrice, int totalCount) {
                // Example: a total of 35.5 with count 3 yields '合计:¥ ' plus NumberUtils'
                // formatting of 35.5, and '结算(3)' outside delete mode.
                number = totalCount;
                String s = "合计:¥ " + NumberUtils.formatNumber(totalPrice);
                SpannableStringBuilder builder = StringUtils.changePartTextColor(getActivity(), s, R.color.red, 3, s.length());
                tvTotal.setText(builder);
                // In delete mode the button keeps '删除', but number still updates so leaving that
                // mode shows the right count.
                if (!"删除".equals(btnBalance.getText() + "")) {
                    btnBalance.setText("结算(" + totalCount + ")");
                }

            }
        });
    }


    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button:
                // Same reload rule as initData: an empty sellerId sends no parameters.
                String sellerId = (String) SharePreUtils.getParam("sellerId", "");
                if (!TextUtils.isEmpty(sellerId)) {
                    param.put("shopId", sellerId);
                    mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
                } else {
                    mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, null);
                }

                break;
            case R.id.btn_title_left:
                // Finishes the host activity.
                getActivity().finish();
                break;
            case R.id.btn_balance:
                // The tap goes on only when FastDoubleClick.isFastDoubleClick() returns true.
                if (!FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // The current button label picks the action: '删除' deletes, any other label checks
                // out.
                String type = btnBalance.getText() + "";

                //计算所选的id
                ids = "";
                if ("删除".equals(type)) {
                    //删除
                    ids = getIds(true);
                } else {
                    // Checkout mode also validates stock and shelf status inside getIds.
                    ids = getIds(false);
                }
                // Empty ids means nothing was checked; 'NONE' is non-empty, so it passes this test
                // and is caught in the checkout branch.
                if (!TextUtils.isEmpty(ids)) {
                    if ("删除".equals(type)) {
                        // A fresh local map, so the shared param and its shopId are left
                        // untouched.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("ids", ids);
                        mode.sendPost(ShopcarMode.DO_DEL_SHOPCAR, InterfaceData.DO_DEL_SHOPCAR, param);
                    } else {
                        //结算数据
                        if (ids.equals("NONE")) {
                            break;
                        }
                        HashMap<String, String> param1 = new HashMap<>();
                        param1.put("carIds", ids);
                        // The server confirms the selection first; ConfirmOrderActivity opens only
                        // from the GET_BLANCE_BYCAR success branch.
                        mode.sendGet(ShopcarMode.GET_BLANCE_BYCAR, InterfaceData.GET_BLANCE_BYCAR, param1);

                    }

                } else {
                    ToastUtils.showToast("请选择商品!", 100);
                }
                break;
            case R.id.cb_all:
                // cb_all has already toggled, so isChecked() is the new state applied to every
                // item.
                adapter.allCheck(cb_all.isChecked());
                break;
        }
    }


    /**
     * Joins the ids of checked entities with commas in list order, e.g. checked ids 7 and 9 give
     * '7,9'. With isDelete false, the first checked item whose num exceeds its stockNum (say 3
     * against 2) or whose OffShelve is 1 shows a toast and returns 'NONE' at once. A null list or
     * no checked items returns an empty string.
     */
    private String getIds(boolean isDelete) {
        String ids = "";
        if (datas == null) {
            return ids;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChecked()) {
                if (!isDelete) {
                    //检查库存
                    if (datas.get(i).getNum() > datas.get(i).getStockNum()) {
                        ToastUtils.showToast(datas.get(i).getGoodsName() + "库存不足", 1);
                        return "NONE";
                    }
                    Log.v("map", "当前商品是否下架datas.get(i).getOffShelve()=" + datas.get(i).getOffShelve());
                    //检查是否下架
                    //OffShelve 1:下架 0:上架
                    if (datas.get(i).getOffShelve() == 1) {
                        ToastUtils.showToast(datas.get(i).getGoodsName() + "已经下架", 1);
                        return "NONE";
                    }

                }
                // The first id gets no leading comma.
                if (TextUtils.isEmpty(ids)) {
                    ids = ids + datas.get(i).getId();
                } else {
                    ids = ids + "," + datas.get(i).getId();
                }
            }
        }
        return ids;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for request 101 whatever resultCode is, using param so any shopId filter is
        // kept.
        if (101 == requestCode) {
            Log.v("map", "刷新页面=");
            mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the request and its UI
     * callbacks are started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // The event id becomes the shopId in the shared map, so every later reload that passes
            // param filters by that shop.
            param.put("shopId", event.getId());
            mode.sendGet(ShopcarMode.GET_SHOPCAR_LIST, InterfaceData.GET_SHOPCAR_LIST, param);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this no more MessageEvents reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
