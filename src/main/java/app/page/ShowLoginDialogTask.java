/*
 * Shows the page's prepared login dialog unless it is already showing. loginDialog must be
 * non-null before this runs.
 */
package app.page;

class ShowLoginDialogTask implements Runnable {
    final BasePageActivity activity;

    ShowLoginDialogTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loginDialog.isShowing()) {
            activity.loginDialog.show();
        }
    }
}
