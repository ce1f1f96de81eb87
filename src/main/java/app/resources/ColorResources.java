/*
 * Maps color names to fixed int values. Each field is a static final int set from a literal, so
 * Java treats it as a constant expression and copies the value into every class that reads it; a
 * change here reaches those classes only when they are recompiled. The class is final with only
 * static fields, so callers use it purely through these names. Values fall between 2131623936 and
 * 2131624127, but the list is sorted by name, not by value.
 */
package app.resources;

public final class ColorResources {

    /**
     * The nine abc_ entries from 2131624115 to 2131624123 sit apart from the main run, which
     * begins at 2131623936 with abc_input_method_navigation_guard, so numeric order does not
     * follow the order of names here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624115;
    public static final int abc_background_cache_hint_selector_material_light = 2131624116;
    public static final int abc_input_method_navigation_guard           = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624117;
    public static final int abc_primary_text_disable_only_material_light = 2131624118;
    public static final int abc_primary_text_material_dark              = 2131624119;
    public static final int abc_primary_text_material_light             = 2131624120;
    public static final int abc_search_url_text                         = 2131624121;
    /**
     * The three abc_search_url_text_ state entries take 2131623937 to 2131623939, while
     * abc_search_url_text itself is 2131624121, far from them.
     */
    public static final int abc_search_url_text_normal                  = 2131623937;
    public static final int abc_search_url_text_pressed                 = 2131623938;
    public static final int abc_search_url_text_selected                = 2131623939;
    public static final int abc_secondary_text_material_dark            = 2131624122;
    public static final int abc_secondary_text_material_light           = 2131624123;
    /**
     * From here the values climb with the names; each dark and light pair is adjacent, for example
     * accent_material_dark 2131623940 and accent_material_light 2131623941.
     */
    public static final int accent_material_dark                        = 2131623940;
    public static final int accent_material_light                       = 2131623941;
    public static final int background_floating_material_dark           = 2131623942;
    public static final int background_floating_material_light          = 2131623943;
    public static final int background_material_dark                    = 2131623944;
    public static final int background_material_light                   = 2131623945;
    public static final int bright_foreground_disabled_material_dark    = 2131623947;
    public static final int bright_foreground_disabled_material_light   = 2131623948;
    public static final int bright_foreground_inverse_material_dark     = 2131623949;
    public static final int bright_foreground_inverse_material_light    = 2131623950;
    public static final int bright_foreground_material_dark             = 2131623951;
    public static final int bright_foreground_material_light            = 2131623952;
    public static final int button_material_dark                        = 2131623954;
    public static final int button_material_light                       = 2131623955;
    /**
     * color_t1 to color_t5 hold consecutive values 2131623958 to 2131623962, placed between
     * color_blk at 2131623957 and color_wht at 2131623963.
     */
    public static final int color_between_menu                          = 2131623956;
    public static final int color_blk                                   = 2131623957;
    public static final int color_t1                                    = 2131623958;
    public static final int color_t2                                    = 2131623959;
    public static final int color_t3                                    = 2131623960;
    public static final int color_t4                                    = 2131623961;
    public static final int color_t5                                    = 2131623962;
    public static final int color_wht                                   = 2131623963;
    /**
     * The thirteen com_facebook_ entries run consecutively from 2131623964 for com_facebook_blue
     * to 2131623976 for com_facebook_share_button_text_color.
     */
    public static final int com_facebook_blue                           = 2131623964;
    public static final int com_facebook_button_background_color        = 2131623965;
    public static final int com_facebook_button_background_color_disabled = 2131623966;
    public static final int com_facebook_button_background_color_pressed = 2131623967;
    public static final int com_facebook_button_like_background_color_selected = 2131623968;
    public static final int com_facebook_button_login_silver_background_color = 2131623969;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131623970;
    public static final int com_facebook_button_send_background_color  = 2131623971;
    public static final int com_facebook_button_send_background_color_pressed = 2131623972;
    public static final int com_facebook_likeboxcountview_border_color  = 2131623973;
    public static final int com_facebook_likeboxcountview_text_color    = 2131623974;
    public static final int com_facebook_likeview_text_color            = 2131623975;
    public static final int com_facebook_share_button_text_color        = 2131623976;
    public static final int common_action_bar_splitter                  = 2131623977;
    /**
     * The dark text states take 2131623978 to 2131623981, the default background 2131623982 and
     * the light text states 2131623983 to 2131623986, while common_signin_btn_text_dark and
     * common_signin_btn_text_light sit apart at 2131624124 and 2131624125.
     */
    public static final int common_signin_btn_dark_text_default         = 2131623978;
    public static final int common_signin_btn_dark_text_disabled        = 2131623979;
    public static final int common_signin_btn_dark_text_focused         = 2131623980;
    public static final int common_signin_btn_dark_text_pressed         = 2131623981;
    public static final int common_signin_btn_default_background        = 2131623982;
    public static final int common_signin_btn_light_text_default        = 2131623983;
    public static final int common_signin_btn_light_text_disabled       = 2131623984;
    public static final int common_signin_btn_light_text_focused        = 2131623985;
    public static final int common_signin_btn_light_text_pressed        = 2131623986;
    public static final int common_signin_btn_text_dark                 = 2131624124;
    public static final int common_signin_btn_text_light                = 2131624125;
    public static final int contents_text                               = 2131623987;
    /**
     * The default_ entries climb from 2131623989 for default_border_item_color to 2131624018 for
     * default_white_background, one apart in name order.
     */
    public static final int default_border_item_color                   = 2131623989;
    public static final int default_circle_indicator_fill_color         = 2131623990;
    public static final int default_circle_indicator_page_color         = 2131623991;
    public static final int default_circle_indicator_stroke_color       = 2131623992;
    public static final int default_detail_comment_add_bg               = 2131623993;
    public static final int default_detail_comment_comment_text_color   = 2131623994;
    public static final int default_detail_comment_header_bg            = 2131623995;
    public static final int default_detail_comment_time_text_color      = 2131623996;
    public static final int default_detail_comment_username_text_color  = 2131623997;
    public static final int default_detail_description_text_color       = 2131623998;
    public static final int default_detail_highlight_text_color         = 2131623999;
    public static final int default_detail_section_highlight_text_color = 2131624000;
    public static final int default_detail_title_text_color             = 2131624001;
    public static final int default_line_indicator_selected_color       = 2131624002;
    public static final int default_line_indicator_unselected_color     = 2131624003;
    public static final int default_listview_bottom_color               = 2131624004;
    public static final int default_listview_divider_color              = 2131624005;
    public static final int default_listview_divider_color_robinson     = 2131624006;
    public static final int default_listview_highlight_bottom_text_bg   = 2131624007;
    public static final int default_listview_highlight_text_color       = 2131624008;
    public static final int default_listview_middle_color               = 2131624009;
    public static final int default_listview_top_color                  = 2131624010;
    public static final int default_search_bar_bg_color                 = 2131624011;
    public static final int default_text_color                          = 2131624012;
    public static final int default_title_indicator_footer_color        = 2131624013;
    public static final int default_title_indicator_selected_color      = 2131624014;
    public static final int default_title_indicator_text_color          = 2131624015;
    public static final int default_title_text_color                    = 2131624016;
    public static final int default_underline_indicator_selected_color  = 2131624017;
    public static final int default_white_background                    = 2131624018;
    /**
     * The four dim_foreground_ entries run 2131624025 to 2131624028, dark before light for each
     * pair.
     */
    public static final int dim_foreground_disabled_material_dark       = 2131624025;
    public static final int dim_foreground_disabled_material_light      = 2131624026;
    public static final int dim_foreground_material_dark                = 2131624027;
    public static final int dim_foreground_material_light               = 2131624028;
    public static final int encode_view                                 = 2131624029;
    public static final int flat_bg_dark                                = 2131624030;
    public static final int flat_bg_light                               = 2131624031;
    public static final int help_button_view                            = 2131624033;
    public static final int help_view                                   = 2131624034;
    public static final int highlighted_text_material_dark              = 2131624035;
    public static final int highlighted_text_material_light             = 2131624036;
    public static final int hint_foreground_material_dark               = 2131624037;
    public static final int hint_foreground_material_light              = 2131624038;
    public static final int link_text_material_dark                     = 2131624040;
    public static final int link_text_material_light                    = 2131624041;
    /**
     * The material_ palette entries run consecutively from 2131624042 for material_blue_grey_800
     * to 2131624046 for material_deep_teal_500, followed by the metro_ backgrounds at 2131624047
     * to 2131624050.
     */
    public static final int material_blue_grey_800                      = 2131624042;
    public static final int material_blue_grey_900                      = 2131624043;
    public static final int material_blue_grey_950                      = 2131624044;
    public static final int material_deep_teal_200                      = 2131624045;
    public static final int material_deep_teal_500                      = 2131624046;
    public static final int metro_bg_dark                               = 2131624047;
    public static final int metro_bg_light                              = 2131624048;
    public static final int metro_ribbon_bg_dark                        = 2131624049;
    public static final int metro_ribbon_bg_light                       = 2131624050;
    public static final int possible_result_points                      = 2131624053;
    /**
     * The primary_ and secondary_ text entries pair dark and light on adjacent values, from
     * 2131624054 up to 2131624061 for primary and 2131624076 to 2131624079 for secondary.
     */
    public static final int primary_dark_material_dark                  = 2131624054;
    public static final int primary_dark_material_light                 = 2131624055;
    public static final int primary_material_dark                       = 2131624056;
    public static final int primary_material_light                      = 2131624057;
    public static final int primary_text_default_material_dark          = 2131624058;
    public static final int primary_text_default_material_light         = 2131624059;
    public static final int primary_text_disabled_material_dark         = 2131624060;
    public static final int primary_text_disabled_material_light        = 2131624061;
    public static final int result_image_border                         = 2131624062;
    public static final int result_minor_text                           = 2131624063;
    public static final int result_points                               = 2131624064;
    public static final int result_text                                 = 2131624065;
    public static final int result_view                                 = 2131624066;
    public static final int ripple_material_dark                        = 2131624067;
    public static final int ripple_material_light                       = 2131624068;
    public static final int robinson                                    = 2131624069;
    /**
     * The six sbc_ entries take consecutive values 2131624070 to 2131624075.
     */
    public static final int sbc_header_text                             = 2131624070;
    public static final int sbc_header_view                             = 2131624071;
    public static final int sbc_layout_view                             = 2131624072;
    public static final int sbc_list_item                               = 2131624073;
    public static final int sbc_page_number_text                        = 2131624074;
    public static final int sbc_snippet_text                            = 2131624075;
    public static final int secondary_text_default_material_dark        = 2131624076;
    public static final int secondary_text_default_material_light       = 2131624077;
    public static final int secondary_text_disabled_material_dark       = 2131624078;
    public static final int secondary_text_disabled_material_light      = 2131624079;
    public static final int selector                                    = 2131624080;
    public static final int share_text                                  = 2131624081;
    public static final int status_text                                 = 2131624082;
    public static final int switch_thumb_normal_material_dark           = 2131624083;
    public static final int switch_thumb_normal_material_light          = 2131624084;
    public static final int transparent                                 = 2131624085;
    /**
     * The viewfinder_ entries take 2131624103 to 2131624105, just below the vpi__ holo entries.
     */
    public static final int viewfinder_frame                            = 2131624103;
    public static final int viewfinder_laser                            = 2131624104;
    public static final int viewfinder_mask                             = 2131624105;
    /**
     * The eight vpi__ holo entries run consecutively from 2131624106 to 2131624113, while
     * vpi__dark_theme and vpi__light_theme hold 2131624126 and 2131624127, the highest values in
     * the class.
     */
    public static final int vpi__background_holo_dark                   = 2131624106;
    public static final int vpi__background_holo_light                  = 2131624107;
    public static final int vpi__bright_foreground_disabled_holo_dark   = 2131624108;
    public static final int vpi__bright_foreground_disabled_holo_light  = 2131624109;
    public static final int vpi__bright_foreground_holo_dark            = 2131624110;
    public static final int vpi__bright_foreground_holo_light           = 2131624111;
    public static final int vpi__bright_foreground_inverse_holo_dark    = 2131624112;
    public static final int vpi__bright_foreground_inverse_holo_light   = 2131624113;
    public static final int vpi__dark_theme                             = 2131624126;
    public static final int vpi__light_theme                            = 2131624127;

}
