/*
 * Handles taps on a video thumbnail. In select mode it toggles that video and keeps its date
 * header and the screen's select-all and delete controls in step; otherwise it opens the video in
 * an external viewer.
 */
package com.belrero.trifohome.adapter

import android.content.Intent
import com.belrero.trifohome.bean.viva.TYPE_TIME
import com.belrero.trifohome.bean.viva.TYPE_VIDEO
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.view.View
import java.io.File

internal class VideoClickListener(
    private val holder: ViewHolder,
    private val adapter: VideoAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.selectMode) {
            adapter.items[position].isSelect = !adapter.items[position].isSelect
            holder.checkBox?.isSelected = adapter.items[position].isSelect

            val timeStr = adapter.items[position].timeStr
            // The header is selected only when every video of its date is; indexing [0] requires a
            // header for that date, which addItems inserts.
            val selectAll = adapter.items.filter { it.timeStr == timeStr && it.type == TYPE_VIDEO }.all { it.isSelect }
            adapter.items.filter {
                it.timeStr == timeStr && it.type == TYPE_TIME
            }[0].isSelect = selectAll

            adapter.notifyItemChanged(adapter.findFirstIndexOfTime(timeStr))
            adapter.callback.setSelectText(adapter.items.filter { it.type == TYPE_VIDEO }.all { it.isSelect == true })
            adapter.callback.setDeleteEnabled(adapter.items.any { it.isSelect })
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            val file = File(adapter.items[position].path)
            // From N on, a FileProvider content URI with a read grant is used; earlier versions
            // get a plain file URI.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(v.context, "com.belrero.trifohome.fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "video/*")
            v.context.startActivity(intent)
        }
    }
}
