/*
 * Shows the detail page for one item, with separate setups for standard items, NFC pages and
 * PayPal pages. onCreate reads the mode flags from the intent and calls loadPage. On the standard
 * path the item id is registered with ItemLoaderManager, and onItemLoaded posts
 * DetailLoadedRunnable. The NFC path binds fixed resources at once. Server calls go through a
 * loader with a Bundle of boolean tags, and onSuccess picks its handling by those tags. Activity
 * results with request codes 300, 410 and 411 run sharing, coupon use and status refresh, and all
 * of them work on the shared itemId, couponStatus, shareParams and detailViews state.
 */
package com.almetra.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.adapter.CommentAdapter;
import com.almetra.adapter.CommentCallback;
import com.almetra.base.BaseDetailActivity;
import com.almetra.card.CardActionListener;
import com.almetra.card.IndexListener;
import com.almetra.card.ProductListener;
import com.almetra.listview.ListviewObject;
import com.almetra.m_commerce.ProductModel;
import com.almetra.m_commerce.VariantGroupModel;
import com.almetra.objects.CouponStatusObject;
import com.almetra.objects.FilterValue;
import com.almetra.objects.ProductInfo;
import com.almetra.storage.PageConstants;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.webview.WebStyleHelper;
import com.android.tu.share.ShareHelper;
import com.facebook.share.dialog.a_2;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import urls.UrlCreator;
import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;
import app.itemloader.ItemLoaderManager;
import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import Utilities.DensityUtils;
import Utilities.ImagePathResizer;
import Utilities.ItemImageCache;
import Utilities.JsonUtils;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * The detail screen that the loader, card, product and comment callbacks report back to; handleTag
 * and requestConfigReload have empty bodies, so those callbacks do nothing.
 */
