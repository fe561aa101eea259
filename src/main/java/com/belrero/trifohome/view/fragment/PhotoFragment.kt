/*
 * Shows two photo grids in one fragment: a patrol grid filled page by page with remote records,
 * and a capture grid filled once from files in the screen path. Two tab text views switch between
 * them, and the tab's selected state decides which adapter each edit action touches. The hosting
 * activity must implement PhotoEditInterface, since onActivityCreated registers a
 * PhotoEditListener with it, and the activity then drives tab changes, edit mode, select-all,
 * deletion and record updates through that listener. The adapters are created only in a post
 * callback after layout, so the null-safe calls before then do nothing.
 */
package com.belrero.trifohome.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrero.trifohome.R
import com.belrero.trifohome.adapter.PhotoAdapter
import com.belrero.trifohome.bean.viva.PhotoBean
import photo.PhotoEditInterface
import photo.VideoPanelListener
import com.belrero.trifohome.view.CleanLogActivity
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import app.telemetry.PageList
import app.util.ScreenUtils
import java.io.File
import java.io.FileFilter

/**
 * 相册标签fragment
 */
class PhotoFragment : Fragment() {

    /**
     * Adapter of the patrol grid rv_photos, filled through updateRecords; null until the post
     * callback in onActivityCreated runs.
     */
    private var patrolAdapter : PhotoAdapter? = null

    /**
     * Adapter of the capture grid rv_captures, filled once from local files; null until the same
     * post callback runs.
     */
    private var captureAdapter : PhotoAdapter? = null

    /**
     * Never reassigned in the shown code, so it stays 0; most listener actions return unless
     * currentTab equals it.
     */
    private var initialTab = 0

    /**
     * Last page reported by the activity through onTabChanged; starts at 0.
     */
    private var currentTab = 0

    private val tag = "photoTag"

