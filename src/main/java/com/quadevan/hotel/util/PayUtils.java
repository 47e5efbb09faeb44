package com.quadevan.hotel.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;

public class PayUtils {
    /*** 是否安装指定App * @return 是否安装状态*/
    public static boolean checkApkExist(Context context, String packagename) {
        // A null or empty package name reports false without querying PackageManager.
        if (packagename != null && !"".equals(packagename)) {
            try {
                // Only used as a lookup: NameNotFoundException means the package is not installed
                // or not visible to this app, and the returned info is ignored.
                context.getPackageManager().getApplicationInfo(packagename, 0);

                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * URLcode is joined verbatim between the prefix and suffix below; nothing here encodes it, so
     * it must already be in the form the qrcode parameter expects.
     */
    private static void donateAlipay(Context context, String URLcode) {
        /*
         * 固定格式
         * scheme://android.app/page?t=token&s=source
         * 即
         * alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=[二维码链接]
         */
        String ALIPAY_PREFIX = "intent://platformapi/startapp?saId=10000007&" +
                "clientVersion=3.7.0.0718&qrcode=";
        // The suffix ends in an Intent fragment naming the alipayqr scheme and the Alipay package,
        // which parseUri turns into the intent's target.
        String ALIPAY_SUFIX = "%3Dweb-other&_t=1472443966571#Intent;" +
                "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
        LogUtil.v("TAG--", "URLcode=" + URLcode);
        try {
            String intentFullUrl = ALIPAY_PREFIX + URLcode + ALIPAY_SUFIX;
            // URI_INTENT_SCHEME reads the "#Intent;...;end" part into the target scheme and
            // package. A parse or launch failure is printed and shown in a toast.
            Intent intent = Intent.parseUri(intentFullUrl, Intent.URI_INTENT_SCHEME);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("打开支付宝失败", 100);
        }
    }

    public static void showAliPayDialog(final Context context, final String qcode) {
        // The title, cancel and OK views are looked up inside the dialog returned by
        // BaseDialog.creatDialog, and the same layout is used by showWxPayDialog.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        final TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("确认跳转到支付宝转账？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PayUtils.checkApkExist(context, "com.eg.android.AlipayGphone")) {
                    ToastUtils.showToast("当前暂未安装支付宝", 100);
                    // Returning before dismiss keeps the dialog on screen after the toast.
                    return;
                }
                // qcode is passed through unchanged as the URLcode of donateAlipay.
                PayUtils.donateAlipay(context, qcode);
                dialog.dismiss();
            }
        });
    }


    public static void donateWx(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast("打开微信失败", 100);
        }
    }


    public static void showWxPayDialog(final Context context) {
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        final TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("确认跳转到微信？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same install gate as the Alipay dialog, checked against the WeChat package.
                if (!PayUtils.checkApkExist(context, "com.tencent.mm")) {
                    ToastUtils.showToast("当前暂未安装微信", 100);
                    return;
                }
                PayUtils.donateWx(context);
                dialog.dismiss();
            }
        });
    }
}
