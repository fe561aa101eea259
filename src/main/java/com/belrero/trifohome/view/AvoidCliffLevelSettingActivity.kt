/*
 * Lets the user pick one of three cliff sensitivity levels for the current device, shown as three
 * image views with at most one selected. A CliffSensitivityPresenter bound to the device loads its
 * config and reports a level through onIntValue. Taps select a view and send that level through
 * setSensitivity. A level cached in SettingsStore under the device's iotId is also applied when
 * listeners are set.
 */
package com.belrero.trifohome.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.listener2.IntListener
import app.theme2.ThemeResources
import app.util.DeviceManager
import app.util.SettingsStore
import app.util.StatusBarUtil
import com.belrero.trifohome.R
import com.belrero.trifohome.qinglian.bean.DeviceBean
import com.belrero.trifohome.ui.dialog.CliffWarningDialogFragment
import com.belrero.trifohome.view.base.BaseActivity
import presenter.CliffSensitivityPresenter

class AvoidCliffLevelSettingActivity : BaseActivity<IntListener, CliffSensitivityPresenter>(),
    IntListener {
    private var device: DeviceBean? = null
    /**
     * Mirrors the selected level and starts at 1, so a tap on level 1 before any other value
     * arrives opens no dialog.
     */
    private var level = 1
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.release()
    }

    /**
     * Clears all three views, then selects the one matching level. A value outside 1 to 3 leaves
     * none selected but is still stored, so 0 clears the row and sets level to 0.
     */
    private fun updateLevelSelection(level: Int) {
        this.level = level
        findViewById<ImageView>(R.id.cb_level1)!!.apply {
            isSelected = false
        }
        findViewById<ImageView>(R.id.cb_level2)!!.apply {
            isSelected = false
        }
        findViewById<ImageView>(R.id.cb_level3)!!.apply {
            isSelected = false
        }
        when(level) {
            1->{
                findViewById<ImageView>(R.id.cb_level1)!!.apply {
                    isSelected = true
                }
            }
            2->{
                findViewById<ImageView>(R.id.cb_level2)!!.apply {
                    isSelected = true
                }
            }
            3->{
                findViewById<ImageView>(R.id.cb_level3)!!.apply {
                    isSelected = true
                }
            }
        }
    }

    /**
     * Levels delivered by the presenter take the same selection path as taps but are not sent back
     * through setSensitivity.
     */
    override fun onIntValue(value: Int) {
        updateLevelSelection(value)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_set_cliff_level

    override fun initListener() {
        device = DeviceManager.getCurrentDevice()
        // The presenter is bound to the device before loadSystemConfig runs, and it is released in
        // onDestroy.
        presenter = CliffSensitivityPresenter(this).apply {
            bindDevice(device)
            loadSystemConfig()
        }

    }

    override fun initData() {
        setTitleString(activityResources.getString(R.string.avoid_cliff_level_setting))
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.title_bar_iv_back)!!.setOnClickListener { closeActivity() }
        findViewById<ImageView>(R.id.cb_level1)!!.setOnClickListener {
            if (level == 1) {
                return@setOnClickListener
            } else {
                // Switching to level 1 asks for confirmation first
                CliffWarningDialogFragment.show(supportFragmentManager, View.OnClickListener {
                    updateLevelSelection(1)
                    presenter?.setSensitivity(1)
                })
            }
        }
        findViewById<ImageView>(R.id.cb_level2)!!.setOnClickListener {
            updateLevelSelection(2)
            presenter?.setSensitivity(2)
        }
        findViewById<ImageView>(R.id.cb_level3)!!.setOnClickListener {
            updateLevelSelection(3)
            presenter?.setSensitivity(3)
        }

       // An empty stored string is skipped. A value such as "2" selects level 2 without calling
       // the presenter.
       SettingsStore.getCliffSensitivityLevel(DeviceManager.getCurrentDevice().iotId)?.let {
            if(it.isNotEmpty()){
                updateLevelSelection(it.toInt())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply()
    }
}
