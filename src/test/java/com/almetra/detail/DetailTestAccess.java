package com.almetra.detail;

/** Reaches the detail page's product callbacks from the commerce tests. */
public final class DetailTestAccess {
    private DetailTestAccess() {
    }

    public static boolean isDetail(Object page) {
        return page instanceof DetailActivity && ((DetailActivity) page).detailViews != null;
    }

    /** The product fragment's atom choice, then the add control. */
    public static void addToCart(Object page, String atomId) {
        ((DetailActivity) page).onAtomChanged(atomId);
        ((DetailActivity) page).addToCart();
    }
}
