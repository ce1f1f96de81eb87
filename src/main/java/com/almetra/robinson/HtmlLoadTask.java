/*
 * Runs a GET for activity.url on a background thread, ignoring the execute argument. Then, on the
 * main thread, it finishes the activity or passes the text to the activity's image loader with an
 * ImageLoadListener.
 */
package com.almetra.robinson;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads the page text, which holds the address of the image to show.
 */
public class HtmlLoadTask extends AsyncTask<String, Void, String> {

	final SignupImageActivity activity;
	
	public HtmlLoadTask(SignupImageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... param) {

		StringBuilder total = new StringBuilder(1024 * 16);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(activity.url);

		try {
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			// A 404 returns an empty string, which showHtml treats as a reason to finish; other
			// statuses have their body read.
			if (statusCode == 404) {
				return "";
			}
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = "";

			try {
				while ((line = reader.readLine()) != null) {
					// readLine drops line breaks, so a multi-line body becomes one joined string.
					total.append(line);
				}
			} finally {
				reader.close();
			}

		} catch (Exception e) {
		} finally {
			// Runs on every path, the 404 return included.
			httpClient.getConnectionManager().shutdown();
		}

		// After an exception, whatever was read so far is returned, possibly empty.
		return total.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		showHtml(result);

	}

	protected void showHtml(String resultString) {

		Log.d("resultString", resultString);

		if (resultString.equalsIgnoreCase("")) {
			activity.finish();
		} else {
			activity.imageLoader12.a(resultString, activity.imageView, activity.imageOptions, new ImageLoadListener(this));
		}
	}

}
