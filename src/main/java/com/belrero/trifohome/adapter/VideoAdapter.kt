/*
 * Shows video files in a grid grouped under date header rows, and lets the user select and delete
 * them. addItems turns each incoming video into a row tagged with its formatted date and inserts a
 * header row the first time that date appears, so items holds headers and videos in one flat list
 * that the RecyclerView callbacks read by position. Selection lives in each row's isSelect flag.
 * VideoClickListener toggles it for one row, and a header click toggles it for a whole date; the
 * result is reported to the PhotoEditInterface callback. Deletion either asks MediaStore for user
 * consent or removes files directly, depending on the SDK level.
 */
package com.belrero.trifohome.adapter

import android.net.Uri
import com.belrero.trifohome.bean.viva.TYPE_TIME
import com.belrero.trifohome.bean.viva.TYPE_VIDEO
import android.os.Build
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrero.trifohome.App
import com.belrero.trifohome.R
import com.belrero.trifohome.bean.viva.VideoBean
import photo.PhotoEditInterface
import java.io.File
import app.util.ScreenUtils
import app.util.TimeFormats

/**
 * VideoClickListener also reads callback, both for its activity and to update the select-all and
 * delete-enabled state.
 */
class VideoAdapter(internal val callback: PhotoEditInterface) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Flat list of header rows (TYPE_TIME) and video rows (TYPE_VIDEO); a header precedes the
     * videos of its date only while input arrives grouped by date.
     */
    internal val items = ArrayList<VideoBean>()
    /**
     * Turning select mode off also clears every row's selection, and both steps trigger a full
     * refresh.
     */
    var selectMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
            if (!value) {
                selectAll(false)
            }
        }

    /**
     * Returns the index of the last row in the first run of consecutive rows with this date, or -1
     * if there is none; for dates [A, A, B, A] and A it returns 1 and stops at B.
     */
    private fun findLastIndexOfTime(timeStr: String): Int {
        var index = -1
        items.forEachIndexed { i, bean ->
            if (timeStr == bean.timeStr) {
                index = i
            } else {
                if (index != -1) {
                    return index
                }
            }
        }
        return index
    }

    /**
     * Returns 0 rather than -1 when no row has this date.
     */
    internal fun findFirstIndexOfTime(timeStr: String): Int {
        for (index in items.indices) {
            if (timeStr == items[index].timeStr) {
                return index
            }
        }
        return 0
    }

    fun addItems(list: List<VideoBean>?) {
        list?.let {
            it.forEach {
                val timeStr = TimeFormats.formatFullDate(it.time)
                // A header is added only for a date not yet present among header rows; a later
                // batch with an already seen date appends its video at the end, away from that
                // header.
                if (!items.filter { it.type == TYPE_TIME }
                        .map { it.timeStr }
                        .contains(timeStr)) {
                    items.add(
                        VideoBean(
                            type = TYPE_TIME,
                            timeStr = timeStr
                        )
                    )
                }

                // Stored as a copy carrying the formatted date, which grouping and selection later
                // compare by equality.
                items.add(
                    it.copy(timeStr = timeStr)
                )

            }
            notifyDataSetChanged()
        }
    }

    fun selectAll(selected: Boolean) {
        items.forEach {
            it.isSelect = selected
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Row type doubles as view type, so onCreateViewHolder and the span lookup branch on it.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    fun removeSelected() {
        items.removeAll { it.isSelect }
        notifyDataSetChanged()
    }

    /**
     * Above Q, selected videos are looked up in MediaStore by file path to get content URIs, and a
     * system delete request is launched with request code 1001. Its outcome returns to the
     * activity, and successCallback runs only when no URI was found. Lower SDKs delete the files
     * directly.
     */
    fun deleteSelected(successCallback: () -> Unit) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            var uris = ArrayList<Uri>()
            var paths = items.filter {
                it.type == TYPE_VIDEO && it.isSelect
            }.map { it.path }

            paths.forEach {
                val resolver = callback.activity.contentResolver
                resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Video.Media._ID),
                    MediaStore.Video.Media.DATA + "=? ",
                    arrayOf(it),
                    null
                ).use {
                    // Paths with no MediaStore row are skipped.
                    if (it?.moveToFirst() == true) {
                        val id = it.getInt(it.getColumnIndex(MediaStore.Video.Media._ID))
                        val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                        uris.add(uri)
                    }
                }
            }
            if (uris.isNotEmpty()) {
                val deleteRequest = MediaStore.createDeleteRequest(App.getAppContext().contentResolver, uris)
                callback.activity.startIntentSenderForResult(
                    deleteRequest.intentSender, 1001,
                    null, 0, 0, 0
                )
            } else {
                successCallback.invoke()
            }

        } else {
            deleteSelectedFiles(successCallback)
        }

    }

    /**
     * Selected header rows pass through the same steps; a row whose deletion throws is logged and
     * kept in the list, while successCallback still runs afterwards.
     */
    private fun deleteSelectedFiles(successCallback: () -> Unit) {
        // Iterating the filtered copy lets items be modified inside the loop.
        items.filter {
            it.isSelect
        }.forEach {
            try {
                val uri = Uri.parse(it.path)
                File(uri.path).apply {
                    if (exists()) {
                        delete()
                    }
                }
                items.remove(it)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        successCallback.invoke()
        notifyDataSetChanged()
    }

    fun getVideoCount() = items.count { it.type == TYPE_VIDEO }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Checkbox visibility follows selectMode, and its selected state mirrors the row's flag.
        if (selectMode) {
            holder.checkBox?.isSelected = items[position].isSelect
            holder.checkBox?.visibility = View.VISIBLE
        } else {
            holder.checkBox?.visibility = View.GONE
        }

        if (getItemViewType(position) == TYPE_VIDEO) {
            Glide.with(holder.thumbnail!!)
                .asBitmap()
                .load(
                    Uri.fromFile(File(items[position].path))
                )
                .placeholder(R.drawable.placeholder)
                .transform(
                    CenterCrop(), RoundedCorners(
                        App.getAppContext().resources.getDimension(R.dimen.thumb_radius).toInt()
                    )
                )
                .into(holder.thumbnail!!)
            // The listener captures the position at bind time.
            holder.thumbnail?.setOnClickListener(VideoClickListener(holder, this@VideoAdapter, position))
        } else {
            holder.timeText?.text = items[position].timeStr
            // Header text shifts 5dp right in select mode and back to 0 otherwise.
            val params = holder.timeText?.layoutParams as ViewGroup.MarginLayoutParams
            if (!selectMode) {
                params.leftMargin = 0
            } else {
                params.leftMargin = ScreenUtils.dpToPx(5.0f)
            }
            holder.timeText?.layoutParams = params

            // In select mode, a header click sets every row of that date, the header included, to
            // the opposite of the header's state. It then refreshes the run from the header to its
            // last row; for a header at 3 whose date ends at 7, that is 5 rows.
            holder.timeLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (selectMode) {
                        if (items[position].isSelect) {
                            items.filter {
                                it.timeStr == items[position].timeStr
                            }.forEach { it.isSelect = false }
                        } else {
                            items.filter {
                                it.timeStr == items[position].timeStr
                            }.forEach { it.isSelect = true }
                        }

                        notifyItemRangeChanged(
                            position,
                            findLastIndexOfTime(items[position].timeStr) - position + 1
                        )
                        // Select-all text reflects whether every video row is selected; delete is
                        // enabled if any row, headers included, is selected.
                        callback.setSelectText(items.filter { it.type == TYPE_VIDEO }.all { it.isSelect == true })
                        callback.setDeleteEnabled(items.any { it.isSelect })
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_VIDEO) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_photo_time, parent, false)
            )
        }
    }

    /**
     * Only a GridLayoutManager gets the span lookup. Rows with view type 2, and position
     * items.size, span the full width; every other row takes one column.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridManager = layoutManager as GridLayoutManager
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == items.size || getItemViewType(position) == 2) {
                        gridManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

}
