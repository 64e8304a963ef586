/*
 * Declares a final class that holds only public static final int constants, one per view or menu
 * identifier, with no methods and no state, so there is no call order to respect. The field names
 * group by screen, widget, dialog or library prefix, followed by the kind of view and its role.
 * Each value is a hex literal, which makes every field a compile-time constant. The Java compiler
 * copies such constants into any class that reads them, so a value changed here reaches those
 * classes only after they are recompiled. The numbers are fixed literals and nothing here checks
 * them, so each must stay equal to the identifier of the view it names.
 */
package com.tordeno;

/**
 * Essa classe contem os IDs de todos os layouts com a nomeclatura definida para facilitar o uso.
 */
public final class ResourceIds {
	
	//ACTIVITIES
	public static final int act_auth_image_back = 0x7f06006b;
	/**
	 * Like every value in the class, this literal's top hex digit is 7, so the sign bit is clear
	 * and the int is positive. In decimal 0x7f06006f is 2131099759, which is the form a log line
	 * or a debugger prints.
	 */
	public static final int act_auth_button_forgot_password = 0x7f06006f;
	/**
	 * The five cities intro fields take the consecutive values 0x7f060049 through 0x7f06004d in
	 * declaration order, and the list view below follows at 0x7f06004e.
	 */
	public static final int act_cities_intro_relative_choose_destiny = 0x7f060049;
	public static final int act_cities_intro_textview_choose_destiny = 0x7f06004a;
	public static final int act_cities_intro_relative_last_destiny = 0x7f06004b;
	public static final int act_cities_intro_text_last_city_title = 0x7f06004c;
	public static final int act_cities_intro_text_last_city_name = 0x7f06004d;
	public static final int act_cities_list_listview_loadcities = 0x7f06004e;
	/**
	 * The plain dialog numbers its OK button at 0x7f060051 before Cancel at 0x7f060052, following
	 * the order title, message, OK, Cancel.
	 */
	public static final int act_dialog_textView_dialogTitle = 0x7f06004f;
	public static final int act_dialog_textView_dialog_message = 0x7f060050;
	public static final int act_dialog_button_dialogOk = 0x7f060051;
	public static final int act_dialog_button_dialogCancel = 0x7f060052;
	public static final int act_dialog_update_textView_dialogTitle = 0x7f060053;
	public static final int act_dialog_update_textView_dialogQuestion = 0x7f060054;
	public static final int act_dialog_update_progressBar = 0x7f060055;
	/**
	 * Here the order is reversed: OK holds 0x7f060057 and Cancel holds 0x7f060056. Comparing these
	 * two values gives the opposite result to the same comparison on the plain dialog's buttons,
	 * so match each button by its own field, not by which number is larger.
	 */
	public static final int act_dialog_update_button_dialogOk = 0x7f060057;
	public static final int act_dialog_update_button_dialogCancel = 0x7f060056;
	public static final int act_explore_services_webview = 0x7f060058;
	public static final int act_filter_list_linear_full = 0x7f060059;
	public static final int act_filter_list_listview = 0x7f06005a;
	/**
	 * The filter list buttons start at 0x7f06005c because 0x7f06005b belongs to the food item
	 * divisor declared among the widgets. The filter list's values are therefore not one unbroken
	 * run.
	 */
	public static final int act_filter_list_button_all = 0x7f06005c;
	public static final int act_filter_list_button_none = 0x7f06005d;
	public static final int act_filter_list_frame_div = 0x7f06005e;
	public static final int act_filter_list_button_applic = 0x7f06005f;
	/**
	 * Because each field is a constant, it can serve as a case label in a switch on an int
	 * identifier. Two fields with equal values used as labels in one switch would stop it
	 * compiling.
	 */
	public static final int act_home_tabs_viewpager = 0x7f060060;
	public static final int act_image_view_touch = 0x7f060061;
	/**
	 * The load trip list fields run from 0x7f060063 to 0x7f060069, but 0x7f060067 is held by the
	 * no trip found text declared much further down.
	 */
	public static final int act_load_trip_list_linear_top_bar = 0x7f060063;
	public static final int act_load_trip_list_text_title = 0x7f060064;
	public static final int act_load_trip_list_text_loading = 0x7f060065;
	public static final int act_load_trip_list_linear_no_trip_found = 0x7f060066;
	public static final int act_load_trip_list_listview_loadtrips = 0x7f060069;
	/**
	 * The three auth login fields are declared in descending value order: button 0x7f06006e,
	 * password 0x7f06006d, email 0x7f06006c. Declaration order in this class says nothing about
	 * numeric order.
	 */
	public static final int act_login_auth_button_login = 0x7f06006e;
	public static final int act_login_auth_edit_password = 0x7f06006d;
	public static final int act_login_auth_edit_email = 0x7f06006c;
	/**
	 * The email sign-up fields likewise count down, from 0x7f060075 for the register button to
	 * 0x7f060071 for the back image.
	 */
	public static final int act_login_email_button_register = 0x7f060075;
	public static final int act_login_email_edit_password = 0x7f060074;
	public static final int act_login_email_edit_email = 0x7f060073;
	public static final int act_login_email_edit_name = 0x7f060072;
	public static final int act_login_email_image_back = 0x7f060071;
	
	
	/**
	 * The place details screen uses values from 0x7f060080 to 0x7f0600bf, but its fields sit in
	 * several blocks of this class, including the review stars that carry the widget prefix.
	 * Search by value as well as by name before reusing a number.
	 */
	public static final int act_places_details_scrollview = 0x7f060080;
	public static final int act_places_details_frame_top = 0x7f060081;
	public static final int act_places_details_image_top = 0x7f060082;
	public static final int act_places_details_text_name = 0x7f060083;
	public static final int act_places_details_linear_stars_ref = 0x7f060084;
	/**
	 * The star image at 0x7f060087 is declared before the linear at 0x7f060086. The value
	 * 0x7f060085 belongs to the favourite and phone linear declared much later.
	 */
	public static final int act_places_details_image_star_favorite = 0x7f060087;
	public static final int act_places_details_linear_favorite = 0x7f060086;
	public static final int act_places_details_text_favorite = 0x7f060088;
	public static final int act_places_details_linear_phone_number = 0x7f060089;

	public static final int act_places_details_linear_booking = 0x7f06008b;
	public static final int act_places_details_button_booking = 0x7f06008c;
	/**
	 * The money sign text, 0x7f06008f, sits between the low rate description at 0x7f06008e and the
	 * low rate value at 0x7f060090, both declared in a later block.
	 */
	public static final int act_places_details_text_money_sign = 0x7f06008f;
	public static final int act_places_details_linear_type = 0x7f060091;
	public static final int act_places_details_text_type_title = 0x7f060092;
	public static final int act_places_details_text_type_description = 0x7f060093;
	public static final int act_places_details_linear_price = 0x7f060094;

