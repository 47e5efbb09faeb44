/*
 * Shows a paged list of reviews for the goods id passed in the intent, with pull-to-refresh and
 * load-more. Requests go through OrderListModel, which reports back to this activity as its
 * BackDataLisener. Request type 1 makes onSuccess replace the list with the first page, and type 2
 * makes it append the next page. pageNum and pageCount are shared between the listeners and the
 * callbacks and decide whether another page is requested. EvaluateAdapter draws each review, and
 * ImageLoader loads the nine-image grid's pictures through Glide.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.ShowEvaluateListEntity;
import com.quadevan.hotel.model.OrderListModel;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    BaseTitleBar baseTitle;
    ListView list;
    private OrderListModel model;
    LinearLayout layoutNodata;
    /**
     * This same list instance is passed to EvaluateAdapter, so it is only cleared and refilled in
     * place, never replaced.
     */
    private List<ShowEvaluateListEntity.DataBeanX.DataBean> datas = new ArrayList<>();
    private EvaluateAdapter adapter;
    LinearLayout refresh_button;
    RelativeLayout disconnectiong_parent;
    private String goodsId;
    SmartRefreshLayout refreshLayout;
    /**
     * pageNum is the last page requested. pageCount is the page total from the latest successful
     * first-page response and stays 0 until one arrives.
     */
    private int pageNum = 1;
    private int pageCount;

    @Override
    protected void initView() {
        // initView creates model and adapter, so it must run before initData and addListener,
        // which both use model.
        model = new OrderListModel(this);
        goodsId = getIntent().getStringExtra("goodsId");
        // setImageLoader is called on the NineGridView class itself, so this loader serves every
        // nine-image grid and not only this activity's.
        NineGridView.setImageLoader(new ImageLoader());
        setImmerseLayout(baseTitle.layout_title,false);
        adapter = new EvaluateAdapter(this, datas, R.layout.item_evaluate_list2);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading indicator started here is stopped in onSuccess case 1, onError or onNet.
        startLoading();
        model.getEvaluateList(1,goodsId,1);
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        baseTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pageNum makes later load-more calls start again from page 2.
                pageNum=1;
                model.getEvaluateList(1,goodsId,1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pageCount 3 and pages 1 to 3 loaded, pageNum becomes 4, which is
                // above 3, so the footer closes without a request. Before any first page succeeds
                // pageCount is 0, so every load-more closes the same way.
                pageNum++;
                if (pageNum>pageCount){
                    refreshlayout.finishLoadMore(true);
                }else {
                    model.getEvaluateList(2,goodsId,pageNum);
                }
            }
        });
    }
    /**
     * The refresh button asks for page 1 with type 1, so onSuccess case 1 clears the list and
     * refills it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
                pageNum=1;
                model.getEvaluateList(1,goodsId,1);
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_evaluate_list_show;
    }

    @Override
    public void onSuccess(String data, int type) {
        // Every response, even one whose resultState reports failure, hides the disconnection
        // layout.
        disconnectiong_parent.setVisibility(View.GONE);
        switch (type){
            case 1:
                refreshLayout.finishRefresh(true);
                stopLoading();
                ShowEvaluateListEntity listEntity = GsonUtils.gsonToObject(data, ShowEvaluateListEntity.class);
                // A resultState of "1" means success; any other value shows the server's msg as a
                // toast and leaves the current list unchanged.
                if (listEntity.getResultState().equals("1")) {
                    // pageCount is updated only here, from the first page's otherData.pages, and
                    // it limits later load-more requests.
                    pageCount = listEntity.getData().getOtherData().getPages();
                    datas.clear();
                    datas.addAll(listEntity.getData().getData());
                    adapter.notifyDataSetChanged();
                    // The empty view is set only after a first response, so the no-data layout
                    // stays hidden while the first page loads; after that the ListView shows it
                    // whenever datas is empty.
                    list.setEmptyView(layoutNodata);
                } else {
                    ToastUtils.showToast(listEntity.getMsg(),1);
                }
                break;
            case 2:
                // Type 2 appends rows to the existing list without touching pageCount, and does
                // not stop the loading indicator because load-more never starts it.
                refreshLayout.finishLoadMore(true);
                ShowEvaluateListEntity listEntity2 = GsonUtils.gsonToObject(data, ShowEvaluateListEntity.class);
                if (listEntity2.getResultState().equals("1")) {
                    datas.addAll(listEntity2.getData().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // The page was not loaded, so the next load-more asks for it again.
                    pageNum--;
                    ToastUtils.showToast(listEntity2.getMsg(),1);
                }
                break;
        }
    }

    @Override
    public void onError(Exception e, int type) {
        // Both refresh and load-more are finished whichever request failed. A failed load-more
        // steps pageNum back, so the next one asks for the same page.
        if (type == 2) pageNum--;
        disconnectiong_parent.setVisibility(View.VISIBLE);
        stopLoading();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onNet() {
        // Page 1 requests reset pageNum first, so above 1 this was a load-more.
        if (pageNum > 1) pageNum--;
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }
    private class EvaluateAdapter extends CommonAdapter<ShowEvaluateListEntity.DataBeanX.DataBean> {

        public EvaluateAdapter(Context mContext, List<ShowEvaluateListEntity.DataBeanX.DataBean> mDatas, int itemLayoutId) {
            super(mContext, mDatas, itemLayoutId);
        }


        @Override
        public void convert(ViewHolder holder, ShowEvaluateListEntity.DataBeanX.DataBean t) {
            // Relative paths from the server get Constants.SERVERIP prefixed to form full URLs,
            // both for the avatar here and for each review image below.
            holder.setImageByUrl(R.id.iv_headImg, Constants.SERVERIP + t.getHeadImg());
            holder.setText(R.id.tv_userName, TextUtils.isEmpty(t.getNickname()) ? "" : t.getNickname());
            holder.setText(R.id.tv_time, TextUtils.isEmpty(t.getCreateTime()) ? "" : t.getCreateTime());
            holder.setText(R.id.tv_content, TextUtils.isEmpty(t.getContent())?"":t.getContent());
            RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_score);
            ratingBar.setRating(t.getSocore());
            NineGridView gridView = (NineGridView) holder.getView(R.id.nineGrid);
            // Visibility is set in both branches because a row view may be reused from another
            // review, and it could otherwise keep that review's grid.
            if (!TextUtils.isEmpty(t.getImgs())) {
                String[] imgs;
                // Example: "a.jpg,b.jpg" splits into two entries, and a value with no comma
                // becomes a one-element array. String.split drops trailing empty strings, so
                // "a.jpg," also gives one entry.
                if (t.getImgs().indexOf(",") >= 0) {
                    imgs = t.getImgs().split(",");
                } else {
                    imgs = new String[]{t.getImgs()};
                }
                gridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                for (String tt : imgs) {
                    ImageInfo imageInfo = new ImageInfo();
                    // Thumbnail and full-size URLs are the same, so the preview opened by
                    // NineGridViewClickAdapter shows the same image at a larger size.
                    imageInfo.setThumbnailUrl(Constants.SERVERIP + tt);
                    imageInfo.setBigImageUrl(Constants.SERVERIP + tt);
                    imageInfos.add(imageInfo);

                }
                NineGridViewClickAdapter clickAdapter = new NineGridViewClickAdapter(EvaluateListActivity.this, imageInfos);
                gridView.setAdapter(clickAdapter);
            } else {
                gridView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Glide loads each grid URL straight into its ImageView. getCacheImage returns null, so this
     * loader never supplies a cached bitmap of its own.
     */
    private class ImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

}
