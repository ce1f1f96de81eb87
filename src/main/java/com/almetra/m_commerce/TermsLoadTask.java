/*
 * Shows the loaded policy on the main thread: the title goes in the top text view and the HTML in
 * the WebView, and then Accept becomes clickable.
 */
package com.almetra.m_commerce;

class TermsLoadTask implements Runnable {

	final TermofServiceActivity activity;
	TermsLoadTask(TermofServiceActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.topDetailView.setText(activity.title);
		activity.termsWebView.loadDataWithBaseURL(null, activity.html, "text/html", "utf-8", null);
		activity.acceptButton.setClickable(true);
	}
}