	public static final int act_places_details_linear_website = 0x7f060097;
	public static final int act_places_details_text_site_url = 0x7f060098;
	public static final int act_places_details_linear_location = 0x7f060099;
	/**
	 * The map view, 0x7f06009b, is one above the map linear declared on the next line at
	 * 0x7f06009a. It is one below the transparent image at 0x7f06009c and two below the osm
	 * container at 0x7f06009d.
	 */
	public static final int act_places_details_map_mapview = 0x7f06009b;
	public static final int act_places_details_linear_map = 0x7f06009a;
	public static final int act_places_details_linear_osm_container = 0x7f06009d;
	public static final int act_places_details_text_location = 0x7f0600a0;
	public static final int act_places_details_text_addres = 0x7f0600a1;
	/**
	 * The begins pair holds 0x7f0600a6 and 0x7f0600a7. Below it come the duration text at
	 * 0x7f0600a5 and the time table linear and container at 0x7f0600a2 and 0x7f0600a3.
	 */
	public static final int act_places_details_linear_begins = 0x7f0600a6;
	public static final int act_places_details_text_begins_value = 0x7f0600a7;
	public static final int act_places_details_text_duration = 0x7f0600a5;
	public static final int act_places_details_linear_time_table = 0x7f0600a2;
	public static final int act_places_details_linear_time_table_container = 0x7f0600a3;
	
	public static final int act_places_details_text_price_value = 0x7f060096;
	public static final int act_places_details_text_phone_number = 0x7f06008a;
	public static final int act_places_details_image_location = 0x7f06009f;
	/**
	 * The seven source logo images take 0x7f0600b9 to 0x7f0600bf, just above their source linear
	 * at 0x7f0600b8. They are declared out of numeric order, starting with 0x7f0600bb.
	 */
	public static final int act_places_details_image_logo_foursquare = 0x7f0600bb;
	public static final int act_places_details_image_logo_riotur = 0x7f0600b9;
	public static final int act_places_details_image_logo_kekanto = 0x7f0600ba;
	public static final int act_places_details_image_logo_wikipedia = 0x7f0600bc;
	public static final int act_places_details_image_logo_booking = 0x7f0600bd;
	public static final int act_places_details_image_logo_citydiscovery = 0x7f0600be;
	public static final int act_places_details_image_logo_tripadvisor = 0x7f0600bf;
	public static final int act_places_details_linear_source = 0x7f0600b8;
	public static final int act_places_details_linear_price_low_rate = 0x7f06008d;
	/**
	 * The report error linear and its button hold 0x7f0600b6 and 0x7f0600b7, just below the source
	 * linear at 0x7f0600b8.
	 */
	public static final int act_places_details_linear_report_error = 0x7f0600b6;
	public static final int act_places_details_button_report_place = 0x7f0600b7;
	public static final int act_places_details_transparent_image = 0x7f06009c;
	
	

	/**
	 * The list view's 0x7f0600c1 is one above the search text's 0x7f0600c0, which is declared
	 * after it. The places list fields continue up to 0x7f0600ce.
	 */
	public static final int act_places_list_listview_places = 0x7f0600c1;
	public static final int act_places_list_text_search = 0x7f0600c0;
	public static final int act_places_list_linear_message = 0x7f0600c2;
	public static final int act_places_list_text_message = 0x7f0600c3;
	public static final int act_places_list_text_message2 = 0x7f0600c4;
	public static final int act_places_list_linear_favorite = 0x7f0600c5;
	public static final int act_places_list_linear_filter_bar = 0x7f0600c7;
	/**
	 * Each labelled filter bar button pairs a linear with a text one value higher: order at
	 * 0x7f0600c8 and 0x7f0600c9, map at 0x7f0600cd and 0x7f0600ce.
	 */
	public static final int act_places_list_linear_filter_bar_bt_order = 0x7f0600c8;
	public static final int act_places_list_text_filter_bar_bt_order = 0x7f0600c9;
	public static final int act_places_list_linear_filter_bar_bt_category = 0x7f0600ca;
	public static final int act_places_list_linear_filter_bar_bt_type = 0x7f0600cb;
	public static final int act_places_list_linear_filter_bar_bt_district = 0x7f0600cc;
	public static final int act_places_list_linear_filter_bar_bt_map = 0x7f0600cd;
	public static final int act_places_list_text_filter_bar_bt_map = 0x7f0600ce;
	public static final int act_places_list_text_favorite = 0x7f0600c6;
	
	/**
	 * The photo viewer and gallery fields run in declaration order from 0x7f0600d9 to 0x7f0600de,
	 * directly after the places map fields that end at 0x7f0600d8.
	 */
	public static final int act_places_photo_big_size_text_loading = 0x7f0600d9;
	public static final int act_places_photo_big_size_linear_photo = 0x7f0600da;
	public static final int act_places_photo_big_size_image_photo = 0x7f0600db;
	public static final int act_places_photo_big_size_button_close = 0x7f0600dc;
	public static final int act_places_photo_gallery_linear_photo_container = 0x7f0600dd;
	public static final int act_places_photo_gallery_fellow_linear_photo_container = 0x7f0600de;
	
	/**
	 * The ten places map fields hold ten consecutive values, 0x7f0600cf to 0x7f0600d8, in the
	 * order they are declared.
	 */
	public static final int act_places_map_linear_top_bar = 0x7f0600cf;
	public static final int act_places_map_mapview = 0x7f0600d0;
	public static final int act_places_map_linear_osm_container = 0x7f0600d1;
	public static final int act_places_map_linear_bottom_bar = 0x7f0600d2;
	public static final int act_places_map_button_bar_walking = 0x7f0600d3;
	public static final int act_places_map_button_bar_driving = 0x7f0600d4;
	public static final int act_places_map_button_bar_bus = 0x7f0600d5;
	public static final int act_places_map_linear_bottom_bar_getmethere = 0x7f0600d6;
	public static final int act_places_map_button_bar_getmethere = 0x7f0600d7;
	public static final int act_places_map_alter_routes_listview = 0x7f0600d8;
	
	/**
	 * The trip list fields span 0x7f0600f5 to 0x7f0600fb. The top bar and the creating text are
	 * declared last yet hold the two lowest of these values.
	 */
	public static final int act_trip_list_linear_map = 0x7f0600f7;
	public static final int act_trip_list_map_mapview = 0x7f0600f8;
	public static final int act_trip_list_transparent_image = 0x7f0600f9;
	public static final int act_trip_list_linear_osm_container = 0x7f0600fa;
	public static final int act_trip_list_listview_screenplay = 0x7f0600fb;
	public static final int act_trip_list_linear_top_bar = 0x7f0600f5;
	public static final int act_trip_list_text_creating = 0x7f0600f6;


