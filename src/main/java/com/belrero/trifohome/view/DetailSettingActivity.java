/*
 * Settings screen for the current robot device: it lists one row per setting tag from the current
 * panel, opens the matching sub-screen on a tap, and sends switch changes through the presenter.
 * The rows are rebuilt from per-device values in SettingsStore on start, on resume and on
 * presenter callbacks. The device and the presenter are set up in initListener, and the list and
 * the adapter in initData. Handler messages sent from this class run presenter calls on the
 * handler's thread. Online events from EventBus enable or disable the delete button and show or
 * hide a title popup.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.DetailSettingAdapter;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.belrero.trifohome.bean.DetailSettingType;
import com.belrero.trifohome.bean.NordaRelTag;
import com.belrero.trifohome.bean.DeveloperSystemConfigBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonDialog;
import app.cloud.ResultCallback;
import app.listener2.ItemClickListener;
import app.listener2.StringIntListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import presenter.DetailSettingPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.DeviceOnlineEvent;

public class DetailSettingActivity extends BaseActivity<StringIntListener, DetailSettingPresenter> implements StringIntListener, DetailSettingType, NordaRelTag {
    /**
     * Holds the switch from the most recent toggle; each toggle replaces it.
     */
    private Switch switchView;
    @BindView(R.id.title_bar_back)
    TextView mTitleBarBack;
    @BindView(R.id.rec_detail_setting)
    RecyclerView mRecDetailSetting;
    @BindView(R.id.btn_delete_device)
    Button mBtnDeleteDevice;
    /**
     * Replaced by each rebuild; the click and toggle listeners read this field, so a position
     * always maps into the newest list.
     */
    List<DetailSettingItem> items = new ArrayList<>();
    private DetailSettingAdapter adapter;
    private CommonDialog dialog;
    private DeviceBean device;
    /**
     * Cached result of isNotDisturbSupported, which buildItems reads; it must be set before any
     * rebuild that should reflect it.
     */
    private boolean notDisturbSupported = false;

    @Override
    public void initListener() {
        // The presenter is created here because handleMessage, the dialogs and the callbacks all
        // call it.
        presenter = new DetailSettingPresenter(this);
        device = DeviceManager.getCurrentDevice();
        presenter.setDevice(device);
        // The presenter is given the current device before it subscribes.
        presenter.subscribeMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_setting;
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The button gets its themed background before the rows are built.
        updateDeleteButton();
        device = DeviceManager.getCurrentDevice();
        // Computed before buildItems, which uses it to decide whether the not-disturb row is
        // added.
        notDisturbSupported = isNotDisturbSupported();
        items = buildItems();
        // For devices that are not Emma, message 11 makes handleMessage call presenter.refresh()
        // at once, and message 13 makes it call presenter.stopClean() after 500 ms.
        if (!DeviceManager.isEmmaId(device.productId)) {
            handler.sendEmptyMessage(11);
            handler.sendEmptyMessage(12);
            handler.sendEmptyMessageDelayed(13, 500);
        }

        adapter = new DetailSettingAdapter(items, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("detailsetting position =" + position);
                // Reads the field, not a captured list, so taps after refreshItems index the
                // rebuilt rows.
                DetailSettingItem item = items.get(position);
                final String settingTag = item.getTag();
                // Taps on these switch rows do nothing here; their changes arrive through the
                // swipe listener below.
                if (settingTag.equals("RE_CLEAN") || settingTag.equals("FUNCTION_WALL_FOLLOW_CLEAN")) {

                } else if (settingTag.equals("FUNCTION_TIPS_RESET")) {
                    showResetDialog();
                } else {
                    openSettingPage(settingTag);
                }
            }
        });

        // Switch changes arrive through this listener rather than the item click.
        adapter.setSwipeListener((view, position) -> {
            onSwitchToggled(view, position);
        });


        mRecDetailSetting.setLayoutManager(new LinearLayoutManager(activity));
        mRecDetailSetting.addItemDecoration(DecorationUtils.createDivider(this));
        mRecDetailSetting.setAdapter(adapter);

        // Emma devices start cleaning through the presenter and then put the stored int value
        // through onStringIntValue, which writes it back to the store.
        if (DeviceManager.isEmmaId(device.productId)) {
            presenter.startClean();
            onStringIntValue(SettingsStore.getDeviceIntValue(device.iotId));
        }
    }

    private String[] getSettingTags() {
        // The tag order from the panel sets the row order in buildItems.
        return DeviceManager.getCurrentPanel().getSettingTags();
    }

    private boolean isNewModule() {
        // Plain String order, not numeric: "02.40" gives true, "02.32" gives false because it is
        // equal, and "02.4" gives true because '4' sorts above '3'.
        return device.cloudDevice.moduleVersion.compareTo("02.32") > 0;
    }

    private boolean hasCarpetBoostSetting() {
        // A carpet-boost value is stored for the device only if the string is non-empty.
        return !TextUtils.isEmpty(SettingsStore.getSupportCarpetBoost(device.iotId));
    }

    private void onSwitchToggled(View view, int position) {
        if (view instanceof Switch) {
            DetailSettingItem item = items.get(position);
            String settingTag = item.getTag();
            // Any view that is not a Switch is ignored.
            switchView = ((Switch) view);
            boolean currentState = switchView.isChecked();
            // The checked state is read, the switch is set to the opposite, and the command
            // carries the state that was read: a switch that was checked now shows off and sends
            // "1".
            switchView.setChecked(!currentState);

            if (settingTag.equals("RE_CLEAN")) {
                presenter.sendCommand(currentState ? "1" : "0");
                // After a re-clean change, message 11 makes handleMessage call
                // presenter.refresh().
                handler.sendEmptyMessage(11);
            } else if (settingTag.equals("FUNCTION_WALL_FOLLOW_CLEAN")) {
                // Wall-follow goes through the raw-command path of the presenter, not sendCommand.
                presenter.sendRawCommand(currentState ? "1" : "0");
            }
        }
    }

    private void updateDeleteButton() {
        // newDrawable gives this button its own Drawable instance built from the theme's shared
        // constant state.
        mBtnDeleteDevice.setBackground(ThemeResources.deleteButtonDrawable.getConstantState().newDrawable());
    }

    private void showDeleteDeviceDialog() {
        // An open dialog is dismissed first, so only one is shown and the field never loses track
        // of a visible dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(2131624155);
        dialog.setPositiveButton(2131624037, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DetailSettingActivity.this.dialog.dismiss();
            }
        });
        dialog.setNegativeButton(2131624152, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On success a toast is shown, the four robot detail activities are finished by
                // class name, and this screen closes; on error only a toast is shown.
                presenter.sendToDevice(device, new ResultCallback<String>() {
                    @Override
                    public void onError(int statusCode, String eventId) {
                        showToastMessage(activityResources.getString(2131624233));
                    }

                    @Override
                    public void onSuccess(String result) {
                        showToastMessage(activityResources.getString(2131624234));
                        App.getLifecycleCallbacks().finishActivity(RobotDetailActivity.class.getName());
                        App.getLifecycleCallbacks().finishActivity(RobotEmmaDetailActivity.class.getName());
                        App.getLifecycleCallbacks().finishActivity(RobotLucyDetailActivity.class.getName());
                        App.getLifecycleCallbacks().finishActivity(RobotVivaDetailActivity.class.getName());
                        closeActivity();
                    }
                });
                // The dialog closes right after the request is sent, without waiting for the
                // callback.
                DetailSettingActivity.this.dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showResetDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(2131624438);
        // The lambda's dialog parameter shadows the field; both handlers act on the field through
        // this.dialog.
        dialog.setPositiveButton(2131624037, (dialog, which) -> dismissDialog(dialog, which));
        dialog.setNegativeButton(2131624152, (dialog, which) -> onConfirmReset(dialog, which));
        dialog.show();
    }

    private void dismissDialog(DialogInterface dialog, int id) {
        // Dismisses the field's dialog, not the interface passed in.
        this.dialog.dismiss();
    }

    /**
     * The detail-page tips flag is set and every detail screen is finished, so tips show again the next
     * time any of them opens.
     */
    private void onConfirmReset(DialogInterface dialog, int id) {
        SettingsStore.setTipsDetailPage(true);
        SettingsStore.setTipsDetailPage(true);
        SettingsStore.setTipsDetailPage(true);
        SettingsStore.setTipsDetailPage(true);
        App.getLifecycleCallbacks().finishActivity(RobotDetailActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(RobotLucyDetailActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(RobotEmmaDetailActivity.class.getName());
        App.getLifecycleCallbacks().finishActivity(RobotVivaDetailActivity.class.getName());
        this.dialog.dismiss();
        closeActivity();
    }

    /**
     * Maps a tag to its target activity; some tags also pass a "ploy_type" extra that picks the
     * mode of the shared CleanPloySettingActivity.
     */
    private void openSettingPage(String tag) {
        Intent intent = new Intent();
        switch (tag) {
            case "LOCAL_DEVICE":
                // This tag only stops the presenter and sets no target class.
                presenter.stop();
                break;
            case "AUDIO_SETTINGS":
                intent.setClass(this, RobotVoiceSettingsActivity.class);
                break;
            case "CLEAN_PLAN":
                intent.setClass(this, CleanClockActivity.class);
                break;
            case "CLEAN_LOG":
                intent.setClass(this, CleanLogActivity.class);
                break;
            case "CONSUMABLE_REPLACEMENT":
                if (DeviceManager.isCurrentViva()) {
                    intent.setClass(this, ComponentRepairVivaActivity.class);
                } else {
                    intent.setClass(this, ComponentRepairActivity.class);
                }
                break;
            case "SOFTWARE_UPDATE":
                if (DeviceManager.isCurrentViva()) {
                    intent.setClass(this, SoftwareUpdateVivaActivity.class);
                } else {
                    intent.setClass(this, SoftwareUpdateActivty.class);
                }
                break;
            case "MOTION_DETECT":
                intent.setClass(this, MotionDetectActivity.class);
                break;
            case "NOT_DISTURB_MODE":
                intent.setClass(this, NotDisturbActivity.class);
                break;
            case "ABOUT_DEV":
                intent.setClass(this, BaseSettingActivity.class);
                break;
            case "FUNCTION_TIRVS_AI":
                intent.setClass(this, CleanPloySettingActivity.class);
                intent.putExtra("ploy_type", "tirvs_ai_type");
                break;
            case "FUNCTION_LOW_AREA_CLEAN":
                intent.setClass(this, CleanPloySettingActivity.class);
                intent.putExtra("ploy_type", "low_area_clean_type");
                break;
            case "FUNCTION_USER_FEEDBACK":
                intent.setClass(this, FeedbackActivity.class);
                break;
            case "FUNCTION_UNIT_CONVERT":
                intent.setClass(this, UnitSwitchActivity.class);
                break;

            case "STAIN_AREA_CLEAN":
                intent.setClass(this, CleanPloySettingActivity.class);
                intent.putExtra("ploy_type", "stain_area_clean");
                break;
            case "FUNCTION_TEST_FEATURE":
                intent.setClass(this, TestFeatureActivity.class);
                break;
            // Same family split as in buildItems and getItemTitle: Viva, then the Max family, then
            // Lucy or Ollie, where a module newer than "02.32" opens the Lucy model screen. Other
            // families set no class.
            case "FUNCTION_CARPET_BOOST": {
                if (DeviceManager.isCurrentViva()) {
                    intent.setClass(this, CarpetModelSettingsVivaActivity.class);
                } else if (DeviceManager.isCurrentMaxFamily()) {
                    intent.setClass(this, CarpetBoostActivity.class);
                } else if (DeviceManager.isCurrentLucyOrOllie() || DeviceManager.isCurrentOllie()) {
                    if (isNewModule()) {
                        intent.setClass(this, CarpetModelSettingsLucyActivity.class);
                    } else {
                        intent.setClass(this, CarpetBoostActivity.class);
                    }
                }
                break;
            }
        }
        // Any exception from startActivity is printed and does not propagate.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
        // Registered here and unregistered in onDestroy only if still registered, so the
        // unregister call cannot meet a subscriber that is not registered.
        EventBus.getDefault().register(DetailSettingActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages 10 and 11 are removed after the presenter is paused, so a queued 11
        // does not call presenter.refresh() once the screen is gone.
        presenter.pause();
        handler.removeMessages(10);
        handler.removeMessages(11);
        if (EventBus.getDefault().isRegistered(DetailSettingActivity.this)) {
            EventBus.getDefault().unregister(DetailSettingActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device and the rows are reloaded on every resume, so values changed in a sub-screen
        // show up on return.
        device = DeviceManager.getCurrentDevice();
        setTitleString(activityResources.getString(2131624267));
        refreshItems();
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 11 refreshes through the presenter, 16 rebuilds the rows, 13 stops cleaning, 26214 shows
        // the title popup; other codes only reach the base handler.
        switch (message.what) {
            case 11:
                presenter.refresh();
                break;
            case 16:
                refreshItems();
                break;
            case 13:
                presenter.stopClean();
                break;
            case 26214:
                showTitlePopup();
                break;
        }
    }

    private void refreshItems() {
        items = buildItems();
        // The adapter is null before initData creates it, and onResume can run the rebuild first.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * One row per panel tag, in tag order. A row is type 1 unless changed: RE_CLEAN and
     * wall-follow are type 2, with enable taken from a stored "1", and LOCAL_DEVICE is type 0.
     * Most optional rows are left out when their stored value is "-1".
     */
    private List<DetailSettingItem> buildItems() {
        List<DetailSettingItem> items = new ArrayList<>();
        DetailSettingItem item = null;
        String[] tags = getSettingTags();
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            item = new DetailSettingItem();
            // The id is the tag's index, not the row's: if tag 1 is skipped, the rows carry ids
            // "0", "2", and so on.
            item.setId("" + i);
            item.setTag(tag);
            item.setTitle(getItemTitle(tag));
            item.setType(1);
            if (tag.equals("RE_CLEAN")) {
                item.setType(2);
                // The row is on only for the stored value "1"; any other value shows it off.
                boolean isClean = SettingsStore.getRestartCleanStatus(DeviceManager.getCurrentDevice().iotId).equals("1");
                item.setEnable(isClean);
                items.add(item);
            } else if (tag.equals("LOCAL_DEVICE")) {
                item.setType(0);
                items.add(item);
            } else {
                if (tag.equals("NOT_DISTURB_MODE")) {
                    if (notDisturbSupported) {
                        items.add(item);
                    }
                    // continue skips the other branches whether or not the row was added.
                    continue;
                }
                // Viva always gets the row. The Max family gets it only with a stored value, and
                // shows that value as status text. Lucy or Ollie need a stored value and show
                // status text only on older modules. Other families get no row.
                if (tag.equals("FUNCTION_CARPET_BOOST")) {
                    if (DeviceManager.isCurrentViva()) {
                        items.add(item);
                    } else if (DeviceManager.isCurrentMaxFamily()) {
                        if (hasCarpetBoostSetting()) {
                            item.setStatus(getStatusText(SettingsStore.getSupportCarpetBoost(device.iotId)));
                            items.add(item);
                        }
                    } else if (DeviceManager.isCurrentLucyOrOllie() || DeviceManager.isCurrentOllie()) {
                        if (hasCarpetBoostSetting() && isNewModule()) {
                            items.add(item);
                        } else if (hasCarpetBoostSetting()) {
                            item.setStatus(getStatusText(SettingsStore.getSupportCarpetBoost(device.iotId)));
                            items.add(item);
                        }
                    }
                } else if (tag.equals("FUNCTION_TIRVS_AI")) {
                    // "-1" hides the row; "1" shows it as on with the first status string, and any
                    // other value as off with the second.
                    if (!SettingsStore.getKeyTirvsAi(DeviceManager.getCurrentDevice().iotId).equals("-1")) {
                        boolean ai = SettingsStore.getKeyTirvsAi(DeviceManager.getCurrentDevice().iotId).equals("1");
                        item.setEnable(ai);
                        item.setStatus(ai ? activityResources.getString(2131624681) : activityResources.getString(2131625188));
                        items.add(item);
                    }
                } else if (tag.equals("FUNCTION_WALL_FOLLOW_CLEAN")) {
                    if (!SettingsStore.getKeyWallFollowClean(DeviceManager.getCurrentDevice().iotId).equals("-1")) {
                        item.setType(2);
                        item.setEnable(SettingsStore.getKeyWallFollowClean(DeviceManager.getCurrentDevice().iotId).equals("1"));
                        items.add(item);
                    }
                } else if (tag.equals("FUNCTION_LOW_AREA_CLEAN")) { //低地盘
                    if (!SettingsStore.getLowAreaClean(DeviceManager.getCurrentDevice().iotId).equals("-1")) {
                        boolean on = SettingsStore.getLowAreaClean(DeviceManager.getCurrentDevice().iotId).equals("1");
                        item.setEnable(on);
                        item.setStatus(on ? activityResources.getString(2131624681) : activityResources.getString(2131625188));
                        items.add(item);
                    }
                } else if (tag.equals("STAIN_AREA_CLEAN")) {
                    if (!SettingsStore.getStainAreaClean(DeviceManager.getCurrentDevice().iotId).equals("-1")) {
                        boolean on = SettingsStore.getStainAreaClean(DeviceManager.getCurrentDevice().iotId).equals("1");
                        item.setEnable(on);
                        item.setStatus(on ? activityResources.getString(2131624681) : activityResources.getString(2131625188));
                        items.add(item);
                    }
                } else if (tag.equals("FUNCTION_USER_FEEDBACK")) {
                    if (SettingsStore.isSupportFeedbackProblem(DeviceManager.getCurrentDevice().iotId)) {
                        items.add(item);
                    }
                } else if (tag.equals("FUNCTION_TEST_FEATURE")) {
                    // Shown when the test switch is "1" or a test config is stored, for example
                    // switch "0" with a non-empty config.
                    String iotId = DeviceManager.getCurrentDevice().iotId;
                    if ("1".equals(SettingsStore.getTestFeatureSwitch(iotId))
                            || !TextUtils.isEmpty(SettingsStore.getTestFeatureConfig(iotId))) {
                        items.add(item);
                    }
                } else {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Static and based only on the current device in DeviceManager. It returns false when no
     * config is stored, and true only when the parsed support_donot_disturb_mode field is "true"
     * or "1".
     */
    public static boolean isNotDisturbSupported() {
        String settingsConfig = SettingsStore.getSystemConfigData(DeviceManager.getCurrentDevice().iotId, false);
        boolean notDisturbSupported = false;
        if (!TextUtils.isEmpty(settingsConfig)) {
            DeveloperSystemConfigBean config = ScreenUtils.parseDeveloperSystemConfig(settingsConfig);
            if (config.getSupport_donot_disturb_mode().equals("true") || config.getSupport_donot_disturb_mode().equals("1")) {
                notDisturbSupported = true;
            }
        }
        return notDisturbSupported;
    }


    /**
     * Tags with no branch get an empty title; for carpet boost the title follows the same family
     * and module split as openSettingPage.
     */
    private String getItemTitle(String tag) {
        String title = "";
        if (tag.equals("ABOUT_DEV")) {
            title = activityResources.getString(2131623968);
        } else if (tag.equals("AUDIO_SETTINGS")) {
            /*
             * 语音设置、设置TTS语音库
             * */
            title = DeviceManager.isCurrentViva() ? activityResources.getString(2131625173) : activityResources.getString(2131625172);
        } else if (tag.equals("RE_CLEAN")) {
            title = activityResources.getString(2131624841);
        } else if (tag.equals("CLEAN_PLAN")) {
            title = activityResources.getString(2131624093);
        } else if (tag.equals("CLEAN_LOG")) {
            title = activityResources.getString(2131624099);
        } else if (tag.equals("CONSUMABLE_REPLACEMENT")) {
            title = DeviceManager.isCurrentViva() ? activityResources.getString(2131624163) : activityResources.getString(2131624148);
        } else if (tag.equals("SOFTWARE_UPDATE")) {
            title = activityResources.getString(2131624996);
        } else if (tag.equals("LOCAL_DEVICE")) {
            title = activityResources.getString(2131624522);
        } else if (tag.equals("MOTION_DETECT")) {
            title = activityResources.getString(2131624617);
        } else if (tag.equals("NOT_DISTURB_MODE")) {
            title = activityResources.getString(2131624659);
        } else if (tag.equals("FUNCTION_TIPS_RESET")) {
            title = activityResources.getString(2131624437);
        } else if (tag.equals("FUNCTION_TIRVS_AI")) {
            title = activityResources.getString(2131624554);
        } else if (tag.equals("FUNCTION_LOW_AREA_CLEAN")) {
            title = activityResources.getString(2131624532);
        } else if (tag.equals("FUNCTION_WALL_FOLLOW_CLEAN")) {
            title = activityResources.getString(2131624559);
        } else if (tag.equals("FUNCTION_UNIT_CONVERT")) {
            title = activityResources.getString(2131625083);
        } else if (tag.equals("FUNCTION_CARPET_BOOST")) {
            if (DeviceManager.isCurrentViva()) {
                title = activityResources.getString(2131624069);
            } else if (DeviceManager.isCurrentMaxFamily()) {
                title = activityResources.getString(2131624048);
            } else if (DeviceManager.isCurrentLucyOrOllie() || DeviceManager.isCurrentOllie()) {
                title = isNewModule() ? activityResources.getString(2131624069) : activityResources.getString(2131624048);
            }
        } else if (tag.equals("STAIN_AREA_CLEAN")) {
            title = activityResources.getString(2131625000);
        } else if (tag.equals("FUNCTION_TEST_FEATURE")) {
            title = activityResources.getString(2131625046);
        } else if (tag.equals("FUNCTION_USER_FEEDBACK")) {
            title = activityResources.getString(2131625104);
        }
        return title;
    }

    /**
     * 返回地毯增压档位对应的显示文字
     */
    private String getStatusText(String index) {

        // A single space, not empty, is returned for an empty or unknown gear. The values "0" to
        // "3" map to four strings in order, so "2" gives the third.
        String status = " ";
        if (!TextUtils.isEmpty(index)) {
            if (index.equals("0")) {
                status = activityResources.getString(2131624049);
            } else if (index.equals("1")) {
                status = activityResources.getString(2131624050);
            } else if (index.equals("2")) {
                status = activityResources.getString(2131624051);
            } else if (index.equals("3")) {
                status = activityResources.getString(2131624052);
            }
        }
        return status;
    }

    /**
     * The two back ids close the screen, and the delete button opens the confirm dialog.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.title_bar_back, R.id.btn_delete_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
            case R.id.title_bar_back:
                closeActivity();
                break;
            case R.id.btn_delete_device:
                showDeleteDeviceDialog();
                break;
        }
    }

    @Override
    public void onStringIntName(String name) {
        // Pending message 10 is dropped before the rows are rebuilt from the stored values.
        handler.removeMessages(10);
        refreshItems();
        release();
    }


    @Override
    public void onStringIntKey(String key) {
        handler.removeMessages(10);
        // Recomputed first because buildItems reads the cached flag.
        notDisturbSupported = isNotDisturbSupported();
        // the rows show the behaviours and support the config just stored
        refreshItems();
        release();
    }

    @Override
    public void onStringIntValue(int value) {
        // Stored per device iotId, so the value is kept apart for each robot.
        SettingsStore.setDeviceIntValue(device.iotId, value);
    }

    /**
     * Delivered on the main thread, so the button and the popup can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceOnlineEventBus(DeviceOnlineEvent deviceOnlineEvent) {
        int onLine = deviceOnlineEvent.getOnlineStatus();
        Logger.d("deviceOnlineEventBus onlineStatus = " + onLine);
        // Status 1 cancels a pending popup, hides the popup and enables deleting; status 0 shows
        // the popup after 50 ms and disables deleting; other values are ignored.
        if (onLine == 1) {
            handler.removeMessages(26214);
            dismissTitlePopup();
            mBtnDeleteDevice.setEnabled(true);
        } else if (onLine == 0) {
            handler.sendEmptyMessageDelayed(26214, 50);
            mBtnDeleteDevice.setEnabled(false);
        }
    }

}
