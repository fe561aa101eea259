/*
 * Holds one image identifier per name as a public static final int, with no logic, lookups or
 * run-time state. Callers read a constant by name and pass the number on to whatever API takes an
 * image identifier. The 1170 values run without gaps from 0x7f0c0000 to 0x7f0c0491 in name order,
 * so each name has one value and no two names share one. Each constant is a compile-time constant,
 * so classes compiled against it hold their own copies of the numbers rather than reading them
 * from here at run time.
 */
package com.belrero.trifohome;

/**
 * Final, with only static members and a private constructor, so the class works as a namespace:
 * nothing can extend it and no instance holds state. Any new constant has to keep the table's two
 * rules, a value no other name uses and a place in name order. A repeated value would make two
 * names indistinguishable to code that compares or switches on them, and two equal case labels in
 * one switch do not compile.
 */
public final class R$mipmap {
    /**
     * Private and empty, so nothing outside the class can create an instance, which suits a class
     * whose other members are all static. Without it, Java would supply a public no-argument
     * constructor and allow instances that carry nothing.
     */
    private R$mipmap() {}

    /**
     * First entry, with its low 16 bits at zero; each later constant is one more than the one
     * before it, so an entry's position in the list equals its value minus 0x7f0c0000. In decimal
     * this value is 2131492864, which is 127·2^24 + 12·2^16. The top bit is clear, so every value
     * here is a positive int, and comparing them as signed ints gives the same order as the hex
     * listing.
     */
    public static final int bg_small_map = 0x7f0c0000;

    /**
     * Names sort by character code, one character at a time. That puts bg_small_map before
     * bitmap_carpet_black_gold because 'g' comes before 'i' in the second position. Inserting a
     * constant anywhere but at the end shifts the value of every name after it by one. Code
     * already compiled against the old numbers keeps the old copies until it is compiled again.
     */
    public static final int bitmap_carpet_black_gold = 0x7f0c0001;

    public static final int bitmap_carpet_viva = 0x7f0c0002;

    public static final int bitmap_degerming_des = 0x7f0c0003;

    public static final int bitmap_no_map = 0x7f0c0004;

    public static final int bitmap_start_child_lock_des = 0x7f0c0005;

    public static final int bitmap_wireless_charge = 0x7f0c0006;

    /**
     * Sixteen consecutive values, 0x0007 through 0x0016: four letters, c, h, l and m, times four
     * name forms. The letters follow spelling order, so the numeric order of these values says
     * nothing about any ranking among them. Code that maps a level to an image needs an explicit
     * table of names, not arithmetic on the values.
     */
    public static final int blower_level_c_on_detail_map = 0x7f0c0007;

    /**
     * Within each letter the forms keep one fixed order: on_detail_map, onmap,
     * unselected_on_detail_map, then unselected_onmap. on_detail_map comes before onmap because
     * '_' (0x5f) sorts before 'm' (0x6d). So the onmap form of any letter is its on_detail_map
     * value plus one, for example 0x0007 + 1 = 0x0008 here.
     */
    public static final int blower_level_c_onmap = 0x7f0c0008;

    public static final int blower_level_c_unselected_on_detail_map = 0x7f0c0009;

    public static final int blower_level_c_unselected_onmap = 0x7f0c000a;

    public static final int blower_level_h_on_detail_map = 0x7f0c000b;

    public static final int blower_level_h_onmap = 0x7f0c000c;

    public static final int blower_level_h_unselected_on_detail_map = 0x7f0c000d;

    public static final int blower_level_h_unselected_onmap = 0x7f0c000e;

    public static final int blower_level_l_on_detail_map = 0x7f0c000f;

    public static final int blower_level_l_onmap = 0x7f0c0010;

    public static final int blower_level_l_unselected_on_detail_map = 0x7f0c0011;

    public static final int blower_level_l_unselected_onmap = 0x7f0c0012;

    public static final int blower_level_m_on_detail_map = 0x7f0c0013;

    public static final int blower_level_m_onmap = 0x7f0c0014;

    public static final int blower_level_m_unselected_on_detail_map = 0x7f0c0015;

    public static final int blower_level_m_unselected_onmap = 0x7f0c0016;

    /**
     * The bmp_ names fill 0x0017 through 0x002d, 23 values (offsets 23 to 45), and share no range
     * with any other prefix. A new bmp_ name sorting among them would push every later constant in
     * the class up by one. A switch or map built on the old numbers in code that is not recompiled
     * would then point at the wrong image.
     */
    public static final int bmp_bumper_stuck = 0x7f0c0017;

    public static final int bmp_can_not_find_dock = 0x7f0c0018;

    public static final int bmp_clear_waste_pipe = 0x7f0c0019;

    public static final int bmp_dirty_water_tank_missing = 0x7f0c001a;

    public static final int bmp_dock_clean_water_shortage = 0x7f0c001b;

    public static final int bmp_dock_clean_water_tank_missing = 0x7f0c001c;

    public static final int bmp_dock_dirty_water_full = 0x7f0c001d;

    public static final int bmp_dock_dirty_water_tank_missing = 0x7f0c001e;

    public static final int bmp_dock_viva_clean_water_outlet = 0x7f0c001f;

    public static final int bmp_fan_overload = 0x7f0c0020;

    public static final int bmp_fan_pipe = 0x7f0c0021;

    public static final int bmp_filter_missing = 0x7f0c0022;

    public static final int bmp_no_maps = 0x7f0c0023;

    public static final int bmp_no_photos = 0x7f0c0024;

    public static final int bmp_no_videos = 0x7f0c0025;

    public static final int bmp_robot_kidnap_cliff = 0x7f0c0026;

    public static final int bmp_robot_slope = 0x7f0c0027;

    public static final int bmp_rolling_brush_overload = 0x7f0c0028;

    public static final int bmp_side_brush_overload = 0x7f0c0029;

    public static final int bmp_small_area_stuck = 0x7f0c002a;

    public static final int bmp_tof_dust_detected = 0x7f0c002b;

    public static final int bmp_viva_scraper_missing = 0x7f0c002c;

    public static final int bmp_wheel_overload = 0x7f0c002d;

    /**
     * checked sorts before unchecked ('c' before 'u'), so this pair sits at 0x002e and 0x002f.
     * With an otherwise equal name, checked comes before unchecked and selected before unselected
     * throughout the class. Those pairs are not always adjacent, though: ic_room_selected and
     * ic_room_unselected are 112 apart because other ic_room_ names sort between them.
     */
    public static final int btn_carpet_setting_checked = 0x7f0c002e;

    public static final int btn_carpet_setting_unchecked = 0x7f0c002f;

    /**
     * Fourteen values, 0x0030 to 0x003d: seven selected forms, then the same seven as unselected.
     * Number words among them sort by spelling, not by count: five 0x0032, four 0x0033, one
     * 0x0034, two 0x0035. Code that picks one of these from a count has to name the constant
     * outright. A base-plus-n calculation would pick five for an input of one.
     */
    public static final int clean_order_map_info_bg_selected = 0x7f0c0030;

    public static final int clean_order_map_info_bg_selected_black_gold = 0x7f0c0031;

    public static final int clean_order_map_info_bg_selected_five = 0x7f0c0032;

    public static final int clean_order_map_info_bg_selected_four = 0x7f0c0033;

    public static final int clean_order_map_info_bg_selected_one = 0x7f0c0034;

    public static final int clean_order_map_info_bg_selected_two = 0x7f0c0035;

    public static final int clean_order_map_info_bg_selected_two_black_gold = 0x7f0c0036;

    /**
     * Each unselected form is exactly seven above its selected form, for example 0x0037 − 0x0030 =
     * 7 for the plain pair. That holds only because both halves carry the same seven suffixes in
     * the same order. Adding a suffix to one half alone would break the offset for every entry
     * after it.
     */
    public static final int clean_order_map_info_bg_unselected = 0x7f0c0037;

    public static final int clean_order_map_info_bg_unselected_black_gold = 0x7f0c0038;

    public static final int clean_order_map_info_bg_unselected_five = 0x7f0c0039;

    public static final int clean_order_map_info_bg_unselected_four = 0x7f0c003a;

    public static final int clean_order_map_info_bg_unselected_one = 0x7f0c003b;

    public static final int clean_order_map_info_bg_unselected_two = 0x7f0c003c;

    public static final int clean_order_map_info_bg_unselected_two_black_gold = 0x7f0c003d;

    /**
     * Offset 62 (0x003e). It closes the names that begin with something other than ic_ ahead of
     * the main block, because 'd' sorts before 'i'.
     */
    public static final int dialog_loading_img = 0x7f0c003e;

    /**
     * Opens the ic_ block, which runs unbroken to ic_wx_logo at 0x0437, that is offsets 63 through
     * 1079, or 1017 names. It comes first in the block because the digit '3' sorts before every
     * letter. icon_ names come after the whole block, because '_' sorts before 'o' in the third
     * position.
     */
    public static final int ic_3d_house_type = 0x7f0c003f;

    public static final int ic_abnormal_mark = 0x7f0c0040;

    public static final int ic_abnormal_mark_black_gold = 0x7f0c0041;

    public static final int ic_about = 0x7f0c0042;

    public static final int ic_about_logo = 0x7f0c0043;

    public static final int ic_about_logo_black_gold = 0x7f0c0044;

    public static final int ic_add_designate_area_lucy = 0x7f0c0045;

    public static final int ic_add_device = 0x7f0c0046;

    public static final int ic_add_device_black_gold = 0x7f0c0047;

    public static final int ic_add_device_disable = 0x7f0c0048;

    public static final int ic_add_device_disable_black_gold = 0x7f0c0049;

    public static final int ic_all_room_type = 0x7f0c004a;

    /**
     * The four left-hand names take 0x004b through 0x004e, and the right-hand set mirrors them at
     * 0x004f through 0x0052, an offset of exactly 4 for each suffix. The plain name carries no
     * state word and sorts first. The disable forms come before enable_black_gold because 'd'
     * sorts before 'e'.
     */
    public static final int ic_arrow_refresh_log_left = 0x7f0c004b;

    public static final int ic_arrow_refresh_log_left_disable = 0x7f0c004c;

    public static final int ic_arrow_refresh_log_left_disable_black_gold = 0x7f0c004d;

    public static final int ic_arrow_refresh_log_left_enable_black_gold = 0x7f0c004e;

    public static final int ic_arrow_refresh_log_right = 0x7f0c004f;

    public static final int ic_arrow_refresh_log_right_disable = 0x7f0c0050;

    public static final int ic_arrow_refresh_log_right_disable_black_gold = 0x7f0c0051;

    public static final int ic_arrow_refresh_log_right_enable_black_gold = 0x7f0c0052;

    public static final int ic_audio_volume_add = 0x7f0c0053;

    public static final int ic_audio_volume_reduce = 0x7f0c0054;

    public static final int ic_bind_failure = 0x7f0c0055;

    public static final int ic_bind_success = 0x7f0c0056;

    public static final int ic_black = 0x7f0c0057;

    public static final int ic_black_black_gold = 0x7f0c0058;

    public static final int ic_black_viva = 0x7f0c0059;

    /**
     * Three disable forms, 0x005a to 0x005c, then the three enable forms, 0x005d to 0x005f, so
     * each enable value is its disable value plus 3 for this trio. The _new forms sort after their
     * base names because the base name is a prefix, and a shorter prefix sorts first in character
     * order.
     */
    public static final int ic_blower_disable = 0x7f0c005a;

    public static final int ic_blower_disable_black_gold = 0x7f0c005b;

    public static final int ic_blower_disable_black_gold_new = 0x7f0c005c;

    public static final int ic_blower_enable = 0x7f0c005d;

    public static final int ic_blower_enable_black_gold = 0x7f0c005e;

    public static final int ic_blower_enable_black_gold_new = 0x7f0c005f;

    /**
     * For the single-letter forms below, each disable name is directly followed by its enable
     * name, so enable is disable plus 1: ic_blower_h_disable 0x0060, ic_blower_h_enable 0x0061.
     * The stride between letters is 2, giving l at 0x0062 and m at 0x0064.
     */
    public static final int ic_blower_h_disable = 0x7f0c0060;

    public static final int ic_blower_h_enable = 0x7f0c0061;

    public static final int ic_blower_l_disable = 0x7f0c0062;

    public static final int ic_blower_l_enable = 0x7f0c0063;

    public static final int ic_blower_m_disable = 0x7f0c0064;

    public static final int ic_blower_m_enable = 0x7f0c0065;

    /**
     * tips sorts between the single-letter names and the used_ names ('t' before 'u'). So the
     * used_ group starts at 0x0068, not right after the m pair.
     */
    public static final int ic_blower_tips = 0x7f0c0066;

    public static final int ic_blower_tips_black_gold = 0x7f0c0067;

    /**
     * These six used_ names repeat the h, l, m disable/enable layout of the plain blower names at
     * an offset of 8. For example ic_blower_used_h_disable 0x0068 minus ic_blower_h_disable 0x0060
     * gives 8, and the same gap holds for all six pairs.
     */
    public static final int ic_blower_used_h_disable = 0x7f0c0068;

    public static final int ic_blower_used_h_enable = 0x7f0c0069;

    public static final int ic_blower_used_l_disable = 0x7f0c006a;

    public static final int ic_blower_used_l_enable = 0x7f0c006b;

    public static final int ic_blower_used_m_disable = 0x7f0c006c;

    public static final int ic_blower_used_m_enable = 0x7f0c006d;

