/*
 * Holds a coupon's redeem status: code, display type, flags for mail, countdown, cooldown, text
 * and used, their values, and confirmation HTML. parseJson fills it from a coupon JSON object
 * whose redemption details sit under "redeem". writeToParcel and the Parcel constructor move it
 * between components in one fixed field order, with CouponStatusObjectCreator as CREATOR.
 */
package com.almetra.objects;

import Utilities.DateFormatter;
import Utilities.JsonUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponStatusObject implements Parcelable {

    /**
     * Entry point Android uses to unmarshal this type; it delegates to the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CouponStatusObject> CREATOR = new CouponStatusObjectCreator();

    private String code = "";
    private String typeDisplay = "QR Code";

    private boolean sendMail = false;

    private boolean countdownEnabled = false;
    private long countdown = 0;

    private boolean cooldownEnabled = false;
    private long cooldown = 0;
    private long lastUsed = 0;

    private boolean textShown = false;
    private String text = "";

    private boolean used = false;


    private String confirmHtml = "";

    public CouponStatusObject() {
        this.code = "";
        this.typeDisplay = "QR Code";

        this.sendMail = false;

        this.countdownEnabled = false;
        this.countdown = 0;

        this.cooldownEnabled = false;
        this.cooldown = 0;
        this.lastUsed = 0;

        this.textShown = false;
        this.text = "";

        this.used = true;

        this.confirmHtml = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans travel as a byte, and
     * only 1 reads back as true.
     */
    CouponStatusObject(Parcel in) {
        this.code = in.readString();
        this.typeDisplay = in.readString();

        this.sendMail = in.readByte() == 1;

        this.countdownEnabled = in.readByte() == 1;
        this.countdown = in.readLong();

        this.cooldownEnabled = in.readByte() == 1;
        this.cooldown = in.readLong();
        this.lastUsed = in.readLong();

        this.textShown = in.readByte() == 1;
        this.text = in.readString();

        this.used = in.readByte() == 1;

        this.confirmHtml = in.readString();
    }

    public String getCode() {
        return code;
    }

    public void parseJson(JSONObject couponjson ) {
        try{
            // Only code comes from the top-level object; every other field comes from the nested
            // redeem object.
            JSONObject json = JsonUtils.optJsonObject("redeem", couponjson);

            // A non-numeric value makes parseLong throw NumberFormatException. These values are
            // parsed before any field is assigned, so on failure the object keeps its old state.
            long parsedCountdown   = Long.parseLong(JsonUtils.optString("countdown", json));
            long parsedCooldown    = Long.parseLong(JsonUtils.optString("cooldown", json));
            long parsedLastUsed    = DateFormatter.parseToMillis(JsonUtils.optString("last_used", json));

            this.code              = JsonUtils.optString("code", couponjson);

            // Each flag is false only for the exact string "false"; for example, "False" or "0"
            // yields true.
            this.textShown         = !JsonUtils.optString("is_text", json).equals("false");
            this.text              = JsonUtils.optString("text", json);

            this.used                = !JsonUtils.optString("is_use", json).equals("false");

            this.typeDisplay       = JsonUtils.optString("type_display", json);

            this.sendMail          = !JsonUtils.optString("is_sendmail", json).equals("false");

            this.countdownEnabled  = !JsonUtils.optString("is_countdown", json).equals("false");
            this.countdown         = parsedCountdown;

            this.cooldownEnabled   = !JsonUtils.optString("is_cooldown", json).equals("false");
            this.cooldown          = parsedCooldown;
            this.lastUsed          = parsedLastUsed;

            this.confirmHtml       = JsonUtils.optString("confirm_html", json);

        } catch (Exception ex) {
            // Failures are only logged, not rethrown, so callers cannot tell whether parsing
            // succeeded.
            Log.e("CouponStatusObject", ex.getMessage());
        }

    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCountdown() {
        return countdown;
    }

    public boolean isCooldownEnabled() {
        return cooldownEnabled;
    }

    public long getCooldown() {
        return cooldown;
    }

    public boolean isTextShown() {
        return textShown;
    }

    public String getText() {
        return text;
    }

    public boolean isUsed() {
        return used;
    }

    public String getConfirmHtml() {
        return confirmHtml;
    }

    /**
     * This order must match the Parcel constructor field for field, so adding a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(typeDisplay);

        parcel.writeByte((byte)(this.sendMail ? 1 : 0));

        parcel.writeByte((byte)(this.countdownEnabled ? 1 : 0));
        parcel.writeLong(countdown);

        parcel.writeByte((byte)(this.cooldownEnabled ? 1 : 0));
        parcel.writeLong(cooldown);
        parcel.writeLong(lastUsed);

        parcel.writeByte((byte)(this.textShown ? 1 : 0));
        parcel.writeString(text);

        parcel.writeByte((byte)(this.used ? 1 : 0));

        parcel.writeString(confirmHtml);
    }
}
