/*
 * Shows a paged, sortable list of goods fetched from the server, filtered by the typeId and
 * objecId extras and, when one is stored, by a shop id. initData reads the extras, creates the
 * ClassifMode, attaches the adapter and requests page 1. addListener must run after that, because
 * it uses mode. Its result callback replaces the list on page 1 and appends on later pages.
 * Refresh, load-more and the sort buttons in myClick change pageIndex and order and then call
 * getData again. The activity and GoodslistAdapter share one list instance, which the adapter
 * changes in place.
 */
package com.quadevan.hotel.activity.classify;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.BaseFragmentActivity;
import com.quadevan.hotel.activity.home.ShoppingDetailsActivity;
import com.quadevan.hotel.entity.GoodsListEntity;
import com.quadevan.hotel.model.ClassifMode;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品列表页
 */
public class ShoppingClasslistActivity extends BaseFragmentActivity {
    /**
     * Each tap on btn_switch_mode flips this flag. The screen starts as a list, so the first tap
     * switches the adapter to GRID with two columns, the next back to LIST with a linear layout.
     */
    private boolean listMode = true; // 列表展现模式
    /**
     * The price button reads this before flipping it: the first tap requests "up" and sets it
     * true, the next requests "down". Choosing another sort does not reset it.
     */
    private boolean isUp = false; // 价格当前是否按升序排列
    private GoodslistAdapter adapter = null; // 适配器
    /**
     * This same list instance is handed to the adapter, and setData/addData change it in place, so
     * it always holds what the adapter shows.
     */
    private List<GoodsListEntity.DataBean> datas = new ArrayList<>(); // 数据源
    /**
     * Stays null until initData, and both getData and addListener dereference it.
     */
    private ClassifMode mode = null;
    /**
     * Pages start at 1 and are sent as pageNum. onSuccess treats page 1 as a replace and any other
     * page as an append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds the server's page count and is 0 until the first successful response, so a load-more
     * before then stops at once (1 < 0 is false).
     */
    private int totalPage = 0;
    private String typeId = "";
    /**
     * Set by myClick to "" for the combined sort, "sales", "up" or "down", and sent unchanged.
     */
    private String order = "";
    private String title;
    private String objecId = "";
    BaseTitleBar baseTitle;
    CheckedTextView ctvCompre;
    CheckedTextView ctvSalesnum;
    CheckedTextView ctvPrice;
    MyRecyclerView recyList;
    ImageButton btnSwitchMode;
    SmartRefreshLayout refreshLayout;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;
    LinearLayout layout_nodata;

