/*
 * Sends the order when Accept is tapped. It builds the checkout push URL from the page layout id,
 * shippingId, paymentMethodId and address. It tags the request with tag_check_out_push, so
 * onSuccess routes the reply to TermsPushTask, and it shows a progress dialog. A tap does nothing
 * while paymentMethodId is empty.
 */
package com.almetra.m_commerce;

import android.os.Bundle;
import android.view.View;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import urls.UrlCreator;
import app.resources.StringIds;

class TermsAcceptClickListener implements android.view.View.OnClickListener {

	final TermofServiceActivity activity;
	TermsAcceptClickListener(TermofServiceActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (activity.paymentMethodId.length()>0) {
			
			String url = UrlCreator.buildCheckoutPushUrl(activity.getPageSettings().applayoutId, activity.shippingId, activity.paymentMethodId, activity.address);
			
			Bundle extras = new Bundle();
			extras.putBoolean("tag_check_out_push", true);
			
			LoadRequest request = activity.getLoaderConfig().load(url, extras, Priority.HIGH,activity, false,null,false);
			
			activity.loaders.add(request);
			
			activity.showProgress(activity.getResources().getString(StringIds.app_name),"Loading...");
		}
	}
}
