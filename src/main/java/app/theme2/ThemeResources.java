package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import app.util.ScreenUtils;
import app.util.SettingsStore;

/**
 * Theme-dependent colors, drawables and resource ids, shared as static fields.
 */
public class ThemeResources {

    /**
     * This is the last theme returned by create. DefaultTheme.getInstance reads it before create
     * reassigns it, to decide whether the shared fields need reloading.
     */
    protected static ThemeResources currentTheme;

    protected Context context;
    protected Resources resources;

    //Color, StateList, StateListDrawable, Drawable:
    public static int fragmentLeftTextColor;
    public static int extraIconTextColor;
    public static int itemDescTextColor;
    public static ColorStateList titleBarTextColors;
    public static ColorStateList secondActionBarTextColors;
    public static int allAppsActionBarColor;
    public static int themeColor;
    public static int blackTextColor;
    public static int contactListTitleColor;
    public static int buttonTextColor;
    public static int smsTextLengthBgColor;
    public static int accentColor;
    public static int notifyBarTextColor;
    public static int notifyBarCountTextColor;
    public static int excelBgColor;
    public static int darkGrayColor;
    public static int leftTitleTextColor;
    public static int leftTitleBgColor;
    public static int leftCountTextColor;
    public static int secondListItemTextColor;
    public static int dialogLineColor;
    public static int searchSupportColor;
    public static int searchIconColor;
    public static int searchDeleteColor;
    public static int dialogBgColor;
    public static int fragmentBgColor;
    public static int listDividerColor;
    public static int secondTextColor;
    public static int secondItemTextColor;
    public static int androidGreenColor;
    public static int secondButtonTextColor;
    public static int secondColor;
    public static int openTextColor;
    public static int openTextBoldColor;
    public static int titleLeftTextColor;
    public static int fragmentRightItemColor;

    /**
     * These drawables are single shared instances read by many views. A drawable holds one
     * callback, so only the view that attached it last receives its invalidations.
     */
    public static Drawable fragmentBackground;
    public static StateListDrawable secondMenuItemBg;
    public static Drawable dividerDrawable;
    public static Drawable sortArrowDrawable;
    public static Drawable tableRowBg;
    public static Drawable logRightBg;
    public static StateListDrawable blueDefaultButtonBg;
    public static StateListDrawable blueNormalButtonBg;
    public static StateListDrawable aboutButtonBg;
    public static StateListDrawable shareTextBg;
    public static StateListDrawable shareIrcBg;
    public static StateListDrawable previewCancelBg;
    public static StateListDrawable backButtonBg;
    public static StateListDrawable backButtonImageBg;
    public static Drawable leftMenuItemBg;
    public static Drawable profilePicBorder;
    public static StateListDrawable leftMenuTextBg;
    public static StateListDrawable rightImageButtonBg;
    public static StateListDrawable leftTabItemBg;
    public static StateListDrawable helpCallButtonBg;
    public static StateListDrawable helpFeedbackButtonBg;
    public static StateListDrawable helpForumButtonBg;
    public static StateListDrawable helpEmailButtonBg;
    public static StateListDrawable searchButtonBg;
    public static Drawable itemBgWhite;
    public static Drawable pageBg;
    public static Drawable recordItemInfoBg;
    public static Drawable logItemLeftBg;
    public static Drawable excelTitleBg;
    public static Drawable excelBg;
    public static StateListDrawable recordButtonBg;
    public static StateListDrawable pinkButtonBg;
    public static StateListDrawable greenButtonBg;
    public static StateListDrawable proButtonBg;
    public static StateListDrawable blueButtonBg;
    public static StateListDrawable yellowButtonBg;
    public static StateListDrawable addPhotoButtonBg;
    public static StateListDrawable addKeyButtonBg;
    public static StateListDrawable addEmojiButtonBg;
    public static Drawable audioPressedDrawable;
    public static Drawable audioDrawable;
    public static StateListDrawable keyboardDefaultButtonBg;
    public static StateListDrawable keyboardNumberButtonBg;
    public static StateListDrawable keyboardCharacterButtonBg;
    public static StateListDrawable keyboardSymbolButtonBg;
    public static StateListDrawable proWhiteButtonBg;
    public static StateListDrawable altBlueButtonBg;
    public static StateListDrawable messagePhotoButtonBg;
    public static StateListDrawable messageKeyButtonBg;