	/**
	 * The slide pager and indicator hold 0x7f060164 and 0x7f060165. These differ from pager and
	 * indicator at 0x7f060162 and 0x7f060163 near the end of the class, so the two pairs are not
	 * interchangeable.
	 */
	public static final int slide_top_pager = 0x7f060164;
	public static final int slide_top_indicator = 0x7f060165;
	/**
	 * The first trip stage spans 0x7f0600fc to 0x7f060108, and the second continues from
	 * 0x7f060109 to 0x7f060114. Together the two stages use 25 consecutive values, 0x114 - 0xfc +
	 * 1, with none skipped.
	 */
	public static final int act_trips_stage_one_linear_departure_date = 0x7f0600fc;
	public static final int act_trips_stage_one_text_date_desc = 0x7f0600fe;
	public static final int act_trips_stage_one_linear_how_many_days = 0x7f0600ff;
	public static final int act_trips_stage_one_text_how_many_days = 0x7f060100;
	public static final int act_trips_stage_one_linear_hotel = 0x7f060102;
	public static final int act_trips_stage_one_text_hotel = 0x7f060103;
	public static final int act_trips_stage_one_linear_some_places_go = 0x7f060105;
	public static final int act_trips_stage_one_text_some_places = 0x7f060106;
	public static final int act_trips_stage_one_edit_places_values = 0x7f060107;
	/**
	 * The next button, 0x7f060108, is the highest stage one value, even though the date text, day
	 * value and hotel description declared after it are lower.
	 */
	public static final int act_trips_stage_one_button_next = 0x7f060108;
	public static final int act_trips_stage_one_text_departure_date = 0x7f0600fd;
	public static final int act_trips_stage_one_edit_day_value = 0x7f060101;
	public static final int act_trips_stage_one_text_hotel_desc  = 0x7f060104;
	
	/**
	 * The six theme toggles are consecutive, so the n-th listed toggle holds 0x7f060108 plus n.
	 * For example relax, the fifth, is 0x7f060108 + 5 = 0x7f06010d.
	 */
	public static final int act_trips_stage_two_toggle_romantic = 0x7f060109;
	public static final int act_trips_stage_two_toggle_family = 0x7f06010a;
	public static final int act_trips_stage_two_toggle_adventure = 0x7f06010b;
	public static final int act_trips_stage_two_toggle_cultural = 0x7f06010c;
	public static final int act_trips_stage_two_toggle_relax = 0x7f06010d;
	public static final int act_trips_stage_two_toggle_popular = 0x7f06010e;
	public static final int act_trips_stage_two_text_places_scale_title = 0x7f06010f;
	public static final int act_trips_stage_two_text_places_scale_value = 0x7f060110;
	public static final int act_trips_stage_two_image_minus = 0x7f060111;
	public static final int act_trips_stage_two_seek_scale = 0x7f060112;
	public static final int act_trips_stage_two_image_plus = 0x7f060113;
	public static final int act_trips_stage_two_button_create = 0x7f060114;
	
	/**
	 * These place details fields fill values left open in the earlier details blocks. For example,
	 * the price title 0x7f060095 sits between the price linear 0x7f060094 and the price value
	 * 0x7f060096.
	 */
	public static final int act_places_details_text_price_title  = 0x7f060095;
	public static final int act_places_details_text_value_low_rate  = 0x7f060090;
	public static final int act_places_details_text_value_low_rate_desc_top  = 0x7f06008e;
	public static final int act_places_details_text_highlights_title  = 0x7f0600a9;
	public static final int act_places_details_text_highlights_value = 0x7f0600aa;
	public static final int act_places_details_linear_highlights  = 0x7f0600a8;
	public static final int act_places_details_text_description_title = 0x7f0600ac;
	public static final int act_places_details_text_description_value   = 0x7f0600ad;
	public static final int act_places_details_linear_description  = 0x7f0600ab;
	/**
	 * The reviews text holds 0x7f0600b5 and its linear holds 0x7f0600ae. The six values between
	 * them belong to the review stars declared among the widget fields.
	 */
	public static final int act_places_details_text_reviews  = 0x7f0600b5;
	public static final int act_places_details_linear_reviews  = 0x7f0600ae;
	public static final int act_places_details_linear_duration  = 0x7f0600a4;
	
	public static final int act_load_trip_list_text_no_trip_found  = 0x7f060067;
	
	/**
	 * The eight explore buttons, from restaurants to metro map, hold consecutive values 0x7f06014b
	 * to 0x7f060152 in declaration order.
	 */
	public static final int frag_explore_linear_bt_restaurants  = 0x7f06014b;
	public static final int frag_explore_linear_bt_visit  = 0x7f06014c;
	public static final int frag_explore_linear_bt_accommodation  = 0x7f06014d;
	public static final int frag_explore_linear_bt_ballad  = 0x7f06014e;
	public static final int frag_explore_linear_bt_favorite  = 0x7f06014f;
	public static final int frag_explore_linear_bt_places_around_me  = 0x7f060150;
	public static final int frag_explore_linear_bt_tours  = 0x7f060151;

	public static final int frag_explore_linear_bt_metro_map  = 0x7f060152;
	/**
	 * The three fast roadmap fields take 0x7f060159 to 0x7f06015b. These lie inside the trips home
	 * range 0x7f060153 to 0x7f06015e rather than next to the explore buttons.
	 */
	public static final int explore_home_frag_trip_create_fast_roadmap_1  = 0x7f060159;

	public static final int explore_home_frag_trip_create_fast_roadmap_2  = 0x7f06015a;

	public static final int explore_home_frag_trip_create_fast_roadmap_3  = 0x7f06015b;
	
    /**
     * The route container, 0x7f06015e, tops the trips home range. The next value, 0x7f06015f,
     * belongs to np_increment near the end of the class.
     */
    public static final int frag_trips_home_linear_route_container = 0x7f06015e;
    
    public static final int frag_trips_home_linear_create_roadmap =  0x7f060153;
    
    /**
     * The three create roadmap texts hold 0x7f060154 to 0x7f060156, between the create roadmap
     * linear at 0x7f060153 and its button at 0x7f060157.
     */
    public static final int frag_trips_home_text_create_roadmap1=  0x7f060154;
    public static final int frag_trips_home_text_create_roadmap2=  0x7f060155;
    public static final int frag_trips_home_text_create_roadmap3=  0x7f060156;
    public static final int frag_trips_home_text_routes_more_accessed =  0x7f06015d;
    
    public static final int frag_trips_home_button_create_fast_roadmap=  0x7f06015c;
    public static final int frag_trips_home_linear_create_fast_roadmap=  0x7f060158;
    
