/*
 * Onboarding carousel made of a ViewPager2 of five fixed pages, a ProgressBar that tracks scroll
 * position, and a button that advances or finishes. postInit builds the pages and wires the
 * callbacks. autoScrollRunnable moves to the next page every 5.5 s, wrapping to the first. Touches
 * and drags pause it, and it is rescheduled when scrolling settles, on attach and after a button
 * advance. On the last page the button text changes, and pressing it calls the NextListener
 * instead of scrolling.
 */
package com.lanravik.launcher.dna.style.onboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseConstraintLayout;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import unnamed.OnboardAdapter;
import unnamed.OnboardPage;

public class OnBoardPager extends BaseConstraintLayout {

    private ViewPager2 viewPager;
    private ProgressBar progressBar;
    private MaterialButton nextButton;
    private int pageCount;
    private OnBoardPager.NextListener nextListener;

    private Handler handler = new Handler(Looper.getMainLooper());
    private final long autoScrollDelay = 5500;
    /**
     * True only while the user drags; a pending auto-scroll then does nothing.
     */
    private boolean userTouching = false;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop until the next startAutoScroll, such as
            // when scrolling goes idle.
            if (userTouching || pageCount <= 1) return;
            // Wraps around: from index 4 of five pages, (4 + 1) % 5 = 0 returns to the first page.
            int next = (viewPager.getCurrentItem() + 1) % pageCount;
            viewPager.setCurrentItem(next, true);
            // The idle state after this smooth scroll calls startAutoScroll, which removes this
            // post and adds a new one, so only one stays pending.
            handler.postDelayed(this, autoScrollDelay);
        }
    };

    public OnBoardPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void postInit() {
        setupPager();
    }

    @Override
    public void initViews() {
        Context context = getContext();

        LayoutInflater.from(context).inflate(2131558430, this);
    }

    @Override
    public void initData() {

    }

    public void setupPager() {
        viewPager = findViewById(2131362675);
        progressBar = findViewById(2131362737);
        nextButton = findViewById(2131362015);

        // The tree's onboarding pages (OnboardPage: type, then the line shown as subtitle, then the
        // headline); the image slot these pages passed was always 0, none.
        List<OnboardPage> pages = Arrays.asList(
                new OnboardPage(
                        100,
                        getContext().getString(2131952311),
                        getContext().getString(2131952310)
                ),
                new OnboardPage(
                        LauncherStyle.CLASSIC.getStyle(),
                        getContext().getString(2131952312),
                        getContext().getString(2131952592)
                ),
                new OnboardPage(
                        LauncherStyle.MINIMALISM.getStyle(),
                        getContext().getString(2131952313),
                        getContext().getString(2131952597)
                ),
                new OnboardPage(
                        LauncherStyle.HOLO.getStyle(),
                        getContext().getString(2131952314),
                        getContext().getString(2131952594)
                ),
                new OnboardPage(
                        200,
                        getContext().getString(2131952407),
                        getContext().getString(2131952315)
                )
        );

        OnboardAdapter adapter = new OnboardAdapter(pages);
        viewPager.setAdapter(adapter);

        pageCount = pages.size();
        // Each page gets 1000 progress units, so with five pages the maximum is 5000.
        progressBar.setMax(pageCount * 1000);

        ViewPager2.PageTransformer pageTransformer = (page, position) -> {
            // position is the page's offset from centre in page widths: 0 gives scaleY 1 and alpha
            // 1, 0.5 gives 0.975 and 0.85, and ±1 gives 0.95 and 0.7.
            float scale = 1 - Math.abs(position);
            float scaleY = 0.95f + 0.05f * scale;
            float alpha = 0.7f + 0.3f * scale;

            page.setScaleY(scaleY);
            page.setAlpha(alpha);
        };
        viewPager.setPageTransformer(pageTransformer);
        // Keeps one page on each side laid out, so neighbours already carry their transform when
        // they slide in.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle both clear the flag; only dragging sets it.
                userTouching = (state == ViewPager2.SCROLL_STATE_DRAGGING);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                    // The button text is refreshed only when scrolling settles, so it follows the
                    // page actually reached.
                    updateButtonText();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The +1 makes page 0 show 1000 of 5000 and the last page fill the bar; at
                // position 1 with offset 0.5, progress is (1 + 1 + 0.5) * 1000 = 2500.
                progressBar.setProgress((int) ((position + 1 + positionOffset) * 1000));
            }
        });

        // Pause auto-scrolling while the user touches the pager
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startAutoScroll();
                    break;
            }
            // Returning false leaves the event to the pager, so swiping still works.
            return false;
        });

        nextButton.setOnClickListener(this::onNextClick);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Schedules the first auto-scroll 5.5 s after attach.
        resumeAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending post keeps the runnable from moving the pager after detach.
        stopAutoScroll();
    }

    public void resumeAutoScroll() {
        startAutoScroll();
    }

    private void startAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    private void updateButtonText() {
        int pos = viewPager.getCurrentItem();
        // size is the last index, e.g. 4 for five pages.
        int size = viewPager.getAdapter()
                .getItemCount() - 1;
        if (pos == size) {
            nextButton.setText(getContext().getText(2131951963));
        } else {
            nextButton.setText(getContext().getText(2131951864));
        }
    }

    private void onNextClick(View v) {
        int current = viewPager.getCurrentItem();
        int last = viewPager.getAdapter()
                .getItemCount();
        // With five pages, current 0 to 3 scroll forward and current 4 calls the listener; with no
        // listener set, the last page does nothing.
        if (current < last - 1) {
            viewPager.setCurrentItem(current + 1, true);
            // Restarts the full delay so an auto-scroll doesn't follow right after a manual
            // advance.
            startAutoScroll();
        } else if (nextListener != null) {
            nextListener.onNext();
        }
    }

    public void setOnNextListener(NextListener listener) {
        this.nextListener = listener;
    }

    public interface NextListener {

        void onNext();
    }
}
