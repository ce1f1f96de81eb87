/*
 * Drives the QR scan tab: it launches the external scanner once per creation, reads the scanned
 * text, turns it into one of several server requests and reacts to the replies. onCreate arms the
 * static pendingLaunch flag and reads scan ids from the launch extras; onResume either launches
 * the scanner or, on later resumes, re-enables back. onActivityResult routes a result by its
 * format, by a barcode flag or by the device model. onSuccess routes each reply by the tag stored
 * in the request extras, chaining a login reply into a play request and ending in a detail page, a
 * reward page or a retry dialog. UI work started from background threads is posted through small
 * runOnMainThread tasks.
 */
package com.almetra.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.RewardActivity;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import app.resources.LayoutIds;
import urls.UrlCreator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * @class QrScanActivity
 * 
 * @brief This class controls the functionality of the QR Scan tab
 *
 */
public class QrScanActivity extends TopNavigationBase implements LoadCallback {
	
	/**
	 * Static, so every instance shares it; onCreate sets it and the first onResume clears it, so
	 * the scanner opens once per creation rather than on every resume.
	 */
	static public boolean pendingLaunch	  = false;
	/**
	 * Page settings captured by the most recent onCreate, held statically.
	 */
	static public ComponentConfig appState = null;
	
	static boolean			scanLaunched = false;
	
	/**
	 * Gates onBackPressed; it stays false until one of the delayed tasks sets it, so back presses
	 * during scanner startup are dropped.
	 */
	boolean					backEnabled = false;

