/*
 * Shows the saved maps for the current device and turns taps on list rows into map-manager
 * requests. The maps come first from the list passed in by the caller, then from the robot's
 * reply. initData wires the adapter and the presenter, then requestMapList sends the list request.
 * Replies arrive in onStatusChanged, which rebuilds mapList on a list reply; on a delete reply it
 * announces the deletion and asks for the list again. deletingMapId links a delete tap to its
 * later reply, and the switch state arriving in onStatusError is shown by applyManageState, which
 * a switch tap also calls at once.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.MapManageSelectAdapter;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.event.DeleteMapManagerInfoEvent;
import com.belrero.trifohome.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.device.command.SessionState;
import app.listener2.DeviceStatusListener;
import app.listener2.ItemClickListener;
import app.lucy.map.LucyMapBuilder;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.Track;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.PicCache;
import app.util.ScreenUtils;

import presenter.MapSettingPresenter;

/**
 * <pre>
 *     desc   : 地图管理（选择/启用/删除已保存的地图）
 * </pre>
 * Lists the saved maps handed over in the "maplist" extra and asks the robot for the current list
 * (LUCY_MAP_MGR). The switch turns map management on or off (SET_MAP_MANAGE_STATE). A tap on a
 * map opens MapManageActivity for it; the delete and refresh icons send the matching map-manager
 * request.
 */
public class MapManageSelectActivity extends BaseActivity<DeviceStatusListener, MapSettingPresenter> implements DeviceStatusListener {

    /**
     * Set when the map list is requested; LucyMapBuilder logs grid parse times against it.
     */
    public static long startTime = 0;

    /**
     * ButterKnife fills these fields from the ids given; an id missing from the layout makes
     * binding fail rather than leave a null field.
     */
    @BindView(R.id.rec_map_manage_select)
    RecyclerView mRecMapManageSelect;
    @BindView(R.id.refresh_layout_map_manage_select)
    SwipeRefreshLayout mRefreshLayoutMapManageSelect;
    @BindView(R.id.sw_lucy_map_manage)
    Switch mSwLucyMapManage;
    @BindView(R.id.lin_create_lucy_map_explain)
    LinearLayout mLinCreateLucyMapExplain;
    @BindView(R.id.tv_map_manager_swtich_hint)
    TextView mTvMapManagerSwtichHint;
    /**
     * This panel wraps mIVSmallMap; showSmallMap makes it visible and a tap on tv_look_lucy_map
     * hides it again.
     */
    @BindView(R.id.lin_small_map_parent)
    LinearLayout mLinSmallMapParent;
    @BindView(R.id.iv_small_map)
    ImageView mIVSmallMap;
    @BindView(R.id.lin_manage_map_closed)
    LinearLayout mLinManageMapClosed;

    /**
     * Every handler turns a tapped position into a map through getMap on this list, so it has to
     * stay in step with what the adapter shows; onStatusChanged refills both from the same
     * entries.
     */
    private ArrayList<LucyMapManageInfoBean> mapList = new ArrayList<>();
    private MapManageSelectAdapter adapter;
    /**
     * Map id of the pending delete request; -1 when none is pending.
     */
    private int deletingMapId = -1;

    @Override
    public void initListener() {
        // The presenter receives this activity, which is the DeviceStatusListener that the class
        // declares.
        presenter = new MapSettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_manage_select;
    }

