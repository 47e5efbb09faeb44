/*
 * Searches goods by keyword and lists the results page by page; tapping an item opens
 * ShoppingDetailsActivity. A search starts only when the keyboard's search action is pressed with
 * a non-blank term. That term is kept in content and reused by load-more, pull-to-refresh and the
 * retry button. Every request goes through HomeMode under one request code, and the shared
 * pageIndex tells onSuccess whether a reply replaces or extends the list. SearchAdapter renders
 * each goods row with its counts, price, struck-through promote price and sold-out marker.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.BaseFragmentActivity;
import com.quadevan.hotel.entity.SearchEntity;
import com.quadevan.hotel.model.HomeMode;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页-搜索页面
 */

public class SearchActivity extends BaseFragmentActivity {

    /**
     * Backing list handed to SearchAdapter at construction.
     */
    private List<SearchEntity.DataBean> datas = new ArrayList<>();
    private HomeMode mode = null;
    private SearchAdapter adapter = null;
    /**
     * 1-based page last requested. It is 1 after a new search, refresh or retry, and rises only
     * through load-more.
     */
    private int pageIndex = 1;                    //页码
    private int pageSize = 10;                    //每页大小
    /**
     * Stays 0 until a successful reply sets it, so load-more sends nothing before the first
     * search.
     */
    private int totalPage = 0;                    //总页数
    /**
     * Last submitted term. Later edits to the box do not change it until the search key is pressed
     * again.
     */
    private String content="";

