/*
 * Shows a three-page tip carousel with a cancel button and a confirm button that posts a
 * StartCleanEvent. initView builds the pages from a multi-line string resource and hands them to
 * an endless adapter. It jumps to a start item far from both ends and keeps the indicator dots in
 * step through a page-change listener. A Handler advances one page every 7 seconds: a drag cancels
 * the pending advance, a return to idle arms a new one, and onDestroyView clears whatever is still
 * queued.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.R;
import com.belrero.trifohome.event.StartCleanEvent;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateMapDialogFragment extends BaseDialogFragment implements Handler.Callback {

    private ViewPager pager;

    /**
     * Inflated tip pages in display order. updateIndicator and the start-item computation both use
     * its size as the page count, so it must match indicatorViews.
     */
    private final ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Indicator dots found in initView, one per page, selected by index.
     */
    private final ArrayList<View> indicatorViews = new ArrayList<>();
    /**
     * Built with this fragment as its callback, so each delayed message ends up in handleMessage
     * on the thread that created the fragment.
     */
    private final Handler handler = new Handler(this);
    /**
     * Set by the static show methods before show. It decides whether confirm finishes the host
     * activity or only dismisses the dialog.
     */
    private boolean finishOnClose = false;

    /** Endless adapter: every position maps onto one of the given views. */
    private static class LoopPagerAdapter extends PagerAdapter {

        private ArrayList<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            // The pager sees Integer.MAX_VALUE items, so swiping and auto-advance can keep moving
            // forward. instantiateItem folds each position back onto the real views.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // One View object serves every position with the same remainder: with three pages,
            // positions 4 and 7 both get views.get(1).
            View view = views.get(position % views.size());
            // destroyItem leaves views attached and one view is reused for many positions, so it
            // may still have a parent. Detaching it first avoids addView throwing for a child that
            // already has a parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        /**
         * Leaves the view in the container; instantiateItem detaches it when its position is
         * needed again.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        /**
         * Copies the given views into its own list. A null or empty list leaves the adapter with
         * no views.
         */
        public LoopPagerAdapter(List<View> views) {
            this.views.clear();
            if (views != null && !views.isEmpty()) {
                this.views.addAll(views);
            }
        }
    }

    /**
     * Splits the create_map_tips string on line breaks, trims each line and drops blank ones, so
     * "\n  Move  \n\nAvoid\n" yields ["Move", "Avoid"]. Any exception is printed, and the lines
     * gathered so far are returned.
     */
    private ArrayList<String> loadTips() {
        ArrayList<String> tips = new ArrayList<>();
        String text = getString(R.string.create_map_tips);
        BufferedReader br = new BufferedReader(new StringReader(text));
        String line;
        try {
            while ((line = br.readLine()) != null) {
                if (!line.trim().equals("")) {
                    tips.add(line.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tips;
    }

    /**
     * Pairs the first three tips, in order, with the move, obstacle and finish images; any further
     * tips are ignored. Views are appended only after all three are bound, so an exception such as
     * too few tips leaves pageViews empty rather than partly filled.
     */
    private void buildPages(ViewPager pager) {
        try {
            pageViews.clear();
            ArrayList<String> tips = loadTips();
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_map_page, null);
            bindPage(view1, tips.get(0), R.drawable.create_map_move);
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_map_page, null);
            bindPage(view2, tips.get(1), R.drawable.create_map_obstacle);
            View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_map_page, null);
            bindPage(view3, tips.get(2), R.drawable.create_map_finish);
            pageViews.add(view1);
            pageViews.add(view2);
            pageViews.add(view3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the page layout to contain tip_tv and picture_view.
     */
    private void bindPage(View view, String text, int imageId) {
        TextView tv = view.findViewById(R.id.tip_tv);
        tv.setText(text);

        ImageView pictureView = view.findViewById(R.id.picture_view);
        pictureView.setImageResource(imageId);
    }

    /**
     * Default entry point, where confirm finishes the host activity.
     */
    public static void showDialog(FragmentActivity activity) {
        showDialogWithFinishFlag(activity, true);
    }

    /**
     * The flag is stored in a plain field, not in the argument bundle.
     */
    public static void showDialogWithFinishFlag(FragmentActivity activity, boolean finishOnClose) {
        CreateMapDialogFragment createMapDialogFragment = new CreateMapDialogFragment();
        createMapDialogFragment.finishOnClose = finishOnClose;
        createMapDialogFragment.show(activity.getSupportFragmentManager(), "CreateMapDialogFragment");
    }

    /**
     * Queues message 0 to reach handleMessage after 7000 ms.
     */
    private void startAutoScroll() {
        handler.sendEmptyMessageDelayed(0, 7000);
    }

    /**
     * Drops every queued message 0, so no pending advance survives.
     */
    private void stopAutoScroll() {
        handler.removeMessages(0);
    }

    /**
     * Folds the pager position onto a page index and selects only that dot. For example, position
     * 1073741824 with three pages gives index 1, the second dot.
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_map;
    }

    @Override
    protected void initView(View view) {
        indicatorViews.add(view.findViewById(R.id.indicator1));
        indicatorViews.add(view.findViewById(R.id.indicator2));
        indicatorViews.add(view.findViewById(R.id.indicator3));

        pager = view.findViewById(R.id.vp_tips);
        buildPages(pager);
        pager.setAdapter(new LoopPagerAdapter(pageViews));
        // Start in the middle of the endless range, aligned to the first page
        final int startNumber = 1073741823 - (1073741823 % pageViews.size());
        pager.setCurrentItem(startNumber);
        // The listener is attached only later, so the starting dot has to be set here directly.
        updateIndicator(startNumber);
        startAutoScroll();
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
                // A drag cancels the pending advance so it cannot move the page mid-gesture. When
                // the pager settles to idle, after a drag or a programmatic move, a fresh 7-second
                // delay is armed.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without posting the event.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before the dialog or the activity closes.
                EventBus.getDefault().post(new StartCleanEvent());
                if (finishOnClose) {
                    getActivity().finish();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Clears any other queued advance, then moves one page forward. The pager's later return
        // to idle re-arms the timer through the listener.
        if (message.what == 0) {
            stopAutoScroll();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending advances so no message reaches the pager after its view is gone.
        stopAutoScroll();
    }
}
