/*
 * Runs a screen for driving a device by hand. It adds a level control whose option buttons fan out
 * as animated bubbles, an optional mopping-level popup, a paged tips overlay, and video and map
 * layout sizing to the views set up by BaseManCtrlActivity. Device replies arrive through the
 * onMulti* callbacks, which update icons, popups and flags, or close the screen. Control flow
 * splits on DeviceManager.isCurrentM6(): that branch animates the level buttons in place, while
 * the other opens a PopupManager progress popup. The bubblesShown and blowerRefreshPending flags
 * are shared by click handlers, handler messages 14 and 25, and the device callbacks. initData
 * must run before any animation, because it fills the view lists the animations index.
 */
package com.belrero.trifohome.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanMode;
import com.belrero.trifohome.bean.FixPointStatusValue;
import com.belrero.trifohome.bean.MoppingBaseBean;
import com.belrero.trifohome.bean.MoppingBean;
import com.belrero.trifohome.bean.StatusChangeBean;

import java.util.ArrayList;

import json.BaseView;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PopupManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

/**
 * 手动控制界面
 */

public class ManCtrlActivity extends BaseManCtrlActivity {

    /**
     * Index 0 of both lists is the open button. The bubble animations loop from index 1, so that
     * button never moves.
     */
    private static int[] blowerIconIdsNoClose = {R.id.ivManBlowerCtrlOpen, R.id.ivManBlowerCtrll, R.id.ivManBlowerCtrlm, R.id.ivManBlowerCtrlh};
    private static int[] blowerIconIdsWithClose = {R.id.ivManBlowerCtrlOpen, R.id.ivManBlowerCtrlclose, R.id.ivManBlowerCtrll, R.id.ivManBlowerCtrlm, R.id.ivManBlowerCtrlh};
    /**
     * Paired by index with bubbleAnglesRad and bubbleImages. expandRing and collapseRing loop over
     * this length, so both of those must hold at least three entries.
     */
    protected static int[] bubbleViewIds = {R.id.man_ctrlleft, R.id.man_ctrlright, R.id.man_ctrlup};
    /**
     * Quiet time in ms after a level tap before message 14 arrives. Each further tap restarts this
     * wait.
     */
    private static int blowerDelayMs = 1500;
    /**
     * Picked once, at construction, by the same isBlowerShown() test as bubbleAngles. The two stay
     * in step: four ids with the four short angles, or five ids with the five alternate angles.
     */
    private int[] blowerButtonIds = isBlowerShown() ? blowerIconIdsNoClose : blowerIconIdsWithClose;
    /**
     * Filled by initBlowerButtons in blowerButtonIds order. Entry i moves along bubbleAngles[i] in
     * expandBubbles and collapseBubbles.
     */
    private ArrayList<ImageView> blowerButtonImages = new ArrayList<>();
    @BindView(R.id.fra_blower)
    FrameLayout mFraBlower;
    @BindView(R.id.ivManCtrlBack)
    ImageView mIvManCtrlBack;
    /**
     * Empty until initBlowerButtons runs. expandRing and collapseRing call get(i) on it directly,
     * so they need it filled first.
     */
    protected ArrayList<ImageView> bubbleImages = new ArrayList<>();
    /**
     * 弧角（单位：弧度）
     */
    protected double[] bubbleAnglesRad = {(Math.toRadians(45.9)), (Math.toRadians(72)), (Math.toRadians(108))};
    @BindView(R.id.rel_tips_main)
    RelativeLayout mRelTipsMain;
    @BindView(R.id.tv_tips_blowerStrongth)
    TextView mTvTipsBlowerStrongth;
    @BindView(R.id.rel_tips_controlWay)
    LinearLayout mLinTipsCtrl;
    @BindView(R.id.rel_tips_fixPointClean)
    LinearLayout mLinTipsFixPointClean;
    @BindView(R.id.rel_tips_cgrgb)
    LinearLayout mLinTipsCgRgb;
    @BindView(R.id.rel_tips_p2p)
    LinearLayout mLinTipsp2p;
    @BindView(R.id.rel_tips_takePicture)
    LinearLayout mLinTipsTakePicture;
    @BindView(R.id.rel_tips_record)
    LinearLayout mLinTipsRecord;
    @BindView(R.id.tv_tips_know)
    TextView mTvTipsKnow;
    @BindView(R.id.rel_tips_blower)
    LinearLayout mLinTipspBlower;
    /**
     * True while the level options are out, either as M6 bubbles or as the progress popup. It is
     * set or cleared by the expand, collapse, start and stop methods and by the popup's onFinished
     * callback.
     */
    private boolean bubblesShown = false;
    /**
     * Armed by message 14 or by a changed reading in onMultiYield. runPendingBubbleAnimation uses
     * it up, and onMultiYield clears it after each reading.
     */
    private boolean blowerRefreshPending = false;
    /**
     * The sentinel "-2" means no reading has come yet. That way the first M6 reading is not
     * treated as a change.
     */
    private String lastBlowerValue = "-2";
    @BindView(R.id.pro_fix_point_clean)
    ProgressBar mProFixPointClean;
    /**
     * Index of the tip page shown. It goes up by one on each tap of the overlay.
     */
    private int tipIndex = 0;
    @BindView(R.id.rel_tips_middle)
    RelativeLayout mRelTipsMiddle;
    /**
     * Tip pages in display order, built by layoutListener. The last page added is the "know" text.
     */
    private ArrayList<View> tipViews = new ArrayList<>();
    @BindView(R.id.fra_water_adjust)
    FrameLayout mFraWaterAdjust;
    @BindView(R.id.ivManWaterCtrlOpen)
    ImageView mManWaterCtrlOpen;
    @BindView(R.id.ivManWaterCtrlclose)
    ImageView mManWaterCtrlclose;
    @BindView(R.id.ivManWaterCtrlh)
    ImageView mManWaterCtrlh;
    @BindView(R.id.ivManWaterCtrlm)
    ImageView mManWaterCtrlm;
    @BindView(R.id.ivManWaterCtrll)
    ImageView mManWaterCtrll;

