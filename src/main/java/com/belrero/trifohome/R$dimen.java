/*
 * Maps dimension resource names to the int identifiers that Android's Resources lookups take, so
 * code can ask for a size by a constant rather than by a string. Every field is a public static
 * final int, and the values rise by one in declaration order from 2131099648 to 2131099899, giving
 * 252 distinct identifiers. The class holds no state beyond these constants and cannot be
 * instantiated. Callers read fields such as R$dimen.fab_margin and pass them to calls like
 * getDimensionPixelSize or getDimension, which return the actual measurement for the current
 * configuration.
 */
package com.belrero.trifohome;

/**
 * Final with only a private constructor, so the class is a namespace of constants that can be
 * neither subclassed nor created.
 */
public final class R$dimen {

	/**
	 * Each field is a compile-time constant, so javac copies its literal into every class that
	 * reads it. Changing a number here without rebuilding those classes leaves them using the old
	 * identifier. This first entry also marks the bottom of the range.
	 */
	public static final int abc_action_bar_content_inset_material = 2131099648;
	public static final int abc_action_bar_content_inset_with_nav = 2131099649;
	public static final int abc_action_bar_default_height_material = 2131099650;
	public static final int abc_action_bar_default_padding_end_material = 2131099651;
	public static final int abc_action_bar_default_padding_start_material = 2131099652;
	public static final int abc_action_bar_elevation_material = 2131099653;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131099654;
	public static final int abc_action_bar_overflow_padding_end_material = 2131099655;
	public static final int abc_action_bar_overflow_padding_start_material = 2131099656;
	public static final int abc_action_bar_progress_bar_size = 2131099657;
	public static final int abc_action_bar_stacked_max_height = 2131099658;
	public static final int abc_action_bar_stacked_tab_max_width = 2131099659;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099660;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131099661;
	public static final int abc_action_button_min_height_material = 2131099662;
	public static final int abc_action_button_min_width_material = 2131099663;
	public static final int abc_action_button_min_width_overflow_material = 2131099664;
	public static final int abc_alert_dialog_button_bar_height = 2131099665;
	public static final int abc_button_inset_horizontal_material = 2131099666;
	public static final int abc_button_inset_vertical_material = 2131099667;
	public static final int abc_button_padding_horizontal_material = 2131099668;
	public static final int abc_button_padding_vertical_material = 2131099669;
	/**
	 * Identifiers carry no unit or magnitude. Comparing abc_cascading_menus_min_smallest_width to
	 * a screen width, or doing arithmetic with it, works on 2131099670 rather than on a size, so
	 * the value must be resolved through Resources first.
	 */
	public static final int abc_cascading_menus_min_smallest_width = 2131099670;
	public static final int abc_config_prefDialogWidth = 2131099671;
	public static final int abc_control_corner_material = 2131099672;
	public static final int abc_control_inset_material = 2131099673;
	public static final int abc_control_padding_material = 2131099674;
	public static final int abc_dialog_fixed_height_major = 2131099675;
	public static final int abc_dialog_fixed_height_minor = 2131099676;
	public static final int abc_dialog_fixed_width_major = 2131099677;
	public static final int abc_dialog_fixed_width_minor = 2131099678;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099679;
	public static final int abc_dialog_list_padding_top_no_title = 2131099680;
	public static final int abc_dialog_min_width_major = 2131099681;
	public static final int abc_dialog_min_width_minor = 2131099682;
	public static final int abc_dialog_padding_material = 2131099683;
	public static final int abc_dialog_padding_top_material = 2131099684;
	public static final int abc_dialog_title_divider_material = 2131099685;
	/**
	 * The alpha-named entries sit in the same dimension table as the sizes and are reached through
	 * the same Resources calls. Which getter fits depends on how the resource value itself is
	 * declared, not on anything in this class.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131099686;
	public static final int abc_disabled_alpha_material_light = 2131099687;
	public static final int abc_dropdownitem_icon_width = 2131099688;
	public static final int abc_dropdownitem_text_padding_left = 2131099689;
	public static final int abc_dropdownitem_text_padding_right = 2131099690;
	public static final int abc_edit_text_inset_bottom_material = 2131099691;
	public static final int abc_edit_text_inset_horizontal_material = 2131099692;
	public static final int abc_edit_text_inset_top_material = 2131099693;
	public static final int abc_floating_window_z = 2131099694;
	public static final int abc_list_item_padding_horizontal_material = 2131099695;
	public static final int abc_panel_menu_list_width = 2131099696;
	public static final int abc_progress_bar_height_material = 2131099697;
	public static final int abc_search_view_preferred_height = 2131099698;
	public static final int abc_search_view_preferred_width = 2131099699;
	public static final int abc_seekbar_track_background_height_material = 2131099700;
	public static final int abc_seekbar_track_progress_height_material = 2131099701;
	public static final int abc_select_dialog_padding_start_material = 2131099702;
	public static final int abc_switch_padding = 2131099703;
	public static final int abc_text_size_body_1_material = 2131099704;
	public static final int abc_text_size_body_2_material = 2131099705;
	public static final int abc_text_size_button_material = 2131099706;
	public static final int abc_text_size_caption_material = 2131099707;
	public static final int abc_text_size_display_1_material = 2131099708;
	public static final int abc_text_size_display_2_material = 2131099709;
	public static final int abc_text_size_display_3_material = 2131099710;
	public static final int abc_text_size_display_4_material = 2131099711;
	public static final int abc_text_size_headline_material = 2131099712;
	public static final int abc_text_size_large_material = 2131099713;
	public static final int abc_text_size_medium_material = 2131099714;
	public static final int abc_text_size_menu_header_material = 2131099715;
	public static final int abc_text_size_menu_material = 2131099716;
	public static final int abc_text_size_small_material = 2131099717;
	public static final int abc_text_size_subhead_material = 2131099718;
	public static final int abc_text_size_subtitle_material_toolbar = 2131099719;
	public static final int abc_text_size_title_material = 2131099720;
	public static final int abc_text_size_title_material_toolbar = 2131099721;
	/**
	 * The compat_ entries continue the sequence straight after
	 * abc_text_size_title_material_toolbar at 2131099721. A lookup by identifier never depends on
	 * the prefix, only on the exact number.
	 */
	public static final int compat_button_inset_horizontal_material = 2131099722;
	public static final int compat_button_inset_vertical_material = 2131099723;
	public static final int compat_button_padding_horizontal_material = 2131099724;
	public static final int compat_button_padding_vertical_material = 2131099725;
	public static final int compat_control_corner_material = 2131099726;
	/**
	 * cruise_list entries are the first names outside the abc_ and compat_ groups. The numbering
	 * does not restart between groups, which keeps every identifier in the class unique.
	 */
	public static final int cruise_list_margin_horizontal = 2131099727;
	public static final int cruise_list_margin_top = 2131099728;



