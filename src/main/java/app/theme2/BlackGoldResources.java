/*
 * Supplies the black-gold set of colors, drawables, bitmaps and image ids that screens read from a
 * shared ThemeResources object. A single object is created lazily and kept in a static field.
 * getInstance reloads its values through initColors whenever ThemeResources.currentTheme is not
 * already an object of this class, so returning to this theme from another one reads everything
 * again. initColors runs the base setup first and then overwrites fields in three passes: values
 * loaded directly, a block that replaces several button drawables, and aliases copied from fields
 * set earlier in the method.
 */
package app.theme2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.belrero.trifohome.R;

import app.util.ScreenUtils;

public class BlackGoldResources extends ThemeResources {
    /**
     * The single shared object for this theme. It is built with the context from the first
     * getInstance call. Later context arguments are ignored once it exists, so every later reload
     * through initColors uses that first context.
     */
    protected static BlackGoldResources instance;

    /**
     * Protected, so code outside app.theme2 that is not a subclass has to obtain the object
     * through getInstance.
     */
    protected BlackGoldResources(Context context){
        super(context);
    }

    /**
     * Example: on the first call while currentTheme holds another theme's object, the instance is
     * created and initColors fills it. While currentTheme refers to this object, later calls skip
     * initColors and return the cached values. After another theme becomes current and this one is
     * requested again, the test fails once more and all values are rebuilt.
     */
    public static ThemeResources getInstance(Context context){
        if(instance==null){
            instance = new BlackGoldResources(context);
        }
        // instanceof is false for null, so a null currentTheme also triggers initColors.
        if(!(currentTheme instanceof BlackGoldResources)){
            instance.initColors();
        }
        return instance;
    }

