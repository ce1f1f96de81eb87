/*
 * Gets ConfigThread's result: resource ids with their URLs, or a failure call after retries run
 * out.
 */
package app.config;

import java.util.ArrayList;
import java.util.Dictionary;

public interface ConfigListener
{
	public void onConfigLoaded(ArrayList<String> resourceIds, Dictionary<String, String> resourceUrls);
	public void onConfigFailed();
}
