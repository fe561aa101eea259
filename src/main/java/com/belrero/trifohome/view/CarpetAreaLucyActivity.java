/*
 * Shows carpet-area settings: a subtitle summarizing the stored carpet parameters of the current
 * device, plus entries that open the map manage, carpet edit and carpet mode settings screens.
 * initData reads map info and a selected path id from the launching intent. The map and edit
 * entries pass both on unchanged, and do nothing when no map info was given. The subtitle is
 * rebuilt from SettingsStore on every onResume, so values saved on a screen opened from here show
 * when the user comes back.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.CarpetListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import presenter.CarpetPresenter;

public class CarpetAreaLucyActivity extends BaseActivity<CarpetListener,CarpetPresenter> implements CarpetListener
{

    @BindView(R.id.fanSuckingRootIV)
    ImageView mBackIcon;

    @BindView(R.id.tvCarpetMode)
    TextView mTvCarpetMode;

    @BindView(R.id.tvCarpetSettingSubTitle)
    TextView mTvCarpetSettingSubTitle;
    /**
     * Parcelable map data from the intent extra lucy_map_manage_info. It is null when the extra is
     * absent, which turns the map and edit entries into no-ops.
     */
    LucyMapManageInfoBean mapManageInfo;
    /**
     * Intent extra key for the selected path id, also used by CarpetAreaVivaActivity. It is not
     * final, so assigning it would change the key for both screens.
     */
    public static String CARPET_SELECTED_PATHID_KEY = "carpet_selected_pathid";
    /**
     * Stays -1 when the launching intent carries no path id; it is forwarded as is.
     */
    private int selectedPathId = -1;
    /**
     * Maps the boost level strings "0" to "3" to four labels, and any other value gets the same
     * label as "0". A null argument throws NullPointerException, which updateSettingSubTitle
     * catches.
     */
    private String getBoostLevelText(String boostLevel)
    {
        if (boostLevel.equals("0"))
        {
            return activityResources.getString(R.string.x003_like_52);
        }
        else if (boostLevel.equals("1"))
        {
            return activityResources.getString(R.string.x003_like_51);
        }
        else if (boostLevel.equals("2"))
        {
            return activityResources.getString(R.string.x003_like_50);
        }
        else if (boostLevel.equals("3"))
        {
            return activityResources.getString(R.string.x003_like_49);
        }
        else
        {
            return activityResources.getString(R.string.x003_like_52);
        }
    }
    /**
     * Same pattern for the water level: 0 to 3 get their own labels, and anything else, negatives
     * included, falls back to the label for 0.
     */
    private String getWaterLevelText(int waterLevel)
    {
        if (waterLevel == 0)
        {
            return activityResources.getString(R.string.x003_like_24);
        }
        else if (waterLevel == 1)
        {
            return activityResources.getString(R.string.x003_like_22);
        }
        else if (waterLevel == 2)
        {
            return activityResources.getString(R.string.x003_like_21);
        }
        else if (waterLevel == 3)
        {
            return activityResources.getString(R.string.x003_like_23);
        }
        else
        {
            return activityResources.getString(R.string.x003_like_24);
        }
    }

    private void updateSettingSubTitle()
    {
        try
        {
            // Parameters are read from SettingsStore, keyed by the current device's iotId, not
            // taken from the presenter callback.
            CarpetParams carpetParams = SettingsStore.parseCarpetParams(DeviceManager.getCurrentDevice().iotId);
            // A carpet avoid value of "1" replaces the whole summary with one label; any other
            // value, including null, builds the combined text.
            if ("1".equals(carpetParams.getCarpetAvoid()))
            {
                mTvCarpetSettingSubTitle.setText(activityResources.getString(R.string.x003_like_153));
            }
            else
            {
                String subTitle = activityResources.getString(R.string.x003_like_88);
                String boostLevel = getBoostLevelText(carpetParams.getCarpetBoostLevel());
                String waterLevel = "";
                // The water part is added only when mopping support is stored as "1"; otherwise it
                // stays empty. Example: boost "2" without mopping gives the base text, three
                // spaces, the x003_like_50 label and three trailing spaces.
                if (SettingsStore.getSupportMoppingMode(DeviceManager.getCurrentDevice().iotId).equals("1"))
                {
                    // Integer.valueOf throws on a non-numeric or null water level; the catch below
                    // then leaves the subtitle unchanged.
                    waterLevel = getWaterLevelText(Integer.valueOf(carpetParams.getCarpetWaterLevel()));
                }
                subTitle = subTitle + "   " + boostLevel + "   " + waterLevel;
                mTvCarpetSettingSubTitle.setText(subTitle);
            }
        }
        catch (Exception E)
        {
            // Any exception here is only printed, and the label keeps whatever text it had before.
            E.printStackTrace();
        }
        
    }

    @Override
    public void initListener()
    {
        // Only creates the presenter; this class makes no further calls on it.
        presenter = new CarpetPresenter(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_carpet_area_lucy;
    }

    @Override
    protected void initListeners()
    {
       
    }

    @Override
    protected void initData()
    {
        setTitleString(activityResources.getString(R.string.x003_like_145));

        mTvCarpetMode.setText(activityResources.getString(R.string.x003_like_183)+":");
        // These intent values must be read before any tap, since onViewClicked forwards them.
        mapManageInfo = (LucyMapManageInfoBean)getIntent().getParcelableExtra("lucy_map_manage_info");
        selectedPathId = getIntent().getIntExtra(CARPET_SELECTED_PATHID_KEY,-1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
    }


    @OnClick({R.id.fanSuckingRootIV, R.id.carpet_restricted_zone_setting,R.id.rlCarpetSettings,R.id.rlCarpetEdit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.fanSuckingRootIV:
                closeActivity();
                break;
            case R.id.carpet_restricted_zone_setting:
                // Without map info the tap is ignored, for this entry and for the edit entry
                // alike.
                if (mapManageInfo != null)
                {
                    Intent intent = new Intent(activity,MapManageActivity.class);
                    intent.putExtra("lucy_map_manage_info",mapManageInfo);
                    intent.putExtra(CARPET_SELECTED_PATHID_KEY,selectedPathId);
                    startActivity(intent);
                }
                break;
            case R.id.rlCarpetEdit:
                if (mapManageInfo != null)
                {
                    Intent intent = new Intent(activity,LucyCarpetEditActivity.class);
                    intent.putExtra("lucy_map_manage_info",mapManageInfo);
                    intent.putExtra(CARPET_SELECTED_PATHID_KEY,selectedPathId);
                    startActivity(intent);
                }
                break;
            case R.id.rlCarpetSettings:
                // Mode settings open whether or not map info exists, and get no extras.
                startActivity(new Intent(this, CarpetModelSettingsLucyActivity.class));
                break;
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilding here rather than once in initData picks up settings changed on a screen
        // opened from here.
        updateSettingSubTitle();
    }

    /**
     * Left empty; the subtitle comes from SettingsStore instead.
     */
    @Override
    public void onCarpetParams(CarpetParams carpetParams)
    {
    }

}