    public static final int frag_trips_home_button_create_roadmap=  0x7f060157;
    /**
     * The splash sub logo holds 0x7f060047, one below the home login logo. The other splash fields
     * sit far higher, at 0x7f0600f1 to 0x7f0600f4.
     */
    public static final int splash_image_sub_logo = 0x7f060047;
    
	
	
	//ACTIVES
	public static final int act_home_login_image_logo_tordeno  = 0x7f060048;
	/**
	 * Apart from the logo at 0x7f060048, the home login fields hold 0x7f060076 to 0x7f06007b. The
	 * background linear is declared fourth but holds the lowest of these, 0x7f060076.
	 */
	public static final int act_home_login_button_facebook2  = 0x7f060077;
	public static final int act_home_login_button_signup_email  = 0x7f060078;
	public static final int act_home_login_button_login  = 0x7f060079;
	public static final int act_home_login_linear_bg  = 0x7f060076;
	/**
	 * This logo's 0x7f0600f2 sits between the splash logo at 0x7f0600f1 and the splash loading
	 * text at 0x7f0600f4.
	 */
	public static final int splash_image_logo_fellowtrip  = 0x7f0600f2;
	/**
	 * The tutorial fields continue straight after the second trip stage, at 0x7f060115 to
	 * 0x7f060117.
	 */
	public static final int act_tuto_linear_full  = 0x7f060115;
	public static final int act_tuto_text_message  = 0x7f060116;
	public static final int act_tuto_button_continue  = 0x7f060117;
	public static final int act_home_login_text_message  = 0x7f06007a;
	public static final int act_home_login_text_terms  = 0x7f06007b;
	/**
	 * The terms web view and close button, 0x7f06007c and 0x7f06007d, follow the home login terms
	 * text at 0x7f06007b.
	 */
	public static final int act_login_terms_webview_terms  = 0x7f06007c;
	public static final int act_login_terms_button_close  = 0x7f06007d;

	public static final int act_places_details_linear_fav_and_phone  = 0x7f060085;
	
	/**
	 * This value, 0x7f060062, sits between the touch image view at 0x7f060061 and the load trip
	 * list top bar at 0x7f060063.
	 */
	public static final int act_jmjlinks_list_listview = 0x7f060062;
	
	/**
	 * These two values, 0x7f06007e and 0x7f06007f, end just before the place details range that
	 * starts at 0x7f060080.
	 */
	public static final int act_main_button_testedb = 0x7f06007e;	
	public static final int act_open_street_maps_relative_map_container = 0x7f06007f;
	
	
	//WIDGETS
	public static final int widget_download_file_text_progress = 0x7f06016d;
	/**
	 * The photo row alternates container and photo. Container n holds 0x7f060177 plus 2n and photo
	 * n one more, so photo 2 is 0x7f060177 + 4 + 1 = 0x7f06017c. The line view takes 0x7f060178.
	 */
	public static final int widget_linear_photos_photo1 = 0x7f06017a;
	public static final int widget_linear_photos_photo2 = 0x7f06017c;
	public static final int widget_linear_photos_photo3 = 0x7f06017e;
	public static final int widget_linear_photos_line = 0x7f060178;
	public static final int widget_linear_relative_container1 = 0x7f060179;
	public static final int widget_linear_relative_container2 = 0x7f06017b;
	public static final int widget_linear_relative_container3 = 0x7f06017d;

	/**
	 * The four city title fields are declared in descending order, 0x7f0601ff down to 0x7f0601fc.
	 * 0x7f0601ff is the largest widget value, and the next one up, 0x7f060200, starts the trip
	 * list menu items.
	 */
	public static final int widget_title_home_text_city_description = 0x7f0601ff;
	public static final int widget_title_home_text_city_name = 0x7f0601fe;
	public static final int widget_title_city_home_image_bg = 0x7f0601fd;
	public static final int widget_title_city_home_relative_bg = 0x7f0601fc;
	
	/**
	 * The top bar arrow fields hold 0x7f060187 to 0x7f06018a in the order left arrow, day count,
	 * day title, right arrow, though the left arrow is declared after the two texts.
	 */
	public static final int widget_top_bar_arrow_text_day_count = 0x7f060188;
	public static final int widget_top_bar_arrow_text_day_of_title = 0x7f060189;
	
	public static final int widget_top_bar_arrow_button_left_arrow = 0x7f060187;
	public static final int widget_top_bar_arrow_button_right_arrow = 0x7f06018a;	
	/**
	 * The plan route fields start at 0x7f0601de with the full linear declared further down. The
	 * photo is 0x7f0601df, the title 0x7f0601e0 and the sub title 0x7f0601e1.
	 */
	public static final int widget_plan_route_text_title = 0x7f0601e0;

	
	public static final int widget_plan_route_text_sub_title = 0x7f0601e1;
	public static final int widget_plan_route_img_photo = 0x7f0601df;
	
	/**
	 * The user photo holds 0x7f0601e6, one above the expert icon at 0x7f0601e5, the reverse of
	 * their declaration order.
	 */
	public static final int widget_plan_route_text_name_user = 0x7f0601e3;
	public static final int widget_plan_route_text_visualizations = 0x7f0601e4;
	public static final int widget_plan_route_img_user_photo = 0x7f0601e6;
	public static final int widget_plan_route_img_ico_expert = 0x7f0601e5;
	
	/**
	 * Here OK, 0x7f060172, is one below Cancel, 0x7f060173, while in the trip name widget OK is
	 * one above Cancel. Neither ordering can stand in for the other.
	 */
	public static final int widget_edit_email_text_share = 0x7f060170;
	public static final int widget_edit_email_edit_email = 0x7f060171;
	public static final int widget_edit_email_buton_cancel = 0x7f060173;
	public static final int widget_edit_email_buton_ok = 0x7f060172;
	
	/**
	 * The item place fields are spread over several ranges, for example the arrow at 0x7f0601b6,
	 * the name linear at 0x7f0601a7 and the stars linear at 0x7f06017f.
	 */
	public static final int widget_item_place_image_arrow = 0x7f0601b6;
	public static final int widget_item_place_linear_name = 0x7f0601a7;
	public static final int widget_item_place_linear_stars =  0x7f06017f;
	public static final int widget_item_place_linear_stars_parts =  0x7f060180;
	/**
	 * The five star images are consecutive, so star n holds 0x7f060180 plus n. Star 3 is
	 * 0x7f060180 + 3 = 0x7f060183, and the rating number follows star 5 at 0x7f060186.
	 */
	public static final int widget_item_place_image_star1 = 0x7f060181;
	public static final int widget_item_place_image_star2 = 0x7f060182;
	public static final int widget_item_place_image_star3 = 0x7f060183;
	public static final int widget_item_place_image_star4 = 0x7f060184;
	public static final int widget_item_place_image_star5 = 0x7f060185;	
	public static final int widget_item_place_text_rating_number = 0x7f060186;
	/**
	 * The review stars repeat the layout of a parts linear followed by five images, but in the
	 * place details range. Star n holds 0x7f0600af plus n, so star 5 is 0x7f0600b4, not
	 * 0x7f060185.
	 */
	public static final int widget_item_place_linear_stars_parts_review =  0x7f0600af;
	public static final int widget_item_place_image_star1_review = 0x7f0600b0;
	public static final int widget_item_place_image_star2_review = 0x7f0600b1;
	public static final int widget_item_place_image_star3_review = 0x7f0600b2;
	public static final int widget_item_place_image_star4_review = 0x7f0600b3;
	public static final int widget_item_place_image_star5_review = 0x7f0600b4;
	
