/*
 * Tells the user the dock connection was lost and offers a close icon and an underlined help link.
 * Tapping the link opens the dock-matching tips dialog through
 * RobotDockMatchTipsDialogFragment.displayWithCallback, handing it a callback that closes this
 * dialog.
 */
package com.belrero.trifohome.ui.dialog

import android.graphics.Paint
import android.support.v4.app.FragmentActivity
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

class DockDisconnectDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_dock_disconnect
    }

    override fun initViews(view: View) {
        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener { dismissAllowingStateLoss() }
        val tvTips: TextView = view.findViewById<TextView>(R.id.tv_help)!!
        val tvTipsPaint: TextPaint = tvTips.paint
        // Assigning flags replaces every paint flag, anti-aliasing included, so anti-aliasing is
        // turned back on afterwards. Swapping these two lines would leave the text without
        // anti-aliasing.
        tvTipsPaint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvTipsPaint.isAntiAlias = true
        tvTips.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                RobotDockMatchTipsDialogFragment.displayWithCallback(
                    activity, true,
                    object : java.lang.Runnable {
                        override fun run() {
                            dismissAllowingStateLoss()
                        }
                    })
            }
        })
    }

    /**
     * [DockDisconnectDialogFragment] launcher.
     */
    companion object DockDisconnectLauncher {
        /**
         * Show [DockDisconnectDialogFragment].
         * @param activity [FragmentActivity].
         */
        fun show(activity: FragmentActivity) {
            DockDisconnectDialogFragment().show(activity.supportFragmentManager, "StartDockDialogFragment")
        }

    }
}
