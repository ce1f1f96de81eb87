package app.page;

import android.app.Activity;

import com.almetra.base.BaseTabActivity;

/**
 * A page without settings resumed inside a tab host: the host redraws its selected tab.
 */
class ResumeBaseTabTask implements Runnable {
    final BasePageActivity activity;
    final Activity parent;

    ResumeBaseTabTask(BasePageActivity activity, Activity parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseTabActivity) parent).refreshSelectedTab();
    }
}
