/*
 * Binds a VoiceSwitchActivity with ButterKnife. The constructor fills the voice RecyclerView and
 * hint text fields and sends clicks on the title-bar left view and the edit text to onViewClicked.
 * unbind reverses this and then defers to BaseActivity's binding for the inherited views.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class VoiceSwitchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VoiceSwitchActivity target;

    /**
     * Kept so that unbind can detach the listener from the same views it was attached to.
     */
    private View viewTitleBarLeft;

    private View viewTvEdit;

    @UiThread
    public VoiceSwitchActivity_ViewBinding(VoiceSwitchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw if the layout lacks the id or the view has a different type, so a
        // missing view fails while binding.
        target.mRecVoiceSelect = Utils.findRequiredViewAsType(source, R.id.rec_voice_select, "field 'mRecVoiceSelect'", RecyclerView.class);
        target.mTvHintNotExitPage = Utils.findRequiredViewAsType(source, R.id.tv_hint_not_exit_page, "field 'mTvHintNotExitPage'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_left, "method 'onViewClicked'");
        viewTitleBarLeft = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                // Both clickable views call the same onViewClicked, and the clicked view passed
                // here is the only thing that tells the two sources apart.
                target.onViewClicked(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        viewTvEdit = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });

    }

    @Override
    public void unbind() {
        VoiceSwitchActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecVoiceSelect = null;
        target.mTvHintNotExitPage = null;

        viewTitleBarLeft.setOnClickListener(null);
        this.viewTitleBarLeft = null;

        viewTvEdit.setOnClickListener(null);
        this.viewTvEdit = null;

        super.unbind();
    }

}
