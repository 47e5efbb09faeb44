// Stand-in for the Alipay billing service (its SDK can't be had): every payment answers "cancelled", never paid.
package com.common.myapplibrary.payment.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private static final Alipay INSTANCE = new Alipay();

    public static Alipay getInstance(Context context) {
        return INSTANCE;
    }

    /** Takes no payment: posts cb.onCancel() to the main thread. */
    public void doPay(String orderInfo, final AlipayResultCallBack cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onCancel();
            }
        });
    }
}
