/*
 * Lists the video files found under the ScreenUtils screen path in a grid, newest first, and
 * switches between that grid and an empty-state panel. Setup waits for the host to be a
 * PhotoEditInterface: the fragment registers a VideoPageListener with it, then, after the list is
 * laid out, sizes the grid, creates the VideoAdapter and loads the files. The host then drives tab
 * switches, select-all, edit mode, deletion and activity results through that listener. Most of
 * these callbacks act only while currentTab equals videoTab. After each removal the fragment
 * refreshes the edit button and the empty state.
 */
package com.belrero.trifohome.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.telemetry.PageList
import com.belrero.trifohome.R
import com.belrero.trifohome.adapter.VideoAdapter
import com.belrero.trifohome.bean.viva.VideoBean
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import photo.PhotoEditInterface
import photo.VideoPanelListener
import java.io.File
import java.io.FileFilter
import app.util.ScreenUtils

class VideoFragment : Fragment() {
    /**
     * 当前页面位置
     */
    private var currentTab: Int = 0
    /**
     * Index of the video tab; the listener compares currentTab with it, so events arriving while
     * another tab is shown mostly do nothing.
     */
    private val videoTab = 1

    /**
     * 视频适配器
     */
    private var adapter: VideoAdapter? = null

    /**
     * 视频文件过滤
     */
    private object VideoFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            val name = pathname.name
            return name.endsWith("", true)
        }
    }

    /**
     * 时间降序排列
     */
    private class TimeComparator : Comparator<VideoBean> {
        override fun compare(o1: VideoBean, o2: VideoBean): Int {
            // The arguments are swapped so that larger lastModified values sort first; for
            // example, times 200 and 100 come out as 200, 100.
            return compareValues(o2.time, o1.time)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View? = inflater.inflate(R.layout.fragment_video, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host is not a PhotoEditInterface, no listener is registered and no adapter is
        // ever created.
        if (activity is PhotoEditInterface) {
            val rvVideos = activity!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_videos)
            (activity as PhotoEditInterface).addCallback(VideoPageListener())
            if (rvVideos != null) {
                // 等列表完成布局后再按宽度计算列数
                rvVideos.post {
                    val width = rvVideos.width
                    // The column count is the measured width divided by the item width, rounded
                    // down; for example, 1080 px over a 300 px item gives 3 columns. The width is
                    // only known after layout, which is why this runs inside post.
                    val cols: Int = (width / resources.getDimension(R.dimen.width_item_piv)).toInt()
                    val layoutManager = GridLayoutManager(activity, cols)
                    rvVideos.layoutManager = layoutManager

                    adapter = VideoAdapter(activity as PhotoEditInterface)
                    rvVideos.adapter = adapter
                    val downloadPath = ScreenUtils.getScreenPath()
                    // listFiles returns null when the path is not a readable directory, so the
                    // collection becomes null and addItems receives null.
                    val videoFiles: Array<File>? = File(downloadPath).listFiles(VideoFileFilter)
                    val collection: Collection<VideoBean>? = videoFiles?.map {
                        val loc = it.absolutePath
                        val time: Long = it.lastModified()
                        VideoBean(path = loc, time = time)
                    }
                    // The list is sorted with TimeComparator before it reaches the adapter, so the
                    // newest video is shown first.
                    adapter?.addItems(collection?.let { it.sortedWith(TimeComparator()) })

                    updateEmptyState()
                }
            }
        }
    }

    private fun updateEmptyState() {
        // The grid also counts as empty while the adapter is still null, which is the case until
        // the posted setup has run.
        if (this.adapter == null || this.adapter!!.getVideoCount() == 0) {
            view!!.findViewById<LinearLayout>(R.id.lin_empty_video)!!.visibility = View.VISIBLE
            view!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_videos)!!.visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.lin_empty_video)!!.visibility = View.GONE
            view!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_videos)!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class VideoPageListener : VideoPanelListener {
        override fun onTabChanged(position: Int) {
            currentTab = position
            if (videoTab == position) { // 当前是视频页面，根据视频数量设置编辑按钮可用性
                (activity as PhotoEditInterface).setEditVisible(adapter?.getVideoCount() != 0)
            } else {
                // Leaving the video tab clears any selection, so no videos stay selected when the
                // user comes back.
                adapter?.selectAll(false)
            }
        }

        override fun updateRecords(event: PageList?) {
        }

        override fun selectAll(playing: Boolean) {
            if (videoTab == currentTab) {
                adapter?.selectAll(playing)
                (activity as PhotoEditInterface).setSelectText(playing)
            }
        }

        override fun setCheckable(editMode: Boolean) {
            if (videoTab == currentTab) {
                // Edit mode is passed to the adapter only while the video tab is showing.
                adapter?.selectMode = editMode
            }
        }

        override fun deleteSelected() {
            if (videoTab == currentTab) {
                // This block runs after the adapter finishes deleting; it leaves edit mode and
                // then updates the edit button and the empty panel for the new count.
                adapter?.deleteSelected {
                    adapter?.selectMode = false
                    (activity as PhotoEditInterface).setEditVisible(adapter?.getVideoCount() != 0)
                    updateEmptyState()
                }
            }
        }

        override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The literal 1 equals videoTab, so results are handled only on the video tab.
            if (currentTab != 1) return
            // Only a successful result for request 1001 removes the selected videos; any other
            // request or result code is ignored.
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                // 移除选中的视频并退出选择模式
                adapter?.removeSelected()
                adapter?.selectMode = false
                (activity as PhotoEditInterface).setEditVisible(adapter?.getVideoCount() != 0)
                updateEmptyState()
            }
        }
    }

}
