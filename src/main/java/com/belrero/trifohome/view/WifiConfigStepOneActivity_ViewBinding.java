/*
 * Connects WifiConfigStepOneActivity's annotated fields to views in the source layout and routes
 * clicks on seven ids to target.onViewClicked. The constructor calls the base binding first, then
 * looks up each view and sets the typed fields. It keeps every clickable view in a private field
 * so unbind can detach its listener. unbind reverses all of this: it clears the target link, each
 * view field on the activity and each listener, then hands off to the base unbind, and it can run
 * only once per binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class WifiConfigStepOneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null in unbind, which uses that to reject a second call.
     */
    private WifiConfigStepOneActivity target;

    private View playGifView;

    private View backView;

    private View pauseGifView;

    private View jumpGifView;

    private View closeView;

    private View nextButtonView;

    private View stepOneTextView;

    @UiThread
    public WifiConfigStepOneActivity_ViewBinding(WifiConfigStepOneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup fails, citing the quoted description, when the id is not in the
        // layout, so every id listed here has to exist there.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the
        // untyped view for both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_config_wifi_next, "field 'mBtnConfigWifiNext' and method 'onViewClicked'");
        target.mBtnConfigWifiNext = Utils.castView(view, R.id.btn_config_wifi_next, "field 'mBtnConfigWifiNext'", Button.class);
        this.nextButtonView = view;
        // DebouncingOnClickListener lets one click through and drops others that arrive before the
        // main thread has handled it, so one burst of taps cannot start
        // WifiConfigSelectNetActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wifi_config_step_one, "field 'mTvWifiConfigStepOne' and method 'onViewClicked'");
        target.mTvWifiConfigStepOne = Utils.castView(view, R.id.tv_wifi_config_step_one, "field 'mTvWifiConfigStepOne'", TextView.class);
        this.stepOneTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGifStepOne = Utils.findRequiredViewAsType(source, R.id.gif_step_one, "field 'mGifStepOne'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_jump_gif, "field 'mTvJumpGif' and method 'onViewClicked'");
        target.mTvJumpGif = Utils.castView(view, R.id.tv_jump_gif, "field 'mTvJumpGif'", TextView.class);
        this.jumpGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_gif, "field 'mIvPlayGif' and method 'onViewClicked'");
        target.mIvPlayGif = Utils.castView(view, R.id.iv_play_gif, "field 'mIvPlayGif'", ImageView.class);
        this.playGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pause_gif, "field 'mTvPauseGif' and method 'onViewClicked'");
        target.mTvPauseGif = Utils.castView(view, R.id.tv_pause_gif, "field 'mTvPauseGif'", TextView.class);
        this.pauseGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back and close views have no field on the activity; they are bound only for their
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw IllegalStateException
        // instead of touching fields that are already cleared.
        WifiConfigStepOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBack = null;
        target.mBtnConfigWifiNext = null;
        target.mTvWifiConfigStepOne = null;
        target.mGifStepOne = null;
        target.mTvJumpGif = null;
        target.mIvPlayGif = null;
        target.mTvPauseGif = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // hold the listener objects that refer back to the activity.
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.stepOneTextView.setOnClickListener(null);
        this.stepOneTextView = null;
        this.jumpGifView.setOnClickListener(null);
        this.jumpGifView = null;
        this.playGifView.setOnClickListener(null);
        this.playGifView = null;
        this.pauseGifView.setOnClickListener(null);
        this.pauseGifView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;

        // The base binding is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