    /**
     * Holds the last mopping mode and whether the user chose it. onMultiWrite2 asks it whether a
     * device reply should refresh the open popup.
     */
    private StatusChangeBean mopStatus = new StatusChangeBean();
    @BindView(R.id.ivManBlowerCtrlOpen)
    ImageView mManBlowerCtrlOpen;
    @BindView(R.id.ivManBlowerCtrlclose)
    ImageView mManBlowerCtrlclose;
    @BindView(R.id.ivManBlowerCtrlh)
    ImageView mManBlowerCtrlh;
    @BindView(R.id.ivManBlowerCtrll)
    ImageView mManBlowerCtrll;
    @BindView(R.id.ivManBlowerCtrlm)
    ImageView mManBlowerCtrlm;
    @BindView(R.id.tv_tips_cgRgb)
    TextView mTvTipsCgRgb;
    @BindView(R.id.rel_tips_moppingMode)
    LinearLayout mLinTipMoppingMode;
    @BindView(R.id.rel_tips_open_video)
    LinearLayout mLinTipspOpenVideo;

    /**
     * Entry 0 pairs with the open button and is never read, because the animation loops start at
     * 1.
     */
    private double[] bubbleAnglesAlt = {0f, (Math.toRadians(-4.5)), (Math.toRadians(28)), (Math.toRadians(61)), (Math.toRadians(93.5))};
    private double[] bubbleAnglesShort = {0f, 0, (Math.toRadians(45)), (Math.toRadians(90))};
    /**
     * Each entry is a direction for one button. For example, at 90° cos is 0 and sin is 1, so tX
     * is 0 and tY is -dpToPx(angle), and the button rises straight up. At 45°, tX and tY are both
     * about -0.707·dpToPx(angle).
     */
    private double[] bubbleAngles = isBlowerShown() ? bubbleAnglesShort : bubbleAnglesAlt;

