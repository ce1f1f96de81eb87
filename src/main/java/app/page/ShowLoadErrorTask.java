/*
 * Keeps the failed LoadRequest from construction and, when run, passes it with the page's context
 * to ErrorDialogManager.showLoadError to show the load error.
 */
package app.page;

import app.itemloader.ErrorDialogManager;

import com.obdavel.loader.LoadRequest;

/**
 * Shows the network-error dialog (Yes retries every failed request).
 */
class ShowLoadErrorTask implements Runnable {
    final BasePageActivity activity;
    final LoadRequest loadRequest;

    ShowLoadErrorTask(BasePageActivity activity, LoadRequest loadRequest) {
        this.activity = activity;
        this.loadRequest = loadRequest;
    }

    @Override
    public void run() {
        ErrorDialogManager.showLoadError(loadRequest, activity.getActivityContext());
    }
}
