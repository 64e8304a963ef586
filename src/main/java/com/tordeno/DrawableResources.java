/*
 * Defines a final class that holds only static int constants. Each constant gives a drawable a
 * field name and a 32-bit value that starts with 0x7f02. There are no methods and no instance
 * state, and nothing changes at run time: code elsewhere reads a field such as
 * DrawableResources.rio and passes the number on. Every initializer is a constant expression, so
 * the compiler copies each value into the classes that read it, and a changed value reaches those
 * callers only after they are rebuilt. Listing order and value order mostly rise together, but
 * several stretches break that pattern.
 */
package com.tordeno;

/**
 * Holds the project's drawable resource ids.
 */
public final class DrawableResources {

    /**
     * This is the lowest value in the class, 0x7f020000. From here the low 16 bits mostly climb by
     * one per field, up to 0x0273 at the highest. A new field needs a value that no other field
     * holds. Two equal constants used as case labels in one switch will not compile, and an ==
     * test could not tell them apart.
     */
    public static final int ab_logo_tordeno2 = 0x7f020000;

    /**
     * The three bottom_solid fields take consecutive values, 0x7f020001 to 0x7f020003, in dark,
     * inverse, light order. Sorted name order and value order agree here.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 0x7f020001;

    public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020002;

    public static final int abs__ab_bottom_solid_light_holo = 0x7f020003;

    public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020004;

    public static final int abs__ab_bottom_transparent_light_holo = 0x7f020005;

    public static final int abs__ab_share_pack_holo_dark = 0x7f020006;

    public static final int abs__ab_share_pack_holo_light = 0x7f020007;

    public static final int abs__ab_solid_dark_holo = 0x7f020008;

    public static final int abs__ab_solid_light_holo = 0x7f020009;

    public static final int abs__ab_solid_shadow_holo = 0x7f02000a;

    public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000b;

    public static final int abs__ab_stacked_solid_light_holo = 0x7f02000c;

    public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000d;

    public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000e;

    public static final int abs__ab_transparent_dark_holo = 0x7f02000f;

    public static final int abs__ab_transparent_light_holo = 0x7f020010;

    /**
     * These two fields form a dark and light pair, and the light one is the dark one plus one:
     * 0x7f020011 and 0x7f020012. Most pairs in this block follow the same pattern. The class only
     * lists literal values, though, so a light id should be read from its own field, not computed
     * from the dark one.
     */
    public static final int abs__activated_background_holo_dark = 0x7f020011;

    public static final int abs__activated_background_holo_light = 0x7f020012;

    /**
     * The cab_done button fields fill 0x7f020013 to 0x7f02001a. That is eight values: four states,
     * each with a dark and a light version.
     */
    public static final int abs__btn_cab_done_default_holo_dark = 0x7f020013;

    public static final int abs__btn_cab_done_default_holo_light = 0x7f020014;

    public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020015;

    public static final int abs__btn_cab_done_focused_holo_light = 0x7f020016;

    public static final int abs__btn_cab_done_holo_dark = 0x7f020017;

    public static final int abs__btn_cab_done_holo_light = 0x7f020018;

    public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020019;

    public static final int abs__btn_cab_done_pressed_holo_light = 0x7f02001a;

    public static final int abs__cab_background_bottom_holo_dark = 0x7f02001b;

    public static final int abs__cab_background_bottom_holo_light = 0x7f02001c;

    public static final int abs__cab_background_top_holo_dark = 0x7f02001d;

    public static final int abs__cab_background_top_holo_light = 0x7f02001e;

    public static final int abs__dialog_full_holo_dark = 0x7f02001f;

    public static final int abs__dialog_full_holo_light = 0x7f020020;

    public static final int abs__ic_ab_back_holo_dark = 0x7f020021;

    public static final int abs__ic_ab_back_holo_light = 0x7f020022;

    public static final int abs__ic_cab_done_holo_dark = 0x7f020023;

    public static final int abs__ic_cab_done_holo_light = 0x7f020024;

    /**
     * The four plain clear icons run 0x7f020025 to 0x7f020028. The two search_api variants that
     * follow continue at 0x7f020029 and 0x7f02002a.
     */
    public static final int abs__ic_clear = 0x7f020025;

    public static final int abs__ic_clear_disabled = 0x7f020026;

    public static final int abs__ic_clear_holo_light = 0x7f020027;

    public static final int abs__ic_clear_normal = 0x7f020028;

    public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f020029;

    public static final int abs__ic_clear_search_api_holo_light = 0x7f02002a;

    public static final int abs__ic_go = 0x7f02002b;

    public static final int abs__ic_go_search_api_holo_light = 0x7f02002c;

    /**
     * The more-overflow icons take four consecutive values, 0x7f02002d to 0x7f020030. The two
     * normal_ ones come after the two plain ones.
     */
    public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f02002d;

    public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f02002e;

    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f02002f;

    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f020030;

    public static final int abs__ic_menu_share_holo_dark = 0x7f020031;

    public static final int abs__ic_menu_share_holo_light = 0x7f020032;

    public static final int abs__ic_search = 0x7f020033;

    public static final int abs__ic_search_api_holo_light = 0x7f020034;

    public static final int abs__ic_voice_search = 0x7f020035;

    public static final int abs__ic_voice_search_api_holo_light = 0x7f020036;

    public static final int abs__item_background_holo_dark = 0x7f020037;

    public static final int abs__item_background_holo_light = 0x7f020038;

    public static final int abs__list_activated_holo = 0x7f020039;

    public static final int abs__list_divider_holo_dark = 0x7f02003a;

    public static final int abs__list_divider_holo_light = 0x7f02003b;

    public static final int abs__list_focused_holo = 0x7f02003c;

    public static final int abs__list_longpressed_holo = 0x7f02003d;

    public static final int abs__list_pressed_holo_dark = 0x7f02003e;

    public static final int abs__list_pressed_holo_light = 0x7f02003f;

