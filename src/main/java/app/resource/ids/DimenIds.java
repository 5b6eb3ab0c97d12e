/*
 * Maps names to fixed int identifiers held as public static final fields, with no methods and no
 * state beyond those constants. Most fields take their value in the declaration, which makes them
 * compile-time constants that other classes copy in when they are compiled. The remaining twelve
 * are blank finals whose values are set in the static block at the end, so callers read them from
 * this class at run time, which first initializes this class. Values rise strictly in declaration
 * order, so no two fields share one, while the sequence skips several ranges.
 */
package app.resource.ids;

/**
 * Declared final so it cannot be subclassed; it defines only static fields, so callers reach them
 * through the class name and never need an instance.
 */
public final class DimenIds {
    /**
     * A constant-expression initializer makes this a constant variable: code in other classes gets
     * 2131165190 copied in when compiled, so changing the number here has no effect on those
     * classes until they are rebuilt too.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    /**
     * Left blank, so it is not a constant variable; the trailing comment records the number
     * assigned in the static block, and the two must be kept equal by hand. Because it is not a
     * constant, it cannot serve as a switch case label or an annotation value, unlike the
     * initialized fields around it.
     */
    public static final int abc_action_bar_stacked_max_height; //2131165199
    public static final int abc_action_bar_stacked_tab_max_width; //2131165200
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
    public static final int abc_action_button_min_height_material = 2131165203;
    public static final int abc_action_button_min_width_material = 2131165204;
    public static final int abc_action_button_min_width_overflow_material = 2131165205;
    public static final int abc_alert_dialog_button_bar_height = 2131165206;
    public static final int abc_alert_dialog_button_dimen = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    /**
     * Blank final like the stacked action bar fields above: its value, 2131165212, comes from the
     * static block, so readers outside the class pick up a change without being recompiled.
     */
    public static final int abc_cascading_menus_min_smallest_width; //2131165212
    public static final int abc_config_prefDialogWidth; //2131165213
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_corner_radius_material = 2131165217;
    public static final int abc_dialog_fixed_height_major = 2131165218;
    public static final int abc_dialog_fixed_height_minor = 2131165219;
    public static final int abc_dialog_fixed_width_major = 2131165220;
    public static final int abc_dialog_fixed_width_minor = 2131165221;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
    public static final int abc_dialog_list_padding_top_no_title = 2131165223;
    public static final int abc_dialog_min_width_major = 2131165224;
    public static final int abc_dialog_min_width_minor = 2131165225;
    public static final int abc_dialog_padding_material = 2131165226;
    public static final int abc_dialog_padding_top_material = 2131165227;
    public static final int abc_dialog_title_divider_material = 2131165228;
    public static final int abc_disabled_alpha_material_dark = 2131165229;
    public static final int abc_disabled_alpha_material_light = 2131165230;
    /**
     * Another blank final pair; the numbers stay consecutive here, with 2131165230 above and
     * 2131165231 and 2131165232 assigned later, so the ordering holds even though the values are
     * not written on these lines.
     */
    public static final int abc_dropdownitem_icon_width; //2131165231
    public static final int abc_dropdownitem_text_padding_left; //2131165232
    public static final int abc_dropdownitem_text_padding_right = 2131165233;
    public static final int abc_edit_text_inset_bottom_material = 2131165234;
    public static final int abc_edit_text_inset_horizontal_material = 2131165235;
    public static final int abc_edit_text_inset_top_material = 2131165236;
    public static final int abc_floating_window_z = 2131165237;
    public static final int abc_list_item_height_large_material = 2131165238;
    public static final int abc_list_item_height_material = 2131165239;
    public static final int abc_list_item_height_small_material = 2131165240;
    public static final int abc_list_item_padding_horizontal_material = 2131165241;
    public static final int abc_panel_menu_list_width = 2131165242;
    public static final int abc_progress_bar_height_material = 2131165243;
    /**
     * Blank final like the other assigned-later fields; the next field down continues the count at
     * 2131165246, after 2131165245 is set for the preferred width in the static block.
     */
    public static final int abc_search_view_preferred_height; //2131165244
    public static final int abc_search_view_preferred_width; //2131165245
    public static final int abc_seekbar_track_background_height_material = 2131165246;
    public static final int abc_seekbar_track_progress_height_material = 2131165247;
    public static final int abc_select_dialog_padding_start_material = 2131165248;
    public static final int abc_switch_padding = 2131165249;
    public static final int abc_text_size_body_1_material = 2131165250;
    public static final int abc_text_size_body_2_material = 2131165251;
    public static final int abc_text_size_button_material = 2131165252;
    public static final int abc_text_size_caption_material = 2131165253;
    public static final int abc_text_size_display_1_material = 2131165254;
    public static final int abc_text_size_display_2_material = 2131165255;
    public static final int abc_text_size_display_3_material = 2131165256;
    public static final int abc_text_size_display_4_material = 2131165257;
    public static final int abc_text_size_headline_material = 2131165258;
    public static final int abc_text_size_large_material = 2131165259;
    public static final int abc_text_size_medium_material = 2131165260;
    public static final int abc_text_size_menu_header_material = 2131165261;
    public static final int abc_text_size_menu_material = 2131165262;
    public static final int abc_text_size_small_material = 2131165263;
    public static final int abc_text_size_subhead_material = 2131165264;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165265;
    public static final int abc_text_size_title_material = 2131165266;
    public static final int abc_text_size_title_material_toolbar = 2131165267;
    /**
     * The sequence jumps here: 2131165283 minus 2131165267 is 16, so the fifteen numbers
     * 2131165268 through 2131165282 belong to no field in this class.
     */
    public static final int compat_button_inset_horizontal_material = 2131165283;
    public static final int compat_button_inset_vertical_material = 2131165284;
    public static final int compat_button_padding_horizontal_material = 2131165285;
    public static final int compat_button_padding_vertical_material = 2131165286;
    public static final int compat_control_corner_material = 2131165287;
    public static final int compat_notification_large_icon_max_height = 2131165288;
    public static final int compat_notification_large_icon_max_width = 2131165289;
    /**
     * Another gap: after 2131165289 the next value is 2131165334, leaving 44 numbers unused by
     * this class.
     */
    public static final int disabled_alpha_material_dark = 2131165334;
    public static final int disabled_alpha_material_light = 2131165335;
    public static final int highlight_alpha_material_colored = 2131165341;
    public static final int highlight_alpha_material_dark = 2131165342;
    public static final int highlight_alpha_material_light = 2131165343;
    public static final int hint_alpha_material_dark = 2131165344;
    public static final int hint_alpha_material_light = 2131165345;
    public static final int hint_pressed_alpha_material_dark = 2131165346;
    public static final int hint_pressed_alpha_material_light = 2131165347;
    /**
     * The count resumes at 2131165415 after 2131165347, a skip of 67 numbers.
     */
    public static final int notification_action_icon_size = 2131165415;
    public static final int notification_action_text_size = 2131165416;
    public static final int notification_big_circle_margin = 2131165417;
    public static final int notification_content_margin_start = 2131165418;
    public static final int notification_large_icon_height = 2131165419;
    public static final int notification_large_icon_width = 2131165420;
    public static final int notification_main_column_padding_top = 2131165421;
    public static final int notification_media_narrow_margin = 2131165422;
    public static final int notification_right_icon_size = 2131165423;
    public static final int notification_right_side_padding_top = 2131165424;
    public static final int notification_small_icon_background_padding = 2131165425;
    public static final int notification_small_icon_size_as_large = 2131165426;
    public static final int notification_subtext_size = 2131165427;
    public static final int notification_top_pad = 2131165428;
    public static final int notification_top_pad_large_text = 2131165429;
    /**
     * A small gap of six: 2131165430 through 2131165435 are not held here.
     */
    public static final int tooltip_corner_radius = 2131165436;
    public static final int tooltip_horizontal_padding = 2131165437;
    public static final int tooltip_margin = 2131165438;
    /**
     * Four of the last six fields are blank finals; 2131165441 between them stays an inline
     * constant, so the assigned values must fit around it to keep the order.
     */
    public static final int tooltip_precise_anchor_extra_offset; //2131165439
    public static final int tooltip_precise_anchor_threshold; //2131165440
    public static final int tooltip_vertical_padding = 2131165441;
    public static final int tooltip_y_offset_non_touch; //2131165442
    public static final int tooltip_y_offset_touch; //2131165443

    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final field above from another class. Java requires each blank static final to be
        // assigned exactly once here, so dropping or duplicating a line stops the class from
        // compiling.
        abc_action_bar_stacked_max_height = 2131165199;
        abc_action_bar_stacked_tab_max_width = 2131165200;
        abc_cascading_menus_min_smallest_width = 2131165212;
        abc_config_prefDialogWidth = 2131165213;
        abc_dropdownitem_icon_width = 2131165231;
        abc_dropdownitem_text_padding_left = 2131165232;
        abc_search_view_preferred_height = 2131165244;
        abc_search_view_preferred_width = 2131165245;
        // These four tooltip values mirror the trailing comments on their declarations; editing
        // only one side would make the comment misstate the live value.
        tooltip_precise_anchor_extra_offset = 2131165439;
        tooltip_precise_anchor_threshold = 2131165440;
        tooltip_y_offset_non_touch = 2131165442;
        tooltip_y_offset_touch = 2131165443;
    }
}
