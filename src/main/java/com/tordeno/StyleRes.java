/*
 * Gives each style or theme a fixed integer identifier as a public static final int field, with no
 * methods or mutable state. Code passes these values wherever a style resource ID is expected.
 * Three fields are blank finals set in the static initializer and the other 169 get their value
 * where declared. Fields are listed alphabetically while values cluster by name family, so
 * neighbors in the list often hold distant numbers.
 */
package com.tordeno;

/**
 * Final and all-static, so values are reached through the class name and no subclass can change
 * them.
 */
public final class StyleRes {

	/**
	 * The 172 fields hold 172 different values that together fill every integer from 2131427328
	 * (Theme_PageIndicatorDefaults) to 2131427499 (datePickerStyle). This range is above both the
	 * layout and color ranges in this package, so a style ID never equals one of them. List order
	 * is not value order: ActionBar is 2131427451, but ActionBar_TitleTextStyle, just below it, is
	 * 2131427457.
	 */
	public static final int ActionBar = 2131427451;
	public static final int ActionBar_TitleTextStyle = 2131427457;
	public static final int ActionbarAndTabsTheme = 2131427452;
	public static final int AppBaseTheme = 2131427461;
	public static final int AppTheme = 2131427462;
	/**
	 * Blank final, set to 2131427460 in the static initializer. It is not a compile-time constant,
	 * so it cannot be a switch case label, and other classes read it when they run rather than
	 * having the number copied in.
	 */
	public static final int DialogCustom;
	public static final int DialogWindowTitle_Sherlock = 2131427416;
	public static final int DialogWindowTitle_Sherlock_Light = 2131427417;
	public static final int MyActionBarTabBar = 2131427454;
	public static final int MyDropDownNav = 2131427458;
	public static final int MySearchAutoCompleteTextView = 2131427453;
	/**
	 * The NP-prefixed styles fill 2131427335 to 2131427350 without a break, but not in list order:
	 * NPWidget_NumberPicker, listed after the other two picker styles, is 2131427338,
	 * NPWidget_Holo_NumberPicker is 2131427339 and NPWidget_Holo_Light_NumberPicker is 2131427340.
	 */
	public static final int NPSampleTheme = 2131427335;
	public static final int NPSampleTheme_Light = 2131427336;
	public static final int NPWidget = 2131427337;
	public static final int NPWidget_EditText = 2131427346;
	public static final int NPWidget_Holo_EditText = 2131427345;
	public static final int NPWidget_Holo_EditText_NumberPickerInputText = 2131427344;
	public static final int NPWidget_Holo_ImageButton = 2131427349;
	public static final int NPWidget_Holo_ImageButton_NumberPickerDownButton = 2131427348;
	public static final int NPWidget_Holo_ImageButton_NumberPickerUpButton = 2131427347;
	public static final int NPWidget_Holo_Light_EditText_NumberPickerInputText = 2131427341;
	public static final int NPWidget_Holo_Light_ImageButton_NumberPickerDownButton = 2131427343;
	public static final int NPWidget_Holo_Light_ImageButton_NumberPickerUpButton = 2131427342;
	public static final int NPWidget_Holo_Light_NumberPicker = 2131427340;
	public static final int NPWidget_Holo_NumberPicker = 2131427339;
	public static final int NPWidget_ImageButton = 2131427350;
	public static final int NPWidget_NumberPicker = 2131427338;
	public static final int SampleTheme = 2131427357;
	public static final int SampleTheme_Light = 2131427358;
	/**
	 * Names beginning Sherlock___ lie between 2131427363 and 2131427443, and several are one below
	 * a matching Widget_Sherlock_ or TextAppearance_Sherlock_ name: Sherlock___Widget_ActionBar is
	 * 2131427363 and Widget_Sherlock_ActionBar is 2131427364; Sherlock___TextAppearance_Small is
	 * 2131427436 and TextAppearance_Sherlock_Small is 2131427437.
	 */
	public static final int Sherlock___TextAppearance_Small = 2131427436;
	public static final int Sherlock___Theme = 2131427440;
	public static final int Sherlock___Theme_DarkActionBar = 2131427442;
	public static final int Sherlock___Theme_Dialog = 2131427443;
	public static final int Sherlock___Theme_Light = 2131427441;
	public static final int Sherlock___Widget_ActionBar = 2131427363;
	public static final int Sherlock___Widget_ActionMode = 2131427384;
	public static final int Sherlock___Widget_ActivityChooserView = 2131427392;
	public static final int Sherlock___Widget_Holo_DropDownItem = 2131427403;
	public static final int Sherlock___Widget_Holo_ListView = 2131427400;
	public static final int Sherlock___Widget_Holo_Spinner = 2131427397;
	public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131427413;
	/**
	 * These two calendar-view text appearances are 2131427355 and 2131427356, and the Small one is
	 * 2131427354. They follow directly after the three calendar-view widget styles at 2131427351
	 * to 2131427353.
	 */
	public static final int TextAppearance_Holo_CalendarViewWeekDayView = 2131427355;
	public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 2131427356;
	public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131427434;
	public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131427435;
	public static final int TextAppearance_Sherlock_Light_Small = 2131427438;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427429;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427431;
	public static final int TextAppearance_Sherlock_Small = 2131427437;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427418;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427421;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427422;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427419;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427420;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427425;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427426;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427423;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427424;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131427439;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131427433;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131427427;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427428;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427430;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427432;
	public static final int TextAppearance_Small_CalendarViewWeekDayView = 2131427354;
	public static final int TextAppearance_TabPageIndicator = 2131427331;
	/**
	 * Theme_Dialog_Alert is 2131427359, and the three DatePicker widget styles follow at
	 * 2131427360 to 2131427362, just before the first Sherlock___ value.
	 */
	public static final int Theme_Dialog_Alert = 2131427359;
	/**
	 * Lowest value in the class. Widget, Widget_TabPageIndicator, TextAppearance_TabPageIndicator
	 * and Widget_IconPageIndicator continue the run at 2131427329 to 2131427332.
	 */
	public static final int Theme_PageIndicatorDefaults = 2131427328;
	/**
	 * The Theme_Sherlock family runs 2131427444 to 2131427450 in this order: plain, Light,
	 * Light_DarkActionBar, NoActionBar (2131427447), Light_NoActionBar (2131427448), then the two
	 * Dialog themes. In the list, Dialog comes second.
	 */
	public static final int Theme_Sherlock = 2131427444;
	public static final int Theme_Sherlock_Dialog = 2131427449;
	public static final int Theme_Sherlock_Light = 2131427445;
	public static final int Theme_Sherlock_Light_DarkActionBar = 2131427446;
	public static final int Theme_Sherlock_Light_Dialog = 2131427450;
	public static final int Theme_Sherlock_Light_NoActionBar = 2131427448;
	public static final int Theme_Sherlock_NoActionBar = 2131427447;
	public static final int Widget = 2131427329;
	public static final int Widget_CalendarView = 2131427351;
	public static final int Widget_DatePicker = 2131427360;
	public static final int Widget_EditText_Black = 2131427498;
	public static final int Widget_Holo_CalendarView = 2131427352;
	public static final int Widget_Holo_DatePicker = 2131427361;
	public static final int Widget_Holo_Light_CalendarView = 2131427353;
	public static final int Widget_Holo_Light_DatePicker = 2131427362;
	public static final int Widget_IconPageIndicator = 2131427332;
	public static final int Widget_SeekBar = 2131427495;
	/**
	 * Each Widget_Sherlock_Light_ style that has a plain Widget_Sherlock_ counterpart holds a
	 * higher value than that counterpart, usually by one. For example, ActionButton is 2131427378
	 * and Light_ActionButton is 2131427379; ActionBar_TabBar is 2131427372, its Light form
	 * 2131427373 and Light_ActionBar_TabBar_Inverse 2131427374.
	 */
	public static final int Widget_Sherlock_ActionBar = 2131427364;
	public static final int Widget_Sherlock_ActionBar_Solid = 2131427365;
	public static final int Widget_Sherlock_ActionBar_TabBar = 2131427372;
	public static final int Widget_Sherlock_ActionBar_TabText = 2131427375;
	public static final int Widget_Sherlock_ActionBar_TabView = 2131427369;
	public static final int Widget_Sherlock_ActionButton = 2131427378;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 2131427380;
	public static final int Widget_Sherlock_ActionButton_Overflow = 2131427382;
	public static final int Widget_Sherlock_ActionMode = 2131427385;
	public static final int Widget_Sherlock_ActivityChooserView = 2131427393;
	public static final int Widget_Sherlock_Button_Small = 2131427395;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 2131427404;
	public static final int Widget_Sherlock_Light_ActionBar = 2131427366;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131427367;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427368;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131427373;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427374;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131427376;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427377;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131427370;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427371;
	public static final int Widget_Sherlock_Light_ActionButton = 2131427379;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131427381;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131427383;
	public static final int Widget_Sherlock_Light_ActionMode = 2131427386;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131427387;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 2131427394;
	public static final int Widget_Sherlock_Light_Button_Small = 2131427396;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131427405;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 2131427389;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 2131427402;
	public static final int Widget_Sherlock_Light_PopupMenu = 2131427391;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427407;
	public static final int Widget_Sherlock_Light_ProgressBar = 2131427409;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427411;
	public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131427415;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427399;
	public static final int Widget_Sherlock_ListPopupWindow = 2131427388;
	public static final int Widget_Sherlock_ListView_DropDown = 2131427401;
	public static final int Widget_Sherlock_PopupMenu = 2131427390;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131427406;
	public static final int Widget_Sherlock_ProgressBar = 2131427408;
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131427410;
	public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131427414;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427398;
	public static final int Widget_Sherlock_TextView_SpinnerItem = 2131427412;
	public static final int Widget_TabPageIndicator = 2131427330;
	/**
	 * Lowercase names are listed after every capitalized one, yet values ignore this split:
	 * act_login_divider_bg is 2131427477, while barTabStyle, next in the list, is 2131427456.
	 */
	public static final int act_login_divider_bg = 2131427477;
	public static final int barTabStyle = 2131427456;
	/**
	 * The two com_facebook_ styles are among the lowest values in the class, 2131427333 and
	 * 2131427334, far from the lowercase names around them.
	 */
	public static final int com_facebook_loginview_default_style = 2131427333;
	public static final int com_facebook_loginview_silver_style = 2131427334;
	public static final int customActionBarTabTextStyle = 2131427455;
	public static final int custom_dialog_green = 2131427496;
	public static final int datePickerStyle = 2131427499;
	public static final int dialogCustomDefault = 2131427459;
	/**
	 * explore_ styles fill 2131427481 to 2131427489 in this order: button, text, linear full
	 * button, left image, right image, linear content, then the three trip styles with the title
	 * before the sub-title.
	 */
	public static final int explore_button_image_left_style = 2131427484;
	public static final int explore_button_image_right_style = 2131427485;
	public static final int explore_button_linear_content_style = 2131427486;
	public static final int explore_button_style = 2131427481;
	public static final int explore_button_text_style = 2131427482;
	public static final int explore_linear_full_button_style = 2131427483;
	public static final int explore_trip_button_style_text_sub_title = 2131427488;
	public static final int explore_trip_button_style_text_title = 2131427487;
	public static final int explore_trip_linear_button_style = 2131427489;
	/**
	 * font_ styles fill 2131427463 to 2131427480, except 2131427477, which belongs to
	 * act_login_divider_bg; font_generic_gray_999999 stands apart at 2131427497.
	 */
	public static final int font_act_login_titles = 2131427476;
	public static final int font_blue_bold_tordeno = 2131427475;
	public static final int font_blue_tordeno = 2131427474;
	public static final int font_generic_black = 2131427473;
	public static final int font_generic_black_bold = 2131427471;
	public static final int font_generic_black_shadow_bold = 2131427478;
	public static final int font_generic_dark_blue = 2131427466;
	public static final int font_generic_dark_blue_bold = 2131427465;
	/**
	 * Blank final set to 2131427468 below, between font_generic_gray_bold (2131427467) and
	 * font_generic_gray_original (2131427469).
	 */
	public static final int font_generic_gray;
	public static final int font_generic_gray_999999 = 2131427497;
	public static final int font_generic_gray_bold = 2131427467;
	public static final int font_generic_gray_button = 2131427470;
	public static final int font_generic_gray_original = 2131427469;
	public static final int font_generic_number_black_bold = 2131427472;
	/**
	 * Blank final set to 2131427464 below, one above font_generic_white_bold, which opens the
	 * font_ block at 2131427463.
	 */
	public static final int font_generic_white;
	public static final int font_generic_white_bold = 2131427463;
	public static final int font_generic_white_shadow = 2131427479;
	public static final int font_generic_white_shadow_bold = 2131427480;
	/**
	 * The place_list_ and trip_stage_ styles interleave from 2131427490 to 2131427494: star style,
	 * filter button, the two trip_stage styles, then the right-arrow image.
	 */
	public static final int place_list_button_filter_style = 2131427491;
	public static final int place_list_item_image_right_arrow = 2131427494;
	public static final int place_list_item_star_style = 2131427490;
	public static final int trip_stage_item_text_title = 2131427493;
	public static final int trip_stage_linear_item = 2131427492;

	static {
		// Assigns each of the three blank finals exactly once, as Java requires for a static final
		// with no initializer; removing a line here stops the class compiling. This runs during
		// class initialization, before another class can read any of the three.
		DialogCustom = 2131427460;
		font_generic_gray = 2131427468;
		font_generic_white = 2131427464;
	}

}
