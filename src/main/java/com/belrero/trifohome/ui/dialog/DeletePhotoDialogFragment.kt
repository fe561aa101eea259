/*
 * Asks the user to confirm deleting photos, with a warning text chosen by mode. The companion's
 * show sets the confirm listener and mode on a new instance, shows it and returns it. initViews
 * picks the warning string from mode, ties cancel to dismissal, and ties confirm to the listener
 * followed by dismissal.
 */
package com.belrero.trifohome.ui.dialog

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

class DeletePhotoDialogFragment : BaseDialogFragment() {
    private var confirmListener: View.OnClickListener? = null

    /**
     * 0表示划断删除，1表示自动清理图片删除
     */
    private var mode = 0


    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_photo
    }


    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_delete_warning)!!.apply {
            // Only 0 selects the first string; any other value, such as 1 or 2, falls to the else
            // branch.
            if (mode == 0) {
                setText(2131624237)
            } else {
                setText(2131624238)
            }
        }
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            confirmListener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }


    /**
     * [DeletePhotoDialogFragment] launcher.
     */
    companion object DeletePhotoLauncher {
        /**
         * Show [DeletePhotoDialogFragment] and return the [DeletePhotoDialogFragment] instance.
         * @param activity [FragmentActivity].
         * @param mode mode.
         * @param confirmListener Listener for clicking the confirm button.
         */
        fun show(activity: FragmentActivity, mode: Int, confirmListener: View.OnClickListener?): DeletePhotoDialogFragment {
            return DeletePhotoDialogFragment().apply {
                this.confirmListener = confirmListener
                // Both are set before show() so that initViews sees them.
                this.mode = mode
                show(activity.supportFragmentManager, "DeletePhotoDialogFragment")
            }
        }

    }
}
