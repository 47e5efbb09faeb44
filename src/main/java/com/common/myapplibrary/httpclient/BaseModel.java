package com.common.myapplibrary.httpclient;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.myapplibrary.LoadingDialog;
import com.common.myapplibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's models: asynchronous GET/POST (form body) with OkHttp. Every request carries the login
 * token (header "token", from SharedPreferencesUtils "u_token") when one is stored. Replies are delivered by
 * posting onResponse / onFailure / onNotnet to the main thread; a reply with resultState "-1" (login no longer
 * valid) instead sends the broadcast com.quadevan.exit to the app's own package and only stops the loading dialog.
 */
public abstract class BaseModel {

    /** What a model reports to its screen. */
    public interface BackDataLisener<T> {
        void onSuccess(T data, int requestCode);

        void onError(Exception e, int requestCode);

        void onNet();
    }

    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The token a "-1" reply was last broadcast for, so that one expired login opens one offline screen. */
    private static String rejectedToken;

    protected BackDataLisener lisener;
    private final Context context;
    private LoadingDialog loading;

    public BaseModel(Context context) {
        this.context = context;
    }

    public void setBackDataLisener(BackDataLisener lisener) {
        this.lisener = lisener;
    }

    protected abstract void onResponse(int code, String response);

    protected abstract void onFailure(int code, Exception ex);

    protected abstract void onNotnet();

    protected void excutGet(int code, String url, HashMap<String, String> params) {
        excutGet(code, url, params, null);
    }

    /** GET url?params (null values left out) with extra headers (may be null). */
    protected void excutGet(int code, String url, HashMap<String, String> params, HashMap<String, String> headers) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(code, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder b = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        send(code, new Request.Builder().url(b.build()), headers);
    }

    protected void excutPost(int code, String url, HashMap<String, String> params) {
        excutPost(code, url, params, null);
    }

    /** POST params as a form body (null values left out) with extra headers (may be null). */
    protected void excutPost(int code, String url, HashMap<String, String> params, HashMap<String, String> headers) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(code, new IOException("bad url: " + url));
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
        send(code, new Request.Builder().url(httpUrl).post(body.build()), headers);
    }

    private void send(final int code, Request.Builder rb, HashMap<String, String> headers) {
        if (!isConnected()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onNotnet();
                }
            });
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
        }
        final String token = withToken(rb);
        CLIENT.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(code, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String body = response.body().string();
                    if (checkLogin(context, body, token)) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading();
                            }
                        });
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseModel.this.onResponse(code, body);
                        }
                    });
                } catch (IOException e) {
                    fail(code, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final int code, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailure(code, e);
            }
        });
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Adds the stored login token as header "token"; returns it ("" when none). */
    static String withToken(Request.Builder rb) {
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        if (!TextUtils.isEmpty(token)) {
            rb.header("token", token);
        }
        return token == null ? "" : token;
    }

    /** True when body says resultState "-1"; then sends com.quadevan.exit once per rejected token. */
    static boolean checkLogin(Context context, String body, String token) {
        String state;
        try {
            state = new JSONObject(body).optString("resultState");
        } catch (Exception e) {
            return false;
        }
        synchronized (BaseModel.class) {
            if (!"-1".equals(state)) {
                return false;
            }
            if (token.equals(rejectedToken)) {
                return true;
            }
            rejectedToken = token;
        }
        context.sendBroadcast(new Intent("com.quadevan.exit").setPackage(context.getPackageName()));
        return true;
    }

    /** Shows the loading dialog on the model's activity; cancelable: whether the back key may close it. */
    protected void startLoading(boolean cancelable) {
        if (loading == null) {
            loading = new LoadingDialog(context);
        }
        loading.show(cancelable);
    }

    protected void stopLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