    /**
     * Login button backgrounds come in disable and enable pairs with one suffixed form each. The
     * enable plain form, at 0x0070, sits two above the disable plain form, at 0x006e.
     */
    public static final int ic_btn_login_disable_bg = 0x7f0c006e;

    public static final int ic_btn_login_disable_bg_black_gold = 0x7f0c006f;

    public static final int ic_btn_login_enable_bg = 0x7f0c0070;

    public static final int ic_btn_login_enable_bg_black_gold = 0x7f0c0071;

    public static final int ic_capture_img_disable_black_gold = 0x7f0c0072;

    public static final int ic_capture_img_enable_black_gold = 0x7f0c0073;

    public static final int ic_carpet_area_go_settings = 0x7f0c0074;

    public static final int ic_carpet_area_lucy = 0x7f0c0075;

    public static final int ic_carpet_area_selected = 0x7f0c0076;

    public static final int ic_carpet_area_selected_lucy = 0x7f0c0077;

    public static final int ic_carpet_area_unselected = 0x7f0c0078;

    public static final int ic_carpet_area_unselected_lucy = 0x7f0c0079;

    public static final int ic_carpet_area_viva = 0x7f0c007a;

    public static final int ic_carpet_delete_lucy_selected = 0x7f0c007b;

    public static final int ic_carpet_delete_lucy_unselected = 0x7f0c007c;

    public static final int ic_carpet_delete_viva_selected = 0x7f0c007d;

    public static final int ic_carpet_delete_viva_unselected = 0x7f0c007e;

    public static final int ic_carpet_uncheck_lucy_selected = 0x7f0c007f;

    public static final int ic_carpet_uncheck_lucy_unselected = 0x7f0c0080;

    public static final int ic_carpet_uncheck_viva_selected = 0x7f0c0081;

    public static final int ic_carpet_uncheck_viva_unselected = 0x7f0c0082;

    /**
     * Digits sort before '_', so ic_charge0 through ic_charge5 and their suffixed forms fill
     * 0x0083 to 0x008e, ahead of ic_charge_disable_icon at 0x008f. Each digit's two names are
     * adjacent, so digit n maps to 0x0083 + 2n. For example ic_charge3 is 0x0083 + 6 = 0x0089.
     * That stride relies on every digit having exactly those two names.
     */
    public static final int ic_charge0 = 0x7f0c0083;

    public static final int ic_charge0_black_gold = 0x7f0c0084;

    public static final int ic_charge1 = 0x7f0c0085;

    public static final int ic_charge1_black_gold = 0x7f0c0086;

    public static final int ic_charge2 = 0x7f0c0087;

    public static final int ic_charge2_black_gold = 0x7f0c0088;

    public static final int ic_charge3 = 0x7f0c0089;

    public static final int ic_charge3_black_gold = 0x7f0c008a;

    public static final int ic_charge4 = 0x7f0c008b;

    public static final int ic_charge4_black_gold = 0x7f0c008c;

    public static final int ic_charge5 = 0x7f0c008d;

    public static final int ic_charge5_black_gold = 0x7f0c008e;

    /**
     * Three states times three forms, 0x008f to 0x0097: disable, enable, then press, each as
     * plain, suffixed, and suffixed with _new. That gives a stride of 3 between states here, for
     * example press_icon 0x0095 = disable_icon 0x008f + 6.
     */
    public static final int ic_charge_disable_icon = 0x7f0c008f;

    public static final int ic_charge_disable_icon_black_gold = 0x7f0c0090;

    public static final int ic_charge_disable_icon_black_gold_new = 0x7f0c0091;

    public static final int ic_charge_enable_icon = 0x7f0c0092;

    public static final int ic_charge_enable_icon_black_gold = 0x7f0c0093;

    public static final int ic_charge_enable_icon_black_gold_new = 0x7f0c0094;

    public static final int ic_charge_press_icon = 0x7f0c0095;

    public static final int ic_charge_press_icon_black_gold = 0x7f0c0096;

    public static final int ic_charge_press_icon_black_gold_new = 0x7f0c0097;

    /**
     * The clean trio does not keep the charge trio's even stride. ic_clean_press_icon is 0x00a8,
     * 13 above ic_clean_enable_icon at 0x009b, because names such as ic_clean_map and the
     * ic_clean_order_ and ic_clean_plan_ entries sort between 'enable' and 'press'.
     */
    public static final int ic_clean_disable_icon = 0x7f0c0098;

    public static final int ic_clean_disable_icon_black_gold = 0x7f0c0099;

    public static final int ic_clean_disable_icon_black_gold_new = 0x7f0c009a;

    public static final int ic_clean_enable_icon = 0x7f0c009b;

    public static final int ic_clean_enable_icon_black_gold = 0x7f0c009c;

    public static final int ic_clean_enable_icon_black_gold_new = 0x7f0c009d;

    public static final int ic_clean_map = 0x7f0c009e;

    public static final int ic_clean_order_id_bg = 0x7f0c009f;

    public static final int ic_clean_order_id_bg_black_golden = 0x7f0c00a0;

    public static final int ic_clean_order_selected = 0x7f0c00a1;

    public static final int ic_clean_order_selected_lucy = 0x7f0c00a2;

    public static final int ic_clean_order_unselected = 0x7f0c00a3;

    public static final int ic_clean_order_unselected_lucy = 0x7f0c00a4;

    /**
     * Three ic_clean_plan_ names, 0x00a5 to 0x00a7, in spelling order: delete, question_mark, tip.
     */
    public static final int ic_clean_plan_delete = 0x7f0c00a5;

    public static final int ic_clean_plan_question_mark = 0x7f0c00a6;

    public static final int ic_clean_plan_tip = 0x7f0c00a7;

    public static final int ic_clean_press_icon = 0x7f0c00a8;

    public static final int ic_clean_press_icon_black_gold = 0x7f0c00a9;

    public static final int ic_clean_press_icon_black_gold_new = 0x7f0c00aa;

    public static final int ic_clean_route_selected = 0x7f0c00ab;

    public static final int ic_clean_route_selected_lucy = 0x7f0c00ac;

    public static final int ic_clean_route_unselected = 0x7f0c00ad;

    public static final int ic_clean_route_unselected_lucy = 0x7f0c00ae;

    /**
     * The count words sort by spelling: one at 0x00af, three at 0x00b3, two at 0x00b7, each
     * heading a run of four forms. So the value for two is higher than the value for three.
     * Mapping a pass count to an image therefore has to use the names themselves. The base +
     * 4·(n−1) pattern matches one and gives the wrong entries for two and three.
     */
    public static final int ic_clean_times_one = 0x7f0c00af;

    /**
     * Each count word has four forms in one fixed order: bare, on_map, on_map_selected,
     * unselected. on_map_selected sorts before unselected because 'o' comes before 'u'.
     */
    public static final int ic_clean_times_one_on_map = 0x7f0c00b0;

    public static final int ic_clean_times_one_on_map_selected = 0x7f0c00b1;

    public static final int ic_clean_times_one_unselected = 0x7f0c00b2;

    public static final int ic_clean_times_three = 0x7f0c00b3;

    public static final int ic_clean_times_three_on_map = 0x7f0c00b4;

    public static final int ic_clean_times_three_on_map_selected = 0x7f0c00b5;

    public static final int ic_clean_times_three_unselected = 0x7f0c00b6;

    public static final int ic_clean_times_two = 0x7f0c00b7;

    public static final int ic_clean_times_two_on_map = 0x7f0c00b8;

    public static final int ic_clean_times_two_on_map_selected = 0x7f0c00b9;

    public static final int ic_clean_times_two_unselected = 0x7f0c00ba;

    public static final int ic_clean_title_selected = 0x7f0c00bb;

    public static final int ic_clean_title_selected_lucy = 0x7f0c00bc;

    public static final int ic_clean_title_unselected = 0x7f0c00bd;

    public static final int ic_clean_title_unselected_lucy = 0x7f0c00be;

    /**
     * ic_cleaner, at 0x00bf, follows every ic_clean_ name, because at the ninth character '_'
     * (0x5f) sorts before 'e' (0x65). So ic_clean_title_unselected_lucy takes 0x00be, just before
     * it.
     */
    public static final int ic_cleaner = 0x7f0c00bf;

    public static final int ic_cliff_level = 0x7f0c00c0;

    public static final int ic_cliff_level_lucy = 0x7f0c00c1;

    public static final int ic_close_avoid_cliff = 0x7f0c00c2;

    public static final int ic_close_banner = 0x7f0c00c3;

    public static final int ic_close_man_ctrl = 0x7f0c00c4;

    public static final int ic_close_man_ctrl_black_gold = 0x7f0c00c5;

    public static final int ic_close_record_disable_black_gold = 0x7f0c00c6;

    public static final int ic_close_record_enable_black_gold = 0x7f0c00c7;

    /**
     * Eleven component names, 0x00c8 to 0x00d2, with no enable or disable pairing. Only
     * ic_component_frame, at 0x00cf, lacks a suffix.
     */
    public static final int ic_component_camera_viva = 0x7f0c00c8;

    public static final int ic_component_caster_wheel_viva = 0x7f0c00c9;

    public static final int ic_component_clean_sensor_viva = 0x7f0c00ca;

    public static final int ic_component_cleaning_solution_viva = 0x7f0c00cb;

    public static final int ic_component_dock_filter_viva = 0x7f0c00cc;

    public static final int ic_component_edge_brush_viva = 0x7f0c00cd;

    public static final int ic_component_filter_net_viva = 0x7f0c00ce;

    public static final int ic_component_frame = 0x7f0c00cf;

    public static final int ic_component_hepa_viva = 0x7f0c00d0;

    public static final int ic_component_roller_viva = 0x7f0c00d1;

    public static final int ic_component_sterilization_module_viva = 0x7f0c00d2;

    public static final int ic_contact = 0x7f0c00d3;

    /**
     * Nine values, 0x00d4 to 0x00dc: disable, enable and press, each as plain, suffixed and
     * suffixed-with-_new. Within the group each state is 3 above the previous one, the same layout
     * as the charge and play-control icons.
     */
    public static final int ic_control_pause_disable = 0x7f0c00d4;

    public static final int ic_control_pause_disable_black_gold = 0x7f0c00d5;

    public static final int ic_control_pause_disable_black_gold_new = 0x7f0c00d6;

    public static final int ic_control_pause_enable = 0x7f0c00d7;

    public static final int ic_control_pause_enable_black_gold = 0x7f0c00d8;

    public static final int ic_control_pause_enable_black_gold_new = 0x7f0c00d9;

    public static final int ic_control_pause_press = 0x7f0c00da;

    public static final int ic_control_pause_press_black_gold = 0x7f0c00db;

    public static final int ic_control_pause_press_black_gold_new = 0x7f0c00dc;

    /**
     * ic_contry_selector_bg, at 0x00dd, sorts after every ic_control_ name ('o' before 'y' at the
     * eighth character). It comes ahead of ic_country_selected at 0x00de because 'n' sorts before
     * 'u' at the fifth.
     */
    public static final int ic_contry_selector_bg = 0x7f0c00dd;

    public static final int ic_country_selected = 0x7f0c00de;

    public static final int ic_country_selected_black_gold = 0x7f0c00df;

    /**
     * The digit suffixes 1 to 3 take 0x00e0 to 0x00e2 in counting order only while every suffix is
     * a single digit. A name ending in 10 would sort between the 1 and 2 entries, because '0'
     * comes before '2' in the second digit position, and would shift the later values.
     */
    public static final int ic_create_map1 = 0x7f0c00e0;

    public static final int ic_create_map2 = 0x7f0c00e1;

    public static final int ic_create_map3 = 0x7f0c00e2;

    public static final int ic_cruise_type_selected = 0x7f0c00e3;

    public static final int ic_ctrl_tips = 0x7f0c00e4;

    public static final int ic_ctrl_tips_black_gold = 0x7f0c00e5;

    public static final int ic_curtain_logo = 0x7f0c00e6;

    public static final int ic_curtain_logo_detail = 0x7f0c00e7;

    public static final int ic_curtain_logo_detail_viva = 0x7f0c00e8;

    public static final int ic_curtain_logo_viva = 0x7f0c00e9;

    public static final int ic_custom_clean_setting_disable_black_gold = 0x7f0c00ea;

    public static final int ic_custom_clean_setting_enable_black_gold = 0x7f0c00eb;

    public static final int ic_custom_dialog_bg = 0x7f0c00ec;

    public static final int ic_custom_edit_bg = 0x7f0c00ed;

    public static final int ic_delete_map = 0x7f0c00ee;

    public static final int ic_delete_record_viva = 0x7f0c00ef;

    public static final int ic_detail_popup_window_item_close = 0x7f0c00f0;

    public static final int ic_detail_setting_icon = 0x7f0c00f1;

    public static final int ic_detail_setting_icon_black_gold = 0x7f0c00f2;

    public static final int ic_detail_setting_icon_viva = 0x7f0c00f3;

    public static final int ic_detect_gif_player = 0x7f0c00f4;

    public static final int ic_detect_item_close = 0x7f0c00f5;

    public static final int ic_detect_item_close_black_gold = 0x7f0c00f6;

    /**
     * The bare name comes first, then five suffixed forms in alphabetical order of suffix, 0x00f7
     * through 0x00fc. The bare name is a prefix of the others, which is why it sorts first.
     */
    public static final int ic_device_add_success = 0x7f0c00f7;

    public static final int ic_device_add_success_emma = 0x7f0c00f8;

    public static final int ic_device_add_success_lucy = 0x7f0c00f9;