	/**
	 * The select check, select button and money sign hold 0x7f060167, 0x7f060168 and 0x7f060169,
	 * declared in the reverse of that order.
	 */
	public static final int widget_item_place_text_money_sign = 0x7f060169;
	public static final int widget_item_place_button_select = 0x7f060168;
	/**
	 * The trip name widget holds 0x7f060174 to 0x7f060177, separate from the trip name dialog
	 * fields at 0x7f060140 to 0x7f060143. A view identifier from one never matches the other.
	 */
	public static final int widget_edit_name_trip_text_share = 0x7f060174;
	public static final int widget_edit_name_trip_edit_name = 0x7f060175;
	public static final int widget_edit_name_trip_buton_cancel = 0x7f060176;
	public static final int widget_edit_name_trip_buton_ok = 0x7f060177;
	public static final int widget_item_place_check_select = 0x7f060167;
	/**
	 * The value text is 0x7f06016b and its bottom description 0x7f06016c. These are the last item
	 * place values before the download widget's 0x7f06016d.
	 */
	public static final int widget_item_place_text_value = 0x7f06016b;
	
	public static final int widget_item_place_text_value_desc_bottom = 0x7f06016c;
	
	/**
	 * The name text, 0x7f0601a8, follows the photo at 0x7f0601a6 and the name linear at
	 * 0x7f0601a7. The whole-widget linear, 0x7f0601a5, is the lowest of this run.
	 */
	public static final int widget_item_place_text_name = 0x7f0601a8;
	public static final int widget_item_place_image_photo = 0x7f0601a6;
	public static final int widget_item_place_linear_full_widget = 0x7f0601a5;
	public static final int widget_item_place_linear_name_final_space = 0x7f0601a9;
	/**
	 * The duration linear 0x7f0601ab precedes its title 0x7f0601ac and text 0x7f0601ad, and the
	 * begins pair continues at 0x7f0601ae and 0x7f0601af.
	 */
	public static final int widget_item_place_text_duration_title = 0x7f0601ac;
	public static final int widget_item_place_text_duration = 0x7f0601ad;
	public static final int widget_item_place_linear_duration = 0x7f0601ab;

	public static final int widget_item_place_linear_location = 0x7f0601aa;
	
	/**
	 * The location text, 0x7f0601b4, is one above its icon at 0x7f0601b3, which follows the type
	 * fields 0x7f0601b0 to 0x7f0601b2.
	 */
	public static final int widget_item_place_text_location = 0x7f0601b4;
	public static final int widget_item_place_image_ico_location = 0x7f0601b3;

	public static final int widget_item_place_linear_begins = 0x7f0601ae;
	public static final int widget_item_place_text_begins_value = 0x7f0601af;
	
	public static final int widget_item_place_text_type_title = 0x7f0601b1;
	/**
	 * The favourite image, 0x7f0601b9, is the highest item place value. It sits above the price
	 * relative and the as from text at 0x7f0601b7 and 0x7f0601b8.
	 */
	public static final int widget_item_place_image_favorite = 0x7f0601b9;
	public static final int widget_item_place_text_type_description = 0x7f0601b2;
	
	public static final int widget_item_place_linear_type = 0x7f0601b0;
	
	
	public static final int widget_item_place_linear_stars_ref =  0x7f0601b5;
	public static final int widget_item_place_relative_price =  0x7f0601b7;
	public static final int widget_item_place_text_place_values_as_from =  0x7f0601b8;
	
	public static final int widget_download_file_progress_bar =  0x7f06016f;
	public static final int widget_download_file_button_cancel =  0x7f06016e;
	
	/**
	 * Button n of this picker holds 0x7f0601d7 plus n, so button 6 is 0x7f0601dd. The base
	 * 0x7f0601d7 itself belongs to the destinations menu text.
	 */
	public static final int widget_number_picker_button_1 =  0x7f0601d8;
	public static final int widget_number_picker_button_2 =  0x7f0601d9;
	public static final int widget_number_picker_button_3 =  0x7f0601da;
	public static final int widget_number_picker_button_4 =  0x7f0601db;
	public static final int widget_number_picker_button_5 =  0x7f0601dc;
	public static final int widget_number_picker_button_6 =  0x7f0601dd;
	
	/**
	 * This second picker family uses different values: button n holds 0x7f060144 plus n, starting
	 * at 0x7f060145. The base is held by the number picker dialog title.
	 */
	public static final int widget_numberpicker_button_1 =  0x7f060145;
	public static final int widget_numberpicker_button_2 =  0x7f060146;
	public static final int widget_numberpicker_button_3 =  0x7f060147;
	public static final int widget_numberpicker_button_4 =  0x7f060148;
	public static final int widget_numberpicker_button_5 =  0x7f060149;
	public static final int widget_numberpicker_button_6 =  0x7f06014a;
	
	public static final int widget_menu_destinations_image_ico =  0x7f0601d6;
	public static final int widget_menu_destinations_text =  0x7f0601d7;
	/**
	 * The mark number overlay fields are consecutive: frame 0x7f0601d2, icon 0x7f0601d3, ball
	 * linear 0x7f0601d4 and number text 0x7f0601d5.
	 */
	public static final int widget_mark_number_overlay_frame_bg =  0x7f0601d2;
	public static final int widget_mark_number_overlay_image_ico =  0x7f0601d3;
	public static final int widget_mark_number_overlay_linear_ball =  0x7f0601d4;
	public static final int widget_mark_number_overlay_text_number =  0x7f0601d5;
	
	/**
	 * The travel time description, 0x7f0601cf, is one above its icon at 0x7f0601ce. The travel
	 * type icon, title and description take 0x7f0601cb to 0x7f0601cd.
	 */
	public static final int widget_item_trip_text_travel_time_description =  0x7f0601cf;
	
