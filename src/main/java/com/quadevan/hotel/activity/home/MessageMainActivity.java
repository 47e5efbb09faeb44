/*
 * Hub screen that opens system messages, platform notices or the customer-service chat. It shows
 * an unread dot beside each of the first two when the count passed in the intent is above zero.
 * All clicks arrive through myClick, which the view binding wires up, so addListener has nothing
 * to do.
 */
package com.quadevan.hotel.activity.home;

import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.quadevan.easyjet.R;

public class MessageMainActivity extends BaseActivity {
    BaseTitleBar baseTitle;
    TextView btnSysMsg;
    TextView btnPlatformNotice;
    View xitong_read;
    View gonggao_read;
    private int messageNum;
    private int noticeNum;

    @Override
    protected void initView() {
        // A missing extra reads as 0, which hides the matching dot.
        messageNum = getIntent().getIntExtra("messageNum", 0);
        noticeNum = getIntent().getIntExtra("noticeNum", 0);
        if (messageNum > 0) {
            xitong_read.setVisibility(View.VISIBLE);
        } else {
            xitong_read.setVisibility(View.GONE);
        }
        if (noticeNum > 0) {
            gonggao_read.setVisibility(View.VISIBLE);
        } else {
            gonggao_read.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title,false);
    }

    @Override
    protected void addListener() {

    }

    public void myClick(View v) {
        // The click is handled only when isFastDoubleClick returns true; in every other case it is
        // ignored.
        if (!FastDoubleClick.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_sys_msg:
                // The dot is hidden before the next screen opens, so it stays off when the user
                // comes back, while messageNum and noticeNum stay unchanged.
                xitong_read.setVisibility(View.GONE);
                mystartActivity(SystemMessageActivity.class);

                break;
            case R.id.btn_platform_notice:
                gonggao_read.setVisibility(View.GONE);
                mystartActivity(PlatformMessageActivity.class);
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_service:
                Unicorn.openServiceActivity(this, "示例客服", // 客服窗口标题
                        new ConsultSource("", "", "") // 此对象为咨询来源页相关，参数都传入空字符串
                );
                break;
        }
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_messagemain;
    }
}
