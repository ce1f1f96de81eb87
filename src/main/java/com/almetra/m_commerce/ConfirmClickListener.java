/*
 * Handles the confirm button on the order summary screen by opening a terms-of-service page. When
 * AldanoApp.deviceModel equals one fixed string, it opens a page whose id comes from a string
 * resource and passes no extras. Otherwise it shows a toast and opens the page's configured terms
 * component, forwarding the checkout JSON and address that the activity received.
 */
package com.almetra.m_commerce;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.almetra.storage.AldanoApp;

import app.resources.StringIds;

class ConfirmClickListener implements View.OnClickListener
{
	final OrderSummaryActivity activity;

	ConfirmClickListener(OrderSummaryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String appKey = AldanoApp.deviceModel;
		if (appKey.equals("VHUtcPVeagMLl3jq1WgawOUZQUFFTV0T"))
		{
			String pageId = activity.getResources().getString(StringIds.tron_term_of_service_page_id);
			activity.startDetailPage(pageId, (Intent) null);
		}
		else
		{
			Toast.makeText(activity.getActivityContext(), "Go to term of service.", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("need_replace", false);
			intent.putExtra("check_out_str_data", activity.checkoutData);
			intent.putExtra("check_out_address", activity.address);

			activity.startDetailPage(activity.getPageSettings().properties.myPageConfig.termOfServiceComponentId, intent);
		}
	}
}