    /**
     * Fields ending in ResId hold raw resource ids, not resolved values. Nothing is looked up
     * until a caller uses them with its own Context.
     */
    public static int textColorResId;
    public static int searchItemTitleColorResId;
    public static int searchItemDescColorResId;
    public static int minTextColorResId;
    public static Drawable starCollectedDrawable;
    public static Drawable mailImportantDrawable;
    public static Drawable menuRightImageDrawable;
    public static StateListDrawable editMessageTopBg;
    public static StateListDrawable menuRightButtonBg;

    public static Drawable summarizeIconBg;
    public static Drawable searchIconBg;
    public static Drawable selectionBarIconBg;
    public static Bitmap noRecordTipsBitmap;
    public static Bitmap selectionBarBitmap;
    public static StateListDrawable submitButtonBg;
    public static Drawable deleteIconDrawable;
    public static Drawable avatarBgDrawable;

    public static Drawable parametersEditDrawable;
    public static Drawable parametersNormalDrawable;
    public static Drawable parametersPressedDrawable;
    public static Drawable editNormalDrawable;
    public static Drawable editPressedDrawable;
    public static Drawable parametersDisabledDrawable;
    public static Drawable parametersDisabledLeftDrawable;
    public static Drawable parametersDisabledRightDrawable;
    public static Drawable parametersDisabledTopDrawable;
    public static Drawable parametersDisabledBottomDrawable;
    public static Drawable parametersDisabledMiddleDrawable;
    public static Drawable parametersDisabledSingleDrawable;
    public static StateListDrawable addPhotoBg;
    public static Drawable customMessageDrawable;
    public static Drawable deleteButtonDrawable;
    public static Drawable backWhiteDrawable;
    public static Drawable addWhiteDrawable;
    public static Drawable searchDeleteDrawable;


    //Drawable Id:
    public static  int contentImageResId;
    public static  int screenshotToolbarBgResId;
    public static  int screenshotEditResId;
    public static  int screenshotDividerResId;
    public static  int screenshotShareResId;
    public static  int screenshotDeleteResId;
    public static  int browserItemBgResId;
    public static  int browserDividerResId;
    public static  int shareLinkIconResId;
    public static  int setHomeIconResId;
    public static  int windowIconBgResId;
    public static  int shareImageIconResId;
    public static  int addWindowIconResId;
    public static  int bookmarkTitleBgResId;
    public static int bottomDividerResId;
    public static int expandTipResId;
    public static int starDetailResId;
    public static int shareTitleBgResId;
    public static int snapSecretResId;
    public static int starContentResId;
    public static StateListDrawable dialpadRow1Bg;
    public static StateListDrawable dialpadRow2Bg;
    public static StateListDrawable dialpadRow3Bg;
    public static StateListDrawable dialpadRow4Bg;
    public static StateListDrawable dialpadRow5Bg;
    public static StateListDrawable dialpadRow6Bg;

    public static int popHspBgResId;
    public static int popHscvBgResId;
    public static int popVideoBgResId;
    public static int popHsBgResId;
    public static int popCsBgResId;
    public static int popCsvBgResId;
    public static int popVlogBgResId;
    public static int popVclBgResId;
    public static int quickRejectResId;
    public static int quickMessageResId;
    public static int privateCallResId;
    public static int inputNumberResId;
    public static int callBlockResId;
    public static int smsBlockResId;
    public static int smsBlockDividerResId;
    public static int broadcastBlockResId;
    public static int broadcastRecordResId;
    public static int groupTitleResId;
    public static int groupDividerResId;
    public static int recordTitleDividerResId;
    public static int messageTitleDividerResId;
    public static int sendMessageBgResId;
    public static int sendMessageButtonResId;
    public static int callbackButtonResId;
    public static int callbackCallResId;
    public static int sendPictureResId;
    public static int sendMessageIconResId;
    public static int selectMobileResId;
    public static int selectUnicomResId;
    public static int selectTelecomResId;
    public static int selectSpResId;
    public static int sendVoiceResId;
    public static int selectIconResId;
    public static int tabIndicatorResId;
    public static int tabBackgroundResId;
    public static int callIconResId;
    public static int callIconSelectedResId;
    public static int contactIconResId;
    public static int contactIconSelectedResId;
    public static int messageIconResId;
    public static int messageIconSelectedResId;
    public static int settingIconResId;
    public static int settingIconSelectedResId;
    public static int dialIconResId;
    public static int dialIconSelectedResId;
    public static int recordIconResId;
    public static int recordIconSelectedResId;
    public static int blockIconResId;
    public static int blockIconSelectedResId;
    public static int toolIconResId;
    public static int toolIconSelectedResId;
    public static int fileIconResId;
    public static int fileIconSelectedResId;
    public static int collectIconResId;
    public static int collectIconSelectedResId;
    public static int browserIconResId;
    public static int browserIconSelectedResId;
    public static int emptyListIconResId;
    public static int loadingIconResId;


