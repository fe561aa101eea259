/*
 * Shows the details of one device fault on a single screen, picked by the integer extra
 * "key_error_code" in the launching intent. initData reads that code and hands it to bindErrorMsg.
 * bindErrorMsg asks createErrorMsg for an ErrorMsg holding the texts, icon, icon shape and contact
 * flag for the code. It then writes those values into the views of activity_fault_warning and
 * hides each optional block that has no text. The activity also acts as the PlainListener for the
 * DeviceSettingPresenter it creates in initListener, and the title-bar back arrow closes the
 * screen.
 */
package com.belrero.trifohome.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belrero.trifohome.R
import app.listener2.PlainListener
import app.theme2.ThemeResources
import app.util.ScreenUtils
import app.util.StatusBarUtil
import com.belrero.trifohome.bean.viva.ErrorMsg
import presenter.DeviceSettingPresenter
import com.belrero.trifohome.view.base.BaseActivity

/**
 * Screen for one fault code taken from the launching intent. It serves as its own PlainListener
 * for the DeviceSettingPresenter.
 */
class FaultWarningActivity : BaseActivity<PlainListener, DeviceSettingPresenter>(), PlainListener {

    companion object

    // Builds the texts and icon shown for an error code; unknown codes give an empty message.
    private fun createErrorMsg(errorCode: Int): ErrorMsg {
        // A new ErrorMsg is built on every call, and each branch sets only some of its fields.
        // Fields a branch skips keep whatever ErrorMsg starts with. For example, advise is set
        // only for code 22, showContact only for codes 0 and 29, and solutionDes only for codes
        // 22, 26, 28, 29, 31 and 32.
        val errorMsg = ErrorMsg()
        // Used as a statement with no else, so a code without a branch falls through untouched.
        // This covers -1 from a missing extra and gaps such as 7, 8, 10 to 12 and 15 to 21.
        when (errorCode) {
            // A true isSmallIcon makes bindErrorMsg size the picture as a 250 by 250 dp square.
            0 -> {
                errorMsg.title = getString(R.string.blower_error)
                errorMsg.warningTitle =getString(R.string.blower_error)
                errorMsg.warningSubTitle = getString(2131624401)
                errorMsg.solutionSummary = getString(2131624367)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_fan_overload
                errorMsg.showContact = true
            }
            // Codes 1 and 2 share one message and icon, so the screen cannot tell them apart.
            1, 2 -> {
                errorMsg.title = getString(R.string.fault_title_wheel_overload)
                errorMsg.warningTitle =getString(2131624424)
                errorMsg.warningSubTitle =getString(2131624410)
                errorMsg.solutionSummary =getString(2131624376)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_wheel_overload
            }
            3 -> {
                errorMsg.title = getString(2131624388)
                errorMsg.warningTitle =getString(2131624420)
                errorMsg.warningSubTitle =getString(2131624406)
                errorMsg.solutionSummary =getString(2131624373)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_side_brush_overload
            }
            4 -> {
                errorMsg.title = getString(2131624387)
                errorMsg.warningTitle =getString(2131624419)
                errorMsg.warningSubTitle =getString(2131624405)
                errorMsg.solutionSummary =getString(2131624372)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_rolling_brush_overload
            }
            // Codes 5 and 6 likewise share one message and icon.
            5, 6 -> {
                errorMsg.title = getString(R.string.fault_title_bumper_stuck)
                errorMsg.warningTitle =getString(2131624411)
                errorMsg.warningSubTitle =getString(2131624393)
                errorMsg.solutionSummary =getString(2131624358)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_bumper_stuck
            }
            9 -> {
                errorMsg.title = getString(R.string.wheel_off_ground_viva)
                errorMsg.warningTitle =getString(R.string.wheel_off_ground_viva)
                errorMsg.warningSubTitle =getString(R.string.wheel_off_ground_message_viva)
                errorMsg.solutionSummary =getString(2131624370)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_robot_kidnap_cliff
            }
            13 -> {
                errorMsg.title = getString(R.string.fault_title_tof_dust_detected)
                errorMsg.warningTitle =getString(2131624422)
                errorMsg.warningSubTitle =getString(2131624408)
                errorMsg.solutionSummary =getString(2131624375)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_tof_dust_detected
            }
            14 -> {
                errorMsg.title = getString(R.string.fault_title_small_area_stuck)
                errorMsg.warningTitle =getString(2131624421)
                errorMsg.warningSubTitle =getString(2131624407)
                errorMsg.solutionSummary =getString(2131624374)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_small_area_stuck
            }
            // Code 22 is the only branch that fills advise, so it is the only code that shows
            // tv_advise. isSmallIcon false gives the taller 250 by 390 dp picture.
            22 -> {
                errorMsg.title = getString(2131624382)
                errorMsg.warningTitle =getString(2131624415)
                errorMsg.warningSubTitle =getString(2131624398)
                errorMsg.solutionSummary =getString(2131624364)
                errorMsg.solutionDes = getString(2131624356)
                errorMsg.advise = getString(2131624347)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_dirty_water_tank_missing
            }
            23 -> {
                errorMsg.title = getString(R.string.fault_title_filter_missing)
                errorMsg.warningTitle =getString(2131624418)
                errorMsg.warningSubTitle =getString(2131624403)
                errorMsg.solutionSummary =getString(2131624369)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_filter_missing
            }
            24 -> {
                errorMsg.title = getString(2131624391)
                errorMsg.warningTitle =getString(2131624423)
                errorMsg.warningSubTitle =getString(2131624409)
                errorMsg.solutionSummary =getString(2131624391)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_viva_scraper_missing
            }
            25 -> {
                errorMsg.title = getString(2131624380)
                errorMsg.warningTitle =getString(2131624413)
                errorMsg.warningSubTitle =getString(2131624395)
                errorMsg.solutionSummary =getString(2131624361)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_dock_clean_water_tank_missing
            }
            26 -> {
                errorMsg.title = getString(2131624379)
                errorMsg.warningTitle =getString(2131624379)
                errorMsg.warningSubTitle =getString(R.string.viva_dock_clean_water_shortage)
                errorMsg.solutionSummary =getString(2131624360)
                errorMsg.solutionDes = getString(2131624353)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_dock_clean_water_shortage
            }
            27 -> {
                errorMsg.title = getString(2131624383)
                errorMsg.warningTitle =getString(2131624416)
                errorMsg.warningSubTitle =getString(2131624399)
                errorMsg.solutionSummary =getString(2131624365)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_dock_dirty_water_tank_missing
            }
            28 -> {
                errorMsg.title = getString(R.string.fault_title_dirty_water_full)
                errorMsg.warningTitle =getString(2131624414)
                errorMsg.warningSubTitle =getString(2131624397)
                errorMsg.solutionSummary =getString(2131624363)
                errorMsg.solutionDes = getString(2131624355)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_dock_dirty_water_full
            }
            29 -> {
                errorMsg.title = getString(2131624384)
                errorMsg.warningTitle =getString(2131624417)
                errorMsg.warningSubTitle =getString(2131624400)
                errorMsg.solutionSummary =getString(2131624366)
                errorMsg.solutionDes = getString(2131624357)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_dock_viva_clean_water_outlet
                errorMsg.showContact = true
            }
            30 -> {
                errorMsg.title = getString(R.string.fault_title_robot_slope)
                errorMsg.warningTitle =getString(R.string.fault_title_robot_slope)
                errorMsg.warningSubTitle =getString(2131624404)
                errorMsg.solutionSummary =getString(2131624371)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_robot_slope
            }
            31 -> {
                errorMsg.title = getString(R.string.viva_clear_waste_pipe)
                errorMsg.warningTitle =getString(R.string.viva_clear_waste_pipe)
                errorMsg.warningSubTitle =getString(2131624396)
                errorMsg.solutionSummary =getString(2131624362)
                errorMsg.solutionDes = getString(2131624354)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_clear_waste_pipe
            }
            // Code 32 sets solutionDes but not solutionSummary, so whether tv_solution_summary
            // shows depends on the value ErrorMsg starts with.
            32 -> {
                errorMsg.title = getString(R.string.viva_fan_pipe_error)
                errorMsg.warningTitle =getString(R.string.viva_fan_pipe_error)
                errorMsg.warningSubTitle =getString(2131624402)
                errorMsg.solutionDes = getString(2131624368)
                errorMsg.isSmallIcon = false
                errorMsg.iconRes = R.mipmap.bmp_fan_pipe
            }
            // 113 stands apart from the low codes and is matched only by exact value.
            113 -> {
                errorMsg.title = getString(R.string.fault_title_can_not_find_dock)
                errorMsg.warningTitle =getString(2131624412)
                errorMsg.warningSubTitle =getString(2131624394)
                errorMsg.solutionSummary =getString(2131624359)
                errorMsg.isSmallIcon = true
                errorMsg.iconRes = R.mipmap.bmp_can_not_find_dock
            }
        }
        return errorMsg
    }

