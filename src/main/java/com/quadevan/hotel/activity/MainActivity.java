/*
 * Runs the main tab screen. A bottom radio group switches among four fragments that share one
 * container, and a model loads the service phone numbers. Until the user accepts it once, the same
 * model also loads a privacy policy, which is shown in a dialog. Replies from the model arrive in
 * the listener set in addListener and are routed by tag: tag 1 refills callList for the contact
 * dialog, and tag 2 opens the policy dialog. A message event reloads the phone list for a given
 * id. Pressing back twice within one second closes the screen, and a touch outside a focused
 * EditText hides the soft keyboard.
 */
package com.quadevan.hotel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.MessageEvent;
import com.quadevan.hotel.entity.ShopPhoneEntity;
import com.quadevan.hotel.entity.SytemCodeEntity;
import com.quadevan.hotel.fragment.ClassifFragment;
import com.quadevan.hotel.fragment.HomeFragment;
import com.quadevan.hotel.fragment.PersonalFragment;
import com.quadevan.hotel.fragment.ShoppingCarFragment2;
import com.quadevan.hotel.model.PersonalModel;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * 首页面
 */

public class MainActivity extends BaseFragmentActivity {
    @BindView(R.id.main_bottom_menu)
    RadioGroup main_bottom_menu;
    @BindView(R.id.titlebar)
    BaseTitleBar titleBar;
    /**
     * Set in initData and used by showFragment and HideFragment, so it must be set before the
     * first tab is shown.
     */
    private FragmentManager fragmentManager;
    private PersonalModel model;
    /**
     * The four tab fragments are created lazily by showFragment and stay null until their tab is
     * first shown.
     */
    private HomeFragment homeFragment;
    private ClassifFragment classifFragment;
    private ShoppingCarFragment2 shoppingCarFragment;
    private PersonalFragment personalFragment;
    /**
     * Holds zero to two phone numbers from the latest tag 1 reply. The contact dialog's adapter is
     * given this list itself, not a copy.
     */
    private List<String> callList = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Id of the tab button that was last really selected. The call button re-checks it so that the
     * call button never stays selected.
     */
    int mLastCheckedId;

