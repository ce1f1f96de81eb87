/*
 * Click handler for the product detail buy button. It opens the page whose id is the order summary
 * page id string resource, passing no Intent.
 */
package com.almetra.tron;

import android.content.Intent;
import android.view.View;

import app.resources.StringIds;

class ProductDetailClickListener implements View.OnClickListener{
	final ProductDetailActivity productDetail;
	
	ProductDetailClickListener(ProductDetailActivity productDetail) {
		this.productDetail = productDetail;
	}

	@Override
	public void onClick(View v) {
		productDetail.startDetailPage(productDetail.getResources().getString(StringIds.tron_order_summary_page_id), (Intent)null);
		
	}
	
}
