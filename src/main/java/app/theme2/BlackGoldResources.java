package app.theme2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.belrero.trifohome.R;

import app.util.ScreenUtils;

/**
 * Black-and-gold theme values. One shared instance is kept, and initColors can run again on that
 * same object whenever the app switches back to this theme.
 */
public class BlackGoldResources extends ThemeResources {
    protected static BlackGoldResources instance;

    protected BlackGoldResources(Context context){
        super(context);
    }

    /**
     * The context from the first call is kept for the life of the instance, and later contexts are
     * ignored. Values are reloaded only when currentTheme is not already a BlackGoldResources, so
     * repeated calls while this theme is active return the object unchanged.
     */
    public static ThemeResources getInstance(Context context){
        if(instance==null){
            instance = new BlackGoldResources(context);
        }
        if(!(currentTheme instanceof BlackGoldResources)){
            instance.initColors();
        }
        return instance;
    }

    @Override
    protected void initColors(){
        // Base values go in first. Any field not assigned below keeps what
        // ThemeResources.initColors left, and any field assigned twice below ends with the later
        // value.
        super.initColors();
        primaryColor = resources.getColor(2131034149);
        accentColor = resources.getColor(2131034328);
        textColor =	resources.getColor(2131034148);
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
        // Android colour ints are ARGB, so -1 is 0xFFFFFFFF (opaque white) and -16777216 below is
        // 0xFF000000 (opaque black).
        whiteColor = -1;
        strokeColor = resources.getColor(2131034151);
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

        appIcon = ContextCompat.getDrawable(context, 2131493106);
        // getStateDrawable takes three ids. Most calls here pass the same id for the last two,
        // while cleanBg, pauseBg, dockBg and cleanModeIcon pass three different ones.
        buttonBackground = ScreenUtils.getStateDrawable(context, 2131493166, 2131493168, 2131493168);
        homeIcon = ContextCompat.getDrawable(context, 2131492935);
        menuIcon = ContextCompat.getDrawable(context, 2131492937);
        backIcon = ContextCompat.getDrawable(context, 2131492952);
        closeIcon = ContextCompat.getDrawable(context, 2131493812);

        primaryButtonBg = ScreenUtils.getStateDrawable(context, 2131493547, 2131493545, 2131493545);
        secondaryButtonBg = ScreenUtils.getStateDrawable(context, 2131493552, 2131493550, 2131493550);

        toggleBg = ScreenUtils.getStateDrawable(context, 2131492977, 2131492975, 2131492975);
        tabBg = ScreenUtils.getStateDrawable(context, 2131493324, 2131493321, 2131493321);
        chipBg = ScreenUtils.getStateDrawable(context, 2131492958, 2131492955, 2131492955);
        settingsIcon = ContextCompat.getDrawable(context, 2131493123);
        helpIcon = ContextCompat.getDrawable(context, 2131493119);
        cleanBg = ScreenUtils.getStateDrawable(context, 2131493020, 2131493033, 2131493017);
        pauseBg = ScreenUtils.getStateDrawable(context, 2131493011, 2131493014, 2131493008);
        radioBg = ScreenUtils.getStateDrawable(context, 2131493504, 2131493501, 2131493501);
        checkBg = ScreenUtils.getStateDrawable(context, 2131493514, 2131493511, 2131493511);
        dockBg = ScreenUtils.getStateDrawable(context, 2131493080, 2131493083, 2131493077);
        sliderThumb = ScreenUtils.getStateDrawable(context, 2131493305, 2131493303, 2131493303);
        progressThumb = ScreenUtils.getStateDrawable(context, 2131493262, 2131493265, 2131493265);
        seekThumb = ScreenUtils.getStateDrawable(context, 2131493347, 2131493344, 2131493344);
        tabIcon1 = ContextCompat.getDrawable(context, 2131493980);
        tabIcon2 = ContextCompat.getDrawable(context, 2131493965);
        tabIcon3 = ContextCompat.getDrawable(context, 2131493970);
        tabIcon4 = ContextCompat.getDrawable(context, 2131493976);
        tabIcon5 = ContextCompat.getDrawable(context, 2131493973);
        tabIcon6 = ContextCompat.getDrawable(context, 2131493967);
        toolbarIcon = ScreenUtils.getStateDrawable(context, 2131493389, 2131493386, 2131493386);
        mapIcon = ScreenUtils.getStateDrawable(context, 2131493339, 2131493336, 2131493336);
        cleanIcon = ScreenUtils.getStateDrawable(context, 2131493332, 2131493329, 2131493329);
        chargeIcon = ScreenUtils.getStateDrawable(context, 2131493372, 2131493369, 2131493369);
        emptyStateIcon = ScreenUtils.getStateDrawable(context, 2131493395, 2131493392, 2131493392);
        listIcon = ScreenUtils.getStateDrawable(context, 2131493353, 2131493350, 2131493350);
        scheduleIcon = ScreenUtils.getStateDrawable(context, 2131493960, 2131493957, 2131493957);
        roomIcon = ScreenUtils.getStateDrawable(context, 2131493376, 2131493374, 2131493374);
        furnitureIcon = ScreenUtils.getStateDrawable(context, 2131493380, 2131493378, 2131493378);
        // switchThumb and switchTrack reuse the two ids passed to listIcon above. Here they are
        // loaded as plain drawables, not as a state drawable.
        switchThumb = ContextCompat.getDrawable(context, 2131493353);
        switchTrack = ContextCompat.getDrawable(context, 2131493350);
        wallIcon = ScreenUtils.getStateDrawable(context, 2131493835, 2131493834, 2131493834);
        virtualWallIcon = ScreenUtils.getStateDrawable(context, 2131493063, 2131493062, 2131493062);
        noGoIcon = ScreenUtils.getStateDrawable(context, 2131492979, 2131492978, 2131492978);
        spotIcon = ScreenUtils.getStateDrawable(context, 2131493525, 2131493523, 2131493523);
        zoneIcon = ScreenUtils.getStateDrawable(context, 2131493529, 2131493527, 2131493527);
        // These marker fields hold resource ids and are not resolved here.
        mapMarkerRes = 2131165413;
        dockMarkerRes = 2131165408;
        robotMarkerRes = 2131165410;
        spotMarkerRes = 2131165387;
        itemIcon = ContextCompat.getDrawable(context, 2131493842);
        searchIcon = ContextCompat.getDrawable(context, 2131493814);
        deviceIcon = ContextCompat.getDrawable(context, 2131493275);
        cleanModeIcon = ScreenUtils.getStateDrawable(context, 2131493236, 2131493238, 2131493240);
        mopIcon = ScreenUtils.getStateDrawable(context, 2131493568, 2131493566, 2131493566);
        bannerImage = ContextCompat.getDrawable(context, 2131493298);
        cardIcon = ContextCompat.getDrawable(context, 2131493143);
        arrowIcon = ContextCompat.getDrawable(context, 2131493163);
        // Bitmaps are decoded again each time initColors runs, so every switch back to this theme
        // allocates fresh copies. decodeResource returns null when the resource cannot be decoded.
        previewBitmap = BitmapFactory.decodeResource(resources, 2131493260);
        mapBitmap = BitmapFactory.decodeResource(resources, 2131493572);
        shelfIcon = ScreenUtils.getStateDrawable(context, 2131493249, 2131493247, 2131493247);
        // checkIcon and uncheckIcon reuse the two ids given to shelfIcon just above.
        checkIcon = ContextCompat.getDrawable(context, 2131493249);
        uncheckIcon = ContextCompat.getDrawable(context, 2131493247);
        emptyIcon = ContextCompat.getDrawable(context, 2131493507);
        statusIcon1 = ScreenUtils.getStateDrawable(context, 2131493521, 2131493520, 2131493520);
        statusIcon2 = ScreenUtils.getStateDrawable(context, 2131493518, 2131493517, 2131493517);
        statusIcon3 = ScreenUtils.getStateDrawable(context, 2131493405, 2131493403, 2131493403);
        statusIcon4 = ScreenUtils.getStateDrawable(context, 2131493401, 2131493399, 2131493399);
        navIcon = ScreenUtils.getStateDrawable(context, 2131493450, 2131493448, 2131493448);
        tipIcon = ContextCompat.getDrawable(context, 2131493258);
        noticeIcon = ContextCompat.getDrawable(context, 2131493850);
        alertIcon = ContextCompat.getDrawable(context, 2131493910);
        infoIcon = ContextCompat.getDrawable(context, 2131493912);
        warningIcon = ContextCompat.getDrawable(context, 2131493457);
        // From here on, the icon fields are raw resource ids kept as ints, not loaded drawables.
        iconAdd = 2131493231;
        iconFindDevice = 2131493226;
        iconLatestClean = 2131165417;
        iconBattery = 2131493581;
        iconRemainingTime = 2131493575;
        iconWaterTank = 2131165421;
        iconStatistic = 2131165419;
        iconPlayMusic = 2131493583;
        iconLightOn = 2131493577;
        iconLightOff = 2131165425;
        iconLightColor = 2131493582;
        iconLightClose = 2131493576;
        iconBrightness = 2131165423;
        iconPanelSelect = 2131165427;
        iconPanelSetting = 2131493584;
        iconWifi = 2131493578;
        iconCustomFan = 2131165429;
        iconCustomFan60 = 2131493586;
        iconSetting = 2131493580;
        // Some of the drawables set above are replaced here
        cleanBg = ScreenUtils.getStateDrawable(context, 2131493021, 2131493034, 2131493018);
        pauseBg = ScreenUtils.getStateDrawable(context, 2131493012, 2131493015, 2131493009);
        radioBg = ScreenUtils.getStateDrawable(context, 2131493505, 2131493502, 2131493502);
        checkBg = ScreenUtils.getStateDrawable(context, 2131493515, 2131493512, 2131493512);
        dockBg = ScreenUtils.getStateDrawable(context, 2131493081, 2131493084, 2131493078);
        // Within this class, timerIcon, deleteIcon, renameIcon, mergeIcon, splitIcon, addIcon and
        // editIcon are assigned only in this block.
        timerIcon = ScreenUtils.getStateDrawable(context, 2131493440, 2131493439, 2131493439);
        chipBg = ScreenUtils.getStateDrawable(context, 2131492959, 2131492956, 2131492956);
        deleteIcon = ScreenUtils.getStateDrawable(context, 2131493099, 2131493098, 2131493098);
        tabBg = ScreenUtils.getStateDrawable(context, 2131493325, 2131493322, 2131493322);
        renameIcon = ScreenUtils.getStateDrawable(context, 2131493286, 2131493285, 2131493285);
        mergeIcon = ScreenUtils.getStateDrawable(context, 2131493292, 2131493290, 2131493290);
        splitIcon = ScreenUtils.getStateDrawable(context, 2131493280, 2131493279, 2131493279);
        addIcon = ScreenUtils.getStateDrawable(context, 2131492942, 2131492941, 2131492941);
        editIcon = ScreenUtils.getStateDrawable(context, 2131492946, 2131492945, 2131492945);
        iconAutoFan = 2131494001;
        iconMicroFan = 2131494017;
        iconSilenceFan = 2131494021;
        iconNormalFan = 2131494013;
        iconTurboFan = 2131494003;
        iconMaxFan = 2131494019;
        iconWorkHistory = 2131494023;
        iconSwitch = 2131494015;
        iconColorWithAlpha = 2131493474;
        iconVolumePlus = 2131493471;
        iconVolumeMinus = 2131493599;
        iconTimeFixedFan = 2131492920;
        iconTimeFixedFanBackground = 2131492913;
        iconClockFan = 2131492925;
        iconClockFanBackground = 2131492918;
        // iconClockFanRemainTime and its background repeat the ids of iconClockFan and its
        // background.
        iconClockFanRemainTime = 2131492925;
        iconClockFanRemainTimeBackground = 2131492918;
        iconClockFanRemainTimeBackground02 = 2131493126;
        iconChargeFloat = 2131493816;
        iconWaterTankFloat = 2131493937;
        modePatternFocus = 2131493822;
        modeSilent = 2131493830;
        modeTimeSelect = 2131493094;
        modeDialogShow = 2131492988;
        modeRoomDialog = 2131492992;
        timeFixedModeDormitory = 2131492987;
        timeFixedModeLivingRoom = 2131492991;
        timeFixedModeStudy = 2131492865;
        stopBG = 2131493222;
        voiceAnalysisBG = 2131493224;
        lightSwitchVideo = 2131493463;
        lightFadeInVideo = 2131493465;
        lightFadeOutVideo = 2131493251;
        addScheduleOkbuttonNormalBg = 2131493253;
        addScheduleOkbuttonPressedBg = 2131493241;
        addScheduleCheckboxNormalBg = 2131493242;
        addScheduleCheckboxFocusedBg = 2131492983;
        addScheduleCheckboxBg = 2131492985;
        addScheduleTextColor = 2131493610;
        addScheduleTextColor2 = 2131493612;
        modeCustomFanDialogTitle = 2131493052;
        modeCustomFanDialogContent = 2131493054;
        historyIconNormal = 2131493026;
        historyIconSelected = 2131493028;
        mapEditIconNormal = 2131493036;
        mapEditIconSelected = 2131493038;
        guideImage = 2131493617;
        splashImage = 2131493729;

        // Black-gold variants of the screens' values.
        CARPET_PATTERN_RES = R.mipmap.bitmap_carpet_black_gold;
        COLOR_PRIMARY = resources.getColor(R.color.apptheme_blackgold_primary);
        STATUS_BAR_COLOR = statusBarColor;
        WATER_LEVEL0_ACTIVE = R.mipmap.water_volume_close_black_gold;
        WATER_LEVEL0_INACTIVE = R.mipmap.water_volume_close_unselected_black_gold;
        WATER_LEVEL1_ACTIVE = R.mipmap.water_volume_l_black_gold;
        WATER_LEVEL1_INACTIVE = R.mipmap.water_volume_l_unselected_black_gold;
        WATER_LEVEL2_ACTIVE = R.mipmap.water_volume_m_black_gold;
        WATER_LEVEL2_INACTIVE = R.mipmap.water_volume_m_unselected_black_gold;
        WATER_LEVEL3_ACTIVE = R.mipmap.water_volume_h_black_gold;
        WATER_LEVEL3_INACTIVE = R.mipmap.water_volume_h_unselected_black_gold;
        addClockDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_first_page_add_device_black_gold);
        addDeviceBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_add_device_black_gold, R.mipmap.ic_add_device_disable_black_gold, R.mipmap.ic_add_device_disable_black_gold);
        addIconDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_first_page_add_device_black_gold);
        blowerAddIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_add_enable_black_gold, R.mipmap.ic_progress_add_disable_black_gold, R.mipmap.ic_progress_add_disable_black_gold);
        blowerCtrlOpenDrawable = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_blower_enable_black_gold, R.mipmap.ic_man_blower_disable_black_gold, R.mipmap.ic_man_blower_disable_black_gold);
        blowerReduceIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_progress_reduce_enable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold, R.mipmap.ic_progress_reduce_disable_black_gold);
        btnBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        buyNowButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        cameraSwitchBg = ContextCompat.getDrawable(context, R.mipmap.ic_play_type_cg_enable_black_gold);
        cameraSwitchPressedBg = ContextCompat.getDrawable(context, R.mipmap.ic_play_type_hd_enable_black_gold);
        carpetAreaSelected = R.mipmap.ic_carpet_area_selected_lucy;
        carpetAreaUnselected = R.mipmap.ic_carpet_area_unselected_lucy;
        carpetTextureRes = R.mipmap.bitmap_carpet_black_gold;
        centerTextColor = resources.getColor(R.color.apptheme_blackgold_picker_center);
        checkDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_tick_icon_black_gold);
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.ic_tick_icon_black_gold);
        cleanBgSelected = R.mipmap.clean_order_map_info_bg_selected_black_gold;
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
        negativeButtonColor = textColorList;
        negativeTextColor = subtitleColor;
        nextButtonBackground = ScreenUtils.getStateDrawable(context, R.mipmap.ic_btn_login_enable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold, R.mipmap.ic_btn_login_disable_bg_black_gold);
        notDisturbDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        notDisturbIcon = ContextCompat.getDrawable(context, R.mipmap.ic_not_disturb_flag_black_gold);
        obstacleSelected = R.mipmap.ic_obstacle_selected_lucy;
        obstacleUnselected = R.mipmap.ic_obstacle_unselected_lucy;
        offlineTextColor = disabledColor;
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
        waterCtrlOpenDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_water_volume_enable_manctrl_black_gold);
        wholeCleanIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_clean_enable_icon_black_gold, R.mipmap.ic_clean_press_icon_black_gold, R.mipmap.ic_clean_press_icon_black_gold);
    }

}
