package app.theme2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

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
    }

}