    /**
     * Stores the level in cleanStateCode and picks the open button's background from two drawable
     * sets: one for mop mode, one for the rest. The readings "2", "1", "0" and "-1" first give a
     * pending refresh the chance to collapse the bubbles; any other non-empty value only sets the
     * fallback background. An empty or null level changes nothing. cleanMode must not be null,
     * because equalsIgnoreCase is called on it.
     */
    private void applyBlowerLevel(String blowerLevel) {
        if (!TextUtils.isEmpty(blowerLevel)) {
            cleanStateCode = blowerLevel;
            if (cleanMode.equalsIgnoreCase(CleanMode.CLEAN_MODE_MOP)) {
                if (blowerLevel.equals("2")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165364);
                } else if (blowerLevel.equals("1")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165366);
                } else if (blowerLevel.equals("0")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165365);
                } else if (blowerLevel.equals("-1")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165353);
                } else {
                    mManBlowerCtrlOpen.setBackgroundResource(2131165364);
                }
            } else {
                if (blowerLevel.equals("2")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165354);
                } else if (blowerLevel.equals("1")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165356);
                } else if (blowerLevel.equals("0")) {
                    runPendingBubbleAnimation();
                    mManBlowerCtrlOpen.setBackgroundResource(2131165355);
                } else if (blowerLevel.equals("-1")) {
                    runPendingBubbleAnimation();
                    // Outside mop mode, when isBlowerShown() is true, a "-1" reading makes the
                    // screen send setSpeedZero to the device and show the same background as "0".
                    if (isBlowerShown()) {
                        presenter.setSpeedZero();
                        mManBlowerCtrlOpen.setBackgroundResource(2131165355);
                    } else {
                        mManBlowerCtrlOpen.setBackgroundResource(2131165353);
                    }
                } else {
                    mManBlowerCtrlOpen.setBackgroundResource(2131165352);
                }
            }
        }
    }

    /**
     * Collapses only when the bubbles are out and a refresh is armed. The flag is cleared first,
     * so later readings do not collapse again. collapseBubbles also resets bubblesShown.
     */
    private void runPendingBubbleAnimation() {
        if (bubblesShown && blowerRefreshPending) {
            blowerRefreshPending = false;
            collapseBubbles(defaultAngle);
        }
    }

    /**
     * Runs once per registration, because it removes itself at the end. It stretches the main view
     * to its parent and centres it, resets viewMode to 0, queues the resize messages, applies map
     * padding, builds the tip pages when the tips setting is on, and sizes the capture preview.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The controls and the tips fill the screen as the phone is held (the app sets no
            // orientation: upright); a box of the longer side's width ran off both sides.
            int max1 = RelativeLayout.LayoutParams.MATCH_PARENT;
            int min1 = RelativeLayout.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelMainView.getLayoutParams();

            lp.width = max1;
            lp.height = min1;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelMainView.setLayoutParams(lp);
            viewMode = 0;
            handler.sendEmptyMessage(MSG_RESIZE_VIDEO);
            handler.sendEmptyMessage(MSG_RESIZE_MAP);
            // Delayed 100 ms so the small-view resize is handled after the video and map resizes
            // queued just above.
            handler.sendEmptyMessageDelayed(MSG_RESIZE_SMALL_VIEW, 100);
            mManctrlMapview.setDefinePadding(mapPadding);
            mManctrlLogoLayerMapview.setDefinePadding(mapPadding);
            // The add order here is the paging order. mTvTipsKnow goes last, so it is the final
            // page.
            if (SettingsStore.isTipsManctrlpage()) {
                tipViews.add(mLinTipsCtrl);
                tipViews.add(mLinTipsp2p);
                tipViews.add(mLinTipsFixPointClean);
                // The mopping tip is shown only when the stored support flag equals "1". equals is
                // called on the stored value, so getSupportMoppingMode must return a non-null
                // string.
                if (DeviceManager.isCurrentLucyOrViva() && SettingsStore.getSupportMoppingMode(deviceBean.iotId).equals("1")) {
                    mLinTipMoppingMode.setVisibility(View.VISIBLE);
                    tipViews.add(mLinTipMoppingMode);
                }
                tipViews.add(mLinTipspBlower);
                tipViews.add(mLinTipspOpenVideo);
                if (DeviceManager.isCurrentLucyOrViva()) {
                    mTvTipsCgRgb.setText(activityResources.getString(2131624537) + "/" + activityResources.getString(2131624538));
                    tipViews.add(mLinTipsCgRgb);
                }
                tipViews.add(mLinTipsTakePicture);
                tipViews.add(mLinTipsRecord);
                tipViews.add(mTvTipsKnow);
                // Both sizes are MATCH_PARENT, so the middle tips area fills its parent, just as
                // the main view does above.
                showTipLayout(max1, min1);
            }
            if (DeviceManager.isCurrentLucyOrViva()) {
                //照片大小比例与产品比例一致
                RelativeLayout.LayoutParams relayoutParamss = (RelativeLayout.LayoutParams) mIvCapturePicShow.getLayoutParams();
                relayoutParamss.width = DeviceManager.getCurrentProductType().getCaptureWidth();
                relayoutParamss.height = DeviceManager.getCurrentProductType().getCaptureHeight();
                mIvCapturePicShow.setLayoutParams(relayoutParamss);
                // Moves the water control left by the open level button's width plus 20 dp, so the
                // two do not overlap. getWidth() is meaningful here because a layout pass has just
                // finished.
                if (RobotLucyDetailActivity.isSegmentationEnabled()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFraWaterAdjust.getLayoutParams();
                    layoutParams.rightMargin = mManBlowerCtrlOpen.getWidth() + ScreenUtils.dpToPx(20.0f);
                    mFraWaterAdjust.setLayoutParams(layoutParams);
                }
            }
            //remove listener from old treeObserver
            mRelMainView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    };

    /**
     * Must run once: each call appends to blowerButtonImages and bubbleImages, and the animations
     * index those lists from 0. The level buttons are made visible at alpha 0 so that
     * expandBubbles can fade them in from hidden. A view keeps one click listener, so the specific
     * listeners set below replace "this" for the open, h, m, l and close buttons.
     */
    private void initBlowerButtons() {
        mManBlowerCtrlh.setVisibility(View.VISIBLE);
        mManBlowerCtrlm.setVisibility(View.VISIBLE);
        mManBlowerCtrll.setVisibility(View.VISIBLE);
        // The close button is shown only in the case that uses the five-id list, the one that
        // contains it.
        if (!isBlowerShown()) {
            mManBlowerCtrlclose.setVisibility(View.VISIBLE);
        }
        mManBlowerCtrlh.setAlpha(0);
        mManBlowerCtrlm.setAlpha(0);
        mManBlowerCtrll.setAlpha(0);
        mManBlowerCtrlclose.setAlpha(0);
        for (int i = 0; i < blowerButtonIds.length; i++) {
            ImageView iv = findViewById(blowerButtonIds[i]);
            iv.setOnClickListener(this);
            blowerButtonImages.add(iv);
        }
        mManBlowerCtrlOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any queued message 14, so a refresh armed by an earlier level tap cannot
                // fire while the options are being toggled.
                handler.removeMessages(14);
                if (!bubblesShown) {
                    // The M6 branch animates the buttons in place. Other devices get the
                    // PopupManager progress popup instead.
                    if (DeviceManager.isCurrentM6()) {
                        expandBubbles(defaultAngle);
                    } else {
                        startBubbleMonitor();
                    }
                } else {
                    if (DeviceManager.isCurrentM6()) {
                        collapseBubbles(defaultAngle);
                    } else {
                        stopBubbleMonitor();
                    }
                }
            }
        });
        // Enlarges the button while it is pressed and restores it on release. Returning false
        // passes the event on, so the click listener below still runs.
        mManBlowerCtrlh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mManBlowerCtrlh.setScaleX(maxScale);
                        mManBlowerCtrlh.setScaleY(maxScale);
                        break;
                    case MotionEvent.ACTION_UP:
                        mManBlowerCtrlh.setScaleX(minScale);
                        mManBlowerCtrlh.setScaleY(minScale);
                        break;
                }
                return false;
            }
        });
        mManBlowerCtrlh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(14);
                // Restarts the 1500 ms timer. For example, taps 500 ms apart keep pushing message
                // 14 back, and only 1500 ms after the last tap does it arm the refresh. The next
                // device reading then collapses the bubbles.
                handler.sendEmptyMessageDelayed(14, blowerDelayMs);
                presenter.rotateRight();
            }
        });
        mManBlowerCtrlm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mManBlowerCtrlm.setScaleX(maxScale);
                        mManBlowerCtrlm.setScaleY(maxScale);
                        break;
                    case MotionEvent.ACTION_UP:
                        mManBlowerCtrlm.setScaleX(minScale);
                        mManBlowerCtrlm.setScaleY(minScale);
                        break;
                }
                return false;
            }
        });
        mManBlowerCtrlm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(14);
                handler.sendEmptyMessageDelayed(14, blowerDelayMs);
                presenter.setSpeedHigh();
            }
        });
        mManBlowerCtrll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mManBlowerCtrll.setScaleX(maxScale);
                        mManBlowerCtrll.setScaleY(maxScale);
                        break;
                    case MotionEvent.ACTION_UP:
                        mManBlowerCtrll.setScaleX(minScale);
                        mManBlowerCtrll.setScaleY(minScale);
                        break;
                }
                return false;
            }
        });
        mManBlowerCtrll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(14);
                handler.sendEmptyMessageDelayed(14, blowerDelayMs);
                presenter.setSpeedZero();
            }
        });
        mManBlowerCtrlclose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mManBlowerCtrlclose.setScaleX(maxScale);
                        mManBlowerCtrlclose.setScaleY(maxScale);
                        break;
                    case MotionEvent.ACTION_UP:
                        mManBlowerCtrlclose.setScaleX(minScale);
                        mManBlowerCtrlclose.setScaleY(minScale);
                        break;
                }
                return false;
            }
        });
        mManBlowerCtrlclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(14);
                handler.sendEmptyMessageDelayed(14, blowerDelayMs);
                presenter.stopRotation();
            }
        });
        // Capture and record start at alpha 0. The play-type switch is shown only when
        // isCurrentLucyOrViva() is true.
        mIvManCtrlCaptureImg.setVisibility(View.VISIBLE);
        mIvManCtrlRecord.setVisibility(View.VISIBLE);
        if (DeviceManager.isCurrentLucyOrViva()) {
            mIvManCtrlPlayTypeSwitchImg.setVisibility(View.VISIBLE);
            mIvManCtrlPlayTypeSwitchImg.setAlpha(0);
        } else {
            mIvManCtrlPlayTypeSwitchImg.setVisibility(View.GONE);
        }
        mIvManCtrlCaptureImg.setAlpha(0);
        mIvManCtrlRecord.setAlpha(0);
        // Same order as bubbleViewIds, so bubbleImages.get(i) pairs with bubbleAnglesRad[i].
        for (int i = 0; i < bubbleViewIds.length; i++) {
            ImageView iv = findViewById(bubbleViewIds[i]);
            bubbleImages.add(iv);
        }
    }

    /**
     * Only the water open button is shown. The level views stay GONE, and tapping open toggles
     * PopupManager's mopping-level popup.
     */
    private void initWaterButtons() {
        presenter.clearCommand();
        mFraWaterAdjust.setVisibility(View.VISIBLE);
        mManWaterCtrlOpen.setVisibility(View.VISIBLE);
        mManWaterCtrlOpen.setBackground(ThemeResources.waterCtrlOpenDrawable);
        mManWaterCtrlh.setVisibility(View.GONE);
        mManWaterCtrlm.setVisibility(View.GONE);
        mManWaterCtrll.setVisibility(View.GONE);
        mManWaterCtrlclose.setVisibility(View.GONE);
        mManWaterCtrlOpen.setOnClickListener(new View.OnClickListener() {

            // Modes 0 to 3 send the matching presenter command. Any other value sends nothing but
            // still updates the popup and mopStatus, marked as a user choice.
            private void selectMoppingMode(View v, int moppingMode) {
                if ("0".equals("" + moppingMode)) {
                    presenter.setMoppingOff();
                } else if ("1".equals("" + moppingMode)) {
                    presenter.setMoppingLow();
                } else if ("2".equals("" + moppingMode)) {
                    presenter.setMoppingHigh();
                } else if ("3".equals("" + moppingMode)) {
                    presenter.setMoppingSpray();
                }
                PopupManager.getInstance().updateBlowerLevel(activity, moppingMode);
                mopStatus.setCurStatus("" + moppingMode);
                mopStatus.setIsFromUser(true);
            }

            @Override
            public void onClick(View v) {
                presenter.clearCommand();
                if (!PopupManager.getInstance().isBlowerLevelShowing()) {
                    // Reads the reply that onMultiWrite2 stored. When nothing is stored, or the
                    // value is "OK", the popup opens at mode 0. Otherwise mopping_mode must be a
                    // decimal integer string, or Integer.parseInt throws.
                    String json = SettingsStore.getManctrlMappingModeInfo(deviceBean.iotId);
                    final String mappingMode = json;
                    String value = "0";
                    if (!TextUtils.isEmpty(mappingMode) && !mappingMode.equals("OK")) {
                        MoppingBaseBean data = BaseView.GSON.fromJson(mappingMode, MoppingBean.class);

                        value = (data.getMopping_mode());
                    }
                    // The SeekBar callbacks do nothing; the chosen mode arrives through the lambda
                    // passed last.
                    PopupManager.getInstance().showBlowerLevelPopup(activity, mIvBack, Integer.parseInt(value), new SeekBar.OnSeekBarChangeListener() {// 监听seekBar滑动事件
                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                }
                            }
                            , (popupView, mode) -> selectMoppingMode(popupView, mode));
                } else {
                    PopupManager.getInstance().dismissBlowerLevel();
                }
            }
        });

    }

    @Override
    public void onMultiQuery(String mode) {
        // cleanMode is stored before the icons change, so that applyBlowerLevel later picks the
        // matching drawable set.
        cleanMode = mode;
        updateBlowerIcons(mode);
    }

    /**
     * Stores each real reply, anything other than empty or "OK", so the next popup opens at the
     * device's mode. It refreshes an open popup only when mopStatus says the value needs it, and
     * then records the value as coming from the device.
     */
    @Override
    public void onMultiWrite2(String mapping_mode) {

        if (!TextUtils.isEmpty(mapping_mode) && !mapping_mode.equals("OK")) {
            SettingsStore.setManctrlMappingModeInfo(deviceBean.iotId, mapping_mode);
            MoppingBaseBean data = BaseView.GSON.fromJson(mapping_mode, MoppingBean.class);
            if (mopStatus.needUpdateStatus("" + data.getMopping_mode())) {
                if (PopupManager.getInstance().isBlowerLevelShowing()) {
                    PopupManager.getInstance().updateBlowerLevel(activity, Integer.parseInt(data.getMopping_mode()));
                }
            }
            mopStatus.setCurStatus("" + data.getMopping_mode());
            mopStatus.setIsFromUser(false);
        }
    }

    private void setFixPointCleanVisible(boolean show) {
        mImgFixPointClean.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMultiJob(String mJob) {
        if (mJob.equalsIgnoreCase(FixPointStatusValue.FIX_POINT_ING)) {
            setFixPointCleanVisible(true);
        } else {
            setFixPointCleanVisible(false);
        }
    }

    /**
     * Any status other than "14" closes the screen, with a dedicated message when it is "20". A
     * null status also closes it, because "14".equals(null) is false.
     */
    @Override
    public void onMultiRead(String status) {
        robotStatusCode = status;
        if (!"14".equals(status)) {
            if ("20".equals(status)) {
                showToastMessage(activityResources.getString(2131624341));
            } else {
                showToastMessage(activityResources.getString(2131624575));
            }
            closeActivity();
        }
    }

    /**
     * Off the M6 path, the reading is parsed and clamped to 0–100. For example, "150" becomes 100,
     * "-5" becomes 0, and "abc" or null falls back to 0 after the caught exception.
     */
    @Override
    public void onMultiYield(String value) {
        if (!DeviceManager.isCurrentM6()) {
            int yield = 0;
            try {
                yield = Integer.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (yield < 0) yield = 0;
            if (yield > 100) yield = 100;
            // When all three progress values are still 0, the first reading seeds both the used
            // and the setting value, so the popup starts at the device's level.
            if (blowerProgress.getCurUsedProgress() == 0 &&
                    blowerProgress.getSettingProgress() == 0 &&
                    blowerProgress.getReceivedProgress() == 0) {
                blowerProgress.setCurUsedProgress(yield);
                blowerProgress.setSettingProgress(yield);
            }
            blowerProgress.setReceivedProgress(yield);
            // Accepts the reading unless the user is mid-change and the device has not reached the
            // requested value. For example, if the user set 60 and the device reports 40, the used
            // value stays as it was.
            if (!blowerProgress.isSettingBySelf()
                    || blowerProgress.getSettingProgress() == blowerProgress.getReceivedProgress()) {
                blowerProgress.setCurUsedProgress(blowerProgress.getReceivedProgress());
                if (App.isSdkReady()) {
                    // When the SDK is ready, a reading below retryLimit is raised to retryLimit
                    // and sent back to the device.
                    if (blowerProgress.getReceivedProgress() < retryLimit) {
                        blowerProgress.setSettingProgress(retryLimit);
                        presenter.sendRawCommand("" + retryLimit);
                    }
                }
                blowerProgress.setSettingBySelf(false);
                // While the popup is out, it is shown again with the new progress. Its onFinished
                // callback clears bubblesShown.
                if (bubblesShown) {
                    PopupManager.getInstance().showBlowerProgress(activity, mIvBack, blowerProgress,
                            new PopupManager.ProgressListener() {
                                @Override
                                public void onProgress(int newProg) {
                                    presenter.sendRawCommand("" + newProg);
                                }

                                @Override
                                public void onFinished() {
                                    bubblesShown = false;
                                }
                            }, true);
                }
            }
        } else {
            // On the M6 path, a reading that differs from the previous one arms the refresh and
            // drops the pending timer. For example, last "1" then "2" arms it, and
            // applyBlowerLevel("2") then collapses any bubbles that are out.
            if (!lastBlowerValue.equals("-2")) {
                if (!lastBlowerValue.equals(value)) {
                    blowerRefreshPending = true;
                    handler.removeMessages(14);
                }
            }
            lastBlowerValue = value;
            applyBlowerLevel(value);
            // Cleared even when nothing collapsed, so a stale flag cannot collapse the bubbles on
            // some later reading.
            blowerRefreshPending = false;
        }
    }

    @Override
    protected void initData() {
        // Set before super.initData(). initBlowerButtons then collects the views, and onMultiQuery
        // syncs the icons with the current cleanMode before any device reply arrives.
        mManBlowerCtrlOpen.setBackground(ThemeResources.blowerCtrlOpenDrawable);
        super.initData();
        if (!DeviceManager.isCurrentM6()) {
            mTvTipsBlowerStrongth.setText(activityResources.getString(2131625058));
        } else {
            mTvTipsBlowerStrongth.setText(activityResources.getString(2131625057));
        }
        initBlowerButtons();
        if (RobotLucyDetailActivity.isSegmentationEnabled()) {
            initWaterButtons();
        }
        onMultiQuery(cleanMode);
        if (DeviceManager.isCurrentM6()) {
            // bubblesShown is still false here, so this only sets the starting icon and no
            // animation runs.
            applyBlowerLevel("2");
        }
        // 静音按钮状态重置
        setPlayerMuteVisible(false);
        if (DeviceManager.isCurrentM6()) {
            // Waits 2000 ms when autoPlay is on. With 0, postDelayed still runs after the current
            // message finishes.
            mIvManCtrlBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.setAngle(neutralAngle);
                }
            }, autoPlay ? 2000 : 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pages other than index are set INVISIBLE, so they keep their layout space. An index outside
     * the list hides every page.
     */
    private void showTipPage(int index) {
        for (int i = 0; i < tipViews.size(); i++) {
            if (i == index) {
                tipViews.get(i).setVisibility(View.VISIBLE);
            } else {
                tipViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Playback is turned off and the video view hidden while the tips cover the screen. Paging
     * starts at page 0, and the ring animates open.
     */
    private void showTipLayout(int max, int min) {
        needPlay = false;
        mRelVideoView.setVisibility(View.GONE);
        mRelTipsMain.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelTipsMiddle.getLayoutParams();
        lp.width = max;
        lp.height = min;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelTipsMiddle.setLayoutParams(lp);
        showTipPage(0);
        expandRing(defaultAngle);
    }

    @Override
    protected void setControlsVisibility(int visibility) {
        mFraBlower.setVisibility(visibility);
        mIvManCtrlPlayStop.setVisibility(visibility);
        mIvManCtrlCaptureImg.setVisibility(visibility);
        mIvManCtrlRecord.setVisibility(visibility);
        if (DeviceManager.isCurrentLucyOrViva()) {
            mIvManCtrlPlayTypeSwitchImg.setVisibility(visibility);
        } else {
            mIvManCtrlPlayTypeSwitchImg.setVisibility(View.GONE);
        }
        if (RobotLucyDetailActivity.isSegmentationEnabled()) {
            mFraWaterAdjust.setVisibility(visibility);
        } else {
            mFraWaterAdjust.setVisibility(View.GONE);
        }
        mJoystickView.setVisibility(visibility);
        mIvJoyStickBg.setVisibility(visibility);
        mIvP2pStart.setVisibility(visibility);
        mRelFixClean.setVisibility(visibility);

        // Only GONE takes this branch. INVISIBLE goes to the else branch, and intercom and mute
        // then follow whether the player is playing.
        if (visibility == View.GONE) {
            setIntercomVisible(false);
            setPlayerMuteVisible(false);
        } else {
            if (player != null && player.isPlaying()) {
                setIntercomVisible(true);
                setPlayerMuteVisible(true);
            } else {
                setIntercomVisible(false);
                setPlayerMuteVisible(false);
            }
        }
        // Only VISIBLE counts as shown, so INVISIBLE dismisses the popup here while bubblesShown
        // keeps its value.
        updateBubbleMonitor(visibility == View.VISIBLE);

        if (visibility == View.GONE) {
            mRootView.setBackgroundColor(ThemeResources.pageBackgroundColor);
            mRelMapView.setBackgroundColor(activityResources.getColor(2131034344));
        } else {
            // Redraws the map and its logo layer, then resets them, whenever the controls come
            // back.
            mManctrlMapview.refreshWithMargin(false, mManctrlMapview.isNeedShowLocatLogo(), false);
            mManctrlLogoLayerMapview.refreshWithMargin(false, mManctrlMapview.isNeedShowLocatLogo(), false);
            mRootView.setBackgroundColor(ThemeResources.controlBackgroundColor);
            mRelMapView.setBackgroundColor(ThemeResources.controlBackgroundColor);
            resetManCtrlMap();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_ctrl;
    }

    @Override
    protected void initUI() {

    }

    /**
     * The flag is set before the popup opens. It is cleared by stopBubbleMonitor or by the popup's
     * onFinished callback.
     */
    private void startBubbleMonitor() {
        bubblesShown = true;
        PopupManager.getInstance().showBlowerProgress(activity, mIvBack, blowerProgress,
                new PopupManager.ProgressListener() {
                    @Override
                    public void onProgress(int newProg) {
                        presenter.sendRawCommand("" + newProg);
                    }

                    @Override
                    public void onFinished() {
                        bubblesShown = false;
                    }
                }, true);
    }

    private void stopBubbleMonitor() {
        bubblesShown = false;
        PopupManager.getInstance().resetWindowAndDismissProgress(activity);
    }

    /**
     * When isLucyReady() is true but the controls are hidden, the popup is dismissed and
     * bubblesShown is kept, so it reopens the next time the controls show. When isLucyReady() is
     * false, stopBubbleMonitor also clears the flag.
     */
    private void updateBubbleMonitor(boolean show) {
        if (isLucyReady()) {
            if (show && bubblesShown) {
                PopupManager.getInstance().showBlowerProgress(activity, mIvBack, blowerProgress,
                        new PopupManager.ProgressListener() {
                            @Override
                            public void onProgress(int newProg) {
                                presenter.sendRawCommand("" + newProg);
                            }

                            @Override
                            public void onFinished() {
                                bubblesShown = false;
                            }
                        }, true);
            } else {
                PopupManager.getInstance().resetWindowAndDismissProgress(activity);
            }
        } else {
            stopBubbleMonitor();
        }
    }

    /**
     * 根据清洁模式设置档位图标
     */
    private void updateBlowerIcons(String mode) {
        // The constant is the receiver, so a null mode takes the else branch without throwing.
        if (CleanMode.CLEAN_MODE_MOP.equalsIgnoreCase(mode)) {
            mManBlowerCtrlh.setBackgroundResource(2131165361);
            mManBlowerCtrlm.setBackgroundResource(2131165363);
            mManBlowerCtrll.setBackgroundResource(2131165362);
        } else {
            mManBlowerCtrlh.setBackgroundResource(2131165349);
            mManBlowerCtrlm.setBackgroundResource(2131165351);
            mManBlowerCtrll.setBackgroundResource(2131165350);
        }
    }

    /**
     * Each bubble moves from (0, 0.25·tY) to (tX, tY) while fading in. The distance is
     * dpToPx(defaultAngle), or 91.6 dp for the first bubble when isCurrentLucyOrViva() is true.
     * For example, at 72° with 100 dp, tX ≈ -30.9 dp and tY ≈ -95.1 dp: up and a little left.
     * AnimatorSet.setDuration(300) applies to every child, so the fade also lasts 300 ms.
     */
    @Override
    protected void expandRing(float angle) {
        for (int i = 0; i < bubbleViewIds.length; i++) {
            AnimatorSet as = new AnimatorSet();
            float angleValue = defaultAngle;
            if (DeviceManager.isCurrentLucyOrViva() && i == 0) {
                angleValue = 91.6f;
            }
            double tX = -Math.cos(bubbleAnglesRad[i]) * ScreenUtils.dpToPx(angleValue);
            double tY = -Math.sin(bubbleAnglesRad[i]) * ScreenUtils.dpToPx(angleValue);
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(bubbleImages.get(i), "translationX",
                    (float) tX * 0, (float) (tX * 1));
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(bubbleImages.get(i), "translationY",
                    (float) (tY * 0.25), (float) (tY));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleImages.get(i), "alpha",
                    0f, 1f).setDuration(2000);
            as.playTogether(oa1, oa2, alpha);
            as.setDuration(300).setStartDelay(0);
            as.start();
        }
    }

    /**
     * 气泡收回动画
     */
    @Override
    protected void collapseRing(float angle) {
        // Plays expandRing in reverse with the same distances. Both methods must be changed
        // together, or the bubbles will not return to where they started.
        for (int i = 0; i < bubbleViewIds.length; i++) {
            float angleValue = defaultAngle;
            if (DeviceManager.isCurrentLucyOrViva() && i == 0) {
                angleValue = 91.6f;
            }
            AnimatorSet as = new AnimatorSet();
            double tX = -Math.cos(bubbleAnglesRad[i]) * ScreenUtils.dpToPx(angleValue);
            double tY = -Math.sin(bubbleAnglesRad[i]) * ScreenUtils.dpToPx(angleValue);

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(bubbleImages.get(i), "translationX",
                    (float) (tX * 1), (float) (tX * 0));
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(bubbleImages.get(i), "translationY",
                    (float) (tY), (float) (tY * 0.25));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleImages.get(i), "alpha",
                    1f, 0f).setDuration(2000);
            as.playTogether(oa1, oa2, alpha);
            as.setDuration(300).setStartDelay(0);
            as.start();
        }
    }

    /**
     * super.onClick runs first. With three pages, for example, the first two overlay taps show
     * pages 1 and 2, and the third hides the overlay and turns the tips setting off. The know text
     * ends the tips at once and retracts the ring.
     */
    @OnClick({R.id.rel_tips_main, R.id.tv_tips_know})
    public void onViewClicked(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rel_tips_main:
                int tipsSize = tipViews.size();
                if (tipsSize <= 0) {
                    SettingsStore.setTipsManctrlpage(false);
                    mRelTipsMain.setVisibility(View.GONE);
                } else {
                    if (tipIndex <= (tipsSize - 2)) {
                        showTipPage(tipIndex + 1);
                    } else {
                        SettingsStore.setTipsManctrlpage(false);
                        mRelTipsMain.setVisibility(View.GONE);
                    }
                    tipIndex++;
                }
                break;
            case R.id.tv_tips_know:
                SettingsStore.setTipsManctrlpage(false);
                collapseRing(defaultAngle);
                mRelTipsMain.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Arms the refresh once the 1500 ms quiet time after the last level tap has passed.
            case 14:
                blowerRefreshPending = true;
                break;
            case 18:
                if (mImgReocordDot.getVisibility() == View.VISIBLE) {
                    mImgReocordDot.setVisibility(View.INVISIBLE);
                } else {
                    mImgReocordDot.setVisibility(View.VISIBLE);
                }
                // Clearing queued blinks before re-queueing keeps a single 500 ms loop running.
                handler.removeMessages(18);
                handler.sendEmptyMessageDelayed(18, 500); //循环闪动时间
                break;
            case 11:
                handler.removeMessages(11);
                presenter.switchDriveMode();
                break;
            // Queued by expandBubbles, this closes the bubbles 3000 ms after they open if nothing
            // closed them earlier.
            case 25:
                collapseBubbles(defaultAngle);
                break;
        }
    }

    /**
     * Drops any queued message 14 before starting, so a later auto-close does not run again on
     * bubbles already closing. Index 0, the open button, is skipped. blowerButtonImages and
     * bubbleAngles must be the same length, since both are read at i.
     */
    private void collapseBubbles(int angle) {
        handler.removeMessages(25);
        for (int i = 1; i < blowerButtonIds.length; i++) {
            AnimatorSet as = new AnimatorSet();
            double tX = -Math.cos(bubbleAngles[i]) * ScreenUtils.dpToPx(angle);
            double tY = -Math.sin(bubbleAngles[i]) * ScreenUtils.dpToPx(angle);
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "translationX",
                    (float) (tX * 1), (float) (tX * 0));
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "translationY",
                    (float) (tY), (float) (tY * 0.25));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "alpha",
                    1f, 0f).setDuration(2000);
            as.playTogether(oa1, oa2, alpha);
            as.setDuration(300).setStartDelay(0);
            as.start();
        }
        bubblesShown = false;
    }

    /**
     * The reverse of collapseBubbles, plus a message 25 that closes the bubbles after 3000 ms.
     */
    private void expandBubbles(int angle) {
        for (int i = 1; i < blowerButtonIds.length; i++) {
            AnimatorSet as = new AnimatorSet();
            double tX = -Math.cos(bubbleAngles[i]) * ScreenUtils.dpToPx(angle);
            double tY = -Math.sin(bubbleAngles[i]) * ScreenUtils.dpToPx(angle);
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "translationX",
                    (float) tX * 0, (float) (tX * 1));
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "translationY",
                    (float) (tY * 0.25), (float) (tY));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(blowerButtonImages.get(i), "alpha",
                    0f, 1f).setDuration(2000);
            as.playTogether(oa1, oa2, alpha);
            as.setDuration(300).setStartDelay(0);
            as.start();
        }
        bubblesShown = true;
        handler.sendEmptyMessageDelayed(25, 3000);
    }

    @Override
    protected void registerLayoutListener() {
        // layoutListener removes itself after one callback, so each call here gives one more
        // layout pass and adds the tip pages again.
        mRelMainView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void resizeMapViewSmall() {
        // Shrinks the map to the logo size, pins it to the right edge, and raises it to Z 100 so
        // it draws over the full-size view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelMapView.getLayoutParams();
        lp.width = mapLogoWidth;
        lp.height = mapLogoHeight;
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelMapView.setZ(100);
        mRelMapView.setLayoutParams(lp);
    }

    @Override
    protected void resizeVideoViewSmall() {
        // Same shrink and pinning as the map, applied to the video view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelVideoView.getLayoutParams();
        lp.width = mapLogoWidth;
        lp.height = mapLogoHeight;
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelVideoView.setZ(100);
        mRelVideoView.setLayoutParams(lp);
    }
}
