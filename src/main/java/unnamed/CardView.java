/*
 * Draws a launcher item as a card that is either collapsed, showing only the header view, or
 * expanded, which adds a title, a scrolling list of app rows and a collapse button; the item's
 * metadata holds which state applies. bind lays out the children and, once the card is attached,
 * ensureLoader watches the item's package while scheduleLoad posts an IconUpdateTask on the
 * background handler. setContent fills the list. Generation counters let older loads and requests
 * be told apart from current ones.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class CardView extends FrameLayout
   implements Deletable, DrawerItem, CardContentView, DragSource2 {
  /**
   * With 8 apps, setContent adds 5 rows and a more button; with 5 apps it adds just the 5 rows.
   */
  private static final int VISIBLE_APP_LIMIT = 5;

  public final TextUpdatingView header;
  public final TextView titleView, collapseButton;
  public final LinearLayout itemContainer;
  public final ScrollView scrollView;
  public final ItemWrapper dragDelegate;
  /**
   * Host set by bind; later methods read it, and it is the key checked in
   * GridNormalizer.busyHosts.
   */
  public BaseLauncherActivity adapter;
  /** Collapses the card; posted while a touch is held and removed when the touch ends. */
  public final Runnable collapseTask;
  /**
   * Package watcher from ensureLoader; it is closed and cleared on rebind and detach, so at most
   * one exists per binding.
   */
  public PackageStateDispatcher pendingLoad;
  public final int touchSlop;
  public float touchStartX, touchStartY;
  public float scaleMin, scaleMax;
  public boolean dragging, pressed, longPressed;
  /**
   * touchActive marks a touch stream in progress; cancelTouch sends a cancel only while it is set
   * and touchCancelled is not.
   */
  public boolean touchActive, touchCancelled;
  // Counters that let results of stale asynchronous work be ignored.
  public int bindGeneration, captureGeneration, focusGeneration, clearGeneration;
  /**
   * Request awaiting a focus-driven update; invalidateRequests clears it and matchesRequest
   * decides whether it still applies.
   */
  public ShortcutEntry pendingRequest;

  public TextView moreButton;
  public boolean showingAll;

  public StateHolder content;

  /** Deletable and DrawerItem both give the view; it is this view. */
  @Override
  public View getView() {
    return this;
  }

  public CardView(Context context) {
    super(context);

    scaleMax = scaleMin = 2;
    dragDelegate = new ItemWrapper(this);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    collapseTask = () -> setExpanded(false);

    header = new TextUpdatingView(this, context);

    titleView = createTextView();
    titleView.setMaxLines(2);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    // One listener class serves three buttons, told apart by its int: 0 for the title, 1 for
    // collapse, 2 for the more button.
    titleView.setOnClickListener(new ExpandCardClickListener(this, 0));

    itemContainer = new LinearLayout(context);
    itemContainer.setOrientation(LinearLayout.VERTICAL);

    scrollView = new ScrollView(context);
    scrollView.setFillViewport(false);
    scrollView.setClipToPadding(true);
    scrollView.addView(itemContainer,
       new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    collapseButton = createTextView();
    collapseButton.setText("");
    collapseButton.setTextSize(22);
    collapseButton.setGravity(Gravity.CENTER);
    collapseButton.setContentDescription(context.getString(R.string.app_card_collapse));
    collapseButton.setOnClickListener(new ExpandCardClickListener(this, 1));

    addView(header);
    addView(titleView);
    addView(scrollView);
    addView(collapseButton);

    // Clipping to the outline keeps children inside the 20dp rounded background that an expanded
    // card gets.
    setClipToOutline(true);
  }

  public static Rect getVisibleRect(View v) {
    Rect b = new Rect();
    if (v.getVisibility() == View.VISIBLE) v.getGlobalVisibleRect(b);
    return b;
  }

  @Override
  public final boolean isDraggable() {
    return header.isDraggable();
  }

  @Override
  public final ItemModel getItemModel() {
    return ClampUtils.toItemModel(this);
  }

  @Override
  public final void restoreState(Parcelable state) {
    dragDelegate.setDraggableInfo(state);
  }

  @Override
  public final void onPause() {
    dragDelegate.onPause();
  }

  @Override
  public final void onRecycle() {
    // NO-OP
  }

  @Override
  public final int getResizeAxis() {
    return -1;
  }

  @Override
  public final void onDataChanged() {
    header.applyLabel(header.getBadgeTitle());
    titleView.setText(getMetaData().getTitle());
  }

  @Override
  public final int getDragType() {
    return isExpanded() ? 2 : 1;
  }

  @Override
  public final void onDetach() {
    dragDelegate.removeFromParent();
  }

  @Override
  public final View asView() {
    return this;
  }

  @Override
  public final void refreshMeta() {
    if (!GridNormalizer.busyHosts.containsKey(adapter)) dragDelegate.commitItem();
  }

  @Override
  public final void hide() {
    setVisibility(GONE);
  }

  @Override
  public final void bind(ComponentContext host, LauncherItemEntity metadata) {
    BaseLauncherActivity adapter = (BaseLauncherActivity) host;
    // Old work is dropped first: bumping captureGeneration and bindGeneration makes any earlier
    // request or package callback fail its generation check.
    invalidateRequests();
    bindGeneration++;
    // Closing the old watcher stops the previous item's package from triggering loads;
    // ensureLoader only builds a new one when this is null.
    if (pendingLoad != null) {
      pendingLoad.close();
      pendingLoad = null;
    }
    reset();
    cancelPending();
    // The field must be set because setContent, addAppRow and ensureLoader read this.adapter; the
    // local variable serves only this method.
    this.adapter = adapter;
    dragDelegate.bind(adapter, metadata);
    header.bind((ComponentContext) adapter, metadata);

    boolean expanded = isExpanded();
    int margin = AppUtils5.dipToPx(6);

    // When expanded, the header becomes a 52dp square at the top-start corner with 6dp margins,
    // ending at 58dp, so the title starts at 62dp; when collapsed, it fills the card.
    LayoutParams headerParams =
       new LayoutParams(expanded ? AppUtils5.dipToPx(52) : LayoutParams.MATCH_PARENT,
          expanded ? AppUtils5.dipToPx(52) : LayoutParams.MATCH_PARENT);
    headerParams.gravity = Gravity.TOP | Gravity.START;
    // Only the collapsed header shows the badge title as its text; the expanded card shows the
    // item title in titleView.
    if (expanded) {
      headerParams.setMarginStart(margin);
      headerParams.topMargin = margin;
      header.setLabelState(2);
    } else {
      header.setHideLabelType(0);
      header.setText(header.getBadgeTitle());
    }
    header.setLayoutParams(headerParams);

    LayoutParams titleParams = new LayoutParams(
      LayoutParams.MATCH_PARENT, AppUtils5.dipToPx(52));
    titleParams.gravity = Gravity.TOP | Gravity.START;
    titleParams.setMarginStart(AppUtils5.dipToPx(62));
    titleParams.setMarginEnd(AppUtils5.dipToPx(10));
    titleParams.topMargin = margin;
    titleView.setLayoutParams(titleParams);
    titleView.setText(getMetaData().getTitle());

    LayoutParams scrollParams =
       new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The list starts at 62dp, just under the title row, which runs from 6dp to 58dp, and stops
    // 30dp from the bottom, which is the collapse button's height.
    scrollParams.setMargins(margin, AppUtils5.dipToPx(62), margin, AppUtils5.dipToPx(30));
    scrollView.setLayoutParams(scrollParams);

    LayoutParams collapseParams =
       new LayoutParams(AppUtils5.dipToPx(32), AppUtils5.dipToPx(30), Gravity.RIGHT | Gravity.BOTTOM);
    collapseParams.rightMargin = AppUtils5.dipToPx(3);
    collapseButton.setLayoutParams(collapseParams);

    titleView.setVisibility(expanded ? VISIBLE : GONE);
    scrollView.setVisibility(expanded ? VISIBLE : GONE);
    collapseButton.setVisibility(expanded ? VISIBLE : GONE);

    int textColor = adapter.getWorkspace().getAppsResult().getColors().accent;
    titleView.setTextColor(textColor);
    collapseButton.setTextColor(textColor);

    // Only an expanded card draws a rounded 20dp background in the primary colour.
    if (expanded) {
      GradientDrawable bg = new GradientDrawable();
      bg.setColor(adapter.getWorkspace().getAppsResult().getColors().primary);
      bg.setCornerRadius(AppUtils5.dipToPx(20));
      setBackground(bg);
    } else {
      setBackground(null);
    }

    if (isAttachedToWindow()) {
      ensureLoader();
      scheduleLoad();
    }
  }

  @Override
  public final void performDefaultClick() {
    // Launching is skipped while the host is in GridNormalizer.busyHosts, the same gate that
    // refreshMeta and isInteractive use.
    if (!GridNormalizer.busyHosts.containsKey(adapter))
      AppUtils5.launchAppWithLock(adapter, this, getMetaData());
  }

  @Override
  public final void show() {
    setVisibility(VISIBLE);
  }

  @Override
  public final void onResume() {
    header.onResume();
  }

  public final void setContent(StateHolder data) {
    content = data;
    Object secondary = data.secondary;
    // data.primary must be an ArrayList of ShortcutWrapper; because the cast is unchecked, a wrong
    // element type surfaces only when a row reads it.
    @SuppressWarnings("unchecked") ArrayList<ShortcutWrapper> apps =
       (ArrayList<ShortcutWrapper>) data.primary;

    showingAll = false;
    moreButton = null;
    scrollView.scrollTo(0, 0);

    itemContainer.removeAllViews();
    int shown = Math.min(VISIBLE_APP_LIMIT, apps.size());
    for (int i = 0; i < shown; i++) {
      addAppRow(apps.get(i));
    }

    if (apps.size() > VISIBLE_APP_LIMIT) {
      moreButton = createTextView();
      moreButton.setTextColor(adapter.getWorkspace().getAppsResult().getColors().accent);
      moreButton.setText(R.string.app_card_more);
      moreButton.setPadding(AppUtils5.dipToPx(6), 0, AppUtils5.dipToPx(6), 0);
      moreButton.setBackgroundResource(android.R.drawable.list_selector_background);
      moreButton.setOnClickListener(new ExpandCardClickListener(this, 2));
      itemContainer.addView(moreButton,
         new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            AppUtils5.dipToPx(40)));
    }

    // An empty list gets one unavailable message and no rows or more button.
    if (apps.isEmpty()) {
      TextView stateText = createTextView();
      stateText.setTextColor(adapter.getWorkspace().getAppsResult().getColors().accent);
      stateText.setText(R.string.app_card_unavailable);
      stateText.setPadding(AppUtils5.dipToPx(6), 0, AppUtils5.dipToPx(6), 0);
      itemContainer.addView(stateText,
         new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            AppUtils5.dipToPx(48)));
    }
  }

  /**
   * Bumping captureGeneration makes every earlier ShortcutEntry fail matchesRequest, and clearing
   * pendingRequest stops scheduleFocusUpdate from posting it.
   */
  public final void invalidateRequests() {
    captureGeneration++;
    pendingRequest = null;
  }

  @Override
  public final void setHighlighted(boolean highlighted) {
    header.setHighlighted(highlighted);
  }

  public final void cancelTouch() {
    // A synthetic ACTION_CANCEL makes the scroll view drop a gesture it is tracking; the event is
    // recycled in finally even if dispatch throws.
    if (touchActive && !touchCancelled) {
      MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
      try {
        scrollView.dispatchTouchEvent(cancel);
      } finally {
        cancel.recycle();
      }
    }
    touchActive = false;
    touchCancelled = false;
    removeCallbacks(collapseTask);
    setScaleX(1f);
    setScaleY(1f);
  }

  @Override
  public final void setSpan(int prev, int cur) {
    // Acts only when the span is unchanged and is 1 or 2: setSpan(2, 2) expands, setSpan(1, 1)
    // collapses, and setSpan(1, 2) does nothing.
    if (prev == cur && (prev == 1 || prev == 2))
      setExpanded(prev == 2);
  }

  public final TextView createTextView() {
    TextView tv = new TextView(getContext());
    tv.setTextSize(13);
    tv.setGravity(Gravity.CENTER_VERTICAL);
    tv.setIncludeFontPadding(false);
    return tv;
  }

  public final void addAppRow(ShortcutWrapper e) {
    TextView row = createTextView();
    row.setTextColor(adapter.getWorkspace().getAppsResult().getColors().accent);
    row.setText(e.info.getShortLabel());
    row.setMaxLines(1);
    row.setEllipsize(TextUtils.TruncateAt.END);
    row.setPadding(AppUtils5.dipToPx(6), 0, AppUtils5.dipToPx(6), 0);
    Drawable icon = e.icon;
    // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to a 22dp square
    // first; a row without an icon shows text only.
    if (icon != null) {
      icon.setBounds(
         0, 0, AppUtils5.dipToPx(22), AppUtils5.dipToPx(22));
      row.setCompoundDrawables(icon, null, null, null);
      row.setCompoundDrawablePadding(AppUtils5.dipToPx(7));
    }
    row.setBackgroundResource(android.R.drawable.list_selector_background);
    row.setOnClickListener(new ClickDispatcher3(22, this, e));
    itemContainer.addView(row,
       new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          AppUtils5.dipToPx(40)));
  }

  public final void ensureLoader() {
    LauncherItemEntity meta = getMetaData();
    if (pendingLoad == null && GridNormalizer.isAvailable(adapter, meta)) {
      // The captured generation makes a callback that arrives after a rebind or detach do nothing.
      int loadGeneration = bindGeneration;
      // A change to the item's package loads the card's content again while this binding lasts.
      pendingLoad =
         new PackageStateDispatcher(copyMeta(), () -> {
           if (bindGeneration == loadGeneration) scheduleLoad();
         });
    }
  }

  public final void scheduleLoad() {
    LauncherItemEntity meta = getMetaData();
    // Loads only for an expanded, attached, focused card whose item is available; otherwise it
    // skips, and attaching, regaining focus or the package watcher tries again.
    if (isExpanded() && isAttachedToWindow()
       && hasWindowFocus() && GridNormalizer.isAvailable(adapter, meta)) {
      // reset clears the old list and bumps clearGeneration; the task gets that value plus cloned
      // metadata with its id, serial and key, so later changes to the live item do not reach it.
      reset();
      int generation = clearGeneration;
      LauncherItemEntity shadow = copyMeta();
      AppCardHandler.backgroundHandler.post(new IconUpdateTask(
         this, shadow, generation, shadow.id, shadow.serial, shadow.key));
    }
  }

  public final void scheduleFocusUpdate() {
    ShortcutEntry pending = pendingRequest;
    if (pending != null) {
      if (!matchesRequest(pending)) {
        invalidateRequests();
        return;
      }
      // Stamping focusGeneration before posting means repeated focus gains, with no focus loss in
      // between, post the request only once.
      if (hasWindowFocus() && pending.focusGeneration != focusGeneration) {
        pending.focusGeneration = focusGeneration;
        AppCardHandler.backgroundHandler.post(new IndexedTaskRunnable(this, pending, focusGeneration, 12));
      }
    }
  }

  public final boolean matchesRequest(ShortcutEntry pending) {
    LauncherItemEntity current = getMetaData();
    // A request is valid only if both generations match, the card is attached and expanded, its
    // host is not busy, and the bound item keeps the same id, serial and key and is still
    // available; any single mismatch returns false.
    return !(pending.captureGeneration != captureGeneration ||
       pending.bindGeneration != bindGeneration ||
       !isAttachedToWindow() ||
       !isExpanded() ||
       GridNormalizer.busyHosts.containsKey(adapter) ||
       current.id != pending.metadata.id ||
       current.serial != pending.metadata.serial ||
       !pending.metadata.key.equals(current.key) ||
       !GridNormalizer.isAvailable(adapter, current));
  }

  public final void reset() {
    // Loads started before this call carry an older clearGeneration than the one set here.
    clearGeneration++;
    content = null;
    showingAll = false;
    moreButton = null;
    itemContainer.removeAllViews();
    scrollView.scrollTo(0, 0);
  }

  @Override
  public LauncherItemEntity getMetaData() {
    return dragDelegate.item;
  }

  public final LauncherItemEntity copyMeta() {
    try {
      return (LauncherItemEntity) getMetaData().clone();
    } catch (CloneNotSupportedException e) {
      Logger3.error(String.valueOf(e));
      return null;
    }
  }

  public final boolean isExpanded() {
    return WallpaperStateUtils.isDefaultScaled(getMetaData());
  }

  public final void setExpanded(boolean expanded) {
    // Collapsing drops pending requests first; the new state is written through GridNormalizer by
    // item id, and this method does not lay the card out again.
    if (!expanded) invalidateRequests();
    GridNormalizer.setExpanded(adapter, getMetaData().id, expanded);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (getMetaData() != null) {
      ensureLoader();
      scheduleLoad();
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    // Same teardown as the start of bind: requests are dropped, bindGeneration is bumped, the
    // watcher is closed, the touch is ended and the list is cleared.
    invalidateRequests();
    bindGeneration++;
    if (pendingLoad != null) {
      pendingLoad.close();
      pendingLoad = null;
    }
    cancelPending();
    reset();
    super.onDetachedFromWindow();
  }

  @Override
  public final void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // On focus loss, a request flagged cancelOnFocusLoss is dropped, focusGeneration moves on so a
    // kept request can be posted again on the next gain, and the touch and list are cleared.
    if (!hasWindowFocus) {
      ShortcutEntry pending = pendingRequest;
      if (pending != null && pending.cancelOnFocusLoss) invalidateRequests();
      focusGeneration++;
      cancelPending();
      reset();
    } else if (getMetaData() != null) {
      scheduleLoad();
      scheduleFocusUpdate();
    }
  }

  public final void cancelPending() {
    // bodyStreamEndListener runs only if a touch stream was active before cancelTouch cleared it.
    boolean hadStream = touchActive;
    cancelTouch();
    if (hadStream && bodyStreamEndListener != null) {
      bodyStreamEndListener.run();
    }
  }

  @Override
  public final Parcelable createDragInfo() {
    return new ImageHolder(1,
       new BitmapItem(getMetaData(), AnimUtils.captureBitmap(this, 1f)));
  }

  @Override
  public final Parcelable saveState() {
    return AnalyticsLogger.captureState(this);
  }

  @Override
  public final void onDragFinish() {}

  @Override
  public final void onDragEnd() {
    dragDelegate.onDragEnd();
  }

  @Override
  public final void onDragStopped() {}

  @Override
  public final int getItemType() {
    return 1;
  }

  public Runnable bodyStreamEndListener;
  public void setBodyStreamEndListener(Runnable r) { bodyStreamEndListener = r; }
  @Override
  public void setIconVisibility(boolean visible) { header.setIconVisibility(visible); }

  @Override
  public final Bitmap getIcon2() {
    return header.getIcon2();
  }

  @Override
  public float getValidPaddingHorizontal() {
    // Adds the header's left edge to express its padding in card coordinates; an expanded card in
    // left-to-right layout has its header 6dp in, so 6dp is added.
    return header.getLeft() + header.getValidPaddingHorizontal();
  }

  @Override
  public final boolean isInteractive() {
    return !GridNormalizer.busyHosts.containsKey(adapter) &&
       !touchActive;
  }

  @Override
  public Rect getEditDeleteBounds() {
    TextUpdatingView checkbox = header;
    // The header's bounds are copied, then offset by its position, so the result is relative to
    // the card and the header's own Rect stays unchanged.
    Rect d = new Rect(checkbox.getEditDeleteBounds());
    d.offset(checkbox.getLeft(), checkbox.getTop());
    return d;
  }

  @Override
  public Rect getBounds() {
    return header.getBounds();
  }

  @Override
  public Parcelable getDraggableInfo() {
    return dragDelegate.getDraggableInfo();
  }

}
