/*
 * Adds the Viva robot's own controls to a shared map detail screen. A horizontal clean-type bar
 * sets curCleanMode and shows or hides the room and region editors. A click handler turns the
 * current mode and robot state into presenter commands. Presenter callbacks fill in the area,
 * time, battery, task-row and stain views. selectCleanType depends on initListeners having already
 * filled cleanTypes and built the adapter, because it reads cleanTypes and cleanTypeModes at the
 * same position.
 */
package com.belrero.trifohome.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.VivaCleanTypeAdapter;
import com.belrero.trifohome.bean.CleanTaskStateBean;
import com.belrero.trifohome.bean.StainCleanInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanTypeBean;
import com.belrero.trifohome.customview.VivaDesignateAreaSurfaceView;
import com.belrero.trifohome.view.base.BaseDetailActivity;

import app.device.command.SelectionSender;
import app.listener2.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import presenter.RobotVivaDetailPresenter;

/**
 * Detail screen of the Viva robot. BaseDetailActivity draws the map and handles the zone layers;
 * this screen adds the clean type bar, start/pause and dock, cleaned area, time and battery, the
 * designated-area editor and the no-map hint.
 */
public class RobotVivaDetailActivity extends BaseDetailActivity {

    @BindView(R.id.title_clean_area_data)
    TextView mTitleCleanAreaData;
    @BindView(R.id.title_clean_area_unit)
    TextView mTitleCleanAreaUnit;
    @BindView(R.id.title_clean_area_text)
    TextView mTitleCleanAreaText;
    @BindView(R.id.rec_clean_type)
    RecyclerView mRecCleanType;
    @BindView(R.id.tv_clean_type_introduction)
    TextView mTvCleanTypeIntroduction;
    @BindView(R.id.rel_designate_map_room)
    RelativeLayout mRelDesignateMapRoom;
    @BindView(R.id.rel_designate_map_region)
    RelativeLayout mRelDesignateMapRegion;
    @BindView(R.id.iv_designate_map)
    ImageView mIvDesignateMap;
    @BindView(R.id.sv_map_editer_designate_area_relocate_failure)
    VivaDesignateAreaSurfaceView mSvMapEditerDesignateAreaRelocateFailure;
    @BindView(R.id.sv_map_editer_designate_area_relocate_success)
    VivaDesignateAreaSurfaceView mSvMapEditerDesignateAreaRelocateSuccess;
    @BindView(R.id.iv_designate_region_map)
    ImageView mIvDesignateRegionMap;
    @BindView(R.id.rel_map_manage)
    RelativeLayout mRelMapManage;
    @BindView(R.id.lin_add_designate_area)
    LinearLayout mLinAddDesignateArea;
    @BindView(R.id.iv_start_stop_clean)
    ImageView mIvStartStopClean;
    @BindView(R.id.iv_back_to_dock)
    ImageView mIvBackToDock;
    @BindView(R.id.tv_back_to_dock)
    TextView mTvBackToDock;
    @BindView(R.id.con_no_map_hint)
    ConstraintLayout mConNoMapHint;
    @BindView(R.id.tv_no_map_hint)
    TextView mTvNoMapHint;
    @BindView(R.id.btn_no_map_hint)
    TextView mBtnNoMapHint;
    @BindView(R.id.tv_video_patrol_title)
    TextView mTvVideoPatrolTitle;
    @BindView(R.id.lin_clean_task_state)
    LinearLayout mLinCleanTaskState;
    @BindView(R.id.tv_clean_task_times)
    TextView mTvCleanTaskTimes;

    /**
     * Clean mode selected by each entry of the clean type bar: whole house, rooms, designated
     * areas, spot. Index-aligned with cleanTypeNameIds.
     */
    private static final int[] cleanTypeModes = {0, 3, 1, 5};
    /**
     * Names shown in the bar, one entry per mode. This array sets how many entries the bar has, so
     * it must stay the same length as cleanTypeModes; otherwise selectCleanType would index past
     * the end of cleanTypeModes.
     */
    private static final int[] cleanTypeNameIds = {R.string.auto_clean, R.string.show_name_registorRegion,
            R.string.lucy_map_relocal_designateRegion, R.string.lucy_map_relocal_quickRelation};

