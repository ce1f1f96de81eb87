/*
 * Holds compile-time int constants for named layouts; as static final literals their values are
 * copied into each class that reads them, so a changed value reaches those classes only after they
 * are recompiled.
 */
package app.resources;

public final class LayoutResources {

    /**
     * The 23 values run from 2131755008 to 2131755030, each one above the last and in the same
     * order as the names, so grid_metro_adapter is lowest and test_grid__example highest.
     */
    public static final int grid_metro_adapter                          = 2131755008;
    public static final int highlight_adapter__robinson                 = 2131755009;
    public static final int main_menu                                   = 2131755010;
    public static final int menu__chanon                                = 2131755011;
    public static final int menu__hide_side_                            = 2131755012;
    public static final int menu__jung30                                = 2131755013;
    public static final int menu__jungga                                = 2131755014;
    public static final int menu__pmii                                  = 2131755015;
    public static final int menu_metro__aof3                            = 2131755016;
    public static final int menu_metro_fragment                         = 2131755017;
    public static final int menu_metro_ribbon                           = 2131755018;
    public static final int menu_slide_image                            = 2131755019;
    public static final int metro__adapter                              = 2131755020;
    public static final int order_complete                              = 2131755021;
    public static final int order_summary                               = 2131755022;
    public static final int pro_list_menu                               = 2131755023;
    public static final int pro_menu                                    = 2131755024;
    public static final int product_detail                              = 2131755025;
    public static final int robinson__custom                            = 2131755026;
    public static final int screen_for_robinson                         = 2131755027;
    public static final int tba__reward__custom                         = 2131755028;
    public static final int termof                                      = 2131755029;
    public static final int test_grid__example                          = 2131755030;

}
