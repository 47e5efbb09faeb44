/*
 * Shows the signed-in user's profile page: the avatar and name, count badges on five order tabs,
 * an app version label, and links to other screens. PersonalModel makes the network calls and
 * reports back through onSuccess, onError and onNet, with request code 1 for the profile, 2 for
 * the shop's contact phones and 3 for the order counts. The last parsed profile is kept in
 * userInfo, and the avatar tap reads it to open the profile editor. Order counts are fetched again
 * on every resume, on each MessageEvent from EventBus, and after a manual refresh. A failed call
 * shows the offline panel and any successful reply hides it.
 */
package com.quadevan.hotel.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.update.update_app.utils.AppUpdateUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.activity.login.LoginTwoActivity;
import com.quadevan.hotel.activity.personal.CollectionActivity;
import com.quadevan.hotel.activity.personal.PersonalInfoActivity;
import com.quadevan.hotel.activity.personal.ProtocolActivity;
import com.quadevan.hotel.activity.personal.SettingActivity;
import com.quadevan.hotel.activity.personal.address.AddressManageActivity;
import com.quadevan.hotel.activity.personal.order.OrderListActivity;
import com.quadevan.hotel.entity.MessageEvent;
import com.quadevan.hotel.entity.OrderNumEntity;
import com.quadevan.hotel.entity.ShopPhoneEntity;
import com.quadevan.hotel.entity.UserInfoEntity;
import com.quadevan.hotel.model.PersonalModel;
import com.quadevan.hotel.util.JPushUtil;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as its own listener for PersonalModel replies, so the request code passed with each model
 * call decides which onSuccess branch parses the reply.
 */
public class PersonalFragment extends BaseFrament implements BaseModel.BackDataLisener<String> {

