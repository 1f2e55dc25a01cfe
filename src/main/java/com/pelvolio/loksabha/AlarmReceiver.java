package com.pelvolio.loksabha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that MPInfoCache.setAlarm sets and starts the refresh, which retries a failed
 * registration, uploads queued ratings and pulls the members' ratings.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.print("alarm received");
        SyncService.refresh(context);
    }
}
