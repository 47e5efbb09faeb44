/*
 * Runs the home tab: one HomeMode sends both the home request (GET_HOME) and the paged hot-goods
 * request (HOME_PUSH_DATA), and a single BackDataLisener tells their replies apart by request
 * code. The first successful home reply creates the HomeAdapter, and later replies refresh it in
 * place. Pull-to-refresh, the retry button and choosing a seller all reload the home data, and
 * each home reply resets the paging counters. Load-more is refused until the adapter exists,
 * because the home reply carries page 1 of the goods. Every request is scoped by the stored
 * sellerId through shopParam.
 */
package com.quadevan.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.home.HomeAdapter;
import com.quadevan.hotel.activity.home.MessageMainActivity;
import com.quadevan.hotel.activity.home.SearchActivity;
import com.quadevan.hotel.activity.home.SellerChooseActivity;
import com.quadevan.hotel.entity.GoodsListEntity;
import com.quadevan.hotel.entity.HomeEntity;
import com.quadevan.hotel.entity.MessageEvent;
import com.quadevan.hotel.entity.SellerEntity;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.model.HomeMode;
import com.quadevan.hotel.util.SharePreUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 首页: 顶部选择商家、搜索、消息入口; 下方列表由 HomeAdapter 显示首页数据(auth/index/getIndex),
 * 下拉刷新重新获取, 上拉加载更多热销商品(auth/goods/findListByInfo.app)。
 */
public class HomeFragment extends BaseFrament implements View.OnClickListener {
    /**
     * Request code for the seller chooser; onActivityResult acts only on this code together with
     * RESULT_OK and a non-null Intent.
     */
    private static final int REQUEST_SELLER = 100;
    /**
     * Goods per load-more page, sent as pageSize.
     */
    private static final int PAGE_SIZE = 10;

    private HomeMode mode;
    private HomeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private View disconnectiong_parent;
    private TextView tvSeller;
    private View msgDot;
    // 未读消息数、未读公告数, 打开消息中心时传过去
    private int messageNum;
    private int noticeNum;
    // 热销商品已加载到的页码和总页数
    private int pageNum = 1;
    /**
     * Total pages from the last load-more reply; 0 means not yet known, which lets the first
     * load-more go out.
     */
    private int pageCount;

    @Override
    protected int findViewByLayout() {
        return R.layout.app_fragment_home;
    }

