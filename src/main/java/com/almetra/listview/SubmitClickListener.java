/*
 * On submit, hands the popup's categories with their current selected flags, plus the search box
 * text, back to the caller through updateTopIntent.
 */
package com.almetra.listview;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CategoryPopupActivity activity;
    SubmitClickListener(CategoryPopupActivity pg) {
        activity = pg;
    }
    public void onClick(View v) {
        // pass result
        Intent result = new Intent();
        result.putParcelableArrayListExtra("popup_category_obj", activity.categories);
        Editable txt = activity.searchText.getText();
        // An empty search box sends an empty string rather than leaving the extra out.
        result.putExtra("popup_category_search_str", txt.toString());

        activity.updateTopIntent(result);
    }
}
