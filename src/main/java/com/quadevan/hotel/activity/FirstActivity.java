/*
 * Shows a one-time consent screen. A stored "isFirst" flag in the "myapp" preferences decides
 * whether the user goes straight to LogoActivity or sees the terms text, which has two tappable
 * links and Agree/Cancel buttons. Agreeing requires the checkbox and clears the flag before moving
 * on, so later launches skip the screen. Cancelling only closes it and leaves the flag as it was.
 * The view fields are filled by the companion ButterKnife binding class.
 */
package com.quadevan.hotel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.ProtocolActivity;
import com.quadevan.hotel.activity.splash.LogoActivity;

public class FirstActivity extends BaseActivity {
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.cb_xieyi)
    CheckBox cb_xieyi;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_first;
    }

    @Override
    protected void initView() {
        setImmerseLayout(true);
        SharedPreferences sp=getSharedPreferences("myapp", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install or cleared app data lands on the consent
        // screen; only the Agree handler ever writes false.
        boolean isFrist=sp.getBoolean("isFirst",true);
        if(!isFrist){
            startActivity(new Intent(FirstActivity.this,LogoActivity.class));
            // finish removes this screen from the back stack, so pressing Back in LogoActivity
            // does not return here.
            finish();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        showDialog();
    }


    /**
     * Wires both buttons and builds tvInfo by appending plain text and two clickable spans in
     * sequence, so the links sit inline between the sentences.
     */
    private void showDialog(){
        final SharedPreferences sp=getSharedPreferences("myapp", MODE_PRIVATE);
        final SharedPreferences.Editor editor=sp.edit();



        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box shows a toast and returns without touching preferences, so the
                // screen stays open.
                if(!cb_xieyi.isChecked()){
                    ToastUtils.showToast("请阅读所有内容，并同意上述内容",100);
                    return;
                }
                editor.putBoolean("isFirst",false);
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                editor.commit();
                startActivity(new Intent(FirstActivity.this,LogoActivity.class));
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves isFirst unset, so the consent screen appears again on the next
                // launch.
                finish();
            }
        });
        tvInfo.setText("尊敬的客户,为了向您提供优质的服务及保障您的信息安全,在使用我们的产品前,请您务必审慎阅读、充分理解");

        /**
         * 设置部分文字点击事件
         */
        SpannableString clickableSpanEnd = new SpannableString("《用户协议》");
        // Tapping the first link opens ProtocolActivity with a pageType extra; clearing the
        // highlight colour stops the tapped text from staying tinted.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tvInfo.setHighlightColor(Color.TRANSPARENT);
                Bundle bundle=new Bundle();
                bundle.putString("pageType","服务协议");
                mystartActivity(ProtocolActivity.class,bundle);

            }
            // Overriding the draw state drops the default link underline and paints the link red
            // instead of the usual link colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉文字下划线
                ds.setColor(getResources().getColor(R.color.red)); //设置文字颜色
            }
        };
        // The span covers the whole string, 0 to its length of 6, and EXCLUSIVE_EXCLUSIVE keeps
        // text appended afterwards from taking on the span.
        clickableSpanEnd.setSpan(clickableSpan1, 0, clickableSpanEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.append(clickableSpanEnd);
        tvInfo.append(new SpannableString(" 和 "));


        SpannableString clickableSpanEnd2 = new SpannableString("《隐私政策》");
        // The second link goes to a different activity, WebInfoActivity, and passes a title and
        // codeKey instead of pageType.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tvInfo.setHighlightColor(Color.TRANSPARENT);
                Bundle bundle=new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("codeKey","privacyContent");
                mystartActivity(WebInfoActivity.class,bundle);

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉文字下划线
                ds.setColor(getResources().getColor(R.color.red)); //设置文字颜色
            }
        };
        clickableSpanEnd2.setSpan(clickableSpan2, 0, clickableSpanEnd2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.append(clickableSpanEnd2);
        tvInfo.append("各条款。我们会按照上述协议及政策收集、使用和共享您的个人信息。\n" +
                "1、设备信息权限:开启后，将您的设备信息的账号相关联，为您提供账号相关的安全服务，会读取您手机设备标识(IMEl、IMSI)及MAC地址和手机号码，包括管理您账号的登录设备;极光对已收集的数据进行去标识化和聚合性的处理后，构建极光数据库，用以提供数据服务。\n" +
                "2、存储权限:开启后，将用于保存包括不限于产品图片、产品点评时，上传的图片;\n" +
                "3、其他权限:使用过程中可能需要调用相机、通讯录和定位等权限。\n" +
                "4、您的账号开通、变更、注销均由企业内部管理员进行管理。如果您希望更改或注销本应用账户，可以联系本企业的客服进行操作；我们决定响应您的注销账户的请求或者删除信息的请求，当您从我们的服务中删除信息后，我们会尽快从备份系统中删除相应的信息。为保障您的个人信息安全，在您访问、修改和删除相关信息、注销个人账户时，我们可能会要求您可能需要提供书面请求，或以其他方式验证您自己的身份，然后再处理您的请求。当您从我们的服务中删除信息后，我们会在15个工作日内从备份系统中删除相应的信息。\n" +
                "本应用退出后，需要连接网络、获取位置信息、手机设备标识，用于消息推送。如果您不同意获取上述权限，将无法享有对应权限的相应服务。\n" +
                "   如您同意,请点击“同意并继续”开始接受我们的服务。");
        //设置部分文字点击事件
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set above is what routes taps to the ClickableSpans; without it
        // the links would draw but ignore taps. Long clicks are turned off for the text view.
        tvInfo.setLongClickable(false);
    }

}
