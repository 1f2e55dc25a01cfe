/*
 * Drives MainActivity's options menu and checks which names the list then shows, and in what
 * order. Search goes through a SearchView taken from a RoboMenu that the test fills itself. Sorts
 * are plain menu clicks. The state and party filters open a dialog, and the test clicks the item
 * at the choice's index in MPInfoCache's array. Filters stay in force between choices, so each
 * assertion depends on the steps before it in the same test. The last test checks the intents the
 * menu starts rather than the list.
 */
package com.pelvolio.loksabha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.SearchView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Search, sort, the filters, recommend and the settings, from the list's menu. */
public class MenuTest extends AppTestBase {

    /**
     * This assumes the dialog lists its items in the array's order; a choice missing from the
     * array gives index -1.
     */
    static void choose(MainActivity activity, int filterId, String[] choices, String choice) {
        shadowOf(activity).clickMenuItem(filterId);
        // getLatestAlertDialog returns the dialog that the menu click just opened, so the click
        // must come first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(choices).indexOf(choice));
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyQueryShowsAll() throws Exception {
        MainActivity activity = launch();
        // Calling onCreateOptionsMenu on a menu the test owns lets the activity's own code create
        // the search item's action view and hook it to the list.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // Matching ignores case: "SH" finds the "sh" in Lakshmi as well as in Sharma, and no other
        // name contains it. Passing false leaves the query unsubmitted, so the list follows the
        // text alone.
        search.setQuery("SH", false);
        assertEquals(Arrays.asList("Lakshmi Reddy", "Anil Sharma"), shownNames(activity));
        // An empty query brings back all six members.
        search.setQuery("", false);
        assertEquals(6, shownNames(activity).size());
    }

    @Test
    public void sortsPutMembersWithoutABirthDateLastAndBreakTiesByName() throws Exception {
        MainActivity activity = launch();
        // sort_small puts Priya Das first, and sort_old lists the same first five in reverse;
        // sort_dob gives a third order. Sunil Patil, who is missing from the birthday table, stays
        // last in all three.
        shadowOf(activity).clickMenuItem(R.id.sort_small);
        assertEquals(Arrays.asList("Priya Das", "Kavita Yadav", "Lakshmi Reddy", "Anil Sharma", "Arjun Menon",
                "Sunil Patil"), shownNames(activity));
        shadowOf(activity).clickMenuItem(R.id.sort_old);
        assertEquals(Arrays.asList("Arjun Menon", "Anil Sharma", "Lakshmi Reddy", "Kavita Yadav", "Priya Das",
                "Sunil Patil"), shownNames(activity));
        shadowOf(activity).clickMenuItem(R.id.sort_dob);
        assertEquals(Arrays.asList("Priya Das", "Anil Sharma", "Kavita Yadav", "Arjun Menon", "Lakshmi Reddy",
                "Sunil Patil"), shownNames(activity));

        MPInfoCache cache = MPInfoCache.getInstance(RuntimeEnvironment.getApplication(), null);
        // The ratings are written straight into the cached members, so no sync is involved; the
        // other three members stay unrated.
        cache.getMember("4006-Yadav,Kavita").put("rating", 8.0).put("numRatings", 1);
        cache.getMember("4002-Reddy,Lakshmi").put("rating", 8.0).put("numRatings", 3);
        cache.getMember("4005-Patil,Sunil").put("rating", 4.0).put("numRatings", 3);
        // By rating, Reddy and Yadav tie at 8.0 and Reddy comes first on last name. Patil's 4.0
        // follows, then the unrated members in last-name order: Das, Menon, Sharma.
        shadowOf(activity).clickMenuItem(R.id.sort_rating);
        assertEquals(Arrays.asList("Lakshmi Reddy", "Kavita Yadav", "Sunil Patil", "Priya Das", "Arjun Menon",
                "Anil Sharma"), shownNames(activity));
        // By count, Patil and Reddy tie at 3 and Patil comes first on last name. Yadav follows
        // with 1, then the three with none.
        shadowOf(activity).clickMenuItem(R.id.sort_num_rating);
        assertEquals(Arrays.asList("Sunil Patil", "Lakshmi Reddy", "Kavita Yadav", "Priya Das", "Arjun Menon",
                "Anil Sharma"), shownNames(activity));
        // Sorting by last name puts Das back at the top.
        shadowOf(activity).clickMenuItem(R.id.sort_lastname);
        assertEquals("Priya Das", shownNames(activity).get(0));
    }

    @Test
    public void stateAndPartyFiltersCombineAndAllClearsThem() throws Exception {
        MainActivity activity = launch();
        choose(activity, R.id.filter_state, MPInfoCache.sStates, "Uttar Pradesh");
        // Uttar Pradesh leaves Sharma and Yadav; the party filter below then narrows this to Yadav
        // alone.
        assertEquals(Arrays.asList("Anil Sharma", "Kavita Yadav"), shownNames(activity));
        choose(activity, R.id.filter_party, MPInfoCache.sParties, "Samajwadi Party");
        assertEquals(Arrays.asList("Kavita Yadav"), shownNames(activity));
        // Setting the state back to All leaves the party filter in force, so only party All
        // restores all six.
        choose(activity, R.id.filter_state, MPInfoCache.sStates, "All");
        assertEquals(Arrays.asList("Kavita Yadav"), shownNames(activity));
        choose(activity, R.id.filter_party, MPInfoCache.sParties, "All");
        assertEquals(6, shownNames(activity).size());
    }

    @Test
    public void recommendSharesThePackageAndSettingsOpen() throws Exception {
        MainActivity activity = launch();
        // Recommend starts a chooser that wraps the share intent, so the subject and text are read
        // from its EXTRA_INTENT and not from the chooser itself.
        shadowOf(activity).clickMenuItem(R.id.recommend);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must name the app's package as an id= parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.pelvolio.loksabha"));

        // getNextStartedActivity removes each intent it returns, so the chooser taken above is not
        // seen again and the next intent is the one for settings.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
