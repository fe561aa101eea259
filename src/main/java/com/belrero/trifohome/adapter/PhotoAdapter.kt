/*
 * Keeps a grid of photo thumbnails grouped under time headers and handles multi-selection and
 * deletion for a photo-editing screen. Local photos and remote chunks both come in through an add
 * method, which converts each one to a PhotoBean and appends a header row before it whenever its
 * formatted time has none yet. Selection state is kept on each bean's isSelect flag in the shared
 * photos list, which PhotoItemClickListener also changes. After every selection change, the
 * callback is told whether all non-header items are selected and whether any item is selected.
 * Deletion removes files directly on Android 10 and below, and asks the system for confirmation on
 * later versions.
 */
package com.belrero.trifohome.adapter

import android.content.ContentUris
import com.belrero.trifohome.bean.viva.TYPE_CAPTURE
import com.belrero.trifohome.bean.viva.TYPE_PHOTO
import com.belrero.trifohome.bean.viva.TYPE_TIME
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrero.trifohome.App
import com.belrero.trifohome.R
import com.belrero.trifohome.bean.viva.PhotoBean

import photo.PhotoEditInterface

import app.telemetry.Chunk

import java.io.File

import app.util.TimeFormats

import util.BitmapUtil
import app.util.ScreenUtils

/**
 * The callback supplies the hosting activity used for the delete confirmation, and it receives
 * updates for the select-all label and the delete button.
 */
