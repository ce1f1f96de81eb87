/*
 * Shows the checkout terms of service and sends the order once the user accepts. onCreate reads
 * the tos code, the first payment method id and the first shipping id from check_out_str_data, and
 * the address from check_out_address. onResume then requests the policy while none is loaded.
 * onSuccess branches on the request's extras flag. A policy reply fills title and html and runs
 * TermsLoadTask, which enables Accept. A checkout push reply, sent by TermsAcceptClickListener,
 * stores its results as pushData and runs TermsPushTask. Server errors and parse failures show
 * TermsErrorTask.
 */
package com.almetra.m_commerce;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almetra.base.TopNavigationBase;
import com.almetra.webview.WebStyleHelper;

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

public class TermofServiceActivity extends TopNavigationBase {
	
	final private String logTag = "TermofServiceActivity";
	
	RelativeLayout cancelButton;
	RelativeLayout acceptButton;
	TextView topDetailView;
	WebView termsWebView;
	
	String title = "";
	/**
	 * This is the policy HTML with the style sheet added. It stays empty until a policy reply
	 * arrives, and onResume uses that to decide whether to request it.
	 */
	String html = "";
	/**
	 * The results object of the checkout push reply, stored as JSON text so TermsPushTask can pass
	 * it as a string extra.
	 */
	String pushData = "";
	
	private String checkOutJson = "";
	/**
	 * Passed unchanged into the checkout push URL by TermsAcceptClickListener.
	 */
	String address = "";
	private String tosCode = "";
	/**
	 * Accept sends the order only when paymentMethodId is non-empty. shippingId and address are
	 * sent as they are, even if empty.
	 */
	String paymentMethodId = "";
	String shippingId = "";
	
	@Override
	protected void setupButtons() {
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
		
		// The progress dialog is closed before parsing, so it goes away on every reply, including
		// errors.
		dismissProgress();
		
		try {
			JSONObject json = new JSONObject(result);
			String errorCode  = Utilities.JsonUtils.optString("error_code", json);
			String errorMsg = Utilities.JsonUtils.optString("error_msg", json);
			
			// Only the exact string "0" counts as success. Any other code shows error_msg in the
			// error dialog.
			if (errorCode.equals("0")) {
				
				// The policy flag is checked first. A successful reply that carries neither flag
				// is ignored.
				boolean isCheckOutPolicy = loadRequest.extras.getBoolean("tag_check_out_policy", false);
				
				if (isCheckOutPolicy) {
					JSONObject policyResults = Utilities.JsonUtils.optJsonObject("results", json);
					title = Utilities.JsonUtils.optString("title", policyResults);
					// The style sheet markup is added after the policy HTML, not placed in a head
					// section.
					html = Utilities.JsonUtils.optString("html", policyResults) + WebStyleHelper.buildStyleSheet();
					
					runOnMainThread(new TermsLoadTask(this));
					
				}else{
					
					boolean isCheckOutPush = loadRequest.extras.getBoolean("tag_check_out_push", false);
					
					if (isCheckOutPush) {
						JSONObject pushResults = Utilities.JsonUtils.optJsonObject("results", json);
						pushData = pushResults.toString();
						runOnMainThread(new TermsPushTask(this));
					}
				}
				
			}else {
				
				runOnMainThread(new TermsErrorTask(this,errorMsg));
			}
		} catch (JSONException e) {
			Log.e(logTag, e.getMessage());
			runOnMainThread(new TermsErrorTask(this, e.getMessage()));
			
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
			runOnMainThread(new TermsErrorTask(this, e.getMessage()));
		}
	}

