/*
 * Shows a two-button dialog whose message and button labels come from the caller. The companion's
 * show fills the private fields on a fresh instance, shows it under a fixed tag and returns it.
 * initViews then copies the texts into the views and wires each button to its own optional
 * listener, followed by dismissal.
 */
package com.belrero.trifohome.ui.dialog

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

class CustomDialogFragment : BaseDialogFragment() {
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var content: String? = null


    override fun getDialogTheme(): Int {
        return 2131165312
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_custom_fragment
    }

    override fun initViews(view: View) {
        // The ?.apply form skips any view the layout lacks. A null label shows as empty text,
        // since TextView treats null that way.
        view.findViewById<TextView>(R.id.tv_cancel)?.apply {
            text = cancelText
            setOnClickListener {
                cancelListener?.onClick(it)
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.tv_confirm)?.apply {
            text = confirmText
            setOnClickListener {
                confirmListener?.onClick(it)
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.tv_content)?.apply {
            text = content
        }
    }

    /**
     * [CustomDialogFragment] launcher.
     */
    companion object CustomDialogLauncher {
        /**
         * Show [CustomDialogFragment] and return the [CustomDialogFragment] instance.
         * @param activity [FragmentActivity].
         * @param confirmText Confirm button text.
         * @param confirmListener Listener for clicking the confirm [View].
         */
        fun show(activity: FragmentActivity, confirmText: String?, cancelText: String?, content: String, confirmListener: View.OnClickListener?, cancelListener: View.OnClickListener?): CustomDialogFragment {
            return CustomDialogFragment().apply {
                this.confirmText = confirmText
                this.cancelText = cancelText
                this.content = content
                this.confirmListener = confirmListener
                this.cancelListener = cancelListener
                // The fields are set inside apply before show(), because initViews reads them.
                // Unlike the other launchers in this package, this one leaves the dialog
                // cancelable.
                show(activity.supportFragmentManager, "CustomDialogFragment")
            }
        }
    }
}
