/*
 * Builds ListviewObject instances from server JSON for full item records, grid cells and push
 * notifications. Each builder reads fields through JsonUtils, so missing keys become "" or null
 * rather than errors, and stores them in ListviewObject slots whose setter names differ from the
 * JSON keys. Wherever they are set, id, type and applayout_id go to phone, street and memo. An
 * exception that escapes is logged, and the partly filled object is still returned.
 */
package Utilities;

import android.util.Log;

import app.resources.LayoutIds;

import com.almetra.listview.ListviewObject;
import com.almetra.m_commerce.PriceFormatter;
import com.almetra.m_commerce.ProductModel;
import com.almetra.m_commerce.VariantAtom;
import com.almetra.m_commerce.VariantGroupModel;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListviewBuilder {
	public static ListviewObject buildListviewObject(JSONObject obj) {

		ListviewObject result = new ListviewObject();
		try {

			// The type stored in street here is what the later getStreet check for "16" reads.
			String id = JsonUtils.optString("id", obj);
			String type = JsonUtils.optString("type", obj);
			String appLayoutId = JsonUtils.optString("applayout_id", obj);

			result.setPhone(id);
			result.setStreet(type);
			result.setMemo(appLayoutId);
			
			JSONArray arrImageList = JsonUtils.optJsonArray("image_list", obj);

			// "name", "raw_name", "desc", "html" and "raw_html" are each read as objects with "en"
			// and "th" texts. If a key holds a plain string, optJsonObject gives null and both
			// texts become "".
			JSONObject objName = JsonUtils.optJsonObject("name", obj);
			result.setTagline(JsonUtils.optString("en", objName));
			result.setSubtitle(JsonUtils.optString("th", objName));

			JSONObject objRawName = JsonUtils.optJsonObject("raw_name", obj);
			result.setParking(JsonUtils.optString("en", objRawName));
			result.setPayment(JsonUtils.optString("th", objRawName));

			JSONObject objDesc = JsonUtils.optJsonObject("desc", obj);
			result.setDescriptionEn(JsonUtils.optString("en", objDesc));
			result.setRemark(JsonUtils.optString("th", objDesc));

			JSONObject objHtml = JsonUtils.optJsonObject("html", obj);
			result.setDelivery(JsonUtils.optString("en", objHtml));
			result.setReservation(JsonUtils.optString("th", objHtml));

			JSONObject objRawHtml = JsonUtils.optJsonObject("raw_html", obj);
			result.setCuisine(JsonUtils.optString("en", objRawHtml));
			result.setPriceRange(JsonUtils.optString("th", objRawHtml));

			JSONObject objThumb = JsonUtils.optJsonObject("thumb", obj);
			result.setTitle(ItemImageCache.removeBrokenCache(objThumb));

			// Some of the same keys are read again below as plain strings; for a key holding an
			// object, optString returns its JSON text.
			result.setCity(JsonUtils.optString("name", obj));
			result.setWard(JsonUtils.optString("brand_name", obj));
			result.setSummary(JsonUtils.optString("timestamp_update", obj));
			result.setDistrict(JsonUtils.optString("type_display", obj));
			result.setLandmark(JsonUtils.optString("tel", obj));
			result.setOpenTime(JsonUtils.optString("latitude", obj));
			result.setCloseTime(JsonUtils.optString("longitude", obj));

			// These overwrite the values just set from latitude and longitude; when lat or lng is
			// absent, the slot ends up as "".
			result.setOpenTime(JsonUtils.optString("lat", obj));
			result.setCloseTime(JsonUtils.optString("lng", obj));
			result.setServiceArea(JsonUtils.optString("link", obj));
			result.setType(JsonUtils.optString("target_image_link", obj));
			result.setSubCategory(JsonUtils.optString("type_display", obj));
			result.setWebsite(JsonUtils.optString("desc", obj));
			result.setMainImage(JsonUtils.optString("start", obj));
			result.setThumbnail(JsonUtils.optString("end", obj));

			result.setDescription(JsonUtils.optString("html", obj));
			result.setOpenHours(JsonUtils.optString("raw_html", obj));

			// Type "16" takes its title image from the first image_list entry instead of thumb. If
			// image_list is missing or empty, the inner catch keeps the thumb title.
			if (result.getStreet().equals("16")) {

				try {
					result.setTitle(ItemImageCache.removeBrokenCache(arrImageList.getJSONObject(0)));
				} catch (Exception ex) {

				}
				result.setProvince(JsonUtils.optString("brand_name", obj));
				result.setRegion(JsonUtils.optString("name", obj));

			}

			// optJsonObjectList never returns null, so the size check alone skips items without
			// atoms. Each product is registered by id as a choice and as an attribute, and its
			// variant ids are stored as its group.
			List<JSONObject> list_atom = JsonUtils.optJsonObjectList("atom", obj);
			if (list_atom != null && list_atom.size() > 0) {
				for (JSONObject i : list_atom) {
					ProductModel p = new ProductModel(i);
										
					// The first product provides the summary shown for the item
					if (result.getChoiceCount() == 0) {
						
						result.setNote(p.getCurrencyShort());
						
						if (PriceFormatter.isValid(p.getPrice())) {
							result.setRating(p.getPrice());
						}
						
						if (PriceFormatter.isValid(p.getPriceRetail())) {
							result.setReviewCount(p.getPriceRetail());
						}
												
						result.setOptions(p.getThTags());
						
						result.setSortKey(p.getId());
					}
					result.addChoice(p.getId());
					result.putAttribute(p.getId(), p);

					ArrayList<String> group = new ArrayList<String>();
					for (VariantAtom variant : p.getVariants()) {
						group.add(variant.getVariantId());
					}
					result.putGroup(p.getId(), group);
				}
			}

			// Each variant group is registered by id, both as a filter and as the stored model.
			List<JSONObject> variant_group = JsonUtils.optJsonObjectList("variant_group", obj);
			if (variant_group != null && variant_group.size() > 0) {
				for (JSONObject j : variant_group) {
					VariantGroupModel v = new VariantGroupModel(j);
					result.addFilter(v.getId());
					result.putVariant(v.getId(), v);
				}
			}

		} catch (Exception ex) {
			// Fields set before the failure stay on the returned object.
			Log.e("ListViewUtilities", "error on build ListviewObj : " + ex.getMessage());
		}
		return result;
	}

	/**
	 * index is compared with the default grid layout id to choose which slot receives the name,
	 * and type selects how name and brand_name fill province and region.
	 */
	public static ListviewObject buildGridItem(JSONObject obj, int index) {
		ListviewObject result = new ListviewObject();
		try {

			JSONObject objThumb = JsonUtils.optJsonObject("thumb", obj);
			result.setTitle(ItemImageCache.removeBrokenCache(objThumb));

			String type = JsonUtils.optString("type", obj);
			String id = JsonUtils.optString("id", obj);
			String appLayoutId = JsonUtils.optString("applayout_id", obj);

			if (type.equals("2")) {
				
				if(index == LayoutIds.almetra_item_gridview_style_default) {
					result.setRegion(JsonUtils.optString("name", obj));
				} else {
					result.setProvince(JsonUtils.optString("name", obj));
				}
				
				
			} else if (type.equals("1")) {
				
				result.setProvince(JsonUtils.optString("brand_name", obj));						
				if(index == LayoutIds.almetra_item_gridview_style_default) {			
					result.setRegion(JsonUtils.optString("name", obj));
				} else if(result.getRegion().trim().length() == 0) {
					result.setRegion(JsonUtils.optString("name", obj));
				}
				
			} else if (type.equals("101")) {

				result.setRegion(JsonUtils.optString("name", obj));

			} else if (type.equals("5")) {
				
				result.setRegion(JsonUtils.optString("name", obj));

			} else if (type.equals("8")) {
				
				result.setRegion(JsonUtils.optString("name", obj));

			} else if (type.equals("3")) {

				// Types "3" and "16" prefer the first image_list entry over thumb when image_list
				// is an array; a failure there keeps the thumb title.
				try {
					if (obj.has("image_list") && obj.get("image_list") instanceof JSONArray) {

						JSONArray arrImageList = JsonUtils.optJsonArray("image_list", obj);
						result.setTitle(ItemImageCache.removeBrokenCache(arrImageList.getJSONObject(0)));
					}
				} catch (Exception ex) {

				}

				// Type "3" puts name in province and brand_name in region, the reverse of type
				// "16" and of the default branch.
				result.setProvince(JsonUtils.optString("name", obj));
				result.setRegion(JsonUtils.optString("brand_name", obj));
								
			} else if (type.equals("102")) {				
					
				result.setProvince(JsonUtils.optString("name", obj));				
				
			} else if (type.equals("16")) {

				try {
					if (obj.has("image_list") && obj.get("image_list") instanceof JSONArray) {

						JSONArray arrImageList = JsonUtils.optJsonArray("image_list", obj);
						result.setTitle(ItemImageCache.removeBrokenCache(arrImageList.getJSONObject(0)));
					}
				} catch (Exception ex) {

				}

				result.setProvince(JsonUtils.optString("brand_name", obj));
				result.setRegion(JsonUtils.optString("name", obj));
				
			} else {
				
				result.setProvince(JsonUtils.optString("brand_name", obj));
				result.setRegion(JsonUtils.optString("name", obj));
				
			}

			// These are set after the branch, so an exception escaping a branch leaves id, type
			// and layout id unset.
			result.setPhone(id);
			result.setStreet(type);
			result.setMemo(appLayoutId);
		} catch (Exception ex) {
			Log.e("ListViewUtilities", "error on build ListviewObj : " + ex.getMessage());
		}

		return result;
	}

	/**
	 * Builds a notification row from id, image, read state and message; read state is true only
	 * when "opened" is the text "true". Only a target of "detail" makes the row visible and copies
	 * item, type and applayout_id from args so the row can open that item.
	 */
	public static ListviewObject buildPushItem(JSONObject obj) {
		ListviewObject result = new ListviewObject();

		try {
			String target = JsonUtils.optString("target", obj);
			result.setNickname(JsonUtils.optString("id", obj));
			result.setOpen(true);
			result.setTitle(JsonUtils.optString("image", obj));

			String msgAlert = JsonUtils.optString("opened", obj);
			if (msgAlert.equals("true")) {
				result.setPickupOnly(true);
			} else {
				result.setPickupOnly(false);
			}

			if (!target.equals("detail")) {
				result.setVisible(false);
				
			} else {

				result.setVisible(true);
				JSONObject args = JsonUtils.optJsonObject("args", obj);

				result.setPhone(JsonUtils.optString("item", args));
				result.setStreet(JsonUtils.optString("type", args));
				result.setMemo(JsonUtils.optString("applayout_id", args));

			}

			try {
				// URLDecoder turns "+" and %XX escapes into characters, e.g. "a+b%21" into "a b!";
				// a malformed escape throws, and the raw message is kept instead.
				result.setBranch(URLDecoder.decode(JsonUtils.optString("message", obj)));
			} catch (Exception exx) {
				result.setBranch(JsonUtils.optString("message", obj));
			}

			// Calculate Timespan
			try {
				// Both sides are shifted by the device's raw offset: the string is parsed in the
				// default zone and the offset is taken off now. The difference is therefore the
				// elapsed time when the string holds UTC wall-clock time. At UTC+7, a push written
				// as 10:00 with local time now 17:30 parses to 03:00 UTC against a shifted now of
				// 03:30 UTC, giving 30 minutes ago.
				String timestamp_push = JsonUtils.optString("timestamp_push", obj);

				if (timestamp_push.trim().length() > 0) {
					SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date datetime = sdfInput.parse(timestamp_push);

					Date currentDate = new Date(Calendar.getInstance().getTimeInMillis()
							- Calendar.getInstance().getTimeZone().getRawOffset());
					long millis = currentDate.getTime() - datetime.getTime();
					TimeSpan timeSpan = new TimeSpan(millis);
					result.setManager(timeSpan.timeAgo());
				}

			} catch (Exception ex) {
				// An unparseable timestamp leaves the time-ago text empty without affecting the
				// rest of the row.
				Log.e("ListViewUtilities", "error : " + ex.getMessage());
				result.setManager("");
			}
		} catch (Exception ex) {
			Log.e("ListViewUtilities", "error on build ListviewObj : " + ex.getMessage());
		}

		return result;
	}
}
