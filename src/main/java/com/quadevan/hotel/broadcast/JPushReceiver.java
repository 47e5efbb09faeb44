/*
 * Reacts to broadcasts from the JPush SDK by action name. Registration, a shown notification, a
 * rich push callback and a connection change are only logged. A custom message and an opened
 * notification both start MessageMainActivity with OpenFlag set to 1, then clear the JPush
 * notifications. Any other action is logged as unhandled.
 */
package com.quadevan.hotel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.quadevan.hotel.activity.home.MessageMainActivity;

/**
 * 接收自定义消息的广播接受者，自定义广播要手动在AndroidManifest中注册
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch reads only the extra it logs, and it reads that extra from this bundle under
        // the SDK's literal key.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // A custom message opens the message screen at once, just as a tapped notification
            // does. FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
            // Activity.
            Intent i = new Intent(context, MessageMainActivity.class);
            Bundle b = new Bundle();
            b.putInt("OpenFlag", 1);
            i.putExtras(b);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            // Runs after the launch and removes every JPush notification, not only the one that
            // was tapped.
            JPushInterface.clearAllNotifications(context);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            Intent i = new Intent(context, MessageMainActivity.class);
            Bundle b = new Bundle();
            b.putInt("OpenFlag", 1);
            i.putExtras(b);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            JPushInterface.clearAllNotifications(context);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The value is false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    public class PushTypeEntity{
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
