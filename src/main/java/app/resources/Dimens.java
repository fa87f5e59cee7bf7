/*
 * Declares named int constants for dimension entries: action bar, button, dialog, list, text-size,
 * tooltip, alpha and notification measures. Every value starts with 0x7f07, and only the low bits
 * differ. There are no methods, no instance state and no required order of use. Callers simply
 * read a field by name. The constants are grouped by name prefix, and the numeric runs differ from
 * group to group, so a value has to be taken from its own field and never computed from a
 * neighbour.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so Java supplies a default public one; creating
 * an instance gives nothing, because every member is a static constant. Each field is a static
 * final int with a constant initializer, so javac copies its value into every class that reads it.
 * Changing a value here therefore only reaches callers once they are recompiled too.
 */
public final class Dimens {
    /**
     * This first run climbs by exactly one per line, from 0x7f070001 here to 0x7f07004e at
     * abc_text_size_title_material_toolbar. Its 78 fields are declared in numeric order, so
     * inserting one in the middle would change every value after it if the numbering were kept
     * consecutive.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * The compat run restarts at 0x7f07005b instead of following on from 0x7f07004e. Code that
     * steps through these values by adding one would pass through 0x7f07004f to 0x7f07005a, none
     * of which is declared in this class. Within the run the seven fields go up by one, ending at
     * 0x7f070061.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005b;
    public static final int compat_button_inset_vertical_material = 0x7f07005c;
    public static final int compat_button_padding_horizontal_material = 0x7f07005d;
    public static final int compat_button_padding_vertical_material = 0x7f07005e;
    public static final int compat_control_corner_material = 0x7f07005f;
    public static final int compat_notification_large_icon_max_height = 0x7f070060;
    public static final int compat_notification_large_icon_max_width = 0x7f070061;
    /**
     * The tooltip fields are not in numeric order. Sorted by value they are corner radius
     * 0x7f0701b6, horizontal padding 0x7f0701b7, margin 0x7f0701b8, extra offset 0x7f0701b9,
     * threshold 0x7f0701ba, vertical padding 0x7f0701bb, then the non-touch offset 0x7f0701bc and
     * the touch offset 0x7f0701bd. Anything relying on declaration position instead of the name
     * would therefore pick the wrong entry.
     */
    public static final int tooltip_horizontal_padding = 0x7f0701b7;
    public static final int tooltip_vertical_padding = 0x7f0701bb;
    public static final int tooltip_corner_radius = 0x7f0701b6;
    public static final int tooltip_margin = 0x7f0701b8;
    public static final int tooltip_y_offset_non_touch = 0x7f0701bc;
    public static final int tooltip_y_offset_touch = 0x7f0701bd;
    public static final int tooltip_precise_anchor_threshold = 0x7f0701ba;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0701b9;

    /**
     * These alpha-named values are distinct from the similarly named
     * abc_disabled_alpha_material_dark and _light above. For example, 0x7f070095 here differs from
     * 0x7f070028 there, so the two prefixes can't be used interchangeably. The run breaks after
     * 0x7f070096 and resumes at 0x7f07009e.
     */
    public static final int disabled_alpha_material_dark = 0x7f070095;
    public static final int disabled_alpha_material_light = 0x7f070096;
    public static final int highlight_alpha_material_colored = 0x7f07009e;
    public static final int highlight_alpha_material_dark = 0x7f07009f;
    public static final int highlight_alpha_material_light = 0x7f0700a0;
    public static final int hint_alpha_material_dark = 0x7f0700a1;
    public static final int hint_alpha_material_light = 0x7f0700a2;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700a3;
    public static final int hint_pressed_alpha_material_light = 0x7f0700a4;

    /**
     * The fifteen notification fields run one apart, from 0x7f070178 to 0x7f070186, in declaration
     * order. They are separate from the compat_notification_large_icon pair above:
     * notification_large_icon_height is 0x7f07017c, while
     * compat_notification_large_icon_max_height is 0x7f070060.
     */
    public static final int notification_action_icon_size = 0x7f070178;
    public static final int notification_action_text_size = 0x7f070179;
    public static final int notification_big_circle_margin = 0x7f07017a;
    public static final int notification_content_margin_start = 0x7f07017b;
    public static final int notification_large_icon_height = 0x7f07017c;
    public static final int notification_large_icon_width = 0x7f07017d;
    public static final int notification_main_column_padding_top = 0x7f07017e;
    public static final int notification_media_narrow_margin = 0x7f07017f;
    public static final int notification_right_icon_size = 0x7f070180;
    public static final int notification_right_side_padding_top = 0x7f070181;
    public static final int notification_small_icon_background_padding = 0x7f070182;
    public static final int notification_small_icon_size_as_large = 0x7f070183;
    public static final int notification_subtext_size = 0x7f070184;
    public static final int notification_top_pad = 0x7f070185;
    /**
     * Every value in this class has been checked to be unique, so any of these fields can serve as
     * a case label in the same switch without a duplicate-label compile error.
     */
    public static final int notification_top_pad_large_text = 0x7f070186;


}
