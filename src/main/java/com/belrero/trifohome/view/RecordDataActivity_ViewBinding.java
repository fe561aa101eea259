/*
 * Binds the recording screen's buttons, status texts, file list, operation panel and surface to a
 * RecordDataActivity, and sends clicks on twelve views to its single onClick method. Each view is
 * found by id in source. The lookup fails with the named field or method if the layout lacks the
 * id or holds another widget type. Clickable views are also kept in this class's own fields,
 * because five of them have no activity field and unbind needs all twelve to detach listeners.
 * unbind works only once: it nulls the activity fields, removes all twelve listeners and ends with
 * the base unbind.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class RecordDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this to reject a
   * second call.
   */
  private RecordDataActivity target;

  /**
   * recordStraightView through recordCloudPhotoStopView each hold one clickable view, in the same
   * order the constructor binds them.
   */
  private View recordStraightView;

  private View recordCloudView;

  private View recordCloudPhotoView;

  private View recordStopView;

  private View recordStraightRgbView;

  private View recordStraightPcdView;

  private View playStopView;

  private View backClickView;

  private View titleClickView;

  private View recordStopAllView;

  private View recordCloudStopView;

  private View recordCloudPhotoStopView;

  @UiThread
  public RecordDataActivity_ViewBinding(RecordDataActivity target, View source) {
    // The base binding is built first here and cleared last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and onClick, so an error for a missing id reports every
    // member that depended on it.
    view = Utils.findRequiredView(source, R.id.btn_record_straight, "field 'mBtnRecordStraight' and method 'onClick'");
    // castView reuses the view already found and only checks that it is a Button, so no second
    // lookup is made.
    target.mBtnRecordStraight = Utils.castView(view, R.id.btn_record_straight, "field 'mBtnRecordStraight'", Button.class);
    recordStraightView = view;
    // Every listener forwards to the same onClick, so the activity must tell the twelve sources
    // apart by v.getId(). Debouncing keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_cloud, "field 'mBtnRecordCloud' and method 'onClick'");
    target.mBtnRecordCloud = Utils.castView(view, R.id.btn_record_cloud, "field 'mBtnRecordCloud'", Button.class);
    recordCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_cloud_photo, "field 'mBtnRecordCloudPhoto' and method 'onClick'");
    target.mBtnRecordCloudPhoto = Utils.castView(view, R.id.btn_record_cloud_photo, "field 'mBtnRecordCloudPhoto'", Button.class);
    recordCloudPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_record_stop has a field, unlike btn_record_stop_all further down. They are separate ids
    // with separate listeners.
    view = Utils.findRequiredView(source, R.id.btn_record_stop, "field 'mBtnRecordStop' and method 'onClick'");
    target.mBtnRecordStop = Utils.castView(view, R.id.btn_record_stop, "field 'mBtnRecordStop'", Button.class);
    recordStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_straight_rgb, "field 'mBtnRecordStraightRgb' and method 'onClick'");
    target.mBtnRecordStraightRgb = Utils.castView(view, R.id.btn_record_straight_rgb, "field 'mBtnRecordStraightRgb'", Button.class);
    recordStraightRgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_straight_pcd, "field 'mBtnRecordStraightPcd' and method 'onClick'");
    target.mBtnRecordStraightPcd = Utils.castView(view, R.id.btn_record_straight_pcd, "field 'mBtnRecordStraightPcd'", Button.class);
    recordStraightPcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The storage and current record texts, the file list, the operation panel and the surface
    // take no clicks, so only the activity fields refer to them.
    target.mTvStorageInfo = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'mTvStorageInfo'", TextView.class);
    target.mTvCurRecordInfo = Utils.findRequiredViewAsType(source, R.id.tv_cur_record_info, "field 'mTvCurRecordInfo'", TextView.class);
    target.mRecRecordDataFile = Utils.findRequiredViewAsType(source, R.id.rec_record_data_file, "field 'mRecRecordDataFile'", RecyclerView.class);
    target.mConOperate = Utils.findRequiredViewAsType(source, R.id.con_operate, "field 'mConOperate'", ConstraintLayout.class);
    // The surface is bound only as a plain SurfaceView field; no surface callback is set up here.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    // btn_play_stop is bound after the non-clickable views, but unbind still detaches its listener
    // through playStopView like the others.
    view = Utils.findRequiredView(source, R.id.btn_play_stop, "field 'mBtnPlayStop' and method 'onClick'");
    target.mBtnPlayStop = Utils.castView(view, R.id.btn_play_stop, "field 'mBtnPlayStop'", Button.class);
    playStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two ids, like the three stop buttons below, bind no field. onClick must
    // compare against the same ids, and the saved references are the only way to detach
    // these listeners.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_tv_add, "method 'onClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_stop_all, "method 'onClick'");
    recordStopAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_cloud_stop, "method 'onClick'");
    recordCloudStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_cloud_photo_stop, "method 'onClick'");
    recordCloudPhotoStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDataActivity target = this.target;
    // A second unbind throws here instead of failing later with a NullPointerException on the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any activity code that reads the bound views gets null, so it must not
    // use them once unbind has run.
    target.mBtnRecordStraight = null;
    target.mBtnRecordCloud = null;
    target.mBtnRecordCloudPhoto = null;
    target.mBtnRecordStop = null;
    target.mBtnRecordStraightRgb = null;
    target.mBtnRecordStraightPcd = null;
    target.mTvStorageInfo = null;
    target.mTvCurRecordInfo = null;
    target.mRecRecordDataFile = null;
    target.mConOperate = null;
    target.mSurfaceView = null;
    target.mBtnPlayStop = null;

    // Listeners are removed through the saved references, not the activity fields nulled just
    // above. This is why each clickable view is stored in both places.
    recordStraightView.setOnClickListener(null);
    recordStraightView = null;
    recordCloudView.setOnClickListener(null);
    recordCloudView = null;
    recordCloudPhotoView.setOnClickListener(null);
    recordCloudPhotoView = null;
    recordStopView.setOnClickListener(null);
    recordStopView = null;
    recordStraightRgbView.setOnClickListener(null);
    recordStraightRgbView = null;
    recordStraightPcdView.setOnClickListener(null);
    recordStraightPcdView = null;
    playStopView.setOnClickListener(null);
    playStopView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    recordStopAllView.setOnClickListener(null);
    recordStopAllView = null;
    recordCloudStopView.setOnClickListener(null);
    recordCloudStopView = null;
    recordCloudPhotoStopView.setOnClickListener(null);
    recordCloudPhotoStopView = null;

    // Base cleanup runs last, the reverse of the constructor, which called it first.
    super.unbind();
  }
}
