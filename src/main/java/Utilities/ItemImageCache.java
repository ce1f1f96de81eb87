/*
 * Reads an item's "url" and, when its "status" is the string "false", deletes the File returned
 * for that URL and removes the URL through MemoryCacheUtils. The URL is returned either way, or ""
 * if reading it failed.
 */
package Utilities;

import android.util.Log;

import com.b.a.b.g_2;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

import org.json.JSONObject;

public class ItemImageCache {
	public static String removeBrokenCache(JSONObject item) {
        String url = "";
		try {
			url = JsonUtils.optString("url", item);
			if(JsonUtils.optString("status",item).equals("false")) {
				// Errors here, including a null File, are only logged, and the URL read above is
				// still returned.
				File cache = g_2.a().d().a(url);
	            if (cache.exists()) {
	                cache.delete();
	            }
	            MemoryCacheUtils.removeFromCache(url, g_2.a().b());
	        }
		} catch(Exception e) {
			Log.e("getSPNItemImage", "Error on remove cache UIL : " + e.getMessage());
		}
        return url;
    }
}
