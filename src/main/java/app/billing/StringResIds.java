/*
 * Holds the integer resource ids that the billing screens pass to getString, such as the timer,
 * disclaimer, period and unit strings used by CountdownTask and PurchaseInfoPresenter. Most fields
 * are initialized at their declaration and are therefore compile-time constants. A few are blank
 * finals set once in the static block, which makes them ordinary static fields read at run time.
 * The class holds no state besides these values and has no methods.
 */
package app.billing;

/**
 * Declared final and given only static members, so it serves purely as a namespace for the ids.
 */
public final class StringResIds {
    /**
     * Blank final assigned in the static block. PurchaseInfoPresenter uses it as the premium
     * period format, with one argument: the plural phrase for the billing length.
     */
    public static final int txt_premium_period;

    /**
     * Blank final set in the static block. CountdownTask formats it with three long values (hours,
     * minutes, seconds), so its text needs three matching placeholders or String.format throws an
     * IllegalFormatException.
     */
    public static final int dialog_exit_timer;

    /**
     * A field with an inline literal like this is a constant variable, so the compiler copies its
     * value into every class that reads it, and those classes must be recompiled to see a changed
     * value. An id that names no resource makes getString throw Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    public static final int appbar_scrolling_view_behavior = 2131820572;

    public static final int bottom_sheet_behavior = 2131820638;

    public static final int bottomsheet_action_expand_halfway = 2131820639;

    public static final int btn_continue = 2131820640;

    public static final int character_counter_content_description = 2131820651;

    public static final int character_counter_overflowed_content_description = 2131820652;

    public static final int character_counter_pattern = 2131820653;

    public static final int chip_text = 2131820654;

    public static final int clear_text_end_icon_content_description = 2131820655;

    public static final int common_google_play_services_unknown_issue = 2131820656;

    public static final int day = 2131820657;

    public static final int dialog_exit_body = 2131820666;

    public static final int dialog_exit_btn_ok = 2131820667;

    /**
     * Inline constant, unlike dialog_exit_timer, so its value is fixed into callers at compile
     * time.
     */
    public static final int dialog_exit_timer_start = 2131820669;

    public static final int dialog_exit_title = 2131820670;

    public static final int error_icon_content_description = 2131820722;

    public static final int exposed_dropdown_menu_content_description = 2131820723;

    public static final int fab_transformation_scrim_behavior = 2131820724;

    public static final int fab_transformation_sheet_behavior = 2131820725;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820769;

    public static final int icon_content_description = 2131820793;

    public static final int item_view_role_description = 2131820805;

    public static final int material_clock_display_divider = 2131820829;

    public static final int material_clock_toggle_content_description = 2131820830;

    public static final int material_hour_selection = 2131820831;

    public static final int material_hour_suffix = 2131820832;

    public static final int material_minute_selection = 2131820833;

    public static final int material_minute_suffix = 2131820834;

    public static final int material_motion_easing_accelerated = 2131820835;

    public static final int material_motion_easing_decelerated = 2131820836;

    public static final int material_motion_easing_emphasized = 2131820837;

    public static final int material_motion_easing_linear = 2131820838;

    public static final int material_motion_easing_standard = 2131820839;

    public static final int material_slider_range_end = 2131820840;

    public static final int material_slider_range_start = 2131820841;

    public static final int material_timepicker_am = 2131820842;

    public static final int material_timepicker_clock_mode_description = 2131820843;

    public static final int material_timepicker_hour = 2131820844;

    public static final int material_timepicker_minute = 2131820845;

    public static final int material_timepicker_pm = 2131820846;

    public static final int material_timepicker_select_time = 2131820847;

    public static final int material_timepicker_text_input_mode_description = 2131820848;

    /**
     * Blank final set in the static block. Its text is lowercased and used as the unit word after
     * the per-month prices of yearly and weekly plans.
     */
    public static final int month;

    public static final int mtrl_badge_numberless_content_description = 2131820863;