	/**
	 * The dimen_ entries name a size in the identifier itself, but the constant is only a key. The
	 * measurement returned at runtime comes from the resource value, so this code does not tie a
	 * name to its resolved size. Blank lines between sections do not affect numbering: 2131099729
	 * follows 2131099728 directly.
	 */
	public static final int dimen_05dp = 2131099729;
	public static final int dimen_0dp = 2131099730;
	public static final int dimen_1_5dp = 2131099731;
	public static final int dimen_100dp = 2131099732;
	public static final int dimen_101dp = 2131099733;
	public static final int dimen_105dp = 2131099734;
	public static final int dimen_106dp = 2131099735;
	public static final int dimen_10dp = 2131099736;
	public static final int dimen_110dp = 2131099737;
	public static final int dimen_112dp = 2131099738;
	public static final int dimen_11dp = 2131099739;
	public static final int dimen_120dp = 2131099740;
	public static final int dimen_123dp = 2131099741;
	public static final int dimen_125dp = 2131099742;
	public static final int dimen_12dp = 2131099743;
	public static final int dimen_130dp = 2131099744;
	public static final int dimen_132dp = 2131099745;
	public static final int dimen_13dp = 2131099746;
	public static final int dimen_140dp = 2131099747;
	public static final int dimen_148dp = 2131099748;
	public static final int dimen_14dp = 2131099749;
	public static final int dimen_150dp = 2131099750;
	public static final int dimen_152dp = 2131099751;
	public static final int dimen_153dp = 2131099752;
	public static final int dimen_156dp = 2131099753;
	public static final int dimen_15dp = 2131099754;
	public static final int dimen_160dp = 2131099755;
	public static final int dimen_167dp = 2131099756;
	public static final int dimen_16dp = 2131099757;
	public static final int dimen_170dp = 2131099758;
	public static final int dimen_175dp = 2131099759;
	public static final int dimen_17dp = 2131099760;
	public static final int dimen_180dp = 2131099761;
	public static final int dimen_188dp = 2131099762;
	public static final int dimen_18dp = 2131099763;
	public static final int dimen_190dp = 2131099764;
	public static final int dimen_192dp = 2131099765;
	public static final int dimen_195dp = 2131099766;
	public static final int dimen_1dp = 2131099767;
	/**
	 * dimen_1px and dimen_2px use a px suffix while their neighbours use dp. getDimensionPixelSize
	 * returns pixels for both, after converting whatever unit the resource itself declares.
	 */
	public static final int dimen_1px = 2131099768;
	public static final int dimen_200dp = 2131099769;
	public static final int dimen_20dp = 2131099770;
	public static final int dimen_214dp = 2131099771;
	public static final int dimen_21dp = 2131099772;
	public static final int dimen_22dp = 2131099773;
	public static final int dimen_230dp = 2131099774;
	public static final int dimen_23dp = 2131099775;
	public static final int dimen_240dp = 2131099776;
	public static final int dimen_24dp = 2131099777;
	public static final int dimen_250dp = 2131099778;
	public static final int dimen_25dp = 2131099779;
	public static final int dimen_26dp = 2131099780;
	public static final int dimen_28dp = 2131099781;
	public static final int dimen_29dp = 2131099782;
	public static final int dimen_2dp = 2131099783;
	public static final int dimen_2px = 2131099784;
	public static final int dimen_300dp = 2131099785;
	public static final int dimen_30dp = 2131099786;
	public static final int dimen_31dp = 2131099787;
	public static final int dimen_32dp = 2131099788;
	public static final int dimen_33dp = 2131099789;
	public static final int dimen_350dp = 2131099790;
	public static final int dimen_35dp = 2131099791;
	public static final int dimen_360dp = 2131099792;
	public static final int dimen_36dp = 2131099793;
	public static final int dimen_37dp = 2131099794;
	public static final int dimen_38dp = 2131099795;
	public static final int dimen_3dp = 2131099796;
	public static final int dimen_400dp = 2131099797;
	public static final int dimen_40dp = 2131099798;
	public static final int dimen_42dp = 2131099799;
	public static final int dimen_44dp = 2131099800;
	public static final int dimen_45dp = 2131099801;
	public static final int dimen_48dp = 2131099802;
	public static final int dimen_4dp = 2131099803;
	public static final int dimen_50dp = 2131099804;
	public static final int dimen_51dp = 2131099805;
	public static final int dimen_52dp = 2131099806;
	public static final int dimen_53dp = 2131099807;
	public static final int dimen_55dp = 2131099808;
	public static final int dimen_56dp = 2131099809;
	public static final int dimen_5dp = 2131099810;
	public static final int dimen_60dp = 2131099811;
	public static final int dimen_65dp = 2131099812;
	public static final int dimen_66dp = 2131099813;
	public static final int dimen_6dp = 2131099814;
	public static final int dimen_70dp = 2131099815;
	public static final int dimen_73dp = 2131099816;
	public static final int dimen_76dp = 2131099817;
	public static final int dimen_7dp = 2131099818;
	public static final int dimen_80dp = 2131099819;
	public static final int dimen_82dp = 2131099820;
	public static final int dimen_85dp = 2131099821;
	public static final int dimen_88dp = 2131099822;
	public static final int dimen_8dp = 2131099823;
	public static final int dimen_90dp = 2131099824;
	public static final int dimen_96dp = 2131099825;
	public static final int dimen_97dp = 2131099826;
	public static final int dimen_9dp = 2131099827;
	/**
	 * dimen__100dp keeps its double underscore as part of a legal Java name. It is a separate
	 * field from dimen_100dp: that field holds 2131099732, while this one holds 2131099828.
	 */
	public static final int dimen__100dp = 2131099828;
	/**
	 * The two dimen_setting_item entries close the dimen_ run at 2131099830, and
	 * disabled_alpha_material_dark picks up at 2131099831.
	 */
	public static final int dimen_setting_item_height = 2131099829;
	public static final int dimen_setting_item_lr_padding = 2131099830;

