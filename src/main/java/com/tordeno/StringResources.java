/*
 * Gives each symbolic name a fixed int key as a public static final field, with no methods, no
 * mutable state and no initialisation order to respect. Other code passes these keys to a string
 * lookup to fetch display text, and in a few cases configuration values. Every value shown lies
 * between 2131165184 and 2131165681, so all of them share the leading digits 2131165, and the
 * comments below cite only the last three digits. Names are grouped by prefix and listed roughly
 * alphabetically, but the numbers do not follow that order, so a field's position in the listing
 * says nothing about its value.
 */
package com.tordeno;

/**
 * Each field is a constant variable in the Java sense (static, final, primitive and initialised
 * with a literal), so javac copies its number into every class that reads it. After a value
 * changes here, classes compiled against the old number keep using it until they are recompiled.
 * The same property lets these names serve as case labels in a switch, where two fields sharing
 * one value would make the labels collide.
 */
public final class StringResources {
	/**
	 * The abs__ entries occupy 249 to 263, but their value order differs from their name order.
	 * For example, activity_chooser_view_see_all is 253 and dialog_title_default is 254, the
	 * reverse of how they are declared, so code must name the field it wants rather than step to
	 * it from a neighbour.
	 */
	public static final int abs__action_bar_home_description = 2131165249;
	public static final int abs__action_bar_up_description = 2131165250;
	public static final int abs__action_menu_overflow_description = 2131165251;
	public static final int abs__action_mode_done = 2131165252;
	public static final int abs__activity_chooser_view_dialog_title_default = 2131165254;
	public static final int abs__activity_chooser_view_see_all = 2131165253;
	public static final int abs__activitychooserview_choose_application = 2131165256;
	/**
	 * This field (255) and abs__shareactionprovider_share_with (257) differ only in the
	 * underscores inside the name and resolve to different keys, so a reference spelled one way
	 * never reaches the other entry.
	 */
	public static final int abs__share_action_provider_share_with = 2131165255;
	/**
	 * The searchview values run search 259, query 260, clear 261, submit 262, voice 263, so the
	 * declaration order here, with clear first, is not the numeric order.
	 */
	public static final int abs__searchview_description_clear = 2131165261;
	public static final int abs__searchview_description_query = 2131165260;
	public static final int abs__searchview_description_search = 2131165259;
	public static final int abs__searchview_description_submit = 2131165262;
	public static final int abs__searchview_description_voice = 2131165263;
	public static final int abs__shareactionprovider_share_with = 2131165257;
	public static final int abs__shareactionprovider_share_with_application = 2131165258;
	/**
	 * action_settings (291) sits numerically next to app_name (289) and hello_world (290), and
	 * directly before generic_close (292), even though these names are far apart in the listing.
	 */
	public static final int action_settings = 2131165291;
	/**
	 * The six analytics_portugues_only_ values run 674 to 679 as romantica, familia, aventura,
	 * cultural, relaxar, populares. The trips_stage_two_text_type_travel_ run is romantic 484,
	 * family 485, adventure 486, best_of 487, just_relax 488, cultural 489. Adding the difference
	 * 190 maps romantic, family, adventure and just_relax onto their analytics counterparts. It
	 * turns best_of 487 into 677 (cultural) and cultural 489 into 679 (populares), so the two runs
	 * cannot be bridged by a fixed offset.
	 */
	public static final int analytics_portugues_only_aventura = 2131165676;
	public static final int analytics_portugues_only_cultural = 2131165677;
	public static final int analytics_portugues_only_familia = 2131165675;
	public static final int analytics_portugues_only_populares = 2131165679;
	public static final int analytics_portugues_only_relaxar = 2131165678;
	public static final int analytics_portugues_only_romantica = 2131165674;
	public static final int app_name = 2131165289;
	/**
	 * applicationId, the facebook_graph_url* entries and the tordeno_* entries near the end hold
	 * configuration values as strings, not display text. Code reading them goes through the same
	 * string lookup as any label.
	 */
	public static final int applicationId = 2131165267;
	/**
	 * The auth_client_ values run 204 to 209 with using_bad_version_title lowest at 204, ahead of
	 * needs_enabling_title at 205, so the alphabetical listing does not reflect numeric order.
	 */
	public static final int auth_client_needs_enabling_title = 2131165205;
	public static final int auth_client_needs_installation_title = 2131165206;
	public static final int auth_client_needs_update_title = 2131165207;
	public static final int auth_client_play_services_err_notification_msg = 2131165208;
	public static final int auth_client_requested_by_msg = 2131165209;
	public static final int auth_client_using_bad_version_title = 2131165204;
	/**
	 * The jmj entries form one numeric run. The button_jmj_ keys are 275 to 280 (agenda,
	 * general_information, maps, churchs, downloads, getting_there in value order), the jmj_info_
	 * keys are 281 to 287, and jmj_information_title is 288.
	 */
	public static final int button_jmj_agenda = 2131165275;
	public static final int button_jmj_churchs = 2131165278;
	public static final int button_jmj_downloads = 2131165279;
	public static final int button_jmj_general_information = 2131165276;
	public static final int button_jmj_getting_there = 2131165280;
	public static final int button_jmj_maps = 2131165277;
	/**
	 * cancel (240), generic_cancel (293) and com_facebook_loginview_cancel_action (217) are three
	 * separate keys, so each fetches its own entry.
	 */
	public static final int cancel = 2131165240;
	/**
	 * cities_list_ holds 585 and 586, cities_intro_ holds 587 to 589, and the download dialog
	 * title and message are 590 and 591. The cities_ group therefore spans 585 to 591, with
	 * home_tabs_menu_item_destinations following at 592.
	 */
	public static final int cities_intro_choose_your_destiny = 2131165587;
	public static final int cities_intro_destiny_closer_to_you = 2131165588;
	public static final int cities_intro_destiny_recent = 2131165589;
	public static final int cities_list_alert_new = 2131165586;
	public static final int cities_list_destinations_list = 2131165585;
	public static final int cities_list_dialog_download_message = 2131165591;
	public static final int cities_list_dialog_download_title = 2131165590;
	/**
	 * The city_ entries fill 601 to 625 with no gap and no other field in between: 25 values
	 * ordered sao_paulo, rio, buenos_aires, porto_alegre, natal, florianopolis, new_york, miami,
	 * foz, salvador, orlando, recife, belo_horizonte, curitiba, fortaleza, brasilia, london,
	 * paris, madrid, rome, barcelona, lisboa, san_francisco, los_angeles, las_vegas.
	 * city_sao_paulo + k lands on a city for k from 0 to 24; for example, k = 15 gives 616,
	 * city_brasilia. k = 25 gives 626, which is facebook_share_message_title.
	 */
	public static final int city_barcelona = 2131165621;
	public static final int city_belo_horizonte = 2131165613;
	public static final int city_brasilia = 2131165616;
	public static final int city_buenos_aires = 2131165603;
	public static final int city_curitiba = 2131165614;
	public static final int city_florianopolis = 2131165606;
	public static final int city_fortaleza = 2131165615;
	public static final int city_foz = 2131165609;
	public static final int city_las_vegas = 2131165625;
	public static final int city_lisboa = 2131165622;
	public static final int city_london = 2131165617;
	public static final int city_los_angeles = 2131165624;
	public static final int city_madrid = 2131165619;
	public static final int city_miami = 2131165608;
	public static final int city_natal = 2131165605;
	public static final int city_new_york = 2131165607;
	public static final int city_orlando = 2131165611;
	public static final int city_paris = 2131165618;
	public static final int city_porto_alegre = 2131165604;
	public static final int city_recife = 2131165612;
	public static final int city_rio = 2131165602;
	public static final int city_rome = 2131165620;
	public static final int city_salvador = 2131165610;
	public static final int city_san_francisco = 2131165623;
	public static final int city_sao_paulo = 2131165601;
	/**
	 * The com_facebook_ entries take 211 to 235, with dialogloginactivity_ok_button lowest. The
	 * five requesterror_ keys run web_login 231, relogin 232, password_changed 233, reconnect 234,
	 * permissions 235, and the internet permission error title (229) precedes its message (230).
	 */
	public static final int com_facebook_choose_friends = 2131165226;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131165211;
	public static final int com_facebook_internet_permission_error_message = 2131165230;
	public static final int com_facebook_internet_permission_error_title = 2131165229;
	public static final int com_facebook_loading = 2131165228;
	public static final int com_facebook_loginview_cancel_action = 2131165217;
	public static final int com_facebook_loginview_log_in_button = 2131165213;
	public static final int com_facebook_loginview_log_out_action = 2131165216;
	public static final int com_facebook_loginview_log_out_button = 2131165212;
	public static final int com_facebook_loginview_logged_in_as = 2131165214;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131165215;
	public static final int com_facebook_logo_content_description = 2131165218;
	public static final int com_facebook_nearby = 2131165227;
	public static final int com_facebook_picker_done_button_text = 2131165225;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165223;
	public static final int com_facebook_placepicker_subtitle_format = 2131165222;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165224;
	public static final int com_facebook_requesterror_password_changed = 2131165233;
	public static final int com_facebook_requesterror_permissions = 2131165235;
	public static final int com_facebook_requesterror_reconnect = 2131165234;
	public static final int com_facebook_requesterror_relogin = 2131165232;
	public static final int com_facebook_requesterror_web_login = 2131165231;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131165219;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131165220;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165221;
	/**
	 * The common_google_play_services_ values start at 184, the lowest in the class, and mostly
	 * pair a title with its text for each condition: install 184 to 187, enable 188 to 190, update
	 * 191 and 192, network error 193 and 194, invalid account 195 and 196, unsupported 198 to 200.
	 * update_button sits at 201, away from the other update entries. The install text has separate
	 * phone (185) and tablet (186) keys, so the caller picks one of the two.
	 */
	public static final int common_google_play_services_enable_button = 2131165190;
	public static final int common_google_play_services_enable_text = 2131165189;
	public static final int common_google_play_services_enable_title = 2131165188;
	public static final int common_google_play_services_install_button = 2131165187;
	public static final int common_google_play_services_install_text_phone = 2131165185;
	public static final int common_google_play_services_install_text_tablet = 2131165186;
	public static final int common_google_play_services_install_title = 2131165184;
	public static final int common_google_play_services_invalid_account_text = 2131165196;
	public static final int common_google_play_services_invalid_account_title = 2131165195;
	public static final int common_google_play_services_network_error_text = 2131165194;
	public static final int common_google_play_services_network_error_title = 2131165193;
	public static final int common_google_play_services_unknown_issue = 2131165197;
	public static final int common_google_play_services_unsupported_date_text = 2131165200;
	public static final int common_google_play_services_unsupported_text = 2131165199;
	public static final int common_google_play_services_unsupported_title = 2131165198;
	public static final int common_google_play_services_update_button = 2131165201;
	public static final int common_google_play_services_update_text = 2131165192;
	public static final int common_google_play_services_update_title = 2131165191;
	public static final int common_signin_button_text = 2131165202;
	public static final int common_signin_button_text_long = 2131165203;
	/**
	 * The cup_home_frag_button_ values run 424 to 430 in the order table_games, tickets_maracana,
	 * geral_orientations, safety_informations, frequent_questions, getting_there, downloads.
	 */
	public static final int cup_home_frag_button_downloads = 2131165430;
	public static final int cup_home_frag_button_frequent_questions = 2131165428;
	public static final int cup_home_frag_button_geral_orientations = 2131165426;
	public static final int cup_home_frag_button_getting_there = 2131165429;
	public static final int cup_home_frag_button_safety_informations = 2131165427;
	public static final int cup_home_frag_button_table_games = 2131165424;
	public static final int cup_home_frag_button_tickets_maracana = 2131165425;
	/**
	 * The date_picker_ buttons pair increment then decrement for month (243, 244), day (245, 246)
	 * and year (247, 248), after date_picker_dialog_title at 241 and date_time_set at 242. The
	 * alphabetical listing hides that month comes first by value.
	 */
	public static final int date_picker_decrement_day_button = 2131165246;
	public static final int date_picker_decrement_month_button = 2131165244;
	public static final int date_picker_decrement_year_button = 2131165248;
	public static final int date_picker_dialog_title = 2131165241;
	public static final int date_picker_increment_day_button = 2131165245;
	public static final int date_picker_increment_month_button = 2131165243;
	public static final int date_picker_increment_year_button = 2131165247;
	public static final int date_time_set = 2131165242;
	/**
	 * default_url_separator is 308, inside the generic_ run between generic_loading_image at 307
	 * and generic_your_location at 309.
	 */
	public static final int default_url_separator = 2131165308;
	public static final int details_top_menu_button_remove = 2131165581;
	public static final int details_top_menu_button_select = 2131165582;
	/**
	 * The singular dialog_downloading_trip is 659 and the plural dialog_downloading_trips is 671.
	 * They are twelve apart with the trip_list day entries in between, so neither key can be
	 * derived from the other.
	 */
	public static final int dialog_downloading_trip = 2131165659;
	public static final int dialog_downloading_trips = 2131165671;
	public static final int dialog_title_download_maps = 2131165357;
	public static final int dialog_title_select_the_number_of_days = 2131165356;
	public static final int dialog_title_unable_trace_route_current_location = 2131165367;
	/**
	 * download_completed is 316. The download_dialog_ entries run exist 325, places_update 326,
	 * download_updates_message 327, downloading_updates 328, downloading_updates_error 329,
	 * installing_updates 330, installing_updates_error 331, installing_success 332, so each
	 * stage's error key is one above its progress key.
	 */
	public static final int download_completed = 2131165316;
	public static final int download_dialog_download_updates_message = 2131165327;
	public static final int download_dialog_downloading_updates = 2131165328;
	public static final int download_dialog_downloading_updates_error = 2131165329;
	public static final int download_dialog_exist = 2131165325;
	public static final int download_dialog_installing_success = 2131165332;
	public static final int download_dialog_installing_updates = 2131165330;
	public static final int download_dialog_installing_updates_error = 2131165331;
	public static final int download_dialog_places_update = 2131165326;
	public static final int edit_email_dialog_button_send = 2131165638;
	public static final int edit_email_dialog_message = 2131165637;
	public static final int edit_email_dialog_title = 2131165639;
	/**
	 * The error_message_ trio is timeout 358, connection_fail 359, connection_error 360, with
	 * error_googleplay_services_not_available next at 361. error_message_insert_user_error is at
	 * 365, and error_init_app is far off at 599.
	 */
	public static final int error_googleplay_services_not_available = 2131165361;
	public static final int error_init_app = 2131165599;
	public static final int error_message_connection_error = 2131165360;
	public static final int error_message_connection_fail = 2131165359;
	public static final int error_message_insert_user_error = 2131165365;
	public static final int error_message_timeout = 2131165358;
	/**
	 * explore_button_text_ holds 546 to 552 (where_to_eat, what_to_do_and_visit, tours,
	 * where_to_stay, my_favorites, see_everything_we_have_around_me, ballad in value order), plus
	 * metro_map alone at 600.
	 */
	public static final int explore_button_text_ballad = 2131165552;
	public static final int explore_button_text_metro_map = 2131165600;
	public static final int explore_button_text_my_favorites = 2131165550;
	public static final int explore_button_text_see_everything_we_have_around_me = 2131165551;
	public static final int explore_button_text_tours = 2131165548;
	public static final int explore_button_text_what_to_do_and_visit = 2131165547;
	public static final int explore_button_text_where_to_eat = 2131165546;
	public static final int explore_button_text_where_to_stay = 2131165549;
	/**
	 * The explore_home_frag_button_ base keys run restaurants 403, services 404, places_to_visit
	 * 405, city_tours 406, hotels 407, ballads 408, places_around_me 409, and the _t keys run from
	 * restaurants 419 to ballads 423. Only five bases have a _t partner; services and
	 * places_around_me have none. As a result, the gap between a base key and its _t key is not
	 * constant: restaurants is +16 (403 to 419), while places_to_visit, city_tours, hotels and
	 * ballads are +15.
	 */
	public static final int explore_home_frag_button_ballads = 2131165408;
	public static final int explore_home_frag_button_ballads_t = 2131165423;
	public static final int explore_home_frag_button_city_tours = 2131165406;
	public static final int explore_home_frag_button_city_tours_t = 2131165421;
	public static final int explore_home_frag_button_hotels = 2131165407;
	public static final int explore_home_frag_button_hotels_t = 2131165422;
	public static final int explore_home_frag_button_places_around_me = 2131165409;
	public static final int explore_home_frag_button_places_to_visit = 2131165405;
	public static final int explore_home_frag_button_places_to_visit_t = 2131165420;
	public static final int explore_home_frag_button_restaurants = 2131165403;
	public static final int explore_home_frag_button_restaurants_t = 2131165419;
	public static final int explore_home_frag_button_services = 2131165404;
	/**
	 * city_title 410 and city_desc 411, and their _2 versions at 553 and 554, keep title before
	 * description in both pairs.
	 */
	public static final int explore_home_frag_city_desc = 2131165411;
	public static final int explore_home_frag_city_desc_2 = 2131165554;
	public static final int explore_home_frag_city_title = 2131165410;
	public static final int explore_home_frag_city_title_2 = 2131165553;
	public static final int explore_home_frag_places_around_you_not_found = 2131165418;
	/**
	 * The complete_roadmap key (412) and its sub_title (413) are separate from the three split
	 * pieces _1, _bold_2 and _3 at 653, 654 and 655. The fast_roadmap pieces follow at 656, 657
	 * and 658, with the middle one spelled bold2 without an underscore, so a reference must use
	 * that exact name.
	 */
	public static final int explore_home_frag_trip_create_complete_roadmap = 2131165412;
	public static final int explore_home_frag_trip_create_complete_roadmap_1 = 2131165653;
	public static final int explore_home_frag_trip_create_complete_roadmap_3 = 2131165655;
	public static final int explore_home_frag_trip_create_complete_roadmap_bold_2 = 2131165654;
	public static final int explore_home_frag_trip_create_complete_roadmap_sub_title = 2131165413;
	public static final int explore_home_frag_trip_create_fast_roadmap = 2131165414;
	public static final int explore_home_frag_trip_create_fast_roadmap_1 = 2131165656;
	public static final int explore_home_frag_trip_create_fast_roadmap_3 = 2131165658;
	public static final int explore_home_frag_trip_create_fast_roadmap_bold2 = 2131165657;
	public static final int explore_home_frag_trip_create_fast_roadmap_sub_title = 2131165415;
	/**
	 * load_roadmap (416) and its sub_title (417) close the 412 to 417 run begun by
	 * complete_roadmap and continued by fast_roadmap at 414 and 415.
	 */
	public static final int explore_home_frag_trip_load_roadmap = 2131165416;
	public static final int explore_home_frag_trip_load_roadmap_sub_title = 2131165417;
	public static final int facebook_graph_url = 2131165268;
	public static final int facebook_graph_url_picture = 2131165269;
	/**
	 * The Facebook sharing texts run share_message_title 626, share_message_content 627,
	 * share_message_content_rio 628, post_sucess 629, post_error 630. message_send_sucess_facebook
	 * (368) and message_send_error_facebook (369) are distinct keys despite the similar names.
	 */
	public static final int facebook_post_error = 2131165630;
	public static final int facebook_post_sucess = 2131165629;
	public static final int facebook_share_message_content = 2131165627;
	public static final int facebook_share_message_content_rio = 2131165628;
	public static final int facebook_share_message_title = 2131165626;
	/**
	 * There are two sets of favorite messages: no_favorites 583 with add_favorites 584, and the
	 * numbered 2 variants at 672 and 673. Both sets use the same no-then-add order.
	 */
	public static final int favorite_message_add_favorites = 2131165584;
	public static final int favorite_message_add_favorites2 = 2131165673;
	public static final int favorite_message_no_favorites = 2131165583;
	public static final int favorite_message_no_favorites2 = 2131165672;
	/**
	 * The filter_list_button_ values are all 445, none 446, applic 447, so value order differs
	 * from the alphabetical listing.
	 */
	public static final int filter_list_button_all = 2131165445;
	public static final int filter_list_button_applic = 2131165447;
	public static final int filter_list_button_none = 2131165446;
	/**
	 * forget_result_notOk (351) precedes its title (352), the same message-before-title order seen
	 * in lost_conn_alert (347, 348) and the GPS alert (362, 363).
	 */
	public static final int forget_result_notOk = 2131165351;
	public static final int forget_result_notOk_title = 2131165352;
	/**
	 * The generic_ entries are spread over 292 to 336, plus generic_button_done at 644. Singular
	 * and plural forms are separate keys with no fixed order between them: generic_hours is 311
	 * and generic_hour is 312, so choosing between them is up to the caller.
	 */
	public static final int generic_after = 2131165323;
	public static final int generic_alert_confirmation = 2131165346;
	public static final int generic_alert_warn = 2131165345;
	/**
	 * generic_brasil_money_sign (304) and generic_usa_money_sign (305) are adjacent, after
	 * generic_less_than 301, generic_more_than 302 and generic_to 303.
	 */
	public static final int generic_brasil_money_sign = 2131165304;
	public static final int generic_button_done = 2131165644;
	public static final int generic_cancel = 2131165293;
	public static final int generic_close = 2131165292;
	public static final int generic_date_junction_of = 2131165315;
	public static final int generic_day_and = 2131165336;
	public static final int generic_day_at = 2131165335;
	public static final int generic_error_download_file = 2131165318;
	public static final int generic_error_save_file_on_disk = 2131165317;
	/**
	 * generic_every_day 333, generic_time_at 334, generic_day_at 335 and generic_day_and 336 lead
	 * straight into the week_day_ run at 337.
	 */
	public static final int generic_every_day = 2131165333;
	public static final int generic_hour = 2131165312;
	public static final int generic_hours = 2131165311;
	public static final int generic_it_was_not_possible_trace_route_this_mode = 2131165310;
	public static final int generic_km = 2131165294;
	public static final int generic_less_than = 2131165301;
	public static final int generic_loading = 2131165306;
	public static final int generic_loading_image = 2131165307;
	public static final int generic_minutes = 2131165314;
	public static final int generic_more_than = 2131165302;
	public static final int generic_ok = 2131165319;
	public static final int generic_search = 2131165298;
	public static final int generic_search_edit = 2131165299;
	public static final int generic_searching = 2131165300;
	public static final int generic_time_at = 2131165334;
	public static final int generic_to = 2131165303;
	public static final int generic_today = 2131165313;
	public static final int generic_usa_money_sign = 2131165305;
	public static final int generic_yes = 2131165324;
	public static final int generic_your_location = 2131165309;
	public static final int gps_internet_location_disabled_alert = 2131165362;
	public static final int gps_internet_location_disabled_alert_title = 2131165363;
	public static final int hello_world = 2131165290;
	/**
	 * Each home_login_button_ label has a whole form and a two-piece form: enter_facebook_account
	 * 371 with 1 and 2 at 651 and 652, login 376 with 649 and 650, and sign_up_using_email 374
	 * with 647 and 648. Within each pair, the 1 key is one below the 2 key.
	 */
	public static final int home_login_button_enter_facebook_account = 2131165371;
	public static final int home_login_button_enter_facebook_account1 = 2131165651;
	public static final int home_login_button_enter_facebook_account2 = 2131165652;
	public static final int home_login_button_log_out = 2131165372;
	public static final int home_login_button_login = 2131165376;
	public static final int home_login_button_login1 = 2131165649;
	public static final int home_login_button_login2 = 2131165650;
	public static final int home_login_button_sign_up_using_email = 2131165374;
	public static final int home_login_button_sign_up_using_email1 = 2131165647;
	public static final int home_login_button_sign_up_using_email2 = 2131165648;
	/**
	 * confidential_message1 to 3 and _site are consecutive, 593 to 596.
	 */
	public static final int home_login_confidential_message1 = 2131165593;
	public static final int home_login_confidential_message2 = 2131165594;
	public static final int home_login_confidential_message3 = 2131165595;
	public static final int home_login_confidential_message_site = 2131165596;
	public static final int home_login_text_already_member_please_login = 2131165375;
	public static final int home_login_text_enter_facebook_account = 2131165370;
	/**
	 * see_our_terms_of_service and its _1 and _2 pieces are 377, 378 and 379, right after
	 * home_login_button_login at 376.
	 */
	public static final int home_login_text_see_our_terms_of_service = 2131165377;
	public static final int home_login_text_see_our_terms_of_service_1 = 2131165378;
	public static final int home_login_text_see_our_terms_of_service_2 = 2131165379;
	public static final int home_login_text_sign_up_using_email = 2131165373;
	/**
	 * The home_tabs_menu_item_ keys run my_profile 270, roadmaps 271, the_cup 272, guide_rio 273,
	 * the_journey 274, with destinations far off at 592.
	 */
	public static final int home_tabs_menu_item_destinations = 2131165592;
	public static final int home_tabs_menu_item_guide_rio = 2131165273;
	public static final int home_tabs_menu_item_my_profile = 2131165270;
	public static final int home_tabs_menu_item_roadmaps = 2131165271;
	public static final int home_tabs_menu_item_the_cup = 2131165272;
	public static final int home_tabs_menu_item_the_journey = 2131165274;
	/**
	 * invalid_session_alert_message is 349 and invalid_server_login_message is 350, reversed
	 * relative to the listing.
	 */
	public static final int invalid_server_login_message = 2131165350;
	public static final int invalid_session_alert_message = 2131165349;
	public static final int jmj_info_emergency_hospitals = 2131165282;
	public static final int jmj_info_exchange = 2131165283;
	public static final int jmj_info_measures_and_equivalencies = 2131165284;
	public static final int jmj_info_services = 2131165286;
	public static final int jmj_info_shopping = 2131165287;
	public static final int jmj_info_transport = 2131165285;
	public static final int jmj_info_useful_numbers = 2131165281;
	public static final int jmj_information_title = 2131165288;
	/**
	 * The load_trip_list_ values run no_trip_found 513, loading_trips 514,
	 * load_trip_already_created 515, remove question 516, remove title 517, removed 518. Here the
	 * question precedes its title.
	 */
	public static final int load_trip_list_text_load_trip_already_created = 2131165515;
	public static final int load_trip_list_text_tordeno_loading_trips = 2131165514;
	public static final int load_trip_list_text_tordeno_message_no_trip_found = 2131165513;
	public static final int load_trip_list_trip_remove_message_question = 2131165516;
	public static final int load_trip_list_trip_remove_message_title = 2131165517;
	public static final int load_trip_list_trip_removed = 2131165518;
	/**
	 * location_client_powered_by_google (210) belongs numerically with the library entries at 184
	 * to 235, not with the location_msg_ keys at 354 and 355.
	 */
	public static final int location_client_powered_by_google = 2131165210;
	public static final int location_msg_impossible_trace_route = 2131165355;
	public static final int location_msg_yout_location_not_found = 2131165354;
	/**
	 * The login_auth_ labels run 396 to 401 (email hint, password hint, login button, email,
	 * password, forgot password), while login_auth_email_sucess (640) and
	 * login_auth_email_not_exist (641) sit apart at higher values.
	 */
	public static final int login_auth_button_login = 2131165398;
	public static final int login_auth_edit_email_hint = 2131165396;
	public static final int login_auth_edit_password_hint = 2131165397;
	public static final int login_auth_email_not_exist = 2131165641;
	public static final int login_auth_email_sucess = 2131165640;
	public static final int login_auth_text_email = 2131165399;
	public static final int login_auth_text_forgot_yor_password = 2131165401;
	public static final int login_auth_text_password = 2131165400;
	/**
	 * login_email_ covers 381 to 395: the name, password and email labels and hints take 381 to
	 * 386, the register button is 387, and validation messages follow from obligatory_field_name
	 * 388 to password_can_not_contain_spaces 395. login_email_exists_email (392) and
	 * login_email_doesnt_exists_email (393) are adjacent keys for opposite outcomes.
	 */
	public static final int login_email_button_register = 2131165387;
	public static final int login_email_doesnt_exists_email = 2131165393;
	public static final int login_email_edit_email_hint = 2131165386;
	public static final int login_email_edit_name_hint = 2131165382;
	public static final int login_email_edit_password_hint = 2131165384;
	public static final int login_email_exists_email = 2131165392;
	public static final int login_email_invalid_email = 2131165390;
	public static final int login_email_obligatory_field_email = 2131165389;
	public static final int login_email_obligatory_field_name = 2131165388;
	public static final int login_email_obligatory_field_password = 2131165391;
	public static final int login_email_password_can_not_contain_spaces = 2131165395;
	public static final int login_email_text_email = 2131165385;
	public static final int login_email_text_name = 2131165381;
	public static final int login_email_text_password = 2131165383;
	public static final int login_email_wrong_password = 2131165394;
	public static final int lost_conn_alert_message = 2131165347;
	public static final int lost_conn_alert_title = 2131165348;
	/**
	 * message_new_places_download 320, message_sync_process_ok 321 and message_sync_process_error
	 * 322 sit just before generic_after 323. message_no_registered_types is at 645.
	 */
	public static final int message_new_places_download = 2131165320;
	public static final int message_no_registered_types = 2131165645;
	public static final int message_send_error_facebook = 2131165369;
	public static final int message_send_sucess_facebook = 2131165368;
	public static final int message_sync_process_error = 2131165322;
	public static final int message_sync_process_ok = 2131165321;
	/**
	 * The three tordeno_ values are 264, 265 and 266 and continue directly into applicationId 267
	 * and the two facebook_graph_url keys at 268 and 269, forming one run of six. They are listed
	 * between message_ and np_ rather than under t.
	 */
	public static final int tordeno_database_name = 2131165265;
	public static final int tordeno_project_city_id = 2131165264;
	public static final int tordeno_server = 2131165266;
	/**
	 * The np_number_picker_ values run increment_scroll_mode 236, increment_scroll_action 237,
	 * increment_button 238, decrement_button 239, the reverse of the listing, and stop just below
	 * cancel at 240.
	 */
	public static final int np_number_picker_decrement_button = 2131165239;
	public static final int np_number_picker_increment_button = 2131165238;
	public static final int np_number_picker_increment_scroll_action = 2131165237;
	public static final int np_number_picker_increment_scroll_mode = 2131165236;
	/**
	 * perfil_trips_home_ puts the plural before the singular: routes_created 531 then
	 * route_created 532, and favorite_places 533 then favorite_place 534. trip_home_frag_best_of_
	 * does the opposite (day 576, days 577), so no rule derives one form's key from the other's.
	 */
	public static final int perfil_trips_home_button_download_maps = 2131165530;
	public static final int perfil_trips_home_button_log_off = 2131165529;
	public static final int perfil_trips_home_button_save_alterations = 2131165537;
	public static final int perfil_trips_home_text_favorite_place = 2131165534;
	public static final int perfil_trips_home_text_favorite_places = 2131165533;
	public static final int perfil_trips_home_text_perfil_alterations_saved = 2131165538;
	public static final int perfil_trips_home_text_route_created = 2131165532;
	public static final int perfil_trips_home_text_routes_created = 2131165531;
	public static final int perfil_trips_home_text_types_of_food_that_i_like = 2131165536;
	public static final int perfil_trips_home_text_what_i_like_to_do = 2131165535;
	public static final int photos_menu_see_all = 2131165646;
	public static final int place_details_button_report_outdated_place = 2131165633;
	public static final int place_details_no_picture_for_place = 2131165643;
	public static final int place_details_report_message_success = 2131165634;
	/**
	 * place_details_review_message_plural is 631 and sing is 632, plural first.
	 */
	public static final int place_details_review_message_plural = 2131165631;
	public static final int place_details_review_message_sing = 2131165632;
	public static final int place_details_text_open_with = 2131165680;
	/**
	 * generic_km (294) is followed by place_location_distance_at 295, _km_of 296 and
	 * _of_your_location 297, then generic_search at 298.
	 */
	public static final int place_location_distance_at = 2131165295;
	public static final int place_location_distance_km_of = 2131165296;
	public static final int place_location_distance_of_your_location = 2131165297;
	/**
	 * title_activity_place_map_route_steps (468) sits just before the places_alter_route_ run.
	 * Within that run, bus at 469 comes ahead of start_point 470, end_point 471, travel_time 472
	 * and offered_by 473.
	 */
	public static final int places_alter_route_text_bus = 2131165469;
	public static final int places_alter_route_text_end_point = 2131165471;
	public static final int places_alter_route_text_offered_by = 2131165473;
	public static final int places_alter_route_text_start_point = 2131165470;
	public static final int places_alter_route_text_travel_time = 2131165472;
	/**
	 * Two spellings coexist with separate keys. places_details_button_favourite_plus 456 and
	 * favourite_minus 457 differ from places_details_button_favorite 556 and remove_favorite 557,
	 * and places_details_text_add_favourites 462 and remove_favourites 463 are separate again.
	 * Switching a reference between spellings switches entries.
	 */
	public static final int places_details_button_booking_now = 2131165459;
	public static final int places_details_button_favorite = 2131165556;
	public static final int places_details_button_favourite_minus = 2131165457;
	public static final int places_details_button_favourite_plus = 2131165456;
	public static final int places_details_button_get_me_there = 2131165449;
	public static final int places_details_button_maps = 2131165458;
	public static final int places_details_button_photos = 2131165454;
	public static final int places_details_button_remove_favorite = 2131165557;
	public static final int places_details_button_reviews = 2131165455;
	public static final int places_details_text_accommodation_by_night = 2131165461;
	public static final int places_details_text_add_favourites = 2131165462;
	public static final int places_details_text_address = 2131165561;
	public static final int places_details_text_average_price_per_person = 2131165448;
	public static final int places_details_text_description = 2131165451;
	public static final int places_details_text_highlights = 2131165452;
	public static final int places_details_text_location = 2131165560;
	public static final int places_details_text_menu_remove = 2131165562;
	public static final int places_details_text_place_value_as_from = 2131165460;
	public static final int places_details_text_price = 2131165558;
	public static final int places_details_text_remove_favourites = 2131165463;
	public static final int places_details_text_reviews = 2131165563;
	public static final int places_details_text_share = 2131165564;
	public static final int places_details_text_source_title = 2131165453;
	public static final int places_details_text_time_table = 2131165450;
	public static final int places_details_text_website = 2131165559;
	public static final int places_details_title = 2131165642;
	/**
	 * places_list_button_bar_ runs order 565, map 566, category 567, district 568, type 569, then
	 * the order options popular 570, price 571, distance 572. order_number_reviews sits apart at
	 * 580.
	 */
	public static final int places_list_button_bar_category = 2131165567;
	public static final int places_list_button_bar_district = 2131165568;
	public static final int places_list_button_bar_map = 2131165566;
	public static final int places_list_button_bar_order = 2131165565;
	public static final int places_list_button_bar_order_distance = 2131165572;
	public static final int places_list_button_bar_order_number_reviews = 2131165580;
	public static final int places_list_button_bar_order_popular = 2131165570;
	public static final int places_list_button_bar_order_price = 2131165571;
	public static final int places_list_button_bar_type = 2131165569;
	public static final int places_list_message_no_regs = 2131165598;
	/**
	 * places_list_text_ runs from type 431 to save 444. stars (439) comes before star (440),
	 * plural first as in the perfil_ pairs.
	 */
	public static final int places_list_text_begins = 2131165443;
	public static final int places_list_text_category = 2131165432;
	public static final int places_list_text_duration = 2131165442;
	public static final int places_list_text_filter_category = 2131165434;
	public static final int places_list_text_filter_distance = 2131165436;
	public static final int places_list_text_filter_map = 2131165438;
	public static final int places_list_text_filter_neighborhood = 2131165435;
	public static final int places_list_text_filter_popular = 2131165441;
	public static final int places_list_text_filter_price = 2131165437;
	public static final int places_list_text_filter_type = 2131165433;
	public static final int places_list_text_save = 2131165444;
	public static final int places_list_text_star = 2131165440;
	public static final int places_list_text_stars = 2131165439;
	public static final int places_list_text_type = 2131165431;
	/**
	 * The route modes are walking 464, driving 465, bus 466, followed by
	 * places_maps_add_this_hotel at 467.
	 */
	public static final int places_maps_add_this_hotel = 2131165467;
	public static final int places_maps_text_bus = 2131165466;
	public static final int places_maps_text_driving = 2131165465;
	public static final int places_maps_text_walking = 2131165464;
	public static final int plan_text_routes_more_accessed = 2131165555;
	/**
	 * progress_dialog_wait (344) comes right after week_day_sunday 343, and
	 * progress_dialog_wait_location (353) comes right after forget_result_notOk_title 352.
	 */
	public static final int progress_dialog_wait = 2131165344;
	public static final int progress_dialog_wait_location = 2131165353;
	public static final int public_share_trip_error = 2131165635;
	public static final int splash_message_wait = 2131165597;
	public static final int sucess_message_insert_user = 2131165366;
	/**
	 * The title_activity_ keys are scattered (364, 380, 402, 468, 474, 475), each near the group
	 * its name matches. login_email_form 380 directly precedes login_email_text_name 381, and
	 * trips_home_frag 474 and trips_stage_one 475 precede trips_stage_one_title 476.
	 */
	public static final int title_activity_home_login = 2131165364;
	public static final int title_activity_home_tabs = 2131165402;
	public static final int title_activity_login_email_form = 2131165380;
	public static final int title_activity_place_map_route_steps = 2131165468;
	public static final int title_activity_trips_home_frag = 2131165474;
	public static final int title_activity_trips_stage_one = 2131165475;
	/**
	 * best_of_route_of is 575, then day 576, days 577, visualization 578, visualizations 579, with
	 * singular before plural here.
	 */
	public static final int trip_home_frag_best_of_day = 2131165576;
	public static final int trip_home_frag_best_of_days = 2131165577;
	public static final int trip_home_frag_best_of_route_of = 2131165575;
	public static final int trip_home_frag_best_of_visualization = 2131165578;
	public static final int trip_home_frag_best_of_visualizations = 2131165579;
	/**
	 * trip_list_day is 660, and the ordinal days fill 661 to 670 in day order even though the
	 * listing is alphabetical. The nth day key equals trip_list_first_day + n - 1 for n from 1 to
	 * 10; for example, n = 5 gives 665, trip_list_fifth_day. n = 11 gives 671, which is
	 * dialog_downloading_trips, and n = 0 gives trip_list_day.
	 */
	public static final int trip_list_day = 2131165660;
	public static final int trip_list_eighth_day = 2131165668;
	public static final int trip_list_fifth_day = 2131165665;
	public static final int trip_list_first_day = 2131165661;
	public static final int trip_list_fourth_day = 2131165664;
	public static final int trip_list_ninth_day = 2131165669;
	public static final int trip_list_second_day = 2131165662;
	public static final int trip_list_seventh_day = 2131165667;
	public static final int trip_list_sixth_day = 2131165666;
	public static final int trip_list_tenth_day = 2131165670;
	/**
	 * trip_list_text_ mostly runs 495 to 512, with add_attraction 573, button_replan 574 and
	 * button_book_hotel 681 outside that run. 681 is the highest value in the class.
	 */
	public static final int trip_list_text_add_attraction = 2131165573;
	public static final int trip_list_text_button_book_hotel = 2131165681;
	public static final int trip_list_text_button_map = 2131165508;
	public static final int trip_list_text_button_replan = 2131165574;
	public static final int trip_list_text_button_save = 2131165507;
	/**
	 * The time-of-day labels are morning 500, afternoon 501, night 502, then dinner_time 503
	 * before lunch_time 504, so the meal keys are not in mealtime order by value.
	 */
	public static final int trip_list_text_creating_screenplay = 2131165495;
	public static final int trip_list_text_dinner_time = 2131165503;
	public static final int trip_list_text_distance_car = 2131165511;
	public static final int trip_list_text_distance_foot = 2131165512;
	public static final int trip_list_text_error_save_message = 2131165510;
	public static final int trip_list_text_free_time = 2131165506;
	public static final int trip_list_text_in_the_afternoon = 2131165501;
	public static final int trip_list_text_in_the_morning = 2131165500;
	public static final int trip_list_text_in_the_night = 2131165502;
	public static final int trip_list_text_lunch_time = 2131165504;
	public static final int trip_list_text_minute = 2131165499;
	public static final int trip_list_text_phone = 2131165498;
	public static final int trip_list_text_restaurant_click_message = 2131165505;
	/**
	 * sucess_save_message (509) and error_save_message (510) follow button_save 507 and button_map
	 * 508, and the distance_car (511) and distance_foot (512) labels close the run.
	 */
	public static final int trip_list_text_sucess_save_message = 2131165509;
	public static final int trip_list_text_top_bar_text_day = 2131165496;
	public static final int trip_list_text_top_bar_text_of = 2131165497;
	public static final int trip_list_third_day = 2131165663;
	/**
	 * trips_stage_one_ runs title 476, departure_date 477, how_many_days 478, hotel 479,
	 * some_places_i_want_to_go 480, button_next 481, not_yet_selected 482, just before
	 * trips_stage_two_title at 483.
	 */
	public static final int trips_stage_one_button_next = 2131165481;
	public static final int trips_stage_one_text_departure_date = 2131165477;
	public static final int trips_stage_one_text_hotel = 2131165479;
	public static final int trips_stage_one_text_how_many_days = 2131165478;
	public static final int trips_stage_one_text_not_yet_selected = 2131165482;
	public static final int trips_stage_one_text_some_places_i_want_to_go = 2131165480;
	public static final int trips_stage_one_title = 2131165476;
	public static final int trips_stage_two_button_create_route = 2131165490;
	/**
	 * The intensity labels rise with the level they name: minimum 492, normal 493, maximum 494.
	 * minimum + i for i = 0, 1, 2 gives minimum, normal and maximum, while i = 3 gives 495,
	 * trip_list_text_creating_screenplay.
	 */
	public static final int trips_stage_two_intensity_text_maximum = 2131165494;
	public static final int trips_stage_two_intensity_text_minimum = 2131165492;
	public static final int trips_stage_two_intensity_text_normal = 2131165493;
	public static final int trips_stage_two_text_trip_intensity = 2131165491;
	public static final int trips_stage_two_text_type_travel_adventure = 2131165486;
	public static final int trips_stage_two_text_type_travel_best_of = 2131165487;
	public static final int trips_stage_two_text_type_travel_cultural = 2131165489;
	public static final int trips_stage_two_text_type_travel_family = 2131165485;
	public static final int trips_stage_two_text_type_travel_just_relax = 2131165488;
	public static final int trips_stage_two_text_type_travel_romantic = 2131165484;
	public static final int trips_stage_two_title = 2131165483;
	/**
	 * The tutorial keys run tuto_title 542, drag_blue 543, drag_gray 544, continue 545,
	 * immediately followed by explore_button_text_where_to_eat at 546.
	 */
	public static final int tuto_button_continue = 2131165545;
	public static final int tuto_message_drag_blue = 2131165543;
	public static final int tuto_message_drag_gray = 2131165544;
	public static final int tuto_title = 2131165542;
	/**
	 * The week days run monday 337 through sunday 343 in calendar order starting Monday. A
	 * Sunday-first numbering such as java.util.Calendar's (SUNDAY = 1 to SATURDAY = 7) maps Monday
	 * to Saturday by week_day_monday + d - 2; Friday, d = 6, gives 341, week_day_friday. Sunday, d
	 * = 1, would give 336, generic_day_and, instead of 343, so Sunday needs its own case.
	 */
	public static final int week_day_friday = 2131165341;
	public static final int week_day_monday = 2131165337;
	public static final int week_day_saturday = 2131165342;
	public static final int week_day_sunday = 2131165343;
	public static final int week_day_thursday = 2131165340;
	public static final int week_day_tuesday = 2131165338;
	public static final int week_day_wednesday = 2131165339;
	/**
	 * widget_edit_trip_name_ runs 539 to 541, with text_to_share_save_route apart at 636.
	 */
	public static final int widget_edit_trip_name_text_enter_a_name = 2131165539;
	public static final int widget_edit_trip_name_text_enter_a_name_for_your_screenplay = 2131165540;
	public static final int widget_edit_trip_name_text_name_field_required = 2131165541;
	public static final int widget_edit_trip_name_text_to_share_save_route = 2131165636;
	/**
	 * The widget_list_item_load_ keys run destiny 519, created 520, modified 521, remove 522,
	 * load_trip 523, days 524, item_selected 525, items_selected 526, item_delete 527, item_edit
	 * 528. item_selected and items_selected come singular then plural.
	 */
	public static final int widget_list_item_load_text_days = 2131165524;
	public static final int widget_list_item_load_text_item_delete = 2131165527;
	public static final int widget_list_item_load_text_item_edit = 2131165528;
	public static final int widget_list_item_load_text_item_selected = 2131165525;
	public static final int widget_list_item_load_text_items_selected = 2131165526;
	public static final int widget_list_item_load_trip_button_load_trip = 2131165523;
	public static final int widget_list_item_load_trip_button_remove = 2131165522;
	public static final int widget_list_item_load_trip_text_created = 2131165520;
	public static final int widget_list_item_load_trip_text_destiny = 2131165519;
	public static final int widget_list_item_load_trip_text_modified = 2131165521;
}