    private VivaCleanTypeAdapter cleanTypeAdapter;
    private List<VivaCleanTypeBean> cleanTypes = new ArrayList<>();
    /**
     * Last values reported through setHint, setSerialNumber, showToast and setMode. The strings
     * start empty and the dock state starts at 0 until the first report arrives.
     */
    private String batteryLevel = "";
    private String moppingStatus = "";
    private String cleanModeName = "";
    private int chargingBaseState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robot_viva_detail;
    }

    @Override
    public void initListener() {
        // The presenter is created here, and every command sent from the click and selection
        // handlers goes through it.
        presenter = new RobotVivaDetailPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        for (int i = 0; i < cleanTypeNameIds.length; i++) {
            VivaCleanTypeBean bean = new VivaCleanTypeBean();
            bean.setCleanTypeName(getResources().getString(cleanTypeNameIds[i]));
            // Only the first entry, whole house, starts selected, which matches the introduction
            // text set at the end of this method.
            bean.setSelected(i == 0);
            cleanTypes.add(bean);
        }
        // The adapter holds this same list, so the in-place setSelected changes made in
        // selectCleanType appear once notifyDataSetChanged runs.
        cleanTypeAdapter = new VivaCleanTypeAdapter(cleanTypes, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectCleanType(position);
            }
        });
        mRecCleanType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecCleanType.setAdapter(cleanTypeAdapter);
        mTvCleanTypeIntroduction.setText(cleanTypes.get(0).getCleanTypeName());
    }

    /**
     * For example, position 2 maps to mode 1. That shows the region editor, hides the room editor
     * and sets the introduction to the designated-area name.
     */
    private void selectCleanType(int position) {
        // Every other entry is deselected, so exactly one stays selected.
        for (int i = 0; i < cleanTypes.size(); i++) {
            cleanTypes.get(i).setSelected(i == position);
        }
        cleanTypeAdapter.notifyDataSetChanged();
        curCleanMode = cleanTypeModes[position];
        mTvCleanTypeIntroduction.setText(cleanTypes.get(position).getCleanTypeName());
        mRelDesignateMapRoom.setVisibility(curCleanMode == 3 ? View.VISIBLE : View.GONE);
        mRelDesignateMapRegion.setVisibility(curCleanMode == 1 ? View.VISIBLE : View.GONE);
        // The map views are refreshed only after the mode and editor visibility have changed, so
        // they draw for the new mode.
        refreshMapViews();
    }

    @Override
    @OnClick({R.id.lin_add_designate_area, R.id.btn_no_map_hint, R.id.lin_delete_map, R.id.lin_clean_task,
            R.id.lin_smart_clean, R.id.lin_delete_designate_area, R.id.lin_repeat, R.id.lin_all_electricity,
            R.id.lin_edit_map})
    protected void onViewClicked(View view) {
        // The base class handles its shared clicks first, then this method dispatches on the view
        // id.
        super.onViewClicked(view);
        int id = view.getId();
        if (id == R.id.lin_clean_task || id == R.id.btn_no_map_hint) {
            // Cleaning pauses; any other state starts, a spot clean with its chosen spot, a room
            // clean with the rooms chosen on the map.
            if (isCleanTypeMode()) {
                presenter.startCleaning();
            } else if (curCleanMode == 5 && spotInfo != null) {
                presenter.sendSpotInfo(spotInfo);
            } else if (curCleanMode == 3) {
                // The room boundary list is taken from the map at click time; the presenter and
                // handler are passed along with it.
                SelectionSender.getInstance().sendRoomSelection(mMapView.getLucyRoomSegmentBoundaryPointList(), presenter, handler);
            } else {
                presenter.startScan();
            }
        } else if (id == R.id.lin_all_electricity) {
            presenter.resumeCleaning();
        } else if (id == R.id.lin_smart_clean || id == R.id.lin_repeat) {
            showCustomCleanPopup();
        } else if (id == R.id.lin_edit_map || id == R.id.lin_delete_map) {
            openMapManageSelect();
        } else if (id == R.id.lin_add_designate_area) {
            // Adding or deleting a designated area only toggles the region editor; curCleanMode
            // stays as it was.
            mRelDesignateMapRegion.setVisibility(View.VISIBLE);
        } else if (id == R.id.lin_delete_designate_area) {
            mRelDesignateMapRegion.setVisibility(View.GONE);
        }
    }

    /**
     * Robot status report. Only a change redraws the start and dock buttons.
     */
    @Override
    public void setStatus(int status) {
        robotStatus = status;
        // robotStatus is stored before this check, so a repeated status still updates it while the
        // redraw is skipped.
        if (status == lastRobotStatus) {
            return;
        }
        lastRobotStatus = status;
        updateRobotStatus(status);
        mIvStartStopClean.setSelected(isCleanTypeMode());
        // Statuses 5 and 6 mark the dock button selected; any other status clears it.
        boolean homing = status == 5 || status == 6;
        mIvBackToDock.setSelected(homing);
    }

    /**
     * Cleaned area.
     */
    @Override
    public void showTitle(String area) {
        super.showTitle(area);
        // TextUtils.isEmpty also returns true for null, so a missing or empty area shows "0".
        // Cleaning time below follows the same rule.
        mTitleCleanAreaData.setText(TextUtils.isEmpty(area) ? "0" : area);
    }

    /**
     * Cleaning time.
     */
    @Override
    public void showSubtitle(String time) {
        super.showSubtitle(time);
        mTvCleanTaskTimes.setText(TextUtils.isEmpty(time) ? "0" : time);
    }

    /**
     * Battery level, shown on the dock button.
     */
    @Override
    public void setHint(String battery) {
        batteryLevel = battery;
        // The battery text goes to the dock button's label through setSweepLevel.
        setSweepLevel(mTvBackToDock, battery);
    }

    /**
     * Mopping status.
     */
    @Override
    public void setSerialNumber(String mopping) {
        moppingStatus = mopping;
    }

    /**
     * Clean mode.
     */
    @Override
    public void showToast(String mode) {
        cleanModeName = mode;
    }

    /**
     * Dock state; the no-map hint is shown until the robot reports a map.
     */
    @Override
    public void setMode(int state) {
        chargingBaseState = state;
        // Each dock-state report shows the no-map hint while mapLoaded is false, and hides it once
        // the map is loaded.
        mConNoMapHint.setVisibility(mapLoaded ? View.GONE : View.VISIBLE);
    }

    /**
     * The robot's map has come: the no-map hint goes (a dock state may have come before it).
     */
    @Override
    protected void onMapDataReady() {
        mConNoMapHint.setVisibility(View.GONE);
    }

    @Override
    public void showCleanTaskState(CleanTaskStateBean stateBean) {
        // A null bean or a null task list hides the task row, and so does an empty list below;
        // only a non-empty list shows it.
        if (stateBean == null || stateBean.getCleanTasks() == null) {
            mLinCleanTaskState.setVisibility(View.GONE);
            return;
        }
        mLinCleanTaskState.setVisibility(stateBean.getCleanTasks().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showStainClean(StainCleanInfoBean stainCleanInfo) {
        if (stainCleanInfo != null && stainCleanInfo.getStain_area() != null) {
            // The text shows the number of stain areas, so three areas give "3". A null bean or a
            // null area list leaves the previous text in place.
            mTvVideoPatrolTitle.setText(String.valueOf(stainCleanInfo.getStain_area().size()));
        }
    }

    /**
     * Nothing extra to refresh here; the screen updates through the callbacks above.
     */
    @Override
    public void refreshData() {
    }
}
