/*
 * Listener for ResourceImageLoader's second pass, which retries resources that failed the first
 * time. It walks loader.failedUrls through the shared failedIndex and allows three failures per
 * entry, counted in failCount. After that it either moves to the next entry or, when
 * restrictComplete is set, sends a corrupt-update message and requests nothing more. All state is
 * read and written directly in the loader's package-private fields.
 */
package app.config;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.almetra.LoaderActivity;

class ConfigImageListener implements a_2 {
    final ResourceImageLoader loader;

    ConfigImageListener(ResourceImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String imageUri, View view) {
        // do nothing
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // A success counts the entry as done: failedIndex advances and loadNextResource, with
        // currentIndex already at the end, writes nothing but resets failCount and asks
        // finishOrRetryFailed for the next entry or the finished message.
        Log.i("ImageConfigLoader", "failed onLoadingComplete url : " + loader.failedUrls.get(loader.failedIndex));
        loader.failedIndex++;
        loader.loadNextResource(loader.currentIndex);
        // The bitmap is not kept; it is recycled once the download has been counted.
        loadedImage.recycle();
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        loader.failCount++;
        // Example: failCount 0 becomes 1 and then 2, each time requesting the same URL again; the
        // third failure makes it 3 and reaches the give-up branch.
        if(loader.failCount < 3)
        {
            Log.w("ImageConfigLoader", loader.failCount + " failed onLoadingFailed url : " + loader.failedUrls.get(loader.failedIndex) + " time : " + loader.failCount);
            loader.imageLoader.a(loader.resourceUrls.get(loader.failedUrls.get(loader.failedIndex)), loader.displayOptions, loader.loadingListener);
        }
        else
        {
            if(loader. restrictComplete)
            {
                Log.e("ImageConfigLoader", "failed onLoadingFailed url : " + loader.failedUrls.get(loader.failedIndex) + " enough max " + loader.failCount);
                Message msg = loader.handler.obtainMessage();
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                bundle.putString(LoaderActivity.MESSAGE_KEY, LoaderActivity.IMAGE_CONFIG_CORRUPT_UPDATE_KEY);
                // No further request is made after this message, so loading stops on this entry.
                loader.handler.sendMessage(msg);
            }
            else
            {
                Log.e("ImageConfigLoader", "failed onLoadingFailed url : " + loader.failedUrls.get(loader.failedIndex) + " reach max " + loader.failCount);
                // The entry is abandoned and the walk continues exactly as after a success.
                loader.failedIndex++;
                loader.loadNextResource(loader.currentIndex);
            }
        }
    }

    @Override
    public void b(String imageUri, View view) {
        // do nothing
    }
}
