/*
 * Offers the config update on the page. It builds the Yes/No dialog once, keeps it in
 * activity.confirmDialog, and shows it unless it is already on screen. Yes dismisses and calls
 * requestConfigReload; No only dismisses.
 */
package app.page;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.resources.StringIds;

/**
 * A newer config is available: asks, and on Yes restarts the app to download it.
 */
class LoadCodeImageTask implements Runnable {
    final BasePageActivity activity;

    LoadCodeImageTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is built only on the first run. Later runs reuse it, so its text and buttons
        // stay as they were when it was first created.
        if (activity.confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivityContext());
            builder.setTitle(activity.getResources().getString(StringIds.app_name));
            builder.setMessage(activity.getResources().getString(StringIds.update_config_notification_question));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.requestConfigReload();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            activity.confirmDialog = builder.create();
        }
        // Repeated runs while the dialog is visible do not call show again on the same dialog.
        if (!activity.confirmDialog.isShowing()) {
            activity.confirmDialog.show();
        }
    }
}
