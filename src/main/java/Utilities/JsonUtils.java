/*
 * Null-tolerant readers for org.json objects, each returning a default (null, "" or an empty list)
 * instead of throwing. A missing key or a null obj throws inside the try and is swallowed, and an
 * explicit JSON null is caught by equals(null), which JSONObject.NULL answers with true.
 */
package Utilities;

import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	public static JSONArray optJsonArray(String key, JSONObject obj) {
		JSONArray result = null;
		try {
			// A value of another type makes getJSONArray throw, which also yields null.
			if (!obj.get(key).equals(null))
				result = obj.getJSONArray(key);
		} catch (Exception ex) {
		}
		return result;
	}
	
	public static JSONObject optJsonObject(String key, JSONObject obj) {
		JSONObject result = null;
		try {
			if (!obj.get(key).equals(null))
				result = obj.getJSONObject(key);
		} catch (Exception ex) {
		}
		return result;
	}
	
	public static String optString(String key, JSONObject obj) {
		String result = "";
		try {
			
			// Numbers become text by concatenation, e.g. 5 gives "5" and 2.5 gives "2.5"; Boolean,
			// Long and nested objects or arrays fall through to toString.
			if (obj.get(key).equals(null)) {
				result = "";
			} else if (obj.get(key) instanceof java.lang.String){
				result = obj.getString(key); 
				
			} else if (obj.get(key) instanceof java.lang.Integer) {
				result = "" + obj.getInt(key); 
			
			} else if (obj.get(key) instanceof java.lang.Double) {
				result = "" + obj.getDouble(key); 
				
			} else if (obj.get(key) instanceof java.lang.Float) {
				result = "" + obj.getDouble(key); 
			
			} else if (obj.get(key) instanceof java.lang.Float) {
				result = "" + obj.getBoolean(key); 
			} else {
				result = obj.get(key).toString();
			}
			
		} catch (Exception ex) {
		}
		return result;
	}

	public static List<String> optStringList(String key, JSONObject obj) {
		// Returned lists are never null, so callers can iterate without a check. An element that
		// throws partway through leaves the elements read so far in the list.
		List<String> result = new Stack<String>();
		try {
			if (!obj.get(key).equals(null) && obj.get(key) instanceof JSONArray) {
				JSONArray jaData = obj.getJSONArray(key);
				for (int i = 0; i < jaData.length(); i++) {
					result.add(jaData.get(i).toString());
				}
			}

		} catch (Exception ex) {
		}

		return result;
	}
	
	public static List<JSONObject> optJsonObjectList(String key, JSONObject obj) {
		List<JSONObject> result = new Stack<JSONObject>();
		try {
			if (!obj.get(key).equals(null) && obj.get(key) instanceof JSONArray) {
				JSONArray jaData = obj.getJSONArray(key);
				for (int i = 0; i < jaData.length(); i++) {
					// getJSONObject throws at the first element that is not an object, so the list
					// keeps only the objects before it.
					result.add(jaData.getJSONObject(i));
				}
			}

		} catch (Exception ex) {
		}

		return result;
	}
	
}
