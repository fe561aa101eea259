/*
 * Connects MotionDetectPlayActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id and fails if one is missing or has the wrong type. It stores
 * each view on the target and gives iv_gif_play, iv_left and iv_right a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses this by clearing the target's fields and the
 * listeners, and it may be called only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class MotionDetectPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private MotionDetectPlayActivity target;

    /**
     * The three views that got click listeners, kept so unbind can detach them.
     */
    private View view2131231011;
    private View view2131231735;
    private View view2131231734;

    @UiThread
    public MotionDetectPlayActivity_ViewBinding(final MotionDetectPlayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTvDectectTime = Utils.findRequiredViewAsType(source, R.id.tv_detect_time, "field 'mTvDectectTime'", TextView.class);
        target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'mGifImageView'", GifImageView.class);
        // This one view both fills mIvGifPlay and forwards clicks, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_gif_play, "field 'mIvGifPlay' and method 'onViewClicked'");
        target.mIvGifPlay = Utils.castView(view, R.id.iv_gif_play, "field 'mIvGifPlay'", ImageView.class);
        view2131231011 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvMotionDetect = Utils.findRequiredViewAsType(source, R.id.iv_motion_detect, "field 'mIvMotionDetect'", ImageView.class);
        target.mRGMotionDetect = Utils.findRequiredViewAsType(source, R.id.rg_motion_detect, "field 'mRGMotionDetect'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131231735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        view2131231734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MotionDetectPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDectectTime = null;
        target.mGifImageView = null;
        target.mIvGifPlay = null;
        target.mIvMotionDetect = null;
        target.mRGMotionDetect = null;

        // Detaching each listener stops it from holding a reference to the target after unbinding.
        view2131231011.setOnClickListener(null);
        view2131231011 = null;
        view2131231735.setOnClickListener(null);
        view2131231735 = null;
        view2131231734.setOnClickListener(null);
        view2131231734 = null;

        super.unbind();
    }
}