	public static final int widget_item_trip_image_ico_travel_time =  0x7f0601ce;
	public static final int widget_item_trip_image_ico_travel_type =  0x7f0601cb;
	
	public static final int widget_item_trip_image_arrow =  0x7f0601c7;
	
	public static final int widget_item_trip_text_travel_type_title =  0x7f0601cc;
	public static final int widget_item_trip_text_travel_type_description =  0x7f0601cd;
	public static final int widget_item_trip_linear_resource_content =  0x7f0601c8;
	
	public static final int widget_time_table_time = 0x7f0601fb;
	
	/**
	 * The field name ends in an underscore and must be written that way. Its value 0x7f0601d1 is
	 * one above the reg number linear at 0x7f0601d0.
	 */
	public static final int widget_item_trip_text_reg_number_ =  0x7f0601d1;
	
	public static final int widget_item_trip_linear_reg_number =  0x7f0601d0;
	
	public static final int widget_list_item_jmj_link_image_ico =  0x7f060197;
	public static final int widget_list_item_jmj_link_text_title =  0x7f060198;
	
	/**
	 * The public transport info fields run from 0x7f0601ee to 0x7f0601f3 and are spread over
	 * several places in this class. They alternate title and value for start point, end point and
	 * travel time.
	 */
	public static final int widget_public_transport_info_text_start_point_title = 0x7f0601ee;
	public static final int widget_public_transport_info_text_travel_time_title = 0x7f0601f2;
	/**
	 * The vehicle fields hold the plus text 0x7f0601f4, type 0x7f0601f5, icon 0x7f0601f6 and name
	 * 0x7f0601f7. The tab item icon and text follow at 0x7f0601f8 and 0x7f0601f9.
	 */
	public static final int widget_public_transport_vehicle_text_name = 0x7f0601f7;
	public static final int widget_public_transport_info_text_end_point_title = 0x7f0601f0;
	public static final int widget_tab_item_text =  0x7f0601f9;
	public static final int widget_tab_item_ico =  0x7f0601f8;
	/**
	 * The profile item fields take 0x7f0601e7 to 0x7f0601ed. The food item divisor is the
	 * exception, holding 0x7f06005b among the filter list values.
	 */
	public static final int widget_profile_food_that_like_item_checkbox = 0x7f0601e8;
	public static final int widget_profile_food_that_like_item_linear_divisor = 0x7f06005b;
	public static final int widget_profile_what_like_to_do_item_text_desc = 0x7f0601ea;
	/**
	 * The time table title, 0x7f0601fa, and time, 0x7f0601fb, end just below the city title widget
	 * at 0x7f0601fc.
	 */
	public static final int widget_time_table_title = 0x7f0601fa;
	public static final int widget_profile_food_that_like_item_toggle = 0x7f0601e9;
	public static final int widget_profile_what_like_to_do_item_text_value = 0x7f0601ec;
	public static final int widget_profile_what_like_to_do_item_seek_bar = 0x7f0601eb;
	
	public static final int widget_item_trip_linear_center_container = 0x7f0601c0;
	
	public static final int widget_plan_route_linear_full = 0x7f0601de;
	
	/**
	 * The item trip fields take 0x7f0601ba to 0x7f0601d1. The full widget linear is the lowest,
	 * and the drag image follows at 0x7f0601bb, before the add activity linear at 0x7f0601bc.
	 */
	public static final int widget_item_trip_linear_full_widget =  0x7f0601ba;
	public static final int widget_item_trip_linear_info_content =  0x7f0601c4;
	public static final int widget_item_trip_text_name =  0x7f0601c3;
	public static final int widget_item_trip_image_photo =  0x7f0601c1;
	public static final int widget_item_trip_image_resource_type =  0x7f0601c6;
	public static final int widget_item_trip_text_info = 0x7f0601c5;
	public static final int widget_item_trip_linear_add_activity =  0x7f0601bc;
	
	public static final int widget_item_trip_linear_name =  0x7f0601c2;
	/**
	 * The category bar, its text and the add button hold 0x7f0601bd, 0x7f0601be and 0x7f0601bf in
	 * declaration order, just below the center container at 0x7f0601c0.
	 */
	public static final int widget_item_trip_relative_bar_category =  0x7f0601bd;
	public static final int widget_item_trip_text_category =  0x7f0601be;
	public static final int widget_item_trip_button_add =  0x7f0601bf;
	
	public static final int widget_item_trip_image_drag =  0x7f0601bb;
	
	public static final int widget_public_transport_vehicle_text_type = 0x7f0601f5;
	
	public static final int widget_profile_what_like_to_do_item_linear_divisor = 0x7f0601ed;
	public static final int widget_public_transport_info_text_start_point_value = 0x7f0601ef;
	
	public static final int widget_item_trip_linear_bar_travel_type_time = 0x7f0601ca;
	public static final int widget_item_trip_linear_stars_ref =  0x7f0601c9;
	
	/**
	 * The load trip item fields run from 0x7f060199 to 0x7f0601a4. The remove button, 0x7f0601a3,
	 * is declared first, and the load button, 0x7f0601a4, is declared last.
	 */
	public static final int widget_list_item_load_trip_button_remove =  0x7f0601a3;
	
	public static final int widget_list_item_load_trip_linear_full_widget =  0x7f060199;
	public static final int widget_list_item_load_trip_image_photo =  0x7f06019a;
	public static final int widget_list_item_load_trip_text_name =  0x7f06019b;
	public static final int widget_list_item_load_trip_text_destiny_title =  0x7f06019c;
	public static final int widget_list_item_load_trip_text_destiny_value =  0x7f06019d;
	public static final int widget_list_item_load_trip_text_days_number =  0x7f06019e;
	public static final int widget_list_item_load_trip_text_created_title =  0x7f06019f;
	public static final int widget_list_item_load_trip_text_created_value =  0x7f0601a0;
	public static final int widget_list_item_load_trip_text_modified_title =  0x7f0601a1;
	public static final int widget_list_item_load_trip_text_modified_value =  0x7f0601a2;

	
	public static final int widget_list_item_load_trip_button_load_trip =  0x7f0601a4;
	
	/**
	 * The filter item name text, 0x7f060195, and check, 0x7f060196, are one apart though declared
	 * apart. Both lie above the city item fields at 0x7f06018e to 0x7f060194.
	 */
	public static final int widget_list_item_filter_text_name =  0x7f060195;

	/**
	 * In the city item, the alert text 0x7f060192 sits between the alert linear 0x7f060191 and the
	 * right arrow 0x7f060193, though it is declared last.
	 */
	public static final int widget_list_item_cities_relative_full =  0x7f06018e;
	public static final int widget_list_item_cities_image_city =  0x7f06018f;
	public static final int widget_list_item_cities_text_name =  0x7f060190;
	public static final int widget_list_item_cities_linear_alert =  0x7f060191;
	public static final int widget_list_item_cities_image_right_arrow =  0x7f060193;
	public static final int widget_list_item_cities_image_download =  0x7f060194;
	public static final int widget_list_item_cities_text_alert =  0x7f060192;
	public static final int widget_list_item_filter_check_item =  0x7f060196;
	