    @Override
    protected void initView() {
        // The empty view stays hidden until a successful response brings an empty page.
        layout_nodata.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Without extras, the title is not set and typeId and objecId stay "".
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            typeId = getIntent().getExtras().getString("typeId","");
            objecId= getIntent().getExtras().getString("objecId","");
            baseTitle.setTitle(title);
        }
        mode= new ClassifMode(ShoppingClasslistActivity.this);
        setImmerseLayout(baseTitle.layout_title,false);
        // The adapter gets the datas reference itself, not a copy.
        adapter = new GoodslistAdapter(datas);
        recyList.setAdapter(adapter);
        recyList.setItemAnimator(new DefaultItemAnimator());
        getData();
    }

    /**
     * The request reuses the current filter, sort order and page. Its request code GET_GOODS_LIST is the
     * only one onSuccess handles.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("order", order);
        params.put("objecId", objecId);
        params.put("pageSize",pageSize+"");
        params.put("pageNum",pageIndex+"");
        // The shop id is read from the preference key "sellerId". The parameter is added only when
        // that value is non-empty, otherwise it is left out.
        String shopId = (String) SharePreUtils.getParam("sellerId","");
        if(!TextUtils.isEmpty(shopId)){
            params.put("shopId",shopId);
        }
        // The reply comes back through the listener that addListener registers on mode.
        mode.sendGet(ClassifMode.GET_GOODS_LIST,InterfaceData.GET_GOODS_LIST,params);
    }

    @Override
    protected void addListener() {
        baseTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                // This hides the disconnect view on every success, whatever the request code.
                disconnectiong_parent.setVisibility(View.GONE);
                if(ClassifMode.GET_GOODS_LIST == requestCode){
                    HttpResult result = (HttpResult) object;
                    if ("1".equals(result.getState())) {
                        // The empty view follows the size of the current page. An empty or missing
                        // later page also shows it, even though earlier items are still loaded.
                        if (((GoodsListEntity)result.getData()).getData()!=null && ((GoodsListEntity)result.getData()).getData().size()>0) {
                            layout_nodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }else {
                            layout_nodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // totalPage is refreshed on every page, so onLoadMore always compares
                        // against the latest count.
                        totalPage = ((GoodsListEntity)result.getData()).getOtherData().getPages();
                        // A null list leaves the loaded items untouched. Example: with pages = 3,
                        // page 1 brings 10 items through setData, and load-more for page 2 appends
                        // 10 more, giving 20.
                        if(((GoodsListEntity)result.getData()).getData()!=null) {
                            if (1 == pageIndex) {
                                adapter.setData(((GoodsListEntity)result.getData()).getData());
                            } else {
                                adapter.addData(((GoodsListEntity)result.getData()).getData());
                            }
                        }
                    }else {
                        // Any state other than "1" only shows the server message, and the list
                        // stays as it was.
                        ToastUtils.showToast(result.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // A failed request and no network are handled the same way: the disconnect view
                // covers the screen and its refresh button sends the request again.
                disconnectiong_parent.setVisibility(View.VISIBLE);
                layout_nodata.setVisibility(View.GONE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                disconnectiong_parent.setVisibility(View.VISIBLE);
                layout_nodata.setVisibility(View.GONE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.v("map","当前页数pageIndex="+pageIndex+"总页数totalPage="+totalPage);
                // Example: with pageIndex 2 and totalPage 3, page 3 is requested. Once pageIndex
                // is 3, the footer just closes. The 1500 ms close runs on its own timer, not when
                // the response arrives.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    getData();
                    refreshLayout.finishLoadMore(1500);
                }else {
                    refreshLayout.finishLoadMore(100);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess take the setData branch, so the list is
                // replaced, not appended.
                pageIndex = 1;
                getData();
                refreshLayout.finishRefresh(1500, true);
            }
        });

    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left://左侧返回键
                onBackPressed();
                break;
            case R.id.ctv_compre://综合
                ctvCompre.setChecked(true);
                ctvSalesnum.setChecked(false);
                ctvPrice.setChecked(false);
                Drawable drawable = getResources().getDrawable(R.drawable.filter_none);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first or the icon would not appear.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                ctvPrice.setCompoundDrawables(null,null,drawable,null);
                // The combined sort sends an empty order and starts again from page 1. The price
                // icon goes back to its neutral state.
                order = "";
                pageIndex = 1;
                getData();
                break;
            case R.id.ctv_salesnum://销量
                ctvCompre.setChecked(false);
                ctvSalesnum.setChecked(true);
                ctvPrice.setChecked(false);
                Drawable drawable1 = getResources().getDrawable(R.drawable.filter_none);
                drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                ctvPrice.setCompoundDrawables(null,null,drawable1,null);
                order = "sales";
                pageIndex = 1;
                getData();
                break;
            case R.id.btn_price://价格
                ctvCompre.setChecked(false);
                ctvSalesnum.setChecked(false);
                ctvPrice.setChecked(true);
                // The icon shows the direction being requested now. Example: isUp false gives the
                // up arrow and order "up", and isUp becomes true.
                if(isUp){
                    Drawable drawable2 = getResources().getDrawable(R.drawable.filter_down);
                    drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
                    ctvPrice.setCompoundDrawables(null,null,drawable2,null);
                    order = "down";
                }else {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.filter_up);
                    drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
                    ctvPrice.setCompoundDrawables(null,null,drawable2,null);
                    order = "up";
                }
                isUp = !isUp;
                pageIndex = 1;
                getData();
                break;
            case R.id.btn_switch_mode: // 列表切换
                // getItemViewType returns the single stored type for every row, so after the
                // layout manager is swapped the rows use the matching item layout.
                if (listMode) {
                    adapter.setType(adapter.GRID);
                    recyList.setLayoutManager(new GridLayoutManager(this, 2));
                    btnSwitchMode.setImageResource(R.drawable.btn_list_mode);
                } else {
                    adapter.setType(adapter.LIST);
                    recyList.setLayoutManager(new LinearLayoutManager(this));
                    btnSwitchMode.setImageResource(R.drawable.btn_table_mode);
                }
                listMode = !listMode;
                break;
            // Sends the same request that getData would build, keeping the current order and page.
            case R.id.refresh_button: // 断网点击
                HashMap<String, String> params = new HashMap<>();
                params.put("typeId", typeId);
                params.put("order", order);
                params.put("objecId", objecId);
                params.put("pageSize",pageSize+"");
                params.put("pageNum",pageIndex+"");
                String shopId = (String) SharePreUtils.getParam("sellerId","");
                if(!TextUtils.isEmpty(shopId)){
                    params.put("shopId",shopId);
                }
                mode.sendGet(ClassifMode.GET_GOODS_LIST,InterfaceData.GET_GOODS_LIST,params);
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_class_shoppingclasslist;

    }

    /**
     * 商品列表适配器
     */
    private class GoodslistAdapter extends RecyclerView.Adapter {

        /**
         * type starts at 0, which is LIST, matching the initial listMode of true.
         */
        final int LIST = 0;// 列表模式
        final int GRID = 1; // 网格模式
        private int type;
        private List<GoodsListEntity.DataBean> datas;

        public GoodslistAdapter(List<GoodsListEntity.DataBean> datas) {
            this.datas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater in = getLayoutInflater();
            View v = null;
            // The only viewType values are the ones passed to setType, which are LIST and GRID.
            switch (viewType) {
                case LIST:
                    v = in.inflate(R.layout.item_goods_list, parent, false);
                    break;
                case GRID:
                    v = in.inflate(R.layout.item_goods_grid, parent, false);
                    break;
            }
            return new CommonRecyclerHolder(ShoppingClasslistActivity.this,v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GoodsListEntity.DataBean data = datas.get(position);
            CommonRecyclerHolder holder1 = (CommonRecyclerHolder) holder;
            // Image paths from the server are relative and get Constants.SERVERIP in front.
            holder1.setImageByUrl(R.id.iv_shopimg,Constants.SERVERIP+data.getFirstImg());
            holder1.setText(R.id.tv_shopname,data.getGoodsName());
            // Missing counts show as "0". Example: comNum "" and sales "12" give "0人评价 已售12件".
            holder1.setText(R.id.tv_num,(TextUtils.isEmpty(data.getComNum())?"0":data.getComNum())+"人评价 已售"
                                                                +(!TextUtils.isEmpty(data.getSales())? data.getSales():"0")+"件");

            // Without an intercept price, price is the current price and promotePrice fills the
            // old-price field. With one, both the half-width and full-width yen signs are stripped
            // before "¥ " is added, so "￥99" becomes "¥ 99".
            if(TextUtils.isEmpty(data.getInterceptPrice())){
                holder1.setVisibility(R.id.tv_old_price,View.VISIBLE);
                holder1.setText(R.id.tv_price,"¥ "+data.getPrice());
                holder1.setText(R.id.tv_old_price,"¥ "+data.getPromotePrice());
            }else {
                holder1.setVisibility(R.id.tv_old_price,View.GONE);
                holder1.setText(R.id.tv_price,"¥ "+data.getInterceptPrice().replace("¥","").replace("￥",""));
            }

            ImageView imageView = (ImageView) holder1.getView(R.id.iv_no_goods);
            // The sold-out marker shows only when num is present and at most 0. INVISIBLE keeps
            // the marker's space in the layout.
            if(!TextUtils.isEmpty(data.getNum()) && Integer.valueOf(data.getNum())<=0){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.INVISIBLE);
            }

            // This runs after the price branch. An intercept price keeps the old price hidden;
            // otherwise it shows only for a promote price above 0.
            if (!TextUtils.isEmpty(data.getInterceptPrice()) || TextUtils.isEmpty(data.getPromotePrice())|| Double.parseDouble(data.getPromotePrice())<=0) {
                holder1.getView(R.id.tv_old_price).setVisibility(View.GONE);
            } else {
                holder1.getView(R.id.tv_old_price).setVisibility(View.VISIBLE);
            }
            TextView tv_old_price = (TextView) holder1.getView(R.id.tv_old_price);
            // 设置中线
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder1.getView(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the details page goes ahead only when
                    // FastDoubleClick.isFastDoubleClick() returns true.
                    if(!FastDoubleClick.isFastDoubleClick()) return;
                    //商品详情
                    Bundle bundle= new Bundle();
                    // ShoppingDetailsActivity receives the item's id under the key "goodsId".
                    bundle.putString("goodsId",data.getId());
                    mystartActivity(ShoppingDetailsActivity.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return datas == null ? 0 : datas.size();
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getItemViewType(int position) {
            // One type serves all positions, so every row switches layout together.
            return type;
        }

        public void addData(List<GoodsListEntity.DataBean> addDatas) {
            if (addDatas != null) {
                datas.addAll(addDatas);
            }
            // notifyDataSetChanged runs even when the list passed in is null.
            notifyDataSetChanged();
        }

        public void setData(List<GoodsListEntity.DataBean> makeDatas) {
            // Clearing first turns a null or empty page into an empty list.
            datas.clear();
            addData(makeDatas);
        }

        public void refreshData(List<GoodsListEntity.DataBean> adDatas) {
            if (adDatas != null) {
                // This replaces the reference instead of copying into it. Afterwards the adapter
                // no longer shares the activity's datas list. A null argument keeps the current
                // list.
                datas = adDatas;
            }
            notifyDataSetChanged();
        }
    }


}