    /**
     * The background_transition pair sits at 0x7f020040 and 0x7f020041, ahead of the disabled pair
     * at 0x7f020042 and 0x7f020043. Within this list_ group, value order follows sorted name
     * order.
     */
    public static final int abs__list_selector_background_transition_holo_dark = 0x7f020040;

    public static final int abs__list_selector_background_transition_holo_light = 0x7f020041;

    public static final int abs__list_selector_disabled_holo_dark = 0x7f020042;

    public static final int abs__list_selector_disabled_holo_light = 0x7f020043;

    public static final int abs__list_selector_holo_dark = 0x7f020044;

    public static final int abs__list_selector_holo_light = 0x7f020045;

    public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020046;

    public static final int abs__menu_dropdown_panel_holo_light = 0x7f020047;

    public static final int abs__progress_bg_holo_dark = 0x7f020048;

    public static final int abs__progress_bg_holo_light = 0x7f020049;

    public static final int abs__progress_horizontal_holo_dark = 0x7f02004a;

    public static final int abs__progress_horizontal_holo_light = 0x7f02004b;

    public static final int abs__progress_medium_holo = 0x7f02004c;

    public static final int abs__progress_primary_holo_dark = 0x7f02004d;

    public static final int abs__progress_primary_holo_light = 0x7f02004e;

    public static final int abs__progress_secondary_holo_dark = 0x7f02004f;

    public static final int abs__progress_secondary_holo_light = 0x7f020050;

    public static final int abs__search_dropdown_dark = 0x7f020051;

    public static final int abs__search_dropdown_light = 0x7f020052;

    /**
     * The inner and outer spinner_48 images are adjacent, at 0x7f020053 and 0x7f020054. They come
     * just before the action-bar spinner states at 0x7f020055 to 0x7f02005e.
     */
    public static final int abs__spinner_48_inner_holo = 0x7f020053;

    public static final int abs__spinner_48_outer_holo = 0x7f020054;

    public static final int abs__spinner_ab_default_holo_dark = 0x7f020055;

    public static final int abs__spinner_ab_default_holo_light = 0x7f020056;

    public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020057;

    public static final int abs__spinner_ab_disabled_holo_light = 0x7f020058;

    public static final int abs__spinner_ab_focused_holo_dark = 0x7f020059;

    public static final int abs__spinner_ab_focused_holo_light = 0x7f02005a;

    public static final int abs__spinner_ab_holo_dark = 0x7f02005b;

    public static final int abs__spinner_ab_holo_light = 0x7f02005c;

    public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02005d;

    public static final int abs__spinner_ab_pressed_holo_light = 0x7f02005e;

    /**
     * These five tab fields, 0x7f02005f to 0x7f020063, have no dark or light split, unlike most of
     * their neighbours.
     */
    public static final int abs__tab_indicator_ab_holo = 0x7f02005f;

    public static final int abs__tab_selected_focused_holo = 0x7f020060;

    public static final int abs__tab_selected_holo = 0x7f020061;

    public static final int abs__tab_selected_pressed_holo = 0x7f020062;

    public static final int abs__tab_unselected_pressed_holo = 0x7f020063;

    /**
     * The textfield search block fills twelve consecutive values, 0x7f020064 to 0x7f02006f. It is
     * the last run of the abs__ prefix.
     */
    public static final int abs__textfield_search_default_holo_dark = 0x7f020064;

    public static final int abs__textfield_search_default_holo_light = 0x7f020065;

    public static final int abs__textfield_search_right_default_holo_dark = 0x7f020066;

    public static final int abs__textfield_search_right_default_holo_light = 0x7f020067;

    public static final int abs__textfield_search_right_selected_holo_dark = 0x7f020068;

    public static final int abs__textfield_search_right_selected_holo_light = 0x7f020069;

    public static final int abs__textfield_search_selected_holo_dark = 0x7f02006a;

    public static final int abs__textfield_search_selected_holo_light = 0x7f02006b;

    public static final int abs__textfield_searchview_holo_dark = 0x7f02006c;

    public static final int abs__textfield_searchview_holo_light = 0x7f02006d;

    public static final int abs__textfield_searchview_right_holo_dark = 0x7f02006e;

    public static final int abs__textfield_searchview_right_holo_light = 0x7f02006f;

    /**
     * The value continues straight after the abs__ block: 0x7f02006f is followed by 0x7f020070
     * with no value skipped.
     */
    public static final int action_bar_logo = 0x7f020070;

    public static final int actionbar_tabs_bg_normal = 0x7f020071;

    public static final int actionbar_tabs_bg_selected = 0x7f020072;

    public static final int app_background = 0x7f020073;

    public static final int back_arrow = 0x7f020074;

    /**
     * Values are not contiguous. back_arrow holds 0x7f020074 and this field holds 0x7f020078, and
     * no field in the class holds 0x7f020075 to 0x7f020077. Code that walks a numeric range of ids
     * cannot assume every number in it names a field here.
     */
    public static final int barcelona = 0x7f020078;

    public static final int belohorizonte = 0x7f020079;

    public static final int bg_button_alert = 0x7f02007a;

    public static final int bg_button_alert_press = 0x7f02007b;

    public static final int bg_message_dialog = 0x7f02007c;

    public static final int bg_photo_perfil = 0x7f02007d;

    public static final int bg_total_perfil = 0x7f02007e;

    public static final int bg_total_perfil_selected = 0x7f02007f;

    public static final int bg_trip_stage = 0x7f020080;

    public static final int blue_box_big = 0x7f020081;

    public static final int bonuspack_bubble = 0x7f020082;

    public static final int border_photos = 0x7f020083;

    public static final int box_translucent_selector = 0x7f020084;

    public static final int box_white_borders_full = 0x7f020085;

    public static final int box_white_borders_full_pressed = 0x7f020086;

    public static final int box_white_borders_full_ticks = 0x7f020087;

    public static final int box_white_small = 0x7f020088;

    public static final int box_white_translucent = 0x7f020089;

