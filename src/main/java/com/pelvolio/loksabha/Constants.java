/*
 * Holds the shared-preference key names and the refresh and retry timings, in milliseconds, that
 * the rest of the app reads by name.
 */
package com.pelvolio.loksabha;

public class Constants {
	public static final String PREF_SCREEN_TRANSISTIONS = "PREF_SCREEN_TRANSISTIONS";
	public static final String PREF_FUE_SHOWN = "PREF_FUE_SHOWN";
    /**
     * 3600000 ms is 60 × 60 × 1000, one hour.
     */
    public static final long RETRY_INTERVAL = 3600000/*1 hour*/;
    public static final long MANUL_REFRESH_INTERVAL = 3600000/*1 hour*/;
    /**
     * 86400000 ms is 24 × 3600000, one day.
     */
    public static final long AUTO_REFRESH_INTERVAL = 86400000/*1 day*/;
    public static final String PREF_DEVICE_ID = "PREF_DEVICE_ID";
    public static final String PREF_AGE = "PREF_AGE";
    public static final String PREF_GENDER = "PREF_GENDER";
    /**
     * The value stored under this key is "PREF_FAV_STATE", not the constant's own name, so
     * renaming the constant does not touch saved data.
     */
    public static final String PREF_STATE = "PREF_FAV_STATE";
    public static final String PREF_USER_PREFS_CHANGED = "PREF_USER_PREFS_CHANGED";
    public static final String PREF_USER_PREFS_SYNCED = "PREF_USER_PREFS_SYNCED";
    public static final String PREF_FAV_PARTY = "PREF_FAV_PARTY";
    public static final String PREF_FAV_LEADER = "PREF_FAV_LEADER";
    public static final String PREF_SUPPORTED_DEVICE = "PREF_SUPPORTED_DEVICE";
    public static final String PREF_LAST_REFRESH = "PREF_LAST_REFRESH";

}
