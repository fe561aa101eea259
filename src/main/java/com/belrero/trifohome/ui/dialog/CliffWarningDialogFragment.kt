/*
 * Shows a non-cancelable warning with a cancel button and a confirm button. The companion's show
 * creates the only instance and stores the optional confirm listener on it before showing it.
 * initViews wires both buttons, and each ends with dismissAllowingStateLoss; confirm first passes
 * the click to the stored listener.
 */
package com.belrero.trifohome.ui.dialog

import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

/**
 * Dialog for warning when the robot's cliff protection is triggered.
 */
class CliffWarningDialogFragment : BaseDialogFragment() {
    private var confirmListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_cliff_warning
    }

    override fun getDialogTheme(): Int {
        return 2131165312
    }

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // The listener gets the clicked view before the dialog closes. A null listener just
            // closes the dialog.
            confirmListener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }

    /**
     * [CliffWarningDialogFragment] launcher.
     */
    companion object CliffWarningLauncher {
        /**
         * Show [CliffWarningDialogFragment].
         * @param fragmentManager [FragmentManager].
         * @param confirmListener Listener for clicking the confirm [View].
         */
        fun show(fragmentManager: FragmentManager, confirmListener: View.OnClickListener?) {
            val fragment = CliffWarningDialogFragment()
            // Back presses and outside touches can't close it, so only the two buttons dismiss it.
            fragment.isCancelable = false
            fragment.confirmListener = confirmListener
            fragment.show(fragmentManager, "CliffWarningDialogFragment")
        }

    }
}
