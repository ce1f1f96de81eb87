package app.page;

import android.content.Intent;

import com.almetra.storage.AldanoApp;

/**
 * Opens the scanner page with the caller's extras (qr_scan_id, scan_bar_code_type ...); its
 * result comes back to the caller's onActivityResult.
 */
class ForwardIntentTask implements Runnable {
    final BasePageActivity activity;
    final Intent data;

    ForwardIntentTask(BasePageActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        Intent intent = data != null ? data : new Intent();
        intent.putExtras(BasePageActivity.createPageBundle(AldanoApp.scannerPageId));
        activity.postStartActivityForResult(0, BasePageActivity.getPageClass(AldanoApp.scannerPageId), intent);
    }
}
