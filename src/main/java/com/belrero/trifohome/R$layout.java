/*
 * Holds a fixed table of named int constants, one per layout name, and nothing else: no method
 * reads or changes them and the private constructor rules out instances, so callers only read the
 * static fields. The 308 entries run in ascending name order, and their values climb by one from
 * 0x7f0a0000 to 0x7f0a0133 in that same order, so no two fields here share a value. Because each
 * field is static, final and set from a constant expression, Java copies its value into any class
 * that uses it when that class is compiled, rather than reading it from here at run time.
 */
package com.belrero.trifohome;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it acts purely as a namespace, and each constant is reached by a qualified name
 * such as R$layout.activity_main.
 */
public final class R$layout {
  /**
   * The first entry has a low half of 0000, and each later entry adds one, so a value minus
   * 0x7f0a0000 gives that entry's position counted from zero. For example, activity_main at
   * 0x7f0a004a sits at position 0x4a, which is 74, so 74 fields come before it.
   */
  public static final int abc_action_bar_title_item = 0x7f0a0000;
  /**
   * The values are constant expressions and are all distinct, so any set of them can serve as case
   * labels in one switch statement. Two labels with the same value in a single switch would be a
   * compile error, so keeping the values distinct also keeps such switches valid.
   */
  public static final int abc_action_bar_up_container = 0x7f0a0001;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f0a0002;
  public static final int abc_action_menu_item_layout = 0x7f0a0003;
  public static final int abc_action_menu_layout = 0x7f0a0004;
  public static final int abc_action_mode_bar = 0x7f0a0005;
  public static final int abc_action_mode_close_item_material = 0x7f0a0006;
  public static final int abc_activity_chooser_view = 0x7f0a0007;
  public static final int abc_activity_chooser_view_list_item = 0x7f0a0008;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0a0009;
  /**
   * Hex counting moves from the digit 9 to the digit a here: 0x7f0a0009 is followed by 0x7f0a000a,
   * which are decimal positions 9 and 10. A lettered digit therefore still marks the next
   * consecutive entry, not a gap in the sequence.
   */
  public static final int abc_alert_dialog_material = 0x7f0a000a;
  public static final int abc_alert_dialog_title_material = 0x7f0a000b;
  public static final int abc_dialog_title_material = 0x7f0a000c;
  public static final int abc_expanded_menu_layout = 0x7f0a000d;
  public static final int abc_list_menu_item_checkbox = 0x7f0a000e;
  public static final int abc_list_menu_item_icon = 0x7f0a000f;
  /**
   * The low part reaches 0x0010 here, which is decimal 16. After 0x000f the next hex column rolls
   * over, so this is the seventeenth field and the run of values stays unbroken.
   */
  public static final int abc_list_menu_item_layout = 0x7f0a0010;
  public static final int abc_list_menu_item_radio = 0x7f0a0011;
  public static final int abc_popup_menu_header_item_layout = 0x7f0a0012;
  public static final int abc_popup_menu_item_layout = 0x7f0a0013;
  public static final int abc_screen_content_include = 0x7f0a0014;
  public static final int abc_screen_simple = 0x7f0a0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
  public static final int abc_screen_toolbar = 0x7f0a0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
  public static final int abc_search_view = 0x7f0a0019;
  public static final int abc_select_dialog_material = 0x7f0a001a;
  /**
   * Names are compared character by character, so abc_select_dialog_material comes before
   * abnormal_popupwindows because c sorts ahead of n at the third letter. The values follow the
   * same order, 0x7f0a001a and then 0x7f0a001b.
   */
  public static final int abnormal_popupwindows = 0x7f0a001b;
  public static final int abnormal_text_item = 0x7f0a001c;
  public static final int abnormal_text_item_for_viva = 0x7f0a001d;
  public static final int acitivity_logout = 0x7f0a001e;
  public static final int acitivity_settings = 0x7f0a001f;
  /**
   * The two acitivity_ entries sit ahead of activity_about because their third characters compare
   * as i before t. All names that start with activity_ then stay together in one run, since they
   * share that whole prefix.
   */
  public static final int activity_about = 0x7f0a0020;
  public static final int activity_add_clock = 0x7f0a0021;
  /**
   * A name that is a prefix of another sorts first. Here activity_add_clock (0x7f0a0021) comes
   * directly before activity_add_clock_viva (0x7f0a0022), so the longer name follows its shorter
   * stem with the next value.
   */
  public static final int activity_add_clock_viva = 0x7f0a0022;
  public static final int activity_add_cruise_book_viva = 0x7f0a0023;
  public static final int activity_add_product_select = 0x7f0a0024;
  public static final int activity_avoid_cliff_level_setting = 0x7f0a0025;
  public static final int activity_banner_detail = 0x7f0a0026;
  public static final int activity_barrier_detail = 0x7f0a0027;
  public static final int activity_base_setting = 0x7f0a0028;
  public static final int activity_carpet_area_lucy = 0x7f0a0029;
  public static final int activity_carpet_area_viva = 0x7f0a002a;
  public static final int activity_carpet_model_settings_lucy = 0x7f0a002b;
  public static final int activity_carpet_model_settings_viva = 0x7f0a002c;
  public static final int activity_change_password = 0x7f0a002d;
  public static final int activity_clean_clock = 0x7f0a002e;
  public static final int activity_clean_clock_viva = 0x7f0a002f;
  public static final int activity_clean_log = 0x7f0a0030;
  public static final int activity_clean_record = 0x7f0a0031;
  public static final int activity_clock_mode = 0x7f0a0032;
  public static final int activity_component_repair = 0x7f0a0033;
  public static final int activity_component_repair_viva = 0x7f0a0034;
  public static final int activity_config_wifi_bind = 0x7f0a0035;
  public static final int activity_config_wifi_bind_failure = 0x7f0a0036;
  public static final int activity_config_wifi_bind_success = 0x7f0a0037;
  public static final int activity_config_wifi_scan_qrcode = 0x7f0a0038;
  public static final int activity_config_wifi_select_net = 0x7f0a0039;
  public static final int activity_config_wifi_step_one = 0x7f0a003a;
  public static final int activity_cruise_book_list_viva = 0x7f0a003b;
  public static final int activity_designate_clean = 0x7f0a003c;
  public static final int activity_detail_setting = 0x7f0a003d;
  public static final int activity_display_photo_viva = 0x7f0a003e;
  public static final int activity_dock_recover_viva = 0x7f0a003f;
  public static final int activity_emma_config_wifi_scan_qrcode = 0x7f0a0040;
  public static final int activity_fault_warning = 0x7f0a0041;
  public static final int activity_feedback = 0x7f0a0042;
  public static final int activity_gesture_lock_viva = 0x7f0a0043;
  public static final int activity_google_get_location = 0x7f0a0044;
  public static final int activity_jpush_setting = 0x7f0a0045;
  public static final int activity_log_map = 0x7f0a0046;
  public static final int activity_login = 0x7f0a0047;
  public static final int activity_lucy_carpet_edit = 0x7f0a0048;
  public static final int activity_lucy_map_editer = 0x7f0a0049;
  /**
   * This value is 0x7f0a004a, position 74 counted from zero. Like every field here, it is copied
   * into callers when they are compiled, so a class built against a different value keeps that
   * older number until it is itself recompiled.
   */
  public static final int activity_main = 0x7f0a004a;
  public static final int activity_man_ctrl = 0x7f0a004b;
  public static final int activity_man_ctrl_viva = 0x7f0a004c;
  public static final int activity_map_manage = 0x7f0a004d;
  public static final int activity_map_manage_select = 0x7f0a004e;
  public static final int activity_map_manage_select_viva = 0x7f0a004f;
  public static final int activity_motion_detect_play = 0x7f0a0050;
  public static final int activity_motion_detect_play_viva = 0x7f0a0051;
  public static final int activity_motion_detect_record = 0x7f0a0052;
  public static final int activity_motion_detect_slot = 0x7f0a0053;
  public static final int activity_mp_select = 0x7f0a0054;
  public static final int activity_multi_function_dock_viva = 0x7f0a0055;
  public static final int activity_net_info = 0x7f0a0056;
  public static final int activity_not_disturb = 0x7f0a0057;
  public static final int activity_ota_history = 0x7f0a0058;
  public static final int activity_photo_wall_viva = 0x7f0a0059;
  public static final int activity_private_policy = 0x7f0a005a;
  public static final int activity_provicy = 0x7f0a005b;
  public static final int activity_record_data = 0x7f0a005c;
  public static final int activity_register = 0x7f0a005d;
  public static final int activity_reset_gesture_password_viva = 0x7f0a005e;
  public static final int activity_reset_password = 0x7f0a005f;
  public static final int activity_robot_detail = 0x7f0a0060;
  public static final int activity_robot_emma_detail = 0x7f0a0061;
  public static final int activity_robot_main = 0x7f0a0062;
  public static final int activity_robot_viva_detail = 0x7f0a0063;
  public static final int activity_robot_voice_settings = 0x7f0a0064;
  public static final int activity_robot_voice_settings_viva = 0x7f0a0065;
  public static final int activity_root_editor = 0x7f0a0066;
  public static final int activity_select_country = 0x7f0a0067;
  public static final int activity_select_language_mode = 0x7f0a0068;
  public static final int activity_select_voice_mode = 0x7f0a0069;
  public static final int activity_setttings_item = 0x7f0a006a;
  public static final int activity_setttings_item_soft_update = 0x7f0a006b;
  public static final int activity_setttings_item_soft_update_viva = 0x7f0a006c;
  public static final int activity_software_update = 0x7f0a006d;
  public static final int activity_software_update_viva = 0x7f0a006e;
  public static final int activity_splash = 0x7f0a006f;
  public static final int activity_test_feature = 0x7f0a0070;
  public static final int activity_video_curise_viva = 0x7f0a0071;
  public static final int activity_video_lock_viva = 0x7f0a0072;
  public static final int activity_viva_no_go_zone_edit = 0x7f0a0073;
  public static final int activity_viva_product_info = 0x7f0a0074;
  public static final int activity_welcome_provicy = 0x7f0a0075;
  /**
   * This entry comes after the whole activity_ run because its fourth character, v, sorts after i.
   * Names that contain the same visible word are therefore not always next to each other in this
   * list.
   */
  public static final int actvitity_device_list = 0x7f0a0076;
  public static final int adjust_blower_progress_popupwindow = 0x7f0a0077;
  public static final int adjust_custom_clean_blower_progress_popupwindow = 0x7f0a0078;
  public static final int adjust_progress_popupwindow = 0x7f0a0079;
  public static final int adjust_progress_viva_popupwindow = 0x7f0a007a;
  public static final int adjust_water_adjust_popupwindow = 0x7f0a007b;
  public static final int base_setting_item = 0x7f0a007c;
  public static final int base_setting_item_for_motion_record = 0x7f0a007d;
  public static final int blower_manual_circle_menu = 0x7f0a007e;
  public static final int blower_param_test = 0x7f0a007f;
  public static final int book_cruise_viva_item = 0x7f0a0080;
  public static final int charger_base_control = 0x7f0a0081;
  public static final int clean_clock_item = 0x7f0a0082;
  public static final int clean_clock_viva_item = 0x7f0a0083;
  public static final int clean_info_show_on_map = 0x7f0a0084;
  public static final int clean_log_item = 0x7f0a0085;
  /**
   * Here clean_log_item (0x7f0a0085) is followed by clean_log_vertical_line (0x7f0a0086) and then
   * clean_order_show_on_map. This holds because the character after clean_log_ decides the order
   * between the first two, and g before o decides it for the third.
   */
  public static final int clean_log_vertical_line = 0x7f0a0086;
  public static final int clean_order_show_on_map = 0x7f0a0087;
  public static final int consumer_repair_item = 0x7f0a0088;
  public static final int consumer_repair_item_viva = 0x7f0a0089;
  public static final int custom_dialog = 0x7f0a008a;
  public static final int custom_dialog_edit_layout = 0x7f0a008b;
  public static final int customer_service_popupwindows = 0x7f0a008c;
  public static final int customer_service_text_item = 0x7f0a008d;
  public static final int dailog_privacy = 0x7f0a008e;
  public static final int designate_clean_info_show_on_map = 0x7f0a008f;
  public static final int detail_function_item = 0x7f0a0090;
  public static final int detail_setting_item = 0x7f0a0091;
  public static final int develop_base_setting_item = 0x7f0a0092;
  public static final int device_list_item = 0x7f0a0093;
  public static final int device_offline_popup = 0x7f0a0094;
  public static final int dialog_add_new_cruise_book_pick_time = 0x7f0a0095;
  public static final int dialog_clean_plan_tips = 0x7f0a0096;
  public static final int dialog_cliff_warning = 0x7f0a0097;
  public static final int dialog_create_map = 0x7f0a0098;
  public static final int dialog_custom_fragment = 0x7f0a0099;
  public static final int dialog_delete_photo = 0x7f0a009a;
  public static final int dialog_dock_disconnect = 0x7f0a009b;
  public static final int dialog_dock_prompt = 0x7f0a009c;
  public static final int dialog_drop_edit = 0x7f0a009d;
  public static final int dialog_fault_prompt_viva = 0x7f0a009e;
  public static final int dialog_gesture_password = 0x7f0a009f;
  /**
   * The low part steps from 0x009f to 0x00a0 here, which is decimal 159 to 160. As with the
   * earlier rollovers, this is the next consecutive value, not a skipped range.
   */
  public static final int dialog_loading = 0x7f0a00a0;
  public static final int dialog_man_ctrl_back_dock = 0x7f0a00a1;
  public static final int dialog_notice = 0x7f0a00a2;
  public static final int dialog_pick_time = 0x7f0a00a3;
  public static final int dialog_rename_device = 0x7f0a00a4;
  public static final int dialog_rename_map = 0x7f0a00a5;
  public static final int dialog_reset_component_warning = 0x7f0a00a6;
  public static final int dialog_reset_room = 0x7f0a00a7;
  public static final int dialog_robot_dock_match_tips = 0x7f0a00a8;
  public static final int dialog_room_editor_help = 0x7f0a00a9;
  public static final int dialog_save_map = 0x7f0a00aa;
  public static final int dialog_select_cruise_book_type = 0x7f0a00ab;
  public static final int dialog_setting_password_failed = 0x7f0a00ac;
  public static final int dialog_shutdown = 0x7f0a00ad;
  public static final int dialog_start_child_lock = 0x7f0a00ae;
  public static final int dialog_title_with_single_btn = 0x7f0a00af;
  public static final int filename_text_item = 0x7f0a00b0;
  public static final int fragment_photo = 0x7f0a00b1;
  public static final int fragment_video = 0x7f0a00b2;
  public static final int head_device_list_for_banner = 0x7f0a00b3;
  public static final int include_carpet_model_settings_viva = 0x7f0a00b4;
  public static final int include_clean_info_item = 0x7f0a00b5;
  public static final int include_clean_info_item_vertical_line = 0x7f0a00b6;
  public static final int include_clean_plan = 0x7f0a00b7;
  public static final int include_custom_carpet_model_settings = 0x7f0a00b8;
  public static final int include_custom_clean_order = 0x7f0a00b9;
  public static final int include_lucy_map_region = 0x7f0a00ba;
  public static final int include_map_edit_show_element = 0x7f0a00bb;
  public static final int include_no_net_show = 0x7f0a00bc;
  public static final int include_password_rule = 0x7f0a00bd;
  public static final int include_patrol_setting = 0x7f0a00be;
  public static final int include_pickerview_topbar = 0x7f0a00bf;
  public static final int include_title_bar = 0x7f0a00c0;
  /**
   * The two include_viva_clean_strength entries show the prefix rule again: the shorter name takes
   * 0x7f0a00c1 and the _item form takes 0x7f0a00c2. Then include_viva_mixed_mode follows, because
   * c sorts ahead of m at that position.
   */
  public static final int include_viva_clean_strength = 0x7f0a00c1;
  public static final int include_viva_clean_strength_item = 0x7f0a00c2;
  public static final int include_viva_mixed_mode = 0x7f0a00c3;
  public static final int item_banner = 0x7f0a00c4;
  public static final int item_banner_index = 0x7f0a00c5;
  public static final int item_create_map_tip_for_viva = 0x7f0a00c6;
  public static final int item_grid_apps = 0x7f0a00c7;
  public static final int item_notice_for_viva = 0x7f0a00c8;
  public static final int item_photo_img = 0x7f0a00c9;
  public static final int item_photo_time = 0x7f0a00ca;
  public static final int item_robot_dock_match_step1 = 0x7f0a00cb;
  public static final int item_robot_dock_match_step2 = 0x7f0a00cc;
  public static final int item_select_clean_date = 0x7f0a00cd;
  public static final int item_video = 0x7f0a00ce;
  public static final int layout_basepickerview = 0x7f0a00cf;
  public static final int layout_fotter_loadmore = 0x7f0a00d0;
  public static final int loading_wait_dialog = 0x7f0a00d1;
  public static final int lucy_edit_map_popupwindows = 0x7f0a00d2;
  public static final int man_ctrl_clean_strength_viva_item = 0x7f0a00d3;
  public static final int man_ctrl_clean_strength_viva_popupwindows = 0x7f0a00d4;
  public static final int map_edit_type_item = 0x7f0a00d5;
  public static final int map_element_item = 0x7f0a00d6;
  public static final int map_element_select = 0x7f0a00d7;
  public static final int map_manage_select_item = 0x7f0a00d8;
  public static final int map_manage_select_item_viva = 0x7f0a00d9;
  public static final int map_manager_popupwindows = 0x7f0a00da;
  public static final int map_refresh_popupwindows = 0x7f0a00db;
  public static final int motion_detect_item_for_viva = 0x7f0a00dc;
  public static final int mp_select_item = 0x7f0a00dd;
  public static final int near_dock_warning_popwindows = 0x7f0a00de;
  public static final int net_info_item = 0x7f0a00df;
  public static final int no_gone_zone_explain_popupwindow = 0x7f0a00e0;
  public static final int notification_action = 0x7f0a00e1;
  public static final int notification_action_tombstone = 0x7f0a00e2;
  public static final int notification_media_action = 0x7f0a00e3;
  public static final int notification_media_cancel_action = 0x7f0a00e4;
  public static final int notification_template_big_media = 0x7f0a00e5;
  public static final int notification_template_big_media_custom = 0x7f0a00e6;
  public static final int notification_template_big_media_narrow = 0x7f0a00e7;
  public static final int notification_template_big_media_narrow_custom = 0x7f0a00e8;
  public static final int notification_template_custom_big = 0x7f0a00e9;
  public static final int notification_template_icon_group = 0x7f0a00ea;
  public static final int notification_template_lines_media = 0x7f0a00eb;
  public static final int notification_template_media = 0x7f0a00ec;
  public static final int notification_template_media_custom = 0x7f0a00ed;
  public static final int notification_template_part_chronometer = 0x7f0a00ee;
  public static final int notification_template_part_time = 0x7f0a00ef;
  public static final int open_system_location_permission_dialog = 0x7f0a00f0;
  public static final int ota_history_item = 0x7f0a00f1;
  public static final int patrol_setting_divide_line = 0x7f0a00f2;
  public static final int patrol_setting_item = 0x7f0a00f3;
  public static final int person_detect_detail = 0x7f0a00f4;
  public static final int person_detect_item = 0x7f0a00f5;
  /**
   * This name sorts before pickerview_custom_time because the underscore has character code 95,
   * below 118 for the letter v. Their values, 0x7f0a00f6 and 0x7f0a00f7, follow that same order.
   */
  public static final int picker_view_custom_time_viva = 0x7f0a00f6;
  public static final int pickerview_custom_time = 0x7f0a00f7;
  public static final int pickerview_options = 0x7f0a00f8;
  public static final int pickerview_time = 0x7f0a00f9;
  public static final int popup_country_select = 0x7f0a00fa;
  public static final int popup_robot_detail_more_function = 0x7f0a00fb;
  public static final int popup_server_select = 0x7f0a00fc;
  public static final int popup_server_select_item = 0x7f0a00fd;
  public static final int popup_share_board = 0x7f0a00fe;
  public static final int popup_share_image = 0x7f0a00ff;
  /**
   * The low part passes from 0x00ff to 0x0100 here, which is 255 to 256, so it needs a third hex
   * digit. Even so, every value in this class stays within the same 0x7f0a upper half.
   */
  public static final int popup_wifi_ssid = 0x7f0a0100;
  public static final int preview_editmap_popwindows = 0x7f0a0101;
  public static final int reclean_select_popupwindows = 0x7f0a0102;
  public static final int record_data_file_list_item = 0x7f0a0103;
  public static final int record_data_get_filename_popupwindows = 0x7f0a0104;
  public static final int record_data_operate_popupwindows = 0x7f0a0105;
  /**
   * Here record_data_operate_popupwindows (0x7f0a0105) comes before record_date_operate_item
   * (0x7f0a0106). The two names split at the character after record_dat, where a sorts before e,
   * even though the words that follow differ.
   */
  public static final int record_date_operate_item = 0x7f0a0106;
  public static final int recycler_swipe_view_item = 0x7f0a0107;
  public static final int recycler_swipe_view_load_more = 0x7f0a0108;
  public static final int rename_room_name_item = 0x7f0a0109;
  public static final int rename_room_name_item_other = 0x7f0a010a;
  public static final int rename_room_name_popupwindows = 0x7f0a010b;
  public static final int room_custom_clean_popupwindows = 0x7f0a010c;
  public static final int room_custom_clean_view_line = 0x7f0a010d;
  /**
   * This name follows room_custom_clean_view_line because, after room_custom_clean_v, the
   * character e sorts before i. The viva_ names further down all come after the v entries that
   * precede them, which keeps the name order and value order in step.
   */
  public static final int room_custom_clean_viva_popupwindows = 0x7f0a010e;
  public static final int room_info_on_mapmanager = 0x7f0a010f;
  public static final int select_device_type_item = 0x7f0a0110;
  public static final int select_dialog_item_material = 0x7f0a0111;
  public static final int select_dialog_multichoice_material = 0x7f0a0112;
  public static final int select_dialog_singlechoice_material = 0x7f0a0113;
  public static final int semantic_title = 0x7f0a0114;
  public static final int socialize_share_menu_item = 0x7f0a0115;
  public static final int spinner_list_item = 0x7f0a0116;
  public static final int stain_area_clean_dialog = 0x7f0a0117;
  public static final int support_simple_spinner_dropdown_item = 0x7f0a0118;
  public static final int text_view_bars = 0x7f0a0119;
  public static final int text_view_bars_warp_text = 0x7f0a011a;
  public static final int text_wifi_ssid = 0x7f0a011b;
  public static final int time_picker_popupwindow = 0x7f0a011c;
  public static final int toast_hint = 0x7f0a011d;
  public static final int tooltip = 0x7f0a011e;
  public static final int umeng_socialize_oauth_dialog = 0x7f0a011f;
  public static final int umeng_socialize_share = 0x7f0a0120;
  public static final int upgrade_dialog = 0x7f0a0121;
  public static final int view_app_download_progress = 0x7f0a0122;
  public static final int view_app_download_progress_viva = 0x7f0a0123;
  public static final int viva_change_water_dialog = 0x7f0a0124;
  public static final int viva_clean_info_show_on_map = 0x7f0a0125;
  public static final int viva_clean_type_item = 0x7f0a0126;
  public static final int viva_first_clean_reminder_popupwindow = 0x7f0a0127;
  public static final int viva_more_function_item = 0x7f0a0128;
  public static final int viva_more_function_popupwindows = 0x7f0a0129;
  public static final int viva_no_go_zone_hint_popupwindows = 0x7f0a012a;
  public static final int viva_room_custom_clean_view_line = 0x7f0a012b;
  public static final int viva_select_clean_date_popupwindows = 0x7f0a012c;
  public static final int viva_self_clean_dialog = 0x7f0a012d;
  public static final int viva_work_mode_select_item = 0x7f0a012e;
  public static final int voice_select_item = 0x7f0a012f;
  public static final int water_tank_parameter_setting_popupwindows = 0x7f0a0130;
  public static final int water_volume_adjust_item = 0x7f0a0131;
  public static final int week_day_viva_item = 0x7f0a0132;
  /**
   * This is the last entry, at 0x7f0a0133, which is position 307, so the class has 308 fields.
   * Every value lies below 0x80000000, so each one is a positive int, and ordinary numeric
   * comparison ranks the values in the same order as the names.
   */
  public static final int wifi_config_info_popupwindows = 0x7f0a0133;

  /**
   * Private and empty, so no code outside this class can create an instance. The class is used
   * only through its static fields.
   */
  private R$layout() {
  }
}
