/*
 * Dimmed, full-width tips dialog for scheduled cleaning. initView fills a header and three
 * numbered lines from string resources, sizes the week page from the plan page's measured height,
 * and wires up the plan tab and the close icon. Tapping the plan tab hides the week page, shows
 * the plan page and swaps the two tab indicators' backgrounds; nothing in this class switches
 * back. As a CommonDialog, its dimming methods need an Activity context.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.util.ScreenUtils;

public class TipsPopup extends CommonDialog {


    public TipsPopup(Context context) {
        super(context);
    }

    /**
     * Always shows the plan page whichever view was tapped; the two indicator backgrounds are
     * given as raw resource ids.
     */
    private static void switchPage(LinearLayout weekLayout, LinearLayout planLayout, View viewCheckPlan, View viewCheckWeek, View view) {
        weekLayout.setVisibility(View.GONE);
        planLayout.setVisibility(View.VISIBLE);

        viewCheckPlan.setBackgroundResource(2131165712);
        viewCheckWeek.setBackgroundResource(2131165711);
    }

    /**
     * Only dismisses the popup; resetting the activity's alpha is left to undimBackground.
     */
    private void onCloseClick(View view) {
        dismiss();
    }


    @Override
    void initView(Context context) {
        // Replaces the inherited WRAP_CONTENT width before it is applied, so the tips span the
        // screen width; the height stays WRAP_CONTENT.
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);
        // Inflated with an inflater for the given context, unlike the other popups here, which use
        // App's shared inflater.
        View rootView = App.getLayoutInflaterFor(context).inflate(R.layout.popup_scheduled_mode_tips, null, false);
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        tvTips.setText("* " + App.getContext().getResources().getString(R.string.nonstopMode));
        LinearLayout weekLayout = rootView.findViewById(R.id.ll_week);
        LinearLayout planLayout = rootView.findViewById(R.id.ll_plan);
        View viewCheckPlan = rootView.findViewById(R.id.view_check_plan);
        View viewCheckWeek = rootView.findViewById(R.id.view_check_week);
        TextView tvPlan = rootView.findViewById(R.id.tv_plan);
        tvPlan.setOnClickListener(view -> {
            switchPage(weekLayout, planLayout, viewCheckPlan, viewCheckWeek, view);
        });
        // The cast assumes weekLayout's parent in the layout is a LinearLayout; the height is
        // measured because nothing is laid out before setContentView.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) weekLayout.getLayoutParams();
        // The week page is sized from the second value of ScreenUtils.measureView(planLayout) less
        // 20dp, e.g. 600 - 60 = 540 px where 20dp is 60 px.
        layoutParams.height = ScreenUtils.measureView(planLayout)[1] - ScreenUtils.dpToPx(20);
        weekLayout.setLayoutParams(layoutParams);

        TextView tvTips1 = rootView.findViewById(R.id.tv_tips1);
        TextView tvTips2 = rootView.findViewById(R.id.tv_tips2);
        TextView tvTips3 = rootView.findViewById(R.id.tv_tips3);

        tvTips1.setText("1. " + App.getContext().getResources().getString(R.string.if_nonstopCleanMode));
        tvTips2.setText("2. " + App.getContext().getResources().getString(R.string.if_tasks_nonstopCleanMode));
        tvTips3.setText("3. " + App.getContext().getResources().getString(R.string.max_tasks_nonstopCleanMode));


        ImageView closeBtn = rootView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(this::onCloseClick);
        //设置PopupWindow是否需要获得焦点事件
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        // The background goes on the root view itself, while the window background set below stays
        // fully transparent.
        rootView.setBackgroundResource(2131165483);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

}
