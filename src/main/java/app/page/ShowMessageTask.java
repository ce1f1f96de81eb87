/*
 * When run, shows the text given at construction as a long toast in the page's context.
 */
package app.page;

import android.widget.Toast;

class ShowMessageTask implements Runnable {
    final BasePageActivity activity;
    final String text;

    ShowMessageTask(BasePageActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getActivityContext(), text, Toast.LENGTH_LONG).show();
    }
}
