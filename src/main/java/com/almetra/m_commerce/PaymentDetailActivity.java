/*
 * Shows the order placed at the end of checkout. onCreate takes the first order id from the
 * check_out_push_str_data extra, binds the six text views, then calls setupButtons and initData.
 * onResume requests the order detail while detailResult is empty and an id was found. onSuccess
 * parses the reply: error_code "0" with the tag_order_view flag sends the results object to
 * OrderDetailUpdateTask, and any other code shows error_msg through OrderErrorTask. Both tasks run
 * on the main thread.
 */
package com.almetra.m_commerce;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import urls.UrlCreator;

public class PaymentDetailActivity extends TopNavigationBase {
	
	final private String logTag = "PaymentDetailActivity";
	LinearLayout borderLayout;
	String checkOutJson = "";
	String orderId = "";
	String detailResult = "";
	
	TextView orderIdView;
	TextView orderDateView;
	TextView orderStatusView;
	
	TextView totalPriceView;
	TextView shipPriceView;
	TextView totalAmountDueView;
	
	@Override
	protected void setupButtons() {
		
		// A title image wins over a text title, and a value of only whitespace counts as unset.
		if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
		
		refreshTopBarBackground();
	}

	@Override
	public void onSuccess(LoadRequest loadRequest, String result) {
		super.onSuccess(loadRequest, result);
		
		// The progress dialog is closed before parsing, so it goes away on both success and error
		// replies.
		dismissProgress();
		
		try {
			JSONObject json = new JSONObject(result);
			String errorCode  = Utilities.JsonUtils.optString("error_code", json);
			String errorMsg = Utilities.JsonUtils.optString("error_msg", json);
			
			// Only the exact string "0" counts as success. Any other code, including an empty one,
			// opens the error dialog.
			if (errorCode.equals("0")) {
				
				// The tag_order_view flag comes from the extras set in onResume. A successful
				// reply without it changes nothing on screen.
				boolean isViewOrder = loadRequest.extras
						.getBoolean("tag_order_view", false);

				if (isViewOrder) {
					JSONObject orderResults = Utilities.JsonUtils.optJsonObject("results", json);
					showOrder(orderResults);
				}
				
			}else {
				
				runOnMainThread(new OrderErrorTask(this,errorMsg));
			}
		} catch (JSONException e) {
			Log.e(logTag, e.getMessage());
			
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
	}
	
	
	/**
	 * Hands the order to OrderDetailUpdateTask on the main thread, where the text views are set.
	 */
	public void showOrder(JSONObject order) {
		
		runOnMainThread(new OrderDetailUpdateTask(this,order));
	}
	
	@Override
	protected void initData() {
		
		borderLayout = (LinearLayout)findViewById(ViewIds.relative_border);
		// The border height is 40 percent of AldanoApp.gridHeight, cut to an int. For example, a
		// grid height of 500 gives 200.
		borderLayout.getLayoutParams().height = (int) (AldanoApp.gridHeight*0.4);
		
	}
	
	@Override
	public void requestConfigReload() {
		
	}

	@Override
	public void onRightButtonClick() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.com_aldano_tron_ordercomplete);
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			if (extras.containsKey("check_out_push_str_data")) {
				
				checkOutJson = extras.getString("check_out_push_str_data","");
				
				try {
					
					JSONObject results = new JSONObject(checkOutJson);
					List<JSONObject> orderList = Utilities.JsonUtils.optJsonObjectList("order_list", results);
					
					// Only the first order's id is read. An empty order_list leaves orderId empty.
					if (!orderList.isEmpty()) {
						JSONObject order1 = orderList.get(0);
						orderId = Utilities.JsonUtils.optString("id", order1);
					}
					
				} catch (JSONException e) {
					Log.e(logTag, "error : "+e.getMessage());
				}
				
			}
		}
		
		imageOptions = (new com.b.a.b.f_2()).a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.c();
		
		// The views are bound here, before onResume sends its request, so OrderDetailUpdateTask
		// finds them when the reply arrives.
		orderIdView = (TextView)findViewById(ViewIds.order_id_tv);
		orderDateView = (TextView)findViewById(ViewIds.order_date_tv);
		orderStatusView = (TextView)findViewById(ViewIds.order_status_tv);
		totalPriceView = (TextView)findViewById(ViewIds.total_price_tv);
		shipPriceView = (TextView)findViewById(ViewIds.ship_price_tv);
		totalAmountDueView = (TextView)findViewById(ViewIds.total_amount_due_tv);
		setupButtons();
		initData();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(LayoutResources.order_complete, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The detail is requested only when an order id was found in the extras and detailResult
		// is empty.
		if (detailResult.length()==0 && orderId.length()>0) {
			
			// The URL is built from the page's layout id and the order id.
			String url = UrlCreator.buildOrderDetailUrl(getPageSettings().applayoutId, orderId);
			
			Bundle extras = new Bundle();
			extras.putBoolean("tag_order_view", true);
			
			// The request is kept in loaders, and its extras carry tag_order_view, which onSuccess
			// checks to route the reply.
			LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH,this, false,null,false);
			
			loaders.add(request);
			
			// This dialog is closed by onSuccess, or by the error dialog's buttons through
			// dismissProgress.
			showProgress(getResources().getString(StringIds.app_name),"Loading...");
		}
		
	}
	
}
