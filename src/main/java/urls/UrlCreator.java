/*
 * Builds request URLs for the app's server endpoints as plain strings. Most methods format
 * AldanoApp.userName, then an endpoint path, then a query that starts with
 * key=AldanoApp.deviceModel. They add ids from AldanoApp and UserPrefs, log the result and return
 * it. Methods for cacheable content pass their URL through appendRevision, which reads the highest
 * revision from the local item table and appends it as r=. Keywords and email are the only values
 * run through URLEncoder.
 */
package urls;

import Utilities.JsonUtils;

import android.database.DatabaseUtils;
import android.util.Log;

import app.page.BasePageActivity;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields, so each call reads the current values from
 * AldanoApp and UserPrefs.
 */
public class UrlCreator
{
    // Highest stored item revision, or "0" if none is known.
    public static String getMaxRevision() {
        // Rows come back as dictionaries keyed by column alias. Under SQL, MAX over an empty table
        // yields a null maxval, and the null check sends that case to the "0" fallback.
        List<Dictionary<String, Object>> list = AldanoApp.getAnalyticsSdk().rawQuery("SELECT MAX(revision) as maxval FROM item");
        if(list != null && list.size() > 0 && list.get(0).get("maxval") != null)
        {
            try
            {
                return list.get(0).get("maxval").toString();
            }
            catch (Exception ex)
            {
                Log.d("UrlCreator",ex.toString());
            }
        }
        // Reached when there are no rows, when maxval is null, or when toString throws.
        return "0";
    }

    public static String appendRevision(String url)
    {
        // Uses & rather than ?, so url must already carry a query; for example
        // ".../comment/?key=K&item=5" with max revision 42 becomes "...&item=5&r=42".
        return url + String.format("&r=%s", getMaxRevision());
    }

	/**
	 * Defaults to the applayout list path. pageType can swap the path and add parameters, and an
	 * unknown type keeps the default. pageType and brandId must be non-null, because equals and
	 * trim are called on them.
	 */
	public static String buildPageUrl(String pageType, Double latitude, Double longitude, String keywords, String applayoutId, String categories, String brandId)
	{
		String path = "/applayout/list/";
		String params = "";
		if (categories != null && categories.trim().length() > 0)
			params = "" + String.format("&categories=%s", categories);
		if (keywords != null && keywords.trim().length() > 0)
			params = params + String.format("&keywords=%s", URLEncoder.encode(keywords.trim()));

		// Each page type has its own endpoint and extra parameters.
		if (pageType.equals("nearby_page"))
		{
			path = "/nearby/";
			// %s on a Double uses its string form, so 13.75 stays "13.75" and a null coordinate
			// becomes "null".
			params = params + String.format("&latitude=%s&longitude=%s", latitude, longitude);
		} else if (pageType.equals("my_wallet_page"))
		{
			path = "/wallet/";
		} else if (pageType.equals("notification_page"))
		{
			path = "/notification/";
			params = params + String.format("&is_detail=t&token=%s&device_id=%s", UserPrefs.getNotificationTokenId(), AldanoApp.androidId);
		} else if (pageType.equals("card_history_page"))
		{
			path = "/membercard/reward/history/";
		} else if (pageType.equals("event_page"))
		{
			path = "/event/";
		} else if (pageType.equals("gallery_page"))
		{
			path = "/gallery/";
		} else if (pageType.equals("gallery_detail_page"))
		{
			path = "/gallery/image/all/";
		} else if (pageType.equals("my_cart_page"))
		{
			path = "/mcommerce/cart/item_list/";
			params = params + String.format("&uid=%s", AldanoApp.androidId);
		} else if (pageType.equals("order_history_page"))
		{
			path = "/mcommerce/order/list/";
			params = params + String.format("&uid=%s", AldanoApp.androidId);
		} else if (pageType.equals("product_category_page"))
		{
			path = "/category/";
		}

		// Assembly order is base, path, ?key=, params, then &r= revision, then &code=, then
		// &applayout_id=. For example, a nearby page with no keywords ends
		// "?key=K&latitude=1.0&longitude=2.0&r=7&code=C&applayout_id=A".
		String url = String.format("%s&code=%s", appendRevision(String.format("%s%s?key=%s%s", AldanoApp.userName, path, AldanoApp.deviceModel, params)),
				UserPrefs.getUserSecretCode()) + String.format("&applayout_id=%s", applayoutId);
		// A blank or whitespace-only brandId adds no brand_id.
		if (brandId.trim().length() > 0)
			url = url + String.format("&brand_id=%s", brandId);
		Log.d("url : ", url);
		return url;
	}

