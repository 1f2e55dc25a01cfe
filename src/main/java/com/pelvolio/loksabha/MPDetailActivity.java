/*
 * Shows one member's details, taking the member either as a JSON string in the launching intent or
 * as a tag looked up in MPInfoCache. onCreate fills phone, biography, email and address views,
 * wiring taps to open links or a map search. It reuses MainActivity.MemberViewHolder for the
 * shared summary views and shows the user's own rating. A rating the user changes is saved through
 * the cache, and SyncService.save runs whenever the activity stops.
 */
package com.pelvolio.loksabha;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MPDetailActivity extends Activity{
	public static final String LOG_TAG = "MPDetailActivity";
	/**
	 * When both extras are present, this one wins, because it is checked first in onCreate.
	 */
	public static final String EXTRA_MEMBER_JSON = "EXTRA_MEMBER_JSON";
	public static final String EXTRA_MEMBER_TAG = "EXTRA_MEMBER_TAG";
	private MPInfoCache mCache;
	private String mMemberTag;
	MainActivity.MemberViewHolder mHolder;
	MPInfoCache.MemberDataChangedLister mMemberDataChangeListner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpdetail);
		Intent intent = getIntent();
		mCache = MPInfoCache.getInstance(this, null);
		if(intent.hasExtra(EXTRA_MEMBER_JSON)) {
			String memberJson = intent.getStringExtra(EXTRA_MEMBER_JSON);
			try {
				mMemberJson = new JSONObject(memberJson);
				// The tag may be null if the JSON lacks a serial number or a name; ratings are
				// saved under this tag.
				mMemberTag = MPJson.getTag(mMemberJson);
				
			} catch (JSONException e) {
				Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		} else if(intent.hasExtra(EXTRA_MEMBER_TAG)) {
			mMemberTag = intent.getStringExtra(EXTRA_MEMBER_TAG);
			mMemberJson = mCache.getMember(mMemberTag);
		}
		
		// This is null when neither extra was passed or the cache had no member for the tag.
		if(mMemberJson == null) {
			Toast.makeText(this, "Could not load member", Toast.LENGTH_SHORT).show();
			finish();
			return;
		} else {
			// Builds "permanent number, space, other numbers"; a missing key is skipped, so with
			// no permanent number the text starts with a space, e.g. " 011-2345".
			String phones = "";
			try {
				phones = mMemberJson.getString(MPJson.JSON_TAG_PERM_PHNUM);
			} catch (JSONException e) {
			}
			
			
			try {
				phones = phones+" "+mMemberJson.getString(MPJson.JSON_TAG_PHONES);
			} catch (JSONException e) {
			}
			TextView phoneNumView = (TextView) findViewById(R.id.phone_numbers);
			phoneNumView.setText(phones);
			// Linkify turns each number in the joined text into a tappable dial link.
			Linkify.addLinks(phoneNumView, Linkify.PHONE_NUMBERS);
			if(mMemberJson.has(MPJson.JSON_TAG_BIO_LINK)) {
				try {
					// It is declared final so the click listener below can capture it.
					final String bioLink = mMemberJson.getString(MPJson.JSON_TAG_BIO_LINK);
					TextView textView = (TextView)findViewById(R.id.biography);
					textView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bioLink)));
						}
					});
				} catch (JSONException e) {
				}
				
			}
			if(mMemberJson.has(MPJson.JSON_TAG_EMAILS)) {
				TextView emails = (TextView) findViewById(R.id.emails);
				try {
					emails.setText(mMemberJson.getString(MPJson.JSON_TAG_EMAILS));
					Linkify.addLinks(emails, Linkify.EMAIL_ADDRESSES);
					Linkify.addLinks(emails, Linkify.WEB_URLS);
				} catch (JSONException e) {
				}
				
			}
			if(mMemberJson.has(MPJson.JSON_TAG_DELHI_ADDRESS)) {
				TextView textView = (TextView) findViewById(R.id.delhi_address);
				try {
					final String address = mMemberJson.getString(MPJson.JSON_TAG_DELHI_ADDRESS);
					textView.setText(address);
					Linkify.addLinks(textView, Linkify.MAP_ADDRESSES);
					textView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A geo URI with coordinates 0,0 and a q query asks a map app to
							// search for the encoded address; Uri.encode escapes spaces and
							// commas.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+Uri.encode(address))));
							
						}
					});
				} catch (JSONException e) {
				}
			}
			if(mMemberJson.has(MPJson.JSON_TAG_PERM_ADDRESS)) {
				TextView textView = (TextView) findViewById(R.id.perm_address);
				try {
					final String address = mMemberJson.getString(MPJson.JSON_TAG_PERM_ADDRESS);
					textView.setText(address);
					Linkify.addLinks(textView, Linkify.MAP_ADDRESSES);
					textView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+Uri.encode(address))));
						}
					});
				} catch (JSONException e) {
				}
			}
			
			
			try {
				
				View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
				// The holder finds its views under the content root, so this layout must reuse the
				// view ids that MainActivity's rows use.
				mHolder = new MainActivity.MemberViewHolder(rootView);
				mHolder.fill(mMemberJson, this);
				RatingBar ratingBar = (RatingBar) findViewById(R.id.your_rating);
				// stored rating is out of 10, the bar shows out of 5
				float rating = mMemberJson.getInt(MPJson.JSON_TAG_UR_RATING) / 2.0f;
				// Negative stored values are clamped so the bar never receives a value below zero.
				if(rating < 0)
					rating = 0;
				ratingBar.setRating(rating);
				final TextView ratingText = (TextView) findViewById(R.id.your_rating_value);
				ratingText.setText("("+rating+"/5.0)");
				ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						// Changes made from code are ignored; only a user's drag or tap saves
						// anything.
						if(fromUser) {
							// The 0–5 bar value is saved before the support check, so on an
							// unsupported device the rating is still stored and only the toast
							// differs.
							mCache.saveRating(mMemberTag, rating);
							if(!mCache.isSupportedDevice()) {
								Toast.makeText(MPDetailActivity.this, "Device not supported", Toast.LENGTH_SHORT).show();
							}
							// Refreshes the shared summary views from mMemberJson after the save.
							mHolder.updateRating(mMemberJson, MPDetailActivity.this);
							ratingText.setText("("+rating+"/5.0)");
						}
							
					}
				});
			} catch (JSONException | IOException e) {
			}
		}
	}
    
    /**
     * This is set only in onCreate; every view and listener above reads it.
     */
    private JSONObject mMemberJson;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mpdetail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		} else if(id == R.id.recommend) {
			// There is no return here, so this case falls through to the superclass result.
			Utils.share(this);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		// It runs on every stop, so pending changes are handed to SyncService whenever the screen
		// leaves view.
		SyncService.save(this);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if(mMemberDataChangeListner != null)
			mMemberDataChangeListner.expired = true;
		super.onDestroy();
	}
}
