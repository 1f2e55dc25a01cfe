/*
 * Runs the app's sync against the BackendStub held in mBackend and checks what ends up in the
 * preferences, the cache, the shown ratings, the notifications and the alarms. The helpers call
 * the server through the same ServerApi clients the app uses, either to play a second device or to
 * read back what was uploaded. passTime moves time on: it first winds the saved last-refresh time
 * back, then runs the main looper forward, so the hourly limit and the alarms both see the same
 * gap. Ratings travel to the server out of 10, while the app saves and shows them out of 5; the
 * worked numbers in the tests follow this.
 */
package com.pelvolio.loksabha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model.DeviceRegistrationInfo;
import com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The sync with the backend stand-in, as SyncService and MPInfoCache run it. */
public class SyncTest extends AppTestBase {
    /**
     * The server replies with the device's id. The same IMEI gives the same id again, which lets a
     * test play an earlier install of this phone.
     */
    static String register(String imei) throws IOException {
        return ServerApi.getDeviceRegistrationInfoApi()
                .insertDeviceRegistrationInfo(new DeviceRegistrationInfo().setImei(imei)).execute().getId();
    }

    static void rate(String deviceId, String member, int rating) throws IOException {
        // mps and ratings are parallel lists, with one entry each here; the rating is out of 10.
        ServerApi.getUserMPRatingApi().insertUserRatings(deviceId).setMps(Arrays.asList(member))
                .setRatings(Arrays.asList(rating)).execute();
    }

