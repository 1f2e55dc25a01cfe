/*
 * Tests the member detail screen, loading failures, the rating flow and the settings round trip
 * against the backend that AppTestBase starts. Helpers build MPDetailActivity with one extra and
 * read a view's text. The tests drive activities through Robolectric controllers and check toasts,
 * started intents, shared preferences, scheduled alarms and what the backend returns.
 */
package com.pelvolio.loksabha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The member's detail, rating a member, and the settings. */
public class DetailTest extends AppTestBase {
    /**
     * Builds the detail screen with one extra, either a member tag or a member's JSON, and runs it
     * through setup.
     */
    static ActivityController<MPDetailActivity> detail(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MPDetailActivity.class).putExtra(extra, value);
        return Robolectric.buildActivity(MPDetailActivity.class, intent).setup();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheContactsAndOpensTheMapTheBiographyAndTheSettings() throws Exception {
        // The list is launched first so the cache holds the members that the detail screen looks
        // up by tag.
        launch();
        MPDetailActivity activity = detail(MPDetailActivity.EXTRA_MEMBER_TAG, SHARMA).get();
        assertEquals("Anil Sharma", text(activity, R.id.name));
        assertEquals("(0542) 2501234 (011) 23014411, 9415000001", text(activity, R.id.phone_numbers));
        assertEquals("anil.sharma@example.in", text(activity, R.id.emails));
        assertEquals("31, Ashoka Road, New Delhi - 110001", text(activity, R.id.delhi_address));

        activity.findViewById(R.id.perm_address).performClick();
        // The permanent address is sent to a geo URI with the address percent-encoded in the q
        // parameter.
        assertEquals("geo:0,0?q=12%2C%20Lanka%20Road%2C%20Varanasi%20-%20221005",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.findViewById(R.id.biography).performClick();
        Intent bio = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bio.getAction());
        assertEquals("https://loksabha.example.in/Members/MemberBioprofile.aspx?mpsno=4001", bio.getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberThatCantBeLoadedIsSaidAndTheScreenCloses() throws Exception {
        launch();
        // A tag that no member has closes the screen and shows the "Could not load member" toast.
        assertTrue(detail(MPDetailActivity.EXTRA_MEMBER_TAG, "1-Nobody,Here").get().isFinishing());
        assertEquals("Could not load member", ShadowToast.getTextOfLatestToast());
        // Truncated JSON also closes the screen; the toast carries the JSON parser's message.
        assertTrue(detail(MPDetailActivity.EXTRA_MEMBER_JSON, "{\"name\":").get().isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("End of input"));

        JSONObject member = MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null).getMember(SHARMA);
        // A member passed whole as JSON is shown without a lookup by tag.
        MPDetailActivity activity = detail(MPDetailActivity.EXTRA_MEMBER_JSON, member.toString()).get();
        assertEquals("anil.sharma@example.in", text(activity, R.id.emails));
    }

    @Test
    public void aRatingChangesTheMeanOnDetailAndListIsQueuedAndSurvivesARestart() throws Exception {
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
        Launcher.settle();
        // The list is stopped while the detail screen is in front, as it would be on a phone.
        list.pause().stop();
        ActivityController<MPDetailActivity> detail = detail(MPDetailActivity.EXTRA_MEMBER_TAG, SHARMA);
        RatingBar bar = (RatingBar) detail.get().findViewById(R.id.your_rating);
        // The listener is called directly with fromUser true, as a touch on the bar would.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4.5f, true);

        // No one had rated this member, so the single rating of 4.5 stars becomes the mean, shown
        // as 4.5 out of 5 from 1 rating.
        assertTrue(text(detail.get(), R.id.rating).endsWith("4.5/5 (1)"));
        assertEquals("(4.5/5.0)", text(detail.get(), R.id.your_rating_value));
        // Ratings are stored out of 10: 4.5 stars is kept as 9 under the member's tag.
        assertEquals(9, RuntimeEnvironment.getApplication().getSharedPreferences("ratings.xml", 0).getInt(SHARMA, 0));
        // The retry alarm must be due about Constants.RETRY_INTERVAL from now; the 1000 is the
        // allowed gap in milliseconds.
        assertEquals(Constants.RETRY_INTERVAL, SyncTest.alarms().peekNextScheduledAlarm().getTriggerAtMs()
                - SystemClock.elapsedRealtime(), 1000);
        detail.pause().stop().destroy();
        // onResume re-runs showMembers, so the list shows the new mean without a fresh data
        // callback.
        list.restart().resume();
        assertTrue(SyncTest.shownRating(list.get(), "Anil Sharma").endsWith("4.5/5 (1)"));
        Launcher.settle();

        // A new start of the app reads the saved file.
        ReflectionHelpers.setStaticField(MPInfoCache.class, "sInstance", null);
        // launch builds the list screen again, this time on the newly built cache.
        launch();
        JSONObject member = MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null).getMember(SHARMA);
        // After the reload the member keeps the device's own rating of 9 and the count of 1.
        assertEquals(9, member.getInt(MPJson.JSON_TAG_UR_RATING));
        assertEquals(1, member.getInt(MPJson.JSON_TAG_NUM_RATINGS));
    }

