package com.almetra.m_commerce;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test host support: Robolectric's finish() only marks the activity finished; on the platform an
 * activity embedded in an ActivityGroup hands its finish to the parent (finishFromChild), which is
 * how the tab stack pops its top page.
 */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

    @Implementation
    @Override
    protected void finish() {
        if (realActivity.getParent() != null) {
            realActivity.getParent().finishFromChild(realActivity);
        } else {
            super.finish();
        }
    }
}