    public static final int ic_device_add_success_max = 0x7f0c00fa;

    public static final int ic_device_add_success_ollie = 0x7f0c00fb;

    public static final int ic_device_add_success_viva = 0x7f0c00fc;

    public static final int ic_divide_room_rotate = 0x7f0c00fd;

    public static final int ic_dock = 0x7f0c00fe;

    public static final int ic_dock_area_logo = 0x7f0c00ff;

    /**
     * Crosses from 0x00ff to 0x0100; nothing changes at that point, since the low 16 bits are a
     * plain counter. Exactly 256 entries come before this one.
     */
    public static final int ic_dock_connected = 0x7f0c0100;

    public static final int ic_dock_disconnected = 0x7f0c0101;

    public static final int ic_dock_logo = 0x7f0c0102;

    public static final int ic_dock_logo_black_gold = 0x7f0c0103;

    public static final int ic_dock_recovery = 0x7f0c0104;

    public static final int ic_dont_disturb = 0x7f0c0105;

    public static final int ic_draw_lucy_map_hint_black_gold = 0x7f0c0106;

    /**
     * Fifteen values, not sixteen: h, l and s each have four forms, and m has three, with no
     * on_map form. So s starts at 0x0112, not at the 0x0113 that a fixed stride of 4 from 0x0107
     * would give. Lookups here must go by name.
     */
    public static final int ic_drying_clean_level_h = 0x7f0c0107;

    public static final int ic_drying_clean_level_h_on_map = 0x7f0c0108;

    public static final int ic_drying_clean_level_h_on_map_selected = 0x7f0c0109;

    public static final int ic_drying_clean_level_h_unselected = 0x7f0c010a;

    public static final int ic_drying_clean_level_l = 0x7f0c010b;

    public static final int ic_drying_clean_level_l_on_map = 0x7f0c010c;

    public static final int ic_drying_clean_level_l_on_map_selected = 0x7f0c010d;

    public static final int ic_drying_clean_level_l_unselected = 0x7f0c010e;

    public static final int ic_drying_clean_level_m = 0x7f0c010f;

    public static final int ic_drying_clean_level_m_on_map_selected = 0x7f0c0110;

    public static final int ic_drying_clean_level_m_unselected = 0x7f0c0111;

    public static final int ic_drying_clean_level_s = 0x7f0c0112;

    public static final int ic_drying_clean_level_s_on_map = 0x7f0c0113;

    public static final int ic_drying_clean_level_s_on_map_selected = 0x7f0c0114;

    public static final int ic_drying_clean_level_s_unselected = 0x7f0c0115;

    /**
     * Three brush or filter icon sets share one shape, a plain name, a suffixed black_gold name
     * and a max-suffixed name. They sit at different places in the list because each sorts by its
     * own first word.
     */
    public static final int ic_edge_brush_icon = 0x7f0c0116;

    public static final int ic_edge_brush_lucy_icon_black_gold = 0x7f0c0117;

    public static final int ic_edge_brush_max_icon = 0x7f0c0118;

    public static final int ic_edit_login_left = 0x7f0c0119;

    public static final int ic_edit_login_password_left = 0x7f0c011a;

    public static final int ic_edit_lucy_map_name_black_gold = 0x7f0c011b;

    public static final int ic_edit_map_black_gold = 0x7f0c011c;

    public static final int ic_edit_map_viva = 0x7f0c011d;

    public static final int ic_edit_register_email_left = 0x7f0c011e;

    public static final int ic_edit_register_phone_number_left = 0x7f0c011f;

    public static final int ic_edit_register_sms_code_left = 0x7f0c0120;

    public static final int ic_edit_room = 0x7f0c0121;

    public static final int ic_emma_blower_disable = 0x7f0c0122;

    public static final int ic_emma_blower_enable = 0x7f0c0123;

    public static final int ic_emma_water_volume_disable = 0x7f0c0124;

    public static final int ic_emma_water_volume_enable = 0x7f0c0125;

    /**
     * Three log-upload names, 0x0126 to 0x0128: checked, checked with a suffix, and unchecked.
     * Only the unchecked form has no suffixed variant.
     */
    public static final int ic_feedback_upload_log_checked = 0x7f0c0126;

    public static final int ic_feedback_upload_log_checked_lucy = 0x7f0c0127;

    public static final int ic_feedback_upload_log_unchecked = 0x7f0c0128;

    public static final int ic_file_folder_icon = 0x7f0c0129;

    public static final int ic_filter_net_icon = 0x7f0c012a;

    public static final int ic_filter_net_lucy_icon_black_gold = 0x7f0c012b;

    public static final int ic_filter_net_max_icon = 0x7f0c012c;

    /**
     * Four add-device names: plain, black_gold, pressed and pressed_black_gold. pressed sorts
     * after black_gold because 'b' comes before 'p'.
     */
    public static final int ic_first_page_add_device = 0x7f0c012d;

    public static final int ic_first_page_add_device_black_gold = 0x7f0c012e;

    public static final int ic_first_page_add_device_pressed = 0x7f0c012f;

    public static final int ic_first_page_add_device_pressed_black_gold = 0x7f0c0130;

    /**
     * Six mode names in three pairs, drying, mixed and scrubbing, in spelling order. In each pair
     * selected comes before unselected, so each mode's selected value is 2 above the previous one:
     * 0x0131, 0x0133, 0x0135.
     */
    public static final int ic_first_select_mode_drying_selected = 0x7f0c0131;

    public static final int ic_first_select_mode_drying_unselected = 0x7f0c0132;

    public static final int ic_first_select_mode_mixed_selected = 0x7f0c0133;

    public static final int ic_first_select_mode_mixed_unselected = 0x7f0c0134;

    public static final int ic_first_select_mode_scrubbing_selected = 0x7f0c0135;

    public static final int ic_first_select_mode_scrubbing_unselected = 0x7f0c0136;

    public static final int ic_first_select_work_mode_title_bg = 0x7f0c0137;

    public static final int ic_fix_point_clean_disable = 0x7f0c0138;

    public static final int ic_fix_point_clean_enable = 0x7f0c0139;

    public static final int ic_fix_point_clean_press = 0x7f0c013a;

    public static final int ic_fix_point_clean_rotate = 0x7f0c013b;

    public static final int ic_fix_point_clean_tips = 0x7f0c013c;

    public static final int ic_fix_point_clean_tips_black_gold = 0x7f0c013d;

    /**
     * Thirty-nine values, 0x013e to 0x0164, sorted by the full text after ic_flag_. That places
     * ic_flag_right_arrow, at 0x015b, between ic_flag_pl and ic_flag_ru. Code that treats 0x013e
     * through 0x0164 as a range holding only flags would therefore include that entry as well.
     */
    public static final int ic_flag_alianqiu = 0x7f0c013e;

    public static final int ic_flag_ar = 0x7f0c013f;

    public static final int ic_flag_at_austria = 0x7f0c0140;

    public static final int ic_flag_australia = 0x7f0c0141;

    public static final int ic_flag_belgium = 0x7f0c0142;

    public static final int ic_flag_bg = 0x7f0c0143;

    public static final int ic_flag_canada = 0x7f0c0144;

    public static final int ic_flag_ch_rushi = 0x7f0c0145;

    public static final int ic_flag_cl = 0x7f0c0146;

    public static final int ic_flag_cn = 0x7f0c0147;

    public static final int ic_flag_dk = 0x7f0c0148;

    public static final int ic_flag_es_xibanya = 0x7f0c0149;

    public static final int ic_flag_fi_fenlan = 0x7f0c014a;

    public static final int ic_flag_fr = 0x7f0c014b;

    public static final int ic_flag_ger = 0x7f0c014c;

    public static final int ic_flag_hk = 0x7f0c014d;

    public static final int ic_flag_id_yinni = 0x7f0c014e;

    public static final int ic_flag_in = 0x7f0c014f;

    public static final int ic_flag_it_yidali = 0x7f0c0150;

    public static final int ic_flag_jp = 0x7f0c0151;

    public static final int ic_flag_kg = 0x7f0c0152;

    public static final int ic_flag_mexico = 0x7f0c0153;

    public static final int ic_flag_my_malaixiya = 0x7f0c0154;

    public static final int ic_flag_nanfei = 0x7f0c0155;

    public static final int ic_flag_new_zealand = 0x7f0c0156;

    public static final int ic_flag_nl = 0x7f0c0157;

    public static final int ic_flag_no_nuowei = 0x7f0c0158;

    public static final int ic_flag_ph_feilvbin = 0x7f0c0159;

    public static final int ic_flag_pl = 0x7f0c015a;

    public static final int ic_flag_right_arrow = 0x7f0c015b;

    public static final int ic_flag_ru = 0x7f0c015c;

    public static final int ic_flag_sa_saudi_arabia = 0x7f0c015d;

    public static final int ic_flag_se_ruidian = 0x7f0c015e;

    public static final int ic_flag_sg_xinjiapo = 0x7f0c015f;

    public static final int ic_flag_th_taiguo = 0x7f0c0160;

    public static final int ic_flag_ua = 0x7f0c0161;

    public static final int ic_flag_uk = 0x7f0c0162;

    public static final int ic_flag_us = 0x7f0c0163;

    public static final int ic_flag_vn = 0x7f0c0164;

    public static final int ic_furniture_selected = 0x7f0c0165;

    public static final int ic_furniture_selected_lucy = 0x7f0c0166;

    public static final int ic_furniture_unselected = 0x7f0c0167;

    public static final int ic_furniture_unselected_lucy = 0x7f0c0168;

    /**
     * Five disable forms at 0x0169 to 0x016d, then five enable forms at 0x016e to 0x0172. Each
     * enable value is its disable value plus 5, because both halves carry the same suffixes in the
     * same order.
     */
    public static final int ic_gcrobot_item_icon_disable = 0x7f0c0169;

    public static final int ic_gcrobot_item_icon_disable_black_gold = 0x7f0c016a;

    public static final int ic_gcrobot_item_icon_disable_emma = 0x7f0c016b;

    public static final int ic_gcrobot_item_icon_disable_lucy = 0x7f0c016c;

    public static final int ic_gcrobot_item_icon_disable_max = 0x7f0c016d;

    public static final int ic_gcrobot_item_icon_enable = 0x7f0c016e;

    public static final int ic_gcrobot_item_icon_enable_black_gold = 0x7f0c016f;

    public static final int ic_gcrobot_item_icon_enable_emma = 0x7f0c0170;

    public static final int ic_gcrobot_item_icon_enable_lucy = 0x7f0c0171;

    public static final int ic_gcrobot_item_icon_enable_max = 0x7f0c0172;

    /**
     * The 'code' names sort before 'coe' ('d' before 'e'). So the two coe_disable names come after
     * all four code_ names, at 0x0177 and 0x0178, rather than next to the enable forms.
     */
    public static final int ic_get_sms_code_enable = 0x7f0c0173;

    public static final int ic_get_sms_code_enable_black_gold = 0x7f0c0174;

    public static final int ic_get_sms_code_press = 0x7f0c0175;

    public static final int ic_get_sms_code_press_black_gold = 0x7f0c0176;

    public static final int ic_get_sms_coe_disable = 0x7f0c0177;

    public static final int ic_get_sms_coe_disable_black_gold = 0x7f0c0178;

    public static final int ic_ground_material_selected = 0x7f0c0179;

    public static final int ic_ground_material_unselected = 0x7f0c017a;

    public static final int ic_intercom_1 = 0x7f0c017b;

    public static final int ic_intercom_2 = 0x7f0c017c;

    public static final int ic_intercom_3 = 0x7f0c017d;

    public static final int ic_intercom_disable = 0x7f0c017e;

    public static final int ic_intercom_disable_black_gold = 0x7f0c017f;

    public static final int ic_intercom_enable = 0x7f0c0180;

    public static final int ic_intercom_enable_black_gold = 0x7f0c0181;

    public static final int ic_item_selected = 0x7f0c0182;

    public static final int ic_item_selected_lucy = 0x7f0c0183;

    public static final int ic_item_unselected = 0x7f0c0184;

    public static final int ic_item_unselected_lucy = 0x7f0c0185;

    /**
     * Three launcher names in a row: ic_launcher 0x0186, ic_launcher1 0x0187, ic_launcher_round
     * 0x0188. The digit '1' (0x31) sorts before '_' (0x5f), so the digit form comes between the
     * bare name and the underscore form.
     */
    public static final int ic_launcher = 0x7f0c0186;

    public static final int ic_launcher1 = 0x7f0c0187;

    public static final int ic_launcher_round = 0x7f0c0188;

    public static final int ic_left_slide_delete_hand = 0x7f0c0189;

    public static final int ic_left_slide_delete_hand_black_gold = 0x7f0c018a;

    public static final int ic_local_logo = 0x7f0c018b;

    public static final int ic_local_logo_black_gold = 0x7f0c018c;

    public static final int ic_local_logo_normal = 0x7f0c018d;

    public static final int ic_local_logo_normal_black_gold = 0x7f0c018e;

    public static final int ic_local_logo_normal_viva = 0x7f0c018f;

    public static final int ic_local_logo_press = 0x7f0c0190;

    public static final int ic_local_logo_press_black_gold = 0x7f0c0191;

    public static final int ic_local_logo_press_viva = 0x7f0c0192;

    public static final int ic_local_logo_viva = 0x7f0c0193;

    public static final int ic_location_logo = 0x7f0c0194;

    public static final int ic_location_logo_for_google = 0x7f0c0195;

