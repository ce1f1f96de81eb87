/*
 * Shows one stored item as HTML in the inherited web view. onCreate sets up the buttons, then
 * initData reads the item id from the launch extras and queries the "item" table. From the first
 * matching row it parses the "result" or "results" entry as JSON, puts its "html" value in
 * contentText, and calls loadPage. loadPage appends the stylesheet and loads the markup with a
 * null base URL.
 */
package com.almetra.detail2;

import Utilities.JsonUtils;

import android.os.Bundle;
import android.util.Log;

import com.almetra.storage.AldanoApp;
import com.almetra.webview.WebBaseActivity;
import com.almetra.webview.WebStyleHelper;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class ContentHtmlDetailActivity extends WebBaseActivity
{
	String itemId = "";
	List<String> itemKeys = null;

	@Override
	public void requestConfigReload() {

	}

	@Override
	public void onRightButtonClick() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupButtons();
		initData();
	}

	@Override
	protected void loadPage() {
		// A blank or whitespace-only contentText loads nothing and leaves the pending and error
		// flags unchanged.
		if (contentText.trim().length()>0) {
			hasPendingLoad = false;
			hasLoadError = false;

			try {
				// The stylesheet is appended after the page HTML, not put in a head element.
				webView.loadDataWithBaseURL(null,contentText + WebStyleHelper.buildStyleSheet(), "text/html", "utf-8", null);
				Log.d("CheckJsonFont",contentText);
			} catch (Exception e) {
				Log.d("Error on load webview url", e.getMessage());
				showNoResult();
			}
		}
	}

	@Override
	protected void setupButtons() {
		super.setupButtons();
		if (getPageSettings().properties.myPageConfig.buttonShareImageId.trim().length()>0) {
			setRightImageFromKey(getPageSettings().properties.myPageConfig.buttonShareImageId);
		}
	}


	@Override
	protected void initData() {

		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			itemId = extras.getString("detail_page_item_id");
			// quotes in the id are doubled so it cannot break out of the SQL literal
			String safeItemId = itemId == null ? null : itemId.replace("'", "''");
			List<Dictionary<String,Object>> data = AldanoApp.getAnalyticsSdk().query("item",String.format("item_id = '%s'",safeItemId),null);
			if (data != null && data.size() > 0) {
				try {
					// Only the first returned row is read, and it must really be a Hashtable or
					// the cast throws.
					Hashtable<String,Object> ph = (Hashtable<String,Object>)data.get(0);
					String key = "";
					// When a row holds both keys, "result" wins.
					if (ph.containsKey("result")) {
						key = "result";
					} else if (ph.containsKey("results")) {
						key = "results";
					}
					if (key.length() > 0) {
						// A bad cast, a JSON parse error or a missing value all end in the catch
						// below, so nothing is shown and only a log entry is written.
						JSONObject pObject = new JSONObject(ph.get(key).toString());
						this.contentText = JsonUtils.optString("html", pObject);
						loadPage();
					}
				}
				catch (Exception e) {
					Log.e("ContentHTMLDetailActivity", "error : " + e.getMessage());
				}
			}
		}
	}
}
