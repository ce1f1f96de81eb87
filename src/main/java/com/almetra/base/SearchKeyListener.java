/*
 * Runs the page search: on key-down of Enter or D-pad center it passes the search box text to
 * onSearch and hides the soft keyboard.
 */
package com.almetra.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener used to search in page
 */
class SearchKeyListener implements View.OnKeyListener{
    final BaseDetailActivity activity;

    SearchKeyListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; the matching key-up and every other key return false and go on
        // to default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    String query = activity.searchText.getText().toString();
                    activity.onSearch(query);
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
                    // Returning true consumes the key, so the text field itself does not handle
                    // this Enter.
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
