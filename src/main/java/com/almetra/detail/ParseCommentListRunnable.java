/*
 * Rebuilds the detail screen's comment list from a JSON response. Each entry of
 * results.comment_list becomes a ListviewObject; the list is then given to the comment adapter,
 * which is notified. Province holds display, region the URL-decoded message, title the user image
 * and phone the comment id. The extras bundle keeps timestamp, user_id and id as strings.
 */
package com.almetra.detail;

import android.os.Bundle;

import com.almetra.listview.ListviewObject;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

class ParseCommentListRunnable implements Runnable {
	final DetailActivity fragment;
	final JSONObject response;

	// ===========================================================
	// Constructors
	// ===========================================================

	ParseCommentListRunnable(DetailActivity fragment, JSONObject response) {
		this.fragment = fragment;
		this.response = response;
	}

	// ===========================================================
	// methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void run() {
		try {
			// The list is cleared first. On any JSON error the list keeps what was added up to
			// that point, and the adapter, which holds this same list, is still notified.
			fragment.listItems.clear();
			JSONObject results = response.getJSONObject("results");
			JSONArray items = results.getJSONArray("comment_list");
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = items.getJSONObject(i);
				ListviewObject item = new ListviewObject();
				item.setProvince(obj.getString("display"));
				// URLDecoder.decode without a charset uses the platform default encoding. A
				// malformed escape throws into the catch, which ends the parse at that entry.
				item.setRegion(URLDecoder.decode(obj.getString("message")));
				item.setTitle(obj.getString("user_image"));
				item.setPhone("" + obj.getInt("id"));
				
				Bundle extras = new Bundle();
				extras.putString("timestamp", obj.getString("timestamp"));
				extras.putString("user_id", "" + obj.getLong("user_id"));
				extras.putString("id", "" + obj.getLong("id"));
				item.setExtras(extras);
				fragment.listItems.add(item);
			}

			fragment.commentAdapter.setComments(fragment.listItems);
			fragment.commentAdapter.notifyDataSetChanged();

		} catch (Exception ex) {
			fragment.commentAdapter.notifyDataSetChanged();
		}
	}

}
