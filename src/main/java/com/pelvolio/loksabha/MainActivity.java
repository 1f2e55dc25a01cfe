/*
 * Shows the members held by MPInfoCache as a list, narrowed by a case-insensitive name search and
 * by optional exact state and party filters, then sorted by the chosen sort menu entry. Members
 * arrive through onDataChanged, which can run off the UI thread, so it hands the array to the UI
 * thread before use. Every change of data, query, filter or sort goes through showMembers, which
 * rebuilds mShown from mMembers and tells the adapter. Tapping a row opens MPDetailActivity with
 * the member's tag. onStop saves through SyncService, and onDestroy unregisters from the cache
 * that onCreate registered with.
 */
package com.pelvolio.loksabha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member list. Search, sort and the state and party filters of menu_main combine; a swipe
 * refreshes the ratings from the server.
 */
public class MainActivity extends Activity implements MPInfoCache.DataChangedListner {
    private static final String LOG_TAG = "MainActivity";
    private MPInfoCache mCache;
    /**
     * Starts empty so that a showMembers call before the cache's first callback shows an empty
     * list instead of failing.
     */
    private JSONArray mMembers = new JSONArray();
    /**
     * The adapter is built on this very list object, so showMembers clears and refills it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<JSONObject> mShown = new ArrayList<>();
    private ArrayAdapter<JSONObject> mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * The empty query matches every name, because any string contains "".
     */
    private String mQuery = "";
    /**
     * Null means no state filter; chooseFilter sets it back to null when "All" is picked.
     */
    private String mState;
    private String mParty;
    /**
     * Name order is used until a sort menu entry is chosen.
     */
    private int mSortId = R.id.sort_lastname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinning indicator is only turned off in onDataChanged, so it keeps spinning
                // until the cache reports new data.
                SyncService.manualRefresh(MainActivity.this);
            }
        });
        mAdapter = new ArrayAdapter<JSONObject>(this, R.layout.list_item, mShown) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row already carries its holder, so the view lookups run once per
                // inflated row.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.list_item, parent, false);
                    view.setTag(new MemberViewHolder(view));
                }
                // A member missing a required field or a missing picture asset is only logged; the
                // row keeps whatever fill set before the failure.
                try {
                    ((MemberViewHolder) view.getTag()).fill(getItem(position), MainActivity.this);
                } catch (JSONException | IOException e) {
                    Log.w(LOG_TAG, e.toString());
                }
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, MPDetailActivity.class);
                // The position indexes mShown, the filtered and sorted list, not mMembers.
                intent.putExtra(MPDetailActivity.EXTRA_MEMBER_TAG, MPJson.getTag(mShown.get(position)));
                startActivity(intent);
            }
        });
        // The views come first: an existing cache calls back at once with its members.
        mCache = MPInfoCache.getInstance(this, this);
    }

    @Override
    public void onDataChanged(final JSONArray members) {
        // The cache also calls back from SyncService's worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMembers = members;
                // Ends the indicator started by a swipe; the call is harmless when no refresh was
                // running.
                mSwipeRefresh.setRefreshing(false);
                showMembers();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rating given on the detail screen changes the member's mean.
        showMembers();
    }

    @Override
    protected void onStop() {
        SyncService.save(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mCache.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Rebuilds the shown list from scratch; for example the query "SHA" matches "Anil Sharma",
     * since both sides are lowercased before contains.
     */
    private void showMembers() {
        mShown.clear();
        for (int i = 0; i < mMembers.length(); i++) {
            JSONObject member = mMembers.optJSONObject(i);
            // Null entries are skipped; optString gives "" for a missing state or party, so a
            // member lacking one is left out whenever that filter is set.
            if (member != null
                    && member.optString(MPJson.JSON_TAG_DISPLAY_NAME).toLowerCase().contains(mQuery.toLowerCase())
                    && (mState == null || mState.equals(member.optString(MPJson.JSON_TAG_STATE)))
                    && (mParty == null || mParty.equals(member.optString(MPJson.JSON_TAG_PARTY)))) {
                mShown.add(member);
            }
        }
        // Sorting runs after filtering, so only the shown members are ordered.
        Collections.sort(mShown, new MemberComparator(mSortId));
        // Without this the ListView keeps drawing the old rows and counts.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is handled like typing, so the filter already matches the text.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mQuery = newText;
                showMembers();
                // Returning true marks the text change as handled.
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.recommend) {
            Utils.share(this);
        } else if (id == R.id.filter_state) {
            // The last argument selects which field the chosen entry is written to: true for
            // mState, false for mParty.
            chooseFilter(R.string.show_state, MPInfoCache.sStates, true);
        } else if (id == R.id.filter_party) {
            chooseFilter(R.string.show_party, MPInfoCache.sParties, false);
        } else if (id == R.id.sort_lastname || id == R.id.sort_small || id == R.id.sort_old
                || id == R.id.sort_dob || id == R.id.sort_rating || id == R.id.sort_num_rating) {
            // Marks the chosen sort entry in the menu before the list is re-sorted with it.
            item.setChecked(true);
            mSortId = id;
            showMembers();
        } else {
            // Items not handled here go to the framework, which may return false.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void chooseFilter(int titleId, final String[] choices, final boolean state) {
        new AlertDialog.Builder(this).setTitle(titleId)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entry 0, "All", clears the filter.
                        String choice = which == 0 ? null : choices[which];
                        // The same dialog code serves both filters; the flag picks the field.
                        if (state) {
                            mState = choice;
                        } else {
                            mParty = choice;
                        }
                        showMembers();
                    }
                }).show();
    }

    /**
     * Orders members by one of the sort menu ids; ties, and the members without the value, which
     * come last, go by name ("Last,First").
     */
    static class MemberComparator implements Comparator<JSONObject> {
        private int mSortId;

        MemberComparator(int sortId) {
            mSortId = sortId;
        }

        @Override
        public int compare(JSONObject a, JSONObject b) {
            // Stays 0 for sort_lastname or any unknown id, so those fall straight through to name
            // order.
            int result = 0;
            if (mSortId == R.id.sort_small) {
                // sort_small puts the largest JSON_TAG_DOB_MS first and sort_old the smallest; in
                // both a member without the field comes last.
                result = compareLong(a, b, MPJson.JSON_TAG_DOB_MS, true);
            } else if (mSortId == R.id.sort_old) {
                result = compareLong(a, b, MPJson.JSON_TAG_DOB_MS, false);
            } else if (mSortId == R.id.sort_dob) {
                // Compares JSON_TAG_MOB ascending and only on a tie JSON_TAG_DOB, so the DOB value
                // alone never decides across different MOB values.
                result = compareLong(a, b, MPJson.JSON_TAG_MOB, false);
                if (result == 0) {
                    result = compareLong(a, b, MPJson.JSON_TAG_DOB, false);
                }
            } else if (mSortId == R.id.sort_rating) {
                // b comes before a in the call, giving highest rating first; a missing rating
                // counts as 0, so unrated members sort among the 0 ratings rather than last.
                result = Double.compare(b.optDouble(MPJson.JSON_TAG_RATING, 0),
                        a.optDouble(MPJson.JSON_TAG_RATING, 0));
            } else if (mSortId == R.id.sort_num_rating) {
                result = compareLong(a, b, MPJson.JSON_TAG_NUM_RATINGS, true);
            }
            if (result == 0) {
                // A missing name gives "", which sorts before every real name.
                result = a.optString(MPJson.JSON_TAG_NAME).compareToIgnoreCase(b.optString(MPJson.JSON_TAG_NAME));
            }
            return result;
        }

        /** Ascending unless descending; the member without the value comes last either way. */
        private static int compareLong(JSONObject a, JSONObject b, String key, boolean descending) {
            // Example: a has the key and b not, so -1 is returned before the descending negation,
            // putting a first in both directions.
            if (a.has(key) != b.has(key)) {
                return a.has(key) ? -1 : 1;
            }
            // Long.compare avoids the overflow that subtracting two large longs could cause; a
            // missing key gives 0 from optLong but both have it here.
            int result = Long.compare(a.optLong(key), b.optLong(key));
            return descending ? -result : result;
        }
    }

    /**
     * The views of one member: a list_item row, or the same views on the detail screen.
     */
    public static class MemberViewHolder {
        private ImageView mPicture;
        private TextView mName;
        private TextView mParty;
        private TextView mConstituency;
        private TextView mDob;
        private TextView mRating;

        public MemberViewHolder(View view) {
            mPicture = (ImageView) view.findViewById(R.id.picture);
            mName = (TextView) view.findViewById(R.id.name);
            mParty = (TextView) view.findViewById(R.id.party);
            mConstituency = (TextView) view.findViewById(R.id.constituency);
            mDob = (TextView) view.findViewById(R.id.dob);
            mRating = (TextView) view.findViewById(R.id.rating);
        }

        public void fill(JSONObject member, Context context) throws JSONException, IOException {
            // getString throws when the field is missing, which stops fill before the rating and
            // picture are set.
            mName.setText(member.getString(MPJson.JSON_TAG_DISPLAY_NAME));
            mParty.setText(member.getString(MPJson.JSON_TAG_PARTY));
            mConstituency.setText(member.getString(MPJson.JSON_TAG_CONSTITUENCY) + ", "
                    + member.getString(MPJson.JSON_TAG_STATE));
            mDob.setText(member.optString(MPJson.JSON_TAG_DOB_STR));
            updateRating(member, context);
            // Cleared first so that a recycled row whose picture fails to open does not keep the
            // previous member's picture.
            mPicture.setImageDrawable(null);
            // JSON_TAG_PIC holds a path inside the app's assets.
            InputStream picture = context.getAssets().open(member.getString(MPJson.JSON_TAG_PIC));
            mPicture.setImageBitmap(BitmapFactory.decodeStream(picture));
            picture.close();
        }

        /**
         * Example: a rating of 9.0 from 1 device shows "4.5/5 (1)", after the label. Locale.US
         * keeps the decimal point a dot whatever the device language.
         */
        public void updateRating(JSONObject member, Context context) {
            // Ratings are kept out of 10 and shown out of 5.
            mRating.setText(String.format(Locale.US, "%s %.1f/5 (%d)", context.getString(R.string.rating),
                    member.optDouble(MPJson.JSON_TAG_RATING, 0) / 2, member.optInt(MPJson.JSON_TAG_NUM_RATINGS)));
        }
    }
}
