/*
 * Names the JSON keys that a member record uses and derives a member's tag from its serial number
 * and name. The key strings must match the incoming data exactly, including spaces and spelling,
 * or the has/get lookups find nothing.
 */
package com.pelvolio.loksabha;

import org.json.JSONException;
import org.json.JSONObject;

public class MPJson extends JSONObject {
	public static final String JSON_TAG_NAME = "name";
	public static final String JSON_TAG_CONSTITUENCY = "constituency";
	public static final String JSON_TAG_SNO = "serialNumber";
	public static final String JSON_TAG_STATE = "state";
	public static final String JSON_TAG_DISPLAY_NAME = "displayName";
	public static final String JSON_TAG_DOB_STR = "dobStr";
	public static final String JSON_TAG_PARTY = "party";
	public static final String JSON_TAG_DOB = "dob";
	public static final String JSON_TAG_DOB_MS = "dobMS";
	public static final String JSON_TAG_PARTY_ID = "partyId";
	public static final String JSON_TAG_YOB = "yob";
	public static final String JSON_TAG_MOB = "mob";
	public static final String JSON_TAG_RATING = "rating";
	public static final String JSON_TAG_NUM_RATINGS = "numRatings";
	public static final String JSON_TAG_UR_RATING = "yourRating";
	/**
	 * The keys from here on contain spaces and capitals and are kept character for character as
	 * the data spells them.
	 */
	public static final String JSON_TAG_PHONES = "Telephone numbers";
	public static final String JSON_TAG_PERM_PHNUM = "Permanent Telephone number";
	public static final String JSON_TAG_PIC = "picture";
	public static final String JSON_TAG_BIO_LINK = "bio";
	public static final String JSON_TAG_EMAILS = "Email Address";
	public static final String JSON_TAG_PERM_ADDRESS = "Parmanent Address";
	public static final String JSON_TAG_DELHI_ADDRESS = "Delhi Address";

	/**
	 * Joins serialNumber and name with a hyphen, so serial 12 and name "Ram" give "12-Ram"; if
	 * either key is missing the JSONException is swallowed and null is returned.
	 */
	public static String getTag(JSONObject member) {
		String tag = null;
		try {
			tag = member.get(JSON_TAG_SNO) + "-" + member.get(JSON_TAG_NAME);
		} catch (JSONException e) {
		}
		return tag;
	}
}
