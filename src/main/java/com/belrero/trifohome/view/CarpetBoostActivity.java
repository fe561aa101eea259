/*
 * Shows the four carpet boost levels of the current device as a one-choice list, with rows tagged
 * "0" to "3" and the row matching the stored level marked open. The stored level is read from
 * SettingsStore under the device's iotId. Tapping a row sends its tag through the presenter and
 * redraws the list at once, while onVoiceSelected writes the reported level back to SettingsStore
 * and redraws from it. The presenter is created in initListener here, and row taps and onDestroy
 * use it.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ClockModeAdapter;
import com.belrero.trifohome.bean.SelectModeItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.theme2.ThemeResources;

import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.VoiceListener;
import app.listener2.ItemClickListener;

import presenter.SystemConfigPresenter;

public class CarpetBoostActivity extends BaseActivity<VoiceListener, SystemConfigPresenter> implements VoiceListener {

    @BindView(R.id.rec_unit_select)
    RecyclerView mRecUnitSelect;

    /**
     * Replaced as a whole rather than edited. The row click handler indexes this list by adapter
     * position, so it has to be the same list last passed to the adapter.
     */
    private List<SelectModeItem> mModeItems = new ArrayList<>();
    private ClockModeAdapter mAdapter;

    private DeviceBean mDevice;

    /**
     * Builds one row per level in the fixed order 0, 1, 2, 3 and marks open only the row whose tag
     * equals value. For value "2" only the third row is open, and a value such as "5" yields four
     * closed rows.
     */
    private List<SelectModeItem> buildModeItems(String value) {
        List<SelectModeItem> list = new ArrayList<>();
        SelectModeItem mode0 = new SelectModeItem();
        mode0.setModeName(activityResources.getString(R.string.carpet_boost_0));
        mode0.setOpen("0".equals(value));
        mode0.setTag("0");
        list.add(mode0);
        SelectModeItem mode1 = new SelectModeItem();
        mode1.setModeName(activityResources.getString(R.string.carpet_boost_1));
        mode1.setOpen("1".equals(value));
        mode1.setTag("1");
        list.add(mode1);
        SelectModeItem mode2 = new SelectModeItem();
        mode2.setModeName(activityResources.getString(R.string.carpet_boost_2));
        mode2.setOpen("2".equals(value));
        mode2.setTag("2");
        list.add(mode2);
        SelectModeItem mode3 = new SelectModeItem();
        mode3.setModeName(activityResources.getString(R.string.carpet_boost_3));
        mode3.setOpen("3".equals(value));
        mode3.setTag("3");
        list.add(mode3);
        return list;
    }

    /**
     * A null or empty stored value gives an empty list, so no rows appear until a level has been
     * stored for the device.
     */
    private List<SelectModeItem> loadModeItems() {
        String value = SettingsStore.getSupportCarpetBoost(DeviceManager.getCurrentDevice().iotId);
        List<SelectModeItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list = buildModeItems(value);
        }
        return list;
    }

    @Override
    public void initListener() {
        mDevice = DeviceManager.getCurrentDevice();
        presenter = new SystemConfigPresenter(this);
        presenter.bindDevice(mDevice);
        presenter.registerPushListener();
    }

    @OnClick(R.id.back_icon)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpet_boost;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.auto_carpet_boost));
        mModeItems = loadModeItems();
        mAdapter = new ClockModeAdapter(mModeItems, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag is read before the list is rebuilt below, because position refers to the
                // list currently shown.
                String mode = mModeItems.get(position).getTag();
                presenter.setCarpetBoost(mode);
                // Marks the tapped row open straight away. SettingsStore is not written here; only
                // onVoiceSelected writes it.
                mModeItems = buildModeItems(mode);
                mAdapter.setItems(mModeItems);
            }
        });
        mRecUnitSelect.setLayoutManager(new LinearLayoutManager(this));
        mRecUnitSelect.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecUnitSelect.setAdapter(mAdapter);
    }

    @Override
    public void onVoiceSelected(String tag) {
        // Stores the level first so that loadModeItems, which reads SettingsStore, sees the new
        // value.
        SettingsStore.setSupportCarpetBoost(DeviceManager.getCurrentDevice().iotId, tag);
        mModeItems = loadModeItems();
        mAdapter.setItems(mModeItems);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.STATUS_BAR_COLOR)
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
