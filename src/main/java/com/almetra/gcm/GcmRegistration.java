/*
 * Registers the device's push token with the backend. register fills the stored token from
 * FirebaseInstanceId when the stored one is blank, builds the registration URL and starts a
 * high-priority load through AldanoApp.analyticsTracker, with this object as the callback. The
 * outcome arrives in onSuccess or onError; each logs it and then clears the callback on the stored
 * request, so those callbacks rely on register having started a load.
 */
package com.almetra.gcm;

import Utilities.JsonUtils;

import android.os.Bundle;
import android.util.Log;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.google.firebase.iid.FirebaseInstanceId;

import urls.UrlCreator;

import org.json.JSONObject;

public class GcmRegistration implements LoadCallback
{
	/**
	 * Set only when register actually starts a load; stays null when no token is available.
	 */
	LoadRequest request = null;

	public void register()
	{
		Bundle extras = new Bundle();
		// The flag travels with the request and comes back in request.extras, where onSuccess
		// reads it to pick which log line to write.
		extras.putBoolean("notification_register", true);

		// The push service's token is kept under notification_token_id, which the URL reads.
		if (UserPrefs.getNotificationTokenId().trim().length() == 0)
		{
			UserPrefs.setStringPref("notification_token_id", FirebaseInstanceId.getInstance().getToken());
		}

		String url = UrlCreator.buildNotificationRegisterUrl();
		Log.d("urlGCM", url);
		// Checked again after the attempt to fill it, since the fetched token may still be empty;
		// without one no load starts and request stays null.
		if (UserPrefs.getNotificationTokenId().trim().length() > 0)
		{
			request = AldanoApp.analyticsTracker.load(url, extras, Priority.HIGH, this, false, null, false);
		}
	}

	@Override
	public void onError(LoadRequest request, Exception exception)
	{
		// Only detaches the callback; a failed registration is not retried from here.
		this.request.clearCallback();
	}

	@Override
	public void onSuccess(LoadRequest request, String response)
	{
		JSONObject json;
		try
		{
			json = new JSONObject(response);
			String errorCode = JsonUtils.optString("error_code", json);
			String errorMsg = JsonUtils.optString("error_msg", json);

			// Only an error_code of "0" counts as success, and the extras flags then choose the
			// log line; any other code logs error_msg. A parse failure is caught and ignored, so
			// the callback below is still cleared.
			if (errorCode.equals("0"))
			{
				if (request.extras.getBoolean("notification_register"))
					Log.i("AldanoGCMRegister", "BUNDLE_NOTIFICATION_REGISTER : " + UserPrefs.getNotificationTokenId());

				if (request.extras.getBoolean("notification_unregister"))
					Log.i("AldanoGCMRegister", "BUNDLE_NOTIFICATION_UNREGISTER : " + request.extras.getString("regid"));
			}
			else
			{
				Log.e("AldanoGCMRegister", "error : " + errorMsg);
			}
		}
		catch (Exception e)
		{
		}

		this.request.clearCallback();
	}
}
