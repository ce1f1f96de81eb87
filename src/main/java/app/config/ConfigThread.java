/*
 * Loads the app configuration and stores it through AldanoApp. The constructor clears the stored
 * appinfo, config and page rows and starts the thread, whose run launches a ConfigLoadTask. That
 * task calls parseConfig, which copies every top-level JSON key into configValues and collects
 * pages and their resource URLs, and then saveAppInfo, which writes the version, colours, root
 * page, navigation flag and each page. The Context must implement ConfigListener; it receives the
 * resource ids, or a failure after five attempts.
 */
package app.config;

import Utilities.ColorParser;
import Utilities.JsonUtils;

import android.content.Context;
import android.util.Log;

import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigThread extends Thread implements Runnable {
	private final String logTag = "ConfigThreadManager";
	/**
	 * Raw body of the latest fetch, set by ConfigLoadTask.
	 */
	String response = "";
	String configTag = "";
	String configStatus = "";
	ConfigLoadTask loadTask = null;
	Dictionary<String,String> resourceUrls = null;
	Dictionary<String,String> configValues = null;
	ArrayList<String> resourceIds = null;
	ConfigListener callback = null;
	String resourceIdKey = "resource_id";
	String resourceUrlKey = "resource_url";
	private String resultsKey = "results";
	private String rootPageKey = "root_page";
	private String pagesKey = "pages";
	protected Context context;
	/**
	 * Page id to raw page JSON, filled by parseConfig and written row by row in saveAppInfo.
	 */
	Dictionary<String,Object> pageData = null;
	/**
	 * Never reset, so the five-attempt limit covers the whole life of this object.
	 */
	int retryCount = 0;
	
	public ConfigThread(Context ctx) 
	{
		// Throws ClassCastException when the Context does not implement ConfigListener.
		callback = (ConfigListener)ctx;
		context = ctx;
		clearCaches();
		start();
	}
	
	private void clearCaches()
	{
		AldanoApp.getAnalyticsSdk().delete("appinfo", null);
		AldanoApp.getAnalyticsSdk().delete("config", null);
		AldanoApp.getAnalyticsSdk().delete("page", null);
	}
	
	final void parseConfig(String result) throws Exception
	{
		try
		{
			JSONObject json = new JSONObject(result);
			Iterator<String> iter = json.keys();
			while(iter.hasNext())
			{
				String key = iter.next();
				if(configValues.get(key) != null)
					configValues.remove(key);
				// Every top-level value is kept as a string; saveAppInfo later parses the
				// "results" entry back into JSON.
				configValues.put(key, JsonUtils.optString(key,json));
			}
			if(json.has(resultsKey)) {
				JSONObject resultsJson = json.getJSONObject(resultsKey);
				if(resultsJson.has(pagesKey)) {
					JSONObject pages = resultsJson.getJSONObject(pagesKey);
					Log.d("extra_config", "page without extra amount : "+pages.length());
					Log.d("extra_config", "page with extra amount : "+pages.length());
					Stack<String> pageIds = new Stack<String>();
					Iterator<String> pagesIter = pages.keys();
					while(pagesIter.hasNext())
					{
						String key = pagesIter.next();
						pageIds.add(key);
						// Pages are stored raw by id here; the loop below then reads only their
						// "resources" objects.
						pageData.put(key, pages.get(key));
					}
					for(String pageId : pageIds)
					{
						JSONObject page = JsonUtils.optJsonObject(pageId,pages);
						// Only pages with a "resources" object add URLs; a resource id seen in a
						// later page overwrites the earlier URL.
						if(page.has("resources")) {
							JSONObject resources = page.getJSONObject("resources");
							Iterator<String> iter2 = resources.keys();
							while(iter2.hasNext())
							{
								String resId = iter2.next();
								resourceUrls.put(resId, resources.getJSONObject(resId).getString(resourceUrlKey));
							}
						}
					}
				}
			}
		}
		catch(JSONException e)
		{
			// JSON errors are rethrown as a plain Exception, which ConfigLoadTask turns into a
			// retry.
			throw new Exception(e.getMessage());
		}
	}
	
	final void retry()
	{
		retryCount++;
		// Example: failures one to four call run again, and the fifth calls onConfigFailed, so
		// five attempts in all counting the first.
		if(retryCount < 5) //Maksimum retry 5 kali
			run();
		else
			callback.onConfigFailed();
	}
	
	@SuppressWarnings("null")
	final void saveAppInfo() throws Exception
	{
		String rootPage = "";
		String cfgVer = "";
		// A response without "results" makes get return null and this line throw, which
		// ConfigLoadTask handles as a failed attempt.
		if(configValues.get(resultsKey).trim().length() > 0)
		{
			//Save appinfo
			AldanoApp.getAnalyticsSdk().delete("appinfo", null);

			Dictionary<String, String> appInfo = new Hashtable<String, String>();

			JSONObject app_info = new JSONObject(configValues.get(resultsKey));
			
			// Version prefers app_config_version, falls back to version, and stays empty when
			// neither has text.
			if (JsonUtils.optString("app_config_version", app_info).trim().length() > 0)
				cfgVer = JsonUtils.optString("app_config_version", app_info).trim();
			else if (JsonUtils.optString("version", app_info).trim().length() > 0)
				cfgVer = JsonUtils.optString("version", app_info).trim();
			
			appInfo.put("app_config_version", cfgVer);
			
			// JSONObject.get throws when the key is absent, so a results object without "pages"
			// fails the save here; otherwise pages are dropped from the stored copy because each
			// page is saved as its own row below.
			if(app_info.get(pagesKey) != null)
				app_info.remove(pagesKey);
			appInfo.put("app_info_json_string", app_info.toString());

			if(JsonUtils.optJsonObject("color", app_info) != null)
			{
				JSONObject color_schema = JsonUtils.optJsonObject("color", app_info);
				Integer color_code = 0;

				AldanoApp.initColorStrings(color_schema.length());
				AldanoApp.initTabColors(color_schema.length());
				// Colour entries must be keyed "1" to n, where n is the number of entries, and
				// only each value's first nine characters are used; a missing key or a shorter
				// value throws and fails the save.
				for (int x = 1; x <= color_schema.length(); x++) {
					Log.d("Colors","string : "+color_schema.getString(String.valueOf(x)).substring(0,9));
					AldanoApp.setColorString(x, color_schema.getString(String.valueOf(x)).substring(0,9));
					color_code = ColorParser.parseRgbaColor(color_schema.getString(String.valueOf(x)).substring(0,9));
					Log.d("Colors","Integer : "+String.valueOf(color_code));
					AldanoApp.setTabColor(x, color_code);
				}
			}

			// root_page is preferred over root_page_guid; with neither, an empty root page id is
			// stored.
			if(JsonUtils.optString(rootPageKey,app_info).trim().length() > 0)
				rootPage = JsonUtils.optString(rootPageKey,app_info).trim();
			else if(JsonUtils.optString("root_page_guid",app_info).trim().length() > 0)
				rootPage = JsonUtils.optString("root_page_guid",app_info).trim();
			appInfo.put("app_root_page", rootPage.trim());
			AldanoApp.setCurrentPageId(rootPage.trim());
			AldanoApp.setAppInfoJson(app_info.toString());			

			boolean canNavigate = true;

			try
			{
				// Navigation is turned off only when features.my_wallet_page is the string
				// "false"; an error while reading keeps the earlier setting.
				if(JsonUtils.optJsonObject("features", app_info) != null && 
				JsonUtils.optString("my_wallet_page", JsonUtils.optJsonObject("features", app_info)).trim().equals("false")) 
					canNavigate = false;
				else
					canNavigate = true;

				AldanoApp.setCanNavigate(canNavigate);
			}
			catch (Exception e)
			{
				// leave the navigation setting unchanged
			}

			AldanoApp.getAnalyticsSdk().insert("appinfo", appInfo, null);


			// The insert is repeated every 40 ms until a query of appinfo returns non-null.
			List<Dictionary<String, Object>> aif = AldanoApp.getAnalyticsSdk().query("appinfo",null, null);
			while(aif == null) {
				AldanoApp.getAnalyticsSdk().insert("appinfo", appInfo, null);
				aif = AldanoApp.getAnalyticsSdk().query("appinfo",null, null);
				Thread.sleep(40);
			}

			// Each page becomes a row holding its raw JSON, and a navbar_ctr page also saves its
			// nav bar image under its root_page_id; an error only logs and ends the loop, skipping
			// the rest.
			if(pageData != null  && pageData.size() > 0)
			{
				//Save page for each
				try {
					Enumeration<String> enu = pageData.keys();
					while(enu.hasMoreElements())
					{
						String key = enu.nextElement();
						String page_id = key;

						Dictionary<String, String> pages = new Hashtable<String, String>();
						pages.put("page_id", page_id);
						pages.put("page_data", pageData.get(key).toString());
						AldanoApp.getAnalyticsSdk().insert("page", pages, null);

						JSONObject page_data = new JSONObject(pageData.get(key).toString());

						if(JsonUtils.optString("component_id", page_data).equals("navbar_ctr")) {
							JSONObject component_properties = page_data.getJSONObject ("component_properties");
							JSONObject my_page_config_properties = component_properties.getJSONObject("my_page_config_properties");

							String nav_bar_bg_image = JsonUtils.optString("nav_bar_bg_image", my_page_config_properties);
							String root_page_util = JsonUtils.optString("root_page_id", my_page_config_properties);

							AldanoApp.saveSetting(root_page_util, nav_bar_bg_image);
						}
					}
					Log.d("end loop page component", "finish");
				} catch(Exception e) {
					Log.d("Error on parse json ", e.getMessage());
				}
			}
			else
			{
				// Having no pages fails the attempt just as a missing results entry does.
				throw new Exception("Appication info or rootpage not fond!");
			}
		}
		else
		{
			throw new Exception("Appication info or rootpage not fond!");
		}
	}
	
	public void  run()
	{
		// Cancelling the previous task means only the newest task's result is handled, since
		// handleConfig checks isCancelled.
		if(loadTask != null)
		{
			loadTask.cancel(true);
		}
		loadTask = new ConfigLoadTask(this);
		loadTask.execute();
	}
}