    public static final int ic_location_logo_for_google_black_gold = 0x7f0c0196;

    /**
     * Three lock states, 0x0197 to 0x0199, in spelling order: correct, default, error.
     */
    public static final int ic_lock_correct = 0x7f0c0197;

    public static final int ic_lock_default = 0x7f0c0198;

    public static final int ic_lock_error = 0x7f0c0199;

    public static final int ic_log_delete = 0x7f0c019a;

    public static final int ic_log_delete_black_gold = 0x7f0c019b;

    public static final int ic_login_logo = 0x7f0c019c;

    public static final int ic_login_logo_black_gold = 0x7f0c019d;

    public static final int ic_login_robot_icon = 0x7f0c019e;

    public static final int ic_lucy_designated_room_clean_disable = 0x7f0c019f;

    public static final int ic_lucy_designated_room_clean_enable = 0x7f0c01a0;

    public static final int ic_lucy_map_edit_grey_close_black_gold = 0x7f0c01a1;

    public static final int ic_lucy_map_edit_red_close = 0x7f0c01a2;

    public static final int ic_lucy_map_edit_red_close_black_gold = 0x7f0c01a3;

    public static final int ic_lucy_map_edit_red_rotate_black_gold = 0x7f0c01a4;

    public static final int ic_lucy_map_manager_disable_new = 0x7f0c01a5;

    public static final int ic_lucy_map_manager_enable_new = 0x7f0c01a6;

    public static final int ic_lucy_map_patrol_disable = 0x7f0c01a7;

    public static final int ic_lucy_map_patrol_enable = 0x7f0c01a8;

    public static final int ic_lucy_map_restricted_disable = 0x7f0c01a9;

    public static final int ic_lucy_map_restricted_disable_new = 0x7f0c01aa;

    public static final int ic_lucy_map_restricted_enable = 0x7f0c01ab;

    public static final int ic_lucy_map_restricted_enable_new = 0x7f0c01ac;

    public static final int ic_lucy_map_virtual_wall_disable = 0x7f0c01ad;

    public static final int ic_lucy_map_virtual_wall_enable = 0x7f0c01ae;

    public static final int ic_lucy_map_zoned_cleaning_disable = 0x7f0c01af;

    public static final int ic_lucy_map_zoned_cleaning_enable = 0x7f0c01b0;

    public static final int ic_main_brush_icon = 0x7f0c01b1;

    public static final int ic_main_brush_lucy_icon_black_gold = 0x7f0c01b2;

    public static final int ic_main_brush_max_icon = 0x7f0c01b3;

    /**
     * Twenty values, 0x01b4 to 0x01c7. close sorts before disable, so the close pair comes first.
     * The used_ forms repeat the first eight names' pattern, at an offset of 12 for close, h, l
     * and m.
     */
    public static final int ic_man_blower_close_disable = 0x7f0c01b4;

    public static final int ic_man_blower_close_enable = 0x7f0c01b5;

    public static final int ic_man_blower_disable = 0x7f0c01b6;

    public static final int ic_man_blower_disable_black_gold = 0x7f0c01b7;

    public static final int ic_man_blower_enable = 0x7f0c01b8;

    public static final int ic_man_blower_enable_black_gold = 0x7f0c01b9;

    public static final int ic_man_blower_h_disable = 0x7f0c01ba;

    public static final int ic_man_blower_h_enable = 0x7f0c01bb;

    public static final int ic_man_blower_l_disable = 0x7f0c01bc;

    public static final int ic_man_blower_l_enable = 0x7f0c01bd;

    public static final int ic_man_blower_m_disable = 0x7f0c01be;

    public static final int ic_man_blower_m_enable = 0x7f0c01bf;

    public static final int ic_man_blower_used_close_disable = 0x7f0c01c0;

    public static final int ic_man_blower_used_close_enable = 0x7f0c01c1;

    public static final int ic_man_blower_used_h_disable = 0x7f0c01c2;

    public static final int ic_man_blower_used_h_enable = 0x7f0c01c3;

    public static final int ic_man_blower_used_l_disable = 0x7f0c01c4;

    public static final int ic_man_blower_used_l_enable = 0x7f0c01c5;

    public static final int ic_man_blower_used_m_disable = 0x7f0c01c6;

    public static final int ic_man_blower_used_m_enable = 0x7f0c01c7;

    /**
     * Six values as disable and enable triples; each enable form is 3 above its disable form, for
     * example 0x01cb − 0x01c8 = 3.
     */
    public static final int ic_man_control_disable = 0x7f0c01c8;

    public static final int ic_man_control_disable_black_gold = 0x7f0c01c9;

    public static final int ic_man_control_disable_black_gold_new = 0x7f0c01ca;

    public static final int ic_man_control_enable = 0x7f0c01cb;

    public static final int ic_man_control_enable_black_gold = 0x7f0c01cc;

    public static final int ic_man_control_enable_black_gold_new = 0x7f0c01cd;

    /**
     * In the ic_man_ctrl_ block, each action usually has three disable forms followed by three
     * enable forms. For capture_img, that is disable 0x01d0 to 0x01d2 and enable 0x01d3 to 0x01d5,
     * an enable offset of 3. The pair just above has only one form per state, so the stride is not
     * uniform across the block.
     */
    public static final int ic_man_ctrl_back_to_dock_disable_viva = 0x7f0c01ce;

    public static final int ic_man_ctrl_back_to_dock_viva = 0x7f0c01cf;

    public static final int ic_man_ctrl_capture_img_disable = 0x7f0c01d0;

    public static final int ic_man_ctrl_capture_img_disable_black_gold = 0x7f0c01d1;

    public static final int ic_man_ctrl_capture_img_disable_viva = 0x7f0c01d2;

    public static final int ic_man_ctrl_capture_img_enable = 0x7f0c01d3;

    public static final int ic_man_ctrl_capture_img_enable_black_gold = 0x7f0c01d4;

    public static final int ic_man_ctrl_capture_img_enable_viva = 0x7f0c01d5;

    public static final int ic_man_ctrl_clean_strength_bg = 0x7f0c01d6;

    public static final int ic_man_ctrl_close_record_disable = 0x7f0c01d7;

    public static final int ic_man_ctrl_close_record_disable_black_gold = 0x7f0c01d8;

    public static final int ic_man_ctrl_close_record_disable_viva = 0x7f0c01d9;

    public static final int ic_man_ctrl_close_record_enable = 0x7f0c01da;

    public static final int ic_man_ctrl_close_record_enable_black_gold = 0x7f0c01db;

    public static final int ic_man_ctrl_close_record_enable_viva = 0x7f0c01dc;

    public static final int ic_man_ctrl_drying_clean_disable_viva = 0x7f0c01dd;

    public static final int ic_man_ctrl_drying_clean_viva = 0x7f0c01de;

    public static final int ic_man_ctrl_fix_point_disable = 0x7f0c01df;

    public static final int ic_man_ctrl_fix_point_disable_black_gold = 0x7f0c01e0;

    public static final int ic_man_ctrl_fix_point_disable_viva = 0x7f0c01e1;

    public static final int ic_man_ctrl_fix_point_enable = 0x7f0c01e2;

    public static final int ic_man_ctrl_fix_point_enable_black_gold = 0x7f0c01e3;

    public static final int ic_man_ctrl_fix_point_enable_viva = 0x7f0c01e4;

    public static final int ic_man_ctrl_intercom_disable = 0x7f0c01e5;

    public static final int ic_man_ctrl_intercom_disable_black_gold = 0x7f0c01e6;

    public static final int ic_man_ctrl_intercom_disable_viva = 0x7f0c01e7;

    public static final int ic_man_ctrl_intercom_enable = 0x7f0c01e8;

    public static final int ic_man_ctrl_intercom_enable_black_gold = 0x7f0c01e9;

    public static final int ic_man_ctrl_intercom_enable_viva = 0x7f0c01ea;

    /**
     * Twelve values, 0x01eb to 0x01f6, with the same suffix order as the twelve ic_mop_ names at
     * 0x0233 to 0x023e. Each one therefore sits exactly 0x48 (72) below its ic_mop_ counterpart,
     * but only as long as both sets keep identical name lists.
     */
    public static final int ic_man_ctrl_mop_h_disable = 0x7f0c01eb;

    public static final int ic_man_ctrl_mop_h_enable = 0x7f0c01ec;

    public static final int ic_man_ctrl_mop_l_disable = 0x7f0c01ed;

    public static final int ic_man_ctrl_mop_l_enable = 0x7f0c01ee;

    public static final int ic_man_ctrl_mop_m_disable = 0x7f0c01ef;

    public static final int ic_man_ctrl_mop_m_enable = 0x7f0c01f0;

    public static final int ic_man_ctrl_mop_used_h_disable = 0x7f0c01f1;

    public static final int ic_man_ctrl_mop_used_h_enable = 0x7f0c01f2;

    public static final int ic_man_ctrl_mop_used_l_disable = 0x7f0c01f3;

    public static final int ic_man_ctrl_mop_used_l_enable = 0x7f0c01f4;

    public static final int ic_man_ctrl_mop_used_m_disable = 0x7f0c01f5;

    public static final int ic_man_ctrl_mop_used_m_enable = 0x7f0c01f6;

    /**
     * p2p sorts between mop_used and play because the digit '2' comes before 'l'.
     */
    public static final int ic_man_ctrl_p2p_back = 0x7f0c01f7;

    public static final int ic_man_ctrl_play_disable = 0x7f0c01f8;

    public static final int ic_man_ctrl_play_disable_black_gold = 0x7f0c01f9;

    public static final int ic_man_ctrl_play_disable_viva = 0x7f0c01fa;

    public static final int ic_man_ctrl_play_enable = 0x7f0c01fb;

    public static final int ic_man_ctrl_play_enable_black_gold = 0x7f0c01fc;

    public static final int ic_man_ctrl_play_enable_viva = 0x7f0c01fd;

    /**
     * play_ names come before player_ names because '_' sorts before 'e'. The last play_ entry
     * takes 0x01fd and the mute set starts at 0x01fe, crossing 0x0200 two entries later with no
     * change in pattern.
     */
    public static final int ic_man_ctrl_player_mute_disable_black_gold = 0x7f0c01fe;

    public static final int ic_man_ctrl_player_mute_disable_viva = 0x7f0c01ff;

    public static final int ic_man_ctrl_player_mute_enable_black_gold = 0x7f0c0200;

    public static final int ic_man_ctrl_player_mute_enable_viva = 0x7f0c0201;

    public static final int ic_man_ctrl_player_unmute_disable_black_gold = 0x7f0c0202;

    public static final int ic_man_ctrl_player_unmute_disable_viva = 0x7f0c0203;

    public static final int ic_man_ctrl_player_unmute_enable_black_gold = 0x7f0c0204;

    public static final int ic_man_ctrl_player_unmute_enable_viva = 0x7f0c0205;

    public static final int ic_man_ctrl_pop_close = 0x7f0c0206;

    public static final int ic_man_ctrl_scrubbing_clean_disable_viva = 0x7f0c0207;

    public static final int ic_man_ctrl_scrubbing_clean_viva = 0x7f0c0208;

    public static final int ic_man_ctrl_start_record_disable = 0x7f0c0209;

    public static final int ic_man_ctrl_start_record_disable_black_gold = 0x7f0c020a;

    public static final int ic_man_ctrl_start_record_disable_viva = 0x7f0c020b;

    public static final int ic_man_ctrl_start_record_enable = 0x7f0c020c;

    public static final int ic_man_ctrl_start_record_enable_black_gold = 0x7f0c020d;

    public static final int ic_man_ctrl_start_record_enable_viva = 0x7f0c020e;

    public static final int ic_man_ctrl_stop_disable = 0x7f0c020f;

    public static final int ic_man_ctrl_stop_disable_black_gold = 0x7f0c0210;

    public static final int ic_man_ctrl_stop_disable_viva = 0x7f0c0211;

    public static final int ic_man_ctrl_stop_enable = 0x7f0c0212;

    public static final int ic_man_ctrl_stop_enable_black_gold = 0x7f0c0213;

    public static final int ic_man_ctrl_stop_enable_viva = 0x7f0c0214;

    public static final int ic_manage_map_closed_arrow = 0x7f0c0215;

    public static final int ic_manage_map_closed_warning = 0x7f0c0216;

    /**
     * Eight values, 0x0217 to 0x021e: two kinds, cg and hd, times disable and enable times two
     * suffixes. Each hd entry is its cg entry plus 4.
     */
    public static final int ic_manctrl_play_type_cg_disable_black_gold = 0x7f0c0217;

    public static final int ic_manctrl_play_type_cg_disable_viva = 0x7f0c0218;

    public static final int ic_manctrl_play_type_cg_enable_black_gold = 0x7f0c0219;

    public static final int ic_manctrl_play_type_cg_enable_viva = 0x7f0c021a;

    public static final int ic_manctrl_play_type_hd_disable_black_gold = 0x7f0c021b;

    public static final int ic_manctrl_play_type_hd_disable_viva = 0x7f0c021c;

    public static final int ic_manctrl_play_type_hd_enable_black_gold = 0x7f0c021d;

    public static final int ic_manctrl_play_type_hd_enable_viva = 0x7f0c021e;

    public static final int ic_manctrl_tips = 0x7f0c021f;

    public static final int ic_manctrl_tips_black_gold = 0x7f0c0220;

    public static final int ic_map_display = 0x7f0c0221;

    public static final int ic_map_display_lucy = 0x7f0c0222;

