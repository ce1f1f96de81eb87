package app.page;

/**
 * The pending forced reload: restarts the app to download the config again.
 */
class ReloadConfigTask implements Runnable {
    final BasePageActivity activity;

    ReloadConfigTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestConfigReload();
    }
}