class PhotoAdapter(val callback: PhotoEditInterface) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * This public list is the single source for positions and view types, and
     * PhotoItemClickListener reads and changes it through the adapter, so any change here must be
     * followed by a notify call.
     */
    val photos = ArrayList<PhotoBean>()
    private var selectMode = false

    /**
     * The bean's type value serves directly as the view type, so onCreateViewHolder and the span
     * lookup can pick out header rows by TYPE_TIME alone.
     */
    override fun getItemViewType(position: Int): Int {
        return photos[position].type
    }

    /**
     * Headers are appended at the end of the list, and a photo whose header already exists earlier
     * is still appended at the end. Photos therefore sit right under their own header only when
     * the input arrives in time order. For example, two inputs that format to the same minute give
     * one header followed by two photos.
     */
    fun addPhotos(pics:List<PhotoBean>){
        if(pics.isNotEmpty()) {
            pics.forEach { photoBean ->

                // 图片时间转换，年月日时分
                val timeStr = TimeFormats.formatFullDate(photoBean.time)

                // 获取添加到相册的图片中的所有时间戳（类型 2 为时间戳）
                val curTimestamps = photos.filter { it.type == TYPE_TIME }.map { it.timeStr }

                // 先加时间戳，如果之前已存在就不加了
                if (!curTimestamps.contains(timeStr)) {
                    // 添加时间戳
                    photos.add(PhotoBean(type = TYPE_TIME, timeStr = timeStr))
                }

                // In select mode, a new item starts selected if everything already in the list is
                // selected, or if its header is selected. The check runs after any new header has
                // been added, so that header's own flag is counted.
                val isTimeSelected = if (selectMode) {
                    val isAllSelect = photos.all { it.isSelect }
                    if (isAllSelect){
                        true
                    }else {
                        photos.filter { it.type == TYPE_TIME && timeStr == it.timeStr }.any { it.isSelect }
                    }
                } else {
                    false
                }

                val curPhoto = photoBean.copy(timeStr = timeStr).apply { isSelect = isTimeSelected }
                photos.add(curPhoto)
            }

            notifyDataSetChanged()

        }


    }

    /**
     * 远端图片按时间戳分组，并在每个时间戳前插入分隔符
     * @param pics 远端图片列表
     */
    fun addRemotePhotos(pics: List<Chunk>) {
        // This works like addPhotos, except each chunk's firstId is multiplied by 1000 before
        // formatting (60 becomes 60000) and the bean is built from the chunk's fields.
        if (pics.isNotEmpty()) {
            pics.forEach { chunk ->
                // 图片时间转换，年月日时分
                val timeStr = TimeFormats.formatFullDate(chunk.firstId * 1000)

                // 获取添加到相册图片中的所有时间戳（类型 2 为时间戳）
                val curTimestamps = photos.filter { it.type == TYPE_TIME }.map { it.timeStr }

                // 先加时间戳，如果之前已经存在就不加了
                if (!curTimestamps.contains(timeStr)) {
                    // 添加时间戳
                    photos.add(PhotoBean(type = TYPE_TIME, timeStr = timeStr))
                }

                // 多选状态下：如果本来就是全选状态，保持全选；否则时间戳已选中则新图片也选中
                val isTimeSelected = if (selectMode) {
                    val isAllSelect = photos.all { it.isSelect }
                    if (isAllSelect){
                        true
                    }else {
                        photos.filter { it.type == TYPE_TIME && timeStr == it.timeStr }.any { it.isSelect }
                    }
                } else {
                    false
                }

                // 转化为 PhotoBean（类型 1 为远端图片）
                val photoBean = PhotoBean(
                    1,
                    chunk.version,
                    chunk.firstId,
                    timeStr,
                    chunk.lastId,
                    chunk.signature,
                    chunk.timestamp,
                    chunk.payload,
                    isTimeSelected
                )

                photos.add(photoBean)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Header rows are included, so their checked state stays in step with the photos.
     */
    fun selectAll(isSelectAll: Boolean){
        photos.forEach { it.isSelect = isSelectAll }
        notifyDataSetChanged()
    }

    /**
     * Both removal methods go through a filtered copy, so removing from photos does not disturb
     * the loop. Header rows that are selected are removed as well.
     */
    fun clearSelectedPhotos(){
        photos.filter { it.isSelect }.forEach {
            photos.remove(it)
        }
        notifyDataSetChanged()

    }

    fun removeSelectedPhotos(){
        photos.filter { it.isSelect }.forEach {
            photos.remove(it)
        }
        notifyDataSetChanged()
    }

    // 除时间戳以外的图片数量
    fun getPhotoCount(): Int {
        // For example, one header with three photos gives 3.
        return photos.filter { it.type != TYPE_TIME }.size
    }

    // 选中图片的时间
    fun getSelectedTimes(): List<String> {
        // Header rows are included when they are selected.
        return photos.filter { it.isSelect }.map { it.time.toString() }
    }

    /**
     * 删除选中的媒体文件
     * Android 10 及以下直接删除本地文件，Android 11 及以上使用 MediaStore.createDeleteRequest
     * @param successCallback 删除成功的回调函数
     */
    fun deleteSelected(successCallback:()->Unit) {
        // On Q and below, every selected item is handled. Above Q, only selected TYPE_CAPTURE
        // items are passed on, matched by their path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            deleteSelectedLegacy(successCallback)
        } else { // 兼容处理 ScopedStorage 分区存储
            val selectedPhoto = photos.filter { it.isSelect && it.type == TYPE_CAPTURE }
            // 将选中的照片路径转换为字符串列表，用以删除
            val selectedPath = selectedPhoto.map { it.path }
            // 对于选中的媒体文件，uris 将只包含那些能被 ContentResolver 解析为内容 URI 的路径，因此无法被 ContentResolver 解析的文件将不会被添加到 uris 列表中。
            deleteViaMediaStore(selectedPath, successCallback)
        }
    }

    /**
     * An exception from a file delete is only printed, so the loop goes on. Each item leaves the
     * list after its delete attempt, and the success callback runs before the grid refreshes.
     */
    private fun deleteSelectedLegacy(successCallback: () -> Unit) {
        val deletePhotos = photos.filter { it.isSelect }
        deletePhotos.forEach {
            try {
                File(it.path).delete()
            }catch (e:Exception){
                e.printStackTrace()
            }

            photos.remove(it)
        }
        successCallback()
        notifyDataSetChanged()
    }

    /**
     * 使用 MediaStore.createDeleteRequest 删除媒体文件
     * 通过 MediaStore 的 createDeleteRequest 方法删除媒体文件
     * @param paths 文件路径的列表
     * @param successCallback 删除成功的回调函数
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun deleteViaMediaStore(paths:List<String>, successCallback: () -> Unit) {
        // Each path is looked up through the DATA column, and only the first matching row's _ID
        // becomes a content URI. Paths with no match add nothing.
        val uriList = mutableListOf<Uri>()
        paths.forEach { path ->
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val selection = "${MediaStore.Images.Media.DATA}=?"
            val selectionArgs = arrayOf(path)

            // 对于每个文件路径，向 MediaStore 查询匹配的媒体文件 URI，并将这些 URI 收集到列表中。
            val cursor = MediaStore.Images.Media.query(
                App.getAppContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(0)
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                uriList.add(contentUri)
            }
            cursor.close()
        }

        // When there are URIs, successCallback is not called here. The system dialog's result
        // returns to the callback's activity with request code 1000.
        if (uriList.isNotEmpty()) {
            // 构建 Intent，打开删除确认窗口
            val intent =
                MediaStore.createDeleteRequest(App.getAppContext().contentResolver, uriList)

            // 启动确认删除的 Intent
            callback.activity.startIntentSenderForResult(
                intent.intentSender,
                1000,
                null,
                0,
                0,
                0
            )
        } else {
            // 如果没有找到匹配的 URI，直接返回删除成功
            successCallback()
        }
    }

    /**
     * Returns the index of the last item in the first run of items sharing this timeStr, or -1 if
     * there is none. For [T(a), P(a), P(a), T(b)] and "a", the index reaches 2, then T(b) ends the
     * run and 2 is returned.
     */
    private fun indexOfTime(time:String):Int{
        var index = -1
        photos.forEachIndexed { i, photo ->
            if(time == photo.timeStr){
                index = i
            }else if(index != -1){
                return index
            }
        }
        return index

    }

    /**
     * Only a GridLayoutManager gets the span rule. With spanCount 4, a header fills all 4 columns
     * and each photo takes 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 时间戳占满一行
                    return if (position == photos.size ||
                        getItemViewType(position) == TYPE_TIME
                    ) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * Leaving select mode clears every flag through selectAll, which also refreshes. Entering it
     * only refreshes, so the checkboxes appear.
     */
    fun setSelectMode(select: Boolean) {
        selectMode = select
        if(!select) {
            selectAll(false)
        }else{
            notifyDataSetChanged()
        }
    }

    fun isSelectMode() = selectMode


    /**
     * Both click listeners capture the position at bind time. Each list or selection change in
     * this adapter calls notifyDataSetChanged, which rebinds them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(selectMode) {
            holder.checkBox?.isSelected = photos[position].isSelect
            holder.checkBox?.visibility = View.VISIBLE

        }else{
            holder.checkBox?.visibility = View.GONE
        }

        val type = getItemViewType(position)
        if(type == TYPE_TIME){
            holder.timeText?.text = photos[position].timeStr
            // 左边距动态调整
            val params = holder.timeText?.layoutParams as ViewGroup.MarginLayoutParams
            // The extra margin in select mode leaves room for the header's visible checkbox.
            if(!selectMode) {
                params.leftMargin = 0
            }else {
                params.leftMargin = ScreenUtils.dp(5f)
            }
            // 左边距动态调整结束
            holder.timeText?.layoutParams = params
            holder.timeLayout?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // The header's current flag decides the direction. Every item sharing its
                    // timeStr, the header included, is set to the opposite of that flag, so the
                    // header and its photos stay in step.
                    if(selectMode) {

                        if (photos[position].isSelect) {
                            photos.filter { it.timeStr == photos[position].timeStr }.forEach {
                                it.isSelect = false
                            }
                        } else {
                            photos.filter { it.timeStr == photos[position].timeStr }.forEach {
                                it.isSelect = true
                            }
                        }

                        indexOfTime(photos[position].timeStr)
                        notifyDataSetChanged()

                        // The label callback gets true only when every non-header item is
                        // selected. If there are no photos, all() returns true.
                        callback.setSelectText(photos
                            .filter { it.type != TYPE_TIME }
                            .all {
                            it.isSelect
                        })
                        callback.setDeleteEnabled(photos.any { it.isSelect })
                    }
                }

            })
        }else{
            // For TYPE_PHOTO, the RGB bytes are first written to a file keyed by time, and that
            // file is shown if it exists. Otherwise the RGB bytes are shown when rgbLen is
            // non-zero, and the TOF bytes when it is zero. Other types load from their path.
            if (type == TYPE_PHOTO) {
                BitmapUtil.savePatrolData(photos[position].time, photos[position].rgbPic!!)

                val uri = BitmapUtil.getPatrolFile(photos[position].time)

                if (uri.exists()) {
                    Glide.with(holder.thumbnail!!)
                        .load(uri)
                        .placeholder(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .transform(CenterCrop(), RoundedCorners(App.getAppContext().resources.getDimension(R.dimen.dp_5).toInt()))
                        .into(holder.thumbnail!!)
                } else {
                    if (photos[position].rgbLen != 0L) {
                        Glide.with(holder.thumbnail!!)
                            .load(photos[position].rgbPic!!.toByteArray())
                            .placeholder(R.drawable.placeholder)
                            .transform(CenterCrop(), RoundedCorners(App.getAppContext().resources.getDimension(R.dimen.dp_5).toInt()))
                            .into(holder.thumbnail!!)
                    } else {
                        Glide.with(holder.thumbnail!!)
                            .load(photos[position].tofPic!!.toByteArray())
                            .placeholder(R.drawable.placeholder)
                            .transform(CenterCrop(), RoundedCorners(App.getAppContext().resources.getDimension(R.dimen.dp_5).toInt()))
                            .into(holder.thumbnail!!)
                    }
                }
            } else {
                Glide.with(holder.thumbnail!!)
                    .load(photos[position].path)
                    .transform(CenterCrop(), RoundedCorners(App.getAppContext().resources.getDimension(R.dimen.dp_5).toInt()))
                    .into(holder.thumbnail!!)
            }
            holder.thumbnail?.setOnClickListener(PhotoItemClickListener(holder, type, this, position))
        }
    }

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Header rows use the timestamp layout. Every other type shares the photo layout, and
        // ViewHolder's nullable views cover both.
        return if (viewType == TYPE_TIME) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.photo_item_timestamp, parent, false
                )
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.photo_item, parent, false
                )
            )
        }
    }

}
