/*
 * Fetches the update-config URL off the UI thread and passes the response to its ConfigThread
 * owner for parsing and saving, then reports the collected resource ids to the owner's callback.
 * Each fetch starts from fresh resourceUrls, configValues and pageData tables, which parseConfig
 * fills. A null response, or any exception while parsing or saving, goes to owner.retry, which
 * runs another task until the limit is reached.
 */
package app.config;

import android.os.AsyncTask;

import com.obdavel.loader.UrlLoaderManager;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

class ConfigLoadTask extends AsyncTask<Void,Integer,String> {
	final ConfigThread owner;

	ConfigLoadTask(ConfigThread paramConfigThreadManager) {
		super();
		owner = paramConfigThreadManager;
	}

	protected String doInBackground(Void[] paramArrayOfVoid) {
		return fetchConfig(paramArrayOfVoid);
	}

	protected String fetchConfig(Void[] rawVoid) {
		try {

			// Replaced before each fetch so a retry does not carry entries from an earlier
			// attempt.
			owner.resourceUrls = new Hashtable<String, String>();
			owner.configValues = new Hashtable<String, String>();
			owner.pageData = new Hashtable<String, Object>();

			owner.response= UrlLoaderManager.fetchUrl(UrlCreator.buildUpdateConfigUrl());
		} catch (Exception e) {
			// A fetch error returns null, so onPostExecute retries once on the UI thread.
			return null;
		}

		return owner.response;
	}

	@Override
	protected void onPostExecute(String result) {
		handleConfig(result);
	}

	protected void handleConfig(String paramString) {
		// A task cancelled by a newer run drops its result, so only the latest task parses and
		// reports.
		if (isCancelled())
			return;
		try
		{
			if (paramString != null) {
				owner.parseConfig(paramString);
				owner.saveAppInfo();
				if (owner.callback != null) {
					// Ids follow the enumeration order of the resourceUrls Hashtable, not the
					// order in the response.
					owner.resourceIds = new ArrayList<String>();
					Enumeration<String> localEnumeration = owner.resourceUrls.keys();
					while (localEnumeration.hasMoreElements()) {
						String str = localEnumeration.nextElement();
						if (!owner.resourceIds.contains(str))
							owner.resourceIds.add(str);
					}
					owner.callback.onConfigLoaded(owner.resourceIds, owner.resourceUrls);
				}
			} else {
				owner.retry();
			}
		}
		catch(Exception e)
		{
			owner.retry();
		}
	}
}
