/*
 * Downloads every configured resource image and reports progress to a Handler with LoaderActivity
 * message keys. startLoading resets the counters, sends a begin message with the total, and
 * requests all images at once with a PreloadImageListener for each index. Each result advances
 * currentIndex; once it reaches the count, finishOrRetryFailed either requests the failed ids one
 * at a time through ConfigImageListener or sends the finished message. The state lives in
 * package-private fields shared with both listeners.
 */
package app.config;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.resources.DrawableRes;
import app.resources.StringIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.b.a.b.f.a_2;
import com.almetra.LoaderActivity;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;

public class ResourceImageLoader
{
	private final String logTag = "ImageConfigLoader";
	g_2 imageLoader = g_2.a();
	private Context context;
	Handler handler;
	ArrayList<String> resourceIds;
	Dictionary<String,String> resourceUrls;
	/**
	 * Counts results received, successes and failures alike, not the position of the next request.
	 */
	int currentIndex = 0;
	/**
	 * Set from the restrict_config_complete string resource; when true, an entry that keeps
	 * failing ends loading with a corrupt-update message instead of being skipped.
	 */
	boolean restrictComplete = false;
	/**
	 * Holds resource ids, not URLs; resourceUrls maps them back when they are retried.
	 */
	ArrayList<String> failedUrls;
	/**
	 * Failures of the retry entry at failedIndex; reset to zero whenever loadNextResource runs.
	 */
	int failCount = 0;
	int failedIndex = 0;
	a_2 loadingListener = new ConfigImageListener(this);
	/**
	 * Decodes with Bitmap.Config.RGB_565 through a SimpleBitmapDisplayer, and
	 * DrawableRes.transparent_bg is passed to three builder calls.
	 */
	d_2 displayOptions = new f_2()
	.a(new SimpleBitmapDisplayer()).d(DrawableRes.transparent_bg)
	.c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).a(Bitmap.Config.RGB_565).c();
	
	public ResourceImageLoader(Context ctx, Handler hdl, ArrayList<String> resIds, Dictionary<String,String> resUrls)
	{
		context = ctx;
		handler = hdl;
		resourceIds = resIds;
		resourceUrls = resUrls;
		restrictComplete =  context.getString(StringIds.restrict_config_complete).equals("true");
	    if(failedUrls == null)
	    	failedUrls = new ArrayList<String>(); 
	}
	
	/**
	 * Marks the resource at loadedIndex downloaded. Past the end of resourceIds this only
	 * advances, resets failCount and starts the next retry.
	 */
	final void loadNextResource(int loadedIndex)
	{
		// The guard checks currentIndex, so calls from the retry pass, where it already equals the
		// size, write nothing and send no progress.
		if(currentIndex < resourceIds.size())
		{
			ContentValues values = new ContentValues();
			values.put("resource_id", resourceIds.get(loadedIndex));
			values.put("resource_url", resourceUrls.get(resourceIds.get(loadedIndex)));
			values.put("resource_downloaded", 1);
			AldanoApp.getAnalyticsSdk().replace("config", values, "resource_downloaded");
			//Kirim progress bar update
			Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            msg.setData(bundle);
			bundle.putString(LoaderActivity.MESSAGE_KEY, LoaderActivity.IMAGE_CONFIG_PROGRESS_KEY);
			// Progress is the count before this result; example: the first result sends 0 and then
			// moves currentIndex to 1.
			bundle.putFloat(LoaderActivity.CURRENT_UPDATE_KEY, (float)currentIndex);
			handler.sendMessage(msg);
		}
		currentIndex++;
		// Reset so the next retry entry starts with a clean failure count.
		failCount = 0;
        finishOrRetryFailed();
	}
	
	final void finishOrRetryFailed()
	{
		if(currentIndex >= resourceIds.size())
		{
			//Caching selesai
			if(failedUrls.size() > 0  && failedIndex < failedUrls.size()) {
				imageLoader.a(resourceUrls.get(failedUrls.get(failedIndex)), displayOptions, loadingListener);
		    } else {
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                bundle.putString(LoaderActivity.MESSAGE_KEY, LoaderActivity.IMAGE_CONFIG_ALREADY_UPDATE_KEY);
                handler.sendMessage(msg);
            }
        }
	}

	public IndexedImageListener createListener(int index) {
		return new PreloadImageListener(this, index);
	}
	
	public void pauseLoading()
	{
		imageLoader.f();
	}
	
	/**
	 * Counters are not reset here; startLoading resets them before the next pass.
	 */
	public void setResources(ArrayList<String> resIds, Dictionary<String,String> resUrls)
	{
		resourceIds = resIds;
		resourceUrls = resUrls;
	}
	
	public void resumeLoading()
	{
		imageLoader.g();
	}
		
	public void startLoading()
	{
		failCount = 0;
		failedIndex = 0;
		currentIndex = 0;

        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        bundle.putString(LoaderActivity.MESSAGE_KEY, LoaderActivity.IMAGE_CONFIG_BEGIN_KEY);
        bundle.putFloat(LoaderActivity.TOTAL_UPDATE_KEY,(float)resourceIds.size());
        handler.sendMessage(msg);

		// All requests start together, so results can arrive in any order, which is why
		// currentIndex counts results instead of tracking positions.
		for (int i = 0; i < resourceIds.size(); i++) {
            if(i < resourceIds.size())
                imageLoader.a(resourceUrls.get(resourceIds.get(i)), displayOptions,
                        createListener(i));
		}
	}
}
