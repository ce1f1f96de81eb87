/*
 * Stores a user's profile fields as string preferences in a shared settings store and reads them
 * back. parseLoginResponse turns a JSON login reply into calls to the per-field setters. Each
 * setter trims its value, writes it and commits straight away, so each field is saved on its own.
 * The getters return an empty string for any key that was never saved. clearPrefs removes all ten
 * keys the setters write, in a single commit.
 */
package com.android.tu.account;

import Utilities.JsonUtils;

import android.util.Log;

import com.almetra.storage.AldanoApp;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileConfig {

	// Configuration Details
	private static final String CONFIG_CODE 	     = "code";
	private static final String CONFIG_USER_ID 	     = "user_id";
	/**
	 * Gender is stored under this key, but parseLoginResponse reads it from the signup object
	 * under a different literal key.
	 */
	private static final String CONFIG_GENDER 	     = "gender_display";
	/**
	 * The keys from here to CONFIG_NICKNAME, except email, serve two roles: they are the field
	 * names read from the signup_info object, and they are the preference keys the values are
	 * stored under.
	 */
	private static final String CONFIG_REGION        = "80524a62-d1ff-11e4-add1-04011b82fe01";
	private static final String CONFIG_COUNTRY       = "91611610-d1e8-11e4-bd69-04011b82fe01";
	private static final String CONFIG_PHONE         = "88619b5e-d1ff-11e4-ae61-04011b82fe01";
	private static final String CONFIG_ADDRESS       = "a2dbf6a2-e8e1-11e4-8927-04011b82fe01";
	/**
	 * Email is stored under this key, but it is read from the reply under a different literal key.
	 */
	private static final String CONFIG_EMAIL         = "email";
	private static final String CONFIG_BIRTHDAY      = "d2cda61a-d1ff-11e4-a6c9-04011b82fe01";
	private static final String CONFIG_NICKNAME      = "955bf250-d1ff-11e4-9c90-04011b82fe01";
	
	/**
	 * Names of the nested objects in a login reply. The results object holds code, user_id and an
	 * info object, and the info object's signup_info object holds the profile fields.
	 */
	private static final String INFO 		  = "info";
	private static final String SIGNUP_INFO   = "signup_info";
	private static final String RESULTS		  = "results";

	/**
	 * The first removal uses a literal equal to CONFIG_ADDRESS. The one commit at the end applies
	 * all ten removals together, after which every getter returns "".
	 */
	public static void clearPrefs(){

		AldanoApp.settingsEditor.remove("a2dbf6a2-e8e1-11e4-8927-04011b82fe01");
		AldanoApp.settingsEditor.remove(CONFIG_COUNTRY);
		AldanoApp.settingsEditor.remove(CONFIG_REGION);
		AldanoApp.settingsEditor.remove(CONFIG_PHONE);
		AldanoApp.settingsEditor.remove(CONFIG_USER_ID);
		AldanoApp.settingsEditor.remove(CONFIG_CODE);

		AldanoApp.settingsEditor.remove(CONFIG_GENDER);
		AldanoApp.settingsEditor.remove(CONFIG_EMAIL);
		AldanoApp.settingsEditor.remove(CONFIG_BIRTHDAY);
		AldanoApp.settingsEditor.remove(CONFIG_NICKNAME);
		
		AldanoApp.settingsEditor.commit();
	}
	
	// Parse and Save Login Details
	public static void parseLoginResponse(String jsonResponse) throws JSONException{
		// Throws JSONException if the text is not a JSON object. Fields are saved only when
		// error_code reads "0"; any other code leaves all stored values as they were.
		JSONObject obj = new JSONObject(jsonResponse);
		JSONObject results = null;
		String code = "";

		code = JsonUtils.optString("error_code", obj);
		if (code.equals("0")){

			results = JsonUtils.optJsonObject(RESULTS, obj);
			
			JSONObject 	info   = JsonUtils.optJsonObject(INFO, results);
			JSONObject 	signup = JsonUtils.optJsonObject(SIGNUP_INFO, info);

			// Each field is written only when its key is present, so a key missing from the reply
			// keeps its earlier stored value and is not cleared.
			if (results.has(CONFIG_CODE))
				setCode(JsonUtils.optString(CONFIG_CODE, results));
			
			if (results.has(CONFIG_USER_ID))
				setUserId(JsonUtils.optString(CONFIG_USER_ID, results));

			if (signup.has(CONFIG_ADDRESS))
				setAddress(JsonUtils.optString(CONFIG_ADDRESS, signup));

			if (signup.has(CONFIG_REGION))
				setRegion(JsonUtils.optString(CONFIG_REGION, signup));

			if (signup.has(CONFIG_PHONE))
				setPhone(JsonUtils.optString(CONFIG_PHONE, signup));

			// Gender comes from this literal key and is saved under CONFIG_GENDER.
			if (signup.has("91611afc-d1e8-11e4-bd69-04011b82fe01"))
				setGenderDisplay(JsonUtils.optString("91611afc-d1e8-11e4-bd69-04011b82fe01", signup));
			
			if (signup.has(CONFIG_BIRTHDAY))
				setBirthday(JsonUtils.optString(CONFIG_BIRTHDAY, signup));
			
			if (signup.has(CONFIG_NICKNAME))
				setNickname(JsonUtils.optString(CONFIG_NICKNAME, signup));
			
			if (signup.has(CONFIG_COUNTRY))
				setCountry(JsonUtils.optString(CONFIG_COUNTRY, signup));

			// Email is read from this literal key and saved under "email". The error is logged
			// only when this one key is absent, after the fields above have already been saved.
			if (signup.has("91611246-d1e8-11e4-bd69-04011b82fe01"))
				setEmail(JsonUtils.optString("91611246-d1e8-11e4-bd69-04011b82fe01", signup));
			else
				Log.e("ProfileConfigModel", "Error Login");
			
		}
	}
	
	// Set Key Value Preference
	public static void setCode(String code){

		// Save Code
		AldanoApp.settingsEditor.remove(CONFIG_CODE);
		// The value is trimmed before saving, so " 42 " is stored as "42", and a null argument
		// throws NullPointerException at trim(). Every setter below follows the same remove, put
		// and commit steps, writing on each call.
		AldanoApp.settingsEditor.putString(CONFIG_CODE, code.trim());
		AldanoApp.settingsEditor.commit();
	}
	
	// Get Key Value Preference
	public static String getCode(){
		// Returns "" when no code has been saved; hasCode depends on this default.
		return AldanoApp.settingsPrefs.getString(CONFIG_CODE, "");
	}
	
	// Set Key Value Preference
	public static void setUserId(String userId){

		AldanoApp.settingsEditor.remove(CONFIG_USER_ID);
		// Stored under user_id, the same name the field has in the results object.
		AldanoApp.settingsEditor.putString(CONFIG_USER_ID, userId.trim());
		AldanoApp.settingsEditor.commit();
	}
	
	// Get Key Value Preference
	public static String getPhone(){
		return AldanoApp.settingsPrefs.getString(CONFIG_PHONE, "");
	}
	
	// Set Key Value Preference
	public static void setPhone(String phone){

		AldanoApp.settingsEditor.remove(CONFIG_PHONE);
		AldanoApp.settingsEditor.putString(CONFIG_PHONE, phone.trim());
		AldanoApp.settingsEditor.commit();
	}

	// Get Key Value Preference
	public static String getRegion(){
		return AldanoApp.settingsPrefs.getString(CONFIG_REGION, "");
	}
	
	// Set Key Value Preference
	public static void setRegion(String region){

		AldanoApp.settingsEditor.remove(CONFIG_REGION);
		AldanoApp.settingsEditor.putString(CONFIG_REGION, region.trim());
		AldanoApp.settingsEditor.commit();
	}
	
	// Get Key Value Preference
	public static String getAddress(){
		return AldanoApp.settingsPrefs.getString(CONFIG_ADDRESS, "");
	}
	
	// Set Key Value Preference
	public static void setAddress(String address){

		AldanoApp.settingsEditor.remove(CONFIG_ADDRESS);
		AldanoApp.settingsEditor.putString(CONFIG_ADDRESS, address.trim());
		AldanoApp.settingsEditor.commit();
	}
	
	// Set Key Value Preference
	public static void setCountry(String country){

		// Country has no getter in this class, though clearPrefs still removes it.
		AldanoApp.settingsEditor.remove(CONFIG_COUNTRY);
		AldanoApp.settingsEditor.putString(CONFIG_COUNTRY, country.trim());
		AldanoApp.settingsEditor.commit();
	}
	
	/**
	 * True only for a non-blank stored code. A saved "  " trims to length 0 and gives false, and
	 * so does a missing key.
	 */
	public static boolean hasCode(){
		return (getCode().trim().length() > 0) ? true : false;
	}

	// Get Key Value Preference
	public static String getGenderDisplay(){
		return AldanoApp.settingsPrefs.getString(CONFIG_GENDER, "");
	}
	
	// Set Key Value Preference
	public static void setGenderDisplay(String genderDisplay){

		AldanoApp.settingsEditor.remove(CONFIG_GENDER);
		AldanoApp.settingsEditor.putString(CONFIG_GENDER, genderDisplay.trim());
		AldanoApp.settingsEditor.commit();
	}

	// Get Key Value Preference
	public static String getEmail(){
		return AldanoApp.settingsPrefs.getString(CONFIG_EMAIL, "");
	}
	
	// Set Key Value Preference
	public static void setEmail(String email){

		AldanoApp.settingsEditor.remove(CONFIG_EMAIL);
		AldanoApp.settingsEditor.putString(CONFIG_EMAIL, email.trim());
		AldanoApp.settingsEditor.commit();
	}

	// Get Key Value Preference
	public static String getBirthday(){
		return AldanoApp.settingsPrefs.getString(CONFIG_BIRTHDAY, "");
	}
	
	// Set Key Value Preference
	public static void setBirthday(String birthday){

		AldanoApp.settingsEditor.remove(CONFIG_BIRTHDAY);
		AldanoApp.settingsEditor.putString(CONFIG_BIRTHDAY, birthday.trim());
		AldanoApp.settingsEditor.commit();
	}

	// Get Key Value Preference
	public static String getNickname(){
		return AldanoApp.settingsPrefs.getString(CONFIG_NICKNAME, "");
	}
	
	// Set Key Value Preference
	public static void setNickname(String nickname){

		AldanoApp.settingsEditor.remove(CONFIG_NICKNAME);
		AldanoApp.settingsEditor.putString(CONFIG_NICKNAME, nickname.trim());
		AldanoApp.settingsEditor.commit();
	}
}
