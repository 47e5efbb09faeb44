/*
 * Shows the platform announcement list page by page. Pages are requested through MessageMode, fill
 * SysmessageAdapter, and a tapped row's details open in WebInfoActivity. Requests come from
 * initData, pull-to-refresh, load-more and the retry button, and each carries pageSize, pageNum
 * and an optional shopId. Every reply reaches the one listener set in addListener. It reads the
 * request code and the shared pageIndex to choose between replacing the list, appending to it or
 * stepping the page back. totalPage comes from first-page replies and bounds load-more; until one
 * arrives it stays 0, so load-more sends nothing.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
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
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.entity.SysplatEntity;
import com.quadevan.hotel.model.MessageMode;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-平台公告列表
 */

public class PlatformMessageActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter at construction; the item click reads rows from it by
     * position.
     */
    private List<SysplatEntity.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page last requested. Page-1 requests reset it to 1 and load-more raises it before
     * sending. Failure paths step it back, so it names the page that onSuccess is answering.
     */
    private int pageIndex = 1;                    //页码
    private int pageSize = 10;                    //每页大小
    /**
     * Page count from the reply's otherData; it stays 0 until a successful first-page reply
     * arrives.
     */
    private int totalPage = 0;                    //总页数

    BaseTitleBar baseTitle;                       //标题栏
    ListView list;                                //列表
    LinearLayout layoutNodata;                    //缺省页面
    SmartRefreshLayout refreshLayout;             //刷新
    RelativeLayout disconnectiong_parent;         //断网页面
    LinearLayout refresh_button;                  //刷新按钮

    /**
     * Created in initData and dereferenced in addListener, so addListener relies on initData
     * having run first.
     */
    private MessageMode mode = null;
    private SysmessageAdapter adapter = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_sysmessage;
    }

    @Override
    protected void initView() {
        baseTitle.setTitle("平台公告");
    }

    @Override
    protected void initData() {
        mode = new MessageMode(this);
        setImmerseLayout(baseTitle.layout_title,false);
        adapter = new SysmessageAdapter(this, datas, R.layout.item_platformessage_list);
        list.setAdapter(adapter);
        //初次进入上送参数
        HashMap map = new HashMap();
        map.put("pageSize", pageSize+"");
        map.put("pageNum", pageIndex+"");
        putShopId(map);
        // Request code GET_MSG_PLAT marks a first-page load. onSuccess checks it together with pageIndex to
        // choose between replacing and appending.
        mode.sendGet(MessageMode.GET_MSG_PLAT,InterfaceData.GET_MSG_PLAT, map);
    }

    private void putShopId(HashMap map) {
        // The seller id is read from shared preferences with an empty default. shopId is added
        // only when that id is non-empty, so with no stored seller the request carries just the
        // paging keys.
        String sellerId = (String) SharePreUtils.getParam("sellerId", "");
        if (!TextUtils.isEmpty(sellerId)){
            map.put("shopId", sellerId);                        //区分商家
        }
    }

    @Override
    protected void addListener() {
        //点击某一项
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row opens only when isFastDoubleClick returns true; otherwise the tap is
                // dropped.
                if (!FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("title","图文详情");
                // The row's details field is passed as content, under a fixed title, for
                // WebInfoActivity to render.
                bundle.putString("content",datas.get(position).getDetails());
                mystartActivity(WebInfoActivity.class,bundle);
            }
        });
        //回调监听
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object t, int requestCode) {
                // Any successful reply, of either request code, hides the offline page.
                disconnectiong_parent.setVisibility(View.GONE);
                if (MessageMode.GET_MSG_PLAT==requestCode){
                    HttpResult<SysplatEntity> httpResult=(HttpResult<SysplatEntity>)t;
                    // Only state "1" counts as success; any other state shows the server's message
                    // and leaves the rows as they were.
                    if ("1".equals(httpResult.getState())){
                        List<SysplatEntity.DataBean> datas = httpResult.getData().getData();
                        // Each successful first-page reply refreshes totalPage, which bounds later
                        // load-more pulls.
                        totalPage=httpResult.getData().getOtherData().getPages();
                        if ( datas != null) {
                            // pageIndex is 1 after initData, refresh or retry, so the rows are
                            // replaced. A null data list leaves the adapter untouched.
                            if (1 == pageIndex) {
                                adapter.setData(datas);
                            } else {
                                adapter.addData(datas);
                            }
                        }
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                    // Registered after every first-page reply, so the no-data layout shows
                    // whenever the adapter ends up with no rows.
                    list.setEmptyView(layoutNodata);
                }else if (MessageMode.GET_PLAT_ADD==requestCode){
                    // GET_PLAT_ADD is a load-more page. It is appended whenever state is "1", and the
                    // page count is not read. Otherwise pageIndex steps back, so the next
                    // load-more asks for the same page.
                    HttpResult<SysplatEntity> httpResult =(HttpResult<SysplatEntity>)t;
                    if ("1".equals(httpResult.getState())) {
                        adapter.addData(httpResult.getData().getData());
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onError(Exception error, int requestCode) {
                // Errors and lost network both show the offline page. Rows already loaded are
                // kept. A failed load-more steps pageIndex back.
                if (MessageMode.GET_PLAT_ADD == requestCode) pageIndex--;
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                // Page 1 requests reset pageIndex first, so above 1 this was a load-more.
                if (pageIndex > 1) pageIndex--;
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
        //刷新、加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two pulls move pageIndex from 1 to 2 to 3 and send
                // pageNum 2 and then 3. A third pull finds 3 < 3 false and only closes the footer.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    HashMap map = new HashMap();
                    map.put("pageSize", pageSize+"");
                    map.put("pageNum", pageIndex+"");
                    putShopId(map);
                    mode.sendGet(MessageMode.GET_PLAT_ADD, InterfaceData.GET_MSG_PLAT, map);
                    // The footer closes after a fixed 1500 ms, not when the reply arrives; the
                    // reply is handled on its own in onSuccess.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(100);
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the GET_MSG_PLAT reply replace the list instead of
                // appending to it.
                pageIndex=1;
                HashMap map = new HashMap();
                map.put("pageSize", pageSize+"");
                map.put("pageNum", pageIndex+"");
                putShopId(map);
                mode.sendGet(MessageMode.GET_MSG_PLAT,InterfaceData.GET_MSG_PLAT, map);
                refreshLayout.finishRefresh(1500,true);
            }
        });
    }

    //点击事件
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:                      //返回键
                onBackPressed();
                break;
            case R.id.refresh_button:                      //刷新按钮
                // Retry from the offline page reloads page 1 as a GET_MSG_PLAT request, the same
                // request initData sends.
                pageIndex=1;
                HashMap map = new HashMap();
                map.put("pageSize", pageSize+"");
                map.put("pageNum", pageIndex+"");
                putShopId(map);
                mode.sendGet(MessageMode.GET_MSG_PLAT,InterfaceData.GET_MSG_PLAT, map);
                break;
        }
    }
    /*
    * 适配器
    */
    private class SysmessageAdapter extends CommonAdapter<SysplatEntity.DataBean> {

        public SysmessageAdapter(Context context, List<SysplatEntity.DataBean> dataList, int layout) {
            super(context, dataList, layout);
        }

        @Override
        public void convert(ViewHolder holder, SysplatEntity.DataBean bean) {
            // Each row shows the time, the title and an image whose URL is Constants.SERVERIP
            // followed by the photo path.
            holder.setText(R.id.tv_time,bean.getCreateTime());
            holder.setImageByUrl(R.id.iv_image,Constants.SERVERIP+bean.getPhoto());
            holder.setText(R.id.tv_title,bean.getTitle());
        }
    }
}