    /**
     * Resolves a theme attribute, following references, to its resource id. It returns 0 when the
     * theme lacks the attribute or its value is not a reference, since a new TypedValue starts at
     * 0.
     */
    public static int resolveThemeAttrId(Context context, int id) {
        TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(id, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    /**
     * Performs the same lookup as resolveThemeAttrId, including the 0 result for an unresolved
     * attribute.
     */
    public static int resolveThemeAttrIdAlt(Context context, int id) {
        TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(id, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }

    /**
     * The theme is selected by the stored name; null or any unrecognized name falls back to
     * DefaultTheme. currentTheme is assigned only after getInstance returns, so getInstance still
     * sees the previous theme.
     */
    public static ThemeResources create(Context context) {
        String themename = SettingsStore.getCurThemeName();
        if ("BLACKGOLDTHEME".equals(themename)){
            currentTheme = BlackGoldResources.getInstance(context);
        }else if ("VIVATHEME".equals(themename)){
            currentTheme = VivaResources.getInstance(context);
        }else {
            currentTheme = DefaultTheme.getInstance(context);
        }
        return currentTheme;
    }

    /**
     * initColors runs here, before any subclass constructor body. Overrides therefore must not
     * depend on fields that a subclass sets in its own constructor.
     */
    protected ThemeResources(Context context) {
        this.context = context;
        this.resources = context.getResources();
        initColors();
    }

    /**
     * Overwrites every shared static field, so readers see the values of whichever theme called it
     * last. An int copied or a drawable reference kept from an earlier call does not follow a
     * later theme switch.
     */
    protected void initColors() {
        // The numeric literals are resource ids fixed when the app's resources were generated. If
        // resources are added or removed, an id can shift, and a lookup then throws
        // Resources.NotFoundException or returns a different resource.
        fragmentLeftTextColor = resources.getColor(2131034148);
        extraIconTextColor = resources.getColor(2131034148);
        itemDescTextColor = resources.getColor(2131034347);
        titleBarTextColors = ScreenUtils.createColorStateList(2131034144, 2131034211, 2131034211, 2131034211);
        titleBarTextColors = resources.getColorStateList(2131034198);
        secondActionBarTextColors = resources.getColorStateList(2131034296);
        themeColor = resources.getColor(2131034145);
        blackTextColor = resources.getColor(2131034349);
        allAppsActionBarColor = resources.getColor(2131034213);
        contactListTitleColor = resources.getColor(2131034148);
        buttonTextColor = resources.getColor(2131034229);
        smsTextLengthBgColor = resources.getColor(2131034148);
        // Unlike the other entries, this color goes through a generated R constant, so it stays
        // correct when ids shift.
        accentColor = resources.getColor(cn.jiguang.demo.R.color.colorAccent);
        notifyBarTextColor = resources.getColor(2131034144);
        notifyBarCountTextColor = resources.getColor(2131034229);
        excelBgColor = resources.getColor(2131034266);
        // Fixed platform colors, independent of resources and of the active theme unless an
        // override reassigns them.
        darkGrayColor = Color.DKGRAY;
        leftTitleTextColor = resources.getColor(2131034148);
        leftTitleBgColor = Color.WHITE;
        leftCountTextColor = resources.getColor(2131034142);
        secondListItemTextColor = resources.getColor(2131034363);
        dialogLineColor = resources.getColor(2131034221);
        searchSupportColor = resources.getColor(2131034363);
        searchIconColor = resources.getColor(2131034144);
        searchDeleteColor = resources.getColor(2131034245);
        dialogBgColor = resources.getColor(2131034145);
        fragmentBgColor = resources.getColor(2131034144);
        listDividerColor = resources.getColor(2131034194);
        secondTextColor = resources.getColor(2131034270);
        secondItemTextColor = resources.getColor(2131034272);
        androidGreenColor = resources.getColor(2131034169);
        secondButtonTextColor = resources.getColor(2131034170);
        secondColor = resources.getColor(2131034191);
        openTextColor = resources.getColor(2131034362);
        openTextBoldColor = resources.getColor(2131034363);
        titleLeftTextColor = resources.getColor(2131034144);
        fragmentRightItemColor = resources.getColor(2131034359);

        fragmentBackground = ContextCompat.getDrawable(context, 2131493105);
        secondMenuItemBg = ScreenUtils.createStateListDrawable(context, 2131493165, 2131493167, 2131493167);
        dividerDrawable = ContextCompat.getDrawable(context, 2131492934);
        sortArrowDrawable = ContextCompat.getDrawable(context, 2131492936);
        tableRowBg = ContextCompat.getDrawable(context, 2131492951);
        logRightBg = ContextCompat.getDrawable(context, 2131493811);

        blueDefaultButtonBg = ScreenUtils.createStateListDrawable(context, 2131493546, 2131493544, 2131493544);
        blueNormalButtonBg = ScreenUtils.createStateListDrawable(context, 2131493551, 2131493549, 2131493549);
        aboutButtonBg = ScreenUtils.createStateListDrawable(context, 2131492976, 2131492974, 2131492974);
        shareTextBg = ScreenUtils.createStateListDrawable(context, 2131493323, 2131493320, 2131493320);
        shareIrcBg = ScreenUtils.createStateListDrawable(context, 2131492957, 2131492954, 2131492954);
        previewCancelBg = ScreenUtils.createStateListDrawable(context, 2131493099, 2131493098, 2131493098);
        backButtonBg = ScreenUtils.createStateListDrawable(context, 2131493916, 2131493916, 2131493916);
        backButtonImageBg = ScreenUtils.createStateListDrawable(context, 2131493917, 2131493915, 2131493915);

        leftMenuItemBg = ContextCompat.getDrawable(context, 2131493122);
        profilePicBorder = ContextCompat.getDrawable(context, 2131493119);
        leftMenuTextBg = ScreenUtils.createStateListDrawable(context, 2131493019, 2131493032, 2131493016);
        rightImageButtonBg = ScreenUtils.createStateListDrawable(context, 2131493010, 2131493013, 2131493007);
        leftTabItemBg = ScreenUtils.createStateListDrawable(context, 2131493079, 2131493082, 2131493076);
        helpCallButtonBg = ScreenUtils.createStateListDrawable(context, 2131493503, 2131493500, 2131493500);
        helpFeedbackButtonBg = ScreenUtils.createStateListDrawable(context, 2131493513, 2131493510, 2131493510);
        helpForumButtonBg = ScreenUtils.createStateListDrawable(context, 2131493304, 2131493302, 2131493302);
        helpEmailButtonBg = ScreenUtils.createStateListDrawable(context, 2131493261, 2131493264, 2131493264);
        searchButtonBg = ScreenUtils.createStateListDrawable(context, 2131493346, 2131493343, 2131493343);
        itemBgWhite = ContextCompat.getDrawable(context, 2131493979);
        pageBg = ContextCompat.getDrawable(context, 2131493964);
        recordItemInfoBg = ContextCompat.getDrawable(context, 2131493969);
        logItemLeftBg = ContextCompat.getDrawable(context, 2131493975);
        excelTitleBg = ContextCompat.getDrawable(context, 2131493972);
        excelBg = ContextCompat.getDrawable(context, 2131493966);
        recordButtonBg = ScreenUtils.createStateListDrawable(context, 2131493388, 2131493385, 2131493385);
        pinkButtonBg = ScreenUtils.createStateListDrawable(context, 2131493338, 2131493335, 2131493335);
        greenButtonBg = ScreenUtils.createStateListDrawable(context, 2131493371, 2131493368, 2131493368);
        proButtonBg = ScreenUtils.createStateListDrawable(context, 2131493394, 2131493391, 2131493391);
        blueButtonBg = ScreenUtils.createStateListDrawable(context, 2131493331, 2131493328, 2131493328);
        yellowButtonBg = ScreenUtils.createStateListDrawable(context, 2131493352, 2131493349, 2131493349);
        addPhotoButtonBg = ScreenUtils.createStateListDrawable(context, 2131493959, 2131493956, 2131493956);
        addKeyButtonBg = ScreenUtils.createStateListDrawable(context, 2131493524, 2131493522, 2131493522);
        addEmojiButtonBg = ScreenUtils.createStateListDrawable(context, 2131493528, 2131493526, 2131493526);
        audioPressedDrawable = ContextCompat.getDrawable(context, 2131493352);
        audioDrawable = ContextCompat.getDrawable(context, 2131493349);
        keyboardDefaultButtonBg = ScreenUtils.createStateListDrawable(context, 2131493327, 2131493326, 2131493326);
        keyboardNumberButtonBg = ScreenUtils.createStateListDrawable(context, 2131493342, 2131493341, 2131493341);
        keyboardCharacterButtonBg = ScreenUtils.createStateListDrawable(context, 2131493384, 2131493383, 2131493383);
        keyboardSymbolButtonBg = ScreenUtils.createStateListDrawable(context, 2131493388, 2131493385, 2131493385);
        proWhiteButtonBg = ScreenUtils.createStateListDrawable(context, 2131493338, 2131493335, 2131493335);
        altBlueButtonBg = ScreenUtils.createStateListDrawable(context, 2131493331, 2131493328, 2131493328);
        messagePhotoButtonBg = ScreenUtils.createStateListDrawable(context, 2131493524, 2131493522, 2131493522);
        messageKeyButtonBg = ScreenUtils.createStateListDrawable(context, 2131493528, 2131493526, 2131493526);
        textColorResId = 2131165412;
        searchItemTitleColorResId = 2131165409;
        searchItemDescColorResId = 2131165410;
        minTextColorResId = 2131165386;
        starCollectedDrawable = ContextCompat.getDrawable(context, 2131493841);
        mailImportantDrawable = ContextCompat.getDrawable(context, 2131493813);
        menuRightImageDrawable = ContextCompat.getDrawable(context, 2131493274);
        editMessageTopBg = ScreenUtils.createStateListDrawable(context, 2131493235, 2131493237, 2131493239);
        menuRightButtonBg = ScreenUtils.createStateListDrawable(context, 2131493567, 2131493565, 2131493565);
        summarizeIconBg = ContextCompat.getDrawable(context, 2131493297);
        searchIconBg = ContextCompat.getDrawable(context, 2131493142);
        selectionBarIconBg = ContextCompat.getDrawable(context, 2131493162);
        // decodeResource returns null when the resource cannot be decoded as a bitmap. Each call
        // to initColors allocates new bitmaps.
        noRecordTipsBitmap = BitmapFactory.decodeResource(resources, 2131493259);
        selectionBarBitmap = BitmapFactory.decodeResource(resources, 2131493571);
        submitButtonBg = ScreenUtils.createStateListDrawable(context, 2131493248, 2131493246, 2131493246);
        deleteIconDrawable = ContextCompat.getDrawable(context, 2131493248);
        avatarBgDrawable = ContextCompat.getDrawable(context, 2131493246);
        parametersEditDrawable = ContextCompat.getDrawable(context, 2131493506);
        // This id is also loaded for editNormalDrawable, and the pressed id is shared the same
        // way. Drawables from one resource share constant state, so call mutate() before changing
        // one of them alone.
        parametersNormalDrawable = ContextCompat.getDrawable(context, 2131493519);
        parametersPressedDrawable = ContextCompat.getDrawable(context, 2131493516);
        editNormalDrawable = ContextCompat.getDrawable(context, 2131493519);
        editPressedDrawable = ContextCompat.getDrawable(context, 2131493516);
        parametersDisabledDrawable = ContextCompat.getDrawable(context, 2131493489);
        parametersDisabledLeftDrawable = ContextCompat.getDrawable(context, 2131493477);
        parametersDisabledRightDrawable = ContextCompat.getDrawable(context, 2131493494);
        parametersDisabledTopDrawable = ContextCompat.getDrawable(context, 2131493483);
        parametersDisabledBottomDrawable = ContextCompat.getDrawable(context, 2131493491);
        parametersDisabledMiddleDrawable = ContextCompat.getDrawable(context, 2131493487);
        parametersDisabledSingleDrawable = ContextCompat.getDrawable(context, 2131493479);
        customMessageDrawable = ContextCompat.getDrawable(context, 2131493257);
        deleteButtonDrawable = ContextCompat.getDrawable(context, 2131493849);
        addPhotoBg = ScreenUtils.createStateListDrawable(context, 2131493449, 2131493447, 2131493447);
        backWhiteDrawable = ContextCompat.getDrawable(context, 2131493909);
        addWhiteDrawable = ContextCompat.getDrawable(context, 2131493911);
        searchDeleteDrawable = ContextCompat.getDrawable(context, 2131493456);
        contentImageResId = 2131492866;
        screenshotToolbarBgResId = 2131493230;
        screenshotEditResId = 2131493225;
        screenshotDividerResId = 2131165416;
        screenshotShareResId = 2131493232;
        screenshotDeleteResId = 2131493227;
        browserItemBgResId = 2131165420;
        browserDividerResId = 2131165418;
        shareLinkIconResId = 2131493234;
        setHomeIconResId = 2131493229;
        windowIconBgResId = 2131165424;
        shareImageIconResId = 2131493233;
        addWindowIconResId = 2131493228;
        bookmarkTitleBgResId = 2131165422;
        bottomDividerResId = 2131165426;
        expandTipResId = 2131493584;
        starDetailResId = 2131493578;
        shareTitleBgResId = 2131165428;
        snapSecretResId = 2131493585;
        starContentResId = 2131493579;
        dialpadRow1Bg = ScreenUtils.createStateListDrawable(context, 2131493286, 2131493285, 2131493285);
        dialpadRow2Bg = ScreenUtils.createStateListDrawable(context, 2131493291, 2131493289, 2131493289);
        dialpadRow3Bg = ScreenUtils.createStateListDrawable(context, 2131493291, 2131493289, 2131493289);
        dialpadRow4Bg = ScreenUtils.createStateListDrawable(context, 2131493291, 2131493289, 2131493289);
        dialpadRow5Bg = ScreenUtils.createStateListDrawable(context, 2131492939, 2131492940, 2131492940);
        dialpadRow6Bg = ScreenUtils.createStateListDrawable(context, 2131492943, 2131492944, 2131492944);
        popHspBgResId = 2131494000;
        popHscvBgResId = 2131494016;
        popVideoBgResId = 2131494020;
        popHsBgResId = 2131494012;
        popCsBgResId = 2131494002;
        popCsvBgResId = 2131494018;
        popVlogBgResId = 2131494022;
        popVclBgResId = 2131494014;
        quickRejectResId = 2131494004;
        quickMessageResId = 2131494008;
        privateCallResId = 2131494010;
        inputNumberResId = 2131494006;
        callBlockResId = 2131494005;
        smsBlockResId = 2131494009;
        smsBlockDividerResId = 2131494011;
        broadcastBlockResId = 2131494007;
        broadcastRecordResId = 2131493473;
        groupTitleResId = 2131493470;
        groupDividerResId = 2131493598;
        recordTitleDividerResId = 2131492919;
        messageTitleDividerResId = 2131492912;
        sendMessageBgResId = 2131492923;
        sendMessageButtonResId = 2131492916;
        callbackButtonResId = 2131492924;
        callbackCallResId = 2131492917;
        sendPictureResId = 2131492922;
        sendMessageIconResId = 2131492915;
        selectMobileResId = 2131492921;
        selectUnicomResId = 2131492914;
        selectTelecomResId = 2131493896;
        selectSpResId = 2131493819;
        sendVoiceResId = 2131493940;
        selectIconResId = 2131493825;
        tabIndicatorResId = 2131493097;
        tabBackgroundResId = 2131493833;
        callIconResId = 2131492990;
        callIconSelectedResId = 2131492994;
        contactIconResId = 2131492989;
        contactIconSelectedResId = 2131492993;
        messageIconResId = 2131493221;
        messageIconSelectedResId = 2131493223;
        settingIconResId = 2131493462;
        settingIconSelectedResId = 2131493464;
        dialIconResId = 2131493250;
        dialIconSelectedResId = 2131493252;
        recordIconResId = 2131493241;
        recordIconSelectedResId = 2131493242;
        blockIconResId = 2131492982;
        blockIconSelectedResId = 2131492984;
        toolIconResId = 2131493609;
        toolIconSelectedResId = 2131493611;
        fileIconResId = 2131493051;
        fileIconSelectedResId = 2131493053;
        collectIconResId = 2131493025;
        collectIconSelectedResId = 2131493027;
        browserIconResId = 2131493035;
        browserIconSelectedResId = 2131493037;
        emptyListIconResId = 2131493617;
        loadingIconResId = 2131493729;
    }
}