    @Test
    public void aFirstRatingAddsAVoteAndAChangedOneReplacesIt() throws Exception {
        launch();
        MPInfoCache cache = MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null);
        // Example: a mean of 6.0 from 3 ratings sums to 18; adding 4.5 stars, stored as 9, gives
        // 27 over 4, so 6.75.
        JSONObject member = cache.getMember(SHARMA).put("rating", 6.0).put("numRatings", 3);
        cache.saveRating(SHARMA, 4.5f);
        assertEquals(6.75, member.getDouble("rating"), 0.001);
        assertEquals(4, member.getInt("numRatings"));
        // A changed rating replaces the earlier one: 27 minus 9 plus 5 (2.5 stars) is 23, and 23
        // over 4 is 5.75, with the count staying at 4.
        cache.saveRating(SHARMA, 2.5f);
        assertEquals(5.75, member.getDouble("rating"), 0.001);
        assertEquals(4, member.getInt("numRatings"));
    }

    @Test
    public void settingsAreKeptOnLeavingAndUploaded() throws Exception {
        launch();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Positions in each spinner's entries; the later asserts show which values these positions
        // hold.
        spinner(settings.get(), R.id.party).setSelection(8);
        spinner(settings.get(), R.id.state).setSelection(17);
        spinner(settings.get(), R.id.age).setSelection(23);
        spinner(settings.get(), R.id.gender).setSelection(2);
        AutoCompleteTextView mpName = (AutoCompleteTextView) settings.get().findViewById(R.id.mpname);
        // The favourite MP completes member names.
        int position = ((ArrayAdapter<String>) mpName.getAdapter()).getPosition("Anil Sharma");
        assertTrue(position > 0);
        mpName.setText("Anil Sharma");
        // The click listener is called directly, since setting the text alone does not pick a
        // suggestion.
        mpName.getOnItemClickListener().onItemClick(null, null, position, position);
        // Runs work posted to the main looper before the screen is left.
        shadowOf(Looper.getMainLooper()).idle();
        settings.pause().stop().destroy();
        Launcher.settle();

        // The default of true makes a missing flag fail too, so the test only passes once the
        // changed flag has been cleared after the upload.
        assertFalse(prefs().getBoolean(Constants.PREF_USER_PREFS_CHANGED, true));
        String deviceId = prefs().getString(Constants.PREF_DEVICE_ID, null);
        // Reads the preferences back from the backend rather than from the device, proving they
        // were uploaded.
        UserPrefs sent = ServerApi.getUserPrefsApi().getUserPrefs(deviceId).execute();
        assertEquals("Bharatiya Janata Party", sent.getParty());
        assertEquals("Kerala", sent.getState());
        assertEquals("Anil Sharma", sent.getLeader());
        assertEquals(40, sent.getAge().intValue());
        assertEquals(2, sent.getGender().intValue());

        // A new settings screen must restore each earlier choice.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Bharatiya Janata Party", spinner(again, R.id.party).getSelectedItem());
        assertEquals("Kerala", spinner(again, R.id.state).getSelectedItem());
        assertEquals("40", spinner(again, R.id.age).getSelectedItem());
        assertEquals(2, spinner(again, R.id.gender).getSelectedItemPosition());
        assertEquals("Anil Sharma", ((TextView) again.findViewById(R.id.mpname)).getText().toString());
    }

    static Spinner spinner(SettingsActivity activity, int id) {
        // Each setting is a container view whose spinner has the id spinner, so the lookup goes
        // through the container first.
        return (Spinner) activity.findViewById(id).findViewById(R.id.spinner);
    }
}
