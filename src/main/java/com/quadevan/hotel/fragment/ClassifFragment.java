/*
 * Shows product categories in two lists: top-level categories on the left and, on the right, the
 * children of the selected one. Each right row draws its own third-level items in a grid. initView
 * sets up the views and registers with EventBus, and initData binds the adapters and requests the
 * top level. The single callback set in addListener routes each response by request code. A
 * top-level answer selects the first entry, shows its image in the right list's header and asks
 * for that entry's children, and a left click does the same for the clicked row. A MessageEvent
 * repeats the top-level request with a new shopId, and tapping a grid item opens
 * ShoppingClasslistActivity.
 */
package com.quadevan.hotel.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.classify.ShoppingClasslistActivity;
import com.quadevan.hotel.entity.ClassifEntity;
import com.quadevan.hotel.entity.MessageEvent;
import com.quadevan.hotel.model.ClassifMode;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-pane category screen. Request code GET_ALL_TYPES loads the full tree, GET_TYPES_ONE loads the top level
 * only, and GET_TYPES_TWO loads the children of one top-level id.
 */
public class ClassifFragment extends BaseFrament {
    @BindView(R.id.lv_left_menu)
    ListView leftMenu;
    @BindView(R.id.lv_right_menu)
    ListView rightMenu;
    /**
     * Reassigned on each successful top-level response. The left click listener reads ids and
     * image paths from it by position.
     */
    private List<ClassifEntity> leftdata = new ArrayList<>();
    /**
     * Only the starting empty list for the right adapter. Later child lists go straight to
     * refreshData and are not stored here.
     */
    private List<ClassifEntity.ChildrenBeanX> rightdata = new ArrayList<>();
    private RightdataAdapter rightdataAdapter;
    private LeftdataAdapter leftdataAdapter;
    /**
     * Banner inside the right list's header. It shows the selected top-level category's remarks
     * path appended to Constants.SERVERIP.
     */
    private ImageView topImage;
    /**
     * Screen width, taken as the first value from ScreenUtil.getScreenDisplay. It is used only to
     * size the banner.
     */
    private int windWidth;

    /**
     * Created in initView and used for every request. Responses come back through the single
     * listener set in addListener.
     */
    private ClassifMode mode = null;
    /**
     * Query map that only ever holds shopId. initData and onMessageEvent share it, so a shopId set
     * once stays in later top-level requests.
     */
    private HashMap<String, String> param = new HashMap<>();

