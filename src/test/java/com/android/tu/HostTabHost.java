package com.android.tu;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test host support: lets the platform's own TabHost run (Robolectric's default TabHost shadow
 * only records the tabs), so a tab's intent content is started through the LocalActivityManager
 * when the tab is selected.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {

    /** The tabs themselves, also the platform's own. */
    @Implements(TabHost.TabSpec.class)
    public static class HostTabSpec {
    }
}