	public static final int disabled_alpha_material_dark = 2131099831;
	public static final int disabled_alpha_material_light = 2131099832;
	public static final int fab_margin = 2131099833;
	public static final int fastscroll_default_thickness = 2131099834;
	public static final int fastscroll_margin = 2131099835;
	public static final int fastscroll_minimum_range = 2131099836;
	public static final int highlight_alpha_material_colored = 2131099837;
	public static final int highlight_alpha_material_dark = 2131099838;
	public static final int highlight_alpha_material_light = 2131099839;
	public static final int hint_alpha_material_dark = 2131099840;
	public static final int hint_alpha_material_light = 2131099841;
	public static final int hint_pressed_alpha_material_dark = 2131099842;
	public static final int hint_pressed_alpha_material_light = 2131099843;
	/**
	 * Like every field here, the item_touch_helper entries give no usable distance or speed until
	 * resolved through Resources; the raw ints are only keys.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099844;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131099845;
	public static final int item_touch_helper_swipe_escape_velocity = 2131099846;
	/**
	 * map_padding and map_padding_for_patrol are separate identifiers, 2131099847 and 2131099848.
	 * Code that chooses between them is choosing between two independent resource values.
	 */
	public static final int map_padding = 2131099847;
	public static final int map_padding_for_patrol = 2131099848;
	/**
	 * The notification_ entries form one contiguous block from 2131099849 to 2131099863, fifteen
	 * identifiers in all.
	 */
	public static final int notification_action_icon_size = 2131099849;
	public static final int notification_action_text_size = 2131099850;
	public static final int notification_big_circle_margin = 2131099851;
	public static final int notification_content_margin_start = 2131099852;
	public static final int notification_large_icon_height = 2131099853;
	public static final int notification_large_icon_width = 2131099854;
	public static final int notification_main_column_padding_top = 2131099855;
	public static final int notification_media_narrow_margin = 2131099856;
	public static final int notification_right_icon_size = 2131099857;
	public static final int notification_right_side_padding_top = 2131099858;
	public static final int notification_small_icon_background_padding = 2131099859;
	public static final int notification_small_icon_size_as_large = 2131099860;
	public static final int notification_subtext_size = 2131099861;
	public static final int notification_top_pad = 2131099862;
	public static final int notification_top_pad_large_text = 2131099863;
	/**
	 * one_and_a_half_grid_unit and three_grid_unit are separate keys. Nothing here relates one
	 * value to the other, so any ratio between them exists only in the resource values.
	 */
	public static final int one_and_a_half_grid_unit = 2131099864;

