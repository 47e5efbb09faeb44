/*
 * Shows the user's system messages as a paged list with pull-to-refresh and pull-up load-more.
 * initData creates the message model and adapter and requests page 1. addListener registers the
 * model callback, so it depends on initData having created mode first. Responses are told apart by
 * tag: GET_MSG_SYS (first page or refresh) replaces the list, and GET_SYS_ADD (load-more) appends
 * to it. pageIndex is shared by all paths: it is set to 1 before a first-page request, raised
 * before each load-more, and lowered again when a load-more fails, so the next pull asks for the
 * same page.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.SysmsgEntity;
import com.quadevan.hotel.model.MessageMode;
import com.quadevan.hotel.info.InterfaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends BaseActivity {


    BaseTitleBar baseTitle;
    ListView list;
    LinearLayout layoutNodata;
    SmartRefreshLayout refreshLayout;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;

    //网络相关
    private List<SysmsgEntity.DataBean> datas = new ArrayList<>();
    /**
     * Page numbers are 1-based and sent as the "pageNum" query value.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last successful first-page response; while it is 0, load-more
     * never sends a request.
     */
    private int totalPage = 0;
    private SysmessageAdapter adapter = null;
    private MessageMode mode = null;

    @Override
    protected void initView() {
        baseTitle.setTitle("系统消息");
    }

    @Override
    protected void initData() {
        mode = new MessageMode(this);
        //设置沉浸式头部
        setImmerseLayout(baseTitle.layout_title, false);
        adapter = new SysmessageAdapter(this, datas, R.layout.item_sysmsg_list);
        list.setAdapter(adapter);
        //获取系统消息
        HashMap map = new HashMap();
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageIndex + "");
        mode.sendGet(MessageMode.GET_MSG_SYS, InterfaceData.GET_MSG_SYS, map);
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int tag) {
                // Any successful response hides the offline overlay, whichever request it answers.
                disconnectiong_parent.setVisibility(View.GONE);

                if (MessageMode.GET_MSG_SYS == tag) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        //获取
                        List<SysmsgEntity.DataBean> datas = ((SysmsgEntity) result.getData()).getData();
                        totalPage = ((SysmsgEntity) result.getData()).getOtherData().getPages();//获取页签信息  总页数
                        if (datas != null) {
                            // Replaces the list only while pageIndex is 1; if a load-more raised
                            // pageIndex before this response arrived, the page is appended
                            // instead.
                            if (1 == pageIndex) {
                                adapter.setData(datas);
                            } else {
                                adapter.addData(datas);//加载更多
                            }
                        }
                    } else {
                        // A state other than "1" leaves the list as it is and shows the server's
                        // message.
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                    // Set after each first-page response, so the no-data layout appears whenever
                    // the adapter ends up empty.
                    list.setEmptyView(layoutNodata);//设置空图
                } else if (MessageMode.GET_SYS_ADD == tag) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // Appends the next page without updating totalPage, which keeps the value
                        // from the last first-page response.
                        adapter.addData(((SysmsgEntity) result.getData()).getData());
                    } else {
                        pageIndex--;//未加载, 下次加载更多重取这一页
                    }
                }
            }

            @Override
            public void onError(Exception ex, int tag) {
                if (MessageMode.GET_SYS_ADD == tag) pageIndex--;//加载更多失败, 下次重取这一页
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                // Example: a load-more for page 3 with no network sets pageIndex back to 2, so the
                // next pull asks for page 3 again.
                if (pageIndex > 1) pageIndex--;//第一页的请求先把页码置1, 大于1即是加载更多
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        //刷新与加载更多监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if (pageIndex < totalPage) {
                    pageIndex = pageIndex + 1;
                    HashMap map = new HashMap();
                    map.put("pageSize", pageSize + "");
                    map.put("pageNum", pageIndex + "");
                    //执行加载更多操作
                    mode.sendGet(MessageMode.GET_SYS_ADD, InterfaceData.GET_MSG_SYS, map);
                    // The footer closes after 1.5 seconds whether or not the response has arrived.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(100);
                }


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新，重新加载第一页
                pageIndex = 1;
                HashMap map = new HashMap();
                map.put("pageSize", pageSize + "");
                map.put("pageNum", pageIndex + "");
                mode.sendGet(MessageMode.GET_MSG_SYS, InterfaceData.GET_MSG_SYS, map);
                // The header is marked as a successful refresh after 1.5 seconds, whatever the
                // request's outcome.
                refreshLayout.finishRefresh(1500, true);
            }
        });

    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            // The retry button on the offline overlay reloads from page 1, the same request that
            // pull-to-refresh sends.
            case R.id.refresh_button:
                pageIndex = 1;
                HashMap map = new HashMap();
                map.put("pageSize", pageSize + "");
                map.put("pageNum", pageIndex + "");
                mode.sendGet(MessageMode.GET_MSG_SYS, InterfaceData.GET_MSG_SYS, map);
                break;

        }
    }

    /**
     * 系统消息适配器
     */
    private class SysmessageAdapter extends CommonAdapter<SysmsgEntity.DataBean> {

        public SysmessageAdapter(Context context, List<SysmsgEntity.DataBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SysmsgEntity.DataBean data) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_time, data.getCreateTime());
            holder.setText(R.id.tv_content, data.getContent());
            // Messages of type "money" get the refund icon; every other type, including null or
            // empty, gets the feedback icon.
            if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("money")) {
                iv_icon.setImageResource(R.drawable.tuikuan_icon);
            } else {
                iv_icon.setImageResource(R.drawable.yijianfankui_icon);
            }


        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_sysmessage;
    }
}