    FrameLayout layoutTitle;
    ImageView btnTitleLeft;
    EditText etSearch;
    ListView list;
    LinearLayout layoutNodata;                    //缺省页面
    SmartRefreshLayout refreshLayout;             //刷新
    ImageButton btn_clear;
    RelativeLayout disconnectiong_parent;         //断网页面
    LinearLayout refresh_button;                  //刷新按钮


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The keyboard is requested 100 ms after initView. The task runs on the Timer's own
        // thread, which ends once the task has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);
                timer.cancel();
            }
        }, 100);
    }

    @Override
    protected void initData() {
        // mode is created here and dereferenced in addListener, so addListener relies on initData
        // having run first.
        mode = new HomeMode(this);
        setImmerseLayout(layoutTitle,false);
        adapter = new SearchAdapter(this, datas, R.layout.item_goods_list);
        list.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        //编辑框按下搜索键时
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; other editor actions return
                // false, so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软件盘
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //调用搜索方法，进行搜索
                    content=etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)){
                        // Resetting to page 1 makes onSuccess replace the previous results rather
                        // than append to them.
                        pageIndex=1;
                        HashMap map = new HashMap();
                        // The term goes under the key serch, next to the paging keys; shopId is
                        // added only when a seller id is stored.
                        map.put("serch", content);
                        map.put("pageSize", pageSize+"");
                        map.put("pageNum", pageIndex+"");
                        String sellerId = (String) SharePreUtils.getParam("sellerId", "");
                        if (!TextUtils.isEmpty(sellerId)){
                            map.put("shopId", sellerId);                        //区分商家
                        }
                        // Every search request uses code GET_HOME_SERCH. pageIndex alone decides replace
                        // versus append in onSuccess.
                        mode.sendGet(HomeMode.GET_HOME_SERCH,InterfaceData.GET_HOME_SERCH,map);
                    }else {
                        ToastUtils.showToast("请输入关键词",100);
                    }
                    return true;
                }
                return false;
            }
        });
        //回调监听
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object t, int requestCode) {
                disconnectiong_parent.setVisibility(View.GONE);
                if (HomeMode.GET_HOME_SERCH==requestCode){
                    HttpResult<SearchEntity> httpResult=(HttpResult<SearchEntity>)t;
                    // Only state "1" updates the rows and totalPage; any other state shows the
                    // server's message in a toast.
                    if ("1".equals(httpResult.getState())){
                        List<SearchEntity.DataBean> datas = httpResult.getData().getData();
                        totalPage=httpResult.getData().getOtherData().getPages();
                        if ( datas != null) {
                            // A reply while pageIndex is 1 replaces the rows, and any later page
                            // is appended. A null data list changes nothing.
                            if (1 == pageIndex) {
                                adapter.setData(datas);
                            } else {
                                adapter.addData(datas);
                            }
                        }
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                    // Set after each reply, so the no-data layout shows whenever no rows are held,
                    // including after an empty first page.
                    list.setEmptyView(layoutNodata);
                }
            }

            @Override
            public void onError(Exception error, int requestCode) {
                // Errors and lost network show the offline page and a toast. Rows already listed
                // stay, and pageIndex keeps its value.
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
        //刷新、加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a search whose reply gives 2 pages, pageIndex 1 < 2, so one pull
                // fetches pageNum 2. The next pull sees 2 < 2 false and only closes the footer
                // after 100 ms.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    HashMap map = new HashMap();
                    map.put("serch", content);
                    map.put("pageSize", pageSize+"");
                    map.put("pageNum", pageIndex+"");
                    String sellerId = (String) SharePreUtils.getParam("sellerId", "");
                    if (!TextUtils.isEmpty(sellerId)){
                        map.put("shopId", sellerId);                        //区分商家
                    }
                    mode.sendGet(HomeMode.GET_HOME_SERCH, InterfaceData.GET_HOME_SERCH, map);
                    // The footer closes after a fixed 1500 ms, whether or not the reply has
                    // arrived.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(100);
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reruns the stored content from page 1 rather than reading the edit box.
                pageIndex=1;
                HashMap map = new HashMap();
                map.put("serch", content);
                map.put("pageSize", pageSize+"");
                map.put("pageNum", pageIndex+"");
                String sellerId = (String) SharePreUtils.getParam("sellerId", "");
                if (!TextUtils.isEmpty(sellerId)){
                    map.put("shopId", sellerId);                        //区分商家
                }
                mode.sendGet(HomeMode.GET_HOME_SERCH, InterfaceData.GET_HOME_SERCH, map);
                refreshLayout.finishRefresh(1500,true);
            }
        });
        //搜索输入框内容变化监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE, not GONE, keeps the clear button's space reserved while the box is
                // empty.
                if (s.toString().length() > 0) {
                    btn_clear.setVisibility(View.VISIBLE);
                } else {
                    btn_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //点击事件
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:                  //清空输入框
                // Emptying the text fires afterTextChanged, which hides the clear button; the
                // listed results and content stay as they were.
                etSearch.setText("");
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.refresh_button:                      //刷新按钮
                // Retry from the offline page reruns the last submitted term from page 1.
                pageIndex=1;
                HashMap map = new HashMap();
                map.put("serch", content);
                map.put("pageSize", pageSize+"");
                map.put("pageNum", pageIndex+"");
                String sellerId = (String) SharePreUtils.getParam("sellerId", "");
                if (!TextUtils.isEmpty(sellerId)){
                    map.put("shopId", sellerId);                        //区分商家
                }
                mode.sendGet(HomeMode.GET_HOME_SERCH, InterfaceData.GET_HOME_SERCH, map);
                break;
        }
    }

    /*
    * 适配器
    */
    private class SearchAdapter extends CommonAdapter<SearchEntity.DataBean> {

        public SearchAdapter(Context context, List<SearchEntity.DataBean> dataList, int layout) {
            super(context, dataList, layout);
        }

        @Override
        public void convert(ViewHolder holder, SearchEntity.DataBean bean) {
            // The image URL is Constants.SERVERIP followed by the goods' first image path.
            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP+bean.getFirstImg());
            holder.setText(R.id.tv_shopname,bean.getGoodsName());
            // Empty counts show as 0. For example, comNum "12" with empty sales gives 12人评价 已售0件.
            holder.setText(R.id.tv_num,(TextUtils.isEmpty(bean.getComNum())?"0":bean.getComNum())+
                    "人评价 已售"+(!TextUtils.isEmpty(bean.getSales())?bean.getSales():"0")+"件");
            TextView oldPrice=(TextView) holder.getView(R.id.tv_old_price);
            // With no interceptPrice, the plain price shows, and a positive promotePrice appears
            // struck through beside it. Otherwise only interceptPrice shows and the old-price view
            // is hidden.
            if (TextUtils.isEmpty(bean.getInterceptPrice())) {
                holder.setText(R.id.tv_price, "¥ "+bean.getPrice());
                // parseDouble runs only on a non-empty promotePrice; a non-numeric value would
                // throw NumberFormatException here.
                if (!TextUtils.isEmpty(bean.getPromotePrice())&&Double.parseDouble(bean.getPromotePrice())>0){
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.setText("¥ "+bean.getPromotePrice());
                    //删除线
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                }else {
                    oldPrice.setVisibility(View.GONE);
                }
            }else {
                oldPrice.setVisibility(View.GONE);
                // Both the half-width and the full-width yuan signs are stripped before a single
                // "¥ " prefix is added, so "￥99" shows as "¥ 99".
                holder.setText(R.id.tv_price,"¥ "+ bean.getInterceptPrice().replace("¥","").replace("￥",""));
            }
            ImageView iv_no_goods=(ImageView)holder.getView(R.id.iv_no_goods);
            // The sold-out marker shows only for a non-empty num at or below 0, and an empty num
            // hides it. A non-integer num would throw NumberFormatException here.
            if (!TextUtils.isEmpty(bean.getNum())&&Integer.valueOf(bean.getNum())<=0){
                iv_no_goods.setVisibility(View.VISIBLE);
            }else {
                iv_no_goods.setVisibility(View.INVISIBLE);
            }
            View layout_root=holder.getView(R.id.layout_root);
            // The listener is set on every bind, so a reused row view always opens the goods it
            // currently shows.
            layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    Bundle bundle=new Bundle();
                    // Only the goods id is passed, under the key goodsId.
                    bundle.putString("goodsId",bean.getId());
                    mystartActivity(ShoppingDetailsActivity.class,bundle);
                }
            });
        }
    }
}
