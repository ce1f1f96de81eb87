package com.almetra.tron;

import android.widget.TextView;

import com.almetra.listview.adapter.ViewHolder;

/**
 * Views of one order row (com_aldano_tron_order_history). They are found once in getView and
 * reused through the row's tag.
 */
class OrderHistoryViewHolder extends ViewHolder {
	public TextView orderNo;
	public TextView orderNoDesc;
	public TextView orderDate;
	public TextView orderDateDesc;
	public TextView totalDesc;
	public TextView paymentStat;
	public TextView paymentStatDesc;
}
