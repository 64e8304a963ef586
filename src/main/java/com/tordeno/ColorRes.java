/*
 * Holds integer identifiers for color resources as public static final int fields, with no methods
 * and no other state. Callers pass a field's value wherever a color resource ID is expected, and
 * the class does no lookup of its own. Most fields get their value where declared; two get it in
 * the static initializer at the end, which changes how other code may use them.
 */
package com.tordeno;

/**
 * Final and entirely static, so values are read through the class name and no subclass can change
 * them.
 */
public final class ColorRes {

	/**
	 * The 61 fields hold 61 different values that together fill every integer from 2131034112
	 * (common_signin_btn_dark_text_default) to 2131034172 (vpi__light_theme), so no two names
	 * share an ID. Fields are listed alphabetically, not by value:
	 * abs__bright_foreground_disabled_holo_dark, listed first, is 2131034150, while
	 * abs__bright_foreground_holo_dark is 2131034148.
	 */
	public static final int abs__background_holo_dark = 2131034146;
	public static final int abs__background_holo_light = 2131034147;
	public static final int abs__bright_foreground_disabled_holo_dark = 2131034150;
	public static final int abs__bright_foreground_disabled_holo_light = 2131034151;
	public static final int abs__bright_foreground_holo_dark = 2131034148;
	public static final int abs__bright_foreground_holo_light = 2131034149;
	public static final int abs__bright_foreground_inverse_holo_dark = 2131034152;
	public static final int abs__bright_foreground_inverse_holo_light = 2131034153;
	public static final int abs__holo_blue_light = 2131034154;
	public static final int abs__primary_text_disable_only_holo_dark = 2131034165;
	public static final int abs__primary_text_disable_only_holo_light = 2131034166;
	public static final int abs__primary_text_holo_dark = 2131034167;
	public static final int abs__primary_text_holo_light = 2131034168;
	public static final int actionbar_title_blue = 2131034164;
	public static final int actionbar_title_white = 2131034163;
	public static final int color_blue_nativvo = 2131034155;
	public static final int color_generic_black = 2131034159;
	public static final int color_generic_dark_blue = 2131034157;
	public static final int color_generic_dialog_bg = 2131034160;
	/**
	 * Blank final, set in the static initializer rather than here. It is not initialized with a
	 * constant expression, so it is not a compile-time constant: it cannot be a switch case label
	 * or annotation value, and other classes read it when they run instead of having the number
	 * copied in when they are compiled.
	 */
	public static final int color_generic_gray_666666;
	public static final int color_generic_white;
	public static final int color_green_fellowtrip = 2131034162;
	public static final int com_facebook_blue = 2131034141;
	public static final int com_facebook_loginview_text_color = 2131034145;
	public static final int com_facebook_picker_search_bar_background = 2131034139;
	public static final int com_facebook_picker_search_bar_text = 2131034140;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131034143;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 2131034142;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131034144;
	/**
	 * The common_ names take the first ten values of the range, 2131034112 to 2131034121, ending
	 * with this one. The two entries common_signin_btn_text_dark and common_signin_btn_text_light
	 * sit far above, at 2131034169 and 2131034170.
	 */
	public static final int common_action_bar_splitter = 2131034121;
	public static final int common_signin_btn_dark_text_default = 2131034112;
	public static final int common_signin_btn_dark_text_disabled = 2131034114;
	public static final int common_signin_btn_dark_text_focused = 2131034115;
	public static final int common_signin_btn_dark_text_pressed = 2131034113;
	public static final int common_signin_btn_default_background = 2131034120;
	public static final int common_signin_btn_light_text_default = 2131034116;
	public static final int common_signin_btn_light_text_disabled = 2131034118;
	public static final int common_signin_btn_light_text_focused = 2131034119;
	public static final int common_signin_btn_light_text_pressed = 2131034117;
	public static final int common_signin_btn_text_dark = 2131034169;
	public static final int common_signin_btn_text_light = 2131034170;
	public static final int default_circle_indicator_fill_color = 2131034130;
	public static final int default_circle_indicator_page_color = 2131034131;
	public static final int default_circle_indicator_stroke_color = 2131034132;
	public static final int default_line_indicator_selected_color = 2131034133;
	public static final int default_line_indicator_unselected_color = 2131034134;
	public static final int default_title_indicator_footer_color = 2131034135;
	public static final int default_title_indicator_selected_color = 2131034136;
	public static final int default_title_indicator_text_color = 2131034137;
	public static final int default_underline_indicator_selected_color = 2131034138;
	public static final int transparent = 2131034156;
	public static final int vpi__background_holo_dark = 2131034122;
	public static final int vpi__background_holo_light = 2131034123;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131034126;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131034127;
	public static final int vpi__bright_foreground_holo_dark = 2131034124;
	public static final int vpi__bright_foreground_holo_light = 2131034125;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131034128;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131034129;
	public static final int vpi__dark_theme = 2131034171;
	public static final int vpi__light_theme = 2131034172;

	static {
		// Each blank final must be assigned exactly once here, or the class does not compile.
		// These statements run during class initialization, which finishes before another class
		// reads either field.
		color_generic_gray_666666 = 2131034161;
		color_generic_white = 2131034158;
	}

}