    @BindView(R.id.riv_head)
    RoundedImageView riv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.disconnectiong_parent)
    RelativeLayout disconnectiong_parent;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.btn_dzf)
    TextView btnDzf;
    @BindView(R.id.btn_dfh)
    TextView btnDfh;
    @BindView(R.id.btn_dsh)
    TextView btnDsh;
    @BindView(R.id.refresh_button)
    LinearLayout refresh_button;
    Unbinder unbinder;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.btn_dpj)
    TextView btnDpj;
    /**
     * Created in initView and carries every request this page makes.
     */
    private PersonalModel model;
    /**
     * Last profile parsed from a request-code-1 reply. It stays null until the first such reply
     * succeeds, and until then the avatar tap does nothing.
     */
    private UserInfoEntity userInfo;
    private String CustomerNumber;

    /**
     * One badge per order tab, each drawn on its TextView by QBadgeView; the order-count reply
     * writes to every one of them except badgeall.
     */
    private Badge badgeall = null;
    private Badge badgedzf = null;
    private Badge badgedfh = null;
    private Badge badgedsh = null;
    private Badge badgedpj = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_personal;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroyView; without it onMessageEvent would never
        // receive events.
        EventBus.getDefault().register(this);
        model = new PersonalModel(getActivity());

        // All five badges share the same background colour, top-end placement and text size 10;
        // the true flag marks that size as sp.
        badgeall = new QBadgeView(getActivity()).bindTarget(btnAll).setBadgeBackgroundColor(Color.parseColor("#F66846"))
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true);
        badgedzf = new QBadgeView(getActivity()).bindTarget(btnDzf).setBadgeBackgroundColor(Color.parseColor("#F66846"))
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true);
        badgedfh = new QBadgeView(getActivity()).bindTarget(btnDfh).setBadgeBackgroundColor(Color.parseColor("#F66846"))
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true);
        badgedsh = new QBadgeView(getActivity()).bindTarget(btnDsh).setBadgeBackgroundColor(Color.parseColor("#F66846"))
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true);
        badgedpj = new QBadgeView(getActivity()).bindTarget(btnDpj).setBadgeBackgroundColor(Color.parseColor("#F66846"))
                .setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true);
    }

    @Override
    protected void initData() {
        setImmerseLayout(false);
        // The loading state started here is stopped by onSuccess, onError or onNet when the
        // profile request under code 1 comes back.
        startLoading();
        model.getUserInfo(1);

        // Reads the installed app's version name and prefixes it with a lowercase v.
        tvVersionName.setText(String.format("v%s", AppUpdateUtils.getVersionName(getActivity())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again each time the page returns to the foreground, so orders changed
        // on other screens show up in the badges.
        model.getOrdNum(3);
    }

    @Override
    protected void addListener() {
        // Routes every model reply to this fragment's onSuccess, onError and onNet.
        model.setBackDataLisener(this);


    }

    @OnClick({R.id.riv_head, R.id.disconnectiong_parent, R.id.refresh_button, R.id.personal_order_all, R.id.personal_order_pay, R.id.personal_pending_delivery,
            R.id.personal_take_over, R.id.personal_completed, R.id.btn_address, R.id.btn_setting,
            R.id.btn_contactus, R.id.btn_terms, R.id.btn_intro, R.id.btn_exit,R.id.btn_collection
    ,R.id.btn_privacy_policy})
    public void myClick(View view) {
        if (!FastDoubleClick.isFastDoubleClick()) {
            return;
        }

        // Shared by the order-list cases only; the other cases that pass extras build their own
        // bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 头像
            case R.id.riv_head:
                // Reads the profile from the last user-info reply, so nothing opens before one has
                // arrived. 110 is the request code that onActivityResult watches to reload it.
                if (userInfo == null) {
                    break;
                }
                Bundle bundle10 = new Bundle();
                bundle10.putString("headImage", userInfo.getHeadImg());
                bundle10.putString("nickname", userInfo.getNickname());
                bundle10.putString("account", userInfo.getAccount());
                bundle10.putString("birthday", userInfo.getBirthday());
                bundle10.putInt("sex", userInfo.getSex());
                mystartActivityForResult(PersonalInfoActivity.class, bundle10, 110);
                break;
            //刷新
            case R.id.refresh_button:
                startLoading();
                // Reloads the profile and the order counts. The offline panel hides on the first
                // successful reply.
                model.getUserInfo(1);
                model.getOrdNum(3);
                break;
            //订单所有订单
            case R.id.personal_order_all:
                // page is the tab OrderListActivity opens on: 0 all orders, 1 awaiting payment, 2
                // awaiting shipping, 3 awaiting receipt, 4 completed.
                bundle.putInt("page", 0);
                mystartActivity(OrderListActivity.class, bundle);
                break;
            //待支付
            case R.id.personal_order_pay:
                bundle.putInt("page", 1);
                mystartActivity(OrderListActivity.class, bundle);
                break;
            //待发货
            case R.id.personal_pending_delivery:
                bundle.putInt("page", 2);
                mystartActivity(OrderListActivity.class, bundle);;
                break;
            //待收货
            case R.id.personal_take_over:
                bundle.putInt("page", 3);
                mystartActivity(OrderListActivity.class, bundle);
                break;
            //已完成订单
            case R.id.personal_completed:
                bundle.putInt("page", 4);
                mystartActivity(OrderListActivity.class, bundle);
                break;
            //地址
            case R.id.btn_address:
                mystartActivity(AddressManageActivity.class);
                break;
            //设置
            case R.id.btn_setting:
                mystartActivity(SettingActivity.class);
                break;
//          联系我们
            case R.id.btn_contactus:
                // Shop phones are fetched on demand under request code 2, keyed by the seller id
                // stored in shared preferences; when no id is stored, an empty string is sent.
                startLoading();
                String shopId = (String) SharePreUtils.getParam("sellerId", "");
                model.getShopPhone(2, shopId);
                break;
            //会员服务协议
            case R.id.btn_terms:
                Bundle bundle3 = new Bundle();
                // pageType selects the text ProtocolActivity shows; the intro button opens the
                // same activity with a different value.
                bundle3.putString("pageType", "服务协议");
                mystartActivity(ProtocolActivity.class, bundle3);
                break;
            //软件
            case R.id.btn_intro:
                Bundle bundle4 = new Bundle();
                bundle4.putString("pageType", "软件介绍");
                mystartActivity(ProtocolActivity.class, bundle4);
                break;
            //退出登录
            case R.id.btn_exit:
                showExit();
                break;
            //商品收藏
            case R.id.btn_collection:
                mystartActivity(CollectionActivity.class);
                break;
            //隐私政策
            case R.id.btn_privacy_policy:
                Bundle bundle5 = new Bundle();
                bundle5.putString("title","隐私政策");
                bundle5.putString("codeKey", "privacyContent");
                mystartActivity(WebInfoActivity.class,bundle5);
                break;
        }
    }

    /**
     * Opens a bottom dialog listing the given phone numbers. Tapping a row hands that number to
     * CallPhoneUtils' call dialog, and cancel closes the list. The only caller passes one or two
     * non-empty numbers.
     */
    private void showLinkus(List<String> datas) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_contact_us, Gravity.BOTTOM);

        Window window = dialog.getWindow();
        ListView listView = window.findViewById(R.id.lv_list);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        listView.setAdapter(new ContactAdapter(getActivity(), datas, R.layout.item_contact_us));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                    l) {
                // i indexes datas directly because the adapter shows the list in the order it was
                // given.
                CallPhoneUtils.getInstent(getActivity()).showDialogPhone(datas.get(i));
            }
        });
    }


    /**
     * Renders each phone string into the tv_tel view of one row.
     */
    private class ContactAdapter extends CommonAdapter<String> {
        public ContactAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            holder.setText(R.id.tv_tel, s);
        }
    }

    /**
     * 确认退出登录
     */
    private void showExit() {
        // Reuses the apply-shop bottom dialog layout and repaints its tv_call line in red as the
        // confirm action.
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_apply_shop, Gravity.BOTTOM);

        TextView tvCall = dialog.getWindow().findViewById(R.id.tv_call);
        TextView tvCancel = dialog.getWindow().findViewById(R.id.tv_cancel);
        tvCall.setTextColor(getResources().getColor(R.color.red));
        tvCall.setText("确定退出登录?");
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes and the cached login data is cleared at once, while the switch
                // to the login screen waits 100 ms on the main looper.
                dialog.dismiss();
                //清除登录用户的数据
                LoginTwoActivity.CleanUserCach();
                final Handler mHandler = new Handler(getActivity().getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //跳到登录界面
                        mystartActivity(LoginTwoActivity.class);
                        getActivity().finish();
                        JPushUtil.deleteAlias(getActivity());
                    }
                }, 100);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onSuccess(String data, int requestCode) {
        disconnectiong_parent.setVisibility(View.GONE);
        switch (requestCode) {
            // 请求用户信息
            case 1:
                stopLoading();
                // TypeToken keeps the generic HttpResult<UserInfoEntity> type so Gson fills data
                // with a UserInfoEntity; a plain class literal would lose the type argument.
                Type type = new TypeToken<HttpResult<UserInfoEntity>>() {
                }.getType();
                HttpResult<UserInfoEntity> userInfoResult = GsonUtils.getInstance().gsonJson(data, type);
                // This local shadows the field; setViewData is what stores it there.
                UserInfoEntity userInfo = userInfoResult.getData();
                setViewData(userInfo);
                break;
            // 联系客服
            case 2:
                stopLoading();
                ShopPhoneEntity entity = GsonUtils.gsonToObject(data, ShopPhoneEntity.class);
                // Only resultState 1 counts as success; any other value toasts the server's
                // message instead.
                if (entity.getResultState().equals("1")) {
                    if (TextUtils.isEmpty(entity.getData().getPhone1()) && TextUtils.isEmpty(entity.getData().getPhone2())) {
                        ToastUtils.showToast("未设置客服电话", 1);
                    } else {
                        // Phones are added as phone1 then phone2, skipping empty ones; for
                        // example, an empty phone1 and a set phone2 give a one-row list.
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(entity.getData().getPhone1())) {
                            list.add(entity.getData().getPhone1());
                        }
                        if (!TextUtils.isEmpty(entity.getData().getPhone2())) {
                            list.add(entity.getData().getPhone2());
                        }
                        showLinkus(list);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg(), 1);
                }
                break;
            case 3:
                stopLoading();
                OrderNumEntity orderNumEntity = GsonUtils.gsonToObject(data, OrderNumEntity.class);
                if ("1".equals(orderNumEntity.getResultState())) {
                    List<OrderNumEntity.DataBean> dataBeans = orderNumEntity.getData();
                    // Zeroed first so that a state missing from this reply clears its old number;
                    // a reply whose resultState is not 1 leaves every badge as it was.
                    badgedzf.setBadgeNumber(0);
                    badgedfh.setBadgeNumber(0);
                    badgedsh.setBadgeNumber(0);
                    badgedpj.setBadgeNumber(0);
                    // Running total because states 2 and 3 share one badge: with state 2 num 3
                    // followed by state 3 num 2, the badge shows 3 and then 5.
                    int shippedNum = 0;
                    for (OrderNumEntity.DataBean bean:dataBeans) {
                        int state = bean.getState();
                        switch (state) {
                            // State 1 feeds the awaiting-shipping tab, 4 the btnDpj tab and -1 the
                            // awaiting-payment tab; any other state is skipped.
                            case 1:
                                badgedfh.setBadgeNumber(bean.getNum());
                                break;
                            //待收货是待收货和配送中的数量之和
                            case 2:
                            case 3:
                                shippedNum += bean.getNum();
                                badgedsh.setBadgeNumber(shippedNum);
                                break;
                            case 4:
                                badgedpj.setBadgeNumber(bean.getNum());
                                break;
                            case -1:
                                badgedzf.setBadgeNumber(bean.getNum());
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failure on any request stops loading, shows the offline panel and toasts the no-network
     * text; the request code is not used, and onNet below does the same.
     */
    @Override
    public void onError(Exception e, int requestCode) {
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    @Override
    public void onNet() {
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    /**
     * Stores the profile for the avatar tap, then shows it. The image path is appended to
     * Constants.SERVERIP, with ic_error as the fallback image. The name falls back to the account
     * when the nickname is null or empty; for example, nickname "" with account "abc" shows abc.
     */
    private void setViewData(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        ImageLoadUtils.showImageViewCircle(getActivity(), R.drawable.ic_error, Constants.SERVERIP + userInfo.getHeadImg(), riv_head);
        tv_name.setText(TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getAccount() : userInfo.getNickname());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from the profile editor, saved or cancelled, fetches the profile again,
            // since resultCode is not checked.
            case 110:
                model.getUserInfo(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @BindView fields and attaches
        // the myClick handlers to the inflated views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields and clears the click listeners; unregistering stops
        // MessageEvent delivery once the view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any non-null MessageEvent, whatever its content, triggers an order-count refresh, and it
     * runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event!=null){
            model.getOrdNum(3);
        }
    }
}