    /**
     * Each view is looked up by id and forced non-null with !!, so a layout missing any of these
     * ids throws a NullPointerException here.
     */
    private fun bindErrorMsg(errorCode: Int) {
        val errorMsg = createErrorMsg(errorCode)
        setTitleString(errorMsg.title)
        findViewById<TextView>(R.id.tv_warning_title)!!.text = errorMsg.warningTitle
        findViewById<TextView>(R.id.tv_warning_sub_title)!!.text = errorMsg.warningSubTitle
        findViewById<TextView>(R.id.tv_solution_summary)!!.text = errorMsg.solutionSummary

        // The text is set whatever its value, and visibility is decided further down from its
        // length.
        findViewById<TextView>(R.id.tv_solution_des)!!.text = errorMsg.solutionDes

        // GONE rather than INVISIBLE removes the view from the layout, so an empty advise leaves
        // no blank gap.
        if (errorMsg.advise.length > 0) {
            findViewById<TextView>(R.id.tv_advise)!!.text = errorMsg.advise
            findViewById<TextView>(R.id.tv_advise)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_advise)!!.visibility = View.GONE
        }
        
        
        // The summary text was already written above; this only decides whether the row takes
        // space.
        if (errorMsg.solutionSummary.length > 0) {
            findViewById<TextView>(R.id.tv_solution_summary)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_solution_summary)!!.visibility = View.GONE
        }
        if (errorMsg.solutionDes.length > 0) {
            findViewById<TextView>(R.id.tv_solution_des)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_solution_des)!!.visibility = View.GONE
        }
        // The existing LayoutParams object is changed in place and set back below. setLayoutParams
        // asks for a new layout pass, which makes the new size take effect.
        val layoutParams = findViewById<ImageView>(R.id.iv_warning)!!.layoutParams
        if (errorMsg.isSmallIcon) {
            // Width is 250 dp in both branches; only the height changes, 250 dp for small icons
            // and 390 dp for tall ones. Both are passed through ScreenUtils.dp2px.
            layoutParams.width = ScreenUtils.dp2px(250f)
            layoutParams.height = ScreenUtils.dp2px(250f)
        } else {
            layoutParams.width = ScreenUtils.dp2px(250f)
            layoutParams.height = ScreenUtils.dp2px(390f)
        }
        findViewById<ImageView>(R.id.iv_warning)!!.layoutParams = layoutParams
        // Any exception thrown while setting the image is printed and swallowed. The texts bound
        // above stay on screen and the method goes on to the contact block.
        try {
            findViewById<ImageView>(R.id.iv_warning)!!.setImageResource(errorMsg.iconRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The contact block shows only when showContact is true, which createErrorMsg sets for
        // codes 0 and 29.
        if (errorMsg.showContact) {
            findViewById<LinearLayout>(R.id.lin_contact_parent)!!.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.lin_contact_parent)!!.visibility = View.GONE
        }
    }

    override fun initListener() {
        // The activity passes itself as the PlainListener, so callbacks from the presenter come
        // back to this screen.
        presenter = DeviceSettingPresenter(this)
    }

    override fun initData() {
        // A launch without the extra gives -1, which matches no branch in createErrorMsg.
        val errorCode = intent.getIntExtra("key_error_code", -1)
        bindErrorMsg(errorCode)
    }

    override fun initListeners() {
        // The back arrow in the title bar closes this screen through closeActivity.
        findViewById<ImageView>(R.id.title_bar_iv_back)!!.setOnClickListener { closeActivity() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the status bar colour comes from
        // ThemeResources.statusBarColor.
        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply()
    }

    override fun getLayoutId(): Int {
        // This layout must hold every id that bindErrorMsg and initListeners look up, or their !!
        // calls throw.
        return R.layout.activity_fault_warning
    }
}