    public static final int box_white_translucent_dark = 0x7f02008a;

    public static final int box_widget_plan_route_selector = 0x7f02008b;

    /**
     * The unprefixed city fields, such as this one at 0x7f02008c, are separate constants from the
     * city_ fields further down. city_brasilia holds 0x7f02011b, so the two names give different
     * numbers.
     */
    public static final int brasilia = 0x7f02008c;

    /**
     * This field is listed before bt_add_pink but numbered after bt_blue_light_full. Its value
     * 0x7f020090 falls between 0x7f02008f and bt_blue_light_middle_full at 0x7f020091. Walking the
     * fields in source order therefore gives 0x8c, 0x90, then a drop back to 0x8d.
     */
    public static final int bt_blue_light_full_selector = 0x7f020090;

    /**
     * Numbering resumes at 0x7f02008d, one above brasilia at 0x7f02008c, as if the selector above
     * were not there.
     */
    public static final int bt_add_pink = 0x7f02008d;

    public static final int bt_blue_itinerary = 0x7f02008e;

    public static final int bt_blue_light_full = 0x7f02008f;

    public static final int bt_blue_light_middle_full = 0x7f020091;

    public static final int bt_blue_part_center = 0x7f020092;

    public static final int bt_blue_part_left = 0x7f020093;

    public static final int bt_blue_part_right = 0x7f020094;

    public static final int bt_blue_unselected_part_center = 0x7f020095;

    public static final int bt_blue_unselected_part_left = 0x7f020096;

    public static final int bt_blue_unselected_part_right = 0x7f020097;

    public static final int bt_booking_now_full = 0x7f020098;

    /**
     * The cities_blue trio runs plain, pressed, selector at 0x7f020099, 0x7f02009a and 0x7f02009b.
     * The transparent trio repeats that order at 0x7f02009c to 0x7f02009e.
     */
    public static final int bt_cities_blue = 0x7f020099;

    public static final int bt_cities_blue_pressed = 0x7f02009a;

    public static final int bt_cities_blue_selector = 0x7f02009b;

    public static final int bt_cities_transparent = 0x7f02009c;

    public static final int bt_cities_transparent_pressed = 0x7f02009d;

    public static final int bt_cities_transparent_selector = 0x7f02009e;

    public static final int bt_facebook = 0x7f02009f;

    public static final int bt_gray_cancel_selector = 0x7f0200a0;

    public static final int bt_gray_full = 0x7f0200a1;

    public static final int bt_gray_itinerary = 0x7f0200a2;

    /**
     * No field here holds 0x7f0200a3 or 0x7f0200a4. bt_gray_itinerary stops at 0x7f0200a2 and this
     * selector takes 0x7f0200a5.
     */
    public static final int bt_green_ok_selector = 0x7f0200a5;

    public static final int bt_numberpicker_selector = 0x7f0200a6;

    public static final int bt_red_full = 0x7f0200a7;

    public static final int bt_red_full_selector = 0x7f0200a8;

    /**
     * This value jumps from 0x7f0200a8 to 0x7f0200ab, so 0x7f0200a9 and 0x7f0200aa are held by no
     * field in this class.
     */
    public static final int btn_moreinfo = 0x7f0200ab;

    public static final int buenosaires = 0x7f0200ac;

    public static final int button_ballads = 0x7f0200ad;

    public static final int button_bar_filter = 0x7f0200ae;

    public static final int button_bar_filter_selected = 0x7f0200af;

    /**
     * After button_bar_filter_selected at 0x7f0200af the next value is 0x7f0200b2. The three
     * button_blue fields then take 0x7f0200b2 to 0x7f0200b4 in listing order.
     */
    public static final int button_blue_left = 0x7f0200b2;

    public static final int button_blue_tordeno = 0x7f0200b3;

    public static final int button_blue_right = 0x7f0200b4;

    public static final int button_church = 0x7f0200b5;

    public static final int button_city_tours = 0x7f0200b6;

    /**
     * Seven button_cup fields take consecutive values, 0x7f0200b7 to 0x7f0200bd, in the same order
     * as their names.
     */
    public static final int button_cup_downloads = 0x7f0200b7;

    public static final int button_cup_getting_there = 0x7f0200b8;

    public static final int button_cup_location = 0x7f0200b9;

    public static final int button_cup_police = 0x7f0200ba;

    public static final int button_cup_question = 0x7f0200bb;

    public static final int button_cup_stadium = 0x7f0200bc;

    public static final int button_cup_table = 0x7f0200bd;

    public static final int button_cyan_arrow = 0x7f0200be;

    public static final int button_dark_gray_full = 0x7f0200bf;

    public static final int button_details_dark = 0x7f0200c0;

    /**
     * This field holds 0x7f0200c3, while button_details_dark just above holds 0x7f0200c0. Two
     * values in between are held by no field.
     */
    public static final int button_details_how_to_get = 0x7f0200c3;

    public static final int button_details_light = 0x7f0200c4;

    public static final int button_details_phone = 0x7f0200c5;

    /**
     * This field holds 0x7f0200c8, three above button_details_phone at 0x7f0200c5. The
     * button_facebook trio follows at 0x7f0200c9 to 0x7f0200cb in plain, pressed, selector order.
     */
    public static final int button_dialog_green_selector = 0x7f0200c8;

    public static final int button_facebook = 0x7f0200c9;

    public static final int button_facebook_pressed = 0x7f0200ca;

    public static final int button_facebook_selector = 0x7f0200cb;

    /**
     * This field holds 0x7f0200ce, and the next field holds 0x7f0200d0, so 0x7f0200cf is skipped.
     */
    public static final int button_filter_bar_selector = 0x7f0200ce;

    public static final int button_filter_green_no_shadow = 0x7f0200d0;

    public static final int button_filter_green_no_shadow_pressed = 0x7f0200d1;

    public static final int button_gray = 0x7f0200d2;

    public static final int button_gray_bold_perfil = 0x7f0200d3;

