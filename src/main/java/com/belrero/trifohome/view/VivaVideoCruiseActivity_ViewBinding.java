/*
 * Binds the views of a VivaVideoCruiseActivity with ButterKnife. The constructor fills the mute
 * and player-type text fields and routes clicks on four controls to the activity's onClick. unbind
 * clears those fields and detaches the listeners. The parent binding covers the views inherited
 * from BaseManCtrlActivity, so its constructor runs first and its unbind runs last.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class VivaVideoCruiseActivity_ViewBinding extends BaseManCtrlActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private VivaVideoCruiseActivity target;

    /**
     * Each of these four fields keeps the view its listener was attached to, so unbind can remove
     * the listener from exactly that view.
     */
    private View viewIvCruise;

    private View viewVideoControllerListen;

    private View viewIvPlayerType;

    private View viewIvClosePlayer;

    @UiThread
    public VivaVideoCruiseActivity_ViewBinding(VivaVideoCruiseActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout edit that drops these ids fails at binding time rather than later.
        target.mTVMute = Utils.findRequiredViewAsType(source, R.id.mTVMute, "field 'mTVMute'", TextView.class);
        target.mTVPlayerType = Utils.findRequiredViewAsType(source, R.id.mTVPlayerType, "field 'mTVPlayerType'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.mWallPaper, "method 'onClick'");
        viewIvCruise = view;

        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable post has run, so a fast double tap reaches onClick once. Each listener passes
        // the clicked view, which is how onClick can tell the four controls apart.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.mIV_man_ctrl_mute, "method 'onClick'");
        viewVideoControllerListen = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.mIv_man_ctrl_playtype_switch_img, "method 'onClick'");
        viewIvPlayerType = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.mIv_man_ctrl_capture_img, "method 'onClick'");
        viewIvClosePlayer = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

    }

    @Override
    public void unbind() {
        VivaVideoCruiseActivity target = this.target;
        // A second call to unbind throws here instead of dereferencing views that were already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVMute = null;
        target.mTVPlayerType = null;

        viewIvCruise.setOnClickListener(null);
        this.viewIvCruise = null;

        viewVideoControllerListen.setOnClickListener(null);
        this.viewVideoControllerListen = null;

        viewIvPlayerType.setOnClickListener(null);
        this.viewIvPlayerType = null;

        viewIvClosePlayer.setOnClickListener(null);
        this.viewIvClosePlayer = null;

        super.unbind();
    }

}
