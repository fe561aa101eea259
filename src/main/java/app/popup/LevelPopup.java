/*
 * Shows a full-screen popup whose centered panel lets the user step a level down or up with two
 * icons, reporting the taps through a Callback instead of changing the level itself. initView
 * builds the views, picks which description texts show for the selected language, sizes the panel
 * on phones and wires the clicks: taps on the panel are consumed, and taps on the surrounding mask
 * dismiss. setLevel fills the title, descriptions and help icon for a value in one of four bands,
 * and dimBackground and hideMask switch the mask's color.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.ui.popwindows.DetectDetailPopuowindows;
import com.belrero.trifohome.ui.popwindows.SeekBarPopup;
import com.belrero.trifohome.view.LanguageSelectActivity;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.ToastUtils;
import app.theme2.ThemeResources;

public class LevelPopup extends SeekBarPopup {

    protected TextView tipTextA, tipTextB;
    protected TextView labelA, labelB;
    protected TextView statusText;
    protected TextView hintText;
    protected LinearLayout languageLayout;
    protected RelativeLayout root;
    protected LinearLayout container;
    protected ImageView helpIcon;
    /**
     * Receives the step requests; while it is null the icons do nothing.
     */
    protected Callback levelCallback;
    /**
     * Set from ScreenUtils.isTablet in initView; on phones the panel width is set from the screen
     * size.
     */
    private boolean isTablet = true;

    public LevelPopup(Context context) {
        super(context);
    }

    public interface Callback {
        void onIncrease();

        void onDecrease();
    }

    // Consumes clicks on the panel so they do not reach the dismissing mask
    private static void onPanelClick(View view) {

    }

    /**
     * Shows and enables the help icon only above 66, so 67 shows it and 66 hides it; INVISIBLE
     * keeps its space, so the layout does not shift. A null icon is ignored.
     */
    private void setIconVisibility(ImageView starIcon, int pressureLevel) {
        if (starIcon != null) {
            if (pressureLevel > 66) {
                starIcon.setVisibility(View.VISIBLE);
                starIcon.setClickable(true);
            } else {
                starIcon.setVisibility(View.INVISIBLE);
                starIcon.setClickable(false);
            }
        }
    }

    /**
     * The mask fills the whole window, and the panel's own listener consumes its clicks, so only
     * taps outside the panel reach here.
     */
    private void onMaskClick(View view) {
        dismiss();
    }

    private void onDecreaseClick(View view) {
        if (levelCallback != null) {
            levelCallback.onDecrease();
        }
    }

    private void onIncreaseClick(View view) {
        if (levelCallback != null) {
            levelCallback.onIncrease();
        }
    }

    public void hideMask() {
        if (root != null) {
            root.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Bands: 33 and below, 34 to 66, 67 to 99, and 100 or more in the last branch; negative values
     * fall in the first. The A and B copies get the same text, so whichever set initView left
     * visible for the language is current. Nothing happens before titleView is assigned.
     */
    public void setLevel(int level) {
        if (titleView != null) {
            titleView.setText(App.getContext().getResources().getString(R.string.sctjphlev));
            setIconVisibility(helpIcon, level);
            if (level <= 33) {
                tipTextA.setText(App.getContext().getResources().getString(R.string.smadsbsm));
                tipTextB.setText(App.getContext().getResources().getString(R.string.smadsbsm));
                labelA.setText(App.getContext().getResources().getString(R.string.ccmlcdf));
                labelB.setText(App.getContext().getResources().getString(R.string.ccmlcdf));
            } else if (33 < level && level <= 66) {
                tipTextA.setText(App.getContext().getResources().getString(R.string.smadsbms));
                tipTextB.setText(App.getContext().getResources().getString(R.string.smadsbms));
                labelA.setText(App.getContext().getResources().getString(R.string.ccmlcdm));
                labelB.setText(App.getContext().getResources().getString(R.string.ccmlcdm));
            } else if (66 < level && level < 100) {
                tipTextA.setText(App.getContext().getResources().getString(R.string.smadsbsl));
                tipTextB.setText(App.getContext().getResources().getString(R.string.smadsbsl));
                labelA.setText(App.getContext().getResources().getString(R.string.ccmlcdl));
                labelB.setText(App.getContext().getResources().getString(R.string.ccmlcdl));
            } else {
                tipTextA.setText(App.getContext().getResources().getString(R.string.smadsbh));
                tipTextB.setText(App.getContext().getResources().getString(R.string.smadsbh));
                labelA.setText(App.getContext().getResources().getString(R.string.ccmlcdhh));
                labelB.setText(App.getContext().getResources().getString(R.string.ccmlcdhh));

            }
        }
    }

    /**
     * Dims the mask and centers the full-screen window over the anchor's window; any exception
     * from showing is printed and swallowed.
     */
    public void showWithDim(Activity activity, View anchor) {
        try {
            dimBackground();
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only in portrait: the panel moves from the center to the parent's bottom with offset as its
     * bottom margin, plus a 71dp end margin on the device families checked here. In landscape the
     * params are set back unchanged. Does nothing before initView assigns the container.
     */
    public void setBottomMargin(int offset, boolean isLand) {
        if (container != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            if (!isLand) {
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (DeviceManager.isCurrentMaxFamily() || DeviceManager.isCurrentM6()) {
                    params.setMarginEnd(ScreenUtils.dpToPx(71));
                }
                params.bottomMargin = offset;
            }
            container.setLayoutParams(params);
        }
    }

    /**
     * Both popup sizes are MATCH_PARENT, so the root acts as a full-screen mask around the panel.
     */
    @Override
    public void initView(Context context) {
        this.popupHeight = WindowManager.LayoutParams.MATCH_PARENT;
        this.popupWidth = WindowManager.LayoutParams.MATCH_PARENT;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(popupHeight);
        // This local root is the inflated layout; the field this.root is the mask view inside it,
        // which receives the dim color and the dismissing click.
        View root = App.getLayoutInflater().inflate(R.layout.layout_popup_adjust_water, null);
        container = root.findViewById(R.id.ll_container);
        this.root = root.findViewById(R.id.adjust_water_root_mask);
        titleView = root.findViewById(R.id.tv_popup_title);
        tipTextA = root.findViewById(R.id.tv_target_level_desc_a);
        tipTextB = root.findViewById(R.id.tv_target_level_desc_b);
        labelA = root.findViewById(R.id.tv_pressure_a);
        labelB = root.findViewById(R.id.tv_pressure_b);
        statusText = root.findViewById(R.id.tv_water_level_status);
        hintText = root.findViewById(R.id.tv_adjust_target);
        languageLayout = root.findViewById(R.id.ll_language_select);
        firstIcon = root.findViewById(R.id.iv_confirm);
        secondIcon = root.findViewById(R.id.iv_cancel);
        seekBar = root.findViewById(R.id.seekbar);
        helpIcon = root.findViewById(R.id.iv_get_help);
        this.firstIcon.setImageDrawable(ThemeResources.levelDecreaseIcon);
        this.secondIcon.setImageDrawable(ThemeResources.levelIncreaseIcon);
        // Must come after seekBar is looked up, since it writes to it.
        resetSecondaryProgress();
        container.setBackgroundResource(ThemeResources.levelPopupBackground);
        // Position 0 shows the A texts and the status line and hides the language layout; every
        // other language does the reverse.
        int languagePosition = LanguageSelectActivity.languageToPosition(SettingsStore.getSelectedLanguage());
        if (languagePosition == 0) {
            languageLayout.setVisibility(View.GONE);
            tipTextA.setVisibility(View.VISIBLE);
            labelA.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            languageLayout.setVisibility(View.VISIBLE);
            tipTextA.setVisibility(View.GONE);
            labelA.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
        // On phones the panel takes 60% of the longer screen side, e.g. 1920 by 1080 gives 1152px.
        isTablet = ScreenUtils.isTablet(context);
        if (!isTablet) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = (int) (Math.max(App.getScreenHeight(), App.getScreenWidth()) * 0.6);
            container.setLayoutParams(layoutParams);
        }
        // The empty static handler makes the panel clickable, so its taps stop there instead of
        // reaching the mask's dismiss listener.
        container.setOnClickListener(LevelPopup::onPanelClick);
        this.root.setOnClickListener(this::onMaskClick);
        firstIcon.setOnClickListener(this::onDecreaseClick);
        secondIcon.setOnClickListener(this::onIncreaseClick);
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(R.string.autohelp);
            }
        });
        // Laying out in screen with clipping off lets the full-screen mask reach past the area a
        // popup is normally confined to.
        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(root);

        this.setBackgroundDrawable(new ColorDrawable(0x0000000));
    }




    @Override
    public void resetSecondaryProgress() {
        seekBar.setSecondaryProgress(0);
    }

    public void setCallback(Callback callback) {
        this.levelCallback = callback;
    }

    /**
     * Alpha 0xa0 is 160 of 255, about 63% black over the area around the panel; a null root before
     * initView is ignored.
     */
    public void dimBackground() {
        if (root != null) {
            root.setBackgroundColor(0xa0000000);
        }
    }
}