    public static final int ic_map_edit_confirm = 0x7f0c0223;

    public static final int ic_map_edit_confirm_black_gold = 0x7f0c0224;

    public static final int ic_map_edit_confirm_disable = 0x7f0c0225;

    public static final int ic_map_edit_red_rotate_viva = 0x7f0c0226;

    public static final int ic_map_element_furniture_selected = 0x7f0c0227;

    public static final int ic_map_element_furniture_unselected = 0x7f0c0228;

    public static final int ic_map_element_item_selected = 0x7f0c0229;

    public static final int ic_map_element_item_unselected = 0x7f0c022a;

    public static final int ic_map_element_selected_icon = 0x7f0c022b;

    public static final int ic_map_element_selected_icon_lucy = 0x7f0c022c;

    public static final int ic_map_manage_tips_black_gold = 0x7f0c022d;

    public static final int ic_map_manager_refresh_disable = 0x7f0c022e;

    public static final int ic_map_manager_refresh_enable = 0x7f0c022f;

    public static final int ic_map_refresh_bg = 0x7f0c0230;

    public static final int ic_map_refreshed_tip = 0x7f0c0231;

    public static final int ic_map_showing = 0x7f0c0232;

    /**
     * Twelve values, 0x0233 to 0x023e: h, l and m each as a disable/enable pair, then the same
     * three pairs under used_. A used_ entry is its plain entry plus 6, for example 0x0239 −
     * 0x0233.
     */
    public static final int ic_mop_h_disable = 0x7f0c0233;

    public static final int ic_mop_h_enable = 0x7f0c0234;

    public static final int ic_mop_l_disable = 0x7f0c0235;

    public static final int ic_mop_l_enable = 0x7f0c0236;

    public static final int ic_mop_m_disable = 0x7f0c0237;

    public static final int ic_mop_m_enable = 0x7f0c0238;

    public static final int ic_mop_used_h_disable = 0x7f0c0239;

    public static final int ic_mop_used_h_enable = 0x7f0c023a;

    public static final int ic_mop_used_l_disable = 0x7f0c023b;

    public static final int ic_mop_used_l_enable = 0x7f0c023c;

    public static final int ic_mop_used_m_disable = 0x7f0c023d;

    public static final int ic_mop_used_m_enable = 0x7f0c023e;

    public static final int ic_more_function_disable = 0x7f0c023f;

    public static final int ic_more_function_enable = 0x7f0c0240;

    public static final int ic_more_setting_disable = 0x7f0c0241;

    public static final int ic_motion_detected_arrow = 0x7f0c0242;

    public static final int ic_motion_detected_close = 0x7f0c0243;

    public static final int ic_multi_checked = 0x7f0c0244;

    public static final int ic_multi_unchecked = 0x7f0c0245;

    public static final int ic_net_connect_failure = 0x7f0c0246;

    public static final int ic_net_reload_disable = 0x7f0c0247;

    public static final int ic_net_reload_disable_black_gold = 0x7f0c0248;

    public static final int ic_net_reload_enable = 0x7f0c0249;

    public static final int ic_net_reload_enable_black_gold = 0x7f0c024a;

    public static final int ic_no_clock = 0x7f0c024b;

    public static final int ic_no_clock_viva = 0x7f0c024c;

    public static final int ic_no_go_zone_explain = 0x7f0c024d;

    public static final int ic_no_go_zone_explain_lucy = 0x7f0c024e;

    public static final int ic_no_map_hint_viva = 0x7f0c024f;

    public static final int ic_not_disturb_flag = 0x7f0c0250;

    public static final int ic_not_disturb_flag_black_gold = 0x7f0c0251;

    /**
     * Four numbered notice images, 0x0252 to 0x0255, in counting order because each suffix is a
     * single digit.
     */
    public static final int ic_notice1 = 0x7f0c0252;

    public static final int ic_notice2 = 0x7f0c0253;

    public static final int ic_notice3 = 0x7f0c0254;

    public static final int ic_notice4 = 0x7f0c0255;

    public static final int ic_obstacle_selected = 0x7f0c0256;

    public static final int ic_obstacle_selected_lucy = 0x7f0c0257;

    public static final int ic_obstacle_unselected = 0x7f0c0258;

    public static final int ic_obstacle_unselected_lucy = 0x7f0c0259;

    public static final int ic_ota_failed_viva = 0x7f0c025a;

    public static final int ic_p2p_tips = 0x7f0c025b;

    public static final int ic_p2p_tips_black_gold = 0x7f0c025c;

    public static final int ic_part_area_type = 0x7f0c025d;

    public static final int ic_password_error = 0x7f0c025e;

    public static final int ic_password_error_black_gold = 0x7f0c025f;

    public static final int ic_password_invisable = 0x7f0c0260;

    public static final int ic_password_right = 0x7f0c0261;

    public static final int ic_password_right_black_gold = 0x7f0c0262;

    public static final int ic_password_visable = 0x7f0c0263;

    /**
     * The ic_patrol_ names run 0x0264 to 0x0276 in spelling order. Their disable/enable pairs are
     * adjacent, but mute and unmute are split: mute at 0x026a, unmute at 0x0275, because many
     * names sort between them.
     */
    public static final int ic_patrol_cg_disable = 0x7f0c0264;

    public static final int ic_patrol_cg_enable = 0x7f0c0265;

    public static final int ic_patrol_custom_position_disable = 0x7f0c0266;

    public static final int ic_patrol_custom_position_enable = 0x7f0c0267;

    public static final int ic_patrol_mode_all_room = 0x7f0c0268;

    public static final int ic_patrol_mode_custom_point = 0x7f0c0269;

    public static final int ic_patrol_mute_disable = 0x7f0c026a;

    public static final int ic_patrol_mute_enable = 0x7f0c026b;

    public static final int ic_patrol_no_map_manager_map = 0x7f0c026c;

    public static final int ic_patrol_point_close = 0x7f0c026d;

    public static final int ic_patrol_reserve_disable = 0x7f0c026e;

    public static final int ic_patrol_reserve_enable = 0x7f0c026f;

    public static final int ic_patrol_rgb_disable = 0x7f0c0270;

    public static final int ic_patrol_rgb_enable = 0x7f0c0271;

    public static final int ic_patrol_state_hint_disable = 0x7f0c0272;

    public static final int ic_patrol_state_hint_enable = 0x7f0c0273;

    public static final int ic_patrol_state_hint_method = 0x7f0c0274;

    public static final int ic_patrol_unmute_disable = 0x7f0c0275;

    public static final int ic_patrol_unmute_enable = 0x7f0c0276;

    public static final int ic_permission_logo = 0x7f0c0277;

    public static final int ic_permission_logo_lucy = 0x7f0c0278;

    public static final int ic_photo_back = 0x7f0c0279;

    public static final int ic_pic_capture = 0x7f0c027a;

    public static final int ic_play_back = 0x7f0c027b;

    /**
     * This play group spans 0x027c to 0x0291. The disable, enable and stop sets each have three
     * forms. full_screen, gif and half_screen sit between enable and stop, so stop_disable, at
     * 0x0286, is 10 above play_disable, not 6.
     */
    public static final int ic_play_disable_icon = 0x7f0c027c;

    public static final int ic_play_disable_icon_black_gold = 0x7f0c027d;

    public static final int ic_play_disable_icon_black_gold_new = 0x7f0c027e;

    public static final int ic_play_enable_icon = 0x7f0c027f;

    public static final int ic_play_enable_icon_black_gold = 0x7f0c0280;

    public static final int ic_play_enable_icon_black_gold_new = 0x7f0c0281;

    public static final int ic_play_full_screen = 0x7f0c0282;

    public static final int ic_play_full_screen_black_gold = 0x7f0c0283;

    public static final int ic_play_gif = 0x7f0c0284;

    public static final int ic_play_half_screen = 0x7f0c0285;

    public static final int ic_play_stop_disable = 0x7f0c0286;

    public static final int ic_play_stop_disable_black_gold = 0x7f0c0287;

    public static final int ic_play_stop_disable_black_gold_new = 0x7f0c0288;

    public static final int ic_play_stop_enable = 0x7f0c0289;

    public static final int ic_play_stop_enable_black_gold = 0x7f0c028a;

    public static final int ic_play_stop_enable_black_gold_new = 0x7f0c028b;

    /**
     * Each type has a plain form followed by disable_black_gold and enable_black_gold. hd
     * therefore sits 3 above cg throughout: 0x028c to 0x028f, 0x028d to 0x0290, 0x028e to 0x0291.
     */
    public static final int ic_play_type_cg = 0x7f0c028c;

    public static final int ic_play_type_cg_disable_black_gold = 0x7f0c028d;

    public static final int ic_play_type_cg_enable_black_gold = 0x7f0c028e;

    public static final int ic_play_type_hd = 0x7f0c028f;

    public static final int ic_play_type_hd_disable_black_gold = 0x7f0c0290;

    public static final int ic_play_type_hd_enable_black_gold = 0x7f0c0291;

    /**
     * Eight values: mute before unmute ('m' before 'u'), and in each, disable, disable_black_gold,
     * enable, enable_black_gold. So every unmute entry is its mute entry plus 4.
     */
    public static final int ic_player_mute_disable = 0x7f0c0292;

    public static final int ic_player_mute_disable_black_gold = 0x7f0c0293;

    public static final int ic_player_mute_enable = 0x7f0c0294;

    public static final int ic_player_mute_enable_black_gold = 0x7f0c0295;

    public static final int ic_player_unmute_disable = 0x7f0c0296;

    public static final int ic_player_unmute_disable_black_gold = 0x7f0c0297;

    public static final int ic_player_unmute_enable = 0x7f0c0298;

    public static final int ic_player_unmute_enable_black_gold = 0x7f0c0299;

    /**
     * ic_popup_windows_close_new sorts before ic_popupwindows_close because, after the shared
     * 'popup', '_' comes before 'w'.
     */
    public static final int ic_popup_windows_close_new = 0x7f0c029a;

    public static final int ic_popupwindows_close = 0x7f0c029b;

    public static final int ic_popupwindows_close_for_viva = 0x7f0c029c;

    public static final int ic_popupwindows_tips = 0x7f0c029d;

    public static final int ic_popupwindows_tips_black_golden = 0x7f0c029e;

    public static final int ic_power_off = 0x7f0c029f;

    public static final int ic_power_off_lucy = 0x7f0c02a0;

    public static final int ic_privacy_cancel_disable = 0x7f0c02a1;

    public static final int ic_privacy_cancel_enable = 0x7f0c02a2;

    public static final int ic_privacy_checked = 0x7f0c02a3;

    public static final int ic_privacy_disable = 0x7f0c02a4;

    public static final int ic_privacy_enable = 0x7f0c02a5;

    public static final int ic_privacy_logo = 0x7f0c02a6;

    public static final int ic_privacy_unchecked = 0x7f0c02a7;

    /**
     * Eight progress icons as add and reduce sets with four forms each, separated by
     * ic_progress_back at 0x02ac. That puts reduce 5 above add, not 4.
     */
    public static final int ic_progress_add_disable = 0x7f0c02a8;

    public static final int ic_progress_add_disable_black_gold = 0x7f0c02a9;

    public static final int ic_progress_add_enable = 0x7f0c02aa;

    public static final int ic_progress_add_enable_black_gold = 0x7f0c02ab;

    public static final int ic_progress_back = 0x7f0c02ac;

    public static final int ic_progress_reduce_disable = 0x7f0c02ad;

    public static final int ic_progress_reduce_disable_black_gold = 0x7f0c02ae;

    public static final int ic_progress_reduce_enable = 0x7f0c02af;

    public static final int ic_progress_reduce_enable_black_gold = 0x7f0c02b0;

    public static final int ic_progress_top = 0x7f0c02b1;

    public static final int ic_qq_enable_icon = 0x7f0c02b2;

    public static final int ic_qq_icon = 0x7f0c02b3;

    public static final int ic_qrcode_close = 0x7f0c02b4;

    /**
     * The btn names, 0x02b5 to 0x02b8, come before the button names, 0x02b9 to 0x02bb, because 't'
     * sorts before 'u' in the second letter. Only the checked button form has a suffixed variant.
     */
    public static final int ic_radio_btn_selected = 0x7f0c02b5;

    public static final int ic_radio_btn_selected_lucy = 0x7f0c02b6;

    public static final int ic_radio_btn_unselected = 0x7f0c02b7;

    public static final int ic_radio_btn_unselected_lucy = 0x7f0c02b8;

    public static final int ic_radio_button_checked = 0x7f0c02b9;

    public static final int ic_radio_button_checked_viva = 0x7f0c02ba;

    public static final int ic_radio_button_unchecked = 0x7f0c02bb;

    public static final int ic_record_icon = 0x7f0c02bc;

    public static final int ic_reset_disable_icon = 0x7f0c02bd;

    public static final int ic_reset_disable_icon_black_gold = 0x7f0c02be;

    public static final int ic_reset_enable_icon = 0x7f0c02bf;

    public static final int ic_reset_enable_icon_black_gold = 0x7f0c02c0;

    public static final int ic_right_arrow = 0x7f0c02c1;

    public static final int ic_right_arrow_green = 0x7f0c02c2;

    public static final int ic_robot_charging_logo = 0x7f0c02c3;

    public static final int ic_robot_charging_logo_black_gold = 0x7f0c02c4;

    public static final int ic_robot_downloading_logo = 0x7f0c02c5;

    public static final int ic_robot_emma_downloading_logo = 0x7f0c02c6;

