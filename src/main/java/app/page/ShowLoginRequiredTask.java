package app.page;

import android.content.Intent;

import com.almetra.storage.AldanoApp;

/**
 * Sends a logged-out user from a page that needs login to the login page (login stack).
 */
class ShowLoginRequiredTask implements Runnable {
    final BasePageActivity activity;

    ShowLoginRequiredTask(BasePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("is_login_stack_page", true);
        activity.startDetailPage(AldanoApp.userEmail, intent);
    }
}
