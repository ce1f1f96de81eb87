/*
 * Chrome client for HTML5WebView that answers geolocation prompts, supplies the video poster and
 * loading view, and mirrors the page title and load progress onto the hosting Activity. It also
 * handles fullscreen video. onShowCustomView hides the web view and puts the given view into the
 * web view's customViewContainer, storing the view and its callback on the web view.
 * onHideCustomView reverses this and notifies the callback. customView, customViewContainer and
 * customViewCallback live on HTML5WebView, whose hasCustomView and onKeyDown read customView.
 */
package com.almetra.youtube;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;

class HTML5ChromeClient extends WebChromeClient {
	final HTML5WebView webView;

	HTML5ChromeClient(HTML5WebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// Allow, Deny and cancelling the dialog each answer the callback once, with retain set to
		// false so the choice is not remembered; cancelling counts as a denial.
		new AlertDialog.Builder(webView.context)
				.setTitle(origin)
				.setMessage("Allow this page to use your location?")
				.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	private Bitmap defaultPoster;
	private View loadingView;

	@Override
	public Bitmap getDefaultVideoPoster() {
		// The launcher icon is decoded on first request and the same Bitmap is reused afterwards.
		if (defaultPoster == null) {
			defaultPoster = BitmapFactory.decodeResource(
					webView.getResources(), DrawableRes.ic_launcher);
		}

		return defaultPoster;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Inflated once and kept, so later calls return the same view.
		if (loadingView == null) {
			LayoutInflater inflater = LayoutInflater.from(webView.context);
			loadingView = inflater.inflate(LayoutIds.video_loading_progress,
					null);
			Log.d("On Config Change",
					webView.orientationName(webView.context) + "asdfs");
		}

		return loadingView;
	}

	/**
	 * The casts here and below assume the web view's context is an Activity, as
	 * HTML5WebView.initView also requires.
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		((Activity) webView.context).setTitle(title);
	}

	/**
	 * Page progress of 0 to 100 is scaled to the window's 0 to 10000 progress range, e.g. 50
	 * becomes 5000.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		((Activity) webView.context).getWindow().setFeatureInt(
				Window.FEATURE_PROGRESS, newProgress * 100);
	}

	@Override
	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback) {
		webView.setVisibility(View.GONE);

		// When a custom view is already shown, the new one is refused by telling its callback
		// right away that it was hidden.
		if (webView.customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		webView.customViewContainer.addView(view);
		webView.customView = view;
		webView.customViewCallback = callback;
		webView.customViewContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideCustomView() {
		// Without a shown custom view there is nothing to undo, so repeated calls do nothing.
		if (webView.customView == null)
			return;

		webView.customView.setVisibility(View.GONE);
		webView.customViewContainer.removeView(webView.customView);
		webView.customView = null;
		webView.customViewContainer.setVisibility(View.GONE);
		// The callback is told only after the view is removed and customView is cleared, so
		// hasCustomView already reports false.
		webView.customViewCallback.onCustomViewHidden();

		webView.setVisibility(View.VISIBLE);
	}
}