	public static final int photo_corner = 2131099865;
	public static final int photo_size = 2131099866;
	/**
	 * The pickerview entries run from 2131099867 to 2131099871. Text sizes looked up through them
	 * come back in pixels from getDimension or getDimensionPixelSize, already scaled for the
	 * device.
	 */
	public static final int pickerview_textsize = 2131099867;
	public static final int pickerview_topbar_btn_textsize = 2131099868;
	public static final int pickerview_topbar_height = 2131099869;
	public static final int pickerview_topbar_padding = 2131099870;
	public static final int pickerview_topbar_title_textsize = 2131099871;
	public static final int setting_text_size = 2131099872;
	/**
	 * The text_size_ fields, such as text_size_14sp at 2131099876, are keys for text sizes.
	 * Passing one straight to TextView.setTextSize would ask for a size over two billion, so it
	 * has to be resolved first.
	 */
	public static final int text_size_10sp = 2131099873;
	public static final int text_size_12sp = 2131099874;
	public static final int text_size_13sp = 2131099875;
	public static final int text_size_14sp = 2131099876;
	public static final int text_size_15sp = 2131099877;
	public static final int text_size_16sp = 2131099878;
	public static final int text_size_17sp = 2131099879;
	public static final int text_size_18sp = 2131099880;
	public static final int text_size_20sp = 2131099881;
	public static final int text_size_22sp = 2131099882;
	public static final int text_size_24sp = 2131099883;
	public static final int text_size_30sp = 2131099884;
	public static final int text_size_40sp = 2131099885;
	public static final int text_size_8sp = 2131099886;
	public static final int three_grid_unit = 2131099887;
	public static final int title_bar_height = 2131099888;
	public static final int title_bar_title_size = 2131099889;
	/**
	 * The tooltip entries occupy 2131099890 to 2131099897, eight consecutive identifiers.
	 */
	public static final int tooltip_corner_radius = 2131099890;
	public static final int tooltip_horizontal_padding = 2131099891;
	public static final int tooltip_margin = 2131099892;
	public static final int tooltip_precise_anchor_extra_offset = 2131099893;
	public static final int tooltip_precise_anchor_threshold = 2131099894;
	public static final int tooltip_vertical_padding = 2131099895;
	public static final int tooltip_y_offset_non_touch = 2131099896;
	public static final int tooltip_y_offset_touch = 2131099897;

	/**
	 * viva_fault_dialog_height and viva_fault_dialog_width are the last two identifiers, so
	 * 2131099899 is the top of the range. 2131099899 minus 2131099648 is 251, and counting the
	 * first entry gives 252 fields.
	 */
	public static final int viva_fault_dialog_height = 2131099898;
	public static final int viva_fault_dialog_width = 2131099899;

	/**
	 * As the only constructor, and private, it stops any instance being made from outside; all
	 * access goes through the static fields.
	 */
	private R$dimen() {
	}
}