    public static final int button_gray_cancel = 0x7f0200d4;

    public static final int button_gray_cancel_pressed = 0x7f0200d5;

    public static final int button_gray_perfil = 0x7f0200d6;

    public static final int button_gray_pressed = 0x7f0200d7;

    public static final int button_gray_selector = 0x7f0200d8;

    /**
     * The button_green_ok pair sits at 0x7f0200df and 0x7f0200e0 after a jump from
     * button_gray_selector at 0x7f0200d8. As in the other pairs, the pressed image is the plain
     * one plus one.
     */
    public static final int button_green_ok = 0x7f0200df;

    public static final int button_green_ok_pressed = 0x7f0200e0;

    public static final int button_hotels = 0x7f0200e3;

    public static final int button_how_to_get = 0x7f0200e4;

    public static final int button_interrogation = 0x7f0200e5;

    public static final int button_left_arrow = 0x7f0200e6;

    public static final int button_left_arrow_clicked = 0x7f0200e7;

    public static final int button_left_arrow_top_selector = 0x7f0200e8;

    public static final int button_list_minus = 0x7f0200e9;

    public static final int button_list_plus = 0x7f0200ea;

    /**
     * button_list_plus holds 0x7f0200ea and this clicked variant holds 0x7f0200ec, so the two
     * differ by two, not one. The selector follows at 0x7f0200ed.
     */
    public static final int button_list_plus_clicked = 0x7f0200ec;

    public static final int button_list_plus_selector = 0x7f0200ed;

    /**
     * This value jumps to 0x7f0200f0 from 0x7f0200ed.
     */
    public static final int button_places_around_me = 0x7f0200f0;

    public static final int button_places_to_visit = 0x7f0200f1;

    public static final int button_profile_top_white = 0x7f0200f2;

    public static final int button_profile_top_white_pressed = 0x7f0200f3;

    public static final int button_red = 0x7f0200f4;

    public static final int button_red_arrow = 0x7f0200f5;

    /**
     * This field holds 0x7f0200f7, while button_red_arrow just above holds 0x7f0200f5.
     */
    public static final int button_restaurants = 0x7f0200f7;

    public static final int button_right_arrow = 0x7f0200f8;

    public static final int button_right_arrow_clicked = 0x7f0200f9;

    public static final int button_right_arrow_top_selector = 0x7f0200fa;

    public static final int button_services = 0x7f0200fb;

    /**
     * This field holds 0x7f0200fe, three above button_services at 0x7f0200fb. The white selector
     * below takes 0x7f020100, which skips 0x7f0200ff.
     */
    public static final int button_text_color_gray_to_white_selector = 0x7f0200fe;

    public static final int button_text_color_white_selector = 0x7f020100;

    public static final int button_text_link_details_selector = 0x7f020101;

    /**
     * Six toggle selectors take consecutive values, 0x7f020102 to 0x7f020107. Their middle words
     * match the six ico_trip pairs listed later, which keep the same name order.
     */
    public static final int button_toggle_adventure_selector = 0x7f020102;

    public static final int button_toggle_cultural_selector = 0x7f020103;

    public static final int button_toggle_family_selector = 0x7f020104;

    public static final int button_toggle_just_relax_selector = 0x7f020105;

    public static final int button_toggle_popular_selector = 0x7f020106;

    public static final int button_toggle_romantic_selector = 0x7f020107;

    public static final int button_total_perfil_selector = 0x7f020108;

    /**
     * The three button_trip colour fields are adjacent, at 0x7f020109 to 0x7f02010b. The buttons_
     * selectors follow at 0x7f020110 and 0x7f020111.
     */
    public static final int button_trip_blue = 0x7f020109;

    public static final int button_trip_brown = 0x7f02010a;

    public static final int button_trip_purple = 0x7f02010b;

    public static final int buttons_explore_text_color_selector = 0x7f020110;

    public static final int buttons_white_blue_color_selector = 0x7f020111;

    /**
     * The check fields are not adjacent. check holds 0x7f020112, the custom checkbox selector
     * holds 0x7f020114, and checked holds 0x7f020117.
     */
    public static final int check = 0x7f020112;

    public static final int checkbox_custom_selector = 0x7f020114;

    public static final int checked = 0x7f020117;

    public static final int cities_item_selector_gray_dark = 0x7f020118;

    public static final int cities_item_selector_white_dark = 0x7f020119;

    /**
     * Twelve city_ fields fill 0x7f02011a to 0x7f020125 with no value skipped, one per name from
     * belo_horizonte to sao_paulo in listing order.
     */
    public static final int city_belo_horizonte = 0x7f02011a;

    public static final int city_brasilia = 0x7f02011b;

    public static final int city_cuiaba = 0x7f02011c;

    public static final int city_curitiba = 0x7f02011d;

    public static final int city_fortaleza = 0x7f02011e;

    public static final int city_manaus = 0x7f02011f;

    public static final int city_natal = 0x7f020120;

    public static final int city_porto_alegre = 0x7f020121;

    public static final int city_recife = 0x7f020122;

    public static final int city_rio = 0x7f020123;

    public static final int city_salvador = 0x7f020124;

    public static final int city_sao_paulo = 0x7f020125;

    /**
     * Nine color_ fields start here, listed by name but numbered out of order, in the range
     * 0x7f02026b to 0x7f020273. They are far above their neighbours here: city_sao_paulo holds
     * 0x7f020125 and the next field after them holds 0x7f020126.
     */
    public static final int color_blue_nativvo = 0x7f02026d;

    /**
     * Within the city_item trio the values run backwards against the listing: clicked is
     * 0x7f020270, gray is 0x7f02026f, and white is 0x7f02026e.
     */
    public static final int color_city_item_clicked = 0x7f020270;

    public static final int color_city_item_gray = 0x7f02026f;

    public static final int color_city_item_white = 0x7f02026e;

    /**
     * At 0x7f02026b this is the lowest of the color_ fields. The white one two lines down holds
     * 0x7f02026c.
     */
    public static final int color_draw_gray = 0x7f02026b;

