/*
 * Handles taps on a thumbnail, acting on the adapter's shared photos list at the position captured
 * when the item was bound. In select mode it toggles that item, selects the item's time header
 * only when every photo under that time is selected, and reports the select-all and delete-enabled
 * state to the adapter's callback. Otherwise it opens DisplayPhotoActivity, passing a JSON
 * IntentPhotoBean that holds either the saved RGB and TOF file paths with the time, or a plain
 * path.
 */
package com.belrero.trifohome.adapter

import android.content.Intent
import com.belrero.trifohome.bean.viva.TYPE_PHOTO
import com.belrero.trifohome.bean.viva.TYPE_TIME
import android.graphics.BitmapFactory
import android.view.View

import com.belrero.trifohome.App
import com.belrero.trifohome.bean.viva.IntentPhotoBean
import com.belrero.trifohome.view.DisplayPhotoActivity

import util.BitmapUtil

internal class PhotoItemClickListener(
    private val holder: ViewHolder,
    private val type: Int,
    private val adapter: PhotoAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        if(adapter.isSelectMode()) { // 多选状态下点击图片直接切换选择状态

            adapter.photos[position].isSelect = !adapter.photos[position].isSelect
            // The checkbox is updated right away, before the full rebind that follows.
            holder.checkBox?.isSelected = adapter.photos[position].isSelect

            val timeStr = adapter.photos[position].timeStr
            // 如果同种时间的照片都被选中，就自动选中前面的时间戳（类型 2 为时间戳）
            val isAllSelect = adapter.photos.filter { photoBean -> photoBean.timeStr == timeStr && photoBean.type != TYPE_TIME }.all { photo ->
                photo.isSelect
            }
            val timestampList = adapter.photos.filter { photoBean -> photoBean.timeStr == timeStr && photoBean.type == TYPE_TIME }

            // This relies on a header existing for every timeStr, which both add methods in
            // PhotoAdapter guarantee. Without one, the list is empty and indexing [0] throws.
            timestampList[0].isSelect = isAllSelect

            adapter.notifyDataSetChanged()
            adapter.callback.setSelectText(adapter.photos
                // 时间戳不tm算
                .filter { photoBean ->  photoBean.type != TYPE_TIME}
                // 判断过滤出的列表中的所有元素是否都满足条件
                .all {
                    it.isSelect
                })
            adapter.callback.setDeleteEnabled(adapter.photos.any { it.isSelect })

        }else { // 非多选状态下变为大图预览

            val intent = Intent(v.context, DisplayPhotoActivity::class.java)
            // Each byte array is decoded using its own stored length, and the bitmaps are saved
            // under the fixed names "rgb" and "tof". The paths for those names are then sent, so
            // each preview replaces the files written by the previous one.
            if (type == TYPE_PHOTO) {

                BitmapUtil.savePic(BitmapFactory.decodeByteArray(adapter.photos[position].rgbPic!!.toByteArray(), 0, adapter.photos[position].rgbLen.toInt()), "rgb")
                BitmapUtil.savePic(BitmapFactory.decodeByteArray(adapter.photos[position].tofPic!!.toByteArray(), 0, adapter.photos[position].tofLen.toInt()), "tof")

                intent.putExtra(
                    "KEY_PHOTO", App.getGson().toJson(
                        IntentPhotoBean(
                            rgbPath = BitmapUtil.getBitmapFilePath("rgb"),
                            tofPath = BitmapUtil.getBitmapFilePath("tof"),
                            time = adapter.photos[position].time
                        )
                    )
                )
            } else {
                intent.putExtra("KEY_PHOTO", App.getGson().toJson(IntentPhotoBean(path = adapter.photos[position].path)))
            }
            v.context.startActivity(intent)
        }
    }
}
