/*
 * Cancel leaves the terms screen through the base class's handleBackNoManage, without sending the
 * checkout request.
 */
package com.almetra.m_commerce;

import android.view.View;

class TermsCancelClickListener implements android.view.View.OnClickListener {

	final TermofServiceActivity activity;
	TermsCancelClickListener(TermofServiceActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.handleBackNoManage();
	}
}
