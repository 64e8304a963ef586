/*
 * Maps layout names to integer layout resource IDs through public static final int fields, with no
 * methods; callers read a field and hand its value to code that expects a layout ID. 55 fields
 * take their value where declared and 53 are blank finals set in the static initializer, and the
 * two kinds differ in where they may be used. Values increase in declaration order.
 */
package com.tordeno;

/**
 * Final and purely static; nothing here holds per-instance state or changes after class
 * initialization.
 */
public final class LayoutRes {

	/**
	 * Values climb by one per field in declaration order, from 2130903040 here to 2130903149 at
	 * widget_title_city_home; in that range only 2130903079 and 2130903125 are held by no field.
	 * The whole range lies below the color and style IDs in this package, so a layout ID never
	 * equals one of those.
	 */
	public static final int abs__action_bar_home = 2130903040;
	public static final int abs__action_bar_tab = 2130903041;
	public static final int abs__action_bar_tab_bar_view = 2130903042;
	public static final int abs__action_bar_title_item = 2130903043;
	public static final int abs__action_menu_item_layout = 2130903044;
	public static final int abs__action_menu_layout = 2130903045;
	public static final int abs__action_mode_bar = 2130903046;
	public static final int abs__action_mode_close_item = 2130903047;
	public static final int abs__activity_chooser_view = 2130903048;
	public static final int abs__activity_chooser_view_list_item = 2130903049;
	public static final int abs__dialog_title_holo = 2130903050;
	public static final int abs__list_menu_item_checkbox = 2130903051;
	public static final int abs__list_menu_item_icon = 2130903052;
	public static final int abs__list_menu_item_layout = 2130903053;
	public static final int abs__list_menu_item_radio = 2130903054;
	public static final int abs__popup_menu_item_layout = 2130903055;
	public static final int abs__screen_action_bar = 2130903056;
	public static final int abs__screen_action_bar_overlay = 2130903057;
	public static final int abs__screen_simple = 2130903058;
	public static final int abs__screen_simple_overlay_action_mode = 2130903059;
	public static final int abs__search_dropdown_item_icons_2line = 2130903060;
	public static final int abs__search_view = 2130903061;
	public static final int abs__simple_dropdown_hint = 2130903062;
	public static final int actionbar_title_custom_layout = 2130903063;
	/**
	 * From here on many fields are blank finals whose numbers are in the static initializer, but
	 * declaration order still sets value order: activity_cities_intro gets 2130903064, one above
	 * actionbar_title_custom_layout.
	 */
	public static final int activity_cities_intro;
	public static final int activity_cities_list;
	public static final int activity_dialog;
	public static final int activity_dialog_update;
	public static final int activity_explore_services;
	public static final int activity_filter_list;
	/**
	 * Initialized where declared, so unlike its blank-final neighbors this is a compile-time
	 * constant. It can be a switch case label, and other classes copy the number in when they are
	 * compiled, so they take a changed value only after they are rebuilt.
	 */
	public static final int activity_home_tabs = 2130903070;
	public static final int activity_image_view;
	public static final int activity_jmjlinks_list = 2130903072;
	public static final int activity_load_trip_list;
	public static final int activity_login_auth;
	public static final int activity_login_email_form;
	public static final int activity_login_home;
	public static final int activity_login_terms;
	public static final int activity_main;
	/**
	 * Here the activity_ run skips a number: activity_main is 2130903078 and this field is
	 * 2130903080.
	 */
	public static final int activity_open_street_maps = 2130903080;
	public static final int activity_places_details;
	public static final int activity_places_list;
	public static final int activity_places_map;
	public static final int activity_places_map_alter_routes;
	public static final int activity_places_photo_big_size;
	public static final int activity_places_photo_gallery;
	public static final int activity_places_photo_gallery_fellow;
	public static final int activity_profile_home;
	public static final int activity_samples = 2130903089;
	public static final int activity_splash;
	public static final int activity_trip_list;
	public static final int activity_trips_stage_one;
	public static final int activity_trips_stage_two;
	public static final int activity_tuto;
	public static final int bonuspack_bubble;
	public static final int calendar_view = 2130903096;
	/**
	 * This field through dialog_datepicker forms a run of 18 constants initialized in place,
	 * 2130903097 to 2130903114.
	 */
	public static final int com_facebook_friendpickerfragment = 2130903097;
	public static final int com_facebook_login_activity_layout = 2130903098;
	public static final int com_facebook_picker_activity_circle_row = 2130903099;
	public static final int com_facebook_picker_checkbox = 2130903100;
	public static final int com_facebook_picker_image = 2130903101;
	public static final int com_facebook_picker_list_row = 2130903102;
	public static final int com_facebook_picker_list_section_header = 2130903103;
	public static final int com_facebook_picker_search_box = 2130903104;
	public static final int com_facebook_picker_title_bar = 2130903105;
	public static final int com_facebook_picker_title_bar_stub = 2130903106;
	public static final int com_facebook_placepickerfragment = 2130903107;
	public static final int com_facebook_placepickerfragment_list_row = 2130903108;
	public static final int com_facebook_search_bar_layout = 2130903109;
	public static final int com_facebook_usersettingsfragment = 2130903110;
	public static final int custom_tab_view = 2130903111;
	public static final int date_picker_dialog = 2130903112;
	public static final int date_picker_holo = 2130903113;
	public static final int dialog_datepicker = 2130903114;
	public static final int dialog_datepicker_custom;
	public static final int dialog_edit_name;
	public static final int dialog_numberpicker;
	public static final int frag_explore_home;
	public static final int frag_trips_home;
	public static final int number_picker = 2130903120;
	public static final int sherlock_spinner_dropdown_item = 2130903121;
	public static final int sherlock_spinner_item = 2130903122;
	/**
	 * slide_fragment_top_circles gets 2130903124 and widget_download_file gets 2130903126 below,
	 * the second skipped number in the sequence.
	 */
	public static final int simple_circles;
	public static final int slide_fragment_top_circles;
	public static final int widget_download_file;
	public static final int widget_edit_email;
	public static final int widget_edit_trip_name;
	public static final int widget_linear_photos;
	public static final int widget_linear_stars = 2130903130;
	public static final int widget_linear_top_bar_arrows = 2130903131;
	public static final int widget_list_item_alter_route;
	public static final int widget_list_item_cities;
	public static final int widget_list_item_filter;
	public static final int widget_list_item_jmj_link = 2130903135;
	public static final int widget_list_item_load_trip;
	public static final int widget_list_item_places;
	public static final int widget_list_item_trip;
	public static final int widget_mark_number_overlay;
	public static final int widget_menu_destinations;
	/**
	 * Lies between two runs of blank finals: widget_menu_destinations gets 2130903140 and
	 * widget_plan_route 2130903142 in the static initializer.
	 */
	public static final int widget_number_picker = 2130903141;
	public static final int widget_plan_route;
	public static final int widget_profile_food_that_like_item;
	public static final int widget_profile_what_like_to_do_item;
	public static final int widget_public_transport_info;
	public static final int widget_public_transport_vehicle;
	public static final int widget_tab_item;
	public static final int widget_time_table_item;
	public static final int widget_title_city_home = 2130903149;

