/*
 * Asks for confirmation before shutdown and draws an icon inside the warning text. initViews loads
 * the message string, replaces its three-character XXX marker with an ImageSpan built from a
 * theme-resolved bitmap, ties cancel to dismissal, and ties confirm to the stored listener
 * followed by dismissal. The companion's show makes the dialog non-cancelable and sets the
 * listener before showing it.
 */
package com.belrero.trifohome.ui.dialog

import android.graphics.BitmapFactory
import android.support.v4.app.FragmentManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import com.belrero.trifohome.R

import app.theme2.ThemeResources

class ShutdownDialogFragment : BaseDialogFragment() {
    private var confirmListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_shutdown
    }

    override fun getDialogTheme(): Int {
        return 2131165312
    }

    override fun initViews(view: View) {
        // 将文案中的XXX替换成图标
        val tvWarning = view.findViewById<TextView>(R.id.tv_warning)!!
        val originalString = getString(2131624973)
        val spannableString = SpannableString(originalString)
        // The string is expected to hold the marker, and the search ignores case, so xxx also
        // matches. For a message like "Press XXX to stop", index is 6 and the span covers
        // positions 6 up to 9.
        val index = originalString.indexOf("XXX", ignoreCase = true)
        // The fragment must be attached to an activity when its views are built.
        val context = activity!!
        val warningDrawable = BitmapFactory.decodeResource(context.resources, ThemeResources.resolveThemeAttrId(activity!!, 2130903189))
        // ALIGN_BASELINE places the bottom of the image on the text baseline.
        val imageSpan = ImageSpan(context, warningDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
        spannableString.setSpan(imageSpan, index, index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvWarning.text = spannableString
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            confirmListener?.onClick(it)
            dismissAllowingStateLoss()
        }
    }

    /**
     * [ShutdownDialogFragment] launcher.
     */
    companion object ShutdownLauncher {
        /**
         * Show [ShutdownDialogFragment].
         * @param fragmentManager [FragmentManager].
         * @param confirmListener Listener for clicking the confirm [View].
         */
        fun show(fragmentManager: FragmentManager, confirmListener: View.OnClickListener?) {
            val fragment = ShutdownDialogFragment()
            fragment.isCancelable = false
            fragment.confirmListener = confirmListener
            fragment.show(fragmentManager, "ShutdownDialogFragment")
        }

    }
}
