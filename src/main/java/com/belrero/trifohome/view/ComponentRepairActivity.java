/*
 * Lists three consumable parts with their worked and remaining time, and updates them from
 * presenter callbacks. The components list is the shared state: the adapter shows it, and every
 * callback rewrites one of its rows by index (0, 1 or 2). The index follows the order in which
 * initComponents adds the parts. initListener creates the presenter for the current device, and
 * initData builds the rows, then registers for pushes and calls resetMaintenance. onDestroy calls
 * resetComponents and drops pending messages.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ComponentRepairAdapter;
import com.belrero.trifohome.bean.ComponentInfo;
import com.belrero.trifohome.bean.ComponentType;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;

import app.listener2.ComponentListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.StatusBarUtil;
import presenter.ComponentRepairPresenter;

/**
 * Consumables of the robots other than Viva: main brush, side brush and filter, each with the time
 * worked and the time left, reset and buy (ComponentRepairAdapter). The presenter reports the main
 * brush through onComponentUpdate, the side brush through onComponentAdd and the filter through
 * onComponentRemove; a reset answered "OK" comes back as onComponentLoad, which asks for the
 * statistics (onComponentName) again.
 */
public class ComponentRepairActivity extends BaseActivity<ComponentListener, ComponentRepairPresenter> implements ComponentListener {

	private RecyclerView mRecyclerView;

	private DeviceBean device;
	private final ArrayList<ComponentInfo> components = new ArrayList<>();

	/**
	 * Each part starts at worked time "0", with its remaining time computed from the type. It is
	 * appended to components, so the order of calls fixes its row index.
	 */
	private ComponentInfo addComponent(int name, String type, int icon) {
		ComponentInfo info = new ComponentInfo();
		info.setmComponentName(activityResources.getString(name));
		info.setmComponentType(type);
		info.setmPurchaseUrl("http://www.vendor.example");
		info.setmComponentIcon(activityResources.getDrawable(icon));
		info.setmWorkedTime("0");
		info.setmLeftTime(ComponentType.getLeftWorkTime(type, "0"));
		components.add(info);
		return info;
	}

	private void initComponents() {
		// Clearing first keeps the list at exactly three rows if this runs again. The order added
		// here makes roller 0, edge brush 1 and filter 2.
		components.clear();
		addComponent(2131624150, ComponentType.TYPE_ROLLER, R.mipmap.ic_component_roller_viva);
		addComponent(2131624145, ComponentType.TYPE_EDGE_BRUSH, R.mipmap.ic_component_edge_brush_viva);
		addComponent(2131624146, ComponentType.TYPE_FILTER_NET, R.mipmap.ic_component_filter_net_viva);
	}

	/**
	 * Takes only the worked time from the incoming info and recomputes the remaining time for this
	 * row's type. index must be a valid row. notifyItemChanged redraws only that row, and it needs
	 * mRecyclerView, which initData sets.
	 */
	private void showWorkedTime(int index, ComponentInfo componentInfo) {
		ComponentInfo item = components.get(index);
		String worked = componentInfo.getmWorkedTime();
		item.setmWorkedTime(worked);
		item.setmLeftTime(ComponentType.getLeftWorkTime(item.getmComponentType(), worked));
		mRecyclerView.getAdapter().notifyItemChanged(index);
	}

	@Override
	public void onComponentUpdate(ComponentInfo componentInfo) {
		showWorkedTime(0, componentInfo);
	}

	@Override
	public void onComponentAdd(ComponentInfo componentInfo) {
		showWorkedTime(1, componentInfo);
	}

	@Override
	public void onComponentRemove(ComponentInfo componentInfo) {
		showWorkedTime(2, componentInfo);
	}

	@Override
	public void onComponentLoad() {
		presenter.stopMonitoring();
	}

	/** The robot's statistics, asked again after a reset: fields 3 to 5 are the parts' worked times. */
	@Override
	public void onComponentName(String name) {
		String[] split = name.split(";");
		// The loop stops at whichever runs out first, the rows or the fields. For example,
		// "a;b;c;10;20" updates row 0 with 10 and row 1 with 20 and leaves row 2 unchanged.
		for (int i = 0; i < components.size() && 3 + i < split.length; i++) {
			ComponentInfo info = new ComponentInfo();
			info.setmWorkedTime(split[3 + i]);
			showWorkedTime(i, info);
		}
	}

	@Override
	public void initListener() {
		device = DeviceManager.getCurrentDevice();
		// Builds the presenter that initData later passes to the adapter and calls; the device is
		// set on it before any other call.
		presenter = new ComponentRepairPresenter(this);
		presenter.setDevice(device);
		presenter.stopMonitoring();
	}

	@Override
	protected void initData() {
		initComponents();
		setTitleRes(2131624163);
		mRecyclerView = findViewById(R.id.recycler_view1);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
		// The adapter shares this activity's components list, presenter and handler, so row
		// changes and messages meet the state used here.
		mRecyclerView.setAdapter(new ComponentRepairAdapter(this, components, this.presenter, handler));
		findViewById(R.id.title_bar_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		presenter.registerPushListener();
		presenter.resetMaintenance();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
			// Messages 1 and 3 call release() and remove any other queued messages with the same
			// what; message 2 shows a loading view that cannot be cancelled.
			case 3:
				release();
				handler.removeMessages(msg.what);
				break;
			case 2:
				showLoadingNotCancelable();
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.with(activity)
				.setStatusBarColor(ThemeResources.statusBarColor)
				.setStatusBarOverlay(false)
				.apply();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes queued what-1 messages so none is handled after the screen is destroyed; the
		// null check covers a handler that was never set.
		presenter.resetComponents();
		if (null != handler) {
			handler.removeMessages(1);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_component_repair;
	}
}
