/*
 * Small popup that offers Facebook and Twitter sharing for one title, text and URL held from
 * construction. onCreate removes the title bar, inflates the popup layout and routes both buttons
 * to this dialog's onClick, which passes the stored values to ShareHelper and then dismisses.
 * Facebook sharing also takes the shareContent object, and Twitter sharing takes the activity.
 */
package com.android.tu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.facebook.share.dialog.a_2;
import com.android.tu.share.ShareHelper;
import com.aldano.startup.R;

public class SharePopupDialog extends Dialog implements android.view.View.OnClickListener {
    
    public Activity activity;
	
	public ImageView facebookButton, twitterButton;
	
	private String shareTitle, shareText, shareUrl;
	
	public a_2 shareContent;
	
	public SharePopupDialog(Activity activity, a_2 shareContent, String shareTitle, String shareText, String shareUrl) {
		
		super(activity);
		
		this.activity = activity;
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
		
	}
	
	@Override
	public void onBackPressed() {
		dismiss();
        super.onBackPressed();
    }
	
	@Override
    public void onClick(View v) {
        
        // Only the two button ids trigger a share, and the dialog is dismissed after any click.
        switch (v.getId()) {
			
			case R.id.facebook_btn:
				ShareHelper.shareFacebookLink(shareContent, shareTitle, shareText, shareUrl);
				break;
				
			case R.id.twitter_btn:
				ShareHelper.shareTweet(activity, shareTitle, shareText, shareUrl);
				break;
			
			default:
				break;
        }
        dismiss();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tu_custom_dialog_share_popup);
        
        facebookButton = (ImageView) findViewById(R.id.facebook_btn);
        twitterButton = (ImageView) findViewById(R.id.twitter_btn);
        
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        
	}
	
}
