/*
 * Turns the image loader's messages into loading progress for LoaderActivity. A begin message
 * records the total count and, outside first launch, may recolor the bar. Progress messages set
 * the percentage and the first-launch status text. A finished message completes loading through
 * the items request or onLoginSuccess, and a corrupt message shows the error dialog. maxProgress
 * is the only state kept between messages.
 */
package com.almetra;

import Utilities.ColorParser;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import app.resources.DrawableRes;

import com.almetra.storage.AldanoApp;

class ProgressHandler extends Handler {
	final LoaderActivity activity;
	/**
	 * Total from the begin message; while it is still 0, the progress division gives infinity,
	 * cast to Integer.MAX_VALUE, or NaN, cast to 0.
	 */
	float maxProgress = 0.0f;

	ProgressHandler(LoaderActivity act) {
		super();
		this.activity = act;		
	}

	@Override
	public void handleMessage(Message msg) {
		String messageType = msg.getData()
				.getString(LoaderActivity.MESSAGE_KEY);

		if (messageType != null) {
			if (messageType.equals(LoaderActivity.IMAGE_CONFIG_BEGIN_KEY)) {
				maxProgress = msg.getData().getFloat(LoaderActivity.TOTAL_UPDATE_KEY);
				if (!AldanoApp.isFirstLaunch) {
					// Only when tab color 2 is not white: the bar gets a horizontal clip of a
					// rectangle in that color over the loading background.
					if (AldanoApp.getTabColor(2) != ColorParser.parseRgbaColor("#ffffff")) {
						activity.progressBar.setBackground(activity.getResources().getDrawable(DrawableRes.loading_config_progress));
						ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
						shapeDrawable.getPaint().setColor(
								AldanoApp.getTabColor(2));

						ClipDrawable progressDrawable = new ClipDrawable(
								shapeDrawable, Gravity.LEFT,
								ClipDrawable.HORIZONTAL);
						activity.progressBar
								.setProgressDrawable(progressDrawable);

					}
				}
			} else if (messageType.equals(LoaderActivity.IMAGE_CONFIG_PROGRESS_KEY)) {
				int progress = 0;
				float curProgress = msg.getData().getFloat(LoaderActivity.CURRENT_UPDATE_KEY, 0);
				// Example: total 40 and current 10 give 10 / 40 * 100 = 25, shown as 25 % with
				// Generating Design on first launch.
				progress = (int)((curProgress / (maxProgress * 1.0)) * 100.0);
				activity.progressBar.setProgress(progress);
				activity.progressText.setText(progress + " %");
				if(AldanoApp.isFirstLaunch){
					if (progress >= 85) {
						activity.descriptText.setText("Almost Done");
					}else if(progress >= 75) {
						activity.descriptText.setText("Optimizing Application");
					} else if (progress >= 1) {
						activity.descriptText.setText("Generating Design");
					} 
				}
			} else if (messageType.equals(LoaderActivity.IMAGE_CONFIG_ALREADY_UPDATE_KEY)) {
				Log.i("success", "finish all percent : 100 %");
				activity.progressBar.setProgress(100);
				activity.progressText.setText("100 %");
				activity.descriptText.setText("Finished");

				if(AldanoApp.memberCode.length() > 0){					
					Toast.makeText(activity, "Retrieving data...", Toast.LENGTH_SHORT).show();
					activity.drawQrCode(AldanoApp.memberCode);
				} else {
					activity.onLoginSuccess();					
				}

			}  else if (messageType.equals(LoaderActivity.IMAGE_CONFIG_CORRUPT_UPDATE_KEY)) {
				activity.showErrorDialog(ErrorType.RESOURCE_ERROR);
			}
		}
	}
}
