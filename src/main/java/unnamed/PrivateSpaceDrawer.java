/*
 * Builds a rounded, translucent panel for the private space profile: a title, a state description,
 * an action button and an app preview grid that is added only when first needed. A tap on the
 * panel goes to tryUnlock and a tap on the button goes to tryCreateOrUnlock; each sets the
 * transitioning or authenticating flag, turns input off and hands the work to PrivateSpaceManager.
 * Later, updateState reads the profile state, clears the matching flag, turns input back on and
 * relabels the views. While the panel is attached it listens through
 * PrivateSpaceManager.profileListeners and, when isApi35OrLater() is true, through a broadcast
 * receiver; detaching removes both and cancels any queued preview refresh. Preview refreshes are
 * posted after a short delay, and scrolls are retried through scheduleScroll while pendingScroll
 * stays set.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrivateSpaceDrawer extends LinearLayout {
  public final BaseActivity activity;
  public final TextView descriptionView;
  public final TextView actionButton;
  public PreviewGrid previewView;
  /**
   * True from a lock request until updateState sees the locked state; while it is set, new taps
   * are ignored.
   */
  public boolean authenticating;
  /**
   * True from an unlock or create request until updateState sees the open state.
   */
  public boolean transitioning;
  /**
   * Set when an unlock starts from the locked state or page 0 is shown; scheduleScroll stops as
   * soon as this is false.
   */
  public boolean pendingScroll;
  /**
   * Raised by one for each preview refresh that is posted, and passed to that refresh.
   */
  public int updateToken;
  public DispatchingReceiver profileReceiver;
  public ViewTransitionRunnable pendingRefresh;
  /**
   * Column count from setGridCols, at least 1; the preview uses one fewer, but never fewer than 4.
   */
  public int gridCols = 5;
  public final PrivateSpaceTask visibilityListener = new PrivateSpaceTask(this, 0);
  /**
   * Profile state seen by the last updateState call; Integer.MIN_VALUE matches no state, so the
   * first call never runs the cleanup for leaving the open state.
   */
  public int lastState = Integer.MIN_VALUE;
  /**
   * When empty, the next update in the open state refreshes the preview; it is cleared on leaving
   * the open state and on column changes.
   */
  public String lastQuery = "";

  public PrivateSpaceDrawer(WindowHost activity) {
    super((BaseActivity) activity);
    this.activity = (BaseActivity) activity;
    this.setOrientation(VERTICAL);
    this.setClickable(true);
    // The same horizontal inset pads all four sides of the panel.
    int padding = this.activity.pageMetrics.getHorizontalInset();
    this.setPadding(padding, padding, padding, padding);
    GradientDrawable background = new GradientDrawable();
    background.setColor(ColorUtils.withAlpha(Color.WHITE, 0.2f));
    background.setCornerRadius(LauncherUtils.dpToPxInt(22f));
    this.setBackground(background);
    LinearLayout headerRow = new LinearLayout(this.getContext());
    headerRow.setOrientation(HORIZONTAL);
    headerRow.setGravity(Gravity.CENTER_VERTICAL);
    this.addView(headerRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout titleColumn = new LinearLayout(this.getContext());
    titleColumn.setOrientation(VERTICAL);
    // A width of zero with weight 1 gives the title column all the row width the button does not
    // use.
    headerRow.addView(titleColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    TextView titleLabel = new TextView(this.getContext());
    titleLabel.setText(R.string.private_space_title);
    titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
    titleLabel.setTypeface(Typeface.DEFAULT_BOLD);
    titleLabel.setTextColor(Color.WHITE);
    titleColumn.addView(titleLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.actionButton = new TextView(this.getContext());
    this.actionButton.setTextColor(Color.WHITE);
    this.actionButton.setTypeface(Typeface.DEFAULT_BOLD);
    this.actionButton.setGravity(Gravity.CENTER);
    this.actionButton.setMinHeight(LauncherUtils.dpToPxInt(40f));
    this.actionButton.setIncludeFontPadding(false);
    this.actionButton.setPadding(LauncherUtils.dpToPxInt(12f), LauncherUtils.dpToPxInt(8f), LauncherUtils.dpToPxInt(12f), LauncherUtils.dpToPxInt(8f));
    GradientDrawable buttonBackground = new GradientDrawable();
    buttonBackground.setColor(ColorUtils.withAlpha(Color.BLACK, 0.2f));
    buttonBackground.setCornerRadius(LauncherUtils.dpToPxInt(18f));
    this.actionButton.setBackground(buttonBackground);
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonParams.leftMargin = LauncherUtils.dpToPxInt(16f);
    buttonParams.gravity = Gravity.CENTER_VERTICAL;
    headerRow.addView(this.actionButton, buttonParams);
    this.descriptionView = new TextView(this.getContext());
    this.descriptionView.setTextColor(ColorUtils.withAlpha(Color.WHITE, 0.72f));
    this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    descParams.topMargin = LauncherUtils.dpToPxInt(6f);
    titleColumn.addView(this.descriptionView, descParams);
    // The panel itself only unlocks or creates, while the button can also lock an open space.
    this.setOnClickListener(v -> tryUnlock(this, activity));
    this.actionButton.setOnClickListener(v -> tryCreateOrUnlock(this, activity));
  }

  // Profile states: 0 = not created, 1 = locked, 2 = open.
  public static void tryUnlock(PrivateSpaceDrawer panel, WindowHost host) {
    if (panel.transitioning || panel.authenticating) {
      return;
    }
    int state = PrivateSpaceManager.getProfileState();
    if (state == 2) {
      return;
    }
    // Only an unlock from the locked state asks for a scroll afterward; creating from state 0 does
    // not.
    panel.pendingScroll = (state == 1);
    panel.transitioning = true;
    // Input stays off until updateState clears transitioning on reaching the open state.
    panel.setInteractionEnabled(false);
    PrivateSpaceManager.runWhenReady(host, new PrivateSpaceTask(panel, 1), "PrivateSpaceDrawer");
  }

  public static void tryCreateOrUnlock(PrivateSpaceDrawer panel, WindowHost host) {
    if (panel.transitioning || panel.authenticating) {
      return;
    }
    int state = PrivateSpaceManager.getProfileState();
    // From the open state the button locks; authenticating stays true until updateState sees the
    // locked state.
    if (state == 2) {
      panel.authenticating = true;
      panel.setInteractionEnabled(false);
      PrivateSpaceTask unavailableCallback = new PrivateSpaceTask(panel, 2);
      // If quiet mode is accepted, the callback watches for the profile becoming unavailable;
      // otherwise openPrivateSpaceSettings is called instead.
      if (PrivateSpaceManager.setQuietMode((BaseActivity) host, true)) {
        PrivateSpaceManager.watchUnavailable(host, unavailableCallback, "PrivateSpaceDrawer");
      } else {
        PrivateSpaceManager.openPrivateSpaceSettings((BaseActivity) host);
      }
      return;
    }
    // Same steps as tryUnlock, but the task handed to runWhenReady is kind 3 instead of kind 1.
    panel.pendingScroll = (state == 1);
    panel.transitioning = true;
    panel.setInteractionEnabled(false);
    PrivateSpaceManager.runWhenReady(host, new PrivateSpaceTask(panel, 3), "PrivateSpaceDrawer");
  }

  public static int previewChildCountOf(PrivateSpaceDrawer panel) {
    return panel.getPreviewChildCount();
  }

  /**
   * Returns zero until ensurePreviewView has built the grid.
   */
  private int getPreviewChildCount() {
    return this.previewView == null ? 0 : this.previewView.getChildCount();
  }

  private void setInteractionEnabled(boolean enabled) {
    this.setEnabled(enabled);
    this.actionButton.setEnabled(enabled);
  }

  /**
   * The grid is built once, on first need, and appended below the header; later calls return the
   * same grid.
   */
  public PreviewGrid ensurePreviewView() {
    if (this.previewView != null) {
      return this.previewView;
    }
    PreviewGrid preview = new PreviewGrid(this.getContext());
    preview.applyDefaults();
    preview.setGridCounts(1, this.computeColumns());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.topMargin = LauncherUtils.dpToPxInt(14f);
    this.addView(preview, params);
    this.previewView = preview;
    return preview;
  }

  public void updateState(boolean forceRefresh) {
    int state = PrivateSpaceManager.getProfileState();
    // Reaching the open state ends an unlock or create, and reaching the locked state ends a lock,
    // so the matching flag is cleared.
    if (state == 2) {
      this.transitioning = false;
    } else if (state == 1) {
      this.authenticating = false;
    }
    // Input comes back only when neither request is still in progress.
    this.setInteractionEnabled(!this.transitioning && !this.authenticating);
    int descriptionRes = switch (state) {
      case 0 -> R.string.private_space_surface_desc_not_created;
      case 1 -> R.string.private_space_surface_desc_locked;
      case 2 -> R.string.private_space_surface_desc_unlocked;
      default -> 0;
    };
    this.descriptionView.setText(descriptionRes);
    // The open state always maps to the lock label; other states go through the switch to create
    // or unlock, and unknown states map to resource 0.
    int actionRes = state == 2 ? R.string.private_space_action_lock : switch (state) {
      case 0 -> R.string.private_space_action_create;
      case 1 -> R.string.private_space_action_unlock;
      case 2 -> R.string.private_space_action_open;
      default -> 0;
    };
    this.actionButton.setText(actionRes);
    // Any state other than open hides the preview and cancels a queued refresh, so a refresh
    // queued while the space was open does not run after it closes.
    if (state != 2) {
      if (this.pendingRefresh != null) {
        this.removeCallbacks(this.pendingRefresh);
        this.pendingRefresh = null;
      }
      // Only on the change away from open are the preview items removed and lastQuery reset, which
      // forces a refresh when the space opens again.
      if (this.lastState == 2) {
        ViewGroup preview = this.previewView;
        if (preview != null) {
          preview.removeAllViews();
        }
        this.lastQuery = "";
      }
      if (this.previewView != null) {
        this.previewView.setVisibility(GONE);
      }
      this.lastState = state;
      return;
    }
    this.ensurePreviewView().setVisibility(VISIBLE);
    this.lastState = state;
    // A refresh happens when forced, when the grid is empty or when lastQuery was reset; for
    // example, updateState(false) with items present and lastQuery set posts nothing.
    boolean needsRefresh = forceRefresh
        || this.getPreviewChildCount() <= 0
        || this.lastQuery.isEmpty();
    if (needsRefresh) {
      if (this.pendingRefresh != null) {
        this.removeCallbacks(this.pendingRefresh);
        this.pendingRefresh = null;
      }
      // Any earlier queued refresh was removed above, so at most one is pending; it runs 120 ms
      // later with a new token.
      int token = ++this.updateToken;
      this.pendingRefresh = new ViewTransitionRunnable(this, token, forceRefresh, 0);
      this.postDelayed(this.pendingRefresh, 120L);
    }
    // An unlock from the locked state, or showPage(0), leaves pendingScroll set, so the scroll
    // starts once the open state is reached.
    if (this.pendingScroll) {
      this.scheduleScroll(0);
    }
  }

  /**
   * The drawer has one panel: page 0 brings it into sight again, as a pending scroll does.
   */
  public void showPage(int page) {
    if (page == 0) {
      this.pendingScroll = true;
      this.scheduleScroll(0);
    }
  }

  public int computeColumns() {
    // Example: gridCols 5 gives 4 and gridCols 7 gives 6, while gridCols 1 or 2 still gives 4.
    return Math.max(4, Math.max(1, this.gridCols - 1));
  }

  public void scheduleScroll(int attempt) {
    // Does nothing unless a scroll is pending and the view is attached.
    if (!this.pendingScroll || !this.isAttachedToWindow()) {
      return;
    }
    // Past attempt 10 the pending scroll is dropped; attempt 0 posts with no delay and later
    // attempts post after 32 ms.
    if (attempt > 10) {
      this.pendingScroll = false;
      return;
    }
    long delay = attempt == 0 ? 0L : 32L;
    this.postDelayed(new DeferredTask4(this, attempt, 21), delay);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The contains check keeps the listener in the list only once, even across repeated attaches.
    CopyOnWriteArrayList listeners = PrivateSpaceManager.profileListeners;
    if (!listeners.contains(this.visibilityListener)) {
      listeners.add(this.visibilityListener);
    }
    // The receiver is created once per attach, and only when isApi35OrLater() is true.
    if (this.profileReceiver == null && PrivateSpaceManager.isApi35OrLater()) {
      // The application context is used here because onDetachedFromWindow unregisters through the
      // application context too.
      Context context = this.getContext().getApplicationContext();
      this.profileReceiver = new DispatchingReceiver(15, this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNLOCKED);
      filter.addAction(Intent.ACTION_PROFILE_AVAILABLE);
      filter.addAction(Intent.ACTION_PROFILE_UNAVAILABLE);
      // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
      ContextCompat.registerReceiver(context, this.profileReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    // The refresh is forced so the preview is rebuilt on every attach.
    this.updateState(true);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.visibilityListener != null) {
      // Removing the listener stops profile callbacks from reaching a detached panel.
      PrivateSpaceManager.profileListeners.remove(this.visibilityListener);
    } else {
      HashMap availableEntries = PrivateSpaceManager.availableEntries;
    }
    // A queued refresh is cancelled so it does not run on a detached panel.
    if (this.pendingRefresh != null) {
      this.removeCallbacks(this.pendingRefresh);
      this.pendingRefresh = null;
    }
    if (this.profileReceiver == null) {
      return;
    }
    // If the receiver is not registered, IllegalArgumentException is caught, and the field is
    // cleared either way.
    try {
      this.getContext().getApplicationContext().unregisterReceiver(this.profileReceiver);
    } catch (IllegalArgumentException ignored) {
      // Not registered (any more): nothing to undo.
    }
    this.profileReceiver = null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (!hasWindowFocus) {
      return;
    }
    // Runs only when focus is gained, and is posted so it runs after the focus change has been
    // handled.
    this.post(new SwitchRunnable2(22, this));
  }

  public void setGridCols(int count) {
    // Counts below 1 are clamped, so 0 becomes 1, which computeColumns still turns into 4; an
    // unchanged count returns early.
    int newCols = Math.max(1, count);
    if (this.gridCols == newCols) {
      return;
    }
    this.gridCols = newCols;
    // Clearing lastQuery makes the next open-state update refresh the preview for the new column
    // count.
    this.lastQuery = "";
    if (this.previewView != null) {
      this.previewView.setGridCounts(1, this.computeColumns());
    }
    // Only an attached panel updates now; a detached one updates when it is attached again.
    if (this.isAttachedToWindow()) {
      this.updateState(true);
    }
  }
}
