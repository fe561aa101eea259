/*
 * Supplies a second theme's values by taking the base class's defaults and replacing a limited
 * set: four text colors, the back, app and device icons, the manual-control and playback state
 * drawables, the joystick images and one image id. The shared instance is created once by
 * getInstance and reloaded through initColors whenever ThemeResources.currentTheme is not already
 * an object of this class. Fields this class leaves alone keep whatever the base setup assigns.
 */
package app.theme2;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import app.util.ScreenUtils;
import com.belrero.trifohome.R;

public class VivaResources extends ThemeResources {
    /**
     * The single shared object for this theme, built with the first context passed in. That
     * context stays in use for every later reload, because later arguments are ignored once the
     * field is set.
     */
    protected static VivaResources instance;

    protected VivaResources(Context context){
        super(context);
    }

    /**
     * Returns the cached object without reloading while currentTheme is already a VivaResources.
     * If another theme was current, or currentTheme is null, the instanceof test fails and
     * initColors rebuilds the values before returning.
     */
    public static ThemeResources getInstance(Context context){
        if(instance==null){
            instance = new VivaResources(context);
        }
        if(!(currentTheme instanceof VivaResources)){
            instance.initColors();
        }
        return instance;
    }

    /**
     * Runs the base setup first, so only the fields assigned below differ from the defaults.
     * Moving the super call to the end could let the base replace these values.
     */
    @Override
    protected void initColors(){
        super.initColors();

        // Colors are read by numeric literal. textColor and hintColor use the same literal, so
        // they receive the same color.
        titleColor = resources.getColor(2131034344);
        textColor = resources.getColor(2131034347);
        hintColor = resources.getColor(2131034347);
        disabledColor = resources.getColor(2131034148);

        backIcon = ContextCompat.getDrawable(context, R.mipmap.ic_black_viva);
        scheduleIcon = ScreenUtils.getStateDrawable(context, R.mipmap.iv_man_ctrl_close_enable_viva, R.mipmap.iv_man_ctrl_close_disable_viva, R.mipmap.iv_man_ctrl_close_disable_viva);
        roomIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_player_mute_enable_viva, R.mipmap.ic_man_ctrl_player_mute_disable_viva, R.mipmap.ic_man_ctrl_player_mute_disable_viva);
        furnitureIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_player_unmute_enable_viva, R.mipmap.ic_man_ctrl_player_unmute_disable_viva, R.mipmap.ic_man_ctrl_player_unmute_disable_viva);
        statusIcon3 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_manctrl_play_type_hd_enable_viva, R.mipmap.ic_manctrl_play_type_hd_disable_viva, R.mipmap.ic_manctrl_play_type_hd_disable_viva);
        statusIcon4 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_manctrl_play_type_cg_enable_viva, R.mipmap.ic_manctrl_play_type_cg_disable_viva, R.mipmap.ic_manctrl_play_type_cg_disable_viva);
        // BlackGoldResources.initColors does not set statusIcon5 through statusIcon11 or itemIcon1
        // to itemIcon3. Each of the statusIcon calls passes the same image as its second and third
        // id.
        statusIcon5 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_rgb_enable, R.mipmap.ic_patrol_rgb_disable, R.mipmap.ic_patrol_rgb_disable);
        statusIcon6 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_cg_enable, R.mipmap.ic_patrol_cg_disable, R.mipmap.ic_patrol_cg_disable);
        statusIcon7 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_unmute_enable, R.mipmap.ic_patrol_unmute_disable, R.mipmap.ic_patrol_unmute_disable);
        statusIcon8 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_mute_enable, R.mipmap.ic_patrol_mute_disable, R.mipmap.ic_patrol_mute_disable);
        statusIcon9 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_state_hint_enable, R.mipmap.ic_patrol_state_hint_disable, R.mipmap.ic_patrol_state_hint_disable);
        statusIcon10 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_reserve_enable, R.mipmap.ic_patrol_reserve_disable, R.mipmap.ic_patrol_reserve_disable);
        statusIcon11 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_patrol_custom_position_enable, R.mipmap.ic_patrol_custom_position_disable, R.mipmap.ic_patrol_custom_position_disable);
        toolbarIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_start_record_enable_viva, R.mipmap.ic_man_ctrl_start_record_disable_viva, R.mipmap.ic_man_ctrl_start_record_disable_viva);
        mapIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_close_record_enable_viva, R.mipmap.ic_man_ctrl_close_record_disable_viva, R.mipmap.ic_man_ctrl_close_record_disable_viva);
        cleanIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_capture_img_enable_viva, R.mipmap.ic_man_ctrl_capture_img_disable_viva, R.mipmap.ic_man_ctrl_capture_img_disable_viva);
        chargeIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_play_enable_viva, R.mipmap.ic_man_ctrl_play_disable_viva, R.mipmap.ic_man_ctrl_play_disable_viva);
        emptyStateIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_stop_enable_viva, R.mipmap.ic_man_ctrl_stop_disable_viva, R.mipmap.ic_man_ctrl_stop_disable_viva);
        listIcon = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_intercom_enable_viva, R.mipmap.ic_man_ctrl_intercom_disable_viva, R.mipmap.ic_man_ctrl_intercom_disable_viva);
        // Loads, as separate single drawables, the two intercom images that listIcon above
        // combines into one state drawable.
        switchThumb = ContextCompat.getDrawable(context, R.mipmap.ic_man_ctrl_intercom_enable_viva);
        switchTrack = ContextCompat.getDrawable(context, R.mipmap.ic_man_ctrl_intercom_disable_viva);
        progressThumb = ScreenUtils.getStateDrawable(context, R.mipmap.ic_local_logo_normal_viva, R.mipmap.ic_local_logo_press_viva, R.mipmap.ic_local_logo_press_viva);
        seekThumb = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_fix_point_enable_viva, R.mipmap.ic_man_ctrl_fix_point_disable_viva, R.mipmap.ic_man_ctrl_fix_point_disable_viva);
        itemIcon1 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_back_to_dock_viva, R.mipmap.ic_man_ctrl_back_to_dock_disable_viva, R.mipmap.ic_man_ctrl_back_to_dock_disable_viva);
        itemIcon2 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_drying_clean_viva, R.mipmap.ic_man_ctrl_drying_clean_disable_viva, R.mipmap.ic_man_ctrl_drying_clean_disable_viva);
        itemIcon3 = ScreenUtils.getStateDrawable(context, R.mipmap.ic_man_ctrl_scrubbing_clean_viva, R.mipmap.ic_man_ctrl_scrubbing_clean_disable_viva, R.mipmap.ic_man_ctrl_scrubbing_clean_disable_viva);
        tabIcon1 = ContextCompat.getDrawable(context, R.mipmap.joystick_ball_viva);
        tabIcon2 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_viva);
        tabIcon3 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_left_viva);
        tabIcon4 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_up_viva);
        tabIcon5 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_right_viva);
        tabIcon6 = ContextCompat.getDrawable(context, R.mipmap.joystick_background_down_viva);
        // This field takes an int image id rather than a drawable, so nothing is loaded for it
        // here.
        iconClockFanRemainTimeBackground02 = R.mipmap.ic_viva_no_go_zone_edit_hint;
        appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_detail_setting_icon_viva);
        deviceIcon = ContextCompat.getDrawable(context, R.mipmap.ic_delete_record_viva);

    }
}