    /**
     * Twelve robot item icons, 0x02c7 to 0x02d2. disable sorts before enable, and each enable
     * entry is its disable entry plus 6.
     */
    public static final int ic_robot_item_icon_disable_emma_black_gold = 0x7f0c02c7;

    public static final int ic_robot_item_icon_disable_lucy_black_gold = 0x7f0c02c8;

    public static final int ic_robot_item_icon_disable_max_black_gold = 0x7f0c02c9;

    public static final int ic_robot_item_icon_disable_ollie = 0x7f0c02ca;

    public static final int ic_robot_item_icon_disable_viva = 0x7f0c02cb;

    public static final int ic_robot_item_icon_disable_viva_black_gold = 0x7f0c02cc;

    public static final int ic_robot_item_icon_enable_emma_black_gold = 0x7f0c02cd;

    public static final int ic_robot_item_icon_enable_lucy_black_gold = 0x7f0c02ce;

    public static final int ic_robot_item_icon_enable_max_black_gold = 0x7f0c02cf;

    public static final int ic_robot_item_icon_enable_ollie = 0x7f0c02d0;

    public static final int ic_robot_item_icon_enable_viva = 0x7f0c02d1;

    public static final int ic_robot_item_icon_enable_viva_black_gold = 0x7f0c02d2;

    public static final int ic_robot_lucy_downloading_logo = 0x7f0c02d3;

    public static final int ic_robot_map_logo = 0x7f0c02d4;

    public static final int ic_robot_map_logo_emma = 0x7f0c02d5;

    public static final int ic_robot_map_logo_lucy = 0x7f0c02d6;

    public static final int ic_robot_map_logo_max = 0x7f0c02d7;

    public static final int ic_robot_map_logo_ollie = 0x7f0c02d8;

    public static final int ic_robot_map_logo_viva = 0x7f0c02d9;

    public static final int ic_robot_map_logo_zh = 0x7f0c02da;

    public static final int ic_robot_max_downloading_logo = 0x7f0c02db;

    public static final int ic_robot_ollie_downloading_logo = 0x7f0c02dc;

    public static final int ic_robot_viva_downloading_logo = 0x7f0c02dd;

    /**
     * ic_room_checked, at 0x02de, follows the ic_robot_ names because "roo" sorts after "rob" ('o'
     * after 'b'). The checked forms take four values before the divide and merge names.
     */
    public static final int ic_room_checked = 0x7f0c02de;

    public static final int ic_room_checked_black_gold = 0x7f0c02df;

    public static final int ic_room_checked_with_background = 0x7f0c02e0;

    public static final int ic_room_checked_with_background_black_gold = 0x7f0c02e1;

    public static final int ic_room_divide = 0x7f0c02e2;

    public static final int ic_room_divide_lucy = 0x7f0c02e3;

    public static final int ic_room_merge = 0x7f0c02e4;

    public static final int ic_room_merge_lucy = 0x7f0c02e5;

    public static final int ic_room_merge_selected = 0x7f0c02e6;

    public static final int ic_room_name = 0x7f0c02e7;

    public static final int ic_room_name_lucy = 0x7f0c02e8;

    public static final int ic_room_name_selected = 0x7f0c02e9;

    public static final int ic_room_name_selected_lucy = 0x7f0c02ea;

    public static final int ic_room_name_unselected = 0x7f0c02eb;

    public static final int ic_room_name_unselected_lucy = 0x7f0c02ec;

    /**
     * Four reset names: reset, reset_disable, then the suffixed reset, then the suffixed
     * reset_disable. Each suffixed name sorts after both unsuffixed names, because 'd' comes
     * before 'l'.
     */
    public static final int ic_room_reset = 0x7f0c02ed;

    public static final int ic_room_reset_disable = 0x7f0c02ee;

    public static final int ic_room_reset_lucy = 0x7f0c02ef;

    public static final int ic_room_reset_lucy_disable = 0x7f0c02f0;

    public static final int ic_room_selected = 0x7f0c02f1;

    /**
     * Twenty-two room types, each with five forms in fixed order: disable, disable_…_on_map,
     * disable with a suffix, enable, enable with a suffix. That makes 110 values, 0x02f2 to
     * 0x035f. In spelling order kitchen is type 10, so its first value is 0x02f2 + 5·10 = 0x0324,
     * which matches ic_room_type_kitchen_disable.
     */
    public static final int ic_room_type_aisle_disable = 0x7f0c02f2;

    public static final int ic_room_type_aisle_disable_lucy_on_map = 0x7f0c02f3;

    public static final int ic_room_type_aisle_disable_viva = 0x7f0c02f4;

    public static final int ic_room_type_aisle_enable = 0x7f0c02f5;

    public static final int ic_room_type_aisle_enable_viva = 0x7f0c02f6;

    public static final int ic_room_type_balcony_disable = 0x7f0c02f7;

    public static final int ic_room_type_balcony_disable_lucy_on_map = 0x7f0c02f8;

    public static final int ic_room_type_balcony_disable_viva = 0x7f0c02f9;

    public static final int ic_room_type_balcony_enable = 0x7f0c02fa;

    public static final int ic_room_type_balcony_enable_viva = 0x7f0c02fb;

    public static final int ic_room_type_bathroom_disable = 0x7f0c02fc;

    public static final int ic_room_type_bathroom_disable_lucy_on_map = 0x7f0c02fd;

    public static final int ic_room_type_bathroom_disable_viva = 0x7f0c02fe;

    public static final int ic_room_type_bathroom_enable = 0x7f0c02ff;

    public static final int ic_room_type_bathroom_enable_viva = 0x7f0c0300;

    public static final int ic_room_type_bedroom_disable = 0x7f0c0301;

    public static final int ic_room_type_bedroom_disable_lucy_on_map = 0x7f0c0302;

    public static final int ic_room_type_bedroom_disable_viva = 0x7f0c0303;

    public static final int ic_room_type_bedroom_enable = 0x7f0c0304;

    public static final int ic_room_type_bedroom_enable_viva = 0x7f0c0305;

    public static final int ic_room_type_children_room_disable = 0x7f0c0306;

    public static final int ic_room_type_children_room_disable_lucy_on_map = 0x7f0c0307;

    public static final int ic_room_type_children_room_disable_viva = 0x7f0c0308;

    public static final int ic_room_type_children_room_enable = 0x7f0c0309;

    public static final int ic_room_type_children_room_enable_viva = 0x7f0c030a;

    public static final int ic_room_type_cloakroom_disable = 0x7f0c030b;

    public static final int ic_room_type_cloakroom_disable_lucy_on_map = 0x7f0c030c;

    public static final int ic_room_type_cloakroom_disable_viva = 0x7f0c030d;

    public static final int ic_room_type_cloakroom_enable = 0x7f0c030e;

    public static final int ic_room_type_cloakroom_enable_viva = 0x7f0c030f;

    /**
     * default is type 6 in spelling order, not type 0, so a lookup that expects default at the
     * block's base value would get aisle instead.
     */
    public static final int ic_room_type_default_disable = 0x7f0c0310;

    public static final int ic_room_type_default_disable_lucy_on_map = 0x7f0c0311;

    public static final int ic_room_type_default_disable_viva = 0x7f0c0312;

    public static final int ic_room_type_default_enable = 0x7f0c0313;

    public static final int ic_room_type_default_enable_viva = 0x7f0c0314;

    public static final int ic_room_type_dining_room_disable = 0x7f0c0315;

    public static final int ic_room_type_dining_room_disable_lucy_on_map = 0x7f0c0316;

    public static final int ic_room_type_dining_room_disable_viva = 0x7f0c0317;

    public static final int ic_room_type_dining_room_enable = 0x7f0c0318;

    public static final int ic_room_type_dining_room_enable_viva = 0x7f0c0319;

    public static final int ic_room_type_elderly_housing_disable = 0x7f0c031a;

    public static final int ic_room_type_elderly_housing_disable_lucy_on_map = 0x7f0c031b;

    public static final int ic_room_type_elderly_housing_disable_viva = 0x7f0c031c;

    public static final int ic_room_type_elderly_housing_enable = 0x7f0c031d;

    public static final int ic_room_type_elderly_housing_enable_viva = 0x7f0c031e;

    public static final int ic_room_type_gym_disable = 0x7f0c031f;

    public static final int ic_room_type_gym_disable_lucy_on_map = 0x7f0c0320;

    public static final int ic_room_type_gym_disable_viva = 0x7f0c0321;

    public static final int ic_room_type_gym_enable = 0x7f0c0322;

    public static final int ic_room_type_gym_enable_viva = 0x7f0c0323;

    public static final int ic_room_type_kitchen_disable = 0x7f0c0324;

    public static final int ic_room_type_kitchen_disable_lucy_on_map = 0x7f0c0325;

    public static final int ic_room_type_kitchen_disable_viva = 0x7f0c0326;

    public static final int ic_room_type_kitchen_enable = 0x7f0c0327;

    public static final int ic_room_type_kitchen_enable_viva = 0x7f0c0328;

    public static final int ic_room_type_living_room_disable = 0x7f0c0329;

    public static final int ic_room_type_living_room_disable_lucy_on_map = 0x7f0c032a;

    public static final int ic_room_type_living_room_disable_viva = 0x7f0c032b;

    public static final int ic_room_type_living_room_enable = 0x7f0c032c;

    public static final int ic_room_type_living_room_enable_viva = 0x7f0c032d;

    public static final int ic_room_type_meditation_room_disable = 0x7f0c032e;

    public static final int ic_room_type_meditation_room_disable_lucy_on_map = 0x7f0c032f;

    public static final int ic_room_type_meditation_room_disable_viva = 0x7f0c0330;

    public static final int ic_room_type_meditation_room_enable = 0x7f0c0331;

    public static final int ic_room_type_meditation_room_enable_viva = 0x7f0c0332;

    public static final int ic_room_type_nanny_room_disable = 0x7f0c0333;

    public static final int ic_room_type_nanny_room_disable_lucy_on_map = 0x7f0c0334;

    public static final int ic_room_type_nanny_room_disable_viva = 0x7f0c0335;

    public static final int ic_room_type_nanny_room_enable = 0x7f0c0336;

    public static final int ic_room_type_nanny_room_enable_viva = 0x7f0c0337;

    public static final int ic_room_type_pet_area_disable = 0x7f0c0338;

    public static final int ic_room_type_pet_area_disable_lucy_on_map = 0x7f0c0339;

    public static final int ic_room_type_pet_area_disable_viva = 0x7f0c033a;

    public static final int ic_room_type_pet_area_enable = 0x7f0c033b;

    public static final int ic_room_type_pet_area_enable_viva = 0x7f0c033c;

    public static final int ic_room_type_piano_room_disable = 0x7f0c033d;

    public static final int ic_room_type_piano_room_disable_lucy_on_map = 0x7f0c033e;

    public static final int ic_room_type_piano_room_disable_viva = 0x7f0c033f;

    public static final int ic_room_type_piano_room_enable = 0x7f0c0340;

    public static final int ic_room_type_piano_room_enable_viva = 0x7f0c0341;

    public static final int ic_room_type_second_bedroom_disable = 0x7f0c0342;

    public static final int ic_room_type_second_bedroom_disable_lucy_on_map = 0x7f0c0343;

    public static final int ic_room_type_second_bedroom_disable_viva = 0x7f0c0344;

    public static final int ic_room_type_second_bedroom_enable = 0x7f0c0345;

    public static final int ic_room_type_second_bedroom_enable_viva = 0x7f0c0346;

    public static final int ic_room_type_storage_room_disable = 0x7f0c0347;

    public static final int ic_room_type_storage_room_disable_lucy_on_map = 0x7f0c0348;

    public static final int ic_room_type_storage_room_disable_viva = 0x7f0c0349;

    public static final int ic_room_type_storage_room_enable = 0x7f0c034a;

    public static final int ic_room_type_storage_room_enable_viva = 0x7f0c034b;

    public static final int ic_room_type_study_disable = 0x7f0c034c;

    public static final int ic_room_type_study_disable_lucy_on_map = 0x7f0c034d;

    public static final int ic_room_type_study_disable_viva = 0x7f0c034e;

    public static final int ic_room_type_study_enable = 0x7f0c034f;

    public static final int ic_room_type_study_enable_viva = 0x7f0c0350;

    public static final int ic_room_type_sun_room_disable = 0x7f0c0351;

    public static final int ic_room_type_sun_room_disable_lucy_on_map = 0x7f0c0352;

    public static final int ic_room_type_sun_room_disable_viva = 0x7f0c0353;

    public static final int ic_room_type_sun_room_enable = 0x7f0c0354;

    public static final int ic_room_type_sun_room_enable_viva = 0x7f0c0355;

    public static final int ic_room_type_tea_room_disable = 0x7f0c0356;

    public static final int ic_room_type_tea_room_disable_lucy_on_map = 0x7f0c0357;

    public static final int ic_room_type_tea_room_disable_viva = 0x7f0c0358;

    public static final int ic_room_type_tea_room_enable = 0x7f0c0359;

    public static final int ic_room_type_tea_room_enable_viva = 0x7f0c035a;

    public static final int ic_room_type_video_room_disable = 0x7f0c035b;

    public static final int ic_room_type_video_room_disable_lucy_on_map = 0x7f0c035c;

    public static final int ic_room_type_video_room_disable_viva = 0x7f0c035d;

    public static final int ic_room_type_video_room_enable = 0x7f0c035e;

    public static final int ic_room_type_video_room_enable_viva = 0x7f0c035f;