	@Override public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_scan_component_layout);
       
	    super.onCreate(savedInstanceState);
	    appState = this.getPageSettings();
	    pendingLaunch = true;
	    this.setupButtons();
        this.initData();
        		
		Bundle arguments = this.getIntent().getExtras();
		if(arguments != null)
		{
			try
			{
				// getString with a default keeps the page's own id when the extra is absent or
				// null; if this throws, a toast is shown and scanPageId keeps its empty initial
				// value.
				scanPageId = arguments.getString("qr_scan_page_id", getPageSettings().pageId);
			}
			catch(Exception e)
			{
			    // If the scan id is not given, no action can be done
				Toast.makeText(this.getActivityContext(), "Error : No Scan Page Id", Toast.LENGTH_LONG).show();
			}
			
			try
			{
				// scanId becomes null when the extra is missing, while the collect id and stamp
				// card type keep their empty defaults unless their keys are present.
				scanId = arguments.getString("qr_scan_id");
				if (arguments.containsKey("qr_scan_collect_id"))
				{
					collectId = arguments.getString("qr_scan_collect_id");
				}
				if (arguments.containsKey("qr_scan_stampcard_type"))
				{
					stampcardType = arguments.getString("qr_scan_stampcard_type");
				}
				
			}
			catch(Exception e)
			{
			    // If the scan id is not given, no action can be done
				
			}

		}
	}

	@Override public void onResume() {
	    super.onResume();
	    // The first resume after onCreate starts the scanner; any later resume only re-enables
	    // back after a short delay.
	    if (pendingLaunch)
	    {
	        new Thread(new DelayedScannerLaunch(this)).start();
	        pendingLaunch = false;
	    }
	    else
	    {
	        new Thread(new DelayedEnableBack(this)).start();
	        pendingLaunch = false;
	    }
	    
	}
	/**
	 * True when the code contains the marker string from resources; code must be non-null.
	 */
	private boolean hasExpectedFormat( final String code ) {
		return code.contains( 
				getResources().getString( app.resources.StringIds.qr_code_check_format_contain ) 
		);
	}
	
	/**
	 * Splits on '/' and returns the last piece, e.g. "a/b/c" gives "c"; split drops trailing empty
	 * pieces, so "a/b/" gives "b", and text without a slash comes back whole.
	 */
	private String lastPathSegment( final String url ) {
		final String[] parts = url.split( "/" );
		return parts[parts.length - 1];
	}
	
	/**
	 * Hashes the id placed between characters 0-15 and 16-31 of AldanoApp.deviceLocale, so that
	 * string must hold at least 32 characters or subSequence throws; with a 16-character head H, a
	 * tail T and id "42", the MD5 input is H + "42" + T.
	 */
	private String signPayload( final String id ) {
		final String deviceLocale = AldanoApp.deviceLocale;
		return md5Hex( String.format(
				"%s%s%s",
				deviceLocale.subSequence( 0, 16 ),
				id,
				deviceLocale.subSequence( 16, 32 )
		) );
	}
	
	/**
	 * Returns the digest as lowercase hex, two characters per byte, so 32 for MD5, or null when
	 * MD5 is unavailable; getBytes uses the platform default charset.
	 */
	private String md5Hex( final String message ) {
		String hex = null;
		
		try {
		
			final MessageDigest md = MessageDigest.getInstance( "MD5" );
			md.reset();
			md.update( message.getBytes() );
			final byte[] digest = md.digest();
			
			final int count = digest.length;
			final StringBuilder sb = new StringBuilder( count << 1 );
		
			for( int i = 0; i < count; i++ ) {
				// Each byte is split into nibbles, high first: the byte 0x3c gives 3 and then c,
				// which appends "3c".
				sb.append( Character.forDigit( ( digest[i] & 0xf0 ) >> 4, 16 ) );
				sb.append( Character.forDigit( digest[i] & 0x0f, 16 ) );
			}
		
			hex = sb.toString();
		
		} catch( final NoSuchAlgorithmException e ) {
		}
		
		return hex;
	}
	
	final void launchScanner()
    {
	    // Starting the scanner touches the UI, so ScannerStarter is posted to the main thread;
	    // background tasks such as DelayedScannerLaunch and the dialog's Ok button call this.
	    runOnMainThread(new ScannerStarter(this));
    }
	
	/**
	 * This method is called after the user returns from the scanner
	 */
	@Override public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Zero is RESULT_CANCELED, so any other result code counts as a scan and a cancel takes
		// the final else branch.
		if(resultCode != 0){
			
			final String data = intent.getStringExtra( "SCAN_RESULT" );
			
			// Check if the scanned code is from aldano server
			if ( this.hasExpectedFormat( data ) ){
			    
				// The last path segment of the scanned text is sent as the id, both raw and
				// signed, together with the scan, collect and stamp card ids read in onCreate.
				final String id = this.lastPathSegment( data );
				
				final String urlQr = UrlCreator.buildQrScanUrl(this.signPayload(id), id, scanId, collectId, stampcardType);
				
				
				Bundle extras = new Bundle();
				// Neither tag_login nor tag_play is set, so the reply reaches the last branch of
				// onSuccess.
				extras.putBoolean("tag_list", true);
				
				// This activity is the callback, so the reply arrives in onSuccess, which
				// dismisses the progress dialog shown right after this call.
				AldanoApp.analyticsTracker.load(urlQr, extras, Priority.HIGH, this, false, null, false);
				showProgress(this.getResources().getString(app.resources.StringIds.app_name), "Please wait..");
			    
			}
			else if(this.getIntent().getBooleanExtra("scan_bar_code_type", false)) {
				
				
				// When the caller asked for a barcode, the raw text goes back under the
				// scan_bar_code_type key, along with the form section and index the caller passed
				// in (default 0). DelayedIntentDispatch hands it up after 200 ms.
				final Intent intentMessage = new Intent();
				intentMessage.putExtra("scan_bar_code_type", data);
				
				intentMessage.putExtra("form_item_section", this.getIntent().getIntExtra("form_item_section", 0));
				intentMessage.putExtra("form_item_index", this.getIntent().getIntExtra("form_item_index", 0));
				DelayedIntentDispatch timedIntent = new DelayedIntentDispatch(this, intentMessage);
				new Thread(timedIntent).start();
				
				
			}
			
			else if (AldanoApp.deviceModel.equalsIgnoreCase("APP_KEY_PLACEHOLDER"))
			{
				
				Log.d("RESULT_SCAN",intent.getStringExtra( "SCAN_RESULT" ));
				
				// For the fixed device model, a pendingCount of 0 sends a play-user request and
				// any other count sends a redeem request; both tag the reply tag_login, so
				// onSuccess chains the next request.
				if (AldanoApp.pendingCount ==0 ) {
					
					final String urlQr = UrlCreator.buildUserPlayUrl(UserPrefs.getUserEmailCode());
                    Log.d("2url",urlQr);
					
					Bundle extras = new Bundle();
					extras.putBoolean("tag_login", true);
					
					AldanoApp.analyticsTracker.load(urlQr, extras, Priority.HIGH, this, false, null, false);
										
					
				}else {
				
					final String urlQr =UrlCreator.buildRedeemUrl(UserPrefs.getUserEmailCode());
                     Log.d("2url",urlQr);


					Bundle extras = new Bundle();
					extras.putBoolean("tag_login", true);

					AldanoApp.analyticsTracker.load(urlQr, extras, Priority.HIGH, this, false, null, false);
					
					
				}
			}
			else
			{
			    // Any other scanned text shows the retry dialog through ErrorToastTask on the main
			    // thread.
			    runOnMainThread(new ErrorToastTask(this));

			}
			
        }else{

          	// On cancel, waits 200 ms and then, on the main thread, lets TopActivityCheck call
          	// handleBackNoManage if a scan screen is still on top.
          	new Thread(new DelayedResumeCheck(this)).start();

        }		
	}
	
	
	
	/**
	 * Ids read from the launch extras in onCreate; the last three go into the QR scan request, and
	 * scanPageId is passed on to the detail page.
	 */
	private String scanPageId = "";
	String scanId = "";
	String collectId = "";
	String stampcardType = "";
	
	@Override public void onSuccess(LoadRequest request, String result) {
		// The progress dialog is dismissed first for every reply; then the tag in the request
		// extras picks the branch.
		this.dismissProgress();
		
		if (request.extras.getBoolean("tag_login", false )){

			try {

				org.json.JSONObject res_json = new org.json.JSONObject(result);

				Log.d("TBAScan",""+res_json);

				// Either value of error_code sends the same have-user request tagged tag_play, so
				// the next reply lands in the tag_play branch; unparsable JSON or a missing
				// error_code shows the retry dialog.
				if(res_json.getString("error_code").equals("0")){

					final String urlQr =UrlCreator.buildHaveUserUrl(UserPrefs.getUserEmailCode());
                     Log.d("2url",urlQr);

					Bundle extras = new Bundle();
					extras.putBoolean("tag_play", true);

					AldanoApp.analyticsTracker.load(urlQr, extras, Priority.HIGH, this, false, null, false);


				}else {

					final String urlQr =UrlCreator.buildHaveUserUrl(UserPrefs.getUserEmailCode());
                     Log.d("2url",urlQr);


					Bundle extras = new Bundle();
					extras.putBoolean("tag_play", true);
					
					AldanoApp.analyticsTracker.load(urlQr, extras, Priority.HIGH, this, false, null, false);
					
				}


			} catch (org.json.JSONException e) {
				this.showRetryDialog("Qr Code Error");
			}

        
		} else if (request.extras.getBoolean("tag_play", false )){
			
			try {
				
				org.json.JSONObject res_json = new org.json.JSONObject(result);
				org.json.JSONArray jsonMainNode 		= res_json.getJSONArray("result");
				
				
				String Scanaward = null;
				String is_redeem = null;
				
				// Each element overwrites both values, so only the last entry's award_text and
				// is_redeem are kept; an empty array leaves both null.
				for (int i=0;i<jsonMainNode.length();i++){
				
					org.json.JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
					
					Scanaward = jsonChildNode.getString("award_text");
					is_redeem =jsonChildNode.getString("is_redeem");
					
					Log.d("TBAScan2",Scanaward);
					
				}
				Log.d("TBAScan2",""+jsonMainNode);
				
				// The reward page is opened through startDetailPage with the fixed key, carrying
				// the two values as extras.
				Intent i = new Intent();
				
				i.putExtra("award", Scanaward);
				i.putExtra("is_redeem", is_redeem);

				i.setClass(getApplicationContext(), RewardActivity.class);

				this.startDetailPage("nearby_1382936617133336", i);
			
				
			} catch (org.json.JSONException e) {
				this.showRetryDialog("Qr Code Error");
			}
			
			
        }else {
			
        	try {
			
			final org.json.JSONObject jsonData = new JSONObject( result );
				final String status = jsonData.getString( "error_code" );
				
				// An error_code of "0" packs the raw reply, the page id and the item id and type
				// from results into an intent, which ScanFinishTask passes up the stack on the
				// main thread; any other code shows the server's error_msg in the retry dialog.
				if ( status.equals( "0" ) ){
				    final Intent intent = new Intent();
					intent.putExtra("parent_navbar_bg", this.getTopBarBgUrl());
					intent.putExtra("qr_scan_data", result);
					intent.putExtra("is_detail_page", true);
					intent.putExtra("qr_scan_page_id", scanPageId);
					
					intent.putExtra("detail_page_item_id", jsonData.getJSONObject("results").getString("id"));
					intent.putExtra("detail_page_type_id", jsonData.getJSONObject("results").getString("type"));
					
					runOnMainThread(new ScanFinishTask(this, intent));
					
				} else {
					
					final String error = jsonData.getString( "error_msg" );
					showRetryDialog( error );
					
				}
			
		} catch( final Exception e ) {
			
			// Any exception here, such as a missing results object, ends in the generic retry
			// dialog.
			this.showRetryDialog("Qr Code Error");
		}
			
		}
		
	}
	
	final void showRetryDialog( final String msg ) {
	    // Posts the dialog to the main thread, so background tasks and load callbacks can call
	    // this.
	    runOnMainThread(new RetryDialogTask(this, msg));
	}
	
	/**
	 * Uses the title image when its id is non-blank, otherwise the title text when that is
	 * non-blank, and refreshes the top bar background in every case.
	 */
	protected void setupButtons() {
        // Set the component's top bar
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0)
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0)
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
            
        refreshTopBarBackground();
	}
		
	protected void initData() {
	}

	public void requestConfigReload()
	{
	    return;
	}

	public void onRightButtonClick() {
	}

	@Override public void onBackPressed()
	{
	    // Back presses are dropped until backEnabled is set by one of the delayed tasks.
	    if (backEnabled)
	        super.onBackPressed();
	}
}