    /**
     * Runs on each reload from getInstance and reassigns every field to newly loaded objects. A
     * view that kept a reference from an earlier run still holds the old object and does not see
     * the new one.
     */
    @Override
    protected void initColors(){
        // The base defaults are set first, so each assignment below wins for the same field, and
        // any field not touched here keeps the base value. Moving this call after the assignments
        // could let base values replace them.
        super.initColors();
        // Colors are read through resources.getColor by numeric literal. Fields given the same
        // literal get the same color: dividerColor, borderColor, iconTint, subtitleColor,
        // strokeColor, pressedColor and overlayColor all share one.
        primaryColor = resources.getColor(2131034149);
        accentColor = resources.getColor(2131034328);
        textColor =	resources.getColor(2131034148);
        // These are ColorStateList objects, not single ints, so they carry a color per view state.
        // Aliases further down point at these same objects rather than copies.
        textColorList = resources.getColorStateList(2131034199);
        buttonColorList = resources.getColorStateList(2131034297);
        dividerColor = resources.getColor(2131034151);
        borderColor = resources.getColor(2131034151);
        backgroundColor = resources.getColor(2131034212);
        iconTint = resources.getColor(2131034151);
        titleColor = resources.getColor(2131034148);
        subtitleColor = resources.getColor(2131034151);
        highlightColor = resources.getColor(2131034222);
        linkColor = resources.getColor(2131034149);
        hintColor = resources.getColor(2131034148);
        disabledColor = resources.getColor(2131034148);
        // -1 is 0xFFFFFFFF as a packed ARGB int, which is opaque white. It is set as a literal,
        // not read from resources.
        whiteColor = -1;
        strokeColor = resources.getColor(2131034151);
        // -16777216 is 0xFF000000: alpha 0xFF with red, green and blue all 0, which is opaque
        // black.
        blackColor = -16777216;
        shadowColor = resources.getColor(2131034243);
        rippleColor = resources.getColor(2131034243);
        selectedColor = resources.getColor(2131034243);
        pressedColor = resources.getColor(2131034151);
        checkedColor = resources.getColor(2131034243);
        tintColor = resources.getColor(2131034197);
        overlayColor = resources.getColor(2131034151);
        cardColor = resources.getColor(2131034240);
        toolbarColor = resources.getColor(2131034239);
        statusBarColor = resources.getColor(2131034271);
        navColor = resources.getColor(2131034305);
        progressColor = resources.getColor(2131034202);
        sliderColor = resources.getColor(2131034203);
        chartColor = resources.getColor(2131034273);
        gridColor = resources.getColor(2131034251);
        mapColor = resources.getColor(2131034250);
        badgeColor = resources.getColor(2131034149);
        errorColor = resources.getColor(2131034362);

        // Single-state images come from ContextCompat.getDrawable with the stored context.
        // State-dependent ones come from ScreenUtils.getStateDrawable, which is given three mipmap
        // ids per call.
        appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_detail_setting_icon_black_gold);
        // Here the second and third ids are the same image, as in most getStateDrawable calls in
        // this method. Calls such as cleanBg and dockBg pass three different ids.
        buttonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_first_page_add_device_black_gold, R.mipmap.ic_first_page_add_device_pressed_black_gold, R.mipmap.ic_first_page_add_device_pressed_black_gold);
        homeIcon = ContextCompat.getDrawable(context, R.mipmap.ic_add_device_black_gold);
        menuIcon = ContextCompat.getDrawable(context, R.mipmap.ic_add_device_disable_black_gold);
        backIcon = ContextCompat.getDrawable(context, R.mipmap.ic_black_black_gold);
        closeIcon = ContextCompat.getDrawable(context, R.mipmap.ic_settings_icon_black_gold);

        primaryButtonBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        secondaryButtonBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);

        toggleBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        // tabBg and chipBg here, and cleanBg through dockBg below, are assigned again later in
        // this method. Only those later objects are what callers see once initColors returns.
        tabBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_control_enable_black_gold, R.mipmap.ic_man_control_disable_black_gold, R.mipmap.ic_man_control_disable_black_gold);
        chipBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_blower_enable_black_gold, R.mipmap.ic_blower_disable_black_gold, R.mipmap.ic_blower_disable_black_gold);
        settingsIcon = ContextCompat.getDrawable(context, R.mipmap.ic_dock_logo_black_gold);
        helpIcon = ContextCompat.getDrawable(context, R.mipmap.ic_dock_area_logo);
        cleanBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_clean_enable_icon_black_gold, R.mipmap.ic_clean_press_icon_black_gold, R.mipmap.ic_clean_disable_icon_black_gold);
        pauseBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_charge_enable_icon_black_gold, R.mipmap.ic_charge_press_icon_black_gold, R.mipmap.ic_charge_disable_icon_black_gold);
        radioBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_enable_icon_black_gold, R.mipmap.ic_play_disable_icon_black_gold, R.mipmap.ic_play_disable_icon_black_gold);
        checkBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_stop_enable_black_gold, R.mipmap.ic_play_stop_disable_black_gold, R.mipmap.ic_play_stop_disable_black_gold);
        dockBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_control_pause_enable_black_gold, R.mipmap.ic_control_pause_press_black_gold, R.mipmap.ic_control_pause_disable_black_gold);
        sliderThumb = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_blower_enable_black_gold, R.mipmap.ic_man_blower_disable_black_gold, R.mipmap.ic_man_blower_disable_black_gold);
        progressThumb = ScreenUtils.getStateDrawable(context, R.mipmap.ic_local_logo_normal_black_gold, R.mipmap.ic_local_logo_press_black_gold, R.mipmap.ic_local_logo_press_black_gold);
        seekThumb = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_fix_point_enable_black_gold, R.mipmap.ic_man_ctrl_fix_point_disable_black_gold, R.mipmap.ic_man_ctrl_fix_point_disable_black_gold);
        // The six joystick fields are plain drawables. They are loaded from the ball image, the
        // base background, and then the left, up, right and down backgrounds, in that order.
        tabIcon1 = ContextCompat.getDrawable(context, R.mipmap.joystick_ball_black_gold);
        tabIcon2 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_black_gold);
        tabIcon3 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_left_black_gold);
        tabIcon4 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_up_black_gold);
        tabIcon5 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_right_black_gold);
        tabIcon6 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_down_black_gold);
        toolbarIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_start_record_enable_black_gold, R.mipmap.ic_man_ctrl_start_record_disable_black_gold, R.mipmap.ic_man_ctrl_start_record_disable_black_gold);
        mapIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_close_record_enable_black_gold, R.mipmap.ic_man_ctrl_close_record_disable_black_gold, R.mipmap.ic_man_ctrl_close_record_disable_black_gold);
        cleanIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_capture_img_enable_black_gold, R.mipmap.ic_man_ctrl_capture_img_disable_black_gold, R.mipmap.ic_man_ctrl_capture_img_disable_black_gold);
        chargeIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_play_enable_black_gold, R.mipmap.ic_man_ctrl_play_disable_black_gold, R.mipmap.ic_man_ctrl_play_disable_black_gold);
        emptyStateIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_stop_enable_black_gold, R.mipmap.ic_man_ctrl_stop_disable_black_gold, R.mipmap.ic_man_ctrl_stop_disable_black_gold);
        listIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_intercom_enable_black_gold, R.mipmap.ic_man_ctrl_intercom_disable_black_gold, R.mipmap.ic_man_ctrl_intercom_disable_black_gold);
        scheduleIcon = ScreenUtils.getStateDrawable(context, R.mipmap.iv_man_ctrl_close_enable_black_gold, R.mipmap.iv_man_ctrl_close_disable_black_gold, R.mipmap.iv_man_ctrl_close_disable_black_gold);
        roomIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_player_mute_enable_black_gold, R.mipmap.ic_man_ctrl_player_mute_disable_black_gold, R.mipmap.ic_man_ctrl_player_mute_disable_black_gold);
        furnitureIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_player_unmute_enable_black_gold, R.mipmap.ic_man_ctrl_player_unmute_disable_black_gold, R.mipmap.ic_man_ctrl_player_unmute_disable_black_gold);
        // switchThumb and switchTrack load, as two separate single drawables, the same intercom
        // images that listIcon combines into one state drawable. checkIcon and uncheckIcon below
        // do the same with the images behind shelfIcon.
        switchThumb = ContextCompat.getDrawable(context, R.mipmap.ic_man_ctrl_intercom_enable_black_gold);
        switchTrack = ContextCompat.getDrawable(context, R.mipmap.ic_man_ctrl_intercom_disable_black_gold);
        wallIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_start_record_enable_black_gold, R.mipmap.ic_start_record_disable_black_gold, R.mipmap.ic_start_record_disable_black_gold);
        virtualWallIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_close_record_enable_black_gold, R.mipmap.ic_close_record_disable_black_gold, R.mipmap.ic_close_record_disable_black_gold);
        noGoIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_capture_img_enable_black_gold, R.mipmap.ic_capture_img_disable_black_gold, R.mipmap.ic_capture_img_disable_black_gold);
        spotIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_player_mute_enable_black_gold, R.mipmap.ic_player_mute_disable_black_gold, R.mipmap.ic_player_mute_disable_black_gold);
        zoneIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_player_unmute_enable_black_gold, R.mipmap.ic_player_unmute_disable_black_gold, R.mipmap.ic_player_unmute_disable_black_gold);
        // These fields hold ints, so nothing is decoded for them here. The literals are stored
        // unchanged.
        mapMarkerRes = 2131165413;
        dockMarkerRes = 2131165408;
        robotMarkerRes = 2131165410;
        spotMarkerRes = 2131165387;
        itemIcon = ContextCompat.getDrawable(context, R.mipmap.ic_tick_icon_black_gold);
        searchIcon = ContextCompat.getDrawable(context, R.mipmap.ic_share_black_gold);
        deviceIcon = ContextCompat.getDrawable(context, R.mipmap.ic_log_delete_black_gold);
        cleanModeIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_get_sms_code_enable_black_gold, R.mipmap.ic_get_sms_code_press_black_gold, R.mipmap.ic_get_sms_coe_disable_black_gold);
        mopIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_reset_enable_icon_black_gold, R.mipmap.ic_reset_disable_icon_black_gold, R.mipmap.ic_reset_disable_icon_black_gold);
        bannerImage = ContextCompat.getDrawable(context, R.mipmap.ic_main_brush_lucy_icon_black_gold);
        cardIcon = ContextCompat.getDrawable(context, R.mipmap.ic_edge_brush_lucy_icon_black_gold);
        arrowIcon = ContextCompat.getDrawable(context, R.mipmap.ic_filter_net_lucy_icon_black_gold);
        // decodeResource produces a new Bitmap on every run of initColors. mapBitmap here and
        // robotChargingBitmap near the end decode the same image into two separate Bitmap objects.
        previewBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_local_logo_black_gold);
        mapBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_robot_charging_logo_black_gold);
        shelfIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_intercom_enable_black_gold, R.mipmap.ic_intercom_disable_black_gold, R.mipmap.ic_intercom_disable_black_gold);
        checkIcon = ContextCompat.getDrawable(context, R.mipmap.ic_intercom_enable_black_gold);
        uncheckIcon = ContextCompat.getDrawable(context, R.mipmap.ic_intercom_disable_black_gold);
        emptyIcon = ContextCompat.getDrawable(context, R.mipmap.ic_play_full_screen_black_gold);
        statusIcon1 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_type_hd_enable_black_gold, R.mipmap.ic_play_type_hd_disable_black_gold, R.mipmap.ic_play_type_hd_disable_black_gold);
        statusIcon2 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_type_cg_enable_black_gold, R.mipmap.ic_play_type_cg_disable_black_gold, R.mipmap.ic_play_type_cg_disable_black_gold);
        statusIcon3 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_manctrl_play_type_hd_enable_black_gold, R.mipmap.ic_manctrl_play_type_hd_disable_black_gold, R.mipmap.ic_manctrl_play_type_hd_disable_black_gold);
        statusIcon4 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_manctrl_play_type_cg_enable_black_gold, R.mipmap.ic_manctrl_play_type_cg_disable_black_gold, R.mipmap.ic_manctrl_play_type_cg_disable_black_gold);
        navIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_net_reload_enable_black_gold, R.mipmap.ic_net_reload_disable_black_gold, R.mipmap.ic_net_reload_disable_black_gold);
        tipIcon = ContextCompat.getDrawable(context, R.mipmap.ic_left_slide_delete_hand_black_gold);
        noticeIcon = ContextCompat.getDrawable(context, R.mipmap.ic_tips_know_normal_black_gold);
        alertIcon = ContextCompat.getDrawable(context, R.mipmap.ic_voice_download_black_gold);
        infoIcon = ContextCompat.getDrawable(context, R.mipmap.ic_voice_stop_download_black_gold);
        warningIcon = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        // From here on, the icon fields take ints rather than drawables. Most come from R.mipmap
        // constants, while iconLatestClean, iconWaterTank, iconStatistic and others are numeric
        // literals. Either way the field holds an id, and nothing is loaded.
        iconAdd = R.mipmap.ic_gcrobot_item_icon_enable_black_gold;
        iconFindDevice = R.mipmap.ic_gcrobot_item_icon_disable_black_gold;
        iconLatestClean = 2131165417;
        iconBattery = R.mipmap.ic_robot_item_icon_enable_emma_black_gold;
        iconRemainingTime = R.mipmap.ic_robot_item_icon_disable_emma_black_gold;
        iconWaterTank = 2131165421;
        iconStatistic = 2131165419;
        iconPlayMusic = R.mipmap.ic_robot_item_icon_enable_max_black_gold;
        iconLightOn = R.mipmap.ic_robot_item_icon_disable_max_black_gold;
        iconLightOff = 2131165425;
        iconLightColor = R.mipmap.ic_robot_item_icon_enable_lucy_black_gold;
        iconLightClose = R.mipmap.ic_robot_item_icon_disable_lucy_black_gold;
        iconBrightness = 2131165423;
        iconPanelSelect = 2131165427;
        iconPanelSetting = R.mipmap.ic_robot_item_icon_enable_ollie;
        iconWifi = R.mipmap.ic_robot_item_icon_disable_ollie;
        iconCustomFan = 2131165429;
        iconCustomFan60 = R.mipmap.ic_robot_item_icon_enable_viva_black_gold;
        iconSetting = R.mipmap.ic_robot_item_icon_disable_viva_black_gold;
        // Some of the drawables set above are replaced here
        cleanBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_clean_enable_icon_black_gold_new, R.mipmap.ic_clean_press_icon_black_gold_new, R.mipmap.ic_clean_disable_icon_black_gold_new);
        pauseBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_charge_enable_icon_black_gold_new, R.mipmap.ic_charge_press_icon_black_gold_new, R.mipmap.ic_charge_disable_icon_black_gold_new);
        radioBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_enable_icon_black_gold_new, R.mipmap.ic_play_disable_icon_black_gold_new, R.mipmap.ic_play_disable_icon_black_gold_new);
        checkBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_play_stop_enable_black_gold_new, R.mipmap.ic_play_stop_disable_black_gold_new, R.mipmap.ic_play_stop_disable_black_gold_new);
        dockBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_control_pause_enable_black_gold_new, R.mipmap.ic_control_pause_press_black_gold_new, R.mipmap.ic_control_pause_disable_black_gold_new);
        // Unlike the replacements around them, timerIcon, deleteIcon, and renameIcon through
        // editIcon are assigned only in this block.
        timerIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_more_function_enable, R.mipmap.ic_more_function_disable, R.mipmap.ic_more_function_disable);
        chipBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_blower_enable_black_gold_new, R.mipmap.ic_blower_disable_black_gold_new, R.mipmap.ic_blower_disable_black_gold_new);
        deleteIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_custom_clean_setting_enable_black_gold, R.mipmap.ic_custom_clean_setting_disable_black_gold, R.mipmap.ic_custom_clean_setting_disable_black_gold);
        tabBg = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_control_enable_black_gold_new, R.mipmap.ic_man_control_disable_black_gold_new, R.mipmap.ic_man_control_disable_black_gold_new);
        renameIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_lucy_map_manager_enable_new, R.mipmap.ic_lucy_map_manager_disable_new, R.mipmap.ic_lucy_map_manager_disable_new);
        mergeIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_lucy_map_restricted_enable_new, R.mipmap.ic_lucy_map_restricted_disable_new, R.mipmap.ic_lucy_map_restricted_disable_new);
        splitIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_lucy_designated_room_clean_enable, R.mipmap.ic_lucy_designated_room_clean_disable, R.mipmap.ic_lucy_designated_room_clean_disable);
        addIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_arrow_refresh_log_left_enable_black_gold, R.mipmap.ic_arrow_refresh_log_left_disable_black_gold, R.mipmap.ic_arrow_refresh_log_left_disable_black_gold);
        editIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_arrow_refresh_log_right_enable_black_gold, R.mipmap.ic_arrow_refresh_log_right_disable_black_gold, R.mipmap.ic_arrow_refresh_log_right_disable_black_gold);
        // These eight ids pair up by level: iconAutoFan and iconTurboFan are the selected and
        // unselected images of the closed level, and the l, m and h images follow the same
        // pattern.
        iconAutoFan = R.mipmap.water_volume_close_black_gold;
        iconMicroFan = R.mipmap.water_volume_l_black_gold;
        iconSilenceFan = R.mipmap.water_volume_m_black_gold;
        iconNormalFan = R.mipmap.water_volume_h_black_gold;
        iconTurboFan = R.mipmap.water_volume_close_unselected_black_gold;
        iconMaxFan = R.mipmap.water_volume_l_unselected_black_gold;
        iconWorkHistory = R.mipmap.water_volume_m_unselected_black_gold;
        iconSwitch = R.mipmap.water_volume_h_unselected_black_gold;
        iconColorWithAlpha = R.mipmap.ic_password_right_black_gold;
        iconVolumePlus = R.mipmap.ic_password_error_black_gold;
        iconVolumeMinus = R.mipmap.ic_room_checked_black_gold;
        // iconClockFanRemainTime and its background reuse exactly the ids given to iconClockFan
        // and iconClockFanBackground.
        iconTimeFixedFan = R.mipmap.clean_order_map_info_bg_unselected_black_gold;
        iconTimeFixedFanBackground = R.mipmap.clean_order_map_info_bg_selected_black_gold;
        iconClockFan = R.mipmap.clean_order_map_info_bg_unselected_two_black_gold;
        iconClockFanBackground = R.mipmap.clean_order_map_info_bg_selected_two_black_gold;
        iconClockFanRemainTime = R.mipmap.clean_order_map_info_bg_unselected_two_black_gold;
        iconClockFanRemainTimeBackground = R.mipmap.clean_order_map_info_bg_selected_two_black_gold;
        iconClockFanRemainTimeBackground02 = R.mipmap.ic_draw_lucy_map_hint_black_gold;
        iconChargeFloat = R.mipmap.ic_shoe_logo;
        iconWaterTankFloat = R.mipmap.ic_wire_logo;
        modePatternFocus = R.mipmap.ic_sock_logo;
        modeSilent = R.mipmap.ic_stand_logo;
        modeTimeSelect = R.mipmap.ic_curtain_logo;
        // Each field in this run, including those named for text colors, videos or dialogs,
        // receives an R.mipmap image id. Its value has to be used as an image resource, whatever
        // the field is called.
        modeDialogShow = R.mipmap.ic_carpet_delete_lucy_unselected;
        modeRoomDialog = R.mipmap.ic_carpet_uncheck_lucy_unselected;
        timeFixedModeDormitory = R.mipmap.ic_carpet_delete_lucy_selected;
        timeFixedModeLivingRoom = R.mipmap.ic_carpet_uncheck_lucy_selected;
        timeFixedModeStudy = R.mipmap.bitmap_carpet_black_gold;
        stopBG = R.mipmap.ic_furniture_selected_lucy;
        voiceAnalysisBG = R.mipmap.ic_furniture_unselected_lucy;
        lightSwitchVideo = R.mipmap.ic_obstacle_selected_lucy;
        lightFadeInVideo = R.mipmap.ic_obstacle_unselected_lucy;
        lightFadeOutVideo = R.mipmap.ic_item_selected_lucy;
        addScheduleOkbuttonNormalBg = R.mipmap.ic_item_unselected_lucy;
        addScheduleOkbuttonPressedBg = R.mipmap.ic_ground_material_selected;
        addScheduleCheckboxNormalBg = R.mipmap.ic_ground_material_unselected;
        addScheduleCheckboxFocusedBg = R.mipmap.ic_carpet_area_selected_lucy;
        addScheduleCheckboxBg = R.mipmap.ic_carpet_area_unselected_lucy;
        addScheduleTextColor = R.mipmap.ic_room_name_selected_lucy;
        addScheduleTextColor2 = R.mipmap.ic_room_name_unselected_lucy;
        modeCustomFanDialogTitle = R.mipmap.ic_clean_title_selected_lucy;
        modeCustomFanDialogContent = R.mipmap.ic_clean_title_unselected_lucy;
        historyIconNormal = R.mipmap.ic_clean_order_selected_lucy;
        historyIconSelected = R.mipmap.ic_clean_order_unselected_lucy;
        mapEditIconNormal = R.mipmap.ic_clean_route_selected_lucy;
        mapEditIconSelected = R.mipmap.ic_clean_route_unselected_lucy;
        guideImage = R.mipmap.ic_room_selected;
        splashImage = R.mipmap.ic_room_unselected;

        // Black-gold variants of the screens' values.
        CARPET_PATTERN_RES = R.mipmap.bitmap_carpet_black_gold;
        // This color is named through R.color rather than a numeric literal, and it is looked up
        // separately from primaryColor.
        COLOR_PRIMARY = resources.getColor(R.color.apptheme_blackgold_primary);
        // Int copies hold the value of their source at this moment. Every source used from here on
        // (statusBarColor, backgroundColor, textColor and the rest) is set above, which keeps them
        // in step. Moving a copy above its source would capture whatever value the field held
        // before.
        STATUS_BAR_COLOR = statusBarColor;
        // Levels 0 to 3 each get an active and an inactive image, using the same ids as the fan
        // fields above. For example, WATER_LEVEL2_ACTIVE equals iconSilenceFan and
        // WATER_LEVEL2_INACTIVE equals iconWorkHistory.
        WATER_LEVEL0_ACTIVE = R.mipmap.water_volume_close_black_gold;
        WATER_LEVEL0_INACTIVE = R.mipmap.water_volume_close_unselected_black_gold;
        WATER_LEVEL1_ACTIVE = R.mipmap.water_volume_l_black_gold;
        WATER_LEVEL1_INACTIVE = R.mipmap.water_volume_l_unselected_black_gold;
        WATER_LEVEL2_ACTIVE = R.mipmap.water_volume_m_black_gold;
        WATER_LEVEL2_INACTIVE = R.mipmap.water_volume_m_unselected_black_gold;
        WATER_LEVEL3_ACTIVE = R.mipmap.water_volume_h_black_gold;
        WATER_LEVEL3_INACTIVE = R.mipmap.water_volume_h_unselected_black_gold;
        // From here the fields run in alphabetical order, and many reload an image already held
        // under another name. blowerAddIcon, increaseIcon, levelIncreaseIcon and
        // progressAddDrawable each call getStateDrawable again with the three ids used for
        // primaryButtonBg.
        addClockDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_first_page_add_device_black_gold);
        addDeviceBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_add_device_black_gold, R.mipmap.ic_add_device_disable_black_gold, R.mipmap.ic_add_device_disable_black_gold);
        addIconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_first_page_add_device_black_gold);
        blowerAddIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        blowerCtrlOpenDrawable = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_blower_enable_black_gold, R.mipmap.ic_man_blower_disable_black_gold, R.mipmap.ic_man_blower_disable_black_gold);
        blowerReduceIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);
        btnBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        buyNowButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        // cameraSwitchBg and cameraSwitchPressedBg load, as single drawables, the first images
        // that statusIcon2 and statusIcon1 wrap in state drawables.
        cameraSwitchBg = ContextCompat.getDrawable(context, R.mipmap.ic_play_type_cg_enable_black_gold);
        cameraSwitchPressedBg = ContextCompat.getDrawable(context, R.mipmap.ic_play_type_hd_enable_black_gold);
        carpetAreaSelected = R.mipmap.ic_carpet_area_selected_lucy;
        carpetAreaUnselected = R.mipmap.ic_carpet_area_unselected_lucy;
        carpetTextureRes = R.mipmap.bitmap_carpet_black_gold;
        // centerTextColor here and textColorCenter below read the same R.color entry in two
        // separate lookups.
        centerTextColor = resources.getColor(R.color.apptheme_blackgold_picker_center);
        checkDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_tick_icon_black_gold);
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.ic_tick_icon_black_gold);
        // cleanBgSelected and roomBgSelected hold the same id, and roomBgDefault matches
        // iconTimeFixedFan.
        cleanBgSelected = R.mipmap.clean_order_map_info_bg_selected_black_gold;
        // cleanInfoBackground, controlBackgroundColor and pageBackgroundColor all receive
        // backgroundColor as it stood after its lookup above.
        cleanInfoBackground = backgroundColor;
        cleanOrderSelected = R.mipmap.ic_clean_order_selected_lucy;
        cleanOrderUnselected = R.mipmap.ic_clean_order_unselected_lucy;
        cleanRouteSelected = R.mipmap.ic_clean_route_selected_lucy;
        cleanRouteUnselected = R.mipmap.ic_clean_route_unselected_lucy;
        colorStatusBar = statusBarColor;
        contentTextColor = textColor;
        controlBackgroundColor = backgroundColor;
        currentRoomIcon = R.mipmap.ic_room_checked_black_gold;
        customCleanSelected = R.mipmap.ic_clean_title_selected_lucy;
        customCleanUnselected = R.mipmap.ic_clean_title_unselected_lucy;
        decreaseIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);
        deleteIconNormal = R.mipmap.ic_carpet_delete_lucy_unselected;
        deleteIconSelected = R.mipmap.ic_carpet_delete_lucy_selected;
        disabledTextColor = disabledColor;
        dockIcon = ContextCompat.getDrawable(context, R.mipmap.ic_dock_logo_black_gold);
        dockLogo = ContextCompat.getDrawable(context, R.mipmap.ic_dock_logo_black_gold);
        downloadDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_voice_download_black_gold);
        downloadingDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_voice_stop_download_black_gold);
        flagIcon = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        furnitureSelected = R.mipmap.ic_furniture_selected_lucy;
        furnitureUnselected = R.mipmap.ic_furniture_unselected_lucy;
        iconArrowLeft = ScreenUtils.getStateDrawable(context, R.mipmap.ic_arrow_refresh_log_left_enable_black_gold, R.mipmap.ic_arrow_refresh_log_left_disable_black_gold, R.mipmap.ic_arrow_refresh_log_left_disable_black_gold);
        iconArrowRight = ScreenUtils.getStateDrawable(context, R.mipmap.ic_arrow_refresh_log_right_enable_black_gold, R.mipmap.ic_arrow_refresh_log_right_disable_black_gold, R.mipmap.ic_arrow_refresh_log_right_disable_black_gold);
        iconShare = ContextCompat.getDrawable(context, R.mipmap.ic_share_black_gold);
        inHomeIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_charge_enable_icon_black_gold, R.mipmap.ic_charge_press_icon_black_gold, R.mipmap.ic_charge_press_icon_black_gold);
        increaseIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        itemSelected = R.mipmap.ic_item_selected_lucy;
        itemUnselected = R.mipmap.ic_item_unselected_lucy;
        levelDecreaseIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);
        levelIncreaseIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        lineColor = dividerColor;
        logoutButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        mapBackgroundColor = mapColor;
        messageTextColor = textColor;
        // Reference assignments share the object rather than copying it. negativeButtonColor is
        // the same ColorStateList as textColorList, and popupButtonTextColors and
        // positiveButtonColor both refer to buttonColorList.
        negativeButtonColor = textColorList;
        negativeTextColor = subtitleColor;
        nextButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        notDisturbDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        notDisturbIcon = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        obstacleSelected = R.mipmap.ic_obstacle_selected_lucy;
        obstacleUnselected = R.mipmap.ic_obstacle_unselected_lucy;
        offlineTextColor = disabledColor;
        // accentColor is copied here and into positiveTextColor, textColorOn, textColorSelected,
        // textSelected and thumbColor. offlineTextColor, textColorDisabled and textColorOff take
        // disabledColor instead.
        onlineTextColor = accentColor;
        orderBg = R.mipmap.clean_order_map_info_bg_unselected_two_black_gold;
        orderBgSelected = R.mipmap.clean_order_map_info_bg_selected_two_black_gold;
        pageBackgroundColor = backgroundColor;
        passwordRuleInvalidIcon = R.mipmap.ic_password_error_black_gold;
        passwordRuleValidIcon = R.mipmap.ic_password_right_black_gold;
        popupBackgroundColor = cardColor;
        popupButtonTextColors = buttonColorList;
        positiveButtonColor = buttonColorList;
        positiveTextColor = accentColor;
        primaryTextColor = titleColor;
        progressAddDrawable = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        progressReduceDrawable = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);
        questionIconRes = R.mipmap.ic_tips_know_normal_black_gold;
        reloadButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_net_reload_enable_black_gold, R.mipmap.ic_net_reload_disable_black_gold, R.mipmap.ic_net_reload_disable_black_gold);
        remoteControlIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_control_enable_black_gold, R.mipmap.ic_man_control_disable_black_gold, R.mipmap.ic_man_control_disable_black_gold);
        robotChargingBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_robot_charging_logo_black_gold);
        roomBgDefault = R.mipmap.clean_order_map_info_bg_unselected_black_gold;
        roomBgSelected = R.mipmap.clean_order_map_info_bg_selected_black_gold;
        roomEditAddIcon = R.mipmap.ic_first_page_add_device_black_gold;
        roomLabelRes = R.mipmap.ic_room_name_selected_lucy;
        roomNameSelected = R.mipmap.ic_room_name_selected_lucy;
        roomNameUnselected = R.mipmap.ic_room_name_unselected_lucy;
        seekBarNextIcon = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_refresh_log_right_enable_black_gold);
        seekBarPreviousIcon = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_refresh_log_left_enable_black_gold);
        selectedRoomTypeIcon = R.mipmap.ic_room_checked_black_gold;
        // Here the press image is also given as the third id. cleanModeIcon above, built from the
        // same set, passes its own separate third image.
        smsCodeButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_get_sms_code_enable_black_gold, R.mipmap.ic_get_sms_code_press_black_gold, R.mipmap.ic_get_sms_code_press_black_gold);
        startButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        submitButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        supportedVersions = statusBarColor;
        textColorCenter = resources.getColor(R.color.apptheme_blackgold_picker_center);
        textColorDisabled = disabledColor;
        textColorNormal = textColor;
        textColorOff = disabledColor;
        textColorOn = accentColor;
        textColorSelected = accentColor;
        textColorUnselected = textColor;
        textNormal = textColor;
        textSelected = accentColor;
        thumbColor = accentColor;
        tipsTextColor = hintColor;
        titleAddDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_first_page_add_device_black_gold);
        titleBackgroundColor = statusBarColor;
        titleTextColor = titleColor;
        uncheckIconNormal = R.mipmap.ic_carpet_uncheck_lucy_unselected;
        uncheckIconSelected = R.mipmap.ic_carpet_uncheck_lucy_selected;
        updateButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        // A single-state image, unlike blowerCtrlOpenDrawable, which is built from three ids.
        waterCtrlOpenDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_water_volume_enable_manctrl_black_gold);
        // Like inHomeIcon, this uses the earlier image set rather than the _new images behind
        // cleanBg and pauseBg, and it gives the press image twice.
        wholeCleanIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_clean_enable_icon_black_gold, R.mipmap.ic_clean_press_icon_black_gold, R.mipmap.ic_clean_press_icon_black_gold);
    }

}