    public static final int color_draw_gray_light = 0x7f020272;

    /**
     * At 0x7f020273 this is the highest value in the class, even though many fields are listed
     * after it.
     */
    public static final int color_draw_green_fellowtrip = 0x7f020273;

    public static final int color_draw_white = 0x7f02026c;

    public static final int color_transparent = 0x7f020271;

    /**
     * The main sequence resumes at 0x7f020126, one above city_sao_paulo at 0x7f020125. The nine
     * color fields listed between them therefore sit outside this run.
     */
    public static final int com_facebook_button_blue = 0x7f020126;

    public static final int com_facebook_button_blue_focused = 0x7f020127;

    public static final int com_facebook_button_blue_normal = 0x7f020128;

    public static final int com_facebook_button_blue_pressed = 0x7f020129;

    public static final int com_facebook_button_check = 0x7f02012a;

    public static final int com_facebook_button_check_off = 0x7f02012b;

    public static final int com_facebook_button_check_on = 0x7f02012c;

    public static final int com_facebook_button_grey_focused = 0x7f02012d;

    public static final int com_facebook_button_grey_normal = 0x7f02012e;

    public static final int com_facebook_button_grey_pressed = 0x7f02012f;

    public static final int com_facebook_close = 0x7f020130;

    public static final int com_facebook_inverse_icon = 0x7f020131;

    public static final int com_facebook_list_divider = 0x7f020132;

    public static final int com_facebook_list_section_header_background = 0x7f020133;

    public static final int com_facebook_loginbutton_silver = 0x7f020134;

    public static final int com_facebook_logo = 0x7f020135;

    /**
     * Like the color fields, this one lies in the high block. It holds 0x7f02026a, one below
     * color_draw_gray, while the fields listed on either side hold 0x7f020135 and 0x7f020136.
     */
    public static final int com_facebook_picker_default_separator_color = 0x7f02026a;

    public static final int com_facebook_picker_item_background = 0x7f020136;

    public static final int com_facebook_picker_list_focused = 0x7f020137;

    public static final int com_facebook_picker_list_longpressed = 0x7f020138;

    public static final int com_facebook_picker_list_pressed = 0x7f020139;

    public static final int com_facebook_picker_list_selector = 0x7f02013a;

    public static final int com_facebook_picker_list_selector_background_transition = 0x7f02013b;

    public static final int com_facebook_picker_list_selector_disabled = 0x7f02013c;

    public static final int com_facebook_picker_magnifier = 0x7f02013d;

    public static final int com_facebook_picker_top_button = 0x7f02013e;

    public static final int com_facebook_place_default_icon = 0x7f02013f;

    public static final int com_facebook_profile_default_icon = 0x7f020140;

    public static final int com_facebook_profile_picture_blank_portrait = 0x7f020141;

    public static final int com_facebook_profile_picture_blank_square = 0x7f020142;

    public static final int com_facebook_top_background = 0x7f020143;

    public static final int com_facebook_top_button = 0x7f020144;

    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020145;

    /**
     * The common_signin block fills 0x7f020146 to 0x7f02015d with no value skipped. The twelve
     * icon fields come first, at 0x146 to 0x151, and the twelve text fields follow, at 0x152 to
     * 0x15d.
     */
    public static final int common_signin_btn_icon_dark = 0x7f020146;

    public static final int common_signin_btn_icon_disabled_dark = 0x7f020147;

    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020148;

    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020149;

    public static final int common_signin_btn_icon_disabled_light = 0x7f02014a;

    public static final int common_signin_btn_icon_focus_dark = 0x7f02014b;

    public static final int common_signin_btn_icon_focus_light = 0x7f02014c;

    public static final int common_signin_btn_icon_light = 0x7f02014d;

    public static final int common_signin_btn_icon_normal_dark = 0x7f02014e;

    public static final int common_signin_btn_icon_normal_light = 0x7f02014f;

    public static final int common_signin_btn_icon_pressed_dark = 0x7f020150;

    public static final int common_signin_btn_icon_pressed_light = 0x7f020151;

    public static final int common_signin_btn_text_dark = 0x7f020152;

    public static final int common_signin_btn_text_disabled_dark = 0x7f020153;

    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020154;

    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020155;

    public static final int common_signin_btn_text_disabled_light = 0x7f020156;

    public static final int common_signin_btn_text_focus_dark = 0x7f020157;

    public static final int common_signin_btn_text_focus_light = 0x7f020158;

    public static final int common_signin_btn_text_light = 0x7f020159;

    public static final int common_signin_btn_text_normal_dark = 0x7f02015a;

    public static final int common_signin_btn_text_normal_light = 0x7f02015b;

    public static final int common_signin_btn_text_pressed_dark = 0x7f02015c;

    public static final int common_signin_btn_text_pressed_light = 0x7f02015d;

    public static final int cuiaba = 0x7f02015e;

    public static final int curitiba = 0x7f02015f;

    /**
     * The horizontal progress drawable at 0x7f020160 comes right before nine custom_tab_indicator
     * fields at 0x7f020161 to 0x7f020169.
     */
    public static final int custom_progress_horizontal = 0x7f020160;

    public static final int custom_tab_indicator = 0x7f020161;

    public static final int custom_tab_indicator_divider = 0x7f020162;

    public static final int custom_tab_indicator_focused = 0x7f020163;

    public static final int custom_tab_indicator_selected = 0x7f020164;

    public static final int custom_tab_indicator_selected_focused = 0x7f020165;

    public static final int custom_tab_indicator_selected_pressed = 0x7f020166;

    public static final int custom_tab_indicator_unselected = 0x7f020167;

    public static final int custom_tab_indicator_unselected_focused = 0x7f020168;

    public static final int custom_tab_indicator_unselected_pressed = 0x7f020169;

    public static final int day_picker_week_view_dayline_holo = 0x7f02016a;

