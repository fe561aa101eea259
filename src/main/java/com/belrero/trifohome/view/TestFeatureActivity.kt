/*
 * Shows a device maintenance screen with a shutdown row and a link to cliff-sensitivity settings,
 * each shown or hidden from values SettingsStore keeps for the current device's iotId. Shutdown
 * goes through a confirmation dialog and, unless the robot reports charging, asks
 * DeviceInfoPresenter to stop the session and schedules release after 10 s. DeviceOnlineEvent
 * handling posts message 26214 to show an offline popup.
 */
package com.belrero.trifohome.view

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.theme2.ThemeResources
import app.util.DeviceManager
import app.util.SettingsStore
import app.util.StatusBarUtil
import com.orhanobut.logger.Logger
import com.belrero.trifohome.event.RobotStatusEvent
import com.belrero.trifohome.qinglian.bean.DeviceBean
import com.belrero.trifohome.ui.dialog.ShutdownDialogFragment
import com.belrero.trifohome.view.base.BaseActivity
import event.DeviceOnlineEvent
import com.belrero.trifohome.R
import presenter.DeviceInfoPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.listener2.ExtendedStringListener as DeviceInfoView

//TestFeatureActivity，放置【停机功能】
private val TestFeatureActivity.lin_cliff_level: View get() = findViewById<View>(R.id.lin_cliff_level)!!
private val TestFeatureActivity.lin_power_off: View get() = findViewById<View>(R.id.lin_power_off)!!
private val TestFeatureActivity.title_bar_iv_back: View get() = findViewById<View>(R.id.title_bar_iv_back)!!

class TestFeatureActivity : BaseActivity<DeviceInfoView, DeviceInfoPresenter>(), DeviceInfoView {
    private var device : DeviceBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_test_feature
    }

    override fun initListener() {
        device = DeviceManager.getCurrentDevice()
        presenter = DeviceInfoPresenter(this)

        presenter!!.initDevice(device)
        presenter!!.observeDeviceInfo()
    }

    /**
     * The presenter's value callbacks are accepted and ignored, since this screen displays none of
     * them.
     */
    override fun onValueChanged(value: String?) {

    }

    override fun onPrimary(primary: String?) {

    }

    override fun onSecondary(secondary: String?) {

    }

    override fun onIndex(index: Int) {

    }

    override fun initData() {
        setTitleString(activityResources.getString(2131625046))

    }

    override fun initListeners() {
        title_bar_iv_back.setOnClickListener {
            closeActivity()
        }

        lin_power_off.setOnClickListener {
            //停机
            ShutdownDialogFragment.show(supportFragmentManager, View.OnClickListener {
                // Confirmation is refused while charging: only a toast is shown and stopSession is
                // not called.
                if (RobotStatusEvent.isCharging()) {
                    showToastMessage(getString(2131624848))
                } else {
                    presenter?.stopSession()

                    initView()
                    // Posted on the clicked dialog view rather than on handler, so handleMessage
                    // never sees it and no code here cancels it early.
                    it.postDelayed({
                        release() // 10秒超时
                    },10000)
                }
            })
        }

        lin_cliff_level.setOnClickListener {
            //悬崖检测灵敏度设置
            val intent = Intent(this, AvoidCliffLevelSettingActivity::class.java)
            startActivity(intent)
        }

        //如果是“1”，则 lin_power_off 是 Visible，否则 lin_power_off 是 Gone
        val iotId = DeviceManager.getCurrentDevice().iotId
        // Only the exact string "1" shows the row; null, empty or any other value hides it.
        if ("1" == SettingsStore.getSupportPowerOff(iotId)) {
            lin_power_off.visibility = View.VISIBLE
        } else {
            lin_power_off.visibility = View.GONE
        }

        //悬崖检测灵敏度，如果属性列表有这个属性，才显示 lin_cliff_level
        val cliffSensitivityLevel = SettingsStore.getCliffSensitivityLevel(DeviceManager.getCurrentDevice().iotId)
        // TextUtils.isEmpty treats both null and an empty string as absent, which hides the row.
        if (!TextUtils.isEmpty(cliffSensitivityLevel)) {
            lin_cliff_level.visibility = View.VISIBLE
        } else {
            lin_cliff_level.visibility = View.GONE
        }
    }

    override fun handleMessage(msg: Message?) {
        val messageType = msg?.what
        when (messageType) {
            // Unlike the feedback screen, release runs before the offline popup is shown.
            26214 -> {
                release()
                showTitlePopup()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply()

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The call goes to the presenter created in initListener, after super.onDestroy has run.
        presenter.pauseController()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceOnlineEventBus(event: DeviceOnlineEvent) {
        val action = event.onlineStatus
        Logger.d("deviceOnlineEventBus onlineStatus = $action")
        // Status 1 cancels the pending 26214 and dismisses the popup, and 0 schedules it 50 ms
        // later, so a quick reconnect suppresses it.
        if (action == 1) {
            handler.removeMessages(26214)
            dismissTitlePopup()
        } else if (action == 0) {
            // 设备离线，稍后显示提示
            handler.sendEmptyMessageDelayed(
                26214,
                50L
            )
        }
    }
}
