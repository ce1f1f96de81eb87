/*
 * Caches a comment row's image and its three text views, kept as the row's tag.
 */
package com.almetra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {	
	public ImageView userImage;
	public TextView userNameText;
	public TextView commentText;
	public TextView timeText;

}