    @Override
    protected int findViewByLayout() {
        // Turns off the enter animation for this screen.
        overridePendingTransition(0, 0);
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // initData and the listener in addListener both use this model.
        model = new PersonalModel(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent is called only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setSwipeBackEnable(false);
        // Has to be set before showFragment(0) runs on the next lines.
        fragmentManager = getSupportFragmentManager();
        setImmerseLayout(titleBar.layout_title, false);
        showFragment(0);
        // Tag 1 with an empty id asks for the default phone numbers. The reply fills callList.
        model.getShopPhone(1, "");
        UpdataAPP.updataApp(this, Constants.SERVERIP + "getUpdateInfo");
        // Defaults to false. Only accepting the policy dialog stores true, so every launch asks
        // again until the user accepts.
        boolean first_agreement = (Boolean)SharePreUtils.getParam("first_agreement", false);
        if (!first_agreement){
           getAgreement();
        }
    }
    /**
     * 获取隐私政策
     */
    private void getAgreement(){

        // Tag 2 sends the reply to the policy branch of the listener, which opens showAgreement.
        model.getPrivacyPolicy(2);
    }
    /**
     * 展示隐私政策
     */
    private void showAgreement(String data){
        final AlertDialog dialog = BaseDialog.creatDialog2(this, R.layout.dialog_agreement, Gravity.CENTER);
        Window window = dialog.getWindow();
        WebView webView = (WebView) window.findViewById(R.id.webView);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_sure  = (TextView) window.findViewById(R.id.tv_sure);
        LinearLayout rl_content  = (LinearLayout) window.findViewById(R.id.rl_content);
        // Sizes the dialog content to 80% of the screen width and 70% of its height, taking index
        // 0 as width and index 1 as height. For example, a 1080 by 1920 screen gives 864 by 1344.
        rl_content.setLayoutParams(new RelativeLayout.LayoutParams((int)(ScreenUtil.getScreenDisplay(this)[0] * .8), (int)(ScreenUtil.getScreenDisplay(this)[1] * .7)));
        // Declining closes the screen and stores nothing, so the policy is asked again next time.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores acceptance so that initData skips the policy request from then on.
                SharePreUtils.setParam("first_agreement",true);
                dialog.dismiss();
            }
        });
        initWebView(webView,data);
    }

    @Override
    protected void addListener() {
			// Records the button checked at start, before the listener exists, so the call button
			// has a tab to return to.
			mLastCheckedId = main_bottom_menu.getCheckedRadioButtonId();
        main_bottom_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab case shows its fragment and then records its id. The call case
                // re-checks the last tab, which calls this listener again with that tab's id and
                // shows it once more, and then opens the contact dialog.
                switch (checkedId) {
                    case R.id.menu_home:
                        showFragment(0);
												mLastCheckedId = group.getCheckedRadioButtonId();
                        break;
                    case R.id.menu_classif:
                        showFragment(1);
												mLastCheckedId = group.getCheckedRadioButtonId();
                        break;
                    case R.id.menu_buycar:
                        showFragment(2);
												mLastCheckedId = group.getCheckedRadioButtonId();
                        break;
                    case R.id.menu_my:
                        showFragment(3);
												mLastCheckedId = group.getCheckedRadioButtonId();
                        break;
                    case R.id.btn_call:
						group.check(mLastCheckedId);
                        // If no tag 1 reply has arrived, or it held no numbers, the dialog opens
                        // with an empty list.
                        showContactus(callList);
                        break;
                }
            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener<String>() {
            @Override
            public void onSuccess(String obj, int tag) {
                // The list is cleared first so that repeated requests, such as those from message
                // events, replace the numbers instead of adding duplicates. Blank numbers are
                // skipped, so the list ends with 0, 1 or 2 entries.
                if (tag == 1) {
                    callList.clear();
                    ShopPhoneEntity entity = GsonUtils.gsonToObject(obj, ShopPhoneEntity.class);
                    if (entity.getResultState().equals("1")) {
                        if (TextUtils.isEmpty(entity.getData().getPhone1()) && TextUtils.isEmpty(entity.getData().getPhone2())) {
                                ToastUtils.showToast("未设置客服电话",1);
                        } else {
                            if (!TextUtils.isEmpty(entity.getData().getPhone1())){
                                callList.add(entity.getData().getPhone1());
                            }
                            if (!TextUtils.isEmpty(entity.getData().getPhone2())){
                                callList.add(entity.getData().getPhone2());
                            }
                        }
                    } else {
                        ToastUtils.showToast(entity.getMsg(), 1);
                    }
                }else if (tag == 2){
                    LogUtil.e("TAG","====隐私政策=="+obj);
                    SytemCodeEntity sytemCodeEntity = GsonUtils.gsonToObject(obj, SytemCodeEntity.class);
                    // Only the first entry's code value is shown. Empty data opens no dialog.
                    if ("1".equals(sytemCodeEntity.getResultState())) {
                        if (sytemCodeEntity.getData().size() > 0) {
                            showAgreement(sytemCodeEntity.getData().get(0).getCodeValue());
                        }
                    } else {
                        ToastUtils.showToast(sytemCodeEntity.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int tag) {
                // Either failure path shows the no-network text, whichever tag was requested.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * Hides every fragment this activity already holds. For a null field, it looks the fragment up
     * by tag in the manager, so that a fragment the manager re-added after the activity was
     * recreated is shown by showFragment instead of being added a second time under the same tag.
     */
    private void HideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        } else {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag1");
        }
        if (classifFragment != null) {
            transaction.hide(classifFragment);
        } else {
            classifFragment = (ClassifFragment) fragmentManager.findFragmentByTag("tag2");
        }
        if (shoppingCarFragment != null) {
            transaction.hide(shoppingCarFragment);
        } else {
            shoppingCarFragment = (ShoppingCarFragment2) fragmentManager.findFragmentByTag("tag3");
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        } else {
            personalFragment = (PersonalFragment) fragmentManager.findFragmentByTag("tag4");
        }
    }

    /**
     * Hides all the tabs, then either adds the chosen fragment under tag1 to tag4 the first time
     * or shows it again later, and commits everything in one transaction. An index outside 0 to 3
     * only hides.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HideFragment(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_content, homeFragment, "tag1");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (classifFragment == null) {
                    classifFragment = new ClassifFragment();
                    transaction.add(R.id.main_content, classifFragment, "tag2");
                } else {
                    transaction.show(classifFragment);
                }
                break;
            case 2:
                if (shoppingCarFragment == null) {
                    shoppingCarFragment = new ShoppingCarFragment2();
                    Bundle bundle = new Bundle();
                    // The cart fragment gets type "main" as an argument when it is created here.
                    bundle.putString("type","main");
                    shoppingCarFragment.setArguments(bundle);
                    transaction.add(R.id.main_content, shoppingCarFragment, "tag3");
                } else {
                    transaction.show(shoppingCarFragment);
                }
                break;
            case 3:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.main_content, personalFragment, "tag4");
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. For example, the first press at 5000 ms with firstTime
        // 0 gives a gap of 5000, which is over 1000, so the toast shows and firstTime becomes
        // 5000. A second press at 5600 gives a gap of 600, so the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 1000) { //如果两次按键时间间隔大于1秒，则不退出
                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = secondTime;//更新firstTime
                return true;
            } else { //两次按键小于1秒时，退出应用
                finish();
                overridePendingTransition(0, 0);
            }
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /***
     * 联系我们
     * */
    private void showContactus(final List<String> datas) {
        // Opens a bottom dialog that lists datas. Tapping an entry passes that number to
        // CallPhoneUtils, which shows its phone dialog, and cancel only closes this dialog.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_contact_us, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        ListView lv_list = (ListView) window.findViewById(R.id.lv_list);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        ContactAdapter contactAdapter = new ContactAdapter(MainActivity.this, datas, R.layout.item_contact_us);
        lv_list.setAdapter(contactAdapter);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CallPhoneUtils.getInstent(MainActivity.this).showDialogPhone(datas.get(position));
            }
        });
    }

    /*************适配器*****************/
    private class ContactAdapter extends CommonAdapter<String> {
        public ContactAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Writes each phone number string into the tv_tel view of its row.
         */
        @Override
        public void convert(ViewHolder holder, String o) {
            holder.setText(R.id.tv_tel, o);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked. The event is always passed on to super, so the touch is
        // still handled normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断触摸点是否在输入框范围外，是则关闭软键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // rectangle in window coordinates. For example, an EditText at (100,400) of size 500 by
        // 120 covers x from 100 to 600 and y from 400 to 520, so a touch at (300,700) returns
        // true. Because the comparisons are strict, a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // The token is null when nothing has focus, and then nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Shows the policy with JavaScript off. A wide viewport with overview mode fits the page to
     * the dialog, and zoom is off. The wrapped HTML is loaded with an empty base URL.
     */
    private void initWebView(WebView webView, String data) {
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The policy is server HTML, shown without JavaScript.
        webView.getSettings().setJavaScriptEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true); // 关键点
        settings.setLoadWithOverviewMode(true); // 关键点

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setBuiltInZoomControls(false);//不显示缩放按钮
        settings.setSupportZoom(false); //不支持缩放
                     webView.loadDataWithBaseURL("", getHtmlData(data), "text/html",
                        "UTF-8", "");

    }

    /**
     * 获取网页
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // Wraps an HTML fragment in a full page. The viewport meta tag and an image max-width of
        // 100% make pictures shrink to the view width.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body style=\"margin: 0; padding: 15\">";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }
    /**
     * Delivered on the main thread. It asks for the phone numbers again with the event's id, and
     * the tag 1 reply replaces callList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event!=null){

            model.getShopPhone(1, event.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
