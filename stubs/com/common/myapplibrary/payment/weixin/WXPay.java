// Stand-in for the WeChat Pay billing service (its SDK can't be had): every payment answers "cancelled", never paid.
package com.common.myapplibrary.payment.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static final WXPay INSTANCE = new WXPay();

    public static WXPay getInstance(Context context, String appId) {
        return INSTANCE;
    }

    /** Takes no payment: posts cb.onCancel() to the main thread. */
    public void doPay(String payParamsJson, final WXPayResultCallBack cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onCancel();
            }
        });
    }
}
