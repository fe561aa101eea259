/*
 * Reads and sets a device's cliff sensitivity level for an IntListener view. Call bindDevice
 * first: it stores the device and gets the command object from ProtocolFactory, and release and
 * loadSystemConfig dereference that object with !!. loadSystemConfig registers a text callback and
 * then sends getNetInfo. Replies with key "15" either store the level under the device's iotId or,
 * for a system-config reply, store it and report it to the view.
 */
package presenter

import android.text.TextUtils
import app.cloud.ResultCallback
import app.device.command.DeviceCommandBase
import app.device.command.ProtocolFactory
import app.listener2.IntListener
import app.util.ScreenUtils
import app.util.SettingsStore
import com.belrero.trifohome.bean.QLRPDataItem
import com.belrero.trifohome.qinglian.bean.DeviceBean
import json.BaseView
import mvp.BasePresenter

/**
 * 悬崖传感度设置 Presenter
 */
class CliffSensitivityPresenter(view: IntListener?) :
    BasePresenter<IntListener>(view) {

    /**
     * 设备对象
     */
    private var device: DeviceBean? = null

    /**
     * 设备控制器
     */
    private var deviceController: DeviceCommandBase? = null

    /**
     * 绑定设备
     */
    fun bindDevice(device: DeviceBean?) {
        this.device = device
        // The controller comes from the bound device, so calling bindDevice again replaces it.
        deviceController = ProtocolFactory(device).protocol
    }

    /**
     * 释放资源
     */
    fun release() {
        deviceController!!.disconnect()
    }

    /**
     * 设置悬崖传感度等级
     */
    fun setSensitivity(dp: Int) {
        deviceController?.testDockVoiceVolume(dp)
    }

    /**
     * 加载系统配置
     */
    fun loadSystemConfig() {
        // The callback is registered before getNetInfo is sent, so the reply it triggers is
        // caught.
        deviceController!!.queryText(object : ResultCallback<String> {
            override fun onSuccess(tag: String?) {
                if (!TextUtils.isEmpty(tag)) {
                    val result = BaseView.GSON.fromJson(tag, QLRPDataItem::class.java)
                    // Replies with any other key or command are dropped.
                    if ("15" == result.key) {
                        if ("SET_CLIFF_SENSITIVITY_LEVEL" == result.cmd) {
                            if (!result.data.isNullOrEmpty()) {
                                SettingsStore.setCliffSensitivityLevel(
                                    device!!.iotId,
                                    result.data
                                )
                            }
                        } else if ("GET_SYSTEM_CONFIG" == result.cmd) {
                            // The value 2 is reported when the system config has no cliff level.
                            var sensitivity = 2
                            val systemConfig = ScreenUtils.parseSystemConfig(result.data)
                            if (!TextUtils.isEmpty(systemConfig.cliff_sensitivity_level)) {
                                SettingsStore.setCliffSensitivityLevel(
                                    device!!.iotId,
                                    systemConfig.cliff_sensitivity_level
                                )
                                // A level string such as "3" becomes 3; toInt throws if the string
                                // is not numeric.
                                sensitivity =
                                    systemConfig.cliff_sensitivity_level.toInt()
                            }
                            view?.onIntValue(sensitivity)
                        }
                    }
                }
            }

            // Errors are ignored, and the view is not notified.
            override fun onError(code: Int, message: String) {
            }
        })
        deviceController?.getNetInfo()
    }
}