    /**
     * The value jumps from day_picker at 0x7f02016a to 0x7f02016e, so no field here holds
     * 0x7f02016b to 0x7f02016d.
     */
    public static final int florianopolis = 0x7f02016e;

    public static final int fortaleza = 0x7f02016f;

    public static final int foz = 0x7f020170;

    public static final int gray_divisor = 0x7f020171;

    public static final int home_login_bg = 0x7f020172;

    public static final int ic_launcher = 0x7f020173;

    public static final int ic_on_foot = 0x7f020174;

    /**
     * The four plusone fields run medium, small, standard, tall at 0x7f020175 to 0x7f020178.
     */
    public static final int ic_plusone_medium_off_client = 0x7f020175;

    public static final int ic_plusone_small_off_client = 0x7f020176;

    public static final int ic_plusone_standard_off_client = 0x7f020177;

    public static final int ic_plusone_tall_off_client = 0x7f020178;

    public static final int ico_airplane = 0x7f020179;

    /**
     * ico_airplane holds 0x7f020179 and this field holds 0x7f02017b, so 0x7f02017a is held by no
     * field.
     */
    public static final int ico_bus = 0x7f02017b;

    public static final int ico_car = 0x7f02017c;

    public static final int ico_clock = 0x7f02017d;

    public static final int ico_delete = 0x7f02017e;

    public static final int ico_download_blue = 0x7f02017f;

    public static final int ico_download_white = 0x7f020180;

    public static final int ico_drag = 0x7f020181;

    public static final int ico_drag_two = 0x7f020182;

    /**
     * Eight ico_exp_bt fields take consecutive values, 0x7f020183 to 0x7f02018a.
     */
    public static final int ico_exp_bt_accommodation = 0x7f020183;

    public static final int ico_exp_bt_activity = 0x7f020184;

    public static final int ico_exp_bt_ballads = 0x7f020185;

    public static final int ico_exp_bt_favorite = 0x7f020186;

    public static final int ico_exp_bt_metro = 0x7f020187;

    public static final int ico_exp_bt_place = 0x7f020188;

    public static final int ico_exp_bt_restaurant = 0x7f020189;

    public static final int ico_exp_bt_tours = 0x7f02018a;

    /**
     * After 0x7f02018a the next value is 0x7f020190, and ico_expert below jumps again to
     * 0x7f020194.
     */
    public static final int ico_exp_right_arrow_gray = 0x7f020190;

    public static final int ico_expert = 0x7f020194;

    public static final int ico_favorite_heart = 0x7f020195;

    public static final int ico_free_time_blue = 0x7f020196;

    public static final int ico_heart = 0x7f020197;

    public static final int ico_hospital = 0x7f020198;

    public static final int ico_load_route = 0x7f020199;

    public static final int ico_local = 0x7f02019a;

    public static final int ico_location_blue = 0x7f02019b;

    public static final int ico_location_white = 0x7f02019c;

    /**
     * Each marker here is followed by its _ball variant at one higher value: 0x7f02019d and
     * 0x7f02019e, then 0x7f02019f and 0x7f0201a0, up to tour at 0x7f0201a7 and 0x7f0201a8. That
     * makes six pairs with no value skipped.
     */
    public static final int ico_marker_acommodation = 0x7f02019d;

    public static final int ico_marker_acommodation_ball = 0x7f02019e;

    public static final int ico_marker_activity = 0x7f02019f;

    public static final int ico_marker_activity_ball = 0x7f0201a0;

    public static final int ico_marker_favourite = 0x7f0201a1;

    public static final int ico_marker_favourite_ball = 0x7f0201a2;

    public static final int ico_marker_nightlife = 0x7f0201a3;

    public static final int ico_marker_nightlife_ball = 0x7f0201a4;

    public static final int ico_marker_resturant = 0x7f0201a5;

    public static final int ico_marker_resturant_ball = 0x7f0201a6;

    public static final int ico_marker_tour = 0x7f0201a7;

    public static final int ico_marker_tour_ball = 0x7f0201a8;

    public static final int ico_measure = 0x7f0201a9;

    public static final int ico_menu_dest = 0x7f0201aa;

    /**
     * This selector comes before the pair it sits next to, 0x7f0201ab ahead of 0x7f0201ac and
     * 0x7f0201ad. The profile and roadmaps selectors instead come after their pairs, at 0x7f0201b0
     * and 0x7f0201b3.
     */
    public static final int ico_menu_guid_rio_selector = 0x7f0201ab;

    public static final int ico_menu_guide_rio = 0x7f0201ac;

    public static final int ico_menu_guide_rio_selected = 0x7f0201ad;

    public static final int ico_menu_my_profile = 0x7f0201ae;

    public static final int ico_menu_my_profile_selected = 0x7f0201af;

    public static final int ico_menu_profile_selector = 0x7f0201b0;

    public static final int ico_menu_roadmaps = 0x7f0201b1;

    public static final int ico_menu_roadmaps_selected = 0x7f0201b2;

    public static final int ico_menu_roadmaps_selector = 0x7f0201b3;

    public static final int ico_mini_clock = 0x7f0201b4;

    public static final int ico_mini_location = 0x7f0201b5;

    /**
     * This field holds 0x7f0201b7, two above ico_mini_location at 0x7f0201b5. ico_money_sign then
     * holds 0x7f0201b9.
     */
    public static final int ico_minus = 0x7f0201b7;

    public static final int ico_money = 0x7f0201b8;

    public static final int ico_money_sign = 0x7f0201b9;

    /**
     * This field holds 0x7f0201bb, two above ico_money_sign. The next field rises by one to
     * 0x7f0201bc even though its name sorts earlier.
     */
    public static final int ico_tordeno_global = 0x7f0201bb;

    public static final int ico_night_life = 0x7f0201bc;

    public static final int ico_order = 0x7f0201bd;

    public static final int ico_person = 0x7f0201be;

    public static final int ico_phone = 0x7f0201bf;

