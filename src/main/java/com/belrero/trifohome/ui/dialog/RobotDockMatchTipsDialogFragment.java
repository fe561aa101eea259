/*
 * Shows a two-page swipeable guide in a dialog, each page with its own Lottie animation, replay
 * toggle and restart button, plus two indicator views that follow the selected page. setupViews
 * inflates the pages through initPages, hands them to PageViewAdapter, and starts page 0 by
 * calling updatePage directly; after that the page-change listener calls updatePage on each
 * selection. An optional skip button sets the skipped flag before dismissing, and onDismiss runs
 * the caller's callback only while that flag is still false.
 */
package com.belrero.trifohome.ui.dialog;

import android.animation.Animator;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrero.trifohome.R;

import java.util.ArrayList;
import java.util.List;

public class RobotDockMatchTipsDialogFragment extends BaseDialogFragment {
    /**
     * Filled by initPages with the two inflated pages in order, index 0 then 1. The adapter copies
     * this list, and updatePage uses its size to wrap pager positions.
     */
    private final ArrayList<View> pageViews = new ArrayList<>();
    private ViewPager pager;
    private LottieAnimationView firstAnimation;
    private LottieAnimationView secondAnimation;
    /**
     * Holds v_index1 and v_index2 in that order, so list index n is the indicator for page n.
     */
    private final ArrayList<View> indicatorViews = new ArrayList<>();
    private boolean showSkipButton = false;
    /**
     * Set only by the skip button. It lets onDismiss tell a skip apart from every other way of
     * closing the dialog.
     */
    private boolean skipped = false;
    /**
     * Null when opened through display(), so in that case onDismiss has nothing to run.
     */
    private Runnable dismissCallback;

    public static void display(FragmentActivity fragmentActivity) {
        RobotDockMatchTipsDialogFragment fragment = new RobotDockMatchTipsDialogFragment();
        fragment.show(fragmentActivity.getSupportFragmentManager(), "RobotDockMatchTipsDialogFragment");
    }