	static {
		// Assigns all 53 blank finals declared above, each exactly once, as Java requires; a
		// dropped or duplicated line is a compile error. This runs during class initialization,
		// before another class can read any of these fields.
		activity_cities_intro = 2130903064;
		activity_cities_list = 2130903065;
		activity_dialog = 2130903066;
		activity_dialog_update = 2130903067;
		activity_explore_services = 2130903068;
		activity_filter_list = 2130903069;
		activity_image_view = 2130903071;
		activity_load_trip_list = 2130903073;
		activity_login_auth = 2130903074;
		activity_login_email_form = 2130903075;
		activity_login_home = 2130903076;
		activity_login_terms = 2130903077;
		activity_main = 2130903078;
		activity_places_details = 2130903081;
		activity_places_list = 2130903082;
		activity_places_map = 2130903083;
		activity_places_map_alter_routes = 2130903084;
		activity_places_photo_big_size = 2130903085;
		activity_places_photo_gallery = 2130903086;
		activity_places_photo_gallery_fellow = 2130903087;
		activity_profile_home = 2130903088;
		activity_splash = 2130903090;
		activity_trip_list = 2130903091;
		activity_trips_stage_one = 2130903092;
		activity_trips_stage_two = 2130903093;
		activity_tuto = 2130903094;
		bonuspack_bubble = 2130903095;
		// The numbers jump from 2130903095 to 2130903115 here because the fields declared between
		// bonuspack_bubble and dialog_datepicker_custom are initialized in place.
		dialog_datepicker_custom = 2130903115;
		dialog_edit_name = 2130903116;
		dialog_numberpicker = 2130903117;
		frag_explore_home = 2130903118;
		frag_trips_home = 2130903119;
		simple_circles = 2130903123;
		slide_fragment_top_circles = 2130903124;
		widget_download_file = 2130903126;
		widget_edit_email = 2130903127;
		widget_edit_trip_name = 2130903128;
		widget_linear_photos = 2130903129;
		widget_list_item_alter_route = 2130903132;
		widget_list_item_cities = 2130903133;
		widget_list_item_filter = 2130903134;
		widget_list_item_load_trip = 2130903136;
		widget_list_item_places = 2130903137;
		widget_list_item_trip = 2130903138;
		widget_mark_number_overlay = 2130903139;
		widget_menu_destinations = 2130903140;
		widget_plan_route = 2130903142;
		widget_profile_food_that_like_item = 2130903143;
		widget_profile_what_like_to_do_item = 2130903144;
		widget_public_transport_info = 2130903145;
		widget_public_transport_vehicle = 2130903146;
		widget_tab_item = 2130903147;
		// Last assignment; widget_title_city_home, initialized in place, takes the next and
		// highest value, 2130903149.
		widget_time_table_item = 2130903148;
	}

}
