/*
 * Turns the a_2 callbacks that carry a Bitmap or a b_2 into two abstract methods that also receive
 * the index given at construction. One listener per resource position can then report which
 * position finished, while the two callbacks taking only a URI and view do nothing.
 */
package app.config;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

public abstract class IndexedImageListener implements a_2 {
    /**
     * Fixed at construction; each request needs its own instance for the index to be right.
     */
    private int index = 0;

    public IndexedImageListener(int index) {
        this.index = index;
    }

    @Override
    public void a(String imageUri, View view) {
        // do nothing
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        onImageLoaded(index, imageUri, view, loadedImage);
    }

    public abstract void onImageLoaded(int index, String imageUri, View view, Bitmap loadedImage);

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        onImageFailed(index, imageUri, view, failReason);
    }

    public abstract void onImageFailed(int index, String imageUri, View view, b_2 failReason);

    @Override
    public void b(String imageUri, View view) {
        // do nothing
    }
}