    /**
     * ic_room_unchecked, at 0x0360, comes right after the last room type at 0x035f ("ty" before
     * "un"). It sits 130 entries from ic_room_checked because the merge, name, reset and room type
     * names sort between them.
     */
    public static final int ic_room_unchecked = 0x7f0c0360;

    public static final int ic_room_unselected = 0x7f0c0361;

    public static final int ic_router_logo = 0x7f0c0362;

    public static final int ic_save_new_map = 0x7f0c0363;

    /**
     * Twelve values, h, l and s times four forms, 0x0364 to 0x036f. Here, unlike the drying
     * levels, each level has all four forms, so the stride of 4 holds: s is 0x0364 + 8 = 0x036c.
     */
    public static final int ic_scrubbing_clean_level_h = 0x7f0c0364;

    public static final int ic_scrubbing_clean_level_h_on_map = 0x7f0c0365;

    public static final int ic_scrubbing_clean_level_h_on_map_selected = 0x7f0c0366;

    public static final int ic_scrubbing_clean_level_h_unselected = 0x7f0c0367;

    public static final int ic_scrubbing_clean_level_l = 0x7f0c0368;

    public static final int ic_scrubbing_clean_level_l_on_map = 0x7f0c0369;

    public static final int ic_scrubbing_clean_level_l_on_map_selected = 0x7f0c036a;

    public static final int ic_scrubbing_clean_level_l_unselected = 0x7f0c036b;

    public static final int ic_scrubbing_clean_level_s = 0x7f0c036c;

    public static final int ic_scrubbing_clean_level_s_on_map = 0x7f0c036d;

    public static final int ic_scrubbing_clean_level_s_on_map_selected = 0x7f0c036e;

    public static final int ic_scrubbing_clean_level_s_unselected = 0x7f0c036f;

    public static final int ic_seekbar_path_plan_bg = 0x7f0c0370;

    public static final int ic_seekbar_plan_dot = 0x7f0c0371;

    public static final int ic_select_country_bg_bg = 0x7f0c0372;

    /**
     * Fourteen disable forms, 0x0373 to 0x0380, then fourteen enable forms, 0x0381 to 0x038e, with
     * the same suffixes in the same order. Each enable value is its disable value plus 14, for
     * example 0x0373 + 0x0e = 0x0381.
     */
    public static final int ic_select_item_disable = 0x7f0c0373;

    public static final int ic_select_item_disable_black_gold = 0x7f0c0374;

    public static final int ic_select_item_disable_emily = 0x7f0c0375;

    public static final int ic_select_item_disable_emily_black_gold = 0x7f0c0376;

    public static final int ic_select_item_disable_emma = 0x7f0c0377;

    public static final int ic_select_item_disable_emma_black_gold = 0x7f0c0378;

    public static final int ic_select_item_disable_lucy = 0x7f0c0379;

    public static final int ic_select_item_disable_lucy_black_gold = 0x7f0c037a;

    public static final int ic_select_item_disable_max = 0x7f0c037b;

    public static final int ic_select_item_disable_max_black_gold = 0x7f0c037c;

    public static final int ic_select_item_disable_ollie = 0x7f0c037d;

    public static final int ic_select_item_disable_ollie_black_gold = 0x7f0c037e;

    public static final int ic_select_item_disable_viva = 0x7f0c037f;

    public static final int ic_select_item_disable_viva_black_gold = 0x7f0c0380;

    public static final int ic_select_item_enable = 0x7f0c0381;

    public static final int ic_select_item_enable_black_gold = 0x7f0c0382;

    public static final int ic_select_item_enable_emily = 0x7f0c0383;

    public static final int ic_select_item_enable_emily_black_gold = 0x7f0c0384;

    public static final int ic_select_item_enable_emma = 0x7f0c0385;

    public static final int ic_select_item_enable_emma_black_gold = 0x7f0c0386;

    public static final int ic_select_item_enable_lucy = 0x7f0c0387;

    public static final int ic_select_item_enable_lucy_black_gold = 0x7f0c0388;

    public static final int ic_select_item_enable_max = 0x7f0c0389;

    public static final int ic_select_item_enable_max_black_gold = 0x7f0c038a;

    public static final int ic_select_item_enable_ollie = 0x7f0c038b;

    public static final int ic_select_item_enable_ollie_black_gold = 0x7f0c038c;

    public static final int ic_select_item_enable_viva = 0x7f0c038d;

    public static final int ic_select_item_enable_viva_black_gold = 0x7f0c038e;

    public static final int ic_self_clean_close = 0x7f0c038f;

    public static final int ic_self_clean_disable = 0x7f0c0390;

    public static final int ic_self_clean_enable = 0x7f0c0391;

    /**
     * Twenty-six values, 0x0392 to 0x03ab, mostly as a plain and suffixed pair per object. Curtain
     * at 0x039c and tv at 0x03a9 have only one form each, so the pair stride of 2 shifts by one
     * after each of them.
     */
    public static final int ic_semantic_air_conditioner = 0x7f0c0392;

    public static final int ic_semantic_air_conditioner_lucy = 0x7f0c0393;

    public static final int ic_semantic_basin = 0x7f0c0394;

    public static final int ic_semantic_basin_lucy = 0x7f0c0395;

    public static final int ic_semantic_bed = 0x7f0c0396;

    public static final int ic_semantic_bed_lucy = 0x7f0c0397;

    public static final int ic_semantic_cabinet = 0x7f0c0398;

    public static final int ic_semantic_cabinet_lucy = 0x7f0c0399;

    public static final int ic_semantic_chair = 0x7f0c039a;

    public static final int ic_semantic_chair_lucy = 0x7f0c039b;

    public static final int ic_semantic_curtain = 0x7f0c039c;

    public static final int ic_semantic_door = 0x7f0c039d;

    public static final int ic_semantic_door_lucy = 0x7f0c039e;

    public static final int ic_semantic_plant = 0x7f0c039f;

    public static final int ic_semantic_plant_lucy = 0x7f0c03a0;

    public static final int ic_semantic_refrigerator = 0x7f0c03a1;

    public static final int ic_semantic_refrigerator_lucy = 0x7f0c03a2;

    public static final int ic_semantic_sofa = 0x7f0c03a3;

    public static final int ic_semantic_sofa_lucy = 0x7f0c03a4;

    public static final int ic_semantic_table = 0x7f0c03a5;

    public static final int ic_semantic_table_lucy = 0x7f0c03a6;

    public static final int ic_semantic_toilet = 0x7f0c03a7;

    public static final int ic_semantic_toilet_lucy = 0x7f0c03a8;

    public static final int ic_semantic_tv = 0x7f0c03a9;

    public static final int ic_semantic_washer = 0x7f0c03aa;

    public static final int ic_semantic_washer_lucy = 0x7f0c03ab;

    public static final int ic_server_select_pop_bg = 0x7f0c03ac;

    public static final int ic_server_select_pop_hor_lint = 0x7f0c03ad;

    public static final int ic_server_select_pop_vert_lint = 0x7f0c03ae;

    /**
     * Three server states: selected, selected_disable and unselected. selected_disable follows
     * selected because the shorter name is a prefix of it.
     */
    public static final int ic_server_selected = 0x7f0c03af;

    public static final int ic_server_selected_disable = 0x7f0c03b0;

    public static final int ic_server_unselected = 0x7f0c03b1;

    public static final int ic_set_gesture_password_failed = 0x7f0c03b2;

    public static final int ic_settings_icon = 0x7f0c03b3;

    public static final int ic_settings_icon_black_gold = 0x7f0c03b4;

    public static final int ic_share = 0x7f0c03b5;

    public static final int ic_share_black_gold = 0x7f0c03b6;

    public static final int ic_shit_logo_detail_viva = 0x7f0c03b7;

    /**
     * Four forms per logo: logo, logo_detail, logo_detail with a suffix, then logo with a suffix.
     * The bare logo sorts first, being a prefix of the others, and "logo_d" sorts before "logo_v".
     * The shoe, sock, stand and wire sets each keep that four-entry shape.
     */
    public static final int ic_shoe_logo = 0x7f0c03b8;

    public static final int ic_shoe_logo_detail = 0x7f0c03b9;

    public static final int ic_shoe_logo_detail_viva = 0x7f0c03ba;

    public static final int ic_shoe_logo_viva = 0x7f0c03bb;

    public static final int ic_shutdown = 0x7f0c03bc;

    public static final int ic_shutdown_lucy = 0x7f0c03bd;

    public static final int ic_sock_logo = 0x7f0c03be;

    public static final int ic_sock_logo_detail = 0x7f0c03bf;

    public static final int ic_sock_logo_detail_viva = 0x7f0c03c0;

    public static final int ic_sock_logo_viva = 0x7f0c03c1;

    public static final int ic_splash_logo = 0x7f0c03c2;

    public static final int ic_stain_area_clean = 0x7f0c03c3;

    public static final int ic_stain_clean_mode = 0x7f0c03c4;

    public static final int ic_stain_clean_times = 0x7f0c03c5;

    public static final int ic_stand_logo = 0x7f0c03c6;

    public static final int ic_stand_logo_detail = 0x7f0c03c7;

    public static final int ic_stand_logo_detail_viva = 0x7f0c03c8;

    public static final int ic_stand_logo_viva = 0x7f0c03c9;

    public static final int ic_start_record_disable_black_gold = 0x7f0c03ca;

    public static final int ic_start_record_enable_black_gold = 0x7f0c03cb;

    public static final int ic_status_hot_drying_disable = 0x7f0c03cc;

    public static final int ic_status_hot_drying_enable = 0x7f0c03cd;

    public static final int ic_stop_record_icon = 0x7f0c03ce;

    public static final int ic_test_feature = 0x7f0c03cf;

    public static final int ic_test_feature_lucy = 0x7f0c03d0;

    public static final int ic_tick_icon = 0x7f0c03d1;

    public static final int ic_tick_icon_black_gold = 0x7f0c03d2;

    public static final int ic_tip_more_function = 0x7f0c03d3;

    /**
     * The left and right fling arrows each have plain and black_gold forms, 0x03d4 to 0x03d7;
     * right is left plus 2.
     */
    public static final int ic_tips_arrow_fling_left = 0x7f0c03d4;

    public static final int ic_tips_arrow_fling_left_black_gold = 0x7f0c03d5;

    public static final int ic_tips_arrow_fling_right = 0x7f0c03d6;

    public static final int ic_tips_arrow_fling_right_black_gold = 0x7f0c03d7;

    public static final int ic_tips_cg_rgb = 0x7f0c03d8;

    public static final int ic_tips_know_normal = 0x7f0c03d9;

    public static final int ic_tips_know_normal_black_gold = 0x7f0c03da;

    public static final int ic_tips_know_press = 0x7f0c03db;

    public static final int ic_tips_know_press_black_gold = 0x7f0c03dc;

    public static final int ic_tips_manctrl_blower = 0x7f0c03dd;

    public static final int ic_tips_manctrl_blower_black_gold = 0x7f0c03de;

    public static final int ic_tips_manctrl_mopping_mode = 0x7f0c03df;

    public static final int ic_tips_manctrl_mopping_mode_black_gold = 0x7f0c03e0;

    /**
     * The black_gold form here sorts before the plain one because "switch" sorts before "swtich"
     * ('i' before 't'). So the usual plain-then-suffixed order is reversed for this pair.
     */
    public static final int ic_tips_map_video_switch_black_gold = 0x7f0c03e1;

    public static final int ic_tips_map_video_swtich = 0x7f0c03e2;

    public static final int ic_tips_open_video = 0x7f0c03e3;

    public static final int ic_tips_open_video_black_gold = 0x7f0c03e4;

    public static final int ic_tips_record = 0x7f0c03e5;

    public static final int ic_tips_record_black_gold = 0x7f0c03e6;

    /**
     * The same reversal happens here: "pictrue" sorts before "picture" ('r' before 'u'), so the
     * black_gold name takes 0x03e7 and the plain name 0x03e8.
     */
    public static final int ic_tips_take_pictrue_black_gold = 0x7f0c03e7;

    public static final int ic_tips_take_picture = 0x7f0c03e8;

    /**
     * Three title state icons, 0x03e9 to 0x03eb, in spelling order: charge_complete, cleaning,
     * pause.
     */
    public static final int ic_title_robot_state_charge_complete = 0x7f0c03e9;

    public static final int ic_title_robot_state_cleaning = 0x7f0c03ea;

    public static final int ic_title_robot_state_pause = 0x7f0c03eb;

    public static final int ic_vertical_line = 0x7f0c03ec;

    public static final int ic_video_and_cruise = 0x7f0c03ed;

    public static final int ic_video_more_function_disable = 0x7f0c03ee;

    public static final int ic_video_more_function_enable = 0x7f0c03ef;

    public static final int ic_video_photo_disable = 0x7f0c03f0;

    public static final int ic_video_photo_enable = 0x7f0c03f1;

    public static final int ic_video_start_patrol_disable = 0x7f0c03f2;

    public static final int ic_video_start_patrol_enable = 0x7f0c03f3;

    /**
     * This prefix spans 0x03f4 to 0x0414, and 0x0400 (offset 1024) falls inside it, again with no
     * effect on the layout. Its edit names pair a plain form with a _disable form, so the disable
     * value is always the plain value plus 1.
     */
    public static final int ic_viva_add_designate_area = 0x7f0c03f4;

    public static final int ic_viva_carpet_edit = 0x7f0c03f5;

    public static final int ic_viva_carpet_edit_disable = 0x7f0c03f6;

