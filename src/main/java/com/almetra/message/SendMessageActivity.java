/*
 * Screen where the user types an email address and a message and posts them to a share endpoint,
 * together with an item id from the launching intent. onCreate sets the layout, looks up the two
 * text boxes and wires the send button. It then reads extras that may set the item id, the
 * sendEmailLink flag and a prefilled body. A click checks the boxes, shows a progress dialog and
 * queues a loader request tagged tag_send_message. onSuccess parses the JSON reply and posts a
 * task to the main thread: a confirmation that closes the screen, a session reset with a login
 * check, or an error toast.
 */
package com.almetra.message;

import Utilities.JsonUtils;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import urls.UrlCreator;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SendMessageActivity extends TopNavigationBase {

	EditText toBox = null;
	EditText msgBox = null; 
	Button sendButton = null;
	
	String draftTo = "";
	String draftBody = "";
	String draftTitle = "";
	String draftEmail = "";
	String draftItem = "";
	
	/**
	 * Item id posted with each request, trimmed first. It stays empty when the intent has no
	 * detail_page_item_id extra.
	 */
	String itemId = "";	
	/**
	 * Set from the is_send_email_link extra. SendClickListener reads it to choose sendEmailMessage
	 * over sendMessage. When true, a send_email_body extra prefills the message box.
	 */
	boolean sendEmailLink = false;
	
	final void sendMessage(){
		
		// Both boxes must contain something other than whitespace. If either is blank, only a
		// toast is shown and no request is made.
		if(toBox.getText().toString().trim().length() <= 0 || 
				msgBox.getText().toString().trim().length() <= 0){
			
			Toast.makeText(getActivityContext(), "Please insert your email or message!", Toast.LENGTH_LONG).show();
		}else{
			
			String sendUrl = UrlCreator.buildEmailShareUrl();
			
			Bundle extras = new Bundle();
			// onSuccess checks this tag to decide that a success reply belongs to a sent message.
			extras.putBoolean("tag_send_message", true);
			
			List<NameValuePair> postParams = new ArrayList<NameValuePair>(2);
			
			postParams.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
			postParams.add(new BasicNameValuePair("code", UserPrefs.getUserSecretCode()));
			postParams.add(new BasicNameValuePair("item", itemId.trim()));
			postParams.add(new BasicNameValuePair("email", toBox.getText().toString().trim()));
			// The recipient is trimmed, but the message text is posted exactly as typed.
			postParams.add(new BasicNameValuePair("text", msgBox.getText().toString()));
			
			showProgress(getResources().getString(StringIds.app_name), "Sending...");
			
			LoadRequest newRequest = getLoaderConfig().load(sendUrl, extras, Priority.HIGH, 
					this, false, postParams, false);
			
			loaders.add(newRequest);
		}
	}
	
	
	final void sendEmailMessage(){
		
		if(toBox.getText().toString().trim().length() <= 0 || 
				msgBox.getText().toString().trim().length() <= 0){
			
			Toast.makeText(getActivityContext(), "Please insert your email or message!", Toast.LENGTH_LONG).show();
		}else{
			
			String sendUrl = UrlCreator.buildEmailShareUrl();
			
			Bundle extras = new Bundle();
			extras.putBoolean("tag_send_message", true);
			
			List<NameValuePair> postParams = new ArrayList<NameValuePair>(2);
			
			postParams.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
			postParams.add(new BasicNameValuePair("code", UserPrefs.getUserSecretCode()));
			postParams.add(new BasicNameValuePair("item", itemId.trim()));
			postParams.add(new BasicNameValuePair("email", toBox.getText().toString().trim()));
			postParams.add(new BasicNameValuePair("text", msgBox.getText().toString()));
			
			showProgress(getResources().getString(StringIds.app_name), "Sending...");
			
			LoadRequest newRequest = getLoaderConfig().load(sendUrl, extras, Priority.HIGH, 
					this, false, postParams, false);
			
			loaders.add(newRequest);
		}
	}
	

	@Override
	protected void setupButtons() {

		// Logo Image or title text.
		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			// set the logo image from key.
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}
		else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
		
		
		refreshTopBarBackground();
	}

	@Override
	protected void initData() {
		sendButton = (Button)findViewById(ViewIds.send_msg);
		sendButton.setOnClickListener(new SendClickListener(this));
	}

	public void onLeftButtonClick() {}

	@Override
	public void requestConfigReload() {}

	@Override
	public void onRightButtonClick() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_send_message_layout);
		super.onCreate(savedInstanceState);
		
		toBox = (EditText)findViewById(ViewIds.to_box);
		msgBox = (EditText)findViewById(ViewIds.msg_box);
		
		// Buttons are wired before the intent extras are read, so the click listener exists before
		// itemId and sendEmailLink take their values.
		setupButtons();
		initData();
		
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			
			if(extras.containsKey("detail_page_item_id")){
				
				this.itemId = extras.getString("detail_page_item_id");
			}
			
			this.sendEmailLink = extras.getBoolean("is_send_email_link", false);			
			if(this.sendEmailLink && extras.containsKey("send_email_body")){
				
				msgBox.setText(extras.getString("send_email_body"));
			}
		}
	}

	@Override
	public void onSuccess(LoadRequest request, String strResponse) {
		
		try{
			// The progress dialog is dismissed first, so it closes whatever the reply holds,
			// including text that is not JSON.
			dismissProgress();
			JSONObject jsonResult = new JSONObject(strResponse);
			
			// Codes are compared as strings. "0" means success, "2013" clears the session and
			// rechecks login, "2012" is ignored without a message, and any other code toasts the
			// server's error_msg.
			String errorCode = JsonUtils.optString("error_code", jsonResult);
			String errorMsg = JsonUtils.optString("error_msg", jsonResult);
			
			if(!errorCode.equals("0")){
				
				if(errorCode.equals("2013")){
					// retry session
					runOnMainThread(new SessionRetryTask(this));
					
				}
				else if(errorCode.equals("2012")){
					// no message is shown for this code
				}
				else{
					runOnMainThread(new ShowErrorTask(this, errorMsg));
				}				
			}
			else{
				// A success reply closes the screen only when its request carried the
				// tag_send_message extra; otherwise nothing happens.
				if(request.extras.getBoolean("tag_send_message", false)){
					// send message.
					runOnMainThread(new MessageSentTask(this));
				}
			}
		}
		catch(Exception ne){
			// Any exception, such as a parse failure, shows a fixed failure toast instead.
			runOnMainThread(new ShowErrorTask(this, "Message could not be sent."));
		}
	}
}