    /**
     * Both fields are set before show(), so they are already in place when setupViews and
     * onDismiss read them.
     */
    public static void displayWithCallback(FragmentActivity fragmentActivity, boolean showSkipButton, Runnable dismissCallback) {
        RobotDockMatchTipsDialogFragment fragment = new RobotDockMatchTipsDialogFragment();
        fragment.showSkipButton = showSkipButton;
        fragment.dismissCallback = dismissCallback;
        fragment.show(fragmentActivity.getSupportFragmentManager(), "RobotDockMatchTipsDialogFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Example with displayWithCallback(activity, true, r): tapping skip sets skipped and r
        // never runs, while btn_cancel or any other dismiss leaves skipped false and r runs once.
        if (!this.skipped) {
            Runnable callback = this.dismissCallback;
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * If anything here throws, the stack trace is printed and pageViews keeps only the pages added
     * before the failure.
     */
    private void initPages(ViewPager pager) {
        try {
            this.pageViews.clear();
            View firstPage = LayoutInflater.from(getActivity()).inflate(R.layout.item_robot_dock_match_step1, null);
            this.firstAnimation = firstPage.findViewById(R.id.lav_first_anim);
            final TextView firstReplayText = firstPage.findViewById(R.id.tv_replay);
            firstReplayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label text doubles as the pause state. When it matches the resource
                    // 2131624763 the animation is resumed and the label switches to 2131624743;
                    // otherwise the animation is paused and the label is set to 2131624763.
                    if (firstReplayText.getText().toString().equals(getString(2131624763))) {
                        firstAnimation.resumeAnimation();
                        firstReplayText.setText(2131624743);
                    } else {
                        firstAnimation.pauseAnimation();
                        firstReplayText.setText(2131624763);
                    }
                }
            });
            this.firstAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                // Every start, including a restart from tv_start_again or updatePage, resets the
                // toggle to full opacity and the 2131624743 label.
                @Override
                public void onAnimationStart(Animator animator) {
                    firstReplayText.setAlpha(1.0f);
                    firstReplayText.setText(2131624743);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // At the end only the opacity drops to 0.3. The label text is left as it was.
                    firstReplayText.setAlpha(0.3f);
                }
            });
            firstPage.findViewById(R.id.tv_start_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Progress goes back to 0 first, so playback restarts from the beginning and
                    // not from wherever a pause left it.
                    firstAnimation.setProgress(0.0f);
                    firstAnimation.playAnimation();
                }
            });
            this.pageViews.add(firstPage);
            View secondPage = LayoutInflater.from(getActivity()).inflate(R.layout.item_robot_dock_match_step2, null);
            this.secondAnimation = secondPage.findViewById(R.id.lav_second_anim);
            final TextView secondReplayText = secondPage.findViewById(R.id.tv_replay);
            secondReplayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (secondReplayText.getText().toString().equals(getString(2131624763))) {
                        secondAnimation.resumeAnimation();
                        secondReplayText.setText(2131624743);
                        return;
                    }
                    secondAnimation.pauseAnimation();
                    secondReplayText.setText(2131624763);
                }
            });
            this.secondAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    secondReplayText.setAlpha(1.0f);
                    secondReplayText.setText(2131624743);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    secondReplayText.setAlpha(0.3f);
                }
            });
            secondPage.findViewById(R.id.tv_start_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondAnimation.setProgress(0.0f);
                    secondAnimation.playAnimation();
                }
            });
            this.pageViews.add(secondPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePage(int position) {
        // Maps a pager position onto a page index. With two pages, position 1 gives 1 % 2 = 1.
        int pageIndex = position % this.pageViews.size();
        // The bound of 2 matches the two indicator views added in setupViews.
        for (int index = 0; index < 2; index++) {
            if (pageIndex == index) {
                this.indicatorViews.get(index).setSelected(true);
            } else {
                this.indicatorViews.get(index).setSelected(false);
            }
        }
        // Only the selected page's animation is reloaded from its raw resource, reset to 0 and
        // played.
        if (pageIndex == 0) {
            this.firstAnimation.setAnimation(R.raw.robot_dock_match1);
            this.firstAnimation.setProgress(0.0f);
            this.firstAnimation.playAnimation();
            return;
        }
        this.secondAnimation.setAnimation(R.raw.robot_dock_match2);
        this.secondAnimation.setProgress(0.0f);
        this.secondAnimation.playAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_robot_dock_match_tips;
    }

    @Override
    protected void setupViews(View view) {
        this.indicatorViews.add(view.findViewById(R.id.v_index1));
        this.indicatorViews.add(view.findViewById(R.id.v_index2));
        this.pager = view.findViewById(R.id.vp_anim);
        // The pages must exist before the adapter is built, because the adapter copies pageViews
        // when it is constructed.
        initPages(this.pager);
        this.pager.setAdapter(new PageViewAdapter(this.pageViews));
        this.pager.setCurrentItem(0);
        // The page-change listener is only attached below, so setCurrentItem(0) does not reach
        // updatePage. This direct call is what starts the first animation and selects the first
        // indicator.
        updatePage(0);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                RobotDockMatchTipsDialogFragment.this.updatePage(position);
                StringBuilder sb = new StringBuilder();
                sb.append("onPageScrolled position:");
                sb.append(position % RobotDockMatchTipsDialogFragment.this.pageViews.size());
                Log.i("TipsPager", sb.toString());
            }
        });
        if (this.showSkipButton) {
            View skipView = view.findViewById(R.id.skip);
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag must be set before dismissing, because onDismiss reads it during
                    // the dismissal.
                    skipped = true;
                    dismissAllowingStateLoss();
                }
            });
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves skipped false, so onDismiss still runs any callback.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Serves the fragment's page views as pager items, keeping its own copy of the list.
     */
    private static class PageViewAdapter extends PagerAdapter {
        private ArrayList<View> pages = new ArrayList<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        /**
         * A null or empty list leaves pages empty, so getCount returns 0.
         */
        public PageViewAdapter(List<View> list) {
            this.pages.clear();
            if (list != null && !list.isEmpty()) {
                this.pages.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            // The position is taken modulo the page count before indexing into pages.
            View view = this.pages.get(position % this.pages.size());
            // A View can have only one parent, so the page is detached from any container it is
            // still in before being added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        }
    }
}
