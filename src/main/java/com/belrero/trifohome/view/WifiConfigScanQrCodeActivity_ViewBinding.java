/*
 * Connects WifiConfigScanQrCodeActivity's bound fields and its click handler to the inflated
 * layout. The constructor looks up each required view in source, stores it on the target and, for
 * the six clickable ids, installs a listener that forwards to onViewClicked. unbind reverses all
 * of this.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.demo.R;

import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public class WifiConfigScanQrCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Set in the constructor and cleared by unbind, so a second unbind finds it null and throws
	 * IllegalStateException.
	 */
	private WifiConfigScanQrCodeActivity target;

	/**
	 * Each of these keeps one clicked view, so unbind can remove its listener without looking the
	 * view up again.
	 */
	private View view2131231735;
	private View view2131230779;
	private View view2131231909;
	private View view2131231196;
	private View view2131232021;
	private View view2131231206;

	/**
	 * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong
	 * type, with the quoted field or method name in the message, so a layout mismatch fails here.
	 */
	@UiThread
	public WifiConfigScanQrCodeActivity_ViewBinding(WifiConfigScanQrCodeActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
		target.mGifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'mGifView'", GifImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
		target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
		view2131230779 = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before clicks are enabled
		// again, so a quick double tap runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_jump_gif, "field 'mTvJumpGif' and method 'onViewClicked'");
		target.mTvJumpGif = Utils.castView(view, R.id.tv_jump_gif, "field 'mTvJumpGif'", TextView.class);
		view2131231909 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_play_gif, "field 'mIvPlayGif' and method 'onViewClicked'");
		target.mIvPlayGif = Utils.castView(view, R.id.iv_play_gif, "field 'mIvPlayGif'", ImageView.class);
		view2131231196 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_qrcode_large, "field 'mIvQrcodeLarge' and method 'onViewClicked'");
		target.mIvQrcodeLarge = Utils.castView(view, R.id.iv_qrcode_large, "field 'mIvQrcodeLarge'", ImageView.class);
		view2131231206 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pause_gif, "field 'mTvPauseGif' and method 'onViewClicked'");
		target.mTvPauseGif = Utils.castView(view, R.id.tv_pause_gif, "field 'mTvPauseGif'", TextView.class);
		view2131232021 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// title_bar_back was already bound as a field above. It is looked up again here only to
		// attach its click listener.
		view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
		view2131231735 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		WifiConfigScanQrCodeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any further unbind call fail fast.
		this.target = null;

		target.titleBarBack = null;
		target.mGifView = null;
		target.mBtnNext = null;
		target.mTvJumpGif = null;
		target.mIvPlayGif = null;
		target.mIvQrcodeLarge = null;
		target.mTvPauseGif = null;
		// Each listener is detached before its view reference is dropped, so the views no longer
		// hold callbacks into the activity.
		view2131230779.setOnClickListener(null);
		view2131230779 = null;
		view2131231909.setOnClickListener(null);
		view2131231909 = null;
		view2131231196.setOnClickListener(null);
		view2131231196 = null;
		view2131231206.setOnClickListener(null);
		view2131231206 = null;
		view2131232021.setOnClickListener(null);
		view2131232021 = null;
		view2131231735.setOnClickListener(null);
		view2131231735 = null;
		// The base binding is released last, after this class's own fields.
		super.unbind();
	}
}
