/*
 * Watches the payment WebView for PaymentActivity. Each finished page hides the progress and
 * resets the loading and error flags. It then compares the URL with the activity's successUrl and
 * failUrl, either going to the result page or posting a PaymentCloseTask to the main thread.
 */
package com.almetra.m_commerce;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient
{
	final PaymentActivity activity;

	PaymentWebViewClient(PaymentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.dismissProgress();
		activity.loading = true;
		activity.hasError = false;
		Log.d("PaymentActivity", "webview.onPageFinished(content_text) : " + url);
		if (url.equals(activity.successUrl))
		{
			activity.navigateToResult();
		}
		else if (url.equals(activity.failUrl))
		{
			activity.runOnMainThread(new PaymentCloseTask(activity));
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		Log.d("PaymentActivity", "++++++++++++ onPageStarted(content_text) : " + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Log.d("PaymentActivity", "redirect somewhere : " + url);
		// A redirect while loading is false, meaning a second redirect before any page finished,
		// sets hasError, and returning true keeps the WebView from loading that URL. The first
		// redirect after a finished page returns false and proceeds.
		if (!activity.loading)
			activity.hasError = true;
		activity.loading = false;
		return activity.hasError;
	}
}
