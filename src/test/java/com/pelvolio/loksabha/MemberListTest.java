/*
 * Checks the member list that MainActivity shows and the member data that MPInfoCache holds after
 * a launch. The first two tests launch with nothing saved, so the list is built from the bundled
 * pages. The third writes the cache's JSON file before launching and expects the list to come from
 * that file alone. All three rely on launch and shownNames from AppTestBase, and the second reads
 * the same MPInfoCache instance that the activity filled.
 */
package com.pelvolio.loksabha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The member list, built from the bundled pages on the first launch. */
public class MemberListTest extends AppTestBase {

    @Test
    public void firstLaunchListsTheSampleMembersAndARowOpensTheMember() throws Exception {
        MainActivity activity = launch();
        // The expected order is by last name (Das, Menon, Patil, Reddy, Sharma, Yadav), not by
        // serial number, and only six names show although the cache holds seven members.
        assertEquals(Arrays.asList("Priya Das", "Arjun Menon", "Sunil Patil", "Lakshmi Reddy", "Anil Sharma",
                "Kavita Yadav"), shownNames(activity));

        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Row 1 is the second name above, Arjun Menon, so the started intent must carry his tag:
        // the serial number, a dash, then last name and first name.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MPDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4003-Menon,Arjun", started.getStringExtra(MPDetailActivity.EXTRA_MEMBER_TAG));
    }

    @Test
    public void scrapingFollowsThePageAndBirthdayTable() throws Exception {
        launch();
        MPInfoCache cache = MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null);
        // Members are looked up by the same tag form that the list puts in its intent extra, here
        // serial 4001.
        JSONObject member = cache.getMember("4001-Sharma,Anil");
        assertEquals("Anil Sharma", member.getString("displayName"));
        assertEquals("4001.jpg", member.getString("picture"));
        assertEquals("Bharatiya Janata Party", member.getString("party"));
        assertEquals("Varanasi", member.getString("constituency"));
        assertEquals("Uttar Pradesh", member.getString("state"));
        // Both the picture file name and the bio link carry the serial number, 4001.
        assertEquals("https://loksabha.example.in/Members/MemberBioprofile.aspx?mpsno=4001", member.getString("bio"));
        assertEquals("12, Lanka Road, Varanasi - 221005", member.getString("Parmanent Address"));
        assertEquals("(0542) 2501234", member.getString("Permanent Telephone number"));
        assertEquals("31, Ashoka Road, New Delhi - 110001", member.getString("Delhi Address"));
        assertEquals("anil.sharma@example.in", member.getString("Email Address"));
        assertEquals("(011) 23014411, 9415000001", member.getString("Telephone numbers"));
        // The birthday table's date is split into day 14, month 3 and year 1962.
        assertEquals(14, member.getInt("dob"));
        assertEquals(3, member.getInt("mob"));
        assertEquals(1962, member.getInt("yob"));
        // partyId holds the party's short form, and yourRating is -1 on a freshly scraped member.
        assertEquals("BJP", member.getString("partyId"));
        assertEquals(-1, member.getInt("yourRating"));
        // Not in the birthday table: no birth date at all.
        assertFalse(cache.getMember("4005-Patil,Sunil").has("dobMS"));
        // The pages' header rows make no member.
        assertEquals(7, cache.getMemberList().size());
    }

    @Test
    public void laterLaunchesReadTheSavedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_PRIVATE writes into the app's own files, where MPInfoCache looks for
        // JSON_FILE_NAME; the file must exist before launch runs.
        FileOutputStream file = context.openFileOutput(MPInfoCache.JSON_FILE_NAME, Context.MODE_PRIVATE);
        // This holds one member keyed by its tag and has no birth-date fields; because the list
        // then shows only Meera Rao, the bundled pages are not read when this file exists.
        file.write(("{\"9-Rao,Meera\": {\"serialNumber\": \"9\", \"name\": \"Rao,Meera\", \"displayName\": "
                + "\"Meera Rao\", \"party\": \"Apna Dal\", \"constituency\": \"Mirzapur\", \"state\": "
                + "\"Uttar Pradesh\", \"picture\": \"4001.jpg\", \"rating\": 0, \"numRatings\": 0, "
                + "\"yourRating\": -1}}").getBytes());
        // Closing the stream flushes the bytes before the activity reads the file.
        file.close();
        assertEquals(Arrays.asList("Meera Rao"), shownNames(launch()));
    }
}
