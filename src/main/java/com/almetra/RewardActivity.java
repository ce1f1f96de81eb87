package com.almetra;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.page.BasePageActivity;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The award won by a QR scan (extra "award"), with a button that scans again.
 */
public class RewardActivity extends BasePageActivity {
	TextView awardText = null;
	ImageView scanButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_menu_reward_tba);
		super.onCreate(savedInstanceState);
		awardText = (TextView) findViewById(ViewIds.textreward);
		scanButton = (ImageView) findViewById(ViewIds.scan_tba);
		awardText.setText(getIntent().getStringExtra("award"));
		scanButton.setOnClickListener(new QrScanClickListener(this));
	}
}
