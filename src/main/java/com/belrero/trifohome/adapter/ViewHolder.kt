/*
 * Caches the views of either row layout; lookups return null for views the inflated layout lacks,
 * so the adapter reaches them through safe calls.
 */
package com.belrero.trifohome.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belrero.trifohome.R

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView = view
    val checkBox: ImageView? = view.findViewById(R.id.photo_select_iv)
    val thumbnail: ImageView? = view.findViewById(R.id.img)
    val timeText: TextView? = view.findViewById(R.id.timeTv)
    val timeLayout: LinearLayout? = view.findViewById(R.id.time_layout)
}
