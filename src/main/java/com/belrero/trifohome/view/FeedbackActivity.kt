/*
 * Collects a feedback report (free-text description, an optional diagnostic-log flag and a chosen
 * moment) and hands it to a FeedbackPresenter bound to the current device. A text watcher keeps
 * the character counter and the submit button's enabled state in step with the description, while
 * the date and time pickers both write the one shared selectedTime. Submitting disables the button
 * and arms a 10-second SUBMIT_TIMEOUT handler message, which onSubmitSuccess cancels or
 * handleMessage turns into a retry.
 */
package com.belrero.trifohome.view

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.listener2.FeedbackView
import app.theme2.ThemeResources
import app.util.DeviceManager
import app.util.NetworkUtils
import app.util.StatusBarUtil
import app.util.TimeFormats
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.orhanobut.logger.Logger
import com.belrero.trifohome.qinglian.bean.DeviceBean
import com.belrero.trifohome.ui.dialog.PickDateDialogFragment
import com.belrero.trifohome.ui.dialog.PickTimeDialogFragment
import com.belrero.trifohome.view.base.BaseActivity
import event.DeviceOnlineEvent
import com.belrero.trifohome.R
import presenter.FeedbackPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Each accessor calls findViewById on every read, and the !! throws if the id is absent, so these
 * work only once the activity_feedback layout is set.
 */
private val FeedbackActivity.cb_upload_log: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.cb_upload_log)!!
private val FeedbackActivity.et_des: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_des)!!
private val FeedbackActivity.lin_feedback: View get() = findViewById<View>(R.id.lin_feedback)!!
private val FeedbackActivity.tv_date: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date)!!
private val FeedbackActivity.tv_submit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_submit)!!
private val FeedbackActivity.tv_text_number: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_text_number)!!
private val FeedbackActivity.tv_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_time)!!

class FeedbackActivity : BaseActivity<FeedbackView, FeedbackPresenter>(), FeedbackView {
    /**
     * Epoch milliseconds starting at activity creation; whichever picker was used last overwrites
     * the whole value.
     */
    private var selectedTime = System.currentTimeMillis()
    /**
     * Must differ from 26214, the offline-popup message, so each removeMessages call cancels only
     * its own kind.
     */
    private val SUBMIT_TIMEOUT = 1
    private var suppressResult = false

    private var device : DeviceBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initListener() {
        device = DeviceManager.getCurrentDevice()

        presenter = FeedbackPresenter(this)
        // onDestroy calls release on this same presenter instance.
        presenter.bindDevice(device)
        presenter.registerPushListener()
    }

    override fun handleMessage(msg: Message?) {
        val action = msg?.what
        when (action) {
            26214 -> showTitlePopup()
            // Reached only if no onSubmitSuccess removed the message within 10 s of the last
            // submit; re-enabling the button lets the user retry.
            SUBMIT_TIMEOUT -> {
                showToastMessage(activityResources.getString(2131625021))
                tv_submit.isEnabled = true
                release()
            }
        }
    }

    override fun initData() {
        setTitleString(activityResources.getString(2131625104))
    }

    override fun onSubmitSuccess() {
        suppressResult = true
        // Stops the pending timeout from later showing its toast after a success.
        handler.removeMessages(SUBMIT_TIMEOUT)
        showToastMessage(activityResources.getString(2131625022))
        release()

        // Clearing the text fires afterTextChanged, which resets the counter to 0 and disables
        // submit until new text is typed.
        et_des.setText("")
    }

    override fun initListeners() {
        // Shows current length over the integer limit; for example, 12 characters with a limit of
        // 200 display "12/200".
        tv_text_number.text = "${et_des.text.length}/${activityResources.getInteger(2131296263)}"
        et_des.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    val inputClickContent = s.toString()
                    tv_text_number.text =
                        "${inputClickContent.length}/${activityResources.getInteger(2131296263)}"
                    tv_submit.isEnabled = inputClickContent.isNotEmpty()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        lin_feedback.setOnClickListener {
            // 上传诊断日志，是，否
            cb_upload_log.isChecked = !cb_upload_log.isChecked
        }

        tv_submit.setOnClickListener {
            // When offline, nothing is submitted and no timeout is armed.
            if (!NetworkUtils.isNetworkConnected(this)) {
                showLoading(activityResources.getString(2131624630))
                return@setOnClickListener
            }

            // Blocks repeat taps until the timeout re-enables the button or new text is typed
            // after a success.
            tv_submit.isEnabled = false
            // 提交反馈信息
            suppressResult = false
            // The day is formatted from selectedTime shifted back by logTimeRegionOffset(), so a
            // moment near midnight can land on the adjacent day.
            presenter?.submitFeedback(
                cb_upload_log.isChecked,
                et_des.text.toString(),
                TimeFormats.formatDay(selectedTime - TimeFormats.logTimeRegionOffset())
            )

            initView()
            // 10秒内没有结果则按超时处理
            handler.removeMessages(SUBMIT_TIMEOUT)
            // Because any earlier timeout was just removed, at most one is pending, and a repeat
            // submit restarts the 10 000 ms window.
            handler.sendEmptyMessageDelayed(SUBMIT_TIMEOUT, 10000)
        }

        tv_time.text = TimeFormats.formatLongDate(selectedTime)
        tv_time.setOnClickListener {
            PickTimeDialogFragment.launch(this, selectedTime, getString(2131625051), object:
                OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    date?.let {
                        selectedTime = it.time
                        tv_time.text = TimeFormats.formatLongDate(selectedTime)
                    }
                }
            })
        }
        tv_date.text = TimeFormats.formatFullDate(selectedTime)
        tv_date.setOnClickListener {
            PickDateDialogFragment.launch(this, selectedTime, getString(2131624222), object:
                OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    date?.let {
                        selectedTime = it.time
                        tv_date.text = TimeFormats.formatFullDate(selectedTime)
                    }
                }
            })
        }

        mIvBack?.setOnClickListener {
            closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply()

        // Registering needs this class's @Subscribe method; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceOnlineEventBus(event: DeviceOnlineEvent) {
        val action = event.onlineStatus
        Logger.d("deviceOnlineEventBus onlineStatus = $action")
        // Status 1 cancels any pending 26214 and hides the popup. Status 0 posts 26214 after 50
        // ms, so a 1 arriving within that gap cancels it before handleMessage shows the popup.
        // Other values are ignored.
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
