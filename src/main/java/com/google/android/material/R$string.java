/*
 * Maps string names to int identifiers for the string resources used by the Material components,
 * split into two groups. About half the constants get their value where they are declared; the
 * rest are blank finals that the static initializer assigns once, when the class is initialized.
 * Callers pass these ints wherever a string resource id is expected. Values ascend in step with
 * the alphabetical names, but the sequence skips some numbers, so no id should be derived from
 * another by arithmetic.
 */
package com.google.android.material;

/**
 * Holds only static int constants, so code reads its fields and never needs an instance.
 */
public final class R$string {
    /**
     * Initialized in its declaration with a literal, this field is a compile-time constant, so
     * Java copies its value into each class that references it. Changing the number here therefore
     * only reaches callers that are recompiled.
     */
    public static final int abc_action_bar_home_description = 0x7f0e0000;
    public static final int abc_action_bar_up_description = 0x7f0e0001;
    public static final int abc_action_menu_overflow_description = 0x7f0e0002;
    public static final int abc_action_mode_done = 0x7f0e0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
    public static final int abc_capital_off = 0x7f0e0006;
    public static final int abc_capital_on = 0x7f0e0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0e0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0e0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0e000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0e000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0e000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0e000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0e000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0e000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0e0010;
    public static final int abc_prepend_shortcut_label = 0x7f0e0011;
    public static final int abc_search_hint = 0x7f0e0012;
    public static final int abc_searchview_description_clear = 0x7f0e0013;
    public static final int abc_searchview_description_query = 0x7f0e0014;
    public static final int abc_searchview_description_search = 0x7f0e0015;
    public static final int abc_searchview_description_submit = 0x7f0e0016;
    public static final int abc_searchview_description_voice = 0x7f0e0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0e0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0e0019;
    public static final int abc_toolbar_collapse_description = 0x7f0e001a;
    /**
     * The value jumps from 0x7f0e001a to 0x7f0e001c, skipping 0x7f0e001b, so ids here are not one
     * dense range.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0e001c;
    public static final int bottom_sheet_behavior = 0x7f0e0026;
    /**
     * This blank final gets no value here; the static block assigns it. It is therefore not a
     * constant variable: callers read the field at run time instead of inlining it, and it cannot
     * appear as a switch case label.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 0x7f0e002a;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 0x7f0e002e;
    public static final int fab_transformation_sheet_behavior = 0x7f0e002f;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0e0031;
    public static final int icon_content_description = 0x7f0e0032;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The two calendar-paging ids are consecutive, 0x7f0e003a then 0x7f0e003b, matching their
     * alphabetical order.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f0e003a;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0e003b;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 0x7f0e003d;
    public static final int mtrl_picker_confirm = 0x7f0e003e;
    public static final int mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = 0x7f0e0040;
    public static final int mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = 0x7f0e004c;
    public static final int mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = 0x7f0e004e;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0e004f;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0e0050;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0e0051;
    public static final int mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    /**
     * The four path_password_* ids run from 0x7f0e005a to 0x7f0e005d without gaps.
     */
    public static final int path_password_eye = 0x7f0e005a;
    public static final int path_password_eye_mask_strike_through = 0x7f0e005b;
    public static final int path_password_eye_mask_visible = 0x7f0e005c;
    public static final int path_password_strike_through = 0x7f0e005d;
    /**
     * After 0x7f0e005d the next value is 0x7f0e0061, another skipped stretch.
     */
    public static final int search_menu_title = 0x7f0e0061;
    public static final int status_bar_notification_info_overflow = 0x7f0e0062;

    static {
        // Runs once, on first initialization of the class, so each blank final above holds its id
        // before any outside read. Assignments are not in declaration order, which is allowed
        // because none of them reads another field. Each blank final must be assigned exactly once
        // here, or the class does not compile.
        material_slider_range_start = 0x7f0e0035;
        material_slider_range_end = 0x7f0e0034;
        // The character counter ids fall next to each other: content description 0x7f0e0027,
        // overflowed content description 0x7f0e0028, and this pattern 0x7f0e0029.
        character_counter_pattern = 0x7f0e0029;
        mtrl_picker_text_input_month_abbr = 0x7f0e0053;
        mtrl_picker_text_input_day_abbr = 0x7f0e0052;
        mtrl_picker_text_input_year_abbr = 0x7f0e0054;
        mtrl_picker_announce_current_selection = 0x7f0e003c;
        mtrl_picker_date_header_unselected = 0x7f0e0041;
        mtrl_picker_date_header_selected = 0x7f0e003f;
        mtrl_picker_day_of_week_column_header = 0x7f0e0042;
        mtrl_picker_invalid_format = 0x7f0e0043;
        mtrl_picker_invalid_format_use = 0x7f0e0045;
        mtrl_picker_invalid_format_example = 0x7f0e0044;
        mtrl_picker_invalid_range = 0x7f0e0046;
        mtrl_picker_out_of_range = 0x7f0e0048;
        mtrl_picker_navigate_to_year_description = 0x7f0e0047;
        // The four range-header ids are 0x7f0e0049 for only end selected, 0x7f0e004a for only
        // start selected, 0x7f0e004b for selected and 0x7f0e004d for unselected. 0x7f0e004c sits
        // between them because it belongs to mtrl_picker_range_header_title, which is declared
        // with an inline value.
        mtrl_picker_range_header_only_start_selected = 0x7f0e004a;
        mtrl_picker_range_header_selected = 0x7f0e004b;
        mtrl_picker_range_header_only_end_selected = 0x7f0e0049;
        mtrl_picker_range_header_unselected = 0x7f0e004d;
        mtrl_picker_toggle_to_calendar_input_mode = 0x7f0e0055;
        mtrl_picker_toggle_to_day_selection = 0x7f0e0056;
        mtrl_picker_toggle_to_text_input_mode = 0x7f0e0057;
        mtrl_picker_toggle_to_year_selection = 0x7f0e0058;
        // The password toggle description takes 0x7f0e0059, directly before path_password_eye at
        // 0x7f0e005a.
        password_toggle_content_description = 0x7f0e0059;
        error_icon_content_description = 0x7f0e002c;
        item_view_role_description = 0x7f0e0033;
        mtrl_badge_numberless_content_description = 0x7f0e0036;
        mtrl_chip_close_icon_content_description = 0x7f0e0037;
        mtrl_exceed_max_badge_number_suffix = 0x7f0e0039;
        mtrl_exceed_max_badge_number_content_description = 0x7f0e0038;
        exposed_dropdown_menu_content_description = 0x7f0e002d;
        character_counter_overflowed_content_description = 0x7f0e0028;
        character_counter_content_description = 0x7f0e0027;
        // Last assignment in the block; 0x7f0e002b fills the slot between
        // character_counter_pattern at 0x7f0e0029 and chip_text at 0x7f0e002a, which is declared
        // with an inline value, and error_icon at 0x7f0e002c.
        clear_text_end_icon_content_description = 0x7f0e002b;
    }
}