	public static final int widget_public_transport_vehicle_image_ico =  0x7f0601f6;
	
	/**
	 * The alternate route fields, 0x7f06018b to 0x7f06018d, come directly after the top bar
	 * arrow's right button at 0x7f06018a.
	 */
	public static final int widget_list_item_alter_route_linear_vehicles_container =  0x7f06018b;
	public static final int widget_list_item_alter_route_linear_vehicles_container2 =  0x7f06018c;
	public static final int widget_list_item_alter_route_linear_info_container =  0x7f06018d;
	
	public static final int widget_public_transport_info_text_travel_time = 0x7f0601f3;	
	public static final int widget_public_transport_info_text_end_point_value = 0x7f0601f1;	
	
	public static final int widget_public_transport_vehicle_text_plus = 0x7f0601f4;
	
	//DIALOGS
	
	public static final int dialog_datepicker_picker =  0x7f06013d;
	public static final int dialog_datepicker_text_title =  0x7f06013c;
	public static final int dialog_datepicker_picker_custom =  0x7f06013f;	
	public static final int dialog_datepicker_button_ok =  0x7f06013e;
	public static final int dialog_edit_name_trip_text_share =  0x7f060140;
	public static final int dialog_edit_name_trip_edit_name =  0x7f060141;
	public static final int dialog_edit_name_trip_buton_cancel =  0x7f060142;
	public static final int dialog_edit_name_trip_buton_ok =  0x7f060143;
	
	/**
	 * The number picker dialog title, 0x7f060144, sits directly below the picker buttons that
	 * start at 0x7f060145.
	 */
	public static final int dialog_numberpicker_text_title = 0x7f060144;
	
	/**
	 * The profile home fields take 0x7f0600df to 0x7f0600f0, starting with the photo declared
	 * further down, and stop just below the splash logo at 0x7f0600f1.
	 */
	public static final int perfil_trips_home_text_name =  0x7f0600e1;
	public static final int perfil_trips_home_button_logoff =  0x7f0600e2;
	
	public static final int perfil_trips_home_text_dow_map = 0x7f0600e4;
	
	/**
	 * Within each profile counter, the value text holds the lower number and the description the
	 * higher. For routes created these are 0x7f0600e6 and 0x7f0600e7, the reverse of their
	 * declaration order.
	 */
	public static final int perfil_trips_home_text_routes_created_desc =  0x7f0600e7;
	public static final int perfil_trips_home_text_routes_created_value =  0x7f0600e6;
	
	public static final int perfil_trips_home_text_favorite_places_desc =  0x7f0600ea;
	public static final int perfil_trips_home_text_favorite_places_value =  0x7f0600e9;
	public static final int perfil_trips_home_image_photo =  0x7f0600df;
	
	public static final int perfil_trips_home_text_things_i_like =  0x7f0600ec;
	public static final int perfil_trips_home_text_foods_i_like =  0x7f0600ef;
	
	/**
	 * Each profile section linear comes before its content in value. For example, routes created
	 * 0x7f0600e5 precedes its value 0x7f0600e6, and the download linear 0x7f0600e3 precedes the
	 * map text 0x7f0600e4.
	 */
	public static final int perfil_trips_home_linear_routes_created =  0x7f0600e5;
	public static final int perfil_trips_home_linear_button_download =  0x7f0600e3;
	
	public static final int perfil_trips_home_linear_favorite_places =  0x7f0600e8;
	public static final int perfil_trips_home_linear_food_that_like =  0x7f0600ee;
	
	public static final int perfil_trips_home_linear_food_that_like_container =  0x7f0600f0;
	public static final int perfil_trips_home_linear_what_like_to_do_container =  0x7f0600ed;
	
	/**
	 * The splash logo and loading text hold 0x7f0600f1 and 0x7f0600f4. The other splash logo, at
	 * 0x7f0600f2, is declared among the home login fields.
	 */
	public static final int splash_image_logo =  0x7f0600f1;
	public static final int splash_text_loading =  0x7f0600f4;
	
	public static final int perfil_trips_home_linear_what_like_to_do = 0x7f0600eb;
	
	

	// COMES FROM LIBRARIES AND OTHER LAYOUTS
	
