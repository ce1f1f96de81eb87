/*
 * Static helpers that pass text and links to the Twitter and Facebook sharing libraries.
 */
package com.android.tu.share;

import android.content.Context;
import android.net.Uri;

import com.facebook.share.dialog.a_2;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.c_2;
import com.twitter.sdk.android.a.b_2;

import java.net.MalformedURLException;
import java.net.URL;

public class ShareHelper {

	// Simple Tweet Share
	public static void shareTweet(Context context, String url, String text, String imagePath){
		// Verify Link
		try{
			// If imagePath is not a valid URL, the stack trace is printed and nothing is shared.
			URL link = new URL(imagePath);
			
			// The url and text are joined by a newline into one message.
			new b_2(context)
			        .a(url + "\n" + text)
			        .a(link)
			        .d();
		}
		catch(MalformedURLException e){
			e.printStackTrace();
		}
	}

	// Share Facebook Link
	public static void shareFacebookLink(a_2 shareDialog, String title, String description, String resource){
		// Content is built and handed to the given dialog only when this static check on
		// ShareLinkContent returns true; otherwise the call does nothing.
		if (a_2.a(ShareLinkContent.class)) {
		    ShareLinkContent linkContent = new c_2()
		        .b(title)
		        .a(description)
		        .a(Uri.parse(resource))
		        .a();
		    shareDialog.a(linkContent);
		}
	}
}
