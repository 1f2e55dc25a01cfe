/*
 * Loads the list of Lok Sabha members into memory as JSON and keeps ratings and user preferences
 * in sync with a server. A single shared instance comes from getInstance, whose constructor starts
 * PrepareMembersTask. That task reads a private JSON file, or first builds the file by scraping
 * two bundled HTML assets, then notifies listeners and calls SyncService.refresh. refresh
 * registers the device when needed, pushes queued ratings and preferences, pulls averages, and
 * re-arms an alarm. After a load, mMemberMap and mMembers hold the same member objects, so an edit
 * made through getMember also shows in the array that listeners receive.
 */
package com.pelvolio.loksabha;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.DeviceRegistrationInfoApi;
import com.pelvolio.loksabha.gae.deviceRegistrationInfoApi.model.DeviceRegistrationInfo;
import com.pelvolio.loksabha.gae.mPInfoApi.MPInfoApi;
import com.pelvolio.loksabha.gae.mPInfoApi.model.MPInfo;
import com.pelvolio.loksabha.gae.userMPRatingApi.UserMPRatingApi;
import com.pelvolio.loksabha.gae.userMPRatingApi.model.UserMPRating;
import com.pelvolio.loksabha.gae.userPrefsApi.UserPrefsApi;
import com.pelvolio.loksabha.gae.userPrefsApi.model.UserPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class MPInfoCache {
    private static final String LOG_TAG = "MPInfoCache";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static MPInfoCache sInstance;
    /**
     * Index 0 is "All", matching the leading entry that getMemberList adds to its names.
     */
    public static String[] sStates;
    public static String[] sParties;
    private static final String HTML_FILE_NAME = "LokSabha.html";
    private static final String BIRTHDAYS_HTML = "Birthdays.html";
    /**
     * writeToFile writes this name twice: once to app-private storage and once to the root of
     * external storage.
     */
    public static final String JSON_FILE_NAME = "loksabha.txt";
    /**
     * Name of a SharedPreferences file used as an upload queue. It maps member keys to the user's
     * rating, stored as twice the star count, until sendAllUserRatings succeeds.
     */
    private static final String RATINGS_FILE = "ratings.xml";
    private Context mContext;
    private AssetManager mAssets;
    private List<DataChangedListner> mListeners;
    /**
     * Keyed by "<serial>-<name>" as built in scrapHtml; the server IDs used in getMPRatings and
     * getUserRatings are looked up directly against these keys.
     */
    private JSONObject mMemberMap;
    /**
     * Built from mMemberMap's key iteration order, so its order is not the scraped row order once
     * readFromJsonFile has run.
     */
    private JSONArray mMembers;
    /**
     * Null until register succeeds or loads a stored ID; isRegistered tests only this field.
     */
    private String mDeviceId;
    /**
     * Once true, saveRating stops queueing uploads, syncPrefs stops sending, and register returns
     * at once.
     */
    private boolean mDeviceNotSupported;

    static {
        sStates = new String[]{"All","Andaman and Nicobar Islands", "Andhra Pradesh",
                "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh",
                "Dadra and Nagar Haveli", "Daman and Diu",
                "Goa", "Gujarat", "Haryana", "Himachal Pradesh",
                "Jammu and Kashmir",
                "Jharkhand", "Karnataka", "Kerala", "Lakshadweep",
                "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
                "Mizoram", "NCT of Delhi", "Nagaland", "Odisha",
                "Puducherry", "Punjab", "Rajasthan",
                "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand",
                "West Bengal"
        };
        sParties = new String[] {
                "All","Aam Aadmi Party", "All India Anna Dravida Munnetra Kazhagam",
                "All India Majlis-E-Ittehadul Muslimeen", "All India N.R. Congress",
                "All India Trinamool Congress", "All India United Democratic Front", "Apna Dal",
                "Bharatiya Janata Party", "Biju Janata Dal", "Communist Party of India",
                "Communist Party of India (Marxist)", "Independents", "Indian National Congress",
                "Indian National Lok Dal", "Indian Union Muslim League",
                "Jammu and Kashmir Peoples Democratic Party", "Janata Dal (Secular)",
                "Janata Dal (United)", "Jharkhand Mukti Morcha", "Kerala Congress (M)",
                "Lok Jan Shakti Party", "Nagaland Peoples Front", "National Peoples Party",
                "Nationalist Congress Party", "Pattali Makkal Katchi", "Rashtriya Janata Dal",
                "Rashtriya Lok Samta Party", "Revolutionary Socialist Party", "Samajwadi Party",
                "Shiromani Akali Dal", "Shiv Sena", "Sikkim Democratic Front", "Swabhimani Paksha",
                "Telangana Rashtra Samithi", "Telugu Desam Party",
                "Yuvajana Sramika Rythu Congress Party"
        };
    }

    /**
     * Maps lowercase three-letter month names to 1–12 for the birthday table; for example "Mar" is
     * lowercased to "mar", which gives 3.
     */
    private static HashMap<String, Integer> MONTH_TO_NUM = new HashMap<>();

    static {
        MONTH_TO_NUM.put("jan", 1);
        MONTH_TO_NUM.put("feb", 2);
        MONTH_TO_NUM.put("mar", 3);
        MONTH_TO_NUM.put("apr", 4);
        MONTH_TO_NUM.put("may", 5);
        MONTH_TO_NUM.put("jun", 6);
        MONTH_TO_NUM.put("jul", 7);
        MONTH_TO_NUM.put("aug", 8);
        MONTH_TO_NUM.put("sep", 9);
        MONTH_TO_NUM.put("oct", 10);
        MONTH_TO_NUM.put("nov", 11);
        MONTH_TO_NUM.put("dec", 12);
    }

    /**
     * The first call builds the instance, and the constructor registers that call's listener.
     * Later calls only register a non-null listener on the existing instance, so any Context
     * passed after the first call is ignored.
     */
    public static MPInfoCache getInstance(Context context,
                                          DataChangedListner listener) {
        if (sInstance == null) {
            synchronized (MPInfoCache.class) {
                sInstance = new MPInfoCache(context, listener);
            }
        } else if (listener != null) {
            sInstance.registerListener(listener);
        }
        return sInstance;
    }

    private MPInfoCache(Context context, DataChangedListner listener) {
        // The singleton keeps the application context rather than the caller's context.
        mContext = context.getApplicationContext();
        mAssets = context.getAssets();
        mListeners = new ArrayList<>();
        registerListener(listener);
        mMemberMap = new JSONObject();
        mMembers = new JSONArray();
        // Loading runs in the background; a listener registered in this constructor is first
        // called with the empty array created just above.
        new PrepareMembersTask().execute();
    }

    /**
     * Adds the listener and calls it at once with the current array, so a listener that arrives
     * after loading still gets the data. The same lock guards the notify loops, and a listener
     * registered twice is called twice.
     */
    public void registerListener(DataChangedListner listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.add(listener);
                if (mMembers != null) {
                    listener.onDataChanged(mMembers);
                }
            }
        }
    }

    public void unregisterListener(DataChangedListner listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * Returns null when the key is absent or does not hold an object. The returned object is live,
     * so changes to it reach mMembers and the next save.
     */
    public JSONObject getMember(String key) {
        JSONObject memberInfo = null;
        try {
            memberInfo = mMemberMap.getJSONObject(key);
        } catch (JSONException e) {
        }
        return memberInfo;
    }

    public boolean isSupportedDevice() {
        return !mDeviceNotSupported;
    }

    /**
     * Returns display names in mMembers order with "All" inserted at index 0. If any entry lacks a
     * display name, the names gathered so far are returned without "All".
     */
    public List<String> getMemberList() {
        List<String> names = new ArrayList<>();
        try {
            if (mMembers != null) {
                names = new ArrayList<>(mMembers.length());
                for (int i = 0; i < mMembers.length(); i++) {
                    names.add(mMembers.getJSONObject(i).getString(MPJson.JSON_TAG_DISPLAY_NAME));
                }
                // After this insert, position i in the returned list corresponds to mMembers index
                // i-1.
                names.add(0, "All");
            }
        } catch (JSONException e) {
            // ignore
        }
        return names;
    }

    /**
     * All server calls below run synchronously on the calling thread, through execute(). When
     * mMemberMap is null, this method only restarts loading.
     */
    public void refresh(boolean manual) {
        if (mMemberMap != null) {
            if (!isRegistered()) {
                // Preferences and the user's own ratings are fetched only on the call that
                // completes registration. Calls made after that skip them.
                register();
                if (isRegistered()) {
                    getUserPrefs();
                    getUserRatings();
                }

            }
            if (isRegistered()) {
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                long lastRefresh = defaultPrefs.getLong(Constants.PREF_LAST_REFRESH, 0);
                // Pushing local changes and pulling averages is throttled to once per hour; the
                // last-refresh time is saved even when individual calls fail.
                if (lastRefresh < (System.currentTimeMillis() - Constants.MANUL_REFRESH_INTERVAL)) {
                    sendUserPrefs();
                    sendAllUserRatings();
                    // Overwrites each member's local average and count with the server's values,
                    // replacing the estimate saveRating computed locally.
                    getMPRatings();
                    defaultPrefs.edit().putLong(Constants.PREF_LAST_REFRESH, System.currentTimeMillis())
                            .apply();
                }
                // Re-arms the periodic refresh for 24 hours from now.
                setAlarm(Constants.AUTO_REFRESH_INTERVAL);
            }
            // Only non-manual refreshes post the notification; listeners are notified in both
            // cases.
            if (!manual) {
                notifyUser();
            }
            synchronized (mListeners) {
                for (DataChangedListner listener : mListeners) {
                    // Listeners receive a reference to the shared array, not a copy.
                    listener.onDataChanged(mMembers);
                }
            }
        } else {
            new PrepareMembersTask().execute();
        }

    }

    public void save() {
        // Persists the whole map, including ratings changed in memory, so the next
        // readFromJsonFile restores them.
        writeToFile(mMemberMap);
    }

    public void syncPrefs() {
        if (!mDeviceNotSupported) {
            sendUserPrefs();
        }
    }

    /**
     * Throws IOException when the file does not exist; PrepareMembersTask uses that to fall back
     * to scraping. Lines are joined without separators, which the JSON parser accepts because the
     * writer only adds whitespace between tokens.
     */
    private void readFromJsonFile() throws IOException, JSONException {
        InputStream inputStream = mContext.openFileInput(JSON_FILE_NAME);
        BufferedReader streamReader = new BufferedReader(new
                InputStreamReader(inputStream));
        StringBuilder responseStrBuilder = new StringBuilder();
        String inputStr;
        try {
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }
        } finally {
            streamReader.close();
        }
        // If parsing throws here, both mMemberMap and mMembers keep their previous contents.
        mMemberMap = new JSONObject(responseStrBuilder.toString());
        Iterator<String> keys = mMemberMap.keys();
        // A fresh array replaces whatever scrapHtml appended, and it holds the same objects as
        // mMemberMap.
        mMembers = new JSONArray();
        int idx = 0;
        while (keys.hasNext()) {
            mMembers.put(idx++, mMemberMap.getJSONObject(keys.next()));
        }
        Utils.print("Read from JSON file");
    }

    /**
     * Builds one JSON object per table row in the bundled member page, adds birthday fields from
     * the second page, then writes the result to the JSON file. Each member is stored under
     * "<serial>-<name>". Members are also appended to mMembers, so lookups by index during the
     * birthday pass can find them.
     */
    private void scrapHtml() {
        Utils.print("preparing from Html");
        // Any cell that is not the name cell is assigned to these fields in this order, as it is
        // met.
        String[] contactDetails = {MPJson.JSON_TAG_PERM_ADDRESS, MPJson.JSON_TAG_PERM_PHNUM,
                MPJson.JSON_TAG_DELHI_ADDRESS, MPJson.JSON_TAG_EMAILS, MPJson.JSON_TAG_PHONES};
        JSONObject jMemberMap = new JSONObject();
        try {
            // The empty base URI leaves src and href values exactly as they are written in the
            // asset.
            Document doc = Jsoup.parse(mAssets.open(HTML_FILE_NAME), "UTF-8", "");
            Elements info = doc.select
                    ("table#ctl00_ContPlaceHolderMain_Contactdetail1_dg1");
            Element table = info.first();
            // Assumes the first child of the table element is its body; each child of that body is
            // treated as one member row.
            Element tbody = table.child(0);
            Elements rows = tbody.children();
            int count = 0;
            HashMap<String, Integer> aMemberMap = new HashMap<>();
            for (Element row : rows) {
                JSONObject member = new JSONObject();
                String serialNumber = null;
                Elements td = row.select("td img[src]");
                String picUrl = "";
                if (td != null && td.size() > 0) {
                    String picFile = td.first().attr("src");
                    picFile = picFile.substring(picFile.lastIndexOf('/') + 1);
                    Utils.print("\n" + count + " pic " + picFile);
                    member.put(MPJson.JSON_TAG_PIC, picFile);
                    // The serial number is the picture file name before ".jpg"; for example
                    // "123.jpg" gives "123". Rows without a picture leave it null, so their key
                    // becomes "null-<name>".
                    serialNumber = picFile.substring(0, picFile.indexOf(".jpg"));
                    member.put(MPJson.JSON_TAG_SNO, serialNumber);
                    count++;
                } else {
                    Utils.print("\nNo picture");
                }
                String displayName = null;
                String name = null;
                Elements tds = row.select("td table tbody tr td");
                if (tds != null) {
                    int i = 0;
                    for (Element ele : tds) {
                        Elements nameEle = ele.select("a[href]");
                        // The cell with exactly one link is the name cell. Within it, child node 1
                        // is the link (name text and biography href), node 4 is the party, and
                        // node 6 is "Constituency (State)".
                        if (nameEle != null && nameEle.size() == 1) {
                            List<Node> names = ele.childNodes();
                            name = names.get(1).childNode(0).toString().trim();
                            Utils.print(name);
                            member.put(MPJson.JSON_TAG_NAME, name);
                            int commaIdx = name.indexOf(',');
                            // The name is stored as "Last, First". For example "Doe, Jane" gives
                            // firstName " Jane", keeping the space after the comma, so displayName
                            // becomes " Jane Doe".
                            String firstName = name.substring(commaIdx + 1);
                            String lastName = name.substring(0, commaIdx);
                            displayName = firstName + " " + lastName;
                            member.put(MPJson.JSON_TAG_DISPLAY_NAME, displayName);
                            Utils.print(picUrl);
                            String bioUrl = names.get(1).attr("href").trim();
                            Utils.print(bioUrl);
                            member.put(MPJson.JSON_TAG_BIO_LINK, bioUrl);
                            String party = names.get(4).toString().trim();
                            member.put(MPJson.JSON_TAG_PARTY, party);
                            Utils.print(party);
                            String consttncyState = names.get(6).toString().trim();
                            // Uses the last "(" so that earlier parentheses stay in the
                            // constituency. The character just before "(" and the one just before
                            // ")" are dropped; for example "Alpha (Beta )" gives "Alpha" and
                            // "Beta".
                            int leftParenIdx = consttncyState.lastIndexOf('(');
                            String constituency = consttncyState.substring(0,
                                    leftParenIdx - 1).trim();
                            String state = consttncyState.substring
                                    (leftParenIdx + 1,
                                            consttncyState.lastIndexOf(')') - 1).trim();
                            member.put(MPJson.JSON_TAG_CONSTITUENCY, constituency);
                            member.put(MPJson.JSON_TAG_STATE, state);
                            Utils.print(consttncyState);
                        } else {
                            Utils.print(ele.text());
                            // i advances only on contact cells, so their order in the row decides
                            // which field each one fills.
                            member.put(contactDetails[i++], ele.text());
                        }
                    }
                }
                Utils.print(member.toString(4));
                // Rows that never reach a name cell, such as a header row, are not stored.
                if (!TextUtils.isEmpty(name)) {
                    // add defaults
                    member.put(MPJson.JSON_TAG_RATING, 0);
                    member.put(MPJson.JSON_TAG_NUM_RATINGS, 0);
                    // -1 marks "not yet rated by this user"; saveRating tests for a negative value
                    // to choose between adding a new vote and replacing an existing one.
                    member.put(MPJson.JSON_TAG_UR_RATING, -1);
                    // The key is the full "Last, First" name. mMembers.length() before the put is
                    // the index the member is about to get. With duplicate names, the later row
                    // wins.
                    aMemberMap.put(name, mMembers.length());
                    jMemberMap.put(serialNumber + "-" + name, member);
                    mMembers.put(member);
                }
            }
            for (String party : sParties) {
                Utils.print(party);
            }
            for (String state : sStates) {
                Utils.print(state);
            }
            // add birthdays
            int dobCount = 0;
            // Each birthday row is read as name, date and party cells, and is matched to a member
            // by exact name.
            Document birthdayDoc = Jsoup.parse(mAssets.open(BIRTHDAYS_HTML),
                    "UTF-8", "");
            Elements birthdayRows = birthdayDoc.select("table tr");
            for (Element birthdayRow : birthdayRows) {
                String name = birthdayRow.child(0).text().trim();
                String dobStr = birthdayRow.child(1).text().trim();
                String party = birthdayRow.child(2).text().trim();
                if (aMemberMap.containsKey(name)) {
                    JSONObject member = mMembers.getJSONObject(aMemberMap.get(name));
                    if (member != null) {
                        if (!name.equals(member.getString(MPJson.JSON_TAG_NAME))) {
                            Log.e(LOG_TAG, name + " does not match " + member.getString(MPJson.JSON_TAG_NAME));
                        }
                        member.put(MPJson.JSON_TAG_DOB_STR, dobStr);
                        // For "05 Mar 1960" the parts give DOB 5, MOB 3 and YOB 1960. A month
                        // missing from MONTH_TO_NUM yields null, and org.json's put removes the
                        // MOB key in that case.
                        String[] parts = dobStr.split(" ");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                        try {
                            // Parsed in the default locale and time zone; on a ParseException only
                            // DOB_MS is left out, and the split fields below are still stored.
                            member.put(MPJson.JSON_TAG_DOB_MS, simpleDateFormat.parse(dobStr).getTime());
                        } catch (ParseException e) {

                        }
                        member.put(MPJson.JSON_TAG_DOB, Integer.parseInt(parts[0]));
                        member.put(MPJson.JSON_TAG_MOB, MONTH_TO_NUM.get(parts[1].toLowerCase()));
                        member.put(MPJson.JSON_TAG_YOB, Integer.parseInt(parts[2]));
                        // The party text from the birthday table is kept separately from the party
                        // scraped from the member page.
                        member.put(MPJson.JSON_TAG_PARTY_ID, party);
                        Utils.print(name + " dob " + dobStr);
                        dobCount++;
                    } else {
                        Log.e(LOG_TAG, name + " not found in member list");
                    }
                } else {
                    Log.w(LOG_TAG, name + " not found");
                }
            }
            Utils.print("found DOB for " + dobCount + " members");
        } catch (IOException e) {

        } catch (JSONException e) {

        }
        // Runs even after a parse or I/O exception, so whatever members were collected before the
        // failure are written.
        writeToFile(jMemberMap);
    }

    /**
     * Writes the map with 4-space indentation, encoded in the platform default charset. Any
     * exception is swallowed, so a failed external copy does not undo the private copy already
     * written.
     */
    private void writeToFile(JSONObject jMemberMap) {
        Utils.print("Saving to JSON file");
        try {
            FileOutputStream os = mContext.openFileOutput(JSON_FILE_NAME, Context.MODE_PRIVATE);
            byte[] bytes = jMemberMap.toString(4).getBytes();
            os.write(bytes);
            os.close();
            Utils.print("Saved to JSON file");
            // Second copy of the same bytes at the root of external storage.
            os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), JSON_FILE_NAME));
            os.write(bytes);
            os.close();
        } catch (JSONException |IOException e) {

        }
    }

    /**
     * Schedules a single alarm on elapsed time. The intent and request code are the same on every
     * call, so AlarmManager replaces any pending alarm. A retry alarm set by saveRating or
     * register therefore replaces the periodic one, and the reverse.
     */
    private void setAlarm(long millis) {
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + millis,
                alarmIntent);
    }

    /**
     * Holds an expired flag and an empty callback; nothing in this class creates or calls it.
     */
    public static class MemberDataChangedLister {

        boolean expired;

        void onDataChanged() {

        }

    }

    /**
     * Uses a fixed notification ID of 0, so each update replaces the previous one. Tapping it
     * opens MainActivity and dismisses it.
     */
    private void notifyUser() {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(android.R.drawable.stat_notify_error)
                        .setContentTitle("Lok Sabha")
                        .setContentText("MP Ratings updated!")
                        .setAutoCancel(true);

        Intent resultIntent = new Intent(mContext, MainActivity.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, mBuilder.build());

    }

    public interface DataChangedListner {

        /**
         * Receives the live mMembers array, not a copy.
         */
        void onDataChanged(JSONArray members);

    }

    /**
     * Converts stars to a whole-number rating, updates the average in memory, and queues the
     * rating for upload. For a first vote with average 6, count 2 and rating 9, the result is
     * (12+9)/3 = 7 and count 3. Changing that vote to 3 keeps count 3 and gives 7 + (3-9)/3 = 5.
     * The JSON file is not written here; save does that.
     */
    public void saveRating(String jsonName, float stars) {
        try {
            // Truncates toward zero; 3.5 stars gives 7, and 2.7 gives 5.
            int rating = (int) (stars * 2);
            JSONObject member = mMemberMap.getJSONObject(jsonName);
            int yourRating = member.getInt(MPJson.JSON_TAG_UR_RATING);
            float rat = (float) member.getDouble(MPJson.JSON_TAG_RATING);
            int numRatings = member.getInt(MPJson.JSON_TAG_NUM_RATINGS);
            if (yourRating < 0) {
                rat = (rat * numRatings + rating) / ++numRatings;
                member.put(MPJson.JSON_TAG_NUM_RATINGS, numRatings);
            } else {
                rat += (rating - yourRating) / (float) numRatings;
            }
            member.put(MPJson.JSON_TAG_UR_RATING, rating);
            member.put(MPJson.JSON_TAG_RATING, rat);
            Utils.print("saved new user rating");
            if (!mDeviceNotSupported) {
                SharedPreferences prefs = mContext.getSharedPreferences(RATINGS_FILE, Context
                        .MODE_PRIVATE);
                prefs.edit().putInt(jsonName, rating).apply();
                // Schedules an upload attempt soon, replacing the pending periodic alarm.
                setAlarm(Constants.RETRY_INTERVAL);
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * An empty queue counts as success. The sent ratings leave the queue only after the server
     * returns a response, so failed uploads are sent again next time.
     */
    private boolean sendAllUserRatings() {
        Utils.print("syncing user ratings");
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences prefs = mContext.getSharedPreferences(RATINGS_FILE, Context
                .MODE_PRIVATE);
        Map<String, ?> map = prefs.getAll();
        boolean success = false;
        if (map.isEmpty()) {
            success = true;
        } else {
            List<String> mps = new ArrayList<>();
            List<Integer> ratings = new ArrayList<>();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String mpId = entry.getKey();
                // Values were stored with putInt, so each one is an Integer.
                int rating = (Integer) entry.getValue();
                mps.add(mpId);
                ratings.add(rating);
            }
            UserMPRatingApi api = ServerApi.getUserMPRatingApi();
            try {
                // Sends every queued rating in one request; mps[i] pairs with ratings[i].
                UserMPRating response = api.insertUserRatings(mDeviceId).setMps(mps)
                        .setRatings(ratings).execute();
                if (response != null) {
                    success = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (success) {
                SharedPreferences.Editor editor = prefs.edit();
                // Only the values sent are removed; a rating saved meanwhile stays queued.
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    if (prefs.getInt(entry.getKey(), -1) == (Integer) entry.getValue()) {
                        editor.remove(entry.getKey());
                    }
                }
                editor.apply();
            }
            Utils.print("Done syncing user ratings");
        }
        return success;
    }

    /**
     * Fetches averages in pages of up to 600, starting at offset 0, until a page comes back empty
     * or null or three exceptions have occurred. After an exception, mpInfoList keeps its last
     * value, so the same offset is tried again. If the very first request fails, the list is still
     * null and the loop ends after that single try.
     */
    private void getMPRatings() {
        Utils.print("gettting MP rating info");
        MPInfoApi api = ServerApi.getMPInfoApi();
        List<MPInfo> mpInfoList = null;
        int retries = 0;
        int offset = 0;
        do {
            try {
                mpInfoList = api.list(mDeviceId, offset, 600).execute().getItems();
                if (mpInfoList != null) {
                    for (MPInfo info : mpInfoList) {
                        JSONObject memberInfo = getMember(info.getId());
                        // A member that this device's list lacks is skipped.
                        if (memberInfo == null) {
                            continue;
                        }
                        memberInfo.put(MPJson.JSON_TAG_RATING, info.getRating());
                        memberInfo.put(MPJson.JSON_TAG_NUM_RATINGS, info.getNumRatings());
                    }
                    // Advances by the size of the page actually returned, not by 600.
                    offset += mpInfoList.size();
                }
            } catch (IOException | JSONException e) {
                retries++;
            }
        } while (mpInfoList != null && !mpInfoList.isEmpty() && retries < 3);
    }

    /**
     * Pages through the user's stored ratings the same way getMPRatings does. Each rating sets
     * UR_RATING, so a later saveRating treats that member as already rated and keeps the vote
     * count.
     */
    private void getUserRatings() {
        Utils.print("getting user ratings");
        int offset = 0;
        int retries = 0;
        List<UserMPRating> userRatingList = null;
        UserMPRatingApi api = ServerApi.getUserMPRatingApi();
        do {
            try {
                userRatingList = api.list(mDeviceId, offset, 600).execute().getItems();
                if (userRatingList != null) {
                    for (UserMPRating info : userRatingList) {
                        JSONObject memberInfo = getMember(info.getMpId());
                        if (memberInfo == null) {
                            continue;
                        }
                        memberInfo.put(MPJson.JSON_TAG_UR_RATING, info.getRating());
                    }
                    offset += userRatingList.size();
                }
            } catch (IOException | JSONException e) {
                retries++;
            }
        } while (userRatingList != null && !userRatingList.isEmpty() && retries < 3);
        Utils.print("Done refreshing ratings");
    }

    /**
     * Sends preferences only while PREF_USER_PREFS_CHANGED is true. Unset values go as null or 0,
     * and the flag is cleared only when the request returns without an IOException.
     */
    private void sendUserPrefs() {
        if (isRegistered()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean dirty = prefs.getBoolean(Constants.PREF_USER_PREFS_CHANGED, false);
            if (dirty) {
                String party = prefs.getString(Constants.PREF_FAV_PARTY, null);
                String leader = prefs.getString(Constants.PREF_FAV_LEADER, null);
                String state = prefs.getString(Constants.PREF_STATE, null);
                int age = prefs.getInt(Constants.PREF_AGE, 0);
                int gender = prefs.getInt(Constants.PREF_GENDER, 0);
                UserPrefs prefsObj = new UserPrefs();
                prefsObj.setDeviceId(mDeviceId);
                prefsObj.setParty(party);
                prefsObj.setLeader(leader);
                prefsObj.setState(state);
                prefsObj.setAge(age);
                prefsObj.setGender(gender);
                UserPrefsApi api = ServerApi.getUserPrefsApi();
                try {
                    api.insertUserPrefs(prefsObj).execute();
                    prefs.edit().putBoolean(Constants.PREF_USER_PREFS_CHANGED, false).apply();
                    Utils.print("success: sync prefs");
                } catch (IOException e) {
                    Utils.print("Unable to sync prefs");
                }
            }
        }
    }

    private boolean isRegistered() {
        return !TextUtils.isEmpty(mDeviceId);
    }

    /**
     * A stored "unsupported" flag or a failed Utils.isSupportedDevice check ends registration, and
     * the second case also stores the flag. A stored device ID is reused without a network call.
     * Otherwise the Android ID, IMEI, line number and Wi-Fi MAC are sent, and the returned ID is
     * stored.
     */
    private void register() {
        if (mDeviceNotSupported) {
            Utils.print("Device not supported");
            return;
        }
        if (isRegistered()) {
            Utils.print("Already registered");
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // getBoolean defaults to true, so only an explicitly stored false counts as unsupported.
        if (prefs.contains(Constants.PREF_SUPPORTED_DEVICE)
                && !prefs.getBoolean(Constants.PREF_SUPPORTED_DEVICE, true)) {
            Utils.print("Unsuported device");
            mDeviceNotSupported = true;
        } else if (!Utils.isSupportedDevice(mContext)) {
            Utils.print("Unsuported device");
            prefs.edit().putBoolean(Constants.PREF_SUPPORTED_DEVICE, false).apply();
            mDeviceNotSupported = true;
        }
        if (mDeviceNotSupported) {
            Utils.print("Device not supported");
            return;
        }
        String deviceId = prefs.getString(Constants.PREF_DEVICE_ID, null);
        if (deviceId == null) {
            Utils.print("Registering device");
            DeviceRegistrationInfoApi api = ServerApi.getDeviceRegistrationInfoApi();
            DeviceRegistrationInfo info = new DeviceRegistrationInfo();
            ContentResolver cr = mContext.getContentResolver();
            String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            info.setAndroidId(androidId);
            TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService
                    (Context.TELEPHONY_SERVICE);
            String imei = mTelephonyMgr.getDeviceId();
            info.setImei(imei);
            String phoneNum = mTelephonyMgr.getLine1Number();
            info.setPhoneNumber(phoneNum);
            String mac = Utils.getWiFiMAC(mContext);
            info.setWifiMac(mac);
            try {
                info = api.insertDeviceRegistrationInfo(info).execute();
                deviceId = info.getId();
                SharedPreferences.Editor editor = prefs.edit();
                // An empty ID from the server stores the unsupported flag but does not set
                // mDeviceNotSupported. This instance picks it up on its next register call through
                // the check above.
                if (TextUtils.isEmpty(deviceId)) {
                    Utils.print("Server says unsupported device");
                    editor.putBoolean(Constants.PREF_SUPPORTED_DEVICE, false);
                } else {
                    editor.putString(Constants.PREF_DEVICE_ID, deviceId);
                    mDeviceId = deviceId;
                }
                editor.apply();
            } catch (IOException e) {
            }
            Utils.print("registered device " + deviceId);
        } else {
            mDeviceId = deviceId;
        }
        // A failed request leaves deviceId null, so registration is retried by an alarm in one
        // hour.
        if (TextUtils.isEmpty(deviceId)) {
            Utils.print("Could nt complete registration");
            // try in an hour
            setAlarm(Constants.RETRY_INTERVAL);
        }
    }

    /**
     * Overwrites local preferences with the server's copy when one is returned.
     * PREF_USER_PREFS_SYNCED is set to true even when the request failed.
     */
    private void getUserPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        UserPrefsApi api = ServerApi.getUserPrefsApi();
        UserPrefs prefsObj = null;
        try {
            prefsObj = api.getUserPrefs(mDeviceId).execute();
        } catch (IOException e) {
            // no op
        }
        if (prefsObj != null) {
                prefs.edit().putString(Constants.PREF_FAV_PARTY, prefsObj.getParty())
                        .putString(Constants.PREF_FAV_LEADER, prefsObj.getLeader())
                        .putString(Constants.PREF_STATE, prefsObj.getState())
                        .putInt(Constants.PREF_AGE, prefsObj.getAge())
                        .putInt(Constants.PREF_GENDER, prefsObj.getGender())
                        .apply();
        }
        prefs.edit().putBoolean(Constants.PREF_USER_PREFS_SYNCED, true).apply();
    }

    /**
     * Loads members off the main thread, then notifies listeners and starts SyncService on the
     * main thread.
     */
    class PrepareMembersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] params) {
            boolean status = false;
            try {
                readFromJsonFile();
                status = true;
            } catch (IOException | JSONException e) {

            }
            if (!status) {
                // Scraping writes the JSON file, and the read that follows loads it back into both
                // fields.
                scrapHtml();
                try {
                    // The read replaces the array scrapHtml built, so mMembers and mMemberMap hold
                    // the same parsed objects.
                    readFromJsonFile();
                } catch (IOException | JSONException e) {

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            synchronized (mListeners) {
                for (DataChangedListner listener : mListeners) {
                    listener.onDataChanged(mMembers);
                }
            }
            // Called only after listeners have been given the loaded data.
            SyncService.refresh(mContext);
        }
    }
}