    public static final int ic_viva_clean = 0x7f0c03f7;

    public static final int ic_viva_clean_log = 0x7f0c03f8;

    public static final int ic_viva_clean_pause = 0x7f0c03f9;

    public static final int ic_viva_clean_setting = 0x7f0c03fa;

    public static final int ic_viva_dock = 0x7f0c03fb;

    public static final int ic_viva_dock_back = 0x7f0c03fc;

    public static final int ic_viva_dock_pause = 0x7f0c03fd;

    public static final int ic_viva_error_warning = 0x7f0c03fe;

    public static final int ic_viva_find_robot = 0x7f0c03ff;

    public static final int ic_viva_manctrl = 0x7f0c0400;

    public static final int ic_viva_map_manager = 0x7f0c0401;

    public static final int ic_viva_max_scrubbing_hint = 0x7f0c0402;

    public static final int ic_viva_more_function = 0x7f0c0403;

    /**
     * Six values for the zone names: a plain/disable pair, an edit plain/disable pair, an
     * edit_hint, then a scrubbing plain/disable pair. edit_hint comes after edit_disable because
     * 'd' sorts before 'h'.
     */
    public static final int ic_viva_no_go_zone = 0x7f0c0404;

    public static final int ic_viva_no_go_zone_disable = 0x7f0c0405;

    public static final int ic_viva_no_go_zone_edit = 0x7f0c0406;

    public static final int ic_viva_no_go_zone_edit_disable = 0x7f0c0407;

    public static final int ic_viva_no_go_zone_edit_hint = 0x7f0c0408;

    public static final int ic_viva_no_go_zone_scrubbing = 0x7f0c0409;

    public static final int ic_viva_no_go_zone_scrubbing_disable = 0x7f0c040a;

    public static final int ic_viva_not_disturb = 0x7f0c040b;

    public static final int ic_viva_patrol_map_scale = 0x7f0c040c;

    public static final int ic_viva_patrol_point_logo = 0x7f0c040d;

    public static final int ic_viva_room_edit = 0x7f0c040e;

    public static final int ic_viva_room_edit_disable = 0x7f0c040f;

    public static final int ic_viva_start_clean_build_map_bg = 0x7f0c0410;

    public static final int ic_viva_virtual_wall = 0x7f0c0411;

    public static final int ic_viva_virtual_wall_disable = 0x7f0c0412;

    public static final int ic_viva_water_status_arrow = 0x7f0c0413;

    public static final int ic_viva_water_status_warning = 0x7f0c0414;

    /**
     * download sorts before stop_download ('d' before 's'), so the plain and suffixed download
     * names take 0x0415 and 0x0416, with the stop forms directly after.
     */
    public static final int ic_voice_download = 0x7f0c0415;

    public static final int ic_voice_download_black_gold = 0x7f0c0416;

    public static final int ic_voice_stop_download = 0x7f0c0417;

    public static final int ic_voice_stop_download_black_gold = 0x7f0c0418;

    public static final int ic_warning_for_nearby_dock = 0x7f0c0419;

    public static final int ic_warning_for_nearby_dock_black_golden = 0x7f0c041a;

    public static final int ic_water_volume_disable_manctrl_black_gold = 0x7f0c041b;

    public static final int ic_water_volume_enable = 0x7f0c041c;

    public static final int ic_water_volume_enable_manctrl_black_gold = 0x7f0c041d;

    public static final int ic_web = 0x7f0c041e;

    public static final int ic_wechat = 0x7f0c041f;

    public static final int ic_wechat_subscr = 0x7f0c0420;

    public static final int ic_weibo_enable_icon = 0x7f0c0421;

    public static final int ic_weibo_icon = 0x7f0c0422;

    public static final int ic_weibo_logo = 0x7f0c0423;

    public static final int ic_weixin_enable_icon = 0x7f0c0424;

    public static final int ic_weixin_icon = 0x7f0c0425;

    /**
     * Six config failure images: the bare name at 0x0426, then five suffixed forms in spelling
     * order of suffix, up to 0x042b.
     */
    public static final int ic_wifi_config_failure = 0x7f0c0426;

    public static final int ic_wifi_config_failure_emma = 0x7f0c0427;

    public static final int ic_wifi_config_failure_lucy = 0x7f0c0428;

    public static final int ic_wifi_config_failure_max = 0x7f0c0429;

    public static final int ic_wifi_config_failure_ollie = 0x7f0c042a;

    public static final int ic_wifi_config_failure_viva = 0x7f0c042b;

    public static final int ic_wifi_config_info_arrow = 0x7f0c042c;

    public static final int ic_wifi_config_lock = 0x7f0c042d;

    public static final int ic_wifi_config_lock_black_golden = 0x7f0c042e;

    public static final int ic_wifi_config_wifi = 0x7f0c042f;

    public static final int ic_wifi_config_wifi_black_golden = 0x7f0c0430;

    public static final int ic_wire_logo = 0x7f0c0431;

    public static final int ic_wire_logo_detail = 0x7f0c0432;

    public static final int ic_wire_logo_detail_viva = 0x7f0c0433;

    public static final int ic_wire_logo_viva = 0x7f0c0434;

    public static final int ic_work_mode_selected = 0x7f0c0435;

    public static final int ic_wx_circle_logo = 0x7f0c0436;

    public static final int ic_wx_logo = 0x7f0c0437;

    /**
     * Ten icon_ names, 0x0438 to 0x0441, follow the whole ic_ block, because at the third
     * character '_' sorts before 'o'.
     */
    public static final int icon_area_edit_lucy = 0x7f0c0438;

    public static final int icon_carpet_edit_lucy = 0x7f0c0439;

    public static final int icon_dialog_close_lucy = 0x7f0c043a;

    public static final int icon_patrol_warning = 0x7f0c043b;

    public static final int icon_photo_selected = 0x7f0c043c;

    public static final int icon_photo_unselected = 0x7f0c043d;

    public static final int icon_play_video = 0x7f0c043e;

    public static final int icon_room_edit_lucy = 0x7f0c043f;

    public static final int icon_time_selected = 0x7f0c0440;

    public static final int icon_time_unselected = 0x7f0c0441;

    /**
     * The iv_ names, 0x0442 to 0x044b, come after icon_ because 'v' sorts after 'c'. The close set
     * keeps three disable forms and then three enable forms, so enable is disable plus 3.
     */
    public static final int iv_btn_loading = 0x7f0c0442;

    public static final int iv_btn_loading_black_gold = 0x7f0c0443;

    public static final int iv_man_ctrl_close_disable = 0x7f0c0444;

    public static final int iv_man_ctrl_close_disable_black_gold = 0x7f0c0445;

    public static final int iv_man_ctrl_close_disable_viva = 0x7f0c0446;

    public static final int iv_man_ctrl_close_enable = 0x7f0c0447;

    public static final int iv_man_ctrl_close_enable_black_gold = 0x7f0c0448;

    public static final int iv_man_ctrl_close_enable_viva = 0x7f0c0449;

    public static final int iv_viva_mixed_left_arrow = 0x7f0c044a;

    public static final int iv_viva_mixed_right_arrow = 0x7f0c044b;

    /**
     * Eighteen values, 0x044c to 0x045d: background, its four directions and ball, with three
     * forms each. The bare background's third form, at 0x045a, sorts after up_viva because 'u'
     * comes before 'v'. So it is not next to the other two background forms, and lookups must use
     * the name.
     */
    public static final int joystick_background = 0x7f0c044c;

    public static final int joystick_background_black_gold = 0x7f0c044d;

    public static final int joystick_background_down = 0x7f0c044e;

    public static final int joystick_background_down_black_gold = 0x7f0c044f;

    public static final int joystick_background_down_viva = 0x7f0c0450;

    public static final int joystick_background_left = 0x7f0c0451;

    public static final int joystick_background_left_black_gold = 0x7f0c0452;

    public static final int joystick_background_left_viva = 0x7f0c0453;

    public static final int joystick_background_right = 0x7f0c0454;

    public static final int joystick_background_right_black_gold = 0x7f0c0455;

    public static final int joystick_background_right_viva = 0x7f0c0456;

    public static final int joystick_background_up = 0x7f0c0457;

    public static final int joystick_background_up_black_gold = 0x7f0c0458;

    public static final int joystick_background_up_viva = 0x7f0c0459;

    public static final int joystick_background_viva = 0x7f0c045a;

    public static final int joystick_ball = 0x7f0c045b;

    public static final int joystick_ball_black_gold = 0x7f0c045c;

    public static final int joystick_ball_viva = 0x7f0c045d;

    /**
     * Two thumb images, 0x045e and 0x045f. seekbar sorts before volume ('s' before 'v').
     */
    public static final int seekbar_path_plan_thumb = 0x7f0c045e;

    public static final int volume_seekbar_thumb_viva = 0x7f0c045f;

    /**
     * Sixteen values, 0x0460 to 0x046f, with the same letters and the same order of four forms as
     * the blower level names at 0x0007 to 0x0016. Each matching pair therefore differs by exactly
     * 0x0459 (1113), for example 0x0007 + 0x0459 = 0x0460. That holds only while both sets keep
     * identical shapes.
     */
    public static final int water_level_c_on_detail_map = 0x7f0c0460;

    public static final int water_level_c_onmap = 0x7f0c0461;

    public static final int water_level_c_unseleted_on_detail_map = 0x7f0c0462;

    public static final int water_level_c_unseleted_onmap = 0x7f0c0463;

    public static final int water_level_h_on_detail_map = 0x7f0c0464;

    public static final int water_level_h_onmap = 0x7f0c0465;

    public static final int water_level_h_unseleted_on_detail_map = 0x7f0c0466;

    public static final int water_level_h_unseleted_onmap = 0x7f0c0467;

    public static final int water_level_l_on_detail_map = 0x7f0c0468;

    public static final int water_level_l_onmap = 0x7f0c0469;

    public static final int water_level_l_unseleted_on_detail_map = 0x7f0c046a;

    public static final int water_level_l_unseleted_onmap = 0x7f0c046b;

    public static final int water_level_m_on_detail_map = 0x7f0c046c;

    public static final int water_level_m_onmap = 0x7f0c046d;

    public static final int water_level_m_unseleted_on_detail_map = 0x7f0c046e;

    public static final int water_level_m_unseleted_onmap = 0x7f0c046f;

    /**
     * Twenty-four values, 0x0470 to 0x0487: close, custom, h, l, m. close, h, l and m have four
     * forms each. custom holds eight, a selected and unselected pair for each of close, h, l and
     * m. So h starts at 0x047c, 12 past close, not 4.
     */
    public static final int water_volume_close = 0x7f0c0470;

    public static final int water_volume_close_black_gold = 0x7f0c0471;

    public static final int water_volume_close_unselected = 0x7f0c0472;

    public static final int water_volume_close_unselected_black_gold = 0x7f0c0473;

    public static final int water_volume_custom_close = 0x7f0c0474;

    public static final int water_volume_custom_close_unselected = 0x7f0c0475;

    public static final int water_volume_custom_h = 0x7f0c0476;

    public static final int water_volume_custom_h_unselected = 0x7f0c0477;

    public static final int water_volume_custom_l = 0x7f0c0478;

    public static final int water_volume_custom_l_unselected = 0x7f0c0479;

    public static final int water_volume_custom_m = 0x7f0c047a;

    public static final int water_volume_custom_m_unselected = 0x7f0c047b;

    public static final int water_volume_h = 0x7f0c047c;

    public static final int water_volume_h_black_gold = 0x7f0c047d;

    public static final int water_volume_h_unselected = 0x7f0c047e;

    public static final int water_volume_h_unselected_black_gold = 0x7f0c047f;

    public static final int water_volume_l = 0x7f0c0480;

    public static final int water_volume_l_black_gold = 0x7f0c0481;

    public static final int water_volume_l_unselected = 0x7f0c0482;

    public static final int water_volume_l_unselected_black_gold = 0x7f0c0483;

    public static final int water_volume_m = 0x7f0c0484;

    public static final int water_volume_m_black_gold = 0x7f0c0485;

    public static final int water_volume_m_unselected = 0x7f0c0486;

    public static final int water_volume_m_unselected_black_gold = 0x7f0c0487;

    /**
     * Ten values in spelling order of the step words: five 0x0488, four 0x048a, one 0x048c, three
     * 0x048e, two 0x0490, each followed by its black_gold form. So step one is not the lowest
     * value. Choosing a step from a number needs an explicit table of names, not base + 2·(n−1).
     */
    public static final int wifi_config_step_five = 0x7f0c0488;

    public static final int wifi_config_step_five_black_gold = 0x7f0c0489;

    public static final int wifi_config_step_four = 0x7f0c048a;

    public static final int wifi_config_step_four_black_gold = 0x7f0c048b;

    public static final int wifi_config_step_one = 0x7f0c048c;

    public static final int wifi_config_step_one_black_gold = 0x7f0c048d;

    public static final int wifi_config_step_three = 0x7f0c048e;

    public static final int wifi_config_step_three_black_gold = 0x7f0c048f;

    public static final int wifi_config_step_two = 0x7f0c0490;

    /**
     * Last entry: its low half 0x0491 is 1169, so the class holds 1170 constants, numbered 0
     * through 1169. Its decimal value is 2131492864 + 1169 = 2131494033, well inside the int
     * range, with room for 64,366 more entries before the low 16 bits run out at 0xffff.
     */
    public static final int wifi_config_step_two_black_gold = 0x7f0c0491;
}
