/*
 * Closes the page's progress dialog only if it exists and is showing, and ignores any exception
 * from dismiss; a second run does nothing.
 */
package app.page;

class DismissProgressTask implements Runnable {
    final BasePageActivity activity;

    DismissProgressTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