public class DetailActivity extends BaseDetailActivity implements
		Html.TagHandler, CardActionListener, IndexListener, ProductListener,
		CommentCallback {
	private final String	logTag					= "DetailActivity";

	/**
	 * Stays null until initDetailLoader runs, which is why onResume and onDestroy check it before
	 * use.
	 */
	CommentAdapter commentAdapter = null;
	/**
	 * Stays empty until initData sets it, then feeds every item URL, the local item query and the
	 * check against ids that come back from QR scans.
	 */
	String				itemId					= "";
	/**
	 * The comment rows shared with commentAdapter; onItemLongClick finds a row by list position
	 * minus one.
	 */
	List<ListviewObject>	listItems				= new Stack<ListviewObject>( );
	/**
	 * Rebuilt from scratch on each successful parseCollectList call.
	 */
	List<ProductInfo>		collectList				= new Stack<ProductInfo>( );
	/**
	 * Built by setupShareParams from the stored item record and null until then; the Facebook and
	 * Twitter actions do nothing while it is null.
	 */
	Bundle				shareParams				= null;
	/**
	 * Stops the QR status dialog from appearing more than once; showUseSuccess sets it as well.
	 */
	boolean				dialogShown				= false;

	boolean				initialized3			= false;
	/**
	 * Holds only itemId, registered with ItemLoaderManager; onDestroy passes the same list to
	 * cancel2.
	 */
	List<String>		requestTags				= null;
	/**
	 * Filled from status and use responses by applyCouponStatus; its display type picks the
	 * handleUseClick branch and it goes into the redeem popups.
	 */
	CouponStatusObject	couponStatus			= new CouponStatusObject( );

	/**
	 * Read from the intent in onCreate; it sets the adapter header flag and the buy-button image,
	 * and makes the use click start the PayPal task.
	 */
	boolean				isPaypalPage			= false;
	int					counter					= 0;
	/**
	 * Filled from the share URL response and also copied into PageConstants.currentAppCode.
	 */
	String				shareLink;
	String				paypalAppId				= "YOUR_PAYPAL_APP_ID";
	com.paypal.android.MEP.e_2	paypalCheckout	= null;
	/**
	 * When true, loadPage skips the item loader and createDetailView binds the fixed NFC
	 * resources.
	 */
	public boolean		isNfcPage				= false;
	/**
	 * Taken from is_wallet in the status result, sent to the share popup, and updated from that
	 * popup's result.
	 */
	protected boolean	isFavorite				= false;
	/**
	 * Set by useCard, and useFlag by redeemCard; handleUseClick reads both, and both are cleared
	 * there and in checkQrScanResult.
	 */
	private boolean		redeemFlag				= false;
	private boolean		useFlag					= false;
	/**
	 * The stamp collect id that handleUseClick sends along with the QR scan intent.
	 */
	private String		collectId				= "";
	/**
	 * Built only for item types 17 and 300, one resized path per image_list entry, and handed to
	 * the image pager in onIndexChanged.
	 */
	ArrayList<ImageProductParcelableObj>	productImages;
	View				emptyView				= null;
	/**
	 * The last result object from a status or coupon-use response.
	 */
	public JSONObject	resultObject			= null;
	/**
	 * Copied from imagePath only for item types 3 and 4.
	 */
	String				thumbPath				= "";
	/**
	 * Built from the first entry of membercard_list by bindMemberCard.
	 */
	FilterValue			memberCard				= null;
	/**
	 * The first image_list image, or the thumb image when that is blank; the default-layout branch
	 * overwrites it with a width-resized path.
	 */
	String				imagePath				= "";
	String				title					= "";
	/**
	 * Joined with commas into the inventory request in requestStatus.
	 */
	private ArrayList<String> selectedIds= new ArrayList<String>( );

	private Hashtable<String, ProductModel> itemCache= new Hashtable<String, ProductModel>( );
	/**
	 * Holds the id of the chosen product atom, not a session value: the first atom's id at bind
	 * time, then whatever onAtomChanged reports; addToCart sends it.
	 */
	private String sessionToken ="";
	private ArrayList<String> selectedOptionList=new ArrayList<String>( );
	private Hashtable<String, VariantGroupModel> commerceCache= new Hashtable<String, VariantGroupModel>( );
	/**
	 * Built in onCreate before loadPage, because binding loads images with these options; this set
	 * draws the use-button image directly.
	 */
	protected com.b.a.b.d_2	imageOptions3;
	/**
	 * Used for detail and product images, which fade in over 800 ms.
	 */
	protected com.b.a.b.d_2	imageOptionsScaled;
	private Hashtable<String, Integer> amountMap= new Hashtable<String, Integer>( );
	private Hashtable<String, ArrayList<String>> optionMap= new Hashtable<String,ArrayList<String>>( );
	/**
	 * Maps each product id to its inventory count; updateInventory rebuilds it from each response.
	 */
	private Hashtable<String, Integer> inventoryMap= new Hashtable<String, Integer>( );
	/**
	 * Defaults to 1 and changes only through onQuantityChanged.
	 */
	private int quantity=1;
	private int listPosition=-1;
	private int selectedIndex=-1;
	Dialog commentDialog=null;
	/**
	 * Filled by createDetailView. Every method that touches views dereferences it, so they must
	 * run after the view has been created.
	 */
	DetailViewHolder detailViews=null;
	/**
	 * One listener instance, attached to the add-comment layout.
	 */
	private View.OnClickListener	clickListener = new DetailButtonClickListener( this );
	/**
	 * Kept so onDestroy can cancel it.
	 */
	CountDownTimer countDownTimer=null;
	long remainingMillis=0;

	/**
	 * Any failure is swallowed and leaves no countdown running: a missing config value, text that
	 * is not a number, or a cooldown view that is not there yet.
	 */
	private void refreshTimer( ) {
		try {
			startCooldownTimer( getPageSettings( ).properties.myPageConfig.cooldownTime );
		} catch(Exception e) {
		}
	}

	/**
	 * Called once from onCreate after the mode flags are read; the two branches differ only in
	 * where the item data comes from.
	 */
	private void loadPage( ) {
		if( !isNfcPage ) {
			// The progress dialog stays up until onItemLoaded or onSuccess dismisses it.
			showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.default_listview_item_waiting_text ) );
			initData( );
			checkQrScanResult( );
		} else {
			dismissProgress( );
			// A configured coupon detail page component replaces the page settings before the NFC
			// data is loaded.
			if( AldanoApp.getConfigString( "coupon_detail_page_guid" ) != null ) {
				setPageSettings( AldanoApp.getPageComponent( AldanoApp.getConfigString( "coupon_detail_page_guid" ) ) );
			}

			loadDetailData( );
			loadRedeemInfo( );
		}
		// Runs on both paths, so the cooldown applies to NFC pages too.
		refreshTimer( );
	}

	/**
	 * Counts the configured cooldown (in seconds) down in the cooldown view; at its end the status
	 * is asked for again.
	 */
	private void startCooldownTimer( String cooldownTime ) {
		// Seconds become milliseconds after trimming: " 90 " gives 90000 ms. Zero or a negative
		// value starts nothing. Text that is not a number throws, and refreshTimer catches it.
		long cooldownMillis = Long.parseLong( cooldownTime.trim( ) ) * 1000L;
		if( cooldownMillis > 0 ) {
			detailViews.cooldownTimerView.setVisibility( View.VISIBLE );
			// The timer ticks every 1000 ms; start() returns the timer, so the stored reference is
			// the running one that onDestroy cancels.
			countDownTimer = new DealCountdownTimer( new UpdatePriceRunnable( this ), cooldownMillis, 1000 ).start( );
		}
	}

	private void loadDetailData( ) {
		runOnMainThread( new LoadDetailDataRunnable( this ) );
	}

	/**
	 * Shows the QR scan outcome for this item once, then drops the extra so a later call finds
	 * nothing.
	 */
	private void checkQrScanResult( ) {
		redeemFlag = false;
		useFlag = false;
		Bundle myBundle = getIntent( ).getExtras( );
		if( myBundle != null && myBundle.containsKey( "qr_scan_data" ) ) {
			try {
				String tempResult = myBundle.getString( "qr_scan_data" );
				// Expects an object with a results member; malformed JSON skips the dialog, and
				// the extra is still removed afterwards.
				JSONObject temp = new JSONObject( tempResult ).getJSONObject( "results" );
				String title = JsonUtils.optString( "status_title", temp );
				String text = JsonUtils.optString( "status_text", temp );
				String id = JsonUtils.optString( "id", temp );
				// Only a result whose id equals this page's itemId shows a dialog, and only if no
				// dialog has been shown yet.
				if( itemId.equals( id ) && !dialogShown ) {
					AlertDialog.Builder builder = new AlertDialog.Builder( getActivityContext( ) );
					// A blank title or message is left off the dialog instead of being shown
					// empty.
					if( title.trim( ).length( ) > 0 ) builder.setTitle( title );
					if( text.trim( ).length( ) > 0 ) builder.setMessage( text );
					builder.setPositiveButton( "Ok", new DismissDialogOnClickListener( this ) );
					builder.setOnCancelListener( new DialogCancelListener( this ) );
					builder.setCancelable( true );
					AlertDialog alert = builder.create( );
					new Thread( new ShowDialogRunnable( this, alert ) ).start( );
					dialogShown = true;
				}
			} catch(JSONException e) {
			}
			// Removed whether or not parsing succeeded, so a bad payload is not retried.
			getIntent( ).removeExtra( "qr_scan_data" );
		}
	}

	final void loadRedeemInfo( ) {
		runOnMainThread( new LoadRedeemInfoRunnable( this ) );
	}

	/**
	 * The adapter shows a header row on PayPal pages and a footer row on NFC pages.
	 */
	final void initDetailLoader( ) {
		commentAdapter = new CommentAdapter( getActivityContext( ), getPageSettings( ), this, listItems, itemId, themeIntent );
		commentAdapter.hasHeader = this.isPaypalPage;
		commentAdapter.hasFooter = this.isNfcPage;
	}

	/**
	 * The result arrives in onItemLoaded; requestTags is created here, so it stays null if this
	 * never runs.
	 */
	private void registerItemListener( ) {
		requestTags = new Stack<String>( );
		requestTags.add( itemId );
		ItemLoaderManager.loadItems( requestTags, true, this );
	}

	/**
	 * Doubles every single quote so the id can sit inside a quoted SQL literal: a'b becomes a''b.
	 * Null comes back as null.
	 */
	private static String escapeSqlLiteral( String value ) {
		return value == null ? null : value.replace( "'", "''" );
	}

	/**
	 * Needs a non-null result Intent. It asks the server for the share URL, which is answered in
	 * the tag_detail_notificcation_open branch of onSuccess, and builds shareParams from the
	 * locally stored item record.
	 */
	final void setupShareParams( Intent data ) {
		List<Dictionary<String, Object>> listItems = AldanoApp.getAnalyticsSdk( ).query( "item", String.format( "item_id = '%s'", escapeSqlLiteral( itemId ) ), null );

		// The share popup returns the page to share in its result.
		String share_id = data.getStringExtra( "share_page_id" );
		String share_url = UrlCreator.buildFacebookShareUrl( share_id );
		Log.d( "Facebook", share_id + "\n" + share_url );
		Bundle extras = new Bundle( );
		extras.putBoolean( "tag_detail_notificcation_open", true );
		// Sent through analyticsTracker and never added to loaders, unlike the page's other
		// requests.
		AldanoApp.analyticsTracker.load( share_url, extras, Priority.HIGH, this, true, null, true );

		if( null != listItems && listItems.size( ) > 0 ) {
			try {
				Dictionary<String, Object> rs = listItems.get( 0 );
				JSONObject jsonObj = new JSONObject( rs.get( "result" ).toString( ) );
				Log.d( "jsonObj", jsonObj + " link" );

				String name = JsonUtils.optString( "name", jsonObj );
				// A missing thumb throws here, before shareParams is replaced, so shareParams
				// keeps its earlier value, possibly null.
				String imagePath = jsonObj.getJSONObject( "thumb" ).getString( "url" );
				String desc = JsonUtils.optString( "brand_name", jsonObj );
				String desc2 = JsonUtils.optString( "desc", jsonObj );
				shareParams = new Bundle( );
				if( desc2.length( ) > 0 ) {
					// Tags are stripped by a non-greedy regex and the text is cut to 100
					// characters: a 150-character description keeps its first 100.
					String descTemp = desc2.toString( ).replaceAll( "\\<.*?>", "" );
					if( descTemp.length( ) > 100 )
						shareParams.putString( "description", descTemp.substring( 0, 100 ) );
					else shareParams.putString( "description", descTemp );
				}
				shareParams.putString( "link", "http://www.storefront.example/" );
				shareParams.putString( "picture", imagePath );
				if( name.length( ) > 0 ) shareParams.putString( "name", name );
				// Caption reads "by " followed by the brand name, and is left out when the brand
				// is blank.
				if( desc.length( ) > 0 ) shareParams.putString( "caption", "by " + desc );
			} catch(Exception e) {
				Log.e( "error", "setupParams error." + e.getMessage( ) );
			}
		}
	}

	/**
	 * Nothing here dismisses this dialog; showNfcUseFail and showUseSuccess do.
	 */
	private void showNfcHint( ) {
		showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.nfc_detail_use_text ) );
	}

	private void runPaypalTask( ) {
		new Thread( new PaypalTaskRunnable( this ) ).start( );
	}

	/**
	 * Builds a fresh dialog on each call and replaces the previous reference;
	 * PostCommentClickListener reads the text box.
	 */
	final void showCommentDialog( ) {
		commentDialog = new Dialog( getActivityContext( ) );
		commentDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		commentDialog.setContentView( LayoutIds.almetra_comment_box_layout );

		EditText txt = (EditText) commentDialog.findViewById( ViewIds.comment_text_box );
		Button cancel = (Button) commentDialog.findViewById( ViewIds.comment_cancel_button );
		Button post = (Button) commentDialog.findViewById( ViewIds.comment_post_button );
		Display dm = getWindowManager( ).getDefaultDisplay( );
		ViewGroup.LayoutParams lp = txt.getLayoutParams( );
		// The text box is 50 px narrower than the display: a 1080 px wide screen gives 1030 px.
		lp.width = dm.getWidth( ) - 50;

		post.setOnClickListener( new PostCommentClickListener( this, txt ) );
		cancel.setOnClickListener( new CancelCommentClickListener( this ) );
		commentDialog.show( );
	}

	/**
	 * Always requests the item status (tag_status). On the product_detail_page component it also
	 * requests inventory (tag_check_inventory), which onSuccess passes to updateInventory.
	 */
	final void requestStatus( ) {
		String url = UrlCreator.buildStatusUrl( itemId );
		Bundle extras = new Bundle( );
		extras.putBoolean( "tag_status", true );
		LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, null, false );
		loaders.add( item );
		
		if(this.getPageSettings().componentId.equals( "product_detail_page" )) {
			String str="";
			// Joins the ids with commas and no trailing separator: a, b, c becomes "a,b,c", and an
			// empty list sends an empty string.
			for(String stringId:this.selectedIds) {
				if(str.length() >0) str+=",";
				str+=stringId;
			}
			String url2 = UrlCreator.buildInventoryUrl(getPageSettings().applayoutId, str );
			Bundle bundle=new Bundle( );
			bundle.putBoolean("tag_check_inventory", true);
			LoadRequest item2 = AldanoApp.analyticsTracker.load( url2, bundle, Priority.HIGH, this, false, null, false );
			loaders.add( item2 );
		}
	}

	/**
	 * Puts the chosen quantity of the selected product atom into the cart; the answer
	 * (tag_add_to_cart) opens the cart page.
	 */
	final void addToCart( ) {
		// The quantity is 1 unless onQuantityChanged has run.
		String url = UrlCreator.buildCartItemChangeUrl( getPageSettings( ).applayoutId, sessionToken, quantity, false );
		Bundle extras = new Bundle( );
		extras.putBoolean( "tag_add_to_cart", true );
		LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, null, false );
		loaders.add( item );
	}

	/**
	 * The tag_list answer is parsed by ParseCommentListRunnable; onSuccess builds the same request
	 * again after a comment is added or removed.
	 */
	final void requestItemList( ) {
		String url = UrlCreator.buildCommentUrl( itemId );
		Bundle extras = new Bundle( );
		extras.putBoolean( "tag_list", true );
		LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, null, false );
		loaders.add( item );
	}

	/**
	 * Must run before any code that reads detailViews. The NFC flag decides whether the stored
	 * item record or fixed resources fill the views.
	 */
	final View createDetailView( ) {
		View layout = getLayoutInflater( ).inflate( LayoutIds.almetra_item_detail_style, null );
		detailViews = new DetailViewHolder( );
		detailViews.progressBar = layout.findViewById( ViewIds.progressBarImage );
		detailViews.titleLayout = (LinearLayout) layout.findViewById( ViewIds.linear_title );
		detailViews.titleView = (TextView) layout.findViewById( ViewIds.detail_title );
		detailViews.subtitleView = (TextView) layout.findViewById( ViewIds.detail_subtitle );
		detailViews.stampTitleLayout = (RelativeLayout) layout.findViewById( ViewIds.relative_stampcard_title );
		detailViews.stampNameView = (TextView) layout.findViewById( ViewIds.detail_stamp_name );
		detailViews.stampBrandView = (TextView) layout.findViewById( ViewIds.detail_stamp_brand );
		detailViews.detailImage = (ImageView) layout.findViewById( ViewIds.detail_image );
		detailViews.useButton = (ImageView)layout.findViewById( ViewIds.detail_use_button );
		detailViews.warningUseView =(TextView)layout.findViewById( ViewIds.detail_warning_use );
		detailViews.cooldownTimerView =(TextView)layout.findViewById( ViewIds.detail_cooldown_timer_use );
		detailViews.descriptionLayout = (LinearLayout) layout.findViewById( ViewIds.detail_description_layout );
		detailViews.descWebView = (WebView)layout.findViewById( ViewIds.detail_web_desc );
		detailViews.addCommentLayout = (LinearLayout) layout.findViewById( ViewIds.detail_add_comment );
		detailViews.highlightAction = (RelativeLayout) layout.findViewById( ViewIds.highlight_action );
		detailViews.stampcardAction = (FrameLayout) layout.findViewById( ViewIds.stampcard_action );
		detailViews.fragmentAction = (FrameLayout) layout.findViewById( ViewIds.fragment_action );
		detailViews.addCommentCoverLayout = (FrameLayout) layout.findViewById( ViewIds.detail_add_comment_cover_layout );
		
		detailViews.componentLayout=(RelativeLayout)layout.findViewById( ViewIds.relative_component );
		if( !isNfcPage ) bindDetailViews( detailViews );
		else bindNfcViews( detailViews );
		
		detailViews.addCommentLayout.setOnClickListener( clickListener );

		// These run after binding, so they set the final colors of these views.
		detailViews.subtitleView.setTextColor( highlightColor );
		detailViews.stampBrandView.setTextColor( highlightColor2 );
		detailViews.addCommentLayout.setBackgroundColor( highlightColor2 );
		detailViews.titleView.setTextColor( highlightColor2 );
		detailViews.stampNameView.setTextColor( highlightColor );
		// Comments are hidden only when the trimmed comment_hidden setting is exactly "true"; the
		// match is case-sensitive.
		if( getPageSettings( ).properties.myPageConfig.commentHidden.trim( ).equals( "true" ) ) {
			detailViews.addCommentCoverLayout.setVisibility( View.GONE );
		}

		return layout;
	}

	/**
	 * Posts the same runnable that the cooldown timer uses, so both take one refresh path.
	 */
	private void notifyViewChanged( ) {
		runOnMainThread( new UpdatePriceRunnable( this ) );
	}
	
	/**
	 * Does nothing unless bindDetailViews has built at least one product image.
	 */
	private void refreshProducts() {
		try {
			if(productImages != null && productImages.size() > 0) { 
				runOnMainThread(new RefreshProductsRunnable(this));
			}
		} catch( Exception e ) {
			Log.d("DetailActivity", "Error on refreshProduct : " + e.getMessage());
		}
	}

	/**
	 * Reads the stored record for itemId and sets up the layout by its type field. Any exception
	 * is logged and ends binding early, which skips the final notifyViewChanged. A missing record
	 * leaves the views as inflated.
	 */
	private void bindDetailViews( DetailViewHolder holder ) {
		try {
			List<Dictionary<String, Object>> listItems = AldanoApp.getAnalyticsSdk( ).query( "item", String.format( "item_id = '%s'", escapeSqlLiteral( itemId ) ), null );
			if( null != listItems && listItems.size( ) > 0 ) {
				Dictionary<String, Object> rs = listItems.get( 0 );
				JSONObject jsonObj = new JSONObject( rs.get( "result" ).toString( ) );
				String typeId = JsonUtils.optString( "type", jsonObj );
				// Types 3 and 4 need a logged-in user; openLinkWithoutExtras runs for a guest, but
				// binding still carries on.
				if( typeId.equals( "3" ) || typeId.equals( "4" ) ) {
					if( !UserPrefs.isLoggedIn( ) ) openLinkWithoutExtras( );
				}
				
				String name = JsonUtils.optString( "name", jsonObj );

				try {
					// Takes the first image_list entry and falls back to thumb when that gives a
					// blank path; any failure leaves imagePath as it was.
					if( jsonObj.has( "image_list" ) && jsonObj.get( "image_list" ) instanceof JSONArray )
						imagePath = ItemImageCache.removeBrokenCache( JsonUtils.optJsonArray( "image_list", jsonObj ).getJSONObject( 0 ) );
					if( imagePath.trim( ).length( ) == 0 ) imagePath = ItemImageCache.removeBrokenCache( JsonUtils.optJsonObject( "thumb", jsonObj ) );
				} catch(Exception e) {
				}
				if( typeId.equals( "3" ) ) thumbPath = imagePath;
				else if( typeId.equals( "4" ) ) thumbPath = imagePath;

				String brandName = JsonUtils.optString( "brand_name", jsonObj );
				
				holder.titleView.setText( name );
				holder.subtitleView.setText( brandName );
				// The use button stays visible only for type "1".
				if( !typeId.equals( "1" ) ) {
					holder.useButton.setVisibility( View.GONE );
				}
				holder.titleLayout.setVisibility( View.VISIBLE );
				
				holder.descWebView.clearHistory();
				holder.descWebView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
				holder.descWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				holder.descWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				holder.descWebView.getSettings().setJavaScriptEnabled(true);
				holder.descWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				holder.descWebView.setBackgroundColor(0x00000000);
				holder.descWebView.setScrollContainer(false);
				Log.d( "webviewtel", "" + JsonUtils.optString( "html", jsonObj ) );
				// Loads the item's html with the shared style sheet appended and no base URL, with
				// JavaScript enabled.
				holder.descWebView.loadDataWithBaseURL( null, JsonUtils.optString( "html", jsonObj ) + WebStyleHelper.buildStyleSheet( ), "text/html", "utf-8", null );
				Log.d( "CheckJsonFont", jsonObj + "" );
				// PayPal pages show the fixed buy image; other pages load the configured active
				// use-button image.
				if( isPaypalPage ) {
					holder.useButton.setImageDrawable( getResources( ).getDrawable( DrawableRes.bt_buy_deal ) );
				} else {
					String imgButtonUrl = AldanoApp.getResourceUrl( getPageSettings( ).properties.myPageConfig.useBtnActiveImageId.trim( ) );
					imageLoader.a( imgButtonUrl, holder.useButton, imageOptions3 );
				}
				
				// Switches to the stamp-card title and action views and hides the highlight
				// action.
				if( typeId.equalsIgnoreCase( "3" ) ) {
					holder.highlightAction.setVisibility( View.GONE );
					holder.stampcardAction.setVisibility( View.VISIBLE );
					holder.titleLayout.setVisibility( View.GONE );
					holder.stampTitleLayout.setVisibility( View.VISIBLE );

					holder.stampBrandView.setTextColor( highlightColor );

					holder.stampNameView.setText( name );
					holder.stampBrandView.setText( brandName );
				} else if( typeId.equalsIgnoreCase( "4" ) ) {
					// The image loads only when a path was found; HideImageOnLoadListener gets the
					// view holder for its callbacks.
					holder.highlightAction.setVisibility( View.GONE );
					holder.fragmentAction.setVisibility( View.VISIBLE );
					if(imagePath.trim().length()>0) imageLoader.a( imagePath, holder.detailImage, imageOptionsScaled, new HideImageOnLoadListener( this, holder ) );
				} else if( typeId.equalsIgnoreCase( "17" ) || typeId.equalsIgnoreCase( "300" ) ) {
					holder.highlightAction.setVisibility( View.GONE );
					holder.fragmentAction.setVisibility( View.VISIBLE );
					// The first atom is the one added to the cart until the product fragment picks
					// another (onAtomChanged).
					List<JSONObject> atoms = JsonUtils.optJsonObjectList( "atom", jsonObj );
					// The first atom becomes the default cart atom.
					if( atoms != null && atoms.size( ) > 0 ) sessionToken = new ProductModel( atoms.get( 0 ) ).getId( );
					JSONArray imageList = JsonUtils.optJsonArray( "image_list", jsonObj );
					// Each image path is resized to the grid width. An entry that is not a JSON
					// object throws, and the outer catch skips the rest of binding.
					productImages = new ArrayList<ImageProductParcelableObj>( imageList.length( ) );
					for( int i = 0; i < imageList.length( ); i++ ) {
						String imgItem = ItemImageCache.removeBrokenCache( imageList.getJSONObject( i ) );
						imgItem = ImagePathResizer.resizeImagePath( imgItem, String.valueOf( AldanoApp.gridWidth ) );
						ImageProductParcelableObj imagePro = new ImageProductParcelableObj( );
						imagePro.setImagePath( imgItem );
						productImages.add( imagePro );
					}
					
					refreshProducts();
				} else if(typeId.equalsIgnoreCase( "16" )) {
					// This type hides the detail image and its progress bar and changes none of
					// the action views.
					holder.detailImage.setVisibility( View.GONE );
					holder.progressBar.setVisibility( View.GONE );
				} else {
					holder.highlightAction.setVisibility( View.VISIBLE );
					holder.stampcardAction.setVisibility( View.GONE );
					holder.fragmentAction.setVisibility( View.GONE );
					// The image width is the grid width minus 10 dp on each side: a 1080 px grid
					// at density 3 gives 1080 - 2 × 30 = 1020 px.
					int detailWidth = (int) (AldanoApp.gridWidth - 2.0F * DensityUtils.dpToPx( 10.0F, getActivityContext( ) ));
					
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.detailImage.getLayoutParams( );
					lp.width = detailWidth;
					holder.detailImage.setLayoutParams( lp );
					
					holder.detailImage.setOnClickListener( new ImagePopupClickListener( this ) );

					if( imagePath.trim( ).length( ) > 0 ) {
						Log.d( "imageDetialPath", imagePath + " " );
						// The width is written into the image path and kept in imagePath.
						imagePath = ImagePathResizer.resizeImagePath( imagePath, detailWidth + "" );
						imageLoader.a( imagePath, holder.detailImage, imageOptionsScaled, new ImageSizeAdjustLoadListener( this, holder ) );
					}
				}
				// Reached only when a record exists and no step above threw.
				notifyViewChanged( );
			}
		} catch(Exception e) {
			Log.e( "Detail Adapter error", "setMainDetailView error : " + e.getMessage( ) );
		}
	}

	/**
	 * A null object is ignored. Parse errors leave memberCard partly filled; if membercard_list
	 * itself is missing, the old memberCard is kept.
	 */
	private void bindMemberCard( JSONObject obj ) {
		if( obj != null ) {
			try {
				JSONArray memberList = obj.getJSONArray( "membercard_list" );
				memberCard = new FilterValue( );
				JSONObject s = memberList.getJSONObject( 0 );
				if(s.has("id"))memberCard.setKey( s.getString( "id" ) );
				if(s.has( "code" ))memberCard.setLabel( s.getString( "code" ) );
				// Keys that are absent are skipped, and the FilterValue keeps its defaults for
				// them.
				if(s.has( "point" ))memberCard.setValue( s.getString( "point" ) );
			} catch(JSONException e) {
			}
			// The fragment is added only while the holder has none, so repeated status answers do
			// not stack fragments.
			if( detailViews.memberCardFragment == null ) runOnMainThread( new AddCommentFragmentRunnable( this ) );
		}
	}

	/**
	 * Blank html adds nothing, and the header shows only when isFirstItem is true; any exception
	 * is swallowed, so the section may be missing without notice.
	 */
	private void addDescription( boolean isFirstItem, LinearLayout parent, String header, String html ) {
		try {
			if( html.trim( ).length( ) > 0 ) {
				LinearLayout layout = (LinearLayout) getLayoutInflater( ).inflate( LayoutIds.almetra_item_detail_description_style, null );
				TextView headerView = (TextView) layout.findViewById( ViewIds.detail_desc_header );
				WebView detailView = (WebView) layout.findViewById( ViewIds.detail_desc_detail );

				detailView.getSettings( ).setJavaScriptEnabled( true );
				detailView.getSettings( ).setJavaScriptCanOpenWindowsAutomatically( true );
				detailView.setBackgroundColor( 0x00000000 );

				detailViews.subtitleView.setTextColor( highlightColor );

				detailViews.subtitleView.setTextColor( themeNormalColor );

				headerView.setText( header );
				if( !isFirstItem ) headerView.setVisibility( View.GONE );

				detailView.loadDataWithBaseURL( null, html.trim( ), "text/html", "utf-8", null );
				parent.addView( layout );
			}
		} catch(Exception e) {
		}
	}
	
	// Shows the remaining time as [h:]mm:ss
	void updateCountdown(long remain) {
		// The pattern pads to at least two digits, so 5 is shown as "05".
		DecimalFormat decimal = new DecimalFormat( "#00.###" );
		decimal.setDecimalSeparatorAlwaysShown( false );
		// 3725000 ms gives 3725 s, 1 h, 2 min and 5 s, shown first as "02:05" and then as
		// "1:02:05"; the hour prefix appears only when it is above zero.
		long counterSec = (remain / 1000);
		long counterHour = (counterSec / 3600);
		long counterMin = (counterSec - counterHour * 3600) / 60;
		long counterSecond =  (counterSec - counterHour * 3600 - counterMin * 60);
		detailViews.cooldownTimerView.setText( decimal.format( counterMin ) + ":" + decimal.format( counterSecond ) );
		if(counterHour>0)detailViews.cooldownTimerView.setText( counterHour + ":" + detailViews.cooldownTimerView.getText( ) );
	}

	/**
	 * Fills the views from fixed string and drawable resources, with no header on the description,
	 * and hides the comment area.
	 */
	private void bindNfcViews( DetailViewHolder holder ) {
		holder.titleView.setText( getResources( ).getString( StringIds.nfc_detail_title ) );
		holder.subtitleView.setText( getResources( ).getString( StringIds.nfc_detail_brand_name ) );
		holder.detailImage.setImageDrawable( getResources( ).getDrawable( DrawableRes.nfc_coupon_detail_img ) );
		holder.progressBar.setVisibility( View.GONE );
		addDescription( false, holder.descriptionLayout, "Detail", getResources( ).getString( StringIds.nfc_detail_desc ) );
		holder.addCommentCoverLayout.setVisibility( View.GONE );
		notifyViewChanged( );
	}

	/**
	 * A null result changes nothing; otherwise the coupon state is parsed before the redeem info
	 * and the views are refreshed from it.
	 */
	private void applyCouponStatus( JSONObject results ) {
		if( results != null ) {
			couponStatus.parseJson( results );
			loadRedeemInfo( );
			notifyViewChanged( );
		}
	}

	private void showWalletStatus( JSONObject results ) {
		if( results != null ) {
			runOnMainThread( new ShowWalletStatusRunnable( this, results ) );
		}
	}

	/**
	 * Stores collect entries under ProductInfo fields with other names. status goes to title,
	 * collect to subtitle as text, user_stamp to imageUrl, id to description, status_display to
	 * startDate, datetime_redeem to endDate, and code to status. A missing collect_list keeps the
	 * old list; an error partway keeps the entries read so far.
	 */
	final void parseCollectList( JSONObject results ) {
		try {
			JSONArray list = results.getJSONArray( "collect_list" );
			collectList.clear( );
			for( int i = 0; i < list.length( ); i++ ) {
				ProductInfo product = new ProductInfo( );
				JSONObject jsonObj = list.getJSONObject( i );
				if(jsonObj.has("status"))product.setTitle( jsonObj.getString( "status" ) );
				if(jsonObj.has("collect"))product.setSubtitle( "" + jsonObj.getInt( "collect" ) );
				if(jsonObj.has("user_stamp"))product.setImageUrl( jsonObj.getString( "user_stamp" ) );
				if(jsonObj.has("id"))product.setDescription( jsonObj.getString( "id" ) );
				if(jsonObj.has("status_display"))product.setStartDate( jsonObj.getString( "status_display" ) );
				if(jsonObj.has("datetime_redeem"))product.setEndDate( jsonObj.getString( "datetime_redeem" ) );
				if(jsonObj.has("code"))product.setStatus( jsonObj.getString( "code" ) );
				collectList.add( product );
			}
		} catch(JSONException e) {
		}
	}

	/**
	 * An index out of range is ignored; otherwise a delete dialog is posted for that comment.
	 */
	private void loadListItem( int index ) {
		try {
			ListviewObject comment = listItems.get( index );
			runOnMainThread( new DeleteCommentDialogRunnable( this, comment ) );
		} catch(Exception e) {
		}
	}

	/**
	 * Sends four form pairs, with the message URL-encoded in the platform's default charset. The
	 * tag spelling tag_add_commnet has to match the check in onSuccess, which reloads the comment
	 * list on success.
	 */
	final void postComment( String message ) {
		String url = UrlCreator.buildCommentAddUrl( itemId );

		List extraParams = new ArrayList<BasicNameValuePair>( 2 );
		extraParams.add( new BasicNameValuePair( "key", AldanoApp.deviceModel ) );
		extraParams.add( new BasicNameValuePair( "code", UserPrefs.getUserSecretCode( ) ) );
		extraParams.add( new BasicNameValuePair( "item", itemId ) );
		extraParams.add( new BasicNameValuePair( "message", URLEncoder.encode( message ) ) );

		Bundle extras = new Bundle( );
		extras.putBoolean( "tag_add_commnet", true );
		showProgress( getResources( ).getString( StringIds.app_name ), "Waiting..." );
		LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, extraParams, false );
		loaders.add( item );
	}
	
	/**
	 * The map is cleared before parsing, so a failure leaves it empty or partial. A non-numeric
	 * inventory throws NumberFormatException, which the catch here does not handle, so it reaches
	 * onSuccess's catch.
	 */
	private void updateInventory(String response) {
		this.inventoryMap.clear();
		try {
			List<JSONObject> list=JsonUtils.optJsonObjectList("results", new JSONObject(response));
			for(JSONObject object:list) {
				this.inventoryMap.put(JsonUtils.optString("id", object),
						Integer.parseInt(JsonUtils.optString("inventory", object) ));
				Log.i("DetailActivity", "id : "+ JsonUtils.optString("id", object)+" amount : "+String.valueOf(this.inventoryMap.get(JsonUtils.optString("id", object))));
			}
			// Only the product list receives the counts; without one the map is kept but not
			// shown.
			if(detailViews.productList!=null) detailViews.productList.setInventory(this.inventoryMap);
		} catch(JSONException e) {
			Log.e("DetailActivity", e.getMessage());
		}
	}
	
	/**
	 * A title image wins over a title name. Every component except information_detail_page gets a
	 * right button, with the configured share image or the menu icon.
	 */
	@Override
	protected void setupButtons() {
		refreshTopBarBackground( );
		if( getPageSettings( ).properties.myPageConfig.pageTitleImageId.trim( ).length( ) > 0 ) {
			setLogoFromKey( getPageSettings( ).properties.myPageConfig.pageTitleImageId );
		} else if( getPageSettings( ).properties.myPageConfig.pageTitleName.trim( ).length( ) > 0 ) {
			setTitle( getPageSettings( ).properties.myPageConfig.pageTitleName );
		}
		
		Log.d( "Test", getPageSettings( ).properties.myPageConfig.pageTitleName );
		Log.d( "Test", getPageSettings( ).componentId );
		
		if( !getPageSettings( ).componentId.equals( "information_detail_page" ) ) {
			if( getPageSettings( ).properties.myPageConfig.buttonShareImageId.trim( ).length( ) > 0 ) {
				setRightImageFromKey( getPageSettings( ).properties.myPageConfig.buttonShareImageId.trim( ) );
			} else {
				setRightImage( DrawableRes.nav_menu );
			}
		}
	}
	
	/**
	 * Opens the image pager on the same page id with all product images and the tapped index.
	 */
	@Override
	public void onIndexChanged( int index ) {
		Intent intent = new Intent( );
		intent.putExtra( "popup_detail_viewpager_image_page", true );
		Bundle bundle = new Bundle( );
		bundle.putParcelableArrayList( "passed_object", productImages );
		intent.putExtras( bundle );
		intent.putExtra( "list_index_selected", index );
		startDetailPage( getPageSettings( ).pageId, intent );
	}

	/**
	 * Closes the progress dialog that loadPage opened, then hands binding to the main thread.
	 */
	@Override
	public void onItemLoaded( long itemId2 ) {
		Log.d( "DetailActivity", "onDetailLoadSuccess" );
		dismissProgress( );
		runOnMainThread( new DetailLoadedRunnable( this ) );
	}

	/**
	 * Share URL answers are handled apart and leave the progress dialog open. Every other answer
	 * dismisses it first, then branches on error_code and then on the first tag set in the request
	 * extras.
	 */
	@Override
	public void onSuccess( LoadRequest request, String response ) {
		JSONObject jsonObj = null;
		if(request.extras.getBoolean( "tag_detail_notificcation_open" )) {
			try {
				jsonObj = new JSONObject( response );
				String error_code = JsonUtils.optString( "error_code", jsonObj );
				String error_msg = JsonUtils.optString( "error_msg", jsonObj );
				// Only error_code "0" stores the share URL; any other answer or parse failure
				// leaves shareLink unchanged.
				if( !error_code.equals( "0" ) ) {
				} else {
					JSONObject results = jsonObj.getJSONObject( "results" );
					shareLink = results.getString( "url" ).toString( );
					PageConstants.currentAppCode = shareLink;
					Log.d( "Share_link", shareLink + "  <<<" );
				}
			} catch(Exception e) {
			}
		} else {
			try {
				dismissProgress( );
				jsonObj = new JSONObject( response );
				String error_code = JsonUtils.optString( "error_code", jsonObj );
				String error_msg = JsonUtils.optString( "error_msg", jsonObj );
				if( !error_code.equals( "0" ) ) {
					// This code triggers a member refresh and then still goes through the checks
					// below.
					if( error_code.equals( "2013" ) ) runOnMainThread( new RefreshMemberRunnable( this ) );

					// A failed status request still refreshes the redeem info and the views.
					if( request.extras.getBoolean( "tag_status", false ) ) {
						loadRedeemInfo( );
						notifyViewChanged( );
					} else if( PageConstants.categoryIds.contains( error_code ) && request.extras.getBoolean( "tag_use_button", false ) ) {
						// For a use request whose code is in PageConstants.categoryIds, the
						// results still update the coupon state.
						resultObject = jsonObj.getJSONObject( "results" );
						applyCouponStatus( resultObject );
					} else if( error_code.equals( "3506" ) && request.extras.getBoolean( "tag_use_button", false ) ) {
						// Here the coupon state is updated before the popup is opened, so the
						// popup gets the new couponStatus.
						resultObject = jsonObj.getJSONObject( "results" );
						applyCouponStatus( resultObject );
						// show the redeem code popup
						Intent intent = new Intent( );
						intent.putExtra( "showcode_redeem_popup_page", true );
						intent.putExtra( "showcode_redeem_obj", couponStatus );
						intent.putExtra( "DETAIL_TITLE", detailViews.titleView.getText( ) );
						startDetailPage( "", intent );
					} else runOnMainThread( new ShowMessageDialogRunnable( this, error_msg ) );
				} else {
					if( request.extras.getBoolean( "tag_list", false ) ) runOnMainThread( new ParseCommentListRunnable( this, jsonObj ) );
					else if( request.extras.getBoolean( "tag_add_commnet", false ) || request.extras.getBoolean( "tag_remove_commnet", false ) ) {
						// After adding or removing a comment, the list is requested again with
						// tag_list.
						runOnMainThread( new DismissProgressDialogRunnable( this ) );
						String url = UrlCreator.buildCommentUrl( itemId );
						Bundle extras = new Bundle( );
						extras.putBoolean( "tag_list", true );
						LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, null, false );
						loaders.add( item );
					} else if( request.extras.getBoolean( "tag_status", false ) ) {
						// Reads the first result; a missing is_wallet throws, and the catch below
						// logs it and stops this branch.
						resultObject = jsonObj.getJSONArray( "results" ).getJSONObject( 0 );
						String typeId = JsonUtils.optString( "type", resultObject );
						isFavorite = resultObject.getBoolean( "is_wallet" );
						if( typeId.equals( "3" ) ) {
							showWalletStatus( resultObject );
							loadRedeemInfo( );
						} else if( typeId.equals( "4" ) ) {
							// Type 4 fills the member card, type 3 shows the wallet status, and
							// type 1 updates the coupon state; other types only set isFavorite.
							bindMemberCard( resultObject );
							loadRedeemInfo( );
						} else if( typeId.equals( "1" ) ) applyCouponStatus( resultObject );
					} else if( request.extras.getBoolean( "tag_action_wallet", false ) ) {
						// A successful wallet toggle requests the status again, which refreshes
						// isFavorite.
						requestStatus( );
					} else if(request.extras.getBoolean("tag_add_to_cart", false)) {
						runOnMainThread(new AddToCartRunnable(this));
					} else if(request.extras.getBoolean("tag_check_inventory",false)) {
						updateInventory(response);
					}
				}
			} catch(Exception e) {
				Log.e( "DetailActivity", "onHttpLoaderSuccess error : " + e.getMessage( ) );
			}
		}
	}

	/**
	 * A guest is sent to openLinkWithoutExtras and no action runs. Exceptions from any action are
	 * dropped.
	 */
	public void handleAction( DetailAction action ) {
		if( !UserPrefs.isLoggedIn( ) ) openLinkWithoutExtras( );
		else {
			try {
				switch(action) {
					case FACEBOOK:
						if( shareParams != null ) {
							// Name, description and link come from shareParams; Bundle.getString
							// gives null for any key setupShareParams left out.
							ShareHelper.shareFacebookLink( new a_2( this ), shareParams.getString( "name" ), shareParams.getString( "description" ), shareParams.getString( "link" ) );
						}
						break;
					case TWITTER:
						if( shareParams != null ) {
							ShareHelper.shareTweet( this, shareParams.getString( "name" ), shareParams.getString( "description" ), shareParams.getString( "link" ) );
						}
						break;
					case MESSAGE:
						// Opens the message page on the same page id, passing the item id and the
						// top bar background.
						Intent intent = new Intent( );
						intent.putExtra( "is_message_page", true );
						intent.putExtra( "detail_page_item_id", itemId );
						intent.putExtra( "parent_navbar_bg", getTopBarBgUrl( ) );
						startDetailPage( getPageSettings( ).pageId, intent );
						break;
					case WALLET:
						// The progress dialog stays up until the tag_action_wallet answer reaches
						// onSuccess.
						showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.default_listview_item_waiting_text ) );
						String url2 = UrlCreator.buildWalletActionUrl( itemId );
						Bundle extras2 = new Bundle( );
						extras2.putBoolean( "tag_action_wallet", true );
						LoadRequest item2 = getLoaderConfig( ).load( url2, extras2, Priority.HIGH, this, false, null, false );
						loaders.add( item2 );
						break;
					default:
						break;
				}
			} catch(Exception e) {
				e.getMessage( );
			}
		}
	}

	/**
	 * Changes the atom that the next addToCart sends.
	 */
	@Override
	public void onAtomChanged(String atom) {
		this.sessionToken=atom;
	}

	@Override
	public void onQuantityChanged(int quantity) {
		this.quantity=quantity;
		Toast.makeText(getActivityContext( ), "Amount : "+this.quantity, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Raises redeemFlag, not useFlag; if redeemCard has not also run, handleUseClick then sends
	 * stamp type "redeem".
	 */
	@Override
	public void useCard( String id ) {
		redeemFlag = true;
		collectId = id;
		handleUseClick( );
	}

	/**
	 * Raises useFlag, which handleUseClick checks first, so it sends stamp type "use".
	 */
	@Override
	public void redeemCard( String id ) {
		useFlag = true;
		collectId = id;
		handleUseClick( );
	}

	@Override
	protected void onSearch( String code ) {
	}

	@Override
	protected void onItemClick( int itemIndex ) {
	}

	/**
	 * Only the comment's author, whose user_id equals the current user id, gets the delete dialog;
	 * any lookup failure is ignored.
	 */
	@Override
	protected void onItemLongClick( int itemIndex ) {
		try {
			if( itemIndex >= 0 && listItems.get( itemIndex - 1 ).getExtras( ).getString( "user_id" ).equals( UserPrefs.getUserId( ) ) ) {
				loadListItem( itemIndex - 1 );
			}
		} catch(Exception e) {
		}
	}

	/**
	 * A non-empty AldanoApp.memberCode takes priority over the intent's item id. Only a numeric id
	 * above -1 registers the loader, so "123" loads and "-1" does nothing. Text that is not a
	 * number, or a null id, posts the invalid-item runnable.
	 */
	@Override
	protected void initData( ) {
		Bundle extras = getIntent( ).getExtras( );
		if( null != extras ) {
			if( AldanoApp.memberCode.length( ) > 0 ) {
				itemId = AldanoApp.memberCode;
				Log.d( "itemID", itemId + " top " );
			} else {
				itemId = extras.getString( "detail_page_item_id" );
				Log.d( "itemID", itemId + " btm " );
			}

			try {
				if( Long.parseLong( itemId.trim( ) ) > -1 ) registerItemListener( );
			} catch(Exception e) {
				runOnMainThread( new ShowInvalidItemRunnable( this ) );
			}
		}
	}

	@Override
	public void handleTag( boolean opening, String tag, Editable output, XMLReader xmlReader ) {
	}

	@Override
	public void requestConfigReload( ) {
	}
	
	/**
	 * Opens the share popup with the current favorite state and the item id.
	 */
	@Override
	public void onRightButtonClick() { 
		Intent intent = new Intent( );
		intent.putExtra( "share_popup_page", true );
		intent.putExtra( "is_favorite", isFavorite );
		intent.putExtra( "detail_page_item_id", itemId );
		startDetailPage( "", intent );
	}

	public void shareToFacebook( ) {
		handleAction( DetailAction.FACEBOOK );
	}

	public void shareToTwitter( ) {
		handleAction( DetailAction.TWITTER );
	}

	/**
	 * Email sharing uses the MESSAGE action, which opens the in-app message page.
	 */
	public void shareToEmail( ) {
		handleAction( DetailAction.MESSAGE );
	}

	protected void onPageRefresh( ) {
	}

	/**
	 * Request 300 is a share result: shareParams is rebuilt before the chosen action runs, so
	 * Facebook and Twitter see the new data. Requests 410 and 411 refresh coupon use or status.
	 * Other results are told apart by their extras, in the order shown.
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		if( requestCode == 300 ) {
			setupShareParams( data );
			switch(resultCode) {
				case 302:
					shareToEmail( );
					break;
				case 303:
					shareToFacebook( );
					break;
				case 304:
					shareToTwitter( );
					break;
				case 305: {
					Intent intent = new Intent( );
					BasePageActivity parentActivity = (BasePageActivity) TabActivityGroup.getCurrentStackActivity( );
					intent.putExtra( "is_login_stack_page", true );
					// Result 305 opens the login stack page through the current stack activity,
					// with AldanoApp.userEmail as the page id.
					parentActivity.startDetailPage( AldanoApp.userEmail, intent );
					break;
				}
				default:
					break;
			}
			// data must be non-null here, because it is read after every share result code. Results
			// that carry no is_favorite keep the current state.
			isFavorite = data.getBooleanExtra( "is_favorite", isFavorite );
		} else if( requestCode == 410 ) {
			if( resultCode == 401 ) {
				showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.default_listview_item_waiting_text ) );
				// Result 401 sends the coupon use request, whose answer the tag_use_button
				// branches of onSuccess handle.
				String url = UrlCreator.buildCouponUseUrl( itemId );
				Bundle extras = new Bundle( );
				extras.putBoolean( "tag_use_button", true );
				LoadRequest item = getLoaderConfig( ).load( url, extras, Priority.HIGH, this, false, null, false );
				loaders.add( item );
			} else if( resultCode == 403 ) {
				// The show-code popup shares request 410; closing it refreshes the status.
				showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.default_listview_item_waiting_text ) );
				requestStatus( );
			}
		} else if( requestCode == 411 ) {
			if( resultCode == 403 ) {
				showProgress( getResources( ).getString( StringIds.app_name ), getResources( ).getString( StringIds.default_listview_item_waiting_text ) );
				requestStatus( );
			}
		} else if( data == null || data.getExtras( ) == null ) {
			// A page closed with back, or a result without extras, brings nothing to handle.
		} else if( data.getExtras( ).get( "qr_scan_data" ) != null && itemId.equals( data.getExtras( ).getString( "detail_page_item_id" ) ) ) {
			handleBackNoManage( );
			Log.d( "test-qr", "onActivityResult() QR_SCAN_DETAIL itemId.equal : close current " + this.getClass( ).getName( ) );
		} else if( data.getExtras( ).get( "qr_scan_data" ) != null ) {
			handleBackNoManage( );
			Log.d( "test-qr", "onActivityResult() QR_SCAN_DETAIL : close current" + this.getClass( ).getName( ) );
		} else if(data.hasExtra( "is_login_result" )) {
			// Status is requested again only when the login succeeded.
			if(data.getBooleanExtra( "is_login_result", false )) {
				requestStatus( );
			}
		}else if(data.hasExtra( "listview_last_index" )) {
			// The returned index goes to the product list if one exists, otherwise to the variant
			// list; a missing value gives page 0.
			if(detailViews.productList!=null) {
				int index=data.getExtras( ).getInt( "listview_last_index", 0 );
				detailViews.productList.showPage(index);
			}
			else if(detailViews.variantList!=null) {
				int index=data.getExtras( ).getInt( "listview_last_index", 0 );
				detailViews.variantList.setPage(index);
			}
		}
	}

	/**
	 * setupButtons needs page settings from super.onCreate. The image options must exist before
	 * loadPage binds views. Both mode flags are read before loadPage, and if both are set the
	 * title ends as "NFC".
	 */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		setContentView( LayoutIds.almetra_listview_layout );
		super.onCreate( savedInstanceState );
		setupButtons( );
		
		//load images
		imageOptions3 = new com.b.a.b.f_2( ).a( new SimpleBitmapDisplayer( ) )   
				.c( DrawableRes.transparent_bg ).b( DrawableRes.transparent_bg )
				.b( true ).a( Bitmap.Config.RGB_565 ).c( );
		
		imageOptionsScaled = new com.b.a.b.f_2( )
		.a( new FadeInBitmapDisplayer( 800 ) )   
		.c( DrawableRes.transparent_bg ).b( DrawableRes.transparent_bg )
		.b( true ).a( Bitmap.Config.RGB_565 ).c( );
		
		initialized3 = true;
		Bundle extras = getIntent( ).getExtras( );
		if( null != extras ) {
			isPaypalPage = extras.getBoolean( "is_detail_paypal_page", false );
			isNfcPage = extras.getBoolean( "is_detail_nfc_page", false );

			if( isPaypalPage ) {
				setTitle( "Paypal" );
			}
			if( isNfcPage ) {
				setTitle( "NFC" );
			}
		}
		loadPage( );
	}

	/**
	 * The timer is cancelled before the base class tears down. Any exception from cancelling the
	 * loader registration or releasing the adapter is logged and ignored.
	 */
	@Override
	protected void onDestroy( ) {
		if( countDownTimer != null ) countDownTimer.cancel( );
		super.onDestroy( );
		try {
			ItemLoaderManager.cancel2( requestTags, this );
			if(commentAdapter!=null)commentAdapter.release( );
		} catch(Exception e) {
			Log.d( logTag, "error onDestroy : " + e.getMessage( ) );
		}
	}

	/**
	 * A guest on a type 3 or 4 item is sent to openLinkWithoutExtras and no impression or reach is
	 * tracked. The tracked layout id can be replaced through the force_applayotu_id_analytic
	 * extra.
	 */
	@Override
	protected void onResume( ) {
		super.onResume( );
		boolean nextToWeb = true;
		Bundle extras = getIntent( ).getExtras( );
		if( extras != null && extras.containsKey( "detail_page_type_id" ) ) {
			String type = extras.getString( "detail_page_type_id" );
			if( type.equals( "3" ) || type.equals( "4" ) ) {
				if( !UserPrefs.isLoggedIn( ) ) {
					nextToWeb = false;
					openLinkWithoutExtras( );
				}
			}
		}
		if( nextToWeb ) {
			String id = getPageSettings( ).applayoutId;
			Bundle app_extra = getIntent( ).getExtras( );
			if( app_extra != null && app_extra.containsKey( "force_applayotu_id_analytic" ) ) {
				id = app_extra.getString( "force_applayotu_id_analytic" );
			}
			Log.d( "track_analytics", "GetUISetting appalayout_id : " + getPageSettings( ).applayoutId );
			Log.d( "track_analytics", "track analytic appalayout_id : " + id );
			AldanoApp.dataManager.track( new ImpressionEvent( itemId, id ), EventType.IMPRESSION );
			AldanoApp.dataManager.track( new ImpressionEvent( itemId, id ), EventType.REACH );
		}

		// The member card page closes for guests even after tracking has run.
		if( getPageSettings( ).componentId.equals( "member_card_detail_page" ) && !UserPrefs.isLoggedIn( ) ) {
			handleBackNoManage( );
		}
		if(commentAdapter!=null) {
			runOnMainThread(new NotifyCommentAdapterRunnable(this));
		}
	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		outState.putString( "WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE" );
		super.onSaveInstanceState( outState );
	}

	/**
	 * Picks the use path in this order: PayPal task, NFC hint, confirm popup when the coupon shows
	 * "Button Use", and otherwise the QR scan page. When neither flag is set, the scan intent
	 * carries no collect id or stamp type.
	 */
	public void handleUseClick( ) {
		if( isPaypalPage ) runPaypalTask( );
		else if( isNfcPage ) showNfcHint( );
		else if( couponStatus.getTypeDisplay( ).equals( "Button Use" ) ) {
			Intent intent = new Intent( );
			intent.putExtra( "confirm_redeem_popup_page", true );
			intent.putExtra( "showcode_redeem_obj", couponStatus );
			startDetailPage( "", intent );
		} else {
			Intent intent = new Intent( );
			intent.putExtra( "qr_scan_id", itemId );
			// useFlag, set by redeemCard, is checked before redeemFlag, set by useCard. Both flags
			// are cleared once read, so a flag set earlier does not apply to later clicks.
			if( useFlag ) {
				intent.putExtra( "qr_scan_collect_id", collectId );
				intent.putExtra( "qr_scan_stampcard_type", "use" );
			} else if( redeemFlag ) {
				intent.putExtra( "qr_scan_collect_id", collectId );
				intent.putExtra( "qr_scan_stampcard_type", "redeem" );
			}
			useFlag = false;
			redeemFlag = false;
			forwardIntent( intent );
		}
	}

	/**
	 * Dismisses the NFC progress dialog and reports the failure in a long toast.
	 */
	public void showNfcUseFail( ) {
		dismissProgress( );
		Toast.makeText( getActivityContext( ), getResources( ).getString( StringIds.nfc_detail_use_fail ), Toast.LENGTH_LONG ).show( );
	}

	public void runAsyncRefresh( ) {
		runOnMainThread( new AsyncRefreshRunnable( this ) );
	}

	/**
	 * Sets dialogShown, so a later QR result for this item shows no second dialog.
	 */
	public void showUseSuccess( String code ) {
		dismissProgress( );
		AlertDialog.Builder builder = new AlertDialog.Builder( getActivityContext( ) );
		builder.setTitle( getResources( ).getString( StringIds.app_name ) );
		builder.setMessage( getResources( ).getString( StringIds.nfc_detail_use_success ) );
		builder.setPositiveButton( "Ok", new UseSuccessClickListener( this ) );
		builder.setOnCancelListener( new UseSuccessCancelListener( this ) );
		builder.setCancelable( true );
		AlertDialog alert = builder.create( );
		alert.show( );
		dialogShown = true;
	}

	/**
	 * Both PayPal hooks post to the main thread, so they can be called from the worker thread
	 * started by runPaypalTask.
	 */
	public void beforePaypalTask( ) {
		runOnMainThread( new BeforePaypalTaskRunnable( this ) );
	}

	public void afterPaypalTask( ) {
		runOnMainThread( new AfterPaypalTaskRunnable( this ) );
	}
}
