package com.almetra.detail;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.resources.ViewIds;

/** Reaches the detail page's product callbacks from the commerce tests. */
public final class DetailTestAccess {
    private DetailTestAccess() {
    }

    /** A detail page whose product pager shows its add-to-cart button, ready to be tapped. */
    public static boolean isDetail(Object page) {
        if (!(page instanceof DetailActivity) || ((DetailActivity) page).detailViews == null) return false;
        View add = ((DetailActivity) page).detailViews.fragmentAction.findViewById(ViewIds.bt_add_to_card);
        return add != null && shadowOf(add).getOnClickListener() != null;
    }

    /** The product fragment's atom choice, then a tap on the pager's add-to-cart button. */
    public static void addToCart(Object page, String atomId) {
        ((DetailActivity) page).onAtomChanged(atomId);
        ((DetailActivity) page).detailViews.fragmentAction.findViewById(ViewIds.bt_add_to_card).performClick();
    }
}