    @BindView(R.id.base_title)
    BaseTitleBar baseTitle;
    //刷新控件
    @BindView(R.id.idRefreshs)
    SmartRefreshLayout refreshLayout;
    //连接服务器失败View
    @BindView(R.id.disconnectiong_parent)
    RelativeLayout disconnectiong_parent;
    //重试按钮
    @BindView(R.id.refresh_button)
    LinearLayout refresh_button;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_classif;
    }

    private String[] types = {"热门分类", "配件类", "轮胎类","轮胎类", "锁具类", "刹车类", "灯具类", "开关类", "铁件类"};

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so MessageEvent posts arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        mode = new ClassifMode(getActivity());
        //不可以加载更多
        refreshLayout.setEnableLoadMore(false);
        setImmerseLayout(baseTitle.layout_title,false);
        //不可以刷新
        refreshLayout.setEnableRefresh(false);
        // INVISIBLE hides the title bar's left area but keeps its space, unlike GONE.
        baseTitle.setLeftLayoutVisibility(View.INVISIBLE);

        windWidth = ScreenUtil.getScreenDisplay(getActivity())[0];
        // The header is inflated without a parent and added to the right list, so the banner
        // scrolls together with the subcategories.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_classif_topimg, null);
        topImage = inflate.findViewById(R.id.iv_banner);
        // Height is (width × 0.75 − 20dp) × 0.432. For a 1080-wide screen where dip2px(20) gives
        // 60, that is (810 − 60) × 0.432 = 324.
        int hight = (int) ((windWidth * 0.75 - DisplayUtil.dip2px(getActivity(), 20)) * 0.432);
        ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
        layoutParams.height = hight;
        // A plain colour fills the banner until a category image is loaded.
        topImage.setImageResource(R.color.bgColor);
        //添加头部
        rightMenu.addHeaderView(inflate);
    }

    @Override
    protected void initData() {
        // Both adapters are bound to the starting empty lists before any request, so each response
        // only has to refresh them.
        leftdataAdapter = new LeftdataAdapter(getActivity(), leftdata, R.layout.layout_classif_left);
        leftMenu.setAdapter(leftdataAdapter);
        rightdataAdapter = new RightdataAdapter(getActivity(), rightdata, R.layout.layout_classif_right);
        rightMenu.setAdapter(rightdataAdapter);
        // With no stored sellerId, the same GET_TYPES_ONE request is sent without a shopId.
        String shopId = (String) SharePreUtils.getParam("sellerId", "");
        if (!TextUtils.isEmpty(shopId)){
            param.put("shopId",shopId);
            mode.sendGet(ClassifMode.GET_TYPES_ONE, InterfaceData.GET_TYPES_ONE, param);
        }else{
            mode.sendGet(ClassifMode.GET_TYPES_ONE, InterfaceData.GET_TYPES_ONE, null);
        }
    }

    /**
     * Only the retry button in the connection-error view is bound here.
     */
    @OnClick({R.id.refresh_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_button:
                // Retry uses GET_ALL_TYPES, which also fills the right pane from the first category's
                // embedded children. No separate GET_TYPES_TWO request is made.
                mode.sendGet(ClassifMode.GET_ALL_TYPES, InterfaceData.GET_ALL_TYPES, null);
                break;
        }
    }

    @Override
    protected void addListener() {
        leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before the adapter is invalidated so that convert redraws
                // the highlight. The right list keeps its old items until the GET_TYPES_TWO answer
                // arrives.
                leftdataAdapter.setSelectItem(position);
                leftdataAdapter.notifyDataSetInvalidated();
                //更新右侧View二级菜单
                requestPre(leftdata.get(position).getId());
                // The banner URL is Constants.SERVERIP followed by the clicked row's remarks, with
                // R.drawable.ic_stub passed along.
                ImageLoadUtils.showImageView(getActivity(),R.drawable.ic_stub,Constants.SERVERIP+leftdata.get(position).getRemarks(),topImage);
            }
        });
        //初始化普通数据回调
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            // Every response is cast to HttpResult and counts as good only when its state is the
            // string "1". Any other state shows the server's message in a toast.
            @Override
            public void onSuccess(Object data, int requestCode) {
                // Any success callback hides the error view, even when the result's state is not
                // "1".
                disconnectiong_parent.setVisibility(View.GONE);
                if (ClassifMode.GET_ALL_TYPES == requestCode) {
                    refreshLayout.finishRefresh(true);
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // This cast relies on the model having parsed GET_ALL_TYPES into a list of
                        // ClassifEntity, each carrying its children.
                        leftdata = (List<ClassifEntity>) result.getData();
                        // A null or empty list empties both panes.
                        leftdataAdapter.refreshData(leftdata);
                        if (leftdata != null && leftdata.size() > 0) {
                            // Example: with three categories in the tree, the right list shows the
                            // first one's children, row 0 is highlighted and its image loads, and
                            // no further request is sent.
                            rightdataAdapter.refreshData(leftdata.get(0).getChildrenList());
                            leftdataAdapter.setSelectItem(0);
                            leftdataAdapter.notifyDataSetInvalidated();
                            ImageLoadUtils.showImageView(getActivity(),R.drawable.ic_stub,Constants.SERVERIP+leftdata.get(0).getRemarks(),topImage);
                        } else {
                            rightdataAdapter.refreshData(null);
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }else if(ClassifMode.GET_TYPES_ONE==requestCode){
                    refreshLayout.finishRefresh(true);

                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // Same cast as for the full tree, but here entries are read only for id,
                        // name and remarks.
                        leftdata = (List<ClassifEntity>) result.getData();
                        leftdataAdapter.refreshData(leftdata);
                        if (leftdata != null && leftdata.size() > 0) {
                            leftdataAdapter.setSelectItem(0);
                            leftdataAdapter.notifyDataSetInvalidated();
                            ImageLoadUtils.showImageView(getActivity(),R.drawable.ic_stub,Constants.SERVERIP+leftdata.get(0).getRemarks(),topImage);
                            // GET_TYPES_ONE fills only the left pane. The right pane comes from a
                            // follow-up GET_TYPES_TWO request for the first category.
                            requestPre(leftdata.get(0).getId());
                        } else {
                            // With no top-level categories, no child request is sent, so the right
                            // list is cleared here.
                            rightdataAdapter.refreshData(null);
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }else if(ClassifMode.GET_TYPES_TWO==requestCode){
                    refreshLayout.finishRefresh(true);

                    // The payload here is the child list itself, so it goes straight into the
                    // right adapter.
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // An empty child list empties the right pane.
                        rightdataAdapter.refreshData((List<ClassifEntity.ChildrenBeanX>) result.getData());
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            // Errors and the no-network callback behave the same: the lists keep their last data,
            // the error view with its retry button appears, and the nonet toast is shown.
            @Override
            public void onError(Exception e, int requestCode) {
                refreshLayout.finishRefresh(true);
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                refreshLayout.finishRefresh(true);
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        // Pull-to-refresh reloads the full tree, not just the top level. Since initView disables
        // refresh, this listener only takes effect if refresh is turned back on.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mode.sendGet(ClassifMode.GET_ALL_TYPES, InterfaceData.GET_ALL_TYPES, null);
            }
        });
    }

    /**
     * 更新右侧View显示的数据
     *
     * @param upId
     */
    private void requestPre(String upId) {
        // This local map shadows the field, so upId never enters the shopId map reused by GET_TYPES_ONE.
        HashMap<String, String> param = new HashMap<>();
        param.put("upId", upId);
        // Every GET_TYPES_TWO answer replaces the right list, whichever left row asked for it.
        mode.sendGet(ClassifMode.GET_TYPES_TWO, InterfaceData.GET_TYPES_TWO, param);
    }

    /**
     * 刷新三级菜单
     *
     * @param list
     */
    public void updateDetailsRecycle(GridView mRecyclerView, List<ClassifEntity.ChildrenBeanX.ChildrenBean> list) {
        // A new adapter is made on each call, so the grid is rebuilt from that row's third-level
        // list every time a right row is bound.
        GridviewAdapter mAdapter = new GridviewAdapter(getActivity(), list, R.layout.item_classif_list);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Runs on the main thread. The request it sends is answered through the same listener as the
     * one from initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        if (event!=null){
            // The event's id overwrites any earlier shopId. The field map keeps it for later
            // GET_TYPES_ONE requests.
            param.put("shopId",event.getId());
            mode.sendGet(ClassifMode.GET_TYPES_ONE, InterfaceData.GET_TYPES_ONE, param);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Highlights one row by position. selectItem starts at 0 and is compared with each holder's
     * position, so the list must be invalidated after it changes.
     */
    private class LeftdataAdapter extends CommonAdapter<ClassifEntity> {
        private int selectItem = 0;

        public LeftdataAdapter(Context context, List<ClassifEntity> data, int layoutId) {
            super(context, data, layoutId);
        }

        public int getSelectItem() {
            return selectItem;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        @Override
        public void convert(ViewHolder holder, ClassifEntity data) {
            View view = holder.getView(R.id.view);
            TextView textView = (TextView) holder.getView(R.id.tv_type);
            textView.setText(data.getDataName());
            // The selected row gets a white background, orange text and a visible R.id.view
            // marker. Other rows get a grey background, black_66 text and a hidden marker.
            if (holder.getPosition() == selectItem) {
                textView.setBackgroundColor(Color.parseColor("#ffffff"));
                textView.setTextColor(getResources().getColor(R.color.orange));
                view.setVisibility(View.VISIBLE);
            } else {
                textView.setBackgroundColor(Color.parseColor("#f4f4f4"));
                textView.setTextColor(getResources().getColor(R.color.black_66));
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each row is one second-level category: its name above a grid of its third-level children.
     */
    private class RightdataAdapter extends CommonAdapter<ClassifEntity.ChildrenBeanX> {
        public RightdataAdapter(Context context, List<ClassifEntity.ChildrenBeanX> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ClassifEntity.ChildrenBeanX data) {
            holder.setText(R.id.tv_type, data.getDataName());
            GridView gridview = (GridView) holder.getView(R.id.gv_list);
            updateDetailsRecycle(gridview, data.getChildrenBaseDataList());
            // A new listener is set each time the row is bound and captures this row's data. A tap
            // at grid position p opens ShoppingClasslistActivity with the p-th child's id as
            // typeId and its name as title.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!FastDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("typeId", data.getChildrenBaseDataList().get(position).getId());
                    bundle.putString("title", data.getChildrenBaseDataList().get(position).getDataName());
                    mystartActivity(ShoppingClasslistActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Shows each third-level item as an icon loaded from Constants.SERVERIP plus its icon path,
     * with its name below.
     */
    private class GridviewAdapter extends CommonAdapter<ClassifEntity.ChildrenBeanX.ChildrenBean> {
        public GridviewAdapter(Context context, List<ClassifEntity.ChildrenBeanX.ChildrenBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ClassifEntity.ChildrenBeanX.ChildrenBean data) {
            holder.setImageByUrl(R.id.iv_type_img,Constants.SERVERIP+data.getIcon());
            holder.setText(R.id.tv_type_name, data.getDataName());
        }
    }
}