    @Override
    protected void initListeners() {
        // A pull-down only sends the list request again; the spinner is stopped in onStatusChanged
        // when a non-empty reply arrives.
        mRefreshLayoutMapManageSelect.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMapList();
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.mp_set_select_map_title));
        // The caller's list is shown at once, so the screen has content while the robot's reply is
        // pending; a missing extra leaves mapList empty.
        ArrayList<LucyMapManageInfoBean> list = getIntent().getParcelableArrayListExtra("maplist");
        if (list != null) {
            mapList.addAll(list);
        }
        // Every click target resolves its position through getMap, so a stale or out-of-range
        // position is ignored.
        adapter = new MapManageSelectAdapter(mapList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openMapEdit(position);
            }
        });
        adapter.setMapClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showSmallMap(position);
            }
        });
        adapter.setDeleteClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteMap(position);
            }
        });
        adapter.setRefreshClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                refreshMap(position);
            }
        });
        adapter.setEditClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteMap(position);
            }
        });
        mRecMapManageSelect.setLayoutManager(new LinearLayoutManager(this));
        mRecMapManageSelect.setAdapter(adapter);
        // When no map was passed in, the explanation panel replaces the list.
        updateEmptyState();

        presenter.setDevice(DeviceManager.getCurrentDevice());
        presenter.subscribeToPush();
        // The system config reply carries enable_map_manage, which sets the switch.
        presenter.stopController();
        // The list request goes out last, once the presenter has its device and push subscription.
        requestMapList();
    }

    private void requestMapList() {
        // The timestamp is set before every list request, including swipe and title-bar refreshes
        // and the request sent after a delete.
        startTime = System.currentTimeMillis();
        presenter.sendFirstPayload(LucyMapBuilder.getInstance().buildGetMapListRequest());
    }

    private void updateEmptyState() {
        mLinCreateLucyMapExplain.setVisibility(mapList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecMapManageSelect.setVisibility(mapList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private LucyMapManageInfoBean getMap(int position) {
        // An out-of-range position gives null and each caller then does nothing; this covers an
        // empty list and a row tapped after the list shrank.
        if (position < 0 || position >= mapList.size()) {
            return null;
        }
        return mapList.get(position);
    }

    private void openMapEdit(int position) {
        LucyMapManageInfoBean bean = getMap(position);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, MapManageActivity.class);
        intent.putExtra("lucy_map_manage_info", bean);
        startActivity(intent);
    }

    private void showSmallMap(int position) {
        LucyMapManageInfoBean bean = getMap(position);
        if (bean == null) {
            return;
        }
        // The bitmap attached when the list reply was parsed comes first, then the picture cache
        // looked up by map name; if neither exists the preview stays hidden.
        Bitmap bitmap = bean.getBitmap() != null ? bean.getBitmap() : PicCache.loadPic(bean.getMap_name());
        if (bitmap != null) {
            mIVSmallMap.setImageBitmap(bitmap);
            mLinSmallMapParent.setVisibility(View.VISIBLE);
        }
    }

    private void deleteMap(int position) {
        LucyMapManageInfoBean bean = getMap(position);
        if (bean == null) {
            return;
        }
        // The DELETE reply is handled without looking up the row, so this id is how it names the
        // map; a second delete before the reply overwrites the id, and only the latest one is
        // announced.
        deletingMapId = bean.getMap_id();
        presenter.sendSecondPayload(LucyMapBuilder.getInstance().buildDeleteMapRequest(bean.getMap_id()));
    }

    private void refreshMap(int position) {
        LucyMapManageInfoBean bean = getMap(position);
        if (bean == null) {
            return;
        }
        presenter.sendThirdPayload(LucyMapBuilder.getInstance().buildRefreshMapRequest(bean.getMap_id()));
    }

    /**
     * Switch taps (not setChecked from code) send the new map-management state, "1" on, "0" off.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                closeActivity();
                break;
            case R.id.titlebar_right:
                requestMapList();
                break;
            case R.id.sw_lucy_map_manage:
                // A Switch has already toggled when its click arrives, so isChecked holds the new
                // state to send.
                String state = mSwLucyMapManage.isChecked() ? "1" : "0";
                presenter.sendStringCommand(state);
                // The view updates right away; a later reply through onStatusError applies the
                // robot's value on top.
                applyManageState(state);
                break;
            case R.id.tv_look_lucy_map:
                if (mLinSmallMapParent.getVisibility() == View.VISIBLE) {
                    mLinSmallMapParent.setVisibility(View.GONE);
                } else {
                    // If the preview is hidden, this shows the first map's picture; with no maps,
                    // getMap returns null and nothing opens.
                    showSmallMap(0);
                }
                break;
        }
    }

    private void applyManageState(String state) {
        boolean enabled = "1".equals(state);
        // Calling setChecked from code fires no click, so applying a state never sends it back to
        // the robot.
        mSwLucyMapManage.setChecked(enabled);
        mLinManageMapClosed.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mTvMapManagerSwtichHint.setText(enabled ? "" : getString(R.string.map_manage_server_closed));
    }

    /**
     * LUCY_MAP_MGR reply: Base64 of lz4 data whose unpacked length is sourceSize.
     */
    @Override
    public void onStatusChanged(String data, int sourceSize) {
        // An empty reply returns here, before the refresh spinner is stopped.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        mRefreshLayoutMapManageSelect.setRefreshing(false);
        try {
            // The reply is Base64-decoded first, then lz4-unpacked to sourceSize bytes; a null
            // result ends handling, with the spinner already stopped.
            byte[] mapData = ScreenUtils.decompressLz4(Base64.decode(data, Base64.DEFAULT), sourceSize, "MapManageSelectActivity LUCY_MAP_MGR");
            if (mapData == null) {
                return;
            }
            MapUpdate mapInfo = MapUpdate.parseFrom(mapData);
            // Any status code other than 200 is dropped without notice.
            if (mapInfo == null || mapInfo.getStatusCode() != 200) {
                return;
            }
            NoopReporter.getInstance().report("MapManageSelectActivity LUCY_MAP_MGR mode = " + mapInfo.getMode() + " type = " + mapInfo.getResource());
            // Mode GET with resource 0 is the full map list; mode DELETE is acted on only while a
            // delete from this screen is pending.
            if (mapInfo.getMode() == HttpMethod.GET && mapInfo.getResource() == 0) {
                Track track = mapInfo.getMapList();
                if (track == null) {
                    return;
                }
                List<Report> entries = track.getEntries();
                Vector<LucyMapManageInfoBean> infoBeans = new Vector<>();
                for (int i = 0; i < entries.size(); i++) {
                    Report entry = entries.get(i);
                    LucyMapManageInfoBean infoBean = LucyMapManageInfoBean.fromMapEntry(entry);
                    // Each picture is looked up by the entry's label, so a map that was never
                    // cached gets a null bitmap.
                    infoBean.setBitmap(PicCache.loadPic(entry.getLabel()));
                    infoBeans.add(infoBean);
                }
                // The list is replaced, not merged, so maps gone from the robot's list disappear;
                // the adapter gets the same entries in a separate Vector.
                mapList.clear();
                mapList.addAll(infoBeans);
                adapter.setItems(infoBeans);
                updateEmptyState();
            } else if (mapInfo.getMode() == HttpMethod.DELETE && deletingMapId != -1) {
                DeleteMapManagerInfoEvent event = new DeleteMapManagerInfoEvent();
                event.setMapId(deletingMapId);
                event.setNeedDelete(true);
                // Because the event is posted sticky, a subscriber that registers later still
                // receives the deleted map id.
                EventBus.getDefault().postSticky(event);
                SessionState.setDirty(true);
                // The id is reset before the list is requested, so a further DELETE reply with no
                // new tap is ignored.
                deletingMapId = -1;
                requestMapList();
            }
        } catch (Exception e) {
            // Decode and parse failures are only printed, and the list stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Receives the enable_map_manage flag from the system config, or the SET_MAP_MANAGE_STATE
     * reply.
     */
    @Override
    public void onStatusError(String state) {
        // Any other string is ignored, so only "1" and "0" change the switch and hint.
        if ("1".equals(state) || "0".equals(state)) {
            applyManageState(state);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is released before the base class tears down the activity.
            presenter.release();
        }
        super.onDestroy();
    }
}
