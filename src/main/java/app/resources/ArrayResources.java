/*
 * Holds compile-time int constants for named arrays; as static final fields set from literals,
 * their values are copied into each class that reads them, so changing one here reaches those
 * classes only after they are recompiled.
 */
package app.resources;

public final class ArrayResources {

    /**
     * Values run from 2131558400 to 2131558406 in name order, and title_menu_text follows at
     * 2131558408.
     */
    public static final int brand_branch_list_section                   = 2131558400;
    public static final int brand_branch_list_section_data_not_available = 2131558401;
    public static final int country_codes                               = 2131558402;
    public static final int desc_menu_text                              = 2131558403;
    public static final int facebook_permissions                        = 2131558404;
    public static final int filter_first_choice_array                   = 2131558405;
    public static final int filter_order_by_choice_array                = 2131558406;
    public static final int title_menu_text                             = 2131558408;

}
