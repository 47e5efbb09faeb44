/*
 * Opens OfflineActivity in a new task for any broadcast it gets. It never checks the action or the
 * extras, so INTENT_ACTION only counts where the broadcast is registered or sent.
 */
package com.quadevan.hotel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadevan.hotel.activity.login.OfflineActivity;

public class LogOutReceiver extends BroadcastReceiver {
    public static final String INTENT_ACTION = "com.quadevan.exit";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, OfflineActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