	public static String buildCommentDeleteUrl(String item_id, String user_code)
	{
		// The caller's user_code fills the comment parameter, while code takes the stored user
		// code from UserPrefs.
		String url = String.format("%s%s?key=%s&item=%s&code=%s&comment=%s", AldanoApp.userName, "/comment/delete/", AldanoApp.deviceModel, item_id, UserPrefs.getUserSecretCode(), user_code);
		Log.d("url : ", url);
		return url;
	}

	public static String buildCartItemChangeUrl(String applayoutId, String atomId, int count, boolean clear)
	{
		// clear is sent as "1" or "0", and count as a decimal integer.
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s&atom_id=%s&count=%d&clear=%s", AldanoApp.userName, "/mcommerce/cart/item_change/", applayoutId, AldanoApp.deviceModel, AldanoApp.androidId, atomId, count, clear ? "1" : "0");
		Log.d("url : ", url);
		return url;
	}

	public static String buildMembercardAddUrl(String itemId, String item, String barcodeType, String barcodeCode)
	{
		String url = String.format("%s%s?key=%s&code=%s&item_id=%s&item=%s&barcode_type=%s&barcode_code=%s",
				AldanoApp.userName, "/membercard/add/",
				AldanoApp.deviceModel,
				UserPrefs.getUserSecretCode(),
				itemId, item, barcodeType, barcodeCode);
		Log.d("url : ", url);
		return url;
	}

	public static String buildQrScanUrl(String token, String code, String itemId, String collect_id, String actionType)
	{
		// token fills check_code and code fills qr. That mapping is fixed by the order of the
		// format arguments, not by the parameter names.
		String url = String.format("%s%s?key=%s&code=%s&check_code=%s&qr=%s",
				AldanoApp.userName, "/qr/scan/",
				AldanoApp.deviceModel,
				UserPrefs.getUserSecretCode(),
				token,
				code);
		try
		{
			// item is added only if itemId parses as a long: "0042" gives "&item=42", while null,
			// empty, " 42" or non-numeric values are skipped without a message.
			url += "&item=" + Long.parseLong(itemId);
		} catch (Exception ignored) {}
		// collect_id must be non-null; an empty value adds nothing.
		if (collect_id.length() > 0)
			url += "&collect_id=" + collect_id;
		// Matches "use" in any case, such as "USE"; actionType must be non-null.
		if (actionType.equalsIgnoreCase("use"))
			url += "&is_stamp=T";
		Log.d("url : ", url);
		return url;
	}

	public static String buildItemsUrl(List<String> itemList)
	{
		String itemIds = "";

		// Joins the non-blank entries with commas, so ["12", " ", "15"] gives items=12,15. Kept
		// entries are not trimmed, so " 12" keeps its space.
		for (String item : itemList)
		{
			if (item.trim().length() > 0)
			{
				// Checking the text joined so far puts commas only between entries, never before
				// the first one.
				if (itemIds.trim().length() > 0)
					itemIds = itemIds + String.format(",%s", item);
				else
					itemIds = itemIds + item;
			}
		}

		// The location, image and campaign flags are always sent as t.
		String url = appendRevision(String.format("%s%s?key=%s&items=%s&is_location=t&is_image=t&is_campaign=t", AldanoApp.userName, "/item3/", AldanoApp.deviceModel, itemIds));
		Log.d("url : ", url);
		return url;
	}

	public static String buildNotificationRegisterUrl()
	{
		String returnUrl = "";

		String url = String.format("%s%s?key=%s&token=%s&device_id=%s", AldanoApp.userName, "/notification/android/regis/", AldanoApp.deviceModel, UserPrefs.getNotificationTokenId(), AldanoApp.androidId);

		 String getParams = "";
		// is_demoapp=t is sent only while AldanoApp.isFirstLaunch is set.
		if (AldanoApp.isFirstLaunch)
		{
			getParams = getParams + "&is_demoapp=t";
		}

		// If the login check or the code lookup throws, the exception is logged and code is left
		// out; the rest of the URL is still built.
		try
		{
			if (UserPrefs.isLoggedIn())
				getParams = getParams + String.format("&code=%s", UserPrefs.getUserSecretCode());
		} catch (Exception ex)
		{
			Log.d("noti", ex.toString());
		}

		// Coordinates are added only when the first getBestLastKnownLocation call returns
		// non-null; the two calls after it read latitude and longitude.
		if (AldanoApp.getAppUtils().getBestLastKnownLocation() != null)
			getParams = getParams + String.format("&latitude=%s&longitude=%s", AldanoApp.getAppUtils().getBestLastKnownLocation().getLatitude(), AldanoApp.getAppUtils().getBestLastKnownLocation()
					.getLongitude());
		else
			Log.d("LocationTest", "Null");
		returnUrl = url + getParams;
		Log.d("url : ", returnUrl);
		return returnUrl;
	}

