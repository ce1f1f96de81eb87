package app.page;

/**
 * Restarts the app to download the config again without asking (after logout).
 */
class LoadCoverImageTask implements Runnable {
    final BasePageActivity activity;

    LoadCoverImageTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestConfigReload();
    }
}
