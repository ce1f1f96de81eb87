/*
 * Holds one analytics event as seven strings, which DataManager stores under the same column names
 * and toJson sends under the same keys. The first constructor fills a new event from the current
 * clock, the user code in UserPrefs, the best last known location and the device id. The second
 * takes every value as given and leaves the code empty.
 */
package app.itemloader;

import android.location.Location;

import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: an item seen (impression) or opened (reach) on a layout, with time, place,
 * device and user.
 */
public class ImpressionEvent {
    private String id;
    private String time;
    private String code;
    private String lat;
    private String lng;
    private String uid;
    private String appLayoutId;

    public ImpressionEvent(String itemId, String applayoutId) {
        this.id = itemId;
        // Time is epoch milliseconds as a decimal string. Together with id it is the key
        // persistQueue checks before inserting, so two events of one item in the same millisecond
        // are stored once.
        this.time = String.valueOf(System.currentTimeMillis());
        this.code = UserPrefs.getUserSecretCode();
        // Both start empty, so a null fix or a failing location lookup leaves empty strings in the
        // row and the JSON, never null.
        this.lat = "";
        this.lng = "";
        try {
            Location location = AldanoApp.getAppUtils().getBestLastKnownLocation();
            if (location != null) {
                this.lat = String.valueOf(location.getLatitude());
                this.lng = String.valueOf(location.getLongitude());
            }
        } catch (Exception e) {
        }
        this.uid = AldanoApp.androidId;
        this.appLayoutId = applayoutId;
    }

    public ImpressionEvent(String id, String time, String lat, String lng, String uid, String applayoutId) {
        this.id = id;
        this.time = time;
        this.code = "";
        this.lat = lat;
        this.lng = lng;
        this.uid = uid;
        this.appLayoutId = applayoutId;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getCode() {
        return code;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getUid() {
        return uid;
    }

    public String getAppLayoutId() {
        return appLayoutId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("time", time);
            json.put("code", code);
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("uid", uid);
            json.put("applayout_id", appLayoutId);
        } catch (JSONException e) {
        }
        return json;
    }
}
