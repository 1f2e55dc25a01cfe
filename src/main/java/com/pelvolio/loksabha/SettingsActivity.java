/*
 * Lets the user pick a favourite party, favourite MP, state, age and gender, restores each from
 * the default shared preferences when the screen opens, and writes them back when the activity is
 * destroyed. Each widget's listener stores the chosen value in a field and sets mChanged when it
 * differs from the current one, so onDestroy writes nothing unless something new was picked. Party
 * and state are kept as indexes into MPInfoCache's static arrays, and the MP suggestions come from
 * the shared MPInfoCache, which calls back here when its data changes. After saving, SyncService
 * is asked to sync the preferences.
 */
package com.pelvolio.loksabha;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;

public class SettingsActivity extends Activity {
    /**
     * Party and state are indexes into MPInfoCache.sParties and sStates, mAge is the age in years
     * from 17 to 116, and mGender is a position in the genders array.
     */
    int mPartyIdx, mStateIdx, mAge, mGender;
    String mLeader;
    /**
     * Set by any listener whose new value differs from its field, and read once in onDestroy to
     * decide whether to save at all.
     */
    boolean mChanged;
    AutoCompleteTextView mMPNameView;
    /**
     * Backs the autocomplete adapter; it is replaced whole from the cache rather than edited in
     * place.
     */
    String[] mMPList;
    MPInfoCache mCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The listener is registered before mMPNameView is assigned further down, so a change
        // reported that early is skipped by the null check and the list built below covers it.
        mCache = MPInfoCache.getInstance(this, new MPInfoCache.DataChangedListner() {
            @Override
            public void onDataChanged(JSONArray array) {
                if (mMPNameView != null) {
                    // The rebuild is posted to the view with a one second delay, so the adapter
                    // swap runs on the view's UI thread whatever thread reported the change.
                    mMPNameView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCache != null) {
                                mMPList = mCache.getMemberList().toArray(new String[0]);
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                        SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, mMPList);
                                mMPNameView.setAdapter(adapter);
                            }
                        }
                    }, 1000);
                }
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        View party = findViewById(R.id.party);
        Spinner s = (Spinner) party.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, MPInfoCache.sParties);
        s.setAdapter(adapter);
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Restoring a saved party also sets mPartyIdx to that index, so the callback for
                // that selection does not count as a user change; with nothing saved both the
                // position and the field start at 0.
                if (pos != mPartyIdx) mChanged = true;
                mPartyIdx = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Index 0 is what onDestroy treats as no party chosen.
                mPartyIdx = 0;
            }
        });
        TextView label = (TextView) party.findViewById(R.id.label);
        label.setText(R.string.favorite_party);
        // A saved party that is no longer in sParties leaves the spinner at position 0.
        String favParty = prefs.getString(Constants.PREF_FAV_PARTY, null);
        if (!TextUtils.isEmpty(favParty)) {
            for (int i = 0; i < MPInfoCache.sParties.length; i++) {
                if (MPInfoCache.sParties[i].equals(favParty)) {
                    s.setSelection(i);
                    mPartyIdx = i;
                    break;
                }
            }
        }

        View leader = findViewById(R.id.leader);
        mMPNameView = (AutoCompleteTextView) leader.findViewById(R.id.mpname);
        mMPList = mCache.getMemberList().toArray(new String[0]);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, mMPList);
        mMPNameView.setAdapter(adapter2);
        mMPNameView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the field's text after the pick, not from the adapter
                // position; an empty or different previous leader marks a change.
                String newLeader = mMPNameView.getText().toString();
                Utils.print("selected " + newLeader);
                if (TextUtils.isEmpty(mLeader) || !mLeader.equals(newLeader)) {
                    mChanged = true;
                }
                mLeader = mMPNameView.getText().toString();
            }
        });
        label = (TextView) leader.findViewById(R.id.mplabel);
        label.setText(R.string.favorite_mp);
        // mLeader holds the saved name so that picking the same name again is not a change; the
        // name is only set as text and not matched against the list.
        mLeader = prefs.getString(Constants.PREF_FAV_LEADER, null);
        if (!TextUtils.isEmpty(mLeader)) {
            mMPNameView.setText(mLeader);
        }

        View state = findViewById(R.id.state);
        Spinner sp = (Spinner) state.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, MPInfoCache.sStates);
        sp.setAdapter(adapter3);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (mStateIdx != pos) mChanged = true;
                mStateIdx = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mStateIdx = 0;
            }
        });
        ((TextView) state.findViewById(R.id.label)).setText(R.string.state);
        // Restored like the party: the first exact match in sStates is selected, otherwise
        // position 0 stays.
        String favState = prefs.getString(Constants.PREF_STATE, null);
        if (!TextUtils.isEmpty(favState)) {
            for (int i = 0; i < MPInfoCache.sStates.length; i++) {
                if (MPInfoCache.sStates[i].equals(favState)) {
                    sp.setSelection(i);
                    mStateIdx = i;
                    break;
                }
            }
        }

        View age = findViewById(R.id.age);
        Spinner sp_age = (Spinner) age.findViewById(R.id.spinner);
        // ages 17 to 116
        String[] ageArray = new String[100];
        // Position i holds age i + 17, so position 5 shows "22"; the listener and the restore
        // below both undo this offset.
        for (int i = 0; i < 100; i++)
            ageArray[i] = Integer.toString(i + 17);
        ArrayAdapter<String> adapter_age = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, ageArray);
        sp_age.setAdapter(adapter_age);
        sp_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                int age = pos + 17;
                if (age != mAge) mChanged = true;
                mAge = age;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mAge = 17;
            }
        });
        ((TextView) age.findViewById(R.id.label)).setText(R.string.age);
        // A missing entry defaults to 17, which maps to position 0.
        int savedAge = prefs.getInt(Constants.PREF_AGE, 17);
        // Set before the selection so that its callback sees no change.
        mAge = savedAge;
        sp_age.setSelection(savedAge - 17);

        View gender = findViewById(R.id.gender);
        Spinner sp_gender = (Spinner) gender.findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this,
                R.array.genders, android.R.layout.simple_spinner_dropdown_item);
        // The stored gender is the spinner position itself, so the order of the genders array
        // resource decides what each saved number means.
        sp_gender.setAdapter(genderAdapter);
        sp_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (mGender != pos) mChanged = true;
                mGender = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mGender = 0;
            }
        });
        ((TextView) gender.findViewById(R.id.label)).setText(R.string.gender);
        // Assigned before setSelection so the restored position matches the field and is not
        // counted as a change.
        mGender = prefs.getInt(Constants.PREF_GENDER, 0);
        sp_gender.setSelection(mGender);
    }

    @Override
    public void onDestroy() {
        // With mChanged false, nothing is read or written.
        if (mChanged) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            boolean changed = false;
            // Only non-default values are written: party or state index 0, age 17, gender 0, or an
            // empty or "All" leader leave any stored entry as it was.
            if (mPartyIdx > 0) {
                editor.putString(Constants.PREF_FAV_PARTY, MPInfoCache.sParties[mPartyIdx]);
                changed = true;
            }
            if (!TextUtils.isEmpty(mLeader) && !mLeader.equals("All")) {
                editor.putString(Constants.PREF_FAV_LEADER, mLeader);
                changed = true;
            }
            if (mStateIdx > 0) {
                editor.putString(Constants.PREF_STATE, MPInfoCache.sStates[mStateIdx]);
                changed = true;
            }
            if (mAge > 17) {
                editor.putInt(Constants.PREF_AGE, mAge);
                changed = true;
            }
            if (mGender > 0) {
                editor.putInt(Constants.PREF_GENDER, mGender);
                changed = true;
            }
            // The sync flag and the service start happen only if at least one entry was put; apply
            // updates the in-memory preferences at once and writes to disk in the background, so
            // the service started next sees the new values.
            if (changed) {
                editor.putBoolean(Constants.PREF_USER_PREFS_CHANGED, true);
                editor.apply();
                SyncService.syncPrefs(this);
            }
        }
        super.onDestroy();
    }
}