	@Override
	protected void initData() {
		
		cancelButton = (RelativeLayout)findViewById(ViewIds.cancel_rela);
		cancelButton.setOnClickListener(new TermsCancelClickListener(this));
		acceptButton = (RelativeLayout)findViewById(ViewIds.accept_rela);
		acceptButton.setOnClickListener(new TermsAcceptClickListener(this));
		
		// Accept starts out not clickable, and TermsLoadTask enables it once the policy is shown,
		// so the order cannot be sent before the terms appear.
		acceptButton.setClickable(false);
		
		topDetailView = (TextView)findViewById(ViewIds.top_detail);
		termsWebView = (WebView)findViewById(ViewIds.webview_detail);
		
		termsWebView.clearHistory();
		termsWebView.getSettings().setJavaScriptEnabled(true);
		termsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		termsWebView.setBackgroundColor(Color.TRANSPARENT);
		termsWebView.setScrollBarStyle(8);
		termsWebView.setVerticalScrollBarEnabled(false);
		termsWebView.setScrollContainer(true);
		
	}

	@Override
	public void requestConfigReload() {
		
	}

	@Override
	public void onRightButtonClick() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The layout is set before super.onCreate, so the base class's onCreate runs with this
		// content view already in place.
		setContentView(LayoutIds.com_aldano_tron_tos);
		
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			
			// This screen reads check_out_str_data, not the check_out_push_str_data key used by
			// the payment screens.
			if (extras.containsKey("check_out_str_data")) {
				
				checkOutJson = extras.getString("check_out_str_data","");
				
				try {
					
					// The ids are read by path: order_data.policy[0].type.tos,
					// payment[0].method[0].id, and
					// shipping.shipping_list[0].country[0].shipping[0].id. An empty list throws
					// from get(0), caught below, and any id read before it keeps its value.
					JSONObject results = new JSONObject(checkOutJson);
					
					JSONObject orderData = Utilities.JsonUtils.optJsonObject("order_data", results);
					
					List<JSONObject> policyList = Utilities.JsonUtils.optJsonObjectList("policy", orderData);
					JSONObject policyObj = policyList.get(0);
					JSONObject typeObj = Utilities.JsonUtils.optJsonObject("type", policyObj);
					tosCode = Utilities.JsonUtils.optString("tos", typeObj);
					
					List<JSONObject> paymentList = Utilities.JsonUtils.optJsonObjectList("payment", orderData);
					List<JSONObject> methodList = Utilities.JsonUtils.optJsonObjectList("method", paymentList.get(0));
					paymentMethodId = Utilities.JsonUtils.optString("id", methodList.get(0));
					
					List<JSONObject> shippingItems = Utilities.JsonUtils.optJsonObjectList("shipping_list", 
							Utilities.JsonUtils.optJsonObject("shipping", orderData)
					);
					
					List<JSONObject> countryList = Utilities.JsonUtils.optJsonObjectList("country", shippingItems.get(0));
					
					List<JSONObject> shippingList = Utilities.JsonUtils.optJsonObjectList("shipping", countryList.get(0));
					
					shippingId = Utilities.JsonUtils.optString("id", shippingList.get(0));
					
				} catch (JSONException e) {
					Log.e(logTag, "json erroe "+e.getMessage());
				} catch (IndexOutOfBoundsException e) {
					Log.e(logTag, "json erroe "+e.getMessage());
				}
				
			}
			
			// The address is read outside the try, so it is set even when the checkout JSON fails
			// to parse.
			if (extras.containsKey("check_out_address")) {
				address = extras.getString("check_out_address","");
			}
			
		}
		
		imageOptions = (new com.b.a.b.f_2()).a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.b(DrawableRes.transparent_bg)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.c();
		
		// setupButtons and initData bind the views and listeners before onResume can send the
		// policy request.
		setupButtons();
		initData();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(LayoutResources.termof, menu);
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// The policy is requested only when no html is held and a tos code was found. Once html is
		// filled, later resumes, such as a return from the payment page, skip the request.
		if (html.length()==0 && tosCode.length()>0) {
			
			String url = UrlCreator.buildCheckoutPolicyUrl(getPageSettings().applayoutId, tosCode);
			
			Bundle extras = new Bundle();
			extras.putBoolean("tag_check_out_policy", true);
			
			// The request is kept in loaders, and its tag_check_out_policy flag routes the reply
			// to the policy branch in onSuccess.
			LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH,this, false,null,false);
			
			loaders.add(request);
			
			showProgress(getResources().getString(StringIds.app_name),"Loading...");
		}
		
	}

}
