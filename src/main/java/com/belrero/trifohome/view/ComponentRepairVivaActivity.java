/*
 * Shows three lists of maintenance components for the current device, each in its own RecyclerView
 * inside a horizontal scroll view whose scroll position slides an indicator bar. initComponents
 * builds nine fixed entries: four main, four side and one extra. initData attaches each list to
 * its own adapter, then calls onComponentName. onComponentName fills the worked and remaining
 * times of the first eight entries from a semicolon-separated status string and stores that string
 * per device, so the last value is shown again on the next start. initListener sets the presenter
 * and current device, and initData, the adapters and the callbacks all use them.
 */
package com.belrero.trifohome.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ComponentRepairVivaAdapter;
import com.belrero.trifohome.bean.ComponentInfo;
import com.belrero.trifohome.bean.ComponentType;
import com.belrero.trifohome.customview.BelreroHorizontalScrollView;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import event.DeviceOnlineEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.theme2.ThemeResources;
import app.listener2.ComponentListener;
import presenter.ComponentRepairPresenter;

public class ComponentRepairVivaActivity extends BaseActivity<ComponentListener, ComponentRepairPresenter> implements ComponentListener {

	/**
	 * onComponentName reads these lists by index, so the order of the adds in initComponents fixes
	 * which status field each entry takes: main index 0 to 3 take fields 3 to 6, and side index 0
	 * to 3 take fields 7 to 10.
	 */
	private ArrayList<ComponentInfo> mainComponents = new ArrayList<>();
	private ArrayList<ComponentInfo> sideComponents = new ArrayList<>();
	/**
	 * Holds a single entry that the status string never updates, so its RecyclerView is never
	 * refreshed in onComponentName.
	 */
	private ArrayList<ComponentInfo> extraComponents = new ArrayList<>();
	private DeviceBean device;
	@BindView(R.id.title_bar_back)
	TextView titleBarBack;
	@BindView(R.id.recycler_view1)
	RecyclerView mRecyclerView1;
	@BindView(R.id.recycler_view2)
	RecyclerView mRecyclerView2;
	@BindView(R.id.recycler_view3)
	RecyclerView mRecyclerView3;
	@BindView(R.id.horizontal_scroll_view)
	BelreroHorizontalScrollView mScrollView;
	@BindView(R.id.scroll_indicator)
	View mScrollIndicator;
	@BindView(R.id.scroll_indicator_parent)
	LinearLayout mScrollIndicatorParent;

	// region Initialization

