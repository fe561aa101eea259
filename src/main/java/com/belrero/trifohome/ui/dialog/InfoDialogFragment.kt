/*
 * Shows a title and a message with a single confirm button that only closes the dialog. The
 * companion's show builds a non-cancelable instance, stores the two strings and shows it;
 * initViews copies them into the views.
 */
package com.belrero.trifohome.ui.dialog

import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

class InfoDialogFragment : BaseDialogFragment() {

    /**
     * title
     */
    private var title = ""

    /**
     * content
     */
    private var content = ""

    override fun getDialogTheme(): Int {
        return 2131165312
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_title_with_single_btn
    }

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_title)!!.text = title
        view.findViewById<TextView>(R.id.tv_warning)!!.text = content
        view.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    /**
     * [InfoDialogFragment] launcher.
     */
    companion object InfoLauncher{
        /**
         * Show [InfoDialogFragment].
         * @param fragmentManager [FragmentManager].
         * @param title title.
         * @param content content.
         */
        fun show(fragmentManager: FragmentManager, title: String, content: String) {
            InfoDialogFragment().apply {
                // With cancelable off, the confirm button is the only way to close the dialog.
                isCancelable = false
                this.title = title
                this.content = content
                show(fragmentManager, "InfoDialogFragment")
            }
        }
    }
}
