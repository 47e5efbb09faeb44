/*
 * Shows the user's collected goods in a paged list with pull-to-refresh and load-more, backed by
 * CollectionModel. Each request goes through model.getCollectList(requestCode, page), and results
 * come back to onSuccess, onError or onNet keyed by that code. Code 1 replaces the list with a
 * first page, and code 2 appends the next page. indexPosition holds the page last asked for and
 * pageCount the page total from the latest full load; the callbacks step indexPosition back when a
 * load-more fails, so that page can be asked for again. Tapping an item opens
 * ShoppingDetailsActivity with its goodsId.
 */
package com.quadevan.hotel.activity.personal;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.BaseFragmentActivity;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;
import com.quadevan.hotel.entity.CollectionEntity;
import com.quadevan.hotel.model.CollectionModel;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class CollectionActivity extends BaseFragmentActivity implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.disconnectiong_parent)
    RelativeLayout disconnectiong_parent;
    @BindView(R.id.refresh_button)
    LinearLayout refresh_button;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView. initData, addListener and the retry button all call into it.
     */
    private CollectionModel model;

    /**
     * indexPosition is a 1-based page number. pageCount stays 0 until the first successful full
     * load sets it.
     */
    private int indexPosition = 1, pageCount;
    /**
     * Backs the adapter and is changed in place, so the adapter only needs notifyDataSetChanged
     * after each change.
     */
    private List<CollectionEntity.DataBeanX.DataBean> datas = new ArrayList<>();
    private CollectAdapter adapter;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_collection;
    }

    @Override
    protected void initView() {

        model = new CollectionModel(CollectionActivity.this);

        baseTitle.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });


        setImmerseLayout(baseTitle.layout_title, false);

        adapter = new CollectAdapter(CollectionActivity.this, datas, R.layout.item_goods_list);
        list.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The first load uses request code 1 for page 1; onSuccess, onError or onNet stops the
        // loading indicator.
        startLoading();
        model.getCollectList(1, 1);
    }

    @Override
    protected void addListener() {
        // Registers this activity to receive the model's results and network failures.
        model.setBackDataLisener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The details screen opens only when isFastDoubleClick returns true.
                if (FastDoubleClick.isFastDoubleClick()) {


                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", datas.get(position).getGoodsId());
                    mystartActivity(ShoppingDetailsActivity.class, bundle);
                }
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets to page 1 and uses code 1, so the response replaces the list
                // instead of appending to it.
                indexPosition = 1;
                model.getCollectList(1, indexPosition);
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is increased before the check. With pageCount 3 and indexPosition 3, it
                // becomes 4, which is more than 3, so the spinner closes without a request.
                // indexPosition stays past pageCount until a refresh or retry resets it to 1.
                indexPosition++;
                if (indexPosition > pageCount) {
                    refreshlayout.finishLoadMore(true);
                } else {
                    model.getCollectList(2, indexPosition);
                }
            }
        });
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Any response that arrives hides the disconnect panel that onError and onNet show.
        disconnectiong_parent.setVisibility(View.GONE);
        switch (requestCode) {
            case 1:
                Log.v("map", "收藏=" + result);
                // Ends the refresh animation whether the load came from a pull, from initData or
                // from the retry button.
                refreshLayout.finishRefresh(true);
                stopLoading();
                CollectionEntity entity = GsonUtils.gsonToObject(result, CollectionEntity.class);
                if (entity.getResultState().equals("1")) {
                    // pageCount is updated only on full loads; load-more responses leave it as it
                    // is.
                    pageCount = entity.getData().getOtherData().getPages();
                    // Clearing before addAll makes a full load replace the rows rather than add to
                    // them.
                    datas.clear();
                    datas.addAll(entity.getData().getData());
                    adapter.notifyDataSetChanged();
                    // The empty view is attached only after a successful full load, so the no-data
                    // layout does not appear while the first request is still pending.
                    list.setEmptyView(layoutNodata);

                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 2:
                refreshLayout.finishLoadMore(true);
                CollectionEntity entityMore = GsonUtils.gsonToObject(result, CollectionEntity.class);
                if (entityMore.getResultState().equals("1")) {

                    datas.addAll(entityMore.getData().getData());
                    adapter.notifyDataSetChanged();

                } else {
                    // A rejected load-more steps back like onError does. If page 3 fails,
                    // indexPosition returns to 2 and the next pull asks for page 3 again.
                    indexPosition--;
                    ToastUtils.showToast(entityMore.getMsg(), 1);
                }
                break;
        }
    }

    @Override
    public void onError(Exception error, int requestCode) {
        // Both refresh and load-more are finished because the failed request could have been
        // either. A failed load-more steps back, so the next one asks for the same page again.
        if (requestCode == 2) {
            indexPosition--;
        }
        disconnectiong_parent.setVisibility(View.VISIBLE);
        stopLoading();
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onNet() {
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
        // Full loads always ask for page 1, so a later page means a load-more failed.
        if (indexPosition > 1) {
            indexPosition--;
        }
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    /**
     * The retry button on the disconnect panel restarts from page 1 with code 1, as the first load
     * does.
     */
    @OnClick({R.id.refresh_button})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button:
                startLoading();
                indexPosition = 1;
                model.getCollectList(1, 1);
                break;

        }
    }

    /**
     * Fills one item_goods_list row for a collected item: the stock marker, image, name, review
     * and sales counts, and price.
     */
    private class CollectAdapter extends CommonAdapter<CollectionEntity.DataBeanX.DataBean> {
        public CollectAdapter(Context context, List<CollectionEntity.DataBeanX.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CollectionEntity.DataBeanX.DataBean obj) {

            ImageView ivNoGoods = (ImageView) holder.getView(R.id.iv_no_goods);
            // A num of 0 or less shows iv_no_goods; the view's visibility is set in both branches
            // because rows are reused.
            if (obj.getNum() > 0) {
                ivNoGoods.setVisibility(View.GONE);
            } else {
                ivNoGoods.setVisibility(View.VISIBLE);
            }
            // The item's first image path is appended to Constants.SERVERIP to form the image URL.
            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + obj.getFirstImg());
            holder.setText(R.id.tv_shopname, TextUtils.isEmpty(obj.getGoodsName()) ? "" : obj.getGoodsName());
            holder.setText(R.id.tv_num, obj.getComNum() + "人评价 " + "已售" + obj.getSales() + "件");
            TextView tv_old_price = (TextView) holder.getView(R.id.tv_old_price);
            // With no interceptPrice, price is shown, and promotePrice is added with
            // strike-through if it is above 0. Otherwise interceptPrice is shown with every "¥"
            // and "￥" removed and a single "¥ " put in front, so "￥88" shows as "¥ 88".
            if (TextUtils.isEmpty(obj.getInterceptPrice())) {
                holder.setText(R.id.tv_price, "¥" + obj.getPrice());
                if (obj.getPromotePrice() > 0) {
                    tv_old_price.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_old_price, "¥" + obj.getPromotePrice());
                    tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
                } else {
                    tv_old_price.setVisibility(View.GONE);
                }
            } else {
                tv_old_price.setVisibility(View.GONE);
                holder.setText(R.id.tv_price, "¥ " + obj.getInterceptPrice().replace("¥", "").replace("￥", ""));
            }
        }
    }

}
