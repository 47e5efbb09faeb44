package com.common.myapplibrary.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.common.myapplibrary.update.update_app.utils.AppUpdateUtils;
import com.common.myapplibrary.utils.ToastUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App update check: GETs the update info {"data":{"versionCode","versionName","content","apkUrl"}} and, when its
 * versionCode is above the app's own, offers the new version in a dialog whose button hands apkUrl to the system.
 * Nothing is shown when the app is up to date, the reply can't be read or url is not a URL (e.g. "").
 */
public class UpdataAPP {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void updataApp(final Activity activity, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                    if (data.getInt("versionCode") <= AppUpdateUtils.getVersionCode(activity)) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            offer(activity, data.optString("versionName"), data.optString("content"), data.optString("apkUrl"));
                        }
                    });
                } catch (Exception e) {
                    // no usable update info: nothing to offer
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void offer(final Activity activity, String versionName, String content, final String apkUrl) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + versionName)
                .setMessage(content)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast("无法打开下载地址", 0);
                        }
                    }
                })
                .show();
    }
}