    /**
     * This field holds 0x7f0201c1, two above ico_phone at 0x7f0201bf.
     */
    public static final int ico_phone_useful = 0x7f0201c1;

    public static final int ico_photo_number = 0x7f0201c2;

    public static final int ico_place_blue = 0x7f0201c3;

    public static final int ico_plus = 0x7f0201c4;

    public static final int ico_plus_gray = 0x7f0201c5;

    public static final int ico_restaurant_blue = 0x7f0201c6;

    public static final int ico_rio = 0x7f0201c7;

    public static final int ico_route = 0x7f0201c8;

    public static final int ico_search_black = 0x7f0201c9;

    public static final int ico_search_blue = 0x7f0201ca;

    public static final int ico_services = 0x7f0201cb;

    public static final int ico_shopping = 0x7f0201cc;

    /**
     * The five star images are consecutive, 0x7f0201cd to 0x7f0201d1, running from empty through
     * full and part to white.
     */
    public static final int ico_star_empty = 0x7f0201cd;

    public static final int ico_star_full = 0x7f0201ce;

    public static final int ico_star_full_yellow = 0x7f0201cf;

    public static final int ico_star_part = 0x7f0201d0;

    public static final int ico_star_white = 0x7f0201d1;

    public static final int ico_subway = 0x7f0201d2;

    public static final int ico_transport = 0x7f0201d3;

    /**
     * Each ico_trip image is followed by its _checked form at one higher value. Adventure is
     * 0x7f0201d5 and 0x7f0201d6; romantic is 0x7f0201e7 and 0x7f0201e8. The spacing between pairs
     * varies, with steps of 5, 3, 3, 5 and 2, so only the base-to-checked step is regular.
     */
    public static final int ico_trip_adventure = 0x7f0201d5;

    public static final int ico_trip_adventure_checked = 0x7f0201d6;

    public static final int ico_trip_cultural = 0x7f0201da;

    public static final int ico_trip_cultural_checked = 0x7f0201db;

    public static final int ico_trip_family = 0x7f0201dd;

    public static final int ico_trip_family_checked = 0x7f0201de;

    public static final int ico_trip_just_relax = 0x7f0201e0;

    public static final int ico_trip_just_relax_checked = 0x7f0201e1;

    public static final int ico_trip_popular = 0x7f0201e5;

    public static final int ico_trip_popular_checked = 0x7f0201e6;

    public static final int ico_trip_romantic = 0x7f0201e7;

    public static final int ico_trip_romantic_checked = 0x7f0201e8;

    /**
     * The value jumps from the last checked trip icon at 0x7f0201e8 to 0x7f0201eb.
     */
    public static final int las_vegas = 0x7f0201eb;

    public static final int lisboa = 0x7f0201ec;

    public static final int list_order_place_item_selector = 0x7f0201ed;

    public static final int list_order_place_item_selector_no_tick = 0x7f0201ee;

    public static final int list_order_place_item_selector_ticks = 0x7f0201ef;

    public static final int list_places_item_selector = 0x7f0201f0;

    /**
     * The logo fields run from 0x7f0201f2 to 0x7f0201fd. The value 0x7f0201f1 before them and
     * 0x7f0201f6 within them are held by no field.
     */
    public static final int logo_booking = 0x7f0201f2;

    public static final int logo_citydiscovery = 0x7f0201f3;

    public static final int logo_embratur = 0x7f0201f4;

    public static final int logo_fellowtrip = 0x7f0201f5;

    public static final int logo_foursquare = 0x7f0201f7;

    public static final int logo_google = 0x7f0201f8;

    public static final int logo_kekanto = 0x7f0201f9;

    public static final int logo_tordeno = 0x7f0201fa;

    public static final int logo_riotur = 0x7f0201fb;

    public static final int logo_tripadvisor = 0x7f0201fc;

    public static final int logo_wikipedia = 0x7f0201fd;

    public static final int londres = 0x7f0201fe;

    public static final int los_angeles = 0x7f0201ff;

    public static final int low_green_number_bg = 0x7f020200;

    public static final int madrid = 0x7f020201;

    public static final int manaus = 0x7f020202;

    public static final int marker = 0x7f020203;

    public static final int menu_ab_bg = 0x7f020204;

    public static final int miami = 0x7f020205;

    /**
     * This field holds 0x7f020208, three above miami at 0x7f020205. Its pressed form is one
     * higher, at 0x7f020209.
     */
    public static final int moreinfo_arrow = 0x7f020208;

    public static final int moreinfo_arrow_pressed = 0x7f020209;

    public static final int natal = 0x7f02020a;

    public static final int newyork = 0x7f02020b;

    /**
     * The four not_available placeholders are consecutive, 0x7f02020c to 0x7f02020f.
     */
    public static final int not_available_accommodation = 0x7f02020c;

    public static final int not_available_activity = 0x7f02020d;

    public static final int not_available_attraction = 0x7f02020e;

    public static final int not_available_restaurant = 0x7f02020f;

    /**
     * The down images fill 0x7f020210 to 0x7f02021d: seven states, each as an adjacent dark then
     * light value. The selection divider takes 0x7f02021e, and 0x7f02021f is held by no field.
     */
    public static final int np_numberpicker_down_btn_holo_dark = 0x7f020210;

    public static final int np_numberpicker_down_btn_holo_light = 0x7f020211;

    public static final int np_numberpicker_down_disabled_focused_holo_dark = 0x7f020212;

    public static final int np_numberpicker_down_disabled_focused_holo_light = 0x7f020213;

    public static final int np_numberpicker_down_disabled_holo_dark = 0x7f020214;

    public static final int np_numberpicker_down_disabled_holo_light = 0x7f020215;

    public static final int np_numberpicker_down_focused_holo_dark = 0x7f020216;

    public static final int np_numberpicker_down_focused_holo_light = 0x7f020217;

    public static final int np_numberpicker_down_longpressed_holo_dark = 0x7f020218;

    public static final int np_numberpicker_down_longpressed_holo_light = 0x7f020219;

