/*
 * Walks the user through four notice steps in a pager with indicator dots and one button that
 * advances a page per click. On the last page the button's text becomes the OK string, and a click
 * then runs the caller's listener and closes the dialog. The dialog is not cancelable. onDismiss
 * also dismisses the DialogInterface passed to showNotice, so closing this dialog closes that one
 * too.
 */
package com.belrero.trifohome.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialogFragment extends BaseDialogFragment {

    private ViewPager pager;

    /**
     * Its text doubles as state: the click handler compares it to the OK string to choose between
     * advancing and confirming.
     */
    private TextView nextButton;
    private View.OnClickListener confirmListener;
    private final ArrayList<View> pageViews = new ArrayList<>();
    /**
     * One dot per page, in page order. updateIndicator indexes it by page, so it must hold as many
     * entries as pageViews.
     */
    private final ArrayList<View> indicatorViews = new ArrayList<>();

    /**
     * A second dialog tied to this one's lifetime and dismissed from onDismiss; it may be null.
     */
    private DialogInterface dialog;

    private static class FixedPagerAdapter extends PagerAdapter {

        private ArrayList<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            // The count is the real page count, so positions run from 0 to size-1 and swiping
            // stops at both ends.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // position is always within range here, so the modulo leaves it unchanged.
            View view = views.get(position % views.size());
            // destroyItem never removes views, so a returning page may still be attached. It is
            // detached first so the child never gets two parents.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * Leaves the view in place; instantiateItem handles reattaching it.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        public FixedPagerAdapter(List<View> views) {
            this.views.clear();
            if (views != null && !views.isEmpty()) {
                this.views.addAll(views);
            }
        }
    }

    /**
     * Step texts in page order, one string resource per step.
     */
    private ArrayList<String> getPageTexts() {
        ArrayList<String> tips = new ArrayList<>();
        tips.add(getString(R.string.notice_step1));
        tips.add(getString(R.string.notice_step2));
        tips.add(getString(R.string.notice_step3));
        tips.add(getString(R.string.notice_step4));

        return tips;
    }

    /**
     * Pairs the four texts with the four step images, in order. Views join pageViews only after
     * all four are bound, so an exception leaves the list empty.
     */
    private void buildPages() {
        try {
            pageViews.clear();
            ArrayList<String> texts = getPageTexts();
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_page, null);
            bindPage(view1, texts.get(0), R.drawable.notice_step1);
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_page, null);
            bindPage(view2, texts.get(1), R.drawable.notice_step2);
            View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_page, null);
            bindPage(view3, texts.get(2), R.drawable.notice_step3);
            View view4 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_page, null);
            bindPage(view4, texts.get(3), R.drawable.notice_step4);

            pageViews.add(view1);
            pageViews.add(view2);
            pageViews.add(view3);
            pageViews.add(view4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPage(View view, String text, int imageId) {
        TextView tv = view.findViewById(R.id.tip_tv);
        tv.setText(text);

        ImageView pictureView = view.findViewById(R.id.picture_view);
        pictureView.setImageResource(imageId);
    }

    /**
     * The dialog is not cancelable, so only the last-page button closes it. confirmListener and
     * dialog are plain fields set before show.
     */
    public static NoticeDialogFragment showNotice(FragmentActivity activity, View.OnClickListener confirmListener, DialogInterface dialog) {
        NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
        dialogFragment.confirmListener = confirmListener;
        dialogFragment.dialog = dialog;
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "NoticeDialogFragment");

        return dialogFragment;
    }

    /**
     * For example, position 3 with four pages selects the fourth dot and, as the last index,
     * switches the button text to OK.
     */
    private void updateIndicator(int position) {
        int actualPosition = position % pageViews.size();
        for (int i = 0; i< pageViews.size(); ++i) {
            if (actualPosition == i) {
                indicatorViews.get(i).setSelected(true);
            } else {
                indicatorViews.get(i).setSelected(false);
            }
        }
        // On the last page the button turns into the confirm button
        if (actualPosition == pageViews.size() - 1) {
            nextButton.setText(R.string.ok_button);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void initView(View view) {
        indicatorViews.add(view.findViewById(R.id.indicator1));
        indicatorViews.add(view.findViewById(R.id.indicator2));
        indicatorViews.add(view.findViewById(R.id.indicator3));
        indicatorViews.add(view.findViewById(R.id.indicator4));

        pager = view.findViewById(R.id.vp_tips);
        buildPages();
        pager.setAdapter(new FixedPagerAdapter(pageViews));
        final int startNumber = 0;
        pager.setCurrentItem(startNumber);
        // Set directly because the listener is attached only later. updateIndicator touches
        // nextButton only on the last page, so with four pages this call at position 0 runs before
        // nextButton is assigned.
        updateIndicator(startNumber);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Read once so the click handler compares against the same localized string that
        // updateIndicator puts on the button.
        final String confirmText = getString(R.string.ok_button);
        nextButton = view.findViewById(R.id.confirm);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches only once the last page has been shown. Before that, each click moves
                // one page forward, for example from 1 to 2.
                if (TextUtils.equals(confirmText, nextButton.getText().toString())) {
                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                    dismissAllowingStateLoss();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Runs whenever this dialog closes, including after confirm, and then closes the linked dialog
     * as well.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