    @Override
    protected void initView() {
        View view = getView();
        refreshLayout = view.findViewById(R.id.app_home_refresh);
        list = view.findViewById(R.id.app_home_list);
        disconnectiong_parent = view.findViewById(R.id.disconnectiong_parent);
        tvSeller = view.findViewById(R.id.app_home_seller);
        msgDot = view.findViewById(R.id.app_home_msg_dot);
        setImmerseLayout(view.findViewById(R.id.app_home_title), false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mode must exist before addListener registers the reply listener and before loadHome
        // sends anything.
        mode = new HomeMode(getActivity());
    }

    @Override
    protected void initData() {
        loadHome();
    }

    @Override
    protected void addListener() {
        View view = getView();
        tvSeller.setOnClickListener(this);
        view.findViewById(R.id.app_home_search).setOnClickListener(this);
        view.findViewById(R.id.app_home_message).setOnClickListener(this);
        view.findViewById(R.id.refresh_button).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHome();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 首页数据(含第一页热销商品)还没显示, 或已到最后一页
                if (adapter == null || (pageCount > 0 && pageNum >= pageCount)) {
                    // Finishing as a success stops the spinner without sending a request; with
                    // pageCount 5 and pageNum 5, nothing more is fetched.
                    refreshlayout.finishLoadMore(true);
                    return;
                }
                // 首页的第一页热销商品按销量排, 后面的页接着按销量取
                HashMap<String, String> map = shopParam();
                map.put("order", "sales");
                map.put("pageSize", String.valueOf(PAGE_SIZE));
                // Asks for the page after the last one loaded: right after a home load pageNum is
                // 1, so this sends pageNum=2; once that reply arrives pageNum is 2, and the next
                // load-more asks for 3.
                map.put("pageNum", String.valueOf(pageNum + 1));
                mode.sendGet(HomeMode.HOME_PUSH_DATA, InterfaceData.GET_GOODS_LIST, map);
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                disconnectiong_parent.setVisibility(View.GONE);
                HttpResult result = (HttpResult) data;
                // Both request types share this listener, so the request code picks the branch;
                // for any other code the reply only hides the retry view.
                if (HomeMode.GET_HOME == requestCode) {
                    refreshLayout.finishRefresh(true);
                    // Only state "1" counts as success; anything else shows the server's message
                    // and leaves the list as it was.
                    if ("1".equals(result.getState())) {
                        HomeEntity home = (HomeEntity) result.getData();
                        messageNum = home.getMessageNum();
                        noticeNum = home.getNoticeNum();
                        // The dot shows when the two counts add up to more than zero, e.g. 0
                        // messages and 2 notices.
                        msgDot.setVisibility(messageNum + noticeNum > 0 ? View.VISIBLE : View.GONE);
                        // A fresh home reply restarts paging, so the next load-more asks for page
                        // 2 again and re-reads the page total.
                        pageNum = 1;
                        pageCount = 0;
                        if (adapter == null) {
                            adapter = new HomeAdapter(getActivity(), HomeFragment.this, home);
                            list.setAdapter(adapter);
                        } else {
                            adapter.refreshUI(home);
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (HomeMode.HOME_PUSH_DATA == requestCode) {
                    refreshLayout.finishLoadMore(true);
                    if ("1".equals(result.getState())) {
                        GoodsListEntity goods = (GoodsListEntity) result.getData();
                        pageNum++;
                        // The total is re-read from every page reply, not fixed by the first one.
                        pageCount = goods.getOtherData().getPages();
                        // 2 = 上拉加载, 接在已显示的商品后面
                        adapter.refreshGoodslist(goods.getData(), 2);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Request errors are handled the same way as having no network.
                onNet();
            }

            @Override
            public void onNet() {
                // Both spinners are stopped because either kind of request may be the one that
                // failed.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // 首页数据还没显示时才盖上重试界面
                if (adapter == null) {
                    disconnectiong_parent.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Goes on only when FastDoubleClick.isFastDoubleClick() returns true; otherwise the click
        // is dropped.
        if (!FastDoubleClick.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.app_home_seller:
                startActivityForResult(new Intent(getActivity(), SellerChooseActivity.class), REQUEST_SELLER);
                break;
            case R.id.app_home_search:
                mystartActivity(SearchActivity.class);
                break;
            case R.id.app_home_message:
                Bundle bundle = new Bundle();
                // These are the counts from the last successful home reply, or 0 before any.
                bundle.putInt("messageNum", messageNum);
                bundle.putInt("noticeNum", noticeNum);
                mystartActivity(MessageMainActivity.class, bundle);
                break;
            case R.id.refresh_button:
                loadHome();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELLER && resultCode == Activity.RESULT_OK && data != null) {
            // 选中的商家: 记下, 通知其他页面(分类、购物车、我的、客服电话), 重新加载首页
            SellerEntity seller = (SellerEntity) data.getSerializableExtra("data");
            // The id is saved before loadHome, so shopParam already sends the new shopId.
            SharePreUtils.setParam("sellerId", seller.getId());
            tvSeller.setText(seller.getShop_name());
            EventBus.getDefault().post(new MessageEvent(seller.getId()));
            loadHome();
        }
    }

    private void loadHome() {
        // Only starts the request; the reply reaches the listener set in addListener, which also
        // ends the pull-to-refresh.
        mode.sendGet(HomeMode.GET_HOME, InterfaceData.GET_HOME_INFO, shopParam());
    }

    // 已选商家时带上 shopId
    private HashMap<String, String> shopParam() {
        HashMap<String, String> map = new HashMap<>();
        // An empty stored id means no seller has been chosen, and the request then goes out
        // without shopId.
        String sellerId = (String) SharePreUtils.getParam("sellerId", "");
        if (!TextUtils.isEmpty(sellerId)) {
            map.put("shopId", sellerId);
        }
        return map;
    }
}
