/*
 * Lists comments, each a ListviewObject. Its province is shown as the user name, its region as the
 * comment text, its title as the user image path and its "timestamp" extra as a relative time.
 * setComments may be called from any thread: it posts a CommentRefreshRunnable to the Activity's
 * UI thread, which swaps the list and notifies the view. getView reuses a row only when the row is
 * not the header view and its tag is a CommentViewHolder; otherwise it inflates a new row and
 * fills a fresh holder.
 */
package com.almetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import Utilities.TimeSpan;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends ThemedBaseAdapter {

	public boolean hasHeader = false;
	public boolean hasFooter = false;

	List<ListviewObject> comments = null;

	private int layoutRes = LayoutIds.almetra_item_comment_style_default;

	String title = "";
	/**
	 * Compared by identity in getView, so this view is never filled in as a comment row.
	 */
	public View headerView = null;

	public CommentAdapter(Context ctx, ComponentConfig compConfig,
			CommentCallback callback, List<ListviewObject> comments,
			String title, Intent it) {
		super(ctx, it);

		this.comments = comments;
		this.title = title;

		displayOptions = new com.b.a.b.f_2()
				.a(new FadeInBitmapDisplayer(800))
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.b(true)				
				.a(Bitmap.Config.RGB_565)
				.c();
	}

	public void setComments(List<ListviewObject> comments) {
		// The context must be an Activity, or the cast fails; the list swap happens later on the
		// UI thread, not before this method returns.
		Activity a = (Activity) this.context;

		a.runOnUiThread(new CommentRefreshRunnable(this, comments));
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		ListviewObject lo;
		CommentViewHolder holder;

		try {

			lo = comments.get(position);			

			if (row == headerView || row == null) {
				
				row = getInflater().inflate(layoutRes, null);

				holder = new CommentViewHolder();

				holder.userNameText = (TextView) row
						.findViewById(ViewIds.item_comment_user_name);
				holder.commentText = (TextView) row
						.findViewById(ViewIds.item_comment_comment);
				holder.userImage = (ImageView) row
						.findViewById(ViewIds.item_comment_user_image);
				holder.timeText = (TextView) row
						.findViewById(ViewIds.item_comment_right_text);

				row.setTag(holder);
			} else if (row.getTag() instanceof CommentViewHolder == false) {
				
				row = getInflater().inflate(layoutRes, null);

				holder = new CommentViewHolder();

				holder.userNameText = (TextView) row
						.findViewById(ViewIds.item_comment_user_name);
				holder.commentText = (TextView) row
						.findViewById(ViewIds.item_comment_comment);
				holder.userImage = (ImageView) row
						.findViewById(ViewIds.item_comment_user_image);
				holder.timeText = (TextView) row
						.findViewById(ViewIds.item_comment_right_text);

				if(this.getDefaultImage() != null){
					String imageUrl = AldanoApp.getResourceUrl(this.getDefaultImage());
					imageLoader.a(imageUrl, holder.userImage, displayOptions);
				}
				
				row.setTag(holder);
			} else {				
				holder = (CommentViewHolder) row.getTag();
			}	
			
			// The default image goes to imageLoader.a before the user's own image path, for reused
			// and new rows alike.
			if(this.getDefaultImage() != null){
				String imageUrl = AldanoApp.getResourceUrl(this.getDefaultImage());
				imageLoader.a(imageUrl, holder.userImage, displayOptions);
			}

			holder.userNameText.setText(lo.getProvince());
			holder.commentText.setText(lo.getRegion());

			imageLoader.a(lo.getTitle(), holder.userImage, displayOptions);

			try {
				// A missing extra, or a timestamp that does not match yyyy-MM-dd HH:mm:ss, throws
				// here, and the catch below blanks the time text.
				String originTime = lo.getExtras().getString("timestamp");

				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date time = df.parse(originTime);

				// The current time is moved back by the zone's raw UTC offset before the
				// difference is taken. With a 7 hour offset, a timestamp parsed as 10:00 local and
				// a device clock at 17:30 local give TimeSpan a span of 30 minutes.
				Date now = new Date(Calendar.getInstance().getTimeInMillis()
						- Calendar.getInstance().getTimeZone().getRawOffset());

				TimeSpan t = new TimeSpan(now.getTime() - time.getTime());

				holder.timeText.setText(t.timeAgo());
			} catch (Exception e) {

				if (e.getMessage() != null) {
					Log.e("Detail Adapter error", "set time text error : "
							+ e.getMessage());
				} else {
					Log.e("Detail Adapter error", "set time text error.");
				}
				holder.timeText.setText("");
			}

			// When getHighlightColor() returns Integer.MIN_VALUE, the user name keeps the layout's
			// own colour.
			if (this.getHighlightColor() != Integer.MIN_VALUE) {
				holder.userNameText.setTextColor(this.getHighlightColor());
			}

		} catch (Exception e) {

			if (e.getMessage() != null) {
				Log.e("Detail Adapter error",
						"set detail error : " + e.getMessage());
			} else {
				Log.e("Detail Adapter error", "set detail error.");
			}
		}

		notifyDataSetChanged();

		return row;

	}

}
