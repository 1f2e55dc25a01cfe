/*
 * Runs MPInfoCache work (automatic refresh, manual refresh, preference sync and save) off the main
 * thread, chosen by the intent's action. Static helpers build an explicit intent for this service
 * with the matching action and start it; IntentService queues these and handles them one at a time
 * on its worker thread, so requests sent here run one after another.
 */
package com.pelvolio.loksabha;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class SyncService extends IntentService {
    private static final String LOG_TAG = "SyncService";
    private static final String ACTION_SYNC_PREFS = "ACTION_SYNC_PREFS";
    private static final String ACTION_REFRESH = "ACTION_REFRESH";
    private static final String ACTION_SAVE = "ACTION_SAVE";

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            // Fetched with no change listener, since this service only triggers cache work.
            final MPInfoCache cache = MPInfoCache.getInstance(this, null);
            String action = intent.getAction();
            // No action means a refresh with false, ACTION_REFRESH means a refresh with true, and
            // any other action is ignored.
            if (TextUtils.isEmpty(action)) {
                Utils.print("refreshing");
                cache.refresh(false);
            } else {
                if (action.equals(ACTION_SYNC_PREFS)) {
                    Utils.print("syncing Preferences");
                    cache.syncPrefs();
                } else {
                    if (action.equals(ACTION_REFRESH)) {
                        Utils.print("manual refresh");
                        cache.refresh(true);
                    } else {
                        if (action.equals(ACTION_SAVE)) {
                            Utils.print("saving...");
                            cache.save();
                        }
                    }
                }
            }
        }
    }

    public static void syncPrefs(Context context) {
        Intent intent = new Intent(context, SyncService.class)
                .setAction(ACTION_SYNC_PREFS);
        context.startService(intent);
    }

    public static void manualRefresh(Context context) {
        Intent intent = new Intent(context, SyncService.class)
                .setAction(ACTION_REFRESH);
        context.startService(intent);
    }

    /**
     * Leaves the action unset, which onHandleIntent maps to refresh(false).
     */
    public static void refresh(Context context) {
        Intent intent = new Intent(context, SyncService.class);
        context.startService(intent);
    }

    public static void save(Context context) {
        Intent intent = new Intent(context, SyncService.class)
                .setAction(ACTION_SAVE);
        context.startService(intent);
    }
}