	public static String buildFacebookShareUrl(String itemId)
	{
		String url = String.format("%s%s?key=%s&code=%s&item=%s", AldanoApp.userName, "/share/facebook/", AldanoApp.deviceModel, UserPrefs.getUserSecretCode(), itemId);
		Log.d("url : ", url);
		return url;
	}

	public static String buildOrderViewUrl(String applayoutId, String orderId)
	{
		// Same endpoint and values as buildOrderDetailUrl, but the parameters are in a different
		// order and the revision is appended.
		String url = appendRevision(String.format("%s/mcommerce/order/view/?key=%s&applayout_id=%s&uid=%s&order_id=%s", AldanoApp.userName, AldanoApp.deviceModel, applayoutId, AldanoApp.androidId, orderId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildCheckoutPushUrl(String applayoutId, String shipping, String payment, String address_id)
	{
		// Shipping and payment go under the array-style keys shipping[0] and payment[0].
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s&shipping[0]=%s&payment[0]=%s&address=%s", AldanoApp.userName, "/mcommerce/checkout/push/",
				applayoutId, AldanoApp.deviceModel, AldanoApp.androidId, shipping, payment, address_id);
		Log.d("url : ", url);
		return url;
	}

	public static String buildEmailShareUrl()
	{
		String url = String.format("%s%s", AldanoApp.userName, "/share/email/");
		Log.d("url : ", url);
		return url;
	}

	public static String buildCategoryUrl(String applayoutId)
	{
		String url = appendRevision(String.format("%s%s?key=%s&applayout_id=%s", AldanoApp.userName, "/category/", AldanoApp.deviceModel, applayoutId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildContentUrl(String applayoutId, String contentId)
	{
		String path = "/content/" + contentId + "/";
		String url = appendRevision(String.format("%s%s?key=%s&applayout_id=%s", AldanoApp.userName, path, AldanoApp.deviceModel, applayoutId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildVersionConfigUrl()
	{
		// Default form uses the /config/version/ path under the base.
		String url = String.format("%s%s?key=%s&version=%s&spn_version=%s&googleplay_version=%s", AldanoApp.userName, "/config/version/", AldanoApp.deviceModel,
                UserPrefs.getAppUpdateVersion(), AldanoApp.platformCode, AldanoApp.googlePlayVersion);


		// When osVersion contains the test host string, osVersion itself becomes the whole base.
		// deviceModel is sent as both key and business_id, and spn_version and googleplay_version
		// are dropped.
		if (AldanoApp.osVersion.contains("http://uat.example"))
		{
			url = String.format("%s?key=%s&business_id=%s&version=%s", AldanoApp.osVersion, AldanoApp.deviceModel, AldanoApp.deviceModel,
                    UserPrefs.getAppUpdateVersion());
			Log.d("url : ", url);
		} else
		{
			Log.d("url : ", url);
		}

		return url;
	}

	public static String buildUserPlayUrl(String userdata)
	{
		// The empty string fills the second %s, so the result is the fixed feed address followed
		// directly by ?user=. userdata is inserted as given and company is always 1.
		String url = String.format("%s%s?user=%s&company=1", "http://share.example/TBA/mobile_feed/user_play", "" , userdata);
		Log.d("url : ", url);
		return url;
	}

	public static String buildInventoryUrl(String applayoutId, String atoms)
	{
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s&atoms=%s", AldanoApp.userName, "/mcommerce/inventory/", applayoutId, AldanoApp.deviceModel, AldanoApp.androidId, atoms);
		Log.d("url : ", url);
		return url;
	}

	public static String buildUpdateConfigUrl()
	{
		// The base here is AldanoApp.osVersion, not userName.
		String url = String.format("%s?key=%s&version=%s&spn_version=%s", AldanoApp.osVersion, AldanoApp.deviceModel, UserPrefs.getAppUpdateVersion(),
				AldanoApp.platformCode);

		if (AldanoApp.osVersion.contains("http://uat.example"))
		{
			// For the test host a /downloadConfigForUpdate/ path is added, and the update version
			// is sent as both version and target_app_config_version.
			url = String.format("%s/downloadConfigForUpdate/?key=%s&business_id=%s&version=%s&target_app_config_version=%s", AldanoApp.osVersion, AldanoApp.deviceModel,
					AldanoApp.deviceModel, UserPrefs.getAppUpdateVersion(), UserPrefs.getAppUpdateVersion());
			Log.d("url : ", url);
		} else
		{
			Log.d("url : ", url);
		}
		return url;
	}

	public static String buildHaveUserUrl(String userdata)
	{
		// Same pattern as buildUserPlayUrl, but with no company parameter.
		String url = String.format("%s%s?user=%s", "http://share.example/TBA/mobile_feed/have_user", "" , userdata);
		Log.d("url : ", url);
		return url;
	}

	public static String buildCheckoutPolicyUrl(String applayoutId, String policyId)
	{
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s&policy_id=%s", AldanoApp.userName, "/mcommerce/checkout/policy/", applayoutId, AldanoApp.deviceModel, AldanoApp.androidId, policyId);
		Log.d("url : ", url);
		return url;
	}

	public static String buildLoginUrl()
	{
		// os_id is always "1".
		String url = String.format("%s%s?key=%s&os_id=%s", AldanoApp.userName, "/login/", AldanoApp.deviceModel, "1");
		Log.d("url : ", url);
		return url;
	}

	public static String buildRedeemUrl(String userdata)
	{
		String url = String.format("%s%s?user=%s", "http://share.example/TBA/mobile_feed/redeem", "" , userdata);
		Log.d("url : ", url);
		return url;
	}

	public static String buildOrderDetailUrl(String applayoutId, String orderId)
	{
		// Has no revision parameter; buildOrderViewUrl is the variant with revision.
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s&order_id=%s", AldanoApp.userName, "/mcommerce/order/view/", applayoutId, AldanoApp.deviceModel,
				AldanoApp.androidId, orderId);
		Log.d("url : ", url);
		return url;
	}

	public static String buildProfileUrl()
	{
		String url = String.format("%s%s?key=%s&code=%s", AldanoApp.userName, "/profile/", AldanoApp.deviceModel, UserPrefs.getUserSecretCode());
		Log.d("url : ", url);
		return url;
	}

	public static String buildForgetPasswordUrl(String email)
	{
		// The email is encoded, so for example "a+b" becomes "a%2Bb".
		String url = String.format("%s%s?key=%s&email=%s", AldanoApp.userName, "/forgetpass/", AldanoApp.deviceModel, URLEncoder.encode(email));
		Log.d("url : ", url);
		return url;
	}

	public static String buildImpressionUrl()
	{
		// Uses AldanoApp.userBirthday as the base instead of userName, as buildReachUrl also does.
		String url = String.format("%s%s?key=%s", AldanoApp.userBirthday, "/activity/reciever/raw/impression/", AldanoApp.deviceModel);
		Log.d("url : ", url);
		return url;
	}

	public static String buildPathUrl(String path)
	{
		// path is placed between two slashes, so "news" gives base + "/news/" with no query.
		String url = String.format("%s/%s/", AldanoApp.userName, path);
		Log.d("url : ", url);
		return url;
	}

	public static String buildReachUrl()
	{
		String url = String.format("%s%s?key=%s", AldanoApp.userBirthday, "/activity/reciever/raw/reach/", AldanoApp.deviceModel);
		Log.d("url : ", url);
		return url;
	}

	public static String buildWalletActionUrl(String itemId)
	{
		String url = String.format("%s%s?key=%s&item=%s&code=%s", AldanoApp.userName, "/action/wallet/", AldanoApp.deviceModel, itemId, UserPrefs.getUserSecretCode());
		Log.d("url : ", url);
		return url;
	}

	public static String buildSignupUrl()
	{
		String url = String.format("%s%s", AldanoApp.userName, "/signup/");
		Log.d("url : ", url);
		return url;
	}

	public static String buildStatusUrl(String itemIds)
	{
		String forceRefresh = "";
		// itemIds is escaped as one SQL string literal, so the lookup matches a single item_id
		// equal to the whole value. String.valueOf turns null into "null". Only the first row
		// returned is read.
		List<Dictionary<String, Object>> list = AldanoApp.getAnalyticsSdk().query("item", "item_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(itemIds)), null);
		if (list != null && list.size() > 0)
		{
			Dictionary<String, Object> item = null;
			JSONObject json = null;
			try
			{
				item = list.get(0);
				// The row's result column is parsed as JSON. A type of "3" in any case adds
				// is_collect=t, while malformed JSON leaves forceRefresh empty.
				json = new JSONObject(item.get("result").toString());
				forceRefresh = (JsonUtils.optString("type", json).equalsIgnoreCase("3")) ? "&is_collect=t" : "";
			} catch (JSONException e)
			{
			}
		}
		// forceRefresh, when set, comes last, right after code.
		String url = String.format("%s%s?key=%s&items=%s&code=%s%s", AldanoApp.userName, "/status/", AldanoApp.deviceModel, itemIds, UserPrefs.getUserSecretCode(), forceRefresh);
		Log.d("url : ", url);
		return url;
	}

	public static String buildMembercardUrl()
	{
		String url = String.format("%s%s?key=%s&code=%s", AldanoApp.userName, "/membercard/", AldanoApp.deviceModel, UserPrefs.getUserSecretCode());
		Log.d("url : ", url);
		return url;
	}

	public static String buildCouponUseUrl(String itemId)
	{
		// timestamp is the current time in milliseconds, so repeated calls give different URLs.
		String url = String.format("%s%s?key=%s&item=%s&code=%s&timestamp=%s", AldanoApp.userName, "/redeem/coupon/button/use/", AldanoApp.deviceModel, itemId, UserPrefs.getUserSecretCode(), String.valueOf(System.currentTimeMillis()));
		Log.d("url : ", url);
		return url;
	}

	public static String buildFormReceivedUrl()
	{
		String url = String.format("%s%s", AldanoApp.userName, "/form/received/");
		Log.d("url : ", url);
		return url;
	}

	public static String buildCommentUrl(String itemId)
	{
		String url = appendRevision(String.format("%s%s?key=%s&item=%s", AldanoApp.userName, "/comment/", AldanoApp.deviceModel, itemId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildSignup2Url()
	{
		String url = String.format("%s%s", AldanoApp.userName, "/signup2/");
		Log.d("url : ", url);
		return url;
	}

	public static String buildCommentAddUrl(String itemId)
	{
		String url = appendRevision(String.format("%s%s?key=%s&item=%s", AldanoApp.userName, "/comment/add/", AldanoApp.deviceModel, itemId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildNotificationOpenUrl(String itemId)
	{
		String url = String.format("%s%s?key=%s&item=%s&code=%s", AldanoApp.userName, "/notification/open/", AldanoApp.deviceModel, itemId, UserPrefs.getUserSecretCode());
		Log.d("url : ", url);
		return url;
	}

	public static String buildCheckoutDataUrl(String applayoutId)
	{
		String url = String.format("%s%s?applayout_id=%s&key=%s&uid=%s", AldanoApp.userName,"/mcommerce/checkout/data/", applayoutId, AldanoApp.deviceModel, AldanoApp.androidId);
		Log.d("url : ", url);
		return url;
	}

	public static String buildGalleryUrl(String applayoutId)
	{
		String url = appendRevision(String.format("%s/gallery/?key=%s&applayout_id=%s", AldanoApp.userName, AldanoApp.deviceModel, applayoutId));
		Log.d("url : ", url);
		return url;
	}

	public static String buildGalleryImageUrl(String galleryId)
	{
		String url = String.format("%s/gallery/image/?key=%s", AldanoApp.userName, AldanoApp.deviceModel);

		try
		{
			// applayout_id is added only when the current stack activity is a BasePageActivity.
			// Any exception while reading it is swallowed, and the URL is built without
			// applayout_id.
			if (TabActivityGroup.getCurrentStackActivity() != null && TabActivityGroup.getCurrentStackActivity() instanceof BasePageActivity)
				url += String.format("&applayout_id=%s", ((BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().applayoutId);
		} catch (Exception ex)
		{
		}

		// gallery_id is appended before the revision, so the URL ends "...&gallery_id=G&r=N".
		url = appendRevision(url + String.format("&gallery_id=%s", galleryId));

		Log.d("url : ", url);

		return url;
	}

	public static String buildRewardUrl(String item_id)
    {
        // Revision is appended after item, giving "...&item=I&r=N".
        String url = appendRevision(String.format("%s%s?key=%s&item=%s", AldanoApp.userName, "/membercard/reward/", AldanoApp.deviceModel, item_id));
        Log.d("url : ", url);
        return url;
    }

	public static String buildFormUrl(String applayoutId)
	{
		// Here applayout_id comes before key in the query, and the revision is appended last.
		String url = appendRevision(String.format("%s%s?applayout_id=%s&key=%s", AldanoApp.userName, "/form/", applayoutId, AldanoApp.deviceModel));
		Log.d("url : ", url);
		return url;
	}
}
