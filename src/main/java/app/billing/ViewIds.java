/*
 * Holds a flat table of public int constants with no methods and no mutable state; every value
 * shares the upper half 0x7f0a, and the lower half rises in declaration order, from 0x0001 at
 * BOTTOM_END to 0x0304 at zero_corner_chip. Declaration order is the ASCII order of the names, so
 * upper-case names come first and an underscore sorts after capital letters but before lower-case
 * ones. The values are compile-time constants, so they can serve as switch case labels and are
 * copied into callers, which must be recompiled if a value here changes. None of these values
 * overlaps the 0x7f10 range used by PeriodIds, so an int from one table never equals an int from
 * the other.
 */
package app.billing;

public final class ViewIds {
    /**
     * The values are not contiguous: BOTTOM_START ends at 0x0002 and the next constant, NO_DEBUG,
     * jumps to 0x0006, so code must never step through ids by adding one or assume that a value
     * between two constants belongs to this class.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * Upper-case names precede every lower-case name because capital letters sort before
     * lower-case letters in ASCII; the block runs from BOTTOM_END through TOP_START, and
     * accelerate follows at 0x000e.
     */
    public static final int NO_DEBUG = 0x7f0a0006;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS occupy 0x0008 to 0x000a in name order; 0x0007 sits
     * between NO_DEBUG and SHOW_ALL and belongs to no constant here.
     */
    public static final int SHOW_ALL = 0x7f0a0008;
    public static final int SHOW_PATH = 0x7f0a0009;
    public static final int SHOW_PROGRESS = 0x7f0a000a;
    public static final int TOP_END = 0x7f0a000c;
    public static final int TOP_START = 0x7f0a000d;
    public static final int accelerate = 0x7f0a000e;
    public static final int accessibility_action_clickable_span = 0x7f0a000f;
    /**
     * The numbered accessibility_custom_action constants are ordered as strings, not as numbers,
     * so the suffix does not map linearly to the value: _0 is 0x0010, _1 is 0x0011, _10 is 0x0012,
     * and _2 only comes after _19, at 0x001c. To fetch action n, use an explicit lookup of these
     * 32 fields (0 through 31); computing 0x7f0a0010 + n gives the wrong field for every n from 2
     * through 30, and above 31 it gives a value outside this group.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0010;
    public static final int accessibility_custom_action_1 = 0x7f0a0011;
    public static final int accessibility_custom_action_10 = 0x7f0a0012;
    public static final int accessibility_custom_action_11 = 0x7f0a0013;
    public static final int accessibility_custom_action_12 = 0x7f0a0014;
    public static final int accessibility_custom_action_13 = 0x7f0a0015;
    public static final int accessibility_custom_action_14 = 0x7f0a0016;
    public static final int accessibility_custom_action_15 = 0x7f0a0017;
    public static final int accessibility_custom_action_16 = 0x7f0a0018;
    public static final int accessibility_custom_action_17 = 0x7f0a0019;
    public static final int accessibility_custom_action_18 = 0x7f0a001a;
    public static final int accessibility_custom_action_19 = 0x7f0a001b;
    /**
     * Worked example of the string ordering: _2 is 0x7f0a001c, which is the base 0x7f0a0010 plus
     * 12, not plus 2; _9 at the end of the group is 0x7f0a002f, the base plus 31.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a001c;
    public static final int accessibility_custom_action_20 = 0x7f0a001d;
    public static final int accessibility_custom_action_21 = 0x7f0a001e;
    public static final int accessibility_custom_action_22 = 0x7f0a001f;
    public static final int accessibility_custom_action_23 = 0x7f0a0020;
    public static final int accessibility_custom_action_24 = 0x7f0a0021;
    public static final int accessibility_custom_action_25 = 0x7f0a0022;
    public static final int accessibility_custom_action_26 = 0x7f0a0023;
    public static final int accessibility_custom_action_27 = 0x7f0a0024;
    public static final int accessibility_custom_action_28 = 0x7f0a0025;
    public static final int accessibility_custom_action_29 = 0x7f0a0026;
    public static final int accessibility_custom_action_3 = 0x7f0a0027;
    public static final int accessibility_custom_action_30 = 0x7f0a0028;
    public static final int accessibility_custom_action_31 = 0x7f0a0029;
    public static final int accessibility_custom_action_4 = 0x7f0a002a;
    public static final int accessibility_custom_action_5 = 0x7f0a002b;
    public static final int accessibility_custom_action_6 = 0x7f0a002c;
    public static final int accessibility_custom_action_7 = 0x7f0a002d;
    public static final int accessibility_custom_action_8 = 0x7f0a002e;
    public static final int accessibility_custom_action_9 = 0x7f0a002f;
    /**
     * After _9 at 0x002f the value 0x0030 is unused, and the action_bar family starts at 0x0031
     * and runs without gaps to action_mode_close_button at 0x0040.
     */
    public static final int action_bar = 0x7f0a0031;
    public static final int action_bar_activity_content = 0x7f0a0032;
    public static final int action_bar_container = 0x7f0a0033;
    public static final int action_bar_root = 0x7f0a0034;
    public static final int action_bar_spinner = 0x7f0a0035;
    public static final int action_bar_subtitle = 0x7f0a0036;
    public static final int action_bar_title = 0x7f0a0037;
    public static final int action_container = 0x7f0a0038;
    public static final int action_context_bar = 0x7f0a0039;
    public static final int action_divider = 0x7f0a003a;
    public static final int action_image = 0x7f0a003b;
    public static final int action_menu_divider = 0x7f0a003c;
    public static final int action_menu_presenter = 0x7f0a003d;
    public static final int action_mode_bar = 0x7f0a003e;
    public static final int action_mode_bar_stub = 0x7f0a003f;
    public static final int action_mode_close_button = 0x7f0a0040;
    /**
     * action_text skips 0x0041, so the two action blocks are not one continuous range.
     */
    public static final int action_text = 0x7f0a0042;
    public static final int actions = 0x7f0a0043;
    public static final int activity_chooser_view_content = 0x7f0a0044;
    /**
     * Another gap: add is 0x0049 while activity_chooser_view_content is 0x0044, leaving four
     * unassigned values.
     */
    public static final int add = 0x7f0a0049;
    public static final int alertTitle = 0x7f0a004a;
    public static final int aligned = 0x7f0a004b;
    public static final int animateToEnd = 0x7f0a004f;
    public static final int animateToStart = 0x7f0a0050;
    public static final int arc = 0x7f0a0053;
    public static final int asConfigured = 0x7f0a0054;
    public static final int async = 0x7f0a0055;
    public static final int auto = 0x7f0a0056;
    public static final int autoComplete = 0x7f0a0057;
    public static final int autoCompleteToEnd = 0x7f0a0058;
    public static final int autoCompleteToStart = 0x7f0a0059;
    public static final int background = 0x7f0a005a;
    public static final int barrier = 0x7f0a0066;
    public static final int baseline = 0x7f0a0067;
    public static final int blocking = 0x7f0a006a;
    public static final int bottom = 0x7f0a006b;
    public static final int bottom_to_top = 0x7f0a006d;
    public static final int bounce = 0x7f0a006e;
    /**
     * btn_close at 0x007e follows bounce at 0x006e, leaving fifteen unassigned values, and
     * btn_continue skips 0x007f.
     */
    public static final int btn_close = 0x7f0a007e;
    public static final int btn_continue = 0x7f0a0080;
    public static final int btn_continue_text = 0x7f0a0081;
    /**
     * buttonPanel at 0x00aa follows btn_continue_text at 0x0081, the widest gap early in the
     * table, with forty values skipped.
     */
    public static final int buttonPanel = 0x7f0a00aa;
    public static final int cancel_button = 0x7f0a00ac;
    /**
     * card_full and card_trial (0x00af and 0x00b3) pair up by name with checkbox_full and
     * checkbox_trial (0x00bb and 0x00bc), but their values are not at matching offsets, so one
     * cannot be derived from the other by arithmetic.
     */
    public static final int card_full = 0x7f0a00af;
    public static final int card_trial = 0x7f0a00b3;
    public static final int center = 0x7f0a00b5;
    public static final int chain = 0x7f0a00b8;
    public static final int checkbox = 0x7f0a00ba;
    public static final int checkbox_full = 0x7f0a00bb;
    public static final int checkbox_trial = 0x7f0a00bc;
    public static final int checked = 0x7f0a00bd;
    /**
     * chip, chip1, chip2, chip3 and chip_group are contiguous from 0x00be to 0x00c2 because digits
     * sort before the underscore in ASCII.
     */
    public static final int chip = 0x7f0a00be;
    public static final int chip1 = 0x7f0a00bf;
    public static final int chip2 = 0x7f0a00c0;
    public static final int chip3 = 0x7f0a00c1;
    public static final int chip_group = 0x7f0a00c2;
    public static final int chronometer = 0x7f0a00cf;
    public static final int circle_center = 0x7f0a00d0;
    public static final int clear_text = 0x7f0a00d1;
    public static final int clockwise = 0x7f0a00d4;
    public static final int confirm_button = 0x7f0a00d6;
    public static final int container = 0x7f0a00d7;
    public static final int content = 0x7f0a00de;
    public static final int contentPanel = 0x7f0a00df;
    public static final int contiguous = 0x7f0a00e0;
    public static final int coordinator = 0x7f0a00e1;
    public static final int cos = 0x7f0a00e2;
    public static final int counterclockwise = 0x7f0a00e3;
    public static final int custom = 0x7f0a00e4;
    public static final int customPanel = 0x7f0a00e5;
    public static final int cut = 0x7f0a00e6;
    public static final int date_picker_actions = 0x7f0a00e7;
    public static final int decelerate = 0x7f0a00e8;
    public static final int decelerateAndComplete = 0x7f0a00e9;
    public static final int decor_content_parent = 0x7f0a00ea;
    public static final int default_activity_button = 0x7f0a00eb;
    public static final int deltaRelative = 0x7f0a00ec;
    public static final int design_bottom_sheet = 0x7f0a00ee;
    public static final int design_menu_item_action_area = 0x7f0a00ef;
    public static final int design_menu_item_action_area_stub = 0x7f0a00f0;
    public static final int design_menu_item_text = 0x7f0a00f1;
    public static final int design_navigation_view = 0x7f0a00f2;
    /**
     * The dialog_ constants are sparse: dialog_button is 0x00f4, dialog_button_close 0x00f6,
     * dialog_button_ok 0x00f7, dialog_icons 0x00f9, dialog_message 0x00fa and dialog_timer 0x00fc,
     * so neighbouring names are not always neighbouring values.
     */
    public static final int dialog_button = 0x7f0a00f4;
    public static final int dialog_button_close = 0x7f0a00f6;
    public static final int dialog_button_ok = 0x7f0a00f7;
    public static final int dialog_icons = 0x7f0a00f9;
    public static final int dialog_message = 0x7f0a00fa;
    public static final int dialog_timer = 0x7f0a00fc;
    public static final int dialog_title = 0x7f0a00fd;
    public static final int disjoint = 0x7f0a0104;
    /**
     * The six drag directions are contiguous from 0x0105 to 0x010a in alphabetical order (Down,
     * End, Left, Right, Start, Up), not in any geometric order.
     */
    public static final int dragDown = 0x7f0a0105;
    public static final int dragEnd = 0x7f0a0106;
    public static final int dragLeft = 0x7f0a0107;
    public static final int dragRight = 0x7f0a0108;
    public static final int dragStart = 0x7f0a0109;
    public static final int dragUp = 0x7f0a010a;
    public static final int dropdown_menu = 0x7f0a0116;
    public static final int easeIn = 0x7f0a0118;
    public static final int easeInOut = 0x7f0a0119;
    public static final int easeOut = 0x7f0a011a;
    public static final int edit_query = 0x7f0a011d;
    public static final int elastic = 0x7f0a011e;
    public static final int end = 0x7f0a011f;
    public static final int endToStart = 0x7f0a0120;
    public static final int expand_activities_button = 0x7f0a0125;
    public static final int expanded_menu = 0x7f0a0126;
    public static final int fade = 0x7f0a0127;
    public static final int fill = 0x7f0a0128;
    public static final int filled = 0x7f0a012b;
    public static final int fixed = 0x7f0a012d;
    public static final int flip = 0x7f0a012e;
    public static final int floating = 0x7f0a012f;
    public static final int forever = 0x7f0a0130;
    public static final int fragment_container_view_tag = 0x7f0a0132;
    public static final int ghost_view = 0x7f0a0133;
    public static final int ghost_view_holder = 0x7f0a0134;
    /**
     * These four names share a prefix and occupy contiguous values 0x0135 to 0x0138.
     */
    public static final int give_us_a_review_landmine_button = 0x7f0a0135;
    public static final int give_us_a_review_landmine_main_layout = 0x7f0a0136;
    public static final int give_us_a_review_landmine_text_1 = 0x7f0a0137;
    public static final int give_us_a_review_landmine_text_2 = 0x7f0a0138;
    public static final int gone = 0x7f0a0139;
    public static final int group_divider = 0x7f0a013d;
    public static final int guideline = 0x7f0a013f;
    public static final int header_title = 0x7f0a0141;
    public static final int home = 0x7f0a0145;
    public static final int honorRequest = 0x7f0a0147;
    public static final int icon = 0x7f0a0148;
    public static final int icon_group = 0x7f0a014a;
    public static final int ignore = 0x7f0a014c;
    public static final int ignoreRequest = 0x7f0a014d;
    public static final int image = 0x7f0a014e;
    /**
     * img_loading at 0x0170 follows image at 0x014e, skipping thirty-three values.
     */
    public static final int img_loading = 0x7f0a0170;
    public static final int info = 0x7f0a017b;
    public static final int invisible = 0x7f0a0184;
    public static final int inward = 0x7f0a0185;
    public static final int italic = 0x7f0a0186;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0187;
    public static final int jumpToEnd = 0x7f0a0188;
    public static final int jumpToStart = 0x7f0a0189;
    public static final int labeled = 0x7f0a018a;
    public static final int layout = 0x7f0a018c;
    public static final int left = 0x7f0a018d;
    /**
     * leftToRight and left_to_right are two distinct constants, 0x018e and 0x018f; the camel-case
     * name sorts first because 'T' precedes '_' in ASCII, and the two must not be used
     * interchangeably.
     */
    public static final int leftToRight = 0x7f0a018e;
    public static final int left_to_right = 0x7f0a018f;
    /**
     * line1 and line3 are adjacent values 0x0190 and 0x0191 despite the suffixes, and linear
     * follows because digits sort before letters.
     */
    public static final int line1 = 0x7f0a0190;
    public static final int line3 = 0x7f0a0191;
    public static final int linear = 0x7f0a0192;
    public static final int listMode = 0x7f0a0193;
    public static final int list_item = 0x7f0a0196;
    public static final int masked = 0x7f0a019a;
    /**
     * The material_ constants form an unbroken run of nineteen values, 0x019b to 0x01ad.
     */
    public static final int material_clock_display = 0x7f0a019b;
    public static final int material_clock_face = 0x7f0a019c;
    public static final int material_clock_hand = 0x7f0a019d;
    public static final int material_clock_period_am_button = 0x7f0a019e;
    public static final int material_clock_period_pm_button = 0x7f0a019f;
    public static final int material_clock_period_toggle = 0x7f0a01a0;
    public static final int material_hour_text_input = 0x7f0a01a1;
    public static final int material_hour_tv = 0x7f0a01a2;
    public static final int material_label = 0x7f0a01a3;
    public static final int material_minute_text_input = 0x7f0a01a4;
    public static final int material_minute_tv = 0x7f0a01a5;
    public static final int material_textinput_timepicker = 0x7f0a01a6;
    public static final int material_timepicker_cancel_button = 0x7f0a01a7;
    public static final int material_timepicker_container = 0x7f0a01a8;
    public static final int material_timepicker_edit_text = 0x7f0a01a9;
    public static final int material_timepicker_mode_button = 0x7f0a01aa;
    public static final int material_timepicker_ok_button = 0x7f0a01ab;
    public static final int material_timepicker_view = 0x7f0a01ac;
    public static final int material_value_index = 0x7f0a01ad;
    public static final int message = 0x7f0a01af;
    public static final int middle = 0x7f0a01b0;
    public static final int mini = 0x7f0a01b1;
    public static final int month_grid = 0x7f0a01b2;
    public static final int month_navigation_bar = 0x7f0a01b3;
    public static final int month_navigation_fragment_toggle = 0x7f0a01b4;
    public static final int month_navigation_next = 0x7f0a01b5;
    public static final int month_navigation_previous = 0x7f0a01b6;
    public static final int month_title = 0x7f0a01b7;
    public static final int motion_base = 0x7f0a01b8;
    /**
     * mtrl_anchor_parent starts at 0x01bc after motion_base at 0x01b8, and the mtrl_ run then
     * continues unbroken for twenty-three values to 0x01d2.
     */
    public static final int mtrl_anchor_parent = 0x7f0a01bc;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a01bd;
    public static final int mtrl_calendar_days_of_week = 0x7f0a01be;
    public static final int mtrl_calendar_frame = 0x7f0a01bf;
    public static final int mtrl_calendar_main_pane = 0x7f0a01c0;
    public static final int mtrl_calendar_months = 0x7f0a01c1;
    public static final int mtrl_calendar_selection_frame = 0x7f0a01c2;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a01c3;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a01c4;
    public static final int mtrl_card_checked_layer_id = 0x7f0a01c5;
    public static final int mtrl_child_content_container = 0x7f0a01c6;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01c7;
    public static final int mtrl_motion_snapshot_view = 0x7f0a01c8;
    public static final int mtrl_picker_fullscreen = 0x7f0a01c9;
    public static final int mtrl_picker_header = 0x7f0a01ca;
    public static final int mtrl_picker_header_selection_text = 0x7f0a01cb;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a01cc;
    public static final int mtrl_picker_header_toggle = 0x7f0a01cd;
    public static final int mtrl_picker_text_input_date = 0x7f0a01ce;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a01cf;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a01d0;
    public static final int mtrl_picker_title_text = 0x7f0a01d1;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a01d2;
    public static final int multiply = 0x7f0a01d3;
    /**
     * The navigation_ constants resume at 0x01e0 after multiply at 0x01d3, skipping twelve values.
     */
    public static final int navigation_bar_item_icon_view = 0x7f0a01e0;
    public static final int navigation_bar_item_labels_group = 0x7f0a01e1;
    public static final int navigation_bar_item_large_label_view = 0x7f0a01e2;
    public static final int navigation_bar_item_small_label_view = 0x7f0a01e3;
    public static final int navigation_header_container = 0x7f0a01e4;
    public static final int none = 0x7f0a01e7;
    public static final int normal = 0x7f0a01e8;
    public static final int notification_background = 0x7f0a01e9;
    public static final int notification_main_column = 0x7f0a01ea;
    public static final int notification_main_column_container = 0x7f0a01eb;
    /**
     * off and on are adjacent, 0x01ec and 0x01ed, in name order.
     */
    public static final int off = 0x7f0a01ec;
    public static final int on = 0x7f0a01ed;
    public static final int outline = 0x7f0a01f2;
    public static final int outward = 0x7f0a01f3;
    public static final int packed = 0x7f0a01f4;
    public static final int pager = 0x7f0a01f5;
    public static final int parallax = 0x7f0a01f6;
    public static final int parent = 0x7f0a01f7;
    public static final int parentPanel = 0x7f0a01f8;
    public static final int parentRelative = 0x7f0a01f9;
    public static final int parent_matrix = 0x7f0a01fa;
    public static final int password_toggle = 0x7f0a01fb;
    public static final int path = 0x7f0a01fc;
    public static final int pathRelative = 0x7f0a01fd;
    public static final int percent = 0x7f0a0200;
    public static final int pin = 0x7f0a0201;
    public static final int position = 0x7f0a0202;
    public static final int postLayout = 0x7f0a0203;
    public static final int progress_circular = 0x7f0a0204;
    public static final int progress_horizontal = 0x7f0a0205;
    public static final int radial = 0x7f0a0206;
    public static final int radio = 0x7f0a0207;
    /**
     * The rate_ constants occupy eight contiguous values, 0x020d to 0x0214.
     */
    public static final int rate_arrow = 0x7f0a020d;
    public static final int rate_arrow_img = 0x7f0a020e;
    public static final int rate_arrow_text = 0x7f0a020f;
    public static final int rate_bar = 0x7f0a0210;
    public static final int rate_btn_later = 0x7f0a0211;
    public static final int rate_btn_rate = 0x7f0a0212;
    public static final int rate_descr = 0x7f0a0213;
    public static final int rate_title = 0x7f0a0214;
    public static final int rectangles = 0x7f0a0216;
    public static final int restart = 0x7f0a0217;
    public static final int reverse = 0x7f0a0218;
    public static final int reverseSawtooth = 0x7f0a0219;
    /**
     * rightToLeft (0x021f) and right_to_left (0x0222) are distinct, like their left-to-right
     * counterparts, but here right_icon and right_side sort between them, so they are three apart
     * rather than one.
     */
    public static final int right = 0x7f0a021e;
    public static final int rightToLeft = 0x7f0a021f;
    public static final int right_icon = 0x7f0a0220;
    public static final int right_side = 0x7f0a0221;
    public static final int right_to_left = 0x7f0a0222;
    public static final int rounded = 0x7f0a0224;
    public static final int row_index_key = 0x7f0a0225;
    public static final int save_non_transition_alpha = 0x7f0a0226;
    public static final int save_overlay_view = 0x7f0a0227;
    public static final int sawtooth = 0x7f0a0228;
    public static final int scale = 0x7f0a0229;
    public static final int screen = 0x7f0a022a;
    public static final int scrollIndicatorDown = 0x7f0a022c;
    public static final int scrollIndicatorUp = 0x7f0a022d;
    public static final int scrollView = 0x7f0a022e;
    public static final int scrollable = 0x7f0a022f;
    /**
     * The ten search_ constants are contiguous from 0x0230 to 0x0239.
     */
    public static final int search_badge = 0x7f0a0230;
    public static final int search_bar = 0x7f0a0231;
    public static final int search_button = 0x7f0a0232;
    public static final int search_close_btn = 0x7f0a0233;
    public static final int search_edit_frame = 0x7f0a0234;
    public static final int search_go_btn = 0x7f0a0235;
    public static final int search_mag_icon = 0x7f0a0236;
    public static final int search_plate = 0x7f0a0237;
    public static final int search_src_text = 0x7f0a0238;
    public static final int search_voice_btn = 0x7f0a0239;
    public static final int select_dialog_listview = 0x7f0a023a;
    public static final int selected = 0x7f0a023b;
    public static final int selection_type = 0x7f0a023c;
    public static final int shortcut = 0x7f0a023f;
    public static final int sin = 0x7f0a0243;
    public static final int slide = 0x7f0a0245;
    public static final int snackbar_action = 0x7f0a0246;
    public static final int snackbar_text = 0x7f0a0247;
    public static final int spacer = 0x7f0a024a;
    public static final int special_effects_controller_view_tag = 0x7f0a024b;
    public static final int spline = 0x7f0a024c;
    public static final int split_action_bar = 0x7f0a024d;
    public static final int spread = 0x7f0a024e;
    public static final int spread_inside = 0x7f0a024f;
    public static final int square = 0x7f0a0250;
    public static final int src_atop = 0x7f0a0251;
    public static final int src_in = 0x7f0a0252;
    public static final int src_over = 0x7f0a0253;
    public static final int standard = 0x7f0a0254;
    public static final int start = 0x7f0a0255;
    public static final int startHorizontal = 0x7f0a0256;
    public static final int startToEnd = 0x7f0a0257;
    public static final int startVertical = 0x7f0a0258;
    public static final int staticLayout = 0x7f0a0259;
    public static final int staticPostLayout = 0x7f0a025a;
    public static final int stop = 0x7f0a025d;
    public static final int stretch = 0x7f0a025e;
    public static final int submenuarrow = 0x7f0a0261;
    public static final int submit_area = 0x7f0a0262;
    public static final int subscription_info = 0x7f0a0263;
    public static final int tabDots = 0x7f0a0265;
    public static final int tabMode = 0x7f0a0266;
    /**
     * The tag_ family runs unbroken for thirteen values, 0x0268 to 0x0274, directly followed by
     * the four test_ constants at 0x0275 to 0x0278.
     */
    public static final int tag_accessibility_actions = 0x7f0a0268;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0269;
    public static final int tag_accessibility_heading = 0x7f0a026a;
    public static final int tag_accessibility_pane_title = 0x7f0a026b;
    public static final int tag_on_apply_window_listener = 0x7f0a026c;
    public static final int tag_on_receive_content_listener = 0x7f0a026d;
    public static final int tag_on_receive_content_mime_types = 0x7f0a026e;
    public static final int tag_screen_reader_focusable = 0x7f0a026f;
    public static final int tag_state_description = 0x7f0a0270;
    public static final int tag_transition_group = 0x7f0a0271;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0272;
    public static final int tag_unhandled_key_listeners = 0x7f0a0273;
    public static final int tag_window_insets_animation_callback = 0x7f0a0274;
    public static final int test_checkbox_android_button_tint = 0x7f0a0275;
    public static final int test_checkbox_app_button_tint = 0x7f0a0276;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0277;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0278;
    /**
     * Shows the ASCII ordering again: text, text2, textSpacerNoButtons, textSpacerNoTitle, then
     * text_input_* and textinput_*, because digits and capitals sort before '_', which sorts
     * before lower-case 'i'.
     */
    public static final int text = 0x7f0a027a;
    public static final int text2 = 0x7f0a027b;
    public static final int textSpacerNoButtons = 0x7f0a027d;
    public static final int textSpacerNoTitle = 0x7f0a027e;
    public static final int text_input_end_icon = 0x7f0a0281;
    public static final int text_input_error_icon = 0x7f0a0282;
    public static final int text_input_start_icon = 0x7f0a0283;
    public static final int textinput_counter = 0x7f0a0284;
    public static final int textinput_error = 0x7f0a0285;
    public static final int textinput_helper_text = 0x7f0a0286;
    public static final int textinput_placeholder = 0x7f0a0287;
    public static final int textinput_prefix_text = 0x7f0a0288;
    public static final int textinput_suffix_text = 0x7f0a0289;
    public static final int time = 0x7f0a028d;
    public static final int title = 0x7f0a028e;
    public static final int titleDividerNoCustom = 0x7f0a028f;
    public static final int title_template = 0x7f0a0290;
    /**
     * top, topPanel and top_to_bottom are contiguous at 0x0295 to 0x0297.
     */
    public static final int top = 0x7f0a0295;
    public static final int topPanel = 0x7f0a0296;
    public static final int top_to_bottom = 0x7f0a0297;
    public static final int touch_outside = 0x7f0a0298;
    /**
     * The five transition_ constants are contiguous from 0x029b to 0x029f.
     */
    public static final int transition_current_scene = 0x7f0a029b;
    public static final int transition_layout_save = 0x7f0a029c;
    public static final int transition_position = 0x7f0a029d;
    public static final int transition_scene_layoutid_cache = 0x7f0a029e;
    public static final int transition_transform = 0x7f0a029f;
    public static final int triangle = 0x7f0a02a0;
    /**
     * The txt_ constants are the sparsest group: 0x02a9, 0x02ba, 0x02c6 and 0x02c7, then 0x02d1 to
     * 0x02d3, then 0x02d6 and 0x02eb, with gaps of up to twenty-one values between members.
     */
    public static final int txt_app_title = 0x7f0a02a9;
    public static final int txt_descr = 0x7f0a02ba;
    public static final int txt_free = 0x7f0a02c6;
    public static final int txt_free_sub = 0x7f0a02c7;
    /**
     * txt_premium_disclaimer, txt_premium_period and txt_premium_price are adjacent values 0x02d1
     * to 0x02d3.
     */
    public static final int txt_premium_disclaimer = 0x7f0a02d1;
    public static final int txt_premium_period = 0x7f0a02d2;
    public static final int txt_premium_price = 0x7f0a02d3;
    public static final int txt_progress_container = 0x7f0a02d6;
    public static final int txt_trial_disclaimer = 0x7f0a02eb;
    /**
     * checked (0x00bd) and unchecked (0x02f2) are unrelated values, so neither can be computed
     * from the other.
     */
    public static final int unchecked = 0x7f0a02f2;
    public static final int uniform = 0x7f0a02f3;
    public static final int unlabeled = 0x7f0a02f4;
    public static final int up = 0x7f0a02f5;
    /**
     * The three view_tree_ constants are contiguous at 0x02f8 to 0x02fa.
     */
    public static final int view_offset_helper = 0x7f0a02f7;
    public static final int view_tree_lifecycle_owner = 0x7f0a02f8;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a02f9;
    public static final int view_tree_view_model_store_owner = 0x7f0a02fa;
    public static final int visible = 0x7f0a02fb;
    public static final int visible_removing_fragment_view_tag = 0x7f0a02fc;
    public static final int withinBounds = 0x7f0a0301;
    public static final int wrap = 0x7f0a0302;
    public static final int wrap_content = 0x7f0a0303;
    /**
     * This is the highest value in the table; the range 0x0001 to 0x0304 spans 772 values but
     * holds 414 constants, so 358 values in the range belong to no field here.
     */
    public static final int zero_corner_chip = 0x7f0a0304;
}