    public static final int abs__action_bar = 0x7f060033;
    /**
     * Most library names take the lowest values, 0x7f060000 to 0x7f060045. There these prefixed
     * fields interleave with plain ones such as drag_handle at 0x7f06001f and edit_query at
     * 0x7f060038.
     */
    public static final int abs__action_bar_container = 0x7f060032;
    public static final int abs__action_bar_subtitle = 0x7f060022;
    public static final int abs__action_bar_title = 0x7f060021;
    public static final int abs__action_context_bar = 0x7f060034;
    public static final int abs__action_menu_divider = 0x7f06001b;
    public static final int abs__action_menu_presenter = 0x7f06001c;
    public static final int abs__action_mode_bar = 0x7f060037;
    public static final int abs__action_mode_bar_stub = 0x7f060036;
    public static final int abs__action_mode_close_button = 0x7f060025;
    public static final int abs__activity_chooser_view_content = 0x7f060026;
    public static final int abs__checkbox = 0x7f06002f;
    public static final int abs__content = 0x7f06002e;
    public static final int abs__default_activity_button = 0x7f060029;
    public static final int abs__expand_activities_button = 0x7f060027;
    public static final int abs__home = 0x7f060019;
    public static final int abs__icon = 0x7f06002b;
    public static final int abs__image = 0x7f060028;
    public static final int abs__imageButton = 0x7f060023;
    public static final int abs__list_item = 0x7f06002a;
    public static final int abs__progress_circular = 0x7f06001d;
    public static final int abs__progress_horizontal = 0x7f06001e;
    public static final int abs__radio = 0x7f060031;
    public static final int abs__search_badge = 0x7f06003a;
    public static final int abs__search_bar = 0x7f060039;
    public static final int abs__search_button = 0x7f06003b;
    public static final int abs__search_close_btn = 0x7f060040;
    public static final int abs__search_edit_frame = 0x7f06003c;
    public static final int abs__search_go_btn = 0x7f060042;
    public static final int abs__search_mag_icon = 0x7f06003d;
    public static final int abs__search_plate = 0x7f06003e;
    public static final int abs__search_src_text = 0x7f06003f;
    public static final int abs__search_voice_btn = 0x7f060043;
    public static final int abs__shortcut = 0x7f060030;
    public static final int abs__split_action_bar = 0x7f060035;
    public static final int abs__submit_area = 0x7f060041;
    public static final int abs__textButton = 0x7f060024;
    public static final int abs__title = 0x7f06002c;
    public static final int abs__titleDivider = 0x7f06002d;
    public static final int abs__up = 0x7f06001a;
    /**
     * This is the largest value in the class, 0x7f060203, one above the three trip list menu items
     * at 0x7f060200 to 0x7f060202.
     */
    public static final int action_settings = 0x7f060203;
    public static final int hybrid = 0x7f060004;
    /**
     * This is the smallest value here, 0x7f060000. Every value lies between 0x7f060000 and
     * 0x7f060203, so an int field left at its default of 0 never equals any of these constants.
     */
    public static final int none = 0x7f060000;
    public static final int normal = 0x7f060001;
    /**
     * The map type names satellite, terrain, hybrid and normal take 0x7f060001 to 0x7f060004.
     * Values up to 0x7f06000a then go to triangle, underline, bottom, top, small and large.
     */
    public static final int satellite = 0x7f060002;
    public static final int terrain = 0x7f060003;
    public static final int triangle = 0x7f060005;
    public static final int underline = 0x7f060006;
    public static final int small = 0x7f060009;
    public static final int large = 0x7f06000a;
    /**
     * clickRemove to onLongPress hold 0x7f06000b to 0x7f06000f. They are distinct from
     * click_remove at 0x7f060020, so the two spellings are separate constants.
     */
    public static final int clickRemove = 0x7f06000b;
    public static final int flingRemove = 0x7f06000c;
    public static final int onDown = 0x7f06000d;
    public static final int onMove = 0x7f06000e;
    public static final int onLongPress = 0x7f06000f;
    /**
     * wrap_content through disableHome hold the consecutive values 0x7f060010 to 0x7f060018 in
     * declaration order.
     */
    public static final int wrap_content = 0x7f060010;
    public static final int listMode = 0x7f060011;
    public static final int tabMode = 0x7f060012;
    public static final int useLogo = 0x7f060013;
    public static final int showHome = 0x7f060014;
    public static final int homeAsUp = 0x7f060015;
    public static final int showTitle = 0x7f060016;
    public static final int showCustom = 0x7f060017;
    public static final int disableHome = 0x7f060018;
    public static final int drag_handle = 0x7f06001f;
    public static final int click_remove = 0x7f060020;
    public static final int edit_query = 0x7f060038;
    /**
     * The cab fields, 0x7f060044 and 0x7f060045, end the low block. The splash sub logo at
     * 0x7f060047 is the first screen value above them.
     */
    public static final int cab_linear_bt_back = 0x7f060044;
    public static final int cab_text_title = 0x7f060045;
    /**
     * The bubble fields take 0x7f060118 to 0x7f06011d, directly after the tutorial fields ending
     * at 0x7f060117. The calendar names follow at 0x7f06011e and 0x7f06011f.
     */
    public static final int bubble_image = 0x7f060118;
    public static final int bubble_full_widget = 0x7f060119;
    public static final int bubble_title = 0x7f06011a;
    public static final int bubble_moreinfo = 0x7f06011b;
    public static final int bubble_description = 0x7f06011c;
    public static final int bubble_subdescription = 0x7f06011d;
    public static final int month_name = 0x7f06011e;
    public static final int day_names = 0x7f06011f;
    /**
     * The com_facebook_ prefixed fields hold 0x7f060120 to 0x7f060134, with picker_subtitle at
     * 0x7f06012f inside the run.
     */
    public static final int com_facebook_picker_list_view = 0x7f060120;
    public static final int com_facebook_picker_activity_circle = 0x7f060121;
    public static final int com_facebook_login_activity_progress_bar = 0x7f060122;
    public static final int com_facebook_picker_row_activity_circle = 0x7f060123;
    public static final int com_facebook_picker_checkbox = 0x7f060124;
    public static final int com_facebook_picker_image = 0x7f060125;
    public static final int com_facebook_picker_profile_pic_stub = 0x7f060126;
    public static final int com_facebook_picker_title = 0x7f060127;
    public static final int com_facebook_picker_checkbox_stub = 0x7f060128;
    public static final int com_facebook_picker_list_section_header = 0x7f060129;
    public static final int com_facebook_picker_top_bar = 0x7f06012a;
    public static final int com_facebook_picker_done_button = 0x7f06012b;
    public static final int com_facebook_picker_divider = 0x7f06012c;
    public static final int com_facebook_picker_title_bar_stub = 0x7f06012d;
    public static final int com_facebook_picker_title_bar = 0x7f06012e;
    public static final int picker_subtitle = 0x7f06012f;
    public static final int com_facebook_search_bar_view = 0x7f060130;
    public static final int com_facebook_picker_search_text = 0x7f060131;
    public static final int com_facebook_usersettingsfragment_logo_image = 0x7f060132;
    public static final int com_facebook_usersettingsfragment_profile_name = 0x7f060133;
    public static final int com_facebook_usersettingsfragment_login_button = 0x7f060134;
    /**
     * imageView1 through calendar_view hold 0x7f060135 to 0x7f06013b, and the date picker dialog
     * continues from 0x7f06013c.
     */
    public static final int imageView1 = 0x7f060135;
    public static final int datePicker = 0x7f060136;
    public static final int pickers = 0x7f060137;
    public static final int month = 0x7f060138;
    public static final int day = 0x7f060139;
    public static final int year = 0x7f06013a;
    public static final int calendar_view = 0x7f06013b;
    /**
     * The np_ fields hold 0x7f06015f to 0x7f060161, with the input between increment and
     * decrement, matching their declaration order.
     */
    public static final int np_increment = 0x7f06015f;
    public static final int np_numberpicker_input = 0x7f060160;
    public static final int np_decrement = 0x7f060161;
    public static final int pager = 0x7f060162;
    public static final int indicator = 0x7f060163;
    /**
     * The three trip list menu items hold 0x7f060200 to 0x7f060202. These are above every view
     * value in the class and just below action_settings.
     */
    public static final int menu_trip_list_save = 0x7f060200;
    public static final int menu_trip_list_share = 0x7f060201;
    public static final int menu_trip_list_replan = 0x7f060202;
    /**
     * This field is declared here but holds 0x7f0601e7, one below the food item checkbox at
     * 0x7f0601e8 in the profile item block.
     */
    public static final int widget_profile_food_that_like_item_text_desc = 0x7f0601e7;
    /**
     * top and bottom are declared in this order but hold 0x7f060008 and 0x7f060007, so bottom is
     * the smaller of the two.
     */
    public static final int top = 0x7f060008;
    public static final int bottom = 0x7f060007;

}