    /**
     * Each getter looks the view up again on every call; view!! throws if it is used before
     * onCreateView or after onDestroyView.
     */
    private val tv_patrol get() = view!!.findViewById<TextView>(R.id.tv_patrol)!!
    private val tv_capture get() = view!!.findViewById<TextView>(R.id.tv_capture)!!
    private val lin_patrol_warning get() = view!!.findViewById<LinearLayout>(R.id.lin_patrol_warning)!!
    private val lin_empty_photo get() = view!!.findViewById<LinearLayout>(R.id.lin_empty_photo)!!
    private val rv_photos get() = view!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_photos)!!
    private val rv_captures get() = view!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_captures)!!


    private object AllFilesFilter : FileFilter {
        override fun accept(pathname : File) : Boolean {
            return pathname.name.endsWith("", true)
                    || pathname.name.endsWith("", true)
        }
    }

    /**
     * Receives edit commands from the activity; recyclerView is the patrol grid and is only used
     * to finish load-more.
     */
    private inner class PhotoEditListener(private val recyclerView : SwipeMenuRecyclerView) : VideoPanelListener {

        /**
         * Coming back to the initial page recomputes edit visibility for the selected tab, while
         * leaving it clears the selections in both adapters. For example, page 1 runs
         * selectAll(false) on both, and page 0 with patrol selected and 3 photos enables edit. A
         * null adapter compares null with 0, so edit is enabled.
         */
        override fun onTabChanged(page: Int) {
            currentTab = page
            if (page == initialTab){
                if (tv_patrol.isSelected){
                    setEditEnabled(patrolAdapter?.getPhotoCount()!=0)
                } else {
                    setEditEnabled(captureAdapter?.getPhotoCount()!=0)
                }
            } else {
                patrolAdapter?.selectAll(false)
                captureAdapter?.selectAll(false)
            }
        }

        /**
         * Turns select mode on or off only for the adapter of the selected tab.
         */
        override fun setCheckable(isInEditMode: Boolean) {
            if (initialTab != currentTab){
                return
            }
            if (tv_patrol.isSelected){
                patrolAdapter?.setSelectMode(isInEditMode)
            } else {
                captureAdapter?.setSelectMode(isInEditMode)
            }
        }

        override fun deleteSelected() {
            if (initialTab != currentTab){
                return
            }
            // The selected times are passed to the activity before removeSelectedPhotos, because
            // after the removal that selection no longer exists.
            if (tv_patrol.isSelected){
                //confirm select
                (activity as PhotoEditInterface).onFilesLoaded(patrolAdapter?.getSelectedTimes())
                //refresh layout
                patrolAdapter?.removeSelectedPhotos()
                patrolAdapter?.setSelectMode(false)
                updatePhotoVisibility()
                setEditEnabled(patrolAdapter?.getPhotoCount()!=0)
            } else {
                // The capture adapter deletes on its own; leaving select mode and refreshing run
                // in the callback it invokes.
                captureAdapter?.deleteSelected{
                    captureAdapter?.setSelectMode(false)
                    updateCaptureVisibility()
                    setEditEnabled(captureAdapter?.getPhotoCount()!=0)
                }

            }
        }

        override fun updateRecords(data: PageList?) {
            Log.i(tag, "updatePatrolPics:"+data?.pagesCount)
            // Read before appending, so the visibility refresh below happens only when the first
            // page lands in an empty list while the patrol tab is shown.
            var isEmpty = patrolAdapter?.getPhotoCount()==0
            if (data!=null) {
                patrolAdapter?.addRemotePhotos(data.pagesList)
                // Example: 20 photos after adding and a revision of 45 give hasMore true; with 45
                // photos it is false.
                var hasMore = (patrolAdapter?.getPhotoCount() ?: 0) < data.revision
                Log.i(tag, "dataEmpty:${data.pagesCount==0}" + "  haseMore:" + hasMore)
                Log.i(tag,"adapter count:${patrolAdapter?.getPhotoCount()} total:${data.revision}")
                // The first argument is true when the page held no items.
                recyclerView.loadMoreFinish(data.pagesCount==0,hasMore)
            }
            if (isEmpty && tv_patrol.isSelected){
                updatePhotoVisibility()
                setEditEnabled(patrolAdapter?.getPhotoCount()!=0)
            }
        }

        /**
         * Acts only while currentTab is 0 and for request 1000 with RESULT_OK: it then clears the
         * capture selection, leaves select mode and refreshes the capture view.
         */
        override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (currentTab !=0){
                return
            }
            if (requestCode == 1000 && resultCode == Activity.RESULT_OK){
                captureAdapter?.clearSelectedPhotos()
                captureAdapter?.setSelectMode(false)
                updateCaptureVisibility()
                setEditEnabled(captureAdapter?.getPhotoCount()!=0)
            }
        }

        /**
         * After changing the selection, the activity is told which select text to show.
         */
        override fun selectAll(selectAll: Boolean) {
            if (initialTab != currentTab){
                return
            }
            if (tv_patrol.isSelected){
                patrolAdapter?.selectAll(selectAll)
            } else {
                captureAdapter?.selectAll(selectAll)
            }
            (activity as PhotoEditInterface).setSelectText(selectAll)
        }
    }

    private fun initTabListeners() {
        tv_patrol.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    lin_patrol_warning.visibility = View.VISIBLE
                    it.isSelected = true
                    tv_capture.isSelected = false
                    updatePhotoVisibility()
                    // With no adapter yet, edit stays enabled; otherwise it is enabled only when
                    // the patrol grid holds photos.
                    setEditEnabled(patrolAdapter == null || patrolAdapter!!.getPhotoCount() != 0)
                    patrolAdapter?.setSelectMode(false)
                    (activity as? PhotoEditInterface)?.selectTab(0)
                }
            })
        }

        tv_capture.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    lin_patrol_warning.visibility = View.GONE
                    it.isSelected = true
                    tv_patrol.isSelected = false
                    updateCaptureVisibility()
                    setEditEnabled(captureAdapter == null || captureAdapter!!.getPhotoCount() != 0)
                    captureAdapter?.setSelectMode(false)
                    (activity as? PhotoEditInterface)?.selectTab(1)
                }
            })
            // The capture tab starts selected, so the patrol warning strip and patrol grid are
            // shown only after a click.
            it.isSelected = true
        }
    }


    /**
     * Hides the patrol grid and shows either the capture grid or, when it has no photos or no
     * adapter, the empty layout.
     */
    private fun updateCaptureVisibility() {
        rv_photos.visibility = View.INVISIBLE
        if ((captureAdapter?.getPhotoCount() ?: 0) == 0){
            lin_empty_photo.visibility = View.VISIBLE
            rv_captures.visibility = View.INVISIBLE
        } else {
            lin_empty_photo.visibility = View.GONE
            rv_captures.visibility = View.VISIBLE
        }
    }

    private fun setEditEnabled(enable : Boolean){
        (activity as? PhotoEditInterface)?.setEditVisible(enable)
    }

    /**
     * Mirror of updateCaptureVisibility for the patrol grid.
     */
    private fun updatePhotoVisibility() {
        rv_captures.visibility = View.INVISIBLE
        if ((patrolAdapter?.getPhotoCount() ?: 0) == 0){
            lin_empty_photo.visibility = View.VISIBLE
            rv_photos.visibility = View.INVISIBLE
        } else {
            lin_empty_photo.visibility = View.GONE
            rv_photos.visibility = View.VISIBLE
        }
    }

    /**
     * 时间比较器
     */
    private class PhotoTimeComparator : java.util.Comparator<PhotoBean> {
        /**
         * Arguments are swapped to get newest first: times 100 and 200 sort as 200, then 100.
         */
        override fun compare(photo1: PhotoBean, photo2: PhotoBean): Int = compareValues(photo2.time, photo1.time)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Without PhotoEditInterface no grid is set up, but the tab listeners are still attached
        // below.
        if (activity is PhotoEditInterface) {
            activity!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_photos)!!.let { rv_photos ->
                val recyclerViewCapture = activity!!.findViewById<SwipeMenuRecyclerView>(R.id.rv_captures)!!
                (activity as PhotoEditInterface).addCallback(PhotoEditListener(rv_photos))
                //添加底部加载
                var view = CleanLogActivity.DefineLoadMoreView(activity)
                // The same view acts as the footer and as the load-more indicator.
                rv_photos.addFooterView(view)
                rv_photos.setLoadMoreView(view)
                rv_photos.setLoadMoreListener(object : SwipeMenuRecyclerView.LoadMoreListener {
                    override fun onLoadMore() {
                        (activity as PhotoEditInterface).selectTab(patrolAdapter?.getPhotoCount()?:0)
                    }
                })
                // Posted so that the grid has been measured. For example, a width of 1080 and an
                // item width of 250 give 4.32, which truncates to 4 columns for both grids.
                rv_photos.post{
                    // 计算出列数 得到spanCount
                    val width = rv_photos.width
                    val single = resources.getDimension(R.dimen.photo_item_width)
                    val spanCount = (width/single).toInt()
                    Log.i(tag,"${width} single:${single} spanCount:${spanCount}")

                    rv_photos.layoutManager = GridLayoutManager(activity, spanCount)
                    patrolAdapter = PhotoAdapter(activity as PhotoEditInterface)
                    rv_photos.adapter = patrolAdapter

                    recyclerViewCapture.layoutManager = GridLayoutManager(activity, spanCount)
                    captureAdapter = PhotoAdapter(activity as PhotoEditInterface)
                    recyclerViewCapture.adapter = captureAdapter


                    // listFiles returns null when the path is not a readable directory, so
                    // allPhotos is then null and is handled as empty.
                    var screenPath = ScreenUtils.getScreenPath()
                    // 获取所有照片文件
                    val allPhotos = File(screenPath).listFiles(AllFilesFilter)?.map {
                        PhotoBean(
                            type = 4,
                            path = it.absolutePath,
                            time = it.lastModified()
                        )
                    }
                    // With no files, the empty layout is shown and edit is disabled; otherwise
                    // photos are added newest first and edit is enabled.
                    if (allPhotos.isNullOrEmpty()) {
                        lin_empty_photo.visibility = View.VISIBLE
                        rv_captures.visibility = View.GONE
                        setEditEnabled(false)
                    } else {
                        lin_empty_photo.visibility = View.GONE
                        rv_captures.visibility = View.VISIBLE
                        captureAdapter?.addPhotos(allPhotos!!
                            .sortedWith(PhotoTimeComparator()))
                        setEditEnabled(true)
                    }
                }

            }


        }

        // Runs after the post is scheduled, so the capture tab is selected before the adapters
        // exist.
        initTabListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; container only supplies layout params.
        return inflater.inflate(R.layout.layout_photos, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
