package com.pelvolio.loksabha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone that the app runs on, under Robolectric, its host here. It starts the
 * backend stand-in on localhost (unless the setting ServerApi.ROOT_URL_SETTING already names a
 * backend), installs the app on a phone with a serial and an IMEI, runs MainActivity, hands the
 * services, alarms and broadcasts that the app starts to their components, prints the rows that
 * the list shows and saves a PNG of the screen to target/loksabha.png.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** IntentService's worker thread, and AsyncTask's. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    @Test
    public void launch() throws Exception {
        BackendStub backend = null;
        if (System.getProperty(ServerApi.ROOT_URL_SETTING) == null) {
            backend = new BackendStub(0);
            System.setProperty(ServerApi.ROOT_URL_SETTING, backend.getRootUrl());
        }
        install("LS0A1B2C3D4", "356938035643809");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(texts(list.getAdapter().getView(i, null, list)));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream png = new FileOutputStream("target/loksabha.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.println("Saved target/loksabha.png");
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Installs the app on a phone with this serial and IMEI (a tablet where imei is null): grants
     * the manifest's permissions, as an install does for the app's target, and lets alarms fire
     * when the clock passes them.
     */
    static void install(String serial, String imei) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId(imei);
        shadowOf(telephony).setPhoneType(imei == null ? TelephonyManager.PHONE_TYPE_NONE
                : TelephonyManager.PHONE_TYPE_GSM);
        ShadowPausedAsyncTask.overrideExecutor(WORKER);
        ShadowAlarmManager.setAutoSchedule(true);
    }

    /**
     * Runs what the app started until nothing is left: background tasks, the main thread's
     * messages, and each started service on the worker thread, as an IntentService does.
     */
    static void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            WORKER.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            final Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                return;
            }
            final ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, intent)
                    .create();
            WORKER.submit(() -> service.get().onHandleIntent(intent)).get();
            service.destroy();
        }
    }

    /** The texts of a row's views, as " | " joins them. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return texts.toString();
    }
}
