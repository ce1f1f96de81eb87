package app.page;

import android.app.Activity;

import com.almetra.base.BaseTabActivity;

/**
 * The menu page resumed while the menu tab is active: the host redraws its selected tab.
 */
class ResumeMainTabTask implements Runnable {
    final BasePageActivity activity;
    final Activity parent;

    ResumeMainTabTask(BasePageActivity activity, Activity parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent instanceof BaseTabActivity) {
            ((BaseTabActivity) parent).refreshSelectedTab();
        }
    }
}
