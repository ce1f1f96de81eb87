/*
 * Sends one impression event off the main thread. The key and value given to the constructor
 * become an ImpressionEvent, which is tracked through AldanoApp.dataManager as
 * EventType.IMPRESSION.
 */
package com.almetra.listview.adapter;

import android.os.AsyncTask;

import com.almetra.storage.AldanoApp;

import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

class ImpressionTask extends AsyncTask<Void, String, Void>{
	final BaseImageAdapter adapter;
	final String trackingKey;
	final String trackingValue;
		
	ImpressionTask(BaseImageAdapter adapter, String trackingKey, String trackingValue){
		this.adapter = adapter;
		this.trackingKey = trackingKey;
		this.trackingValue = trackingValue;
	}
	
	@Override
	protected Void doInBackground(Void... params) {				
		AldanoApp.dataManager.track(new ImpressionEvent(this.trackingKey, this.trackingValue), EventType.IMPRESSION);		
		return null;
	}
}
