package app.theme2;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import app.util.ScreenUtils;

/**
 * Viva theme. Like BlackGoldResources, it keeps one instance and reloads it whenever the active
 * theme is some other class.
 */
public class VivaResources extends ThemeResources {
    protected static VivaResources instance;

    protected VivaResources(Context context){
        super(context);
    }

    public static ThemeResources getInstance(Context context){
        if(instance==null){
            instance = new VivaResources(context);
        }
        if(!(currentTheme instanceof VivaResources)){
            instance.initColors();
        }
        return instance;
    }

    @Override
    protected void initColors(){
        // Starts from the ThemeResources values, not from the black-gold set. Only the fields
        // below differ from the base.
        super.initColors();

        titleColor = resources.getColor(2131034344);
        textColor = resources.getColor(2131034347);
        hintColor = resources.getColor(2131034347);
        disabledColor = resources.getColor(2131034148);

        backIcon = ContextCompat.getDrawable(context, 2131492953);
        scheduleIcon = ScreenUtils.getStateDrawable(context, 2131493961, 2131493958, 2131493958);
        roomIcon = ScreenUtils.getStateDrawable(context, 2131493377, 2131493375, 2131493375);
        furnitureIcon = ScreenUtils.getStateDrawable(context, 2131493381, 2131493379, 2131493379);
        statusIcon3 = ScreenUtils.getStateDrawable(context, 2131493406, 2131493404, 2131493404);
        statusIcon4 = ScreenUtils.getStateDrawable(context, 2131493402, 2131493400, 2131493400);
        // statusIcon5 to statusIcon11 are set here but not by BlackGoldResources.
        statusIcon5 = ScreenUtils.getStateDrawable(context, 2131493489, 2131493488, 2131493488);
        statusIcon6 = ScreenUtils.getStateDrawable(context, 2131493477, 2131493476, 2131493476);
        statusIcon7 = ScreenUtils.getStateDrawable(context, 2131493494, 2131493493, 2131493493);
        statusIcon8 = ScreenUtils.getStateDrawable(context, 2131493483, 2131493482, 2131493482);
        statusIcon9 = ScreenUtils.getStateDrawable(context, 2131493491, 2131493490, 2131493490);
        statusIcon10 = ScreenUtils.getStateDrawable(context, 2131493487, 2131493486, 2131493486);
        statusIcon11 = ScreenUtils.getStateDrawable(context, 2131493479, 2131493478, 2131493478);
        toolbarIcon = ScreenUtils.getStateDrawable(context, 2131493390, 2131493387, 2131493387);
        mapIcon = ScreenUtils.getStateDrawable(context, 2131493340, 2131493337, 2131493337);
        cleanIcon = ScreenUtils.getStateDrawable(context, 2131493333, 2131493330, 2131493330);
        chargeIcon = ScreenUtils.getStateDrawable(context, 2131493373, 2131493370, 2131493370);
        emptyStateIcon = ScreenUtils.getStateDrawable(context, 2131493396, 2131493393, 2131493393);
        listIcon = ScreenUtils.getStateDrawable(context, 2131493354, 2131493351, 2131493351);
        // As in BlackGoldResources, switchThumb and switchTrack reuse the ids given to listIcon,
        // here loaded as plain drawables.
        switchThumb = ContextCompat.getDrawable(context, 2131493354);
        switchTrack = ContextCompat.getDrawable(context, 2131493351);
        progressThumb = ScreenUtils.getStateDrawable(context, 2131493263, 2131493266, 2131493266);
        seekThumb = ScreenUtils.getStateDrawable(context, 2131493348, 2131493345, 2131493345);
        itemIcon1 = ScreenUtils.getStateDrawable(context, 2131493327, 2131493326, 2131493326);
        itemIcon2 = ScreenUtils.getStateDrawable(context, 2131493342, 2131493341, 2131493341);
        itemIcon3 = ScreenUtils.getStateDrawable(context, 2131493384, 2131493383, 2131493383);
        tabIcon1 = ContextCompat.getDrawable(context, 2131493981);
        tabIcon2 = ContextCompat.getDrawable(context, 2131493978);
        tabIcon3 = ContextCompat.getDrawable(context, 2131493971);
        tabIcon4 = ContextCompat.getDrawable(context, 2131493977);
        tabIcon5 = ContextCompat.getDrawable(context, 2131493974);
        tabIcon6 = ContextCompat.getDrawable(context, 2131493968);
        // Stored as a raw resource id, not a loaded drawable.
        iconClockFanRemainTimeBackground02 = 2131493896;
        appIcon = ContextCompat.getDrawable(context, 2131493107);
        deviceIcon = ContextCompat.getDrawable(context, 2131493103);

    }
}