	private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// RecyclerView returns NO_POSITION (-1) for a view with no adapter position, and since
			// that is not 0 such a view also gets the gap.
			int position = parent.getChildAdapterPosition(view);
			if (position != 0) {
				outRect.set(0, ScreenUtils.dpToPx(30.0F), 0, 0);
			}
		}
	}

	/**
	 * Each block creates a new ComponentInfo, though the local variable is reused. The type
	 * strings "1" to "9" are later passed to ComponentType.getLeftWorkTime, so a type must match
	 * the list slot it sits in.
	 */
	private void initComponents() {
		ComponentInfo info = null;
		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624150));
			info.setmComponentType("1");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_roller_viva));
			mainComponents.add(info);
		}
		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624145));
			info.setmComponentType("2");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_edge_brush_viva));
			mainComponents.add(info);
		}
		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624147));
			info.setmComponentType("3");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_hepa_viva));
			mainComponents.add(info);
		}
		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624146));
			info.setmComponentType("4");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_filter_net_viva));
			mainComponents.add(info);
		}


		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624139));
			info.setmComponentType("5");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_camera_viva));
			sideComponents.add(info);
		}

		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624141));
			info.setmComponentType("6");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_clean_sensor_viva));
			sideComponents.add(info);
		}

		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624140));
			info.setmComponentType("7");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_caster_wheel_viva));
			sideComponents.add(info);
		}

		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624144));
			info.setmComponentType("8");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_dock_filter_viva));
			sideComponents.add(info);
		}

		{
			info = new ComponentInfo();
			info.setmComponentName(activityResources.getString(2131624143));
			info.setmComponentType("9");
			info.setmPurchaseUrl("http://www.vendor.example");
			info.setmComponentIcon(activityResources.getDrawable(R.mipmap.ic_component_cleaning_solution_viva));
			extraComponents.add(info);
		}

	}

	/**
	 * Moves the indicator across its parent in proportion to progress. Example: with a parent 200
	 * px wide, an indicator 50 px wide and progress 0.5, the range is 150 px and the translation
	 * is 75 px. Progress 0 keeps it at the left edge and 1 puts it at the right edge.
	 */
	private void updateScrollIndicator(float progress) {
		float maxTranslation = mScrollIndicatorParent.getWidth() - mScrollIndicator.getWidth();
		float translation = maxTranslation * progress;
		mScrollIndicator.setTranslationX(translation);
	}

	// endregion

	@Override
	public void onComponentAdd(ComponentInfo componentInfo) {
		// noop
	}

	/**
	 * The add, remove and update callbacks ignore their argument because the lists are built only
	 * in initComponents.
	 */
	@Override
	public void onComponentRemove(ComponentInfo componentInfo) {
		// noop
	}

	@Override
	public void onComponentUpdate(ComponentInfo componentInfo) {
		// noop
	}

	/**
	 * Once the presenter reports that loading is done, its monitoring is stopped.
	 */
	@Override
	public void onComponentLoad() {
		presenter.stopMonitoring();
	}

	/**
	 * initData uses the presenter and device set here, so this must run before it. Monitoring is
	 * stopped right after the device is set.
	 */
	@Override
	public void initListener() {
		device = DeviceManager.getCurrentDevice();
		presenter = new ComponentRepairPresenter(this);
		presenter.setDevice(device);
		presenter.stopMonitoring();
	}

	@Override
	public void onComponentName(String workedMUstr) {
		// The raw string is stored before any parsing, even when empty or malformed, and initData
		// later reads it back by the same device iotId.
		SettingsStore.setLogStatis(device.iotId, workedMUstr);
		if (!TextUtils.isEmpty(workedMUstr)) {
			// fields 3 to 10 hold the worked times of the main and side components
			String[] split = workedMUstr.split(";");
			// Any failure, such as fewer than 11 fields (ArrayIndexOutOfBounds), ends the updates
			// at that entry. Entries already updated keep their new values, but the adapters are
			// not notified.
			try {
				{
					ComponentInfo item = mainComponents.get(0);
					String workTime = split[3];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						// The remaining time is derived from the component type and the raw field
						// text. The worked time is parsed separately, so the two values can differ
						// in how the text is read.
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = mainComponents.get(1);
					String workTime = split[4];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = mainComponents.get(2);
					String workTime = split[5];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = mainComponents.get(3);
					String workTime = split[6];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = sideComponents.get(0);
					String workTime = split[7];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = sideComponents.get(1);
					String workTime = split[8];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = sideComponents.get(2);
					String workTime = split[9];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}
				{
					ComponentInfo item = sideComponents.get(3);
					String workTime = split[10];
					int worked = ScreenUtils.parseNumber(workTime);
					item.setmWorkedTime(String.valueOf(worked));
					// left
					{
						String leftWorkTime = ComponentType.getLeftWorkTime(item.getmComponentType(), workTime);
						int left = ScreenUtils.parseNumber(leftWorkTime);
						item.setmLeftTime(String.valueOf(left));
					}
				}

				// Only the main and side adapters are refreshed, because only those lists change
				// above.
				mRecyclerView1.getAdapter().notifyDataSetChanged();
				mRecyclerView2.getAdapter().notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The lists must be filled before the adapters are built, since each adapter gets its list.
	 * The closing call replays the stored status string, so times show before any new status
	 * arrives.
	 */
	@Override
	protected void initData() {
		initComponents();
		setTitleRes(2131624163);
		// Each adapter shares the presenter and handler, so messages they post reach handleMessage
		// here.
		mRecyclerView1.setAdapter(new ComponentRepairVivaAdapter(this, mainComponents, this.presenter, handler));
		mRecyclerView2.setAdapter(new ComponentRepairVivaAdapter(this, sideComponents, this.presenter, handler));
		mRecyclerView3.setAdapter(new ComponentRepairVivaAdapter(this, extraComponents, this.presenter, handler));
		mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext2()));
		mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext2()));
		mRecyclerView3.setLayoutManager(new LinearLayoutManager(getContext2()));
		mRecyclerView1.addItemDecoration(new SpacingItemDecoration());
		mRecyclerView2.addItemDecoration(new SpacingItemDecoration());
		mRecyclerView3.addItemDecoration(new SpacingItemDecoration());
		presenter.registerPushListener();
		presenter.resetMaintenance();
		onComponentName(SettingsStore.getLogStatis(device.iotId));
	}

	/**
	 * Called on the main thread while registered, from onCreate to onDestroy. Type 1 hides the
	 * title popup, type 0 shows it, and any other type is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deviceOnlineEventBus(DeviceOnlineEvent event) {
		int type = event.getType();
		if (type == 1) {
			dismissTitlePopup();
		} else if (type == 0) {
			showTitlePopup();
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initListeners() {
		mScrollView.setBelreroOnScrollChangeListener(new BelreroHorizontalScrollView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(int x, int y, int oldX, int oldY) {
				// The scroll offset x is turned into a 0 to 1 ratio of the scroll range before it
				// moves the indicator.
				float range = mScrollView.getScrollRange();
				float progress = computeScrollRatio(range, x);
				updateScrollIndicator(progress);
			}
		});
	}

	/**
	 * Messages 1 and 3 call release and drop any further queued message of the same code. Message
	 * 2 shows a loading view that cannot be cancelled. Other codes are passed only to the base
	 * class.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				release();
				handler.removeMessages(1);
				break;
			case 2:
				showLoadingNotCancelable();
				break;
			case 3:
				release();
				handler.removeMessages(3);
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
		// Registration must come after super.onCreate; it is balanced by the guarded unregister in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.resetComponents();
		if (null != handler) {
			handler.removeMessages(1);
		}
		// The isRegistered check keeps unregister from being called when registration never
		// happened.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * A zero range returns 0 rather than dividing, which with floats would give NaN or Infinity.
	 * Example: x = 300 with a range of 600 gives 0.5.
	 */
	private float computeScrollRatio(float range, float progress) {
		if (range == 0) {
			return 0;
		}
		return progress / range;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_component_repair_viva;
	}

	/**
	 * The back arrow in the title bar closes this screen. The click is wired in
	 * ComponentRepairVivaActivity_ViewBinding.
	 */
	@OnClick({R.id.title_bar_iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_bar_iv_back:
				closeActivity();
				break;
		}
	}

}
