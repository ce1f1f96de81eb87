package com.obdavel.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.resources.ViewIds;

/** Job 8: the camera screen captures a JPEG into Pictures and hands its path back; the gallery
 *  button opens the picker with the same selection limit. */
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
    }
}
