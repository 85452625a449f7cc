/*
 * Lays out and drives a retro phone-style launcher screen: a key-drawing child (navLayer), an LCD
 * display child (lcdView), and, outside compact mode, a hidden EditText for search text and a
 * full-size accessibility overlay. onLayout computes key and display rectangles in window
 * coordinates, hands them to navLayer, and places the other children in local coordinates by
 * subtracting windowOffset. onTouchEvent sends a press outside the display rectangle to keyTracker
 * as a key press with long-press or repeat timers. A press inside the display drives scrollbar
 * drags, list scroll and fling, horizontal paging, or taps on display targets through gameState.
 * Per-gesture fields are cleared together by resetTouchState. Timers are posted only through
 * handlerHolder's view, so nothing is scheduled while handlerHolder is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanravik.launcher.R;

import java.util.HashMap;
import java.util.List;

public class RetroKeyboardView extends ViewGroup {

    /**
     * Draws the keys; onLayout gives it layoutResult, the window offset and the compact-mode scale
     * and offsets, then marks it dirty.
     */
    public final KeyboardView navLayer;
    /**
     * Sized and placed over layoutResult.status on each layout; its geometry listener refreshes
     * the accessibility helper's virtual views.
     */
    public final RetroView lcdView;
    /**
     * Null in compact mode; otherwise it is hidden until setTextInputActive(true) and laid over a
     * band of the LCD cell grid.
     */
    public final EditText searchInput;
    /**
     * Null in compact mode; otherwise it covers the whole view and carries helperBridge as its
     * accessibility delegate.
     */
    public final IconView accessibilityHelper;
    /**
     * Non-null exactly when accessibilityHelper is non-null, so the later checks on either field
     * agree.
     */
    public final SliderAccessibilityHelper helperBridge;

    /**
     * compactMode selects the embedded, non-interactive form: it has no search input, no overlay
     * and no insets listener, and onTouchEvent consumes nothing. Children are added in drawing
     * order: navLayer at the back, then lcdView, then the search input and the overlay on top.
     */
    public RetroKeyboardView(Context context, boolean compactMode) {
        super(context, null);
        this.compactMode = compactMode;

        // compute touch slop and fling velocity limits
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // These limits are read on ACTION_UP to decide between a fling animation and a plain stop.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        // create the keyboard nav child first so it sits behind
        navLayer = new KeyboardView(context, new KeyboardContext(this));
        // compact mode: no hardware layer for the nav child
        if (compactMode) {
            navLayer.setLayerType(LAYER_TYPE_NONE, null);
        }
        addView(navLayer);

        // create the LCD view
        lcdView = new RetroView(context);
        addView(lcdView);

        // compact mode has no search input
        if (!compactMode) {
            // The field starts GONE and is shown and focused only by setTextInputActive(true).
            searchInput = new EditText(context);
            searchInput.setVisibility(GONE);
            searchInput.setSingleLine(true);
            searchInput.setBackgroundColor(Color.TRANSPARENT);
            searchInput.setPadding(0, 0, 0, 0);
            // Text, hint, highlight and cursor are all transparent, so the field draws nothing
            // visible even while focused; it exists to receive soft-keyboard input.
            searchInput.setTextColor(Color.TRANSPARENT);
            searchInput.setHintTextColor(Color.TRANSPARENT);
            searchInput.setHighlightColor(Color.TRANSPARENT);
            searchInput.setCursorVisible(false);
            searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The action is SEARCH, and the IME is kept from switching to fullscreen or extract
            // mode, so the launcher screen stays visible behind the keyboard.
            searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
            searchInput.setHint(R.string.retro_search_hint);
            // Every edit of the hidden field is passed to a watcher built with this view.
            searchInput.addTextChangedListener(new SwitchTextWatcher(14, this));

        } else {
            searchInput = null;
        }

        // add the search input on top of the lcd (null in compact mode)
        if (searchInput != null) {
            addView(searchInput);
            // The insets listener is installed only together with the search input;
            // onAttachedToWindow requests insets under the same non-compact condition so that it
            // runs.
            KeyboardContext contextHolder = new KeyboardContext(this);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, contextHolder);
        }

        // create the accessibility overlay (skipped in compact mode)
        if (compactMode) {
            accessibilityHelper = null;
        } else {
            accessibilityHelper = new IconView(this, context);
            // The overlay is marked important so accessibility services reach the virtual views
            // that helperBridge exposes.
            accessibilityHelper.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (accessibilityHelper != null) {
            addView(accessibilityHelper);
        }

        // create the accessibility helper for the overlay view
        SliderAccessibilityHelper accessHelper = null;
        if (accessibilityHelper != null) {
            accessHelper = new SliderAccessibilityHelper(this, accessibilityHelper);
        }
        helperBridge = accessHelper;
        if (helperBridge != null) {
            // the overlay view owns the helper as its accessibility delegate
            accessibilityHelper.setAccessibilityDelegate(helperBridge);
            // The container itself is left out of the accessibility tree so that focus goes to the
            // overlay's virtual views instead.
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            // lcd geometry changes are forwarded to the helper
            Runnable task = helperBridge::refreshVirtualViews;
            // Whenever the LCD reports a geometry change, the virtual views are rebuilt to match
            // it.
            this.lcdView.setGeometryListener(task);
        } else {
            // no accessibility helper — hide from accessibility services entirely
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public final boolean compactMode;

    /**
     * Scratch rectangle reused on every layout for the search-field cell, which avoids an
     * allocation per pass.
     */
    public final Rect tmpRect = new Rect();
    /**
     * The view's position in the window (zero in compact mode). Key bounds and touch points are
     * compared in window space, and toLocalX/toLocalY subtract this offset.
     */
    public final int[] windowOffset = new int[2];
    /**
     * Written in onLayout: from the fit transform in compact mode, or reset to 1 and 0 otherwise.
     */
    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
    /**
     * Null until the first layout with a positive size; until then onTouchEvent ignores every
     * event.
     */
    public KeyboardLayoutResult layoutResult;
    /**
     * Subtracted from the view size before any key or display rectangle is computed.
     */
    public Insets2 padding = Insets2.EMPTY;
    /** Told of held and repeated keys (KeyTracker, RetryRunnable); null: nobody listens. */
    public GameKeyHandler keyHandler;
    public int keyboardMode;
    public int viewWidth;
    public int viewHeight;
    public float touchX;
    public float touchY;
    public float downX;
    public float downY;
    public float lastY;
    /**
     * Scrollbar press geometry: where the finger grabbed the handle, the handle height, and the
     * scrollbar top. The drag maths in ACTION_MOVE reads all three.
     */
    public int pressOffsetTop;
    public int pressHeight;
    public int pressTop;
    /**
     * True when the current gesture began inside the display rectangle rather than on a key.
     */
    public boolean touchActive;
    public boolean scrolling;
    /**
     * scrolling and horizontalDrag are mutually exclusive; the first move beyond touch slop sets
     * exactly one of them.
     */
    public boolean horizontalDrag;
    public boolean blockTouch;
    public boolean inSwipeArea;
    /**
     * True only when the press landed on the scroll handle itself; only then does dragging move
     * the list.
     */
    public boolean inRange;
    public boolean movedTooFar;
    /**
     * Set when the press stopped a running scroll animation. Such a press then triggers no tap,
     * and its release restarts the animation.
     */
    public boolean ignoreTouch;
    /**
     * The fields from here to touchModifierAlt record the display target under the press. On
     * release a target acts only if the same target is still under the finger.
     */
    public String longPressKey;
    public String touchKey;
    public Boolean longPressValue;
    public boolean hasRepeat;
    public boolean touchKeyEnabled;
    public String longPressKeyName;
    public int touchModifier;
    public int touchModifierAlt;
    public String pressedKey;
    /**
     * Haptic feedback is on by default and click sound is off; both are applied to the tracker's
     * owner when a key press is accepted.
     */
    public boolean hapticEnabled = true;
    public boolean soundEnabled;
    public boolean imeVisible;
    public final Rect hitRect = new Rect();
    /**
     * Obtained lazily on the first display event of a gesture and recycled in resetTouchState.
     */
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public Renderer gameState;
    /**
     * Required for touch handling: while it is null, onTouchEvent returns false.
     */
    public KeyTracker keyTracker;
    public String lastKey;
    /**
     * Posted after the system long-press timeout on a display press, and removed by
     * resetTouchState or by the first move beyond slop.
     */
    public final DelayedRunnable longPressRunnable = new DelayedRunnable(this, 0);
    /**
     * Its view is the one every timer here is posted to and removed from. While it is null, no
     * long-press, repeat or animation frame is scheduled.
     */
    public GradientRenderer handlerHolder;
    public PauseState pauseState;
    /** The key action the page wires into keyTracker (DeviceSkinSettingsPage). */
    public KeyAction keyAction;
    /** Set to keep padding unchanged when the page hands new insets (applyInsets). */
    public boolean ignoreInsets;
    /**
     * scheduleRepeat posts this runnable 16 ms out; stopGame and each new ACTION_DOWN remove it.
     */
    public final DelayedRunnable repeatRunnable = new DelayedRunnable(this, 1);
    public Runnable imeVisibilityListener;

    /**
     * Static entry point into the private setPressedKey, used to set the pressed key on the
     * tracker's owner view, which need not be this one.
     */
    public static void setKeyFromHandler(RetroKeyboardView view, String key) {
        view.setPressedKey(key);
    }

    /**
     * Compares null-safely and redraws only on a real change: null to null or "up" to "up" does
     * nothing, while "up" to null clears navLayer's highlight and marks it dirty.
     */
    private void setPressedKey(String key) {
        boolean changed;
        if (pressedKey == null) {
            changed = (key != null);
        } else {
            changed = !pressedKey.equals(key);
        }
        if (changed) {
            pressedKey = key;
            navLayer.selectedKey = key;
            navLayer.markDirty();
        }
    }

    /**
     * Cancels a pending long press, recycles the velocity tracker and clears every per-gesture
     * flag and target. It leaves keyTracker, repeatRunnable, downX, downY, lastY, touchX and
     * touchY untouched.
     */
    public final void resetTouchState() {
        if (handlerHolder != null) {
            ((RetroKeyboardView) handlerHolder.view).removeCallbacks(longPressRunnable);
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        ignoreTouch = false;
        inSwipeArea = false;
        inRange = false;
        movedTooFar = false;
        pressOffsetTop = 0;
        pressHeight = 0;
        pressTop = 0;
        touchActive = false;
        scrolling = false;
        horizontalDrag = false;
        blockTouch = false;
        longPressKey = null;
        touchKey = null;
        longPressValue = null;
        hasRepeat = false;
        touchKeyEnabled = false;
        longPressKeyName = null;
        touchModifier = 0;
        touchModifierAlt = 0;
    }

    /**
     * The flag is read before the reset clears it. If the abandoned gesture was on the display and
     * gameState still has scroll animation left, the frame timer is restarted so the list settles.
     */
    public final void cancelTouch() {
        boolean wasActive = touchActive;
        resetTouchState();
        if (wasActive && gameState != null) {
            long time = SystemClock.uptimeMillis();
            if (gameState.animateScroll(time)) {
                scheduleRepeat();
            }
        }
    }

    /**
     * With no gameState attached, every key is allowed.
     */
    public final boolean isKeyAllowed(String key) {
        return gameState == null || gameState.canHandleKey(key);
    }

    /**
     * After the LCD recomputes its scroll bounds, the accessibility tree and the key layer are
     * refreshed too, so all three stay consistent.
     */
    public final void refreshLcd() {
        lcdView.updateScrollBounds();
        lcdView.invalidate();
        if (helperBridge != null) {
            helperBridge.refreshVirtualViews();
        }
        navLayer.markDirty();
    }

    /**
     * The current selection id is passed as the anchor for the key. The method returns true only
     * when gameState exists and accepted the key.
     */
    public final boolean dispatchKey(String key) {
        // With a pause state present, keys are dispatched only while its page is active.
        // Otherwise this returns false without touching gameState.
        if (pauseState != null && !pauseState.isActive()) {
            return false;
        }
        if (gameState != null && gameState.canHandleKey(key)) {
            String selectionId = gameState.currentSelectionId();
            gameState.handleKey(key, 1, selectionId, true);
            return true;
        }
        return false;
    }

    public final void stopGame() {
        if (keyTracker != null) {
            // State 3 is the same value the touch code uses to abandon a key press.
            keyTracker.setState(3);
        }
        if (handlerHolder != null) {
            ((RetroKeyboardView) handlerHolder.view).removeCallbacks(repeatRunnable);
        }
        // The animation is cancelled only while it is running.
        if (gameState != null && gameState.scrollAnimator.enabled) {
            gameState.cancelScrollAnimation();
        }
        resetTouchState();
        setPressedKey(null);
        RetroView lcd = lcdView;
        // The pending status clear is removed and the subtitle dropped at once; the LCD's cached
        // icon masks are evicted as well.
        lcd.removeCallbacks(lcd.clearStatusRunnable);
        lcd.subtitle = null;
        lcd.iconCache.masks.evictAll();
    }

    /**
     * 16 ms is roughly one 60 Hz frame; cancelTouch and the touch code call this whenever
     * animateScroll reports that more animation remains.
     */
    public final void scheduleRepeat() {
        if (handlerHolder != null) {
            ((RetroKeyboardView) handlerHolder.view).postDelayed(repeatRunnable, 16L);
        }
    }

    /**
     * Any earlier clear is removed before a new one is posted, so each call restarts the 2.5
     * second timer. The geometry listener then runs because the new text can change the scroll
     * bounds.
     */
    public final void showStatus(String text) {
        RetroView lcd = lcdView;
        lcd.subtitle = text;
        // the status text is cleared again after 2.5 seconds
        Runnable clear = lcd.clearStatusRunnable;
        lcd.removeCallbacks(clear);
        lcd.postDelayed(clear, 2500L);
        lcd.updateScrollBounds();
        Runnable listener = lcd.geometryListener;
        if (listener != null) {
            listener.run();
        }
        lcd.invalidate();
    }

    /**
     * Converts window coordinates to this view's coordinates. With windowOffset {0, 240}, window y
     * 300 becomes local y 60.
     */
    public final int toLocalX(int a) {
        return a - windowOffset[0];
    }

    public final int toLocalY(int a) {
        return a - windowOffset[1];
    }

    /**
     * Triggers the insets listener installed in the constructor; compact mode has no listener, so
     * it skips the request.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!compactMode) {
            androidx.core.view.ViewCompat.requestApplyInsets(this);
        }
    }

    /**
     * stopGame here removes the timers and clears the LCD status text, so nothing queued runs for
     * a detached view.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopGame();
    }

    /**
     * Computes layoutResult in window coordinates from the size minus padding and places navLayer
     * over the whole view. It then puts lcdView on layoutResult.status, the search field over part
     * of the LCD grid, and the overlay over everything.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth = r - l;
        int totalHeight = b - t;
        // A zero or negative size keeps the previous layoutResult and child positions.
        if (totalWidth <= 0 || totalHeight <= 0) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        int[] loc = windowOffset;
        if (compactMode) {
            // scale-to-fit: lay out at a reference size and scale it
            // uniformly to whatever size this view got
            InsetsResult fit = LauncherUtils5.computeFitTransform(totalWidth, density, totalHeight);
            viewWidth = fit.width;
            viewHeight = fit.height;
            scale = fit.scale;
            offsetX = fit.offsetX;
            offsetY = fit.offsetY;
            loc[0] = 0;
            loc[1] = 0;
        } else {
            // the app path fills the host view directly
            viewWidth = totalWidth;
            viewHeight = totalHeight;
            scale = 1.0f;
            offsetX = 0.0f;
            offsetY = 0.0f;
            // The full form works in window coordinates, so every key rectangle built below
            // includes the view's window position.
            getLocationInWindow(loc);
        }
        int padLeft = padding.left;
        int padRight = padding.right;
        int padTop = padding.top;
        int padBottom = padding.bottom;
        int availWidth = viewWidth - padLeft - padRight;
        int availHeight = viewHeight - padTop - padBottom;
        int leftOffset = loc[0] + padLeft;
        int topOffset = loc[1] + padTop;

        // Height left after seven 48dp key rows and a 120dp display. At density 2 with availHeight
        // 1200, that is 1200 - 7*96 - 240 = 288.
        int excessHeight = availHeight - LauncherUtils5.dpToPx(48, density) * 7 - LauncherUtils5.dpToPx(120, density);
        KeyboardLayoutResult layout = null;
        if (excessHeight <= 0) {
            // not enough room for the full grid — try single-column layout
            layout = AppUtils.computeLayout(1, 6, availWidth, availHeight, leftOffset, topOffset, density);
            boolean needsFallback = true;
            if (layout != null) {
                int lowestBottom = 0;
                for (KeyInfo ki : layout.keys) {
                    lowestBottom = Math.max(lowestBottom, ki.bounds.bottom);
                }
                // need 80px clearance at the bottom, else try the 2-column 4-row grid
                needsFallback = (topOffset + availHeight - lowestBottom) < 80;
            }
            if (needsFallback) {
                KeyboardLayoutResult twoCol = AppUtils.computeLayout(2, 4, availWidth, availHeight, leftOffset, topOffset, density);
                // The second alternative replaces the first only when it is non-null; if both are
                // null, the main grid below is built anyway.
                if (twoCol != null) {
                    layout = twoCol;
                }
            }
        }

        // Reached when height is ample, or when both alternatives returned null.
        if (layout == null) {
            // main layout: display on top, 6x3 key grid below it
            int keyH = LauncherUtils5.dpToPx(48, density);
            int keyMaxH = LauncherUtils5.dpToPx(56, density);
            int displayH = LauncherUtils5.dpToPx(120, density);
            int displayMaxH = LauncherUtils5.dpToPx(200, density);
            int rowGap = LauncherUtils5.dpToPx(6, density);
            int actualDisplayH;
            int actualKeyH;
            int gap;
            if (excessHeight <= 0) {
                // constrained — fit within available height
                actualKeyH = Math.max(1, Math.min(keyH, availHeight / 7));
                actualDisplayH = Math.max(0, availHeight - actualKeyH * 7);
                gap = 0;
            } else {
                // relaxed — distribute extra space to gaps, display, and key heights
                gap = Math.min(excessHeight, rowGap * 12) / 12;
                int remaining = excessHeight - gap * 12;
                int displayExtra = Math.min(remaining, displayMaxH - displayH);
                remaining -= displayExtra;
                int keyExtra = Math.min(remaining, (keyMaxH - keyH) * 7);
                actualKeyH = keyH + keyExtra / 7;
                // Whatever key growth did not use, including the remainder of the division by 7,
                // goes to the display. For example, 20 px left over gives keys 2 px more each (14
                // px in total), and the display takes the other 6.
                actualDisplayH = displayH + displayExtra + remaining - (actualKeyH - keyH) * 7;
            }
            int gridGap = gap * 2;
            // enforce minimum spacing below the display
            int minDisplayGap = 80;
            // Display growth above its 120dp base is reduced by up to 80 - gridGap px. Example:
            // gap 12 gives gridGap 24 and a cut of 56, so a 384 px display with base 240 becomes
            // 328.
            int displayOverrun = Math.max(0, minDisplayGap - gridGap);
            int displayAvail = Math.max(0, actualDisplayH - displayH);
            actualDisplayH -= Math.min(displayOverrun, displayAvail);
            int gridLeft = leftOffset + gridGap;
            // gridRight is never left of gridLeft, so the width math below cannot go negative.
            int gridRight = Math.max(gridLeft, availWidth + leftOffset - gridGap);
            int keyW = Math.max(0, (gridRight - gridLeft - gridGap) / 3);
            int displayTop = topOffset + gap;
            // The display rectangle also takes one key row plus one gap. Together with the six
            // grid rows, that makes the seven rows counted in excessHeight.
            int displayBottom = actualDisplayH + displayTop + (actualKeyH + gap);
            KeyBounds displayRect = new KeyBounds(gridLeft, displayTop, gridRight, displayBottom);

            KeyBounds[][] grid = new KeyBounds[6][3];
            int rowY = displayBottom + gridGap;
            // Six rows of three keys each. After row 1 a double gap splits the top two rows from
            // the bottom four, and no gap follows the last row.
            for (int row = 0; row < 6; row++) {
                for (int col = 0; col < 3; col++) {
                    int cellLeft = LayoutMath.cellStart(keyW, gap, col, gridLeft);
                    // The last column stretches to gridRight, absorbing the pixels that the
                    // integer division of keyW leaves over.
                    int cellRight = Math.max(cellLeft, col == 2 ? gridRight : cellLeft + keyW);
                    grid[row][col] = new KeyBounds(cellLeft, rowY, cellRight, rowY + actualKeyH);
                }
                rowY += actualKeyH;
                if (row == 1) {
                    rowY += gridGap;
                } else if (row < 5) {
                    rowY += gap;
                }
            }
            layout = LauncherUtils5.buildKeyLayout(displayRect, grid, density);
        }

        // Stored before the children are placed; the touch handler reads it from here on.
        layoutResult = layout;
        int sw = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
        int sh = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
        navLayer.measure(sw, sh);
        navLayer.layout(0, 0, totalWidth, totalHeight);
        navLayer.keyboard = layoutResult;
        // navLayer gets the same window offset that toLocalX and toLocalY subtract, plus the fit
        // transform rounded to whole pixels.
        navLayer.translateX = loc[0];
        navLayer.translateY = loc[1];
        navLayer.keyboardWidth = viewWidth;
        navLayer.keyboardHeight = viewHeight;
        navLayer.scale = scale;
        navLayer.offsetX = Math.round(offsetX);
        navLayer.offsetY = Math.round(offsetY);
        navLayer.markDirty();
        // The display rectangle is converted from window space to local space before the LCD is
        // laid out.
        KeyBounds display = layoutResult.status;
        int displayBottom = display.bottom;
        int displayTop = display.top;
        int displayRight = display.right;
        int displayLeft = display.left;
        int dw = MeasureSpec.makeMeasureSpec(displayRight - displayLeft, MeasureSpec.EXACTLY);
        int dh = MeasureSpec.makeMeasureSpec(displayBottom - displayTop, MeasureSpec.EXACTLY);
        lcdView.measure(dw, dh);
        int localRight = toLocalX(displayRight);
        int localBottom = toLocalY(displayBottom);
        int localLeft = toLocalX(displayLeft);
        int localTop = toLocalY(displayTop);
        lcdView.layout(localLeft, localTop, localRight, localBottom);
        // The LCD is scaled around its top-left corner, then shifted so its visual left equals
        // offsetX + scale*left. Example: left 100, scale 0.5 and offsetX 10 give translation -40,
        // so it lands at 60.
        if (compactMode) {
            lcdView.setPivotX(0.0f);
            lcdView.setPivotY(0.0f);
            lcdView.setScaleX(scale);
            lcdView.setScaleY(scale);
            float layoutLeft = lcdView.getLeft();
            lcdView.setTranslationX(offsetX + scale * layoutLeft - layoutLeft);
            float layoutTop = lcdView.getTop();
            lcdView.setTranslationY(offsetY + scale * layoutTop - layoutTop);
        }
        // The field spans LCD grid columns 2 to columns-2 and sixteen rows from the header row.
        // Its cell is measured within the LCD and shifted by the LCD's local origin (sx, sy).
        if (searchInput != null) {
            int sx = toLocalX(displayLeft);
            int sy = toLocalY(displayTop);
            CellGrid grid = lcdView.getCachedLayout(lcdView.enabled, false);
            int cellLeft = grid.columnToX(2);
            int cellTop = grid.rowToY(grid.headerRow);
            int cellRight = grid.columnToX(grid.columns - 2);
            int cellBottom = grid.rowToY(grid.headerRow + 16);
            Rect cell = tmpRect;
            cell.set(cellLeft, cellTop, cellRight, cellBottom);
            int sl = sx + cell.left;
            int sr = sx + cell.right;
            int st2 = sy + cell.top;
            int sb = sy + cell.bottom;
            // The text is half the cell height in px.
            searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, cell.height() * 0.5f);
            // Negative widths or heights from a very small grid are clamped to 0 before measuring.
            int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, sr - sl), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, sb - st2), MeasureSpec.EXACTLY);
            searchInput.measure(widthSpec, heightSpec);
            searchInput.layout(sl, st2, sr, sb);
        }
        if (accessibilityHelper != null) {
            // The overlay is measured and laid out over the full view, matching navLayer.
            int asw = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
            int ash = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
            accessibilityHelper.measure(asw, ash);
            accessibilityHelper.layout(0, 0, totalWidth, totalHeight);
        }
        if (helperBridge != null) {
            // Runs last, after every child has its final bounds.
            helperBridge.refreshVirtualViews();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes nothing, so compact mode and a view without layout or key
        // tracker never take part in a gesture.
        if (compactMode || event == null || layoutResult == null || keyTracker == null) {
            return false;
        }
        // Event coordinates plus windowOffset give window space, the space of the key rectangles
        // and layoutResult.status.
        int x = (int) event.getX() + windowOffset[0];
        int y = (int) event.getY() + windowOffset[1];

        switch (event.getActionMasked()) {
            // Each down first abandons any key press, display gesture, frame timer and scroll
            // animation; wasAnimating records whether an animation was stopped.
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();
                keyTracker.setState(3);
                resetTouchState();
                if (handlerHolder != null) {
                    ((RetroKeyboardView) handlerHolder.view).removeCallbacks(repeatRunnable);
                }
                boolean wasAnimating = false;
                if (gameState != null && gameState.scrollAnimator.enabled) {
                    gameState.cancelScrollAnimation();
                    wasAnimating = true;
                }
                if (!layoutResult.status.contains(x, y)) {
                    // A stopped animation is restarted when the press goes to a key, so only
                    // presses on the display halt a scroll.
                    if (wasAnimating && gameState.animateScroll(SystemClock.uptimeMillis())) {
                        scheduleRepeat();
                    }
                    // prefer a kind-1 key whose bounds hold the point, then any other matching key
                    List<KeyInfo> keys = layoutResult.keys;
                    KeyInfo hit = null;
                    for (KeyInfo ki : keys) {
                        if (ki.kind == 1 && ki.bounds.contains(x, y)) {
                            hit = ki;
                            break;
                        }
                    }
                    if (hit == null) {
                        for (KeyInfo ki : keys) {
                            if (ki.kind != 1 && ki.matches(x, y, 0)) {
                                hit = ki;
                                break;
                            }
                        }
                    }
                    // The current selection is remembered only when a key was hit.
                    lastKey = hit != null ? gameState.currentSelectionId() : null;
                    KeyTracker tracker = keyTracker;
                    boolean allowed = hit != null && gameState.canHandleKey(hit.name);
                    boolean longPressable = false;
                    if (hit != null) {
                        Renderer gs = gameState;
                        String hitKey = hit.name;
                        CellInfo selected = gs.selectedFavorite();
                        int state = gs.viewState;
                        int index = gs.indexOfItem(gs.selectedKey);
                        int currentKind;
                        if (index < 0) {
                            currentKind = 0;
                        } else {
                            currentKind = ((CellInfo) gs.visibleItems.get(index)).kind;
                        }
                        int queryLength = gs.currentQuery().length();
                        int selectedKind = selected == null ? 0 : selected.kind;
                        // Long-press rules by key: star in states 5-7, soft_left in those states
                        // with a non-empty query, center on a kind 1 or 2 entry in the listed
                        // states, and a digit 1-9 only in state 1 (its speed-dial slot).
                        boolean editing = state == 6 || state == 7 || state == 5;
                        if ("star".equals(hitKey)) {
                            longPressable = editing;
                        } else if ("soft_left".equals(hitKey)) {
                            longPressable = editing && queryLength > 0;
                        } else if ("center".equals(hitKey)) {
                            if (state == 3) {
                                longPressable = selectedKind == 1 || selectedKind == 2;
                            } else {
                                longPressable = (currentKind == 1 || currentKind == 2)
                                        && (state == 2 || state == 6 || state == 7);
                            }
                        } else {
                            longPressable = state == 1 && KeyNames.isNonZeroDigit(hitKey);
                        }
                    }
                    // Repeat eligibility depends on the key and the current view state, as decided
                    // by KeyNames.
                    boolean repeatable = hit != null && KeyNames.isVerticalKeyForMode(gameState.viewState, hit.name);
                    GradientRenderer holder = tracker.handlerHolder;
                    RetroKeyboardView owner = (RetroKeyboardView) tracker.owner.delegate;
                    // The tracker is cleared before taking the new press; a press that hits no key
                    // is still consumed.
                    tracker.setState(3);
                    if (hit == null) {
                        return true;
                    }
                    // State 1 marks a held key; ACTION_MOVE and ACTION_UP branch on it.
                    tracker.state = 1;
                    String pressed = tracker.pendingKey = hit.name;
                    tracker.currentInfo = hit;
                    tracker.repeatEnabled = allowed;
                    // A key gameState refuses is still tracked but gets no highlight, no feedback
                    // and no timers.
                    if (allowed) {
                        tracker.keyPressed = true;
                        setKeyFromHandler(owner, pressed);
                        if (owner.hapticEnabled) {
                            owner.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        }
                        if (owner.soundEnabled) {
                            owner.playSoundEffect(SoundEffectConstants.CLICK);
                        }
                    }
                    // A long press takes precedence and returns early, so a key never has both a
                    // long-press and a repeat timer.
                    if (allowed && longPressable) {
                        tracker.longPressScheduled = true;
                        ((RetroKeyboardView) holder.view).postDelayed(tracker.longPressTask, tracker.longPressDelay);
                        return true;
                    }
                    if (allowed && repeatable) {
                        // The first repeat fires 400 ms after the press; repeatCount starts at 0.
                        tracker.repeatScheduled = true;
                        tracker.repeatCount = 0;
                        ((RetroKeyboardView) holder.view).postDelayed(tracker.repeatTask, 400L);
                    }
                    return true;
                }
                // From here on, the press began inside the display rectangle.
                touchActive = true;
                scrolling = false;
                downX = touchX;
                downY = touchY;
                lastY = downY;
                ignoreTouch = wasAnimating;
                int lcdY = toLocalY(y);
                // Both coordinates are made relative to the LCD's top-left corner, the space of
                // its hit tests.
                int lcdX = toLocalX((int) touchX + windowOffset[0]) - lcdView.getLeft();
                int lcdRelY = lcdY - lcdView.getTop();

                // A scrollbar press records the bar top and, if the handle is known, whether the
                // press is on it and where on it the finger grabbed.
                boolean inScrollbar = lcdView.getScrollbarBounds(hitRect) && hitRect.contains(lcdX, lcdRelY);
                if (inScrollbar) {
                    inSwipeArea = true;
                    pressTop = hitRect.top;
                    if (lcdView.getScrollHandleBounds(hitRect)) {
                        inRange = lcdRelY >= hitRect.top && lcdRelY < hitRect.bottom;
                        pressOffsetTop = lcdRelY - hitRect.top;
                        pressHeight = hitRect.height();
                    }
                } else if (!wasAnimating) {
                    longPressKey = lcdView.itemAt(lcdY - lcdView.getTop());
                    longPressValue = lcdView.hitButton(lcdX, lcdY - lcdView.getTop());
                    hasRepeat = lcdView.hitsSearchField(lcdX, lcdY - lcdView.getTop());
                    touchKey = lcdView.softKeyAt(lcdX, lcdY - lcdView.getTop());
                    touchKeyEnabled = touchKey != null && gameState.canHandleKey(touchKey);
                    longPressKeyName = lcdView.hitsPageDots(lcdX, lcdY - lcdView.getTop()) ? gameState.currentSelectionId() : null;
                    touchModifier = lcdView.edgeTapDirection(lcdX, lcdY - lcdView.getTop());
                    touchModifierAlt = lcdView.carouselDirection(lcdX, lcdY - lcdView.getTop());
                    // A long press is timed only when the press hit the page dots, or hit a list
                    // item while gameState is in search state.
                    boolean longPress = longPressKeyName != null;
                    if (!longPress && longPressKey != null) {
                        boolean search = gameState.isSearchState();
                        longPress = search;
                    }
                    if (longPress && handlerHolder != null) {
                        long delay = ViewConfiguration.getLongPressTimeout();
                        ((RetroKeyboardView) handlerHolder.view).postDelayed(longPressRunnable, delay);
                    }
                }

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                return true;
            }
            // For a key press in state 1 or 4, nothing changes while the finger stays on the key;
            // leaving the key abandons it with state 3.
            case MotionEvent.ACTION_MOVE: {
                if (!touchActive) {
                    if (keyTracker.state != 1 && keyTracker.state != 4) {
                        return true;
                    }
                    KeyInfo ki = keyTracker.currentInfo;
                    if (ki != null && ki.matches(x, y, keyTracker.mode)) {
                        return true;
                    }
                    keyTracker.setState(3);
                    return true;
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                float mx = event.getX();
                float my = event.getY();
                // Scrollbar gestures only ever drag the handle, never scroll the content directly.
                if (inSwipeArea) {
                    if (Math.abs(my - downY) > touchSlop || Math.abs(mx - downX) > touchSlop) {
                        movedTooFar = true;
                    }
                    int barSpace = lcdView.listBottom - lcdView.listTop - pressHeight;
                    if (inRange && barSpace > 0) {
                        // The finger's position relative to the bar, minus where it grabbed the
                        // handle, is mapped linearly onto the scroll range. Example: deltaY 100 on
                        // a 400 px bar with maxScroll 2000 gives offset 500.
                        float deltaY = my - lcdView.getTop() - pressOffsetTop - pressTop;
                        int newPos = Math.round(deltaY / barSpace * gameState.maxScroll());
                        Renderer gs = gameState;
                        if (!gs.locked && gs.isListState()) {
                            int oldPos = gs.scrollOffset;
                            gs.scrollOffset = newPos;
                            gs.clampScroll();
                            if (gs.scrollOffset != oldPos) {
                                gs.host.refreshView();
                            }
                        }
                    }
                    return true;
                }
                // The direction is decided once, on the first move beyond slop. A horizontal drag
                // needs more than one page and more sideways than vertical travel; anything else
                // scrolls. Either way the long press and the tap targets are dropped.
                if (!scrolling && !horizontalDrag) {
                    if (Math.abs(my - downY) > touchSlop || Math.abs(mx - downX) > touchSlop) {
                        if (handlerHolder != null) {
                            ((RetroKeyboardView) handlerHolder.view).removeCallbacks(longPressRunnable);
                        }
                        // horizontal drags page only when there is more than one page
                        boolean paged = lcdView.isFavorites()
                                ? lcdView.drawer.itemCount() > 1
                                : lcdView.isBrowsing() && lcdView.drawer.categoryFilter.getSize() > 1;
                        if (paged && Math.abs(mx - downX) > Math.abs(my - downY)) {
                            horizontalDrag = true;
                        } else {
                            scrolling = true;
                        }
                        longPressKey = null;
                        touchKey = null;
                        longPressKeyName = null;
                        touchModifier = 0;
                        touchModifierAlt = 0;
                    }
                }
                // The button and search-field targets survive until the direction is decided, then
                // are dropped as well.
                if (scrolling || horizontalDrag) {
                    longPressValue = null;
                    hasRepeat = false;
                }
                if (scrolling) {
                    Renderer gs = gameState;
                    // Moving the finger up raises scrollOffset: lastY 500 and my 480 give +20,
                    // which clampScroll then bounds.
                    int delta = Math.round(lastY - my);
                    boolean canScroll = !gs.locked && gs.isListState();
                    boolean changed = false;
                    if (canScroll) {
                        gs.scrollOffset += delta;
                        gs.clampScroll();
                        changed = true;
                    }
                    if (changed) {
                        gs.host.refreshView();
                    }
                }
                lastY = my;
                return true;
            }
            // Releasing a key press: in state 1 the tracker is handed state 1 when the release
            // lies on the key and 3 otherwise. In other non-zero states it is cleared by hand:
            // timers removed, highlight dropped, fields reset.
            case MotionEvent.ACTION_UP: {
                if (!touchActive) {
                    KeyTracker kt = keyTracker;
                    if (kt.state == 1) {
                        KeyInfo ki = kt.currentInfo;
                        boolean matched = ki != null && ki.matches(x, y, kt.mode);
                        int targetState = matched ? 1 : 3;
                        kt.setState(targetState);
                        return true;
                    }
                    if (kt.state == 0) return true;
                    kt.state = 0;
                    GradientRenderer outer = kt.handlerHolder;
                    if (kt.longPressScheduled) {
                        kt.longPressScheduled = false;
                        ((RetroKeyboardView) outer.view).removeCallbacks(kt.longPressTask);
                    }
                    if (kt.repeatScheduled) {
                        kt.repeatScheduled = false;
                        ((RetroKeyboardView) outer.view).removeCallbacks(kt.repeatTask);
                    }
                    if (kt.keyPressed) {
                        kt.keyPressed = false;
                        setKeyFromHandler((RetroKeyboardView) kt.owner.delegate, null);
                    }
                    kt.pendingKey = null;
                    kt.currentInfo = null;
                    kt.repeatEnabled = false;
                    kt.repeatCount = 0;
                    return true;
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                if (inSwipeArea) {
                    // Read before resetTouchState clears it; a tap means no movement past slop and
                    // not on the handle.
                    boolean tapToPage = movedTooFar == false && inRange == false;
                    resetTouchState();
                    if (tapToPage && lcdView.getScrollHandleBounds(hitRect)) {
                        int localY = toLocalY(y);
                        int lcdY = lcdView.getTop();
                        int pageDir = 0;
                        // A tap above the handle pages back and a tap below pages forward, by
                        // visible rows times scrollStep. For example, 5 rows times 40 gives 200.
                        int relY = localY - lcdY;
                        if (relY < hitRect.top) {
                            pageDir = -1;
                        } else if (relY >= hitRect.bottom) {
                            pageDir = 1;
                        }
                        if (pageDir != 0) {
                            Renderer gs = gameState;
                            int lines = lcdView.hasListContent() ? lcdView.visibleRows : 0;
                            int pageDelta = pageDir * lines * gameState.scrollStep;
                            boolean canPage = !gs.locked && gs.isListState();
                            if (canPage) {
                                gs.scrollOffset += pageDelta;
                                gs.clampScroll();
                                gs.host.refreshView();
                            }
                        }
                    }
                    // Whatever the tap did, any remaining animation is resumed.
                    if (gameState.animateScroll(SystemClock.uptimeMillis())) {
                        scheduleRepeat();
                    }
                    return true;
                }

                // Snapshot of the gesture, taken because resetTouchState below clears every one of
                // these fields.
                boolean wasScrolling = scrolling;
                boolean wasHorizontal = horizontalDrag;
                boolean wasBlockTouch = blockTouch;
                String anchorKey = longPressKey;
                String zoneKey = touchKey;
                Boolean statusValue = longPressValue;
                boolean hasRepeatState = hasRepeat;
                boolean keyEnabled = touchKeyEnabled;
                String toolbarKey = longPressKeyName;
                int dpadDir = touchModifier;
                int carouselDir = touchModifierAlt;
                float downXVal = downX;
                boolean wasIgnoreTouch = ignoreTouch;
                int flingDelta = 0;
                if (wasScrolling) {
                    VelocityTracker vt = velocityTracker;
                    if (vt != null) {
                        // Velocity is in px per second, capped at the maximum. Negation makes an
                        // upward fling positive, matching scrollOffset's direction.
                        vt.computeCurrentVelocity(1000, maxFlingVelocity);
                        flingDelta = Math.round(-velocityTracker.getYVelocity());
                    }
                }
                resetTouchState();
                long uptime;
                if (wasScrolling) {
                    uptime = SystemClock.uptimeMillis();
                    // Below the minimum fling speed, the release only resumes any animation
                    // already pending.
                    boolean fling = Math.abs(flingDelta) >= minFlingVelocity;
                    boolean scrollPending = !fling;
                    if (scrollPending) {
                        scrollPending = gameState.animateScroll(uptime);
                    } else {
                        PlaybackStats anim = gameState.scrollAnimator;
                        Renderer gs = gameState;
                        boolean canAnim = !gs.locked && gs.isListState()
                                && gs.visibleItems.size() > gs.visibleRows;
                        boolean animStarted = false;
                        if (canAnim) {
                            int start = gs.scrollOffset;
                            int maxScroll = gs.maxScroll();
                            int stepSize = Math.max(1, gs.scrollStep);
                            // project the fling and snap the target to whole scroll steps
                            double estimate = flingDelta * 0.3499999940395355 + start;
                            int snapped = (int) Math.round(estimate / stepSize) * stepSize;
                            int target = AppUtils2.clampInt(0, maxScroll, snapped, 0);
                            long duration = Math.max(200L, Math.min(1200L, Math.round(Math.abs(target - start) * 0.6000000238418579)));
                            anim.from = start;
                            anim.to = target;
                            anim.current = start;
                            anim.startTime = uptime;
                            anim.duration = duration;
                            anim.lastFrame = uptime;
                            anim.frame = 0;
                            anim.elapsed = 0L;
                            // When the target equals the start, no animation runs and no frame
                            // timer is posted.
                            anim.enabled = target != start;
                            animStarted = anim.enabled;
                        } else {
                            // A list no longer than its visible rows cannot animate; only the
                            // offset is clamped.
                            gs.clampScroll();
                        }
                        scrollPending = animStarted;
                    }
                    if (scrollPending) {
                        scheduleRepeat();
                    }
                    return true;
                }
                if (wasBlockTouch) {
                    return true;
                }
                if (wasHorizontal) {
                    // Releasing left of the starting point gives direction 1. View state 3 moves
                    // the favorite index; states 2 and 5 cycle the category.
                    int direction = toLocalX(x) < downXVal ? 1 : -1;
                    Renderer gs = gameState;
                    int stateId = gs.viewState;
                    boolean locked = gs.locked;
                    if (stateId != 3) {
                        if (!locked && (stateId == 2 || stateId == 5)) {
                            gs.cycleCategory(direction);
                        }
                        return true;
                    }
                    if (!locked) {
                        gs.moveFavoriteIndex(direction);
                    }
                    return true;
                }
                // The press only halted an animation, so the release restarts it and triggers
                // nothing else.
                if (wasIgnoreTouch) {
                    uptime = SystemClock.uptimeMillis();
                    if (gameState.animateScroll(uptime)) {
                        scheduleRepeat();
                        return true;
                    }
                    return true;
                }
                // Taps on display targets must also end inside the display rectangle.
                if (!layoutResult.status.contains(x, y)) {
                    return true;
                }
                int navLocalY = toLocalY(y) - lcdView.getTop();
                int navLocalX = toLocalX(x) - lcdView.getLeft();
                // The checks run in a fixed order and the first match wins: button, search field,
                // soft key, page dots, edge tap, carousel, then list item. Each fires only if the
                // release lies on the same target as the press.
                if (statusValue != null && statusValue.equals(lcdView.hitButton(navLocalX, navLocalY))) {
                    Renderer gs = gameState;
                    // The button result is applied only in view state 4 with input mode 3 and
                    // gameState not locked.
                    if (!gs.locked && gs.viewState == 4 && gs.inputMode == 3) {
                        gs.pendingClear = statusValue;
                        gs.confirmEdit();
                    }
                    return true;
                }
                if (hasRepeatState && lcdView.hitsSearchField(navLocalX, navLocalY)) {
                    Renderer gs = gameState;
                    if (!gs.locked && gs.viewState == 6) {
                        gs.deleteChar();
                    }
                    return true;
                }
                // The list item under the press serves as the anchor when there is one; otherwise
                // the current selection does. Enablement comes from the check made at press time.
                if (zoneKey != null && zoneKey.equals(lcdView.softKeyAt(navLocalX, navLocalY))) {
                    String anchor = anchorKey != null ? anchorKey : gameState.currentSelectionId();
                    lastKey = anchor;
                    Renderer gs = gameState;
                    gs.handleKey(zoneKey, 1, anchor, keyEnabled);
                    return true;
                }
                if (toolbarKey != null && lcdView.hitsPageDots(navLocalX, navLocalY)) {
                    Renderer gs = gameState;
                    if (!gs.locked && gs.viewState == 3) {
                        gs.openItem(toolbarKey);
                    }
                    return true;
                }
                if (dpadDir != 0 && dpadDir == lcdView.edgeTapDirection(navLocalX, navLocalY)) {
                    Renderer gs = gameState;
                    if (!gs.locked) {
                        if (gs.viewState == 3) {
                            gs.moveFavoriteIndex(dpadDir);
                        }
                        return true;
                    }
                    return true;
                }
                // Carousel taps cycle the category only in view states 2 and 5.
                if (carouselDir != 0 && carouselDir == lcdView.carouselDirection(navLocalX, navLocalY)) {
                    Renderer gs = gameState;
                    if (!gs.locked) {
                        if (gs.viewState != 2) {
                            if (gs.viewState == 5) {
                                gs.cycleCategory(carouselDir);
                                return true;
                            }
                            return true;
                        }
                        gs.cycleCategory(carouselDir);
                        return true;
                    }
                    return true;
                }
                // Only the list item that was under the press is selected, and only if it is still
                // under the finger.
                if (anchorKey != null && anchorKey.equals(lcdView.itemAt(navLocalY))) {
                    gameState.selectItem(anchorKey);
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Both the key press and the display gesture are abandoned; cancelTouch may resume
                // an animation.
                keyTracker.setState(3);
                cancelTouch();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger ends the gesture exactly like a cancel; multi-touch is not
                // tracked.
                keyTracker.setState(3);
                cancelTouch();
                return true;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        // Presses on children are shown at once instead of being delayed for a possible scroll.
        return false;
    }

    public void setImeVisibilityListener(Runnable listener) {
        imeVisibilityListener = listener;
    }

    /**
     * The same colour scheme goes to the key layer's painters and the LCD palette; the shadow
     * drawer rebuilds its shaders from it.
     */
    public void setSkin(DefaultThemes skin) {
        navLayer.colors = skin.scheme;
        navLayer.labelRenderer.colors = skin.scheme;
        navLayer.keyPainter.setScheme(skin.scheme);
        ShadowDrawer sr = navLayer.shadowRenderer;
        sr.colors = skin.scheme;
        sr.initShaders();
        navLayer.markDirty();
        lcdView.setPalette(skin.scheme);
    }

    public void setSnakeBest(int best) {
        lcdView.setSnakeBest(best);
    }

    public void setNavStyle(NavStyle style) {
        navLayer.theme = style;
        navLayer.markDirty();
    }

    /**
     * No-op when the quality is unchanged. A change alters the LCD grid, so layout is requested to
     * re-place the search field band.
     */
    public void setLcdResolution(ImageQuality quality) {
        RetroView rv = lcdView;
        if (rv.gridStyle == quality) return;
        rv.gridStyle = quality;
        rv.updateScrollBounds();
        Runnable listener = rv.geometryListener;
        if (listener != null) {
            listener.run();
        }
        rv.invalidate();
        requestLayout();
        invalidate();
    }

    /** A short hint to the user (an app without info, a shortcut that cannot start). */
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * No-op in compact mode. Text is cleared on both show and hide, so every search starts empty.
     */
    public void setTextInputActive(boolean active) {
        EditText input = searchInput;
        if (input == null) return;
        if (active) {
            input.setVisibility(VISIBLE);
            input.setText("");
            input.requestFocus();
            UiUtils.showKeyboard(input);
        } else {
            UiUtils.hideKeyboard(input);
            input.setText("");
            input.clearFocus();
            input.setVisibility(GONE);
        }
    }

    /**
     * The flag feeds the LCD's cached grid, which onLayout reads, so a change requests a new
     * layout.
     */
    public void setStatusRowVisible(boolean visible) {
        RetroView rv = lcdView;
        if (rv.enabled == visible) return;
        rv.enabled = visible;
        rv.updateScrollBounds();
        Runnable listener = rv.geometryListener;
        if (listener != null) {
            listener.run();
        }
        rv.invalidate();
        requestLayout();
        invalidate();
    }
}