    public static final int np_numberpicker_down_normal_holo_dark = 0x7f02021a;

    public static final int np_numberpicker_down_normal_holo_light = 0x7f02021b;

    public static final int np_numberpicker_down_pressed_holo_dark = 0x7f02021c;

    public static final int np_numberpicker_down_pressed_holo_light = 0x7f02021d;

    public static final int np_numberpicker_selection_divider = 0x7f02021e;

    /**
     * Each up field is its down counterpart plus 0x10. down_btn dark is 0x7f020210 and up_btn dark
     * is 0x7f020220; down pressed light is 0x7f02021d and up pressed light is 0x7f02022d.
     */
    public static final int np_numberpicker_up_btn_holo_dark = 0x7f020220;

    public static final int np_numberpicker_up_btn_holo_light = 0x7f020221;

    public static final int np_numberpicker_up_disabled_focused_holo_dark = 0x7f020222;

    public static final int np_numberpicker_up_disabled_focused_holo_light = 0x7f020223;

    public static final int np_numberpicker_up_disabled_holo_dark = 0x7f020224;

    public static final int np_numberpicker_up_disabled_holo_light = 0x7f020225;

    public static final int np_numberpicker_up_focused_holo_dark = 0x7f020226;

    public static final int np_numberpicker_up_focused_holo_light = 0x7f020227;

    public static final int np_numberpicker_up_longpressed_holo_dark = 0x7f020228;

    public static final int np_numberpicker_up_longpressed_holo_light = 0x7f020229;

    public static final int np_numberpicker_up_normal_holo_dark = 0x7f02022a;

    public static final int np_numberpicker_up_normal_holo_light = 0x7f02022b;

    public static final int np_numberpicker_up_pressed_holo_dark = 0x7f02022c;

    public static final int np_numberpicker_up_pressed_holo_light = 0x7f02022d;

    public static final int orlando = 0x7f02022e;

    public static final int paris = 0x7f02022f;

    /**
     * photo1 to photo4 take consecutive values, 0x7f020230 to 0x7f020233.
     */
    public static final int photo1 = 0x7f020230;

    public static final int photo2 = 0x7f020231;

    public static final int photo3 = 0x7f020232;

    public static final int photo4 = 0x7f020233;

    public static final int photo_frame = 0x7f020234;

    /**
     * photo_frame holds 0x7f020234 and this field holds 0x7f020237, so two values between them are
     * held by no field.
     */
    public static final int photo_molde = 0x7f020237;

    public static final int photo_off = 0x7f020238;

    public static final int photo_off_top = 0x7f020239;

    public static final int picker_rounded_bg = 0x7f02023a;

    public static final int portoalegre = 0x7f02023b;

    /**
     * portoalegre holds 0x7f02023b and this field holds 0x7f02023d.
     */
    public static final int recife = 0x7f02023d;

    /**
     * Five right_arrow fields are consecutive, 0x7f02023e to 0x7f020242.
     */
    public static final int right_arrow_blue = 0x7f02023e;

    public static final int right_arrow_gray = 0x7f02023f;

    public static final int right_arrow_gray_dark = 0x7f020240;

    public static final int right_arrow_gray_two = 0x7f020241;

    public static final int right_arrow_white = 0x7f020242;

    /**
     * This field is distinct from city_rio at 0x7f020123 and ico_rio at 0x7f0201c7. The three
     * names give three different numbers.
     */
    public static final int rio = 0x7f020243;

    public static final int rio_janeiro_text = 0x7f020244;

    public static final int rio_top = 0x7f020245;

    public static final int roma = 0x7f020246;

    public static final int route_paceholder = 0x7f020247;

    public static final int route_widget_bg_full = 0x7f020248;

    public static final int route_widget_bg_full_selected = 0x7f020249;

    public static final int salvador = 0x7f02024a;

    public static final int san_francisco = 0x7f02024b;

    public static final int saopaulo = 0x7f02024c;

    /**
     * saopaulo holds 0x7f02024c and this field holds 0x7f02024e. splash_bg_clean below holds
     * 0x7f020250.
     */
    public static final int seek_bar_ball = 0x7f02024e;

    public static final int splash_bg_clean = 0x7f020250;

    /**
     * This value jumps from 0x7f020250 to 0x7f020255.
     */
    public static final int terms_link_color_selector = 0x7f020255;

    public static final int text_bg_bottom = 0x7f020256;

    public static final int text_bg_middle = 0x7f020257;

    public static final int text_bg_top = 0x7f020258;

    /**
     * The three text_bg fields hold 0x7f020256 to 0x7f020258, and this gradient holds 0x7f02025a.
     */
    public static final int top_details_gradient = 0x7f02025a;

    public static final int trip_item_gray_bg = 0x7f02025b;

    public static final int tuto_bg_white = 0x7f02025c;

    public static final int tuto_bg_white_two = 0x7f02025d;

    public static final int tuto_bt_blue = 0x7f02025e;

    public static final int tuto_ilustration = 0x7f02025f;

    public static final int user_demo = 0x7f020260;

    /**
     * Seven vpi__ tab fields take consecutive values, 0x7f020261 to 0x7f020267.
     */
    public static final int vpi__tab_indicator = 0x7f020261;

    public static final int vpi__tab_selected_focused_holo = 0x7f020262;

    public static final int vpi__tab_selected_holo = 0x7f020263;

    public static final int vpi__tab_selected_pressed_holo = 0x7f020264;

    public static final int vpi__tab_unselected_focused_holo = 0x7f020265;

    public static final int vpi__tab_unselected_holo = 0x7f020266;

    public static final int vpi__tab_unselected_pressed_holo = 0x7f020267;

    public static final int white_box_big = 0x7f020268;

    /**
     * This is the last field listed but not the highest value. It holds 0x7f020269, while the nine
     * color_ fields and the picker separator listed earlier hold 0x7f02026a to 0x7f020273.
     */
    public static final int widget_button_dialog_selector = 0x7f020269;

}