    static MPInfoCache cache() {
        return MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null);
    }

    static String shownRating(MainActivity activity, String displayName) {
        // Reads the texts of the member's row. The row index comes from shownNames, so the name
        // must be on screen, or indexOf gives -1.
        return Launcher.texts(((ListView) activity.findViewById(R.id.listView)).getAdapter()
                .getView(shownNames(activity).indexOf(displayName), null, null));
    }

    /** Moves the device's clocks on: alarms that come due fire, and the last refresh lies further back. */
    static void passTime(Duration duration) throws Exception {
        // The stored time is wound back before the looper idles, so anything that runs when alarms
        // fire already sees the longer gap. A missing value is read as 0 and simply goes negative.
        prefs().edit().putLong(Constants.PREF_LAST_REFRESH,
                prefs().getLong(Constants.PREF_LAST_REFRESH, 0) - duration.toMillis()).apply();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        Launcher.settle();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void firstRegistrationPullsThePhonesDataAndTheMeansAndNotifies() throws Exception {
        // The server knows this phone from an earlier install.
        String deviceId = register(IMEI);
        // These server-side prefs are what the launch is expected to copy into the phone's
        // preferences.
        ServerApi.getUserPrefsApi().insertUserPrefs(new UserPrefs().setDeviceId(deviceId).setParty("Shiv Sena")
                .setLeader("Arjun Menon").setState("Kerala").setAge(40).setGender(2)).execute();
        rate(deviceId, "4002-Reddy,Lakshmi", 8);
        // A member that this phone's list lacks comes first in both pulls, and is skipped.
        rate(deviceId, "4000-Kumar,Ravi", 6);
        // A second device rates Menon 6 out of 10, which this phone should show as 3.0 out of 5
        // with one rating.
        rate(register("490154203237518"), "4003-Menon,Arjun", 6);

        MainActivity activity = launch();

        // The launch registers with the same IMEI, so it gets back the earlier id rather than a
        // new one.
        assertEquals(deviceId, prefs().getString(Constants.PREF_DEVICE_ID, null));
        assertEquals("Shiv Sena", prefs().getString(Constants.PREF_FAV_PARTY, null));
        assertEquals(40, prefs().getInt(Constants.PREF_AGE, 0));
        // This phone's own rating of Reddy comes back as yourRating and keeps the server's value,
        // 8.
        assertEquals(8, cache().getMember("4002-Reddy,Lakshmi").getInt(MPJson.JSON_TAG_UR_RATING));
        assertTrue(shownRating(activity, "Arjun Menon").endsWith("Rating 3.0/5 (1)"));
        // The first registration posts a notification, and tapping it reopens MainActivity.
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("MP Ratings updated!", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The next refresh alarm lies AUTO_REFRESH_INTERVAL ahead, with one second of slack for
        // the time the launch took.
        assertEquals(Constants.AUTO_REFRESH_INTERVAL, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 1000);
    }

    @Test
    public void theAlarmUploadsQueuedRatingsAndChangedPrefsAndTheListShowsTheMeanOfBothDevices() throws Exception {
        MainActivity activity = launch();
        String deviceId = prefs().getString(Constants.PREF_DEVICE_ID, null);
        // Another device rates Sharma 4 out of 10 on the server. This phone then saves 4.0 out of
        // 5 locally, which queues the rating in ratings.xml.
        rate(register("490154203237518"), SHARMA, 4);
        cache().saveRating(SHARMA, 4.0f);
        // The flag is set together with the pref so that the sync has a changed pref to upload;
        // the sync clears it afterwards.
        prefs().edit().putString(Constants.PREF_FAV_PARTY, "Apna Dal")
                .putBoolean(Constants.PREF_USER_PREFS_CHANGED, true).apply();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ratings.xml", 0).getAll().isEmpty());

        // The rating's alarm an hour on reaches AlarmReceiver, which starts the sync.
        passTime(Duration.ofMinutes(61));

        // After the sync the queue is empty, the flag is false and the server holds the new party.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ratings.xml", 0).getAll().isEmpty());
        assertFalse(prefs().getBoolean(Constants.PREF_USER_PREFS_CHANGED, true));
        assertEquals("Apna Dal", ServerApi.getUserPrefsApi().getUserPrefs(deviceId).execute().getParty());
        // The two ratings out of 10, the other device's 4 and this phone's 8, average 6, which
        // shows as 3.0 out of 5 with a count of 2.
        assertTrue(shownRating(activity, "Anil Sharma").endsWith("Rating 3.0/5 (2)"));
    }

    @Test
    public void aSwipeSyncsWithoutANotificationAtMostOnceAnHour() throws Exception {
        MainActivity activity = launch();
        // This clears the launch's notification, so the count checked at the end covers only the
        // swipes.
        notifications().cancelAll();
        rate(register("490154203237518"), SHARMA, 10);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so the test
        // reads it by reflection.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");

        // The indicator is turned on by hand, as a swipe would do, so the test can check that the
        // refresh turns it off again.
        swipe.setRefreshing(true);
        listener.onRefresh();
        Launcher.settle();
        assertFalse(swipe.isRefreshing());
        // Right after launch the hour since the last refresh has not passed, so this refresh pulls
        // nothing and Sharma still shows no ratings; the indicator is cleared all the same.
        assertTrue(shownRating(activity, "Anil Sharma").endsWith("Rating 0.0/5 (0)"));

        passTime(Duration.ofMinutes(61));
        swipe.setRefreshing(true);
        listener.onRefresh();
        Launcher.settle();
        assertFalse(swipe.isRefreshing());
        // Once the hour has passed the pull runs: the other device's 10 out of 10 shows as 5.0 out
        // of 5 with one rating. A swipe posts no notification.
        assertTrue(shownRating(activity, "Anil Sharma").endsWith("Rating 5.0/5 (1)"));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void withTheServerDownRegistrationIsRetriedByTheAlarmAndQueuedRatingsKept() throws Exception {
        // With the server stopped during launch, registration fails and no device id is stored.
        mBackend.stop();
        launch();
        assertNull(prefs().getString(Constants.PREF_DEVICE_ID, null));
        // The rating is queued even though the device has no id yet.
        cache().saveRating(SHARMA, 3.5f);

        // A new server on a free port has a new URL, so the setting must point at it before time
        // is moved on.
        mBackend = new BackendStub(0);
        System.setProperty(ServerApi.ROOT_URL_SETTING, mBackend.getRootUrl());
        passTime(Duration.ofMinutes(61));

        String deviceId = prefs().getString(Constants.PREF_DEVICE_ID, null);
        // The retried registration is followed by the queued upload: 3.5 out of 5 arrives as 7 out
        // of 10, the only rating this device has made.
        assertEquals(7, ServerApi.getUserMPRatingApi().list(deviceId, 0, 10).execute().getItems().get(0)
                .getRating().intValue());
    }

    @Test
    public void aDeviceThatFailsTheCheckIsRememberedAndNeverRegisters() throws Exception {
        // The serial "unknown" fails the device check during launch, and the result is saved as
        // false.
        Launcher.install("unknown", IMEI);
        launch();
        assertFalse(prefs().getBoolean(Constants.PREF_SUPPORTED_DEVICE, true));
        // Rating from the detail screen is refused with a toast; the cached count reads 1 and
        // nothing is queued.
        RatingBar bar = (RatingBar) DetailTest.detail(MPDetailActivity.EXTRA_MEMBER_TAG, SHARMA).get()
                .findViewById(R.id.your_rating);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5f, true);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cache().getMember(SHARMA).getInt(MPJson.JSON_TAG_NUM_RATINGS));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ratings.xml", 0).getAll().isEmpty());

        // A later start with a good serial still remembers the verdict.
        ReflectionHelpers.setStaticField(MPInfoCache.class, "sInstance", null);
        // sInstance was cleared just before, so this launch builds a new MPInfoCache instead of
        // reusing the first one.
        Launcher.install("LS0A1B2C3D4", IMEI);
        launch();
        assertNull(prefs().getString(Constants.PREF_DEVICE_ID, null));
        // BackendStub hands out ids from device-1 upward, in the order devices first register, so
        // another device getting device-1 shows that this phone never registered.
        assertEquals("device-1", register("490154203237518"));
    }

    @Test
    public void anEmptyIdFromTheServerMarksTheDeviceUnsupported() throws Exception {
        // A tablet with neither an IMEI nor an Android id: the server can't tell it apart.
        Launcher.install("LS0A1B2C3D4", null);
        Application app = RuntimeEnvironment.getApplication();
        // With ANDROID_ID also null, the registration carries neither identity, and the server
        // answers with an empty id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        launch();
        // The empty id is not stored, and the device is marked as unsupported.
        assertFalse(prefs().getBoolean(Constants.PREF_SUPPORTED_DEVICE, true));
        assertNull(prefs().getString(Constants.PREF_DEVICE_ID, null));
    }
}
