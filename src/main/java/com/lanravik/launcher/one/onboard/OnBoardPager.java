/*
 * Shows a five-page onboarding carousel in a ViewPager2 with a progress bar and continue button,
 * and moves it forward on a timer. setupViews builds the pages and adapter and wires the
 * page-change, touch and click handlers. Attach and detach switch the adapter's playback on and
 * off and start or cancel the auto-advance task on a main-looper handler. trackPage logs page
 * views but skips an index equal to the last one logged, and the start event is logged once per
 * view instance.
 */
package com.lanravik.launcher.one.onboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import unnamed.BackupUtils;
import unnamed.ClickHandler3;
import unnamed.DispatchingTouchListener;
import unnamed.OnNextListener;
import unnamed.OnboardAdapter;
import unnamed.OnboardPage;
import unnamed.OnboardViewHolder;
import unnamed.PageChangeDispatcher;
import unnamed.SchemaLogger;
import unnamed.TaskRunnable4;

public class OnBoardPager extends ConstraintLayout {
  private static final long AUTO_ADVANCE_DELAY_MS = 5500L;

  /**
   * Main looper, so the auto-advance task runs on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public ViewPager2 pager;
  public ProgressBar progressBar;
  public MaterialButton continueButton;

  public OnboardAdapter adapter;
  public int pageCount;
  public boolean active = false;
  public boolean startReported;

  /**
   * Starts at -1 so the first page, index 0, is always logged.
   */
  public int lastPageIndex = -1;

  public OnNextListener nextListener;

  /**
   * Posted AUTO_ADVANCE_DELAY_MS after attach and cancelled on detach.
   */
  public final TaskRunnable4 autoAdvanceTask = new TaskRunnable4(27, this);

  public OnBoardPager(Context context) {
    super(context);
    setupViews();
  }

  public OnBoardPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public OnBoardPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  public OnBoardPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews();
  }

  public final void setupViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.dna_onboarding, this);

    pager = findViewById(R.id.pager);
    progressBar = findViewById(R.id.progress);
    continueButton = findViewById(R.id.btnContinue);

    List<OnboardPage> pages = Arrays.asList(
      new OnboardPage(100, getContext().getString(R.string.on_board_1_subtitle), getContext().getString(R.string.on_board_1_title)),
      new OnboardPage(0, getContext().getString(R.string.style_classic_v2), getContext().getString(R.string.on_board_2_title)),
      new OnboardPage(1, getContext().getString(R.string.style_minimal_v2), getContext().getString(R.string.on_board_3_title)),
      new OnboardPage(2, getContext().getString(R.string.style_holo_v2), getContext().getString(R.string.on_board_4_title)),
      new OnboardPage(200, getContext().getString(R.string.on_board_5_subtitle), getContext().getString(R.string.pro_slogan))
    );

    adapter = new OnboardAdapter(pages);
    pager.setAdapter(adapter);
    // Aligns the adapter's idea of the current page with the pager and refreshes each attached
    // holder so playback matches it.
    int currentItem = pager.getCurrentItem();
    if (currentItem != adapter.currentPosition) {
      adapter.currentPosition = currentItem;
      for (OnboardViewHolder holder : adapter.attachedHolders) {
        adapter.updatePlayback(holder);
      }
    }
    pageCount = pages.size();
    // Gives each page 1000 progress units, e.g. 5 pages give a maximum of 5000.
    progressBar.setMax(pageCount * 1000);
    pager.setPageTransformer(new SchemaLogger(8));
    // Keeps one page on each side of the current one built.
    pager.setOffscreenPageLimit(1);

    pager.registerOnPageChangeCallback(new PageChangeDispatcher(3, this));
    // Child 0 is ViewPager2's internal RecyclerView, so touches on the pages reach this listener.
    pager.getChildAt(0).setOnTouchListener(new DispatchingTouchListener(2, this));
    continueButton.setOnClickListener(new ClickHandler3(7, this));
  }

  public final void scheduleAutoAdvance() {
    // Removing first keeps at most one pending task, so calling this again restarts the 5500 ms
    // wait.
    handler.removeCallbacks(autoAdvanceTask);
    handler.postDelayed(autoAdvanceTask, AUTO_ADVANCE_DELAY_MS);
  }

  public final void trackPage(int position, String source) {
    // Skips repeats, e.g. positions 0, 0, 1 log only 0 and 1.
    if (position == lastPageIndex) return;
    lastPageIndex = position;
    BackupUtils.logEvent(
      "dna_onboarding",
      BackupUtils.createLogParam("page_view", "action"),
      BackupUtils.createLogParam(source, "source"),
      BackupUtils.createLogParam(position, "page_index"),
      BackupUtils.createLogParam(pageCount, "page_count")
    );
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // startReported keeps the start event to once per instance even if the view is detached and
    // attached again.
    if (!startReported) {
      startReported = true;
      BackupUtils.logEvent("dna_onboarding",
        BackupUtils.createLogParam("start", "action"),
        BackupUtils.createLogParam(pageCount, "page_count")
      );
      trackPage(pager.getCurrentItem(), "start");
    }
    // The adapter is turned on only if it is off, then its current position is synced again,
    // because the pager may have moved while the view was detached.
    if (adapter != null && pager != null) {
      if (!adapter.active) {
        adapter.active = true;
        for (OnboardViewHolder holder : adapter.attachedHolders) {
          adapter.updatePlayback(holder);
        }
      }
      int currentItem = pager.getCurrentItem();
      if (currentItem != adapter.currentPosition) {
        adapter.currentPosition = currentItem;
        for (OnboardViewHolder holder : adapter.attachedHolders) {
          adapter.updatePlayback(holder);
        }
      }
    }
    // Every attach restarts the auto-advance countdown.
    scheduleAutoAdvance();
  }

  @Override
  public final void onDetachedFromWindow() {
    // Cancels the timer first, so no page change fires while the view is detached.
    handler.removeCallbacks(autoAdvanceTask);
    // Turning the adapter off and refreshing each holder lets them stop playback while the view is
    // off screen.
    if (adapter != null && adapter.active) {
      adapter.active = false;
      for (OnboardViewHolder holder : adapter.attachedHolders) {
        adapter.updatePlayback(holder);
      }
    }
    super.onDetachedFromWindow();
  }

  public void setOnNextListener(OnNextListener listener) {
    nextListener = listener;
  }

}
