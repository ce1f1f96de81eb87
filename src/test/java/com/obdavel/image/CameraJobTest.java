package com.obdavel.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.resources.ViewIds;

/** The camera screen captures a JPEG into Pictures and hands its path back; the gallery
 *  button opens the picker with the same selection limit, which shows the picture in its grid. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {

    @Test
    public void captureReturnsTheSavedPictureAndGalleryOpensThePicker() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("LIMIT_SELECT", 3)).setup().get();
        camera.findViewById(ViewIds.bt_capture).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        ArrayList<String> paths = shadowOf(camera).getResultIntent().getStringArrayListExtra("IMAGE_PATHS");
        assertEquals(1, paths.size());
        assertTrue(paths.get(0), paths.get(0).matches(".*/Pictures/image_\\d+\\.jpeg"));

        camera.findViewById(ViewIds.gallery_btn).performClick();
        Intent picker = shadowOf(camera).getNextStartedActivity();
        assertEquals(PickGalleryImage.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("LIMIT_SELECT", -1));

        // What the device's media scanner does with the scanned picture (the host's scanner only
        // records the scan): the media store lists it, and the picker shows it in its grid.
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, new java.io.File(paths.get(0)).getName());
        camera.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        PickGalleryImage pick = Robolectric.buildActivity(PickGalleryImage.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ((GridView) pick.findViewById(ViewIds.gridview)).getChildCount());
    }
}