    public static final int mtrl_chip_close_icon_content_description = 2131820864;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820865;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820866;

    public static final int mtrl_picker_a11y_next_month = 2131820867;

    public static final int mtrl_picker_a11y_prev_month = 2131820868;

    public static final int mtrl_picker_announce_current_selection = 2131820869;

    public static final int mtrl_picker_cancel = 2131820870;

    public static final int mtrl_picker_confirm = 2131820871;

    public static final int mtrl_picker_date_header_selected = 2131820872;

    public static final int mtrl_picker_date_header_title = 2131820873;

    public static final int mtrl_picker_date_header_unselected = 2131820874;

    public static final int mtrl_picker_day_of_week_column_header = 2131820875;

    public static final int mtrl_picker_invalid_format = 2131820876;

    public static final int mtrl_picker_invalid_format_example = 2131820877;

    public static final int mtrl_picker_invalid_format_use = 2131820878;

    public static final int mtrl_picker_invalid_range = 2131820879;

    public static final int mtrl_picker_navigate_to_year_description = 2131820880;

    public static final int mtrl_picker_out_of_range = 2131820881;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820882;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820883;

    public static final int mtrl_picker_range_header_selected = 2131820884;

    public static final int mtrl_picker_range_header_title = 2131820885;

    public static final int mtrl_picker_range_header_unselected = 2131820886;

    public static final int mtrl_picker_save = 2131820887;

    public static final int mtrl_picker_text_input_date_hint = 2131820888;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820889;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820890;

    public static final int mtrl_picker_text_input_day_abbr = 2131820891;

    public static final int mtrl_picker_text_input_month_abbr = 2131820892;

    public static final int mtrl_picker_text_input_year_abbr = 2131820893;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820894;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820895;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820896;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820897;

    public static final int password_toggle_content_description = 2131820913;

    public static final int path_password_eye = 2131820914;

    public static final int path_password_eye_mask_strike_through = 2131820915;

    public static final int path_password_eye_mask_visible = 2131820916;

    public static final int path_password_strike_through = 2131820917;

    public static final int rate_us_body = 2131820930;

    public static final int rate_us_hint = 2131820931;

    public static final int rate_us_later = 2131820932;

    public static final int rate_us_rate = 2131820933;

    public static final int rate_us_title = 2131820935;

    public static final int search_menu_title = 2131820950;

    public static final int status_bar_notification_info_overflow = 2131820957;

    public static final int txt_premium_subperiod = 2131820986;

    public static final int txt_trial_body = 2131820987;

    public static final int txt_trial_title = 2131820989;

    /**
     * PurchaseInfoPresenter takes its year and day wording from PeriodIds plural resources, not
     * from this field or day.
     */
    public static final int year = 2131820992;

    /**
     * Blank final like the other ids declared without a value. Java requires each of them to be
     * assigned exactly once in the static block, or the class fails to compile.
     */
    public static final int rate_us_thanks;

    /**
     * Format string taking five arguments in this order: trial length phrase, billing period
     * phrase, full price, per-unit price and lowercased unit word.
     */
    public static final int txt_trial_disclaimer;

    /**
     * Unit word appended, lowercased, after the per-week prices of monthly and daily plans.
     */
    public static final int week;

    public static final int purchase_done;

    /**
     * Format string taking four arguments: the period phrase, the full price, the per-unit price
     * and the lowercased unit word.
     */
    public static final int txt_premium_disclaimer;

    public static final int purchase_fail;

    static {
        // Assigns the blank finals declared above. They are not constant expressions where they
        // are used, so unlike the inline ids they cannot serve as case labels in a switch.
        dialog_exit_timer = 2131820668;
        month = 2131820862;
        purchase_done = 2131820926;
        purchase_fail = 2131820927;
        rate_us_thanks = 2131820934;
        txt_premium_disclaimer = 2131820984;
        txt_premium_period = 2131820985;
        txt_trial_disclaimer = 2131820988;
        week = 2131820991;
    }
}
