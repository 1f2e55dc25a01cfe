/*
 * Sets up every Robolectric test of the app the same way: a fresh cache singleton, a BackendStub
 * that ServerApi is pointed at through ROOT_URL_SETTING, and an install through Launcher; the
 * BackendStub is stopped after each test. Static helpers launch the list screen, read back the
 * names it shows and reach the default shared preferences.
 */
package com.pelvolio.loksabha;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts as a fresh install on a supported phone, with the backend stand-in behind the
 * setting ServerApi.ROOT_URL_SETTING.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String IMEI = "356938035643809";
    static final String SHARMA = "4001-Sharma,Anil";
    BackendStub mBackend;

    @Before
    public void setUp() throws Exception {
        // Clears the cache singleton so each test builds it anew instead of reusing members and
        // listeners from an earlier test.
        ReflectionHelpers.setStaticField(MPInfoCache.class, "sInstance", null);
        mBackend = new BackendStub(0);
        // Has to happen before any client is built, since ServerApi reads the property when it
        // builds a client.
        System.setProperty(ServerApi.ROOT_URL_SETTING, mBackend.getRootUrl());
        Launcher.install("LS0A1B2C3D4", IMEI);
    }

    @After
    public void tearDown() {
        mBackend.stop();
    }

    static MainActivity launch() throws Exception {
        // setup drives the activity through create, start and resume, so the cache is asked for
        // its members before Launcher.settle runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        return activity;
    }

    /** The display names that the list shows, in its order. */
    static List<String> shownNames(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        // Reads through the adapter, so the names reflect the current search, filters and sort
        // order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((JSONObject) list.getAdapter().getItem(i)).optString(MPJson.JSON_TAG_DISPLAY_NAME));
        }
        return names;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
