/*
 * Reads stored component items as JSON and writes filter results back through the store returned
 * by AldanoApp.getAnalyticsSdk(). getComponentItems queries component_item_list by component and
 * layout id and turns the first row's result text into a list of JSONObjects, whether that text
 * holds one object or an array. saveFilterResult parses a response, stores the array found under
 * the key chosen by ItemLoaderManager.findListKey into filterApp with its applayout_id, then
 * passes the whole response to ItemLoaderManager to mark updated items and delete items.
 */
package app.itemloader;

import android.content.ContentValues;
import android.util.Log;

import java.util.Dictionary;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import Utilities.JsonUtils;
import com.almetra.storage.AldanoApp;

public class ItemJsonStore {

    public static List<JSONObject> getComponentItems(String component_id, String applayout_id) throws Exception {

        List<JSONObject> items = new Stack<JSONObject>();

        // Both ids go through escapeSql before being formatted into the where clause, so an id
        // ab'c is written as 'ab''c' and the quote cannot close the literal.
        List result = AldanoApp.getAnalyticsSdk().query(
                 "component_item_list"
                ,String.format("component_id = '%s' AND applayout_id = '%s'", escapeSql(component_id), escapeSql(applayout_id))
                ,null
        );

        // A null result returns the empty list without error, whereas a non-null result with zero
        // rows throws below.
        if(result!=null){
            if(result.size() == 1){

                String item_str = ((Dictionary) result.get(0)).get("result").toString();

                // nextValue reads only the first JSON value to tell an object from an array; any
                // other value, such as a bare string or number, adds nothing and yields an empty
                // list.
                Object json_obj = new JSONTokener(item_str).nextValue();

                if (json_obj instanceof JSONObject) {

                    JSONObject item = new JSONObject(item_str);
                    items.add(item);
                }else if (json_obj instanceof JSONArray){

                    JSONArray json_obj_arr = new JSONArray(item_str);

                    for(int i = 0; i < json_obj_arr.length(); i++){

                        items.add(json_obj_arr.getJSONObject(i));
                    }

                }

            }else {

                // With several rows only the first row's text is used, and it must be a JSON array
                // or the JSONArray constructor throws JSONException; a single object is accepted
                // only in the one-row case.
                if (result.size() > 1) {

                    String item_str = ((Dictionary) result.get(0)).get("result").toString();

                    JSONArray json_obj_arr = new JSONArray(item_str);

                    for(int i = 0; i < json_obj_arr.length(); i++){

                        items.add(json_obj_arr.getJSONObject(i));
                    }

                } else {
                    // Reached only when the query returned a non-null list with no rows.
                    throw new Exception("no component id result in database");
                }
            }
        }


        return items;
    }

    // Doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // A null value passes through as null, which String.format then writes as the text null
        // inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public static void saveFilterResult(String applayout_id, String jsonData ) throws JSONException {

        try {

            JSONObject result_json = new JSONObject(jsonData);

            JSONObject results = JsonUtils.optJsonObject("results",result_json);


            String listItemKey = ItemLoaderManager.findListKey(results);

            // Only an array under the chosen key is stored; otherwise the replace is skipped but
            // the response still goes to markItemsUpdated and deleteItems below.
            if (results.has(listItemKey) && results.get(listItemKey) instanceof JSONArray) {
                String filter_item_json = results.get(listItemKey).toString();

                ContentValues values = new ContentValues();
                values.put("applayout_id", applayout_id);
                values.put("result", filter_item_json);

                AldanoApp.getAnalyticsSdk().replace("filterApp", values, "applayout_id");

            }

            // Runs after the store write, so when the save throws, items are neither marked
            // updated nor deleted.
            ItemLoaderManager.markItemsUpdated(result_json);
            ItemLoaderManager.deleteItems(result_json);

        } catch (Exception e) {

            // Logs and rethrows, so callers still see the original failure.
            Log.e("AldanoItemLoaderManager", e.getMessage());
            throw e;
        }
    }
}
