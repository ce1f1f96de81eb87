/*
 * First-pass listener made by ResourceImageLoader.startLoading, one per resource index. A loaded
 * image is recorded through loadNextResource with its index. A failed one has its id queued in
 * failedUrls for the retry pass while currentIndex still advances, so finishOrRetryFailed can tell
 * when every position has reported.
 */
package app.config;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

class PreloadImageListener extends IndexedImageListener {
    final ResourceImageLoader loader;

    PreloadImageListener(ResourceImageLoader loader, int index) {
        super(index);
        this.loader  = loader;
    }

    @Override
    public void onImageLoaded(int index, String imageUri, View view, Bitmap loadedImage) {
        loader.loadNextResource(index);
        loadedImage.recycle();
    }

    @Override
    public void onImageFailed(int index, String imageUri, View view, b_2 failReason) {
        loader.failedUrls.add(loader.resourceIds.get(index));
        loader.currentIndex++;
        loader.finishOrRetryFailed();
    }
}
