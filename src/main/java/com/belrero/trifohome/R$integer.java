/*
 * Maps integer resource names to int identifiers for Android's Resources.getInteger. The values
 * rise by one from 2131296256 to 2131296270, fifteen in all, and the class is final and cannot be
 * instantiated.
 */
package com.belrero.trifohome;

public final class R$integer {

	public static final int abc_config_activityDefaultDur = 2131296256;
	public static final int abc_config_activityShortDur = 2131296257;
	public static final int activity_animation_duaration = 2131296258;
	public static final int animation_default_duration = 2131296259;
	public static final int cancel_button_image_alpha = 2131296260;
	public static final int config_tooltipAnimTime = 2131296261;
	public static final int dev_name_max_byte_length = 2131296262;
	public static final int feedback_max_len = 2131296263;
	public static final int map_name_max_length = 2131296264;
	public static final int max_room_split_count = 2131296265;
	/**
	 * Fields like password_min_len are keys, not limits. Comparing a length to one directly tests
	 * against 2131296266, so read the limit with getInteger first.
	 */
	public static final int password_min_len = 2131296266;
	public static final int popup_windows_animation_duaration = 2131296267;
	public static final int room_name_max_length = 2131296268;
	public static final int status_bar_notification_info_maxnum = 2131296269;
	public static final int viva_map_padding = 2131296270;

	private R$integer() {
	}
}
