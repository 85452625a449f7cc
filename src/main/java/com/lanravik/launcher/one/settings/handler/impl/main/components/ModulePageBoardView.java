/*
 * Shows four editable page slots in a cross around a fixed home slot in the centre, and lets the
 * user long-press a filled slot and drag it onto another to swap their page codes. The `pages`
 * array drives `bindSlots`, which wires each slot as empty (add icon, click) or filled (icon,
 * label, remove button, touch listener). Touches reach `handleSlotTouch`, which posts a delayed
 * `DispatchRunnable4` on ACTION_DOWN. `beginDrag` shows `dragView` over the pressed slot, and
 * moves make it follow the finger while the other slots slide to preview the swap. `endDrag`
 * animates the settle, and `finishDrop` clears the shared drag fields (`dragging`, `dragPosition`,
 * `previewPosition`, `settling`) and passes the swapped order to the listener's target instead of
 * editing `pages` itself.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.R;

import unnamed.GestureSlots;
import unnamed.DispatchRunnable4;
import unnamed.DropEndAction;
import unnamed.LauncherUtils;
import unnamed.GesturePageHandler;
import unnamed.ModulePageListener;
import unnamed.MultiPageSettingFragment;
import unnamed.PageSlotView;
import unnamed.SlotClickListener;
import unnamed.SlotTouchListener;
import unnamed.SyncEngine;

public class ModulePageBoardView extends ViewGroup {

    /**
     * Editable slots, indexed 0..3 and tagged with their index; `slotBounds` holds their laid-out
     * rectangles at the same indices and is filled in `onLayout`.
     */
    public final PageSlotView[] slots = new PageSlotView[4];
    /**
     * Centre cell tagged 4. It is not in `slots` or `slotBounds`, so it is never a drag source or
     * drop target.
     */
    public final PageSlotView homeSlot;
    /**
     * Overlay copy of the dragged slot. It is laid out on the origin slot's bounds and moved only
     * through translation and scale.
     */
    public final PageSlotView dragView;
    public final Rect[] slotBounds = new Rect[4];
    /**
     * Shared by `moveSlot` and `animateView`, so slot slides and drag-view moves use the same
     * easing.
     */
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    /**
     * Reused buffer for `getLocationOnScreen` in `recordTouch`, which avoids an allocation on
     * every move event.
     */
    public final int[] location = new int[2];

    // Page code per slot; 0 marks an empty slot
    public int[] pages = new int[] {
            1001,
            1000,
            1002,
            0
    };
    /**
     * True from `endDrag` until `finishDrop`. While true, move events no longer reposition the
     * drag view.
     */
    public boolean settling;
    public boolean dragging;
    /**
     * Slot that received the last ACTION_DOWN. UP and CANCEL reset it to -1, so `beginDrag` can
     * tell whether the finger is still down on the same slot.
     */
    public int pressedPosition = -1;
    public int dragPosition = -1;
    public int highlightedPosition = -1;
    /**
     * Slot whose swap is currently previewed. Resetting it to -1 makes the next `setPreviewTarget`
     * call apply even for the same slot.
     */
    public int previewPosition = -1;
    /**
     * Finger position in this view's coordinates, as computed by `recordTouch`.
     */
    public float touchX;
    public float touchY;
    public int cellWidth;
    public int cellHeight;
    /**
     * Pixel gap between neighbouring cells, used by both measure and layout.
     */
    public final int gap = LauncherUtils.dpToPxInt(5);
    public DispatchRunnable4 pendingLongPress;
    /**
     * Set just before a swap is forwarded in `finishDrop`, so the `setPages` call that follows
     * rebinds without the fade-in. `setPages` clears it on the next call.
     */
    public boolean skipNextAnimation;
    public ModulePageListener listener;

    public ModulePageBoardView(Context context) {
        this(context, null);
    }

    public ModulePageBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added as four slots, then the home slot, then `dragView`, so the drag view
     * starts last in drawing order. Clipping is off so the 1.2-scaled drag view and translated
     * slots can draw past their cells.
     */
    public ModulePageBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new PageSlotView(context);
            slots[i].setTag(i);
            slotBounds[i] = new Rect();
            addView(slots[i]);
        }
        homeSlot = new PageSlotView(context);
        homeSlot.setTag(4);
        addView(homeSlot);
        dragView = new PageSlotView(context);
        dragView.setVisibility(INVISIBLE);
        dragView.setClickable(false);
        dragView.setFocusable(false);
        addView(dragView);
        bindSlots(false, null);
    }

    public void setListener(@Nullable ModulePageListener listener) {
        this.listener = listener;
        bindSlots(false, null);
    }

    public void setPages(int[] codes) {
        // The loop below reads `codes[0..3]`, so the normalized array must hold at least four
        // entries.
        codes = GestureSlots.normalizeCodes(codes);
        // Flags the positions whose code changed, so that only those slots play the bind
        // animation.
        final boolean[] changedSlots = new boolean[4];
        for (int i = 0; i < changedSlots.length; i++) changedSlots[i] = pages[i] != codes[i];
        pages = codes;
        // Clears preview and highlight and snaps every slot back to its cell before rebinding, so
        // no leftover drag offsets remain.
        previewPosition = -1;
        setHighlightedPosition(-1);
        resetSlotOffsets(false, false);
        boolean animate = !skipNextAnimation;
        skipNextAnimation = false;
        bindSlots(animate, changedSlots);
    }

    /**
     * A code of 0 binds the slot as empty and any other code as a filled gesture slot. The home
     * slot is rebound on every call.
     */
    public final void bindSlots(boolean animate, @Nullable boolean[] changedSlots) {
        for (int i = 0; i < slots.length; i++) {
            if (pages[i] == 0) bindEmptySlot(slots[i], i);
            else bindGestureSlot(slots[i], i, pages[i]);
            // Animation runs only when the caller asks for it, passes a change array, and that
            // slot actually changed.
            if (animate && changedSlots != null && changedSlots[i]) {
                runBindAnimation(slots[i]);
            }
        }
        bindHomeSlot(homeSlot);
    }

    /**
     * Empty slots get a click listener in mode 0 and no touch listener, so they cannot start a
     * drag. `handleSlotTouch` also rejects code 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindEmptySlot(@NonNull PageSlotView slot, int position) {
        // active marks an empty slot; setDraggingVisual hides this icon during a drag.
        slot.active = true;
        slot.icon.setImageResource(R.drawable.ic_add_circle);
        PageSlotView.tintImage(slot.icon, slot.getContext().getColor(R.color.panel_subtitle_color));
        slot.icon.setVisibility(VISIBLE);
        slot.label.setVisibility(GONE);
        slot.actionButton.setVisibility(GONE);
        slot.setContentDescription(slot.getContext().getString(R.string.module_page_empty_slot_content_description));
        slot.setOnClickListener(new SlotClickListener(this, position, 0));
        slot.setOnLongClickListener(null);
        slot.setOnTouchListener(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindGestureSlot(@NonNull PageSlotView slot, int position, int value) {
        // Mode 1 click on the remove button. Clicks on the slot body are cleared, and its touch
        // listener handles drag instead.
        SlotClickListener removeListener = new SlotClickListener(this, position, 1);
        SlotTouchListener touchListener = new SlotTouchListener(this, position);
        slot.active = false;
        // Codes 1000 to 1003 map to their own icons. Any other non-zero code falls back to the add
        // icon.
        slot.icon.setImageResource(switch (value) {
            case 1000 -> R.drawable.ic_manage_search;
            case 1001 -> R.drawable.ic_dashboard;
            case 1002 -> R.drawable.ic_folder_special;
            case 1003 -> R.drawable.ic_library;
            default -> R.drawable.ic_add_circle;
        });
        PageSlotView.tintImage(slot.icon, slot.getContext().getColor(R.color.panel_subtitle_color));
        slot.icon.setVisibility(VISIBLE);
        slot.label.setText(PageSlotView.getGestureLabelRes(value));
        slot.label.setVisibility(VISIBLE);
        slot.actionButton.setImageResource(R.drawable.ic_remove);
        slot.actionButton.setContentDescription(slot.getContext().getString(R.string.module_page_remove_content_description));
        PageSlotView.tintImage(slot.actionButton, slot.getContext().getColor(R.color.panel_subtitle_color));
        slot.actionButton.setVisibility(VISIBLE);
        slot.actionButton.setOnClickListener(removeListener);
        slot.setContentDescription(slot.getContext().getString(PageSlotView.getGestureLabelRes(value)));
        slot.setOnClickListener(null);
        slot.setOnLongClickListener(null);
        slot.setOnTouchListener(touchListener);
    }

    /**
     * Returns false, so the event is not consumed, for an invalid position or an empty slot. Every
     * other action on a filled slot is consumed.
     */
    public static boolean handleSlotTouch(ModulePageBoardView view, int position, MotionEvent event) {
        if (!GestureSlots.isValidPosition(position) || view.pages[position] == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press first cancels any long-press still queued from an earlier press,
                // then clears press state.
                if (view.pendingLongPress != null) {
                    view.removeCallbacks(view.pendingLongPress);
                    view.pendingLongPress = null;
                }
                view.pressedPosition = -1;
                view.touchX = view.touchY = 0;
                view.requestDisallowIntercept(false);
                view.pressedPosition = position;
                view.recordTouch(event);
                // Stops ancestors from intercepting, so a scrolling parent cannot steal the
                // gesture before the long-press timeout fires.
                view.requestDisallowIntercept(true);
                view.pendingLongPress = new DispatchRunnable4(view, position, 5);
                // Uses the system long-press timeout, so a drag starts only if the finger stays
                // down that long without UP or CANCEL.
                view.postDelayed(view.pendingLongPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                view.recordTouch(event);
                // Release while this slot is being dragged commits the drop. Otherwise it was a
                // tap or an early release: the pending long press is cancelled and the parent may
                // intercept again.
                if (view.dragging && view.dragPosition == position) view.endDrag(true);
                else {
                    if (view.pendingLongPress != null) {
                        view.removeCallbacks(view.pendingLongPress);
                        view.pendingLongPress = null;
                    }
                    view.pressedPosition = -1;
                    view.touchX = view.touchY = 0;
                    view.requestDisallowIntercept(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Recorded even before a drag starts, so `beginDrag` centres the drag view on the
                // latest finger position.
                view.recordTouch(event);
                if (!view.dragging || view.dragPosition != position || view.settling) return true;
                // Zero duration with animation off moves the drag view straight under the finger
                // on every move.
                view.followTouch(0, false);
                view.setPreviewTarget(view.slotAt(view.touchX, view.touchY));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel during a drag settles back to the origin without swapping.
                if (view.dragging && view.dragPosition == position) view.endDrag(false);
                else {
                    if (view.pendingLongPress != null) {
                        view.removeCallbacks(view.pendingLongPress);
                        view.pendingLongPress = null;
                    }
                    view.pressedPosition = -1;
                    view.touchX = view.touchY = 0;
                    view.requestDisallowIntercept(false);
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindHomeSlot(@NonNull PageSlotView slot) {
        slot.active = false;
        slot.icon.setImageResource(R.drawable.ic_home_fill);
        PageSlotView.tintImage(slot.icon, slot.getContext().getColor(R.color.panel_subtitle_color));
        slot.icon.setVisibility(VISIBLE);
        slot.label.setText(R.string.setting_home_page);
        slot.label.setVisibility(VISIBLE);
        slot.actionButton.setVisibility(GONE);
        slot.actionButton.setOnClickListener(null);
        slot.setContentDescription(slot.getContext().getString(R.string.setting_home_page));
        slot.setOnClickListener(null);
        slot.setOnLongClickListener(null);
        slot.setOnTouchListener(null);
    }

    /**
     * Starts at 0.62 alpha and 6dp lower, then eases to full alpha and its own position over
     * 300ms.
     */
    private void runBindAnimation(@NonNull PageSlotView slot) {
        slot.setAlpha(0.62f);
        slot.setTranslationY(LauncherUtils.dpToPxInt(6));
        slot.animate().alpha(1).translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    public static void beginDrag(ModulePageBoardView view, int position) {
        // Ignored if the finger was lifted (UP resets `pressedPosition` to -1), if it moved to
        // another press, or if a drag is already running.
        if (view.pressedPosition != position || view.dragging) return;
        PageSlotView dragView = view.dragView;
        if (view.pendingLongPress != null) {
            view.removeCallbacks(view.pendingLongPress);
            view.pendingLongPress = null;
        }

        // The slot may have been emptied since the press. In that case the press is dropped and
        // the parent released.
        if (!GestureSlots.isValidPosition(position) || view.pages[position] == 0) {
            view.pressedPosition = -1;
            view.touchX = view.touchY = 0;
            view.requestDisallowIntercept(false);
            return;
        }

        view.dragPosition = position;
        int value = view.pages[position];
        // The drag view copies the slot's icon and label but hides the remove button and takes no
        // input.
        dragView.active = false;
        dragView.icon.setImageResource(switch (value) {
            case 1000 -> R.drawable.ic_manage_search;
            case 1001 -> R.drawable.ic_dashboard;
            case 1002 -> R.drawable.ic_folder_special;
            case 1003 -> R.drawable.ic_library;
            default -> R.drawable.ic_add_circle;
        });
        PageSlotView.tintImage(dragView.icon, dragView.getContext().getColor(R.color.panel_subtitle_color));
        dragView.icon.setVisibility(VISIBLE);
        dragView.label.setText(PageSlotView.getGestureLabelRes(value));
        dragView.label.setVisibility(VISIBLE);
        dragView.actionButton.setVisibility(GONE);
        dragView.setContentDescription(dragView.getContext().getString(PageSlotView.getGestureLabelRes(value)));
        dragView.setOnClickListener(null);
        dragView.setOnLongClickListener(null);
        dragView.setOnTouchListener(null);
        // Needs `dragPosition` set first, so the drag view is placed on the origin slot's bounds.
        // Its translations are then zeroed, so later offsets are relative to that cell.
        view.layoutDragView();
        dragView.animate().cancel();
        dragView.setAlpha(1);
        dragView.setScaleX(1);
        dragView.setScaleY(1);
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        // Snaps the highlight off, then animates it on over 130ms, so each drag starts the
        // highlight from the same state.
        dragView.setHighlighted(false, false, 0);
        dragView.setVisibility(VISIBLE);
        dragView.bringToFront();
        view.setDraggingVisual(true);
        dragView.setHighlighted(true, true, 130);
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Grows to 1.2 scale and moves under the finger over 130ms, matching the highlight
        // duration.
        view.followTouch(130, true);
        view.setPreviewTarget(view.slotAt(view.touchX, view.touchY));
    }

    /**
     * Centres the drag view on the finger as a translation from its origin cell, clamped to the
     * padded content area. For example, with a 100x178 cell at left 50, top 0, a touch at (120,
     * 90) gives rawX 120-50-50 = 20 and rawY 90-89-0 = 1. In a 300px-wide view with no padding, x
     * is clamped to [-50, 150], so it stays 20.
     */
    public final void followTouch(long duration, boolean animate) {
        if (!GestureSlots.isValidPosition(dragPosition)) return;
        Rect base = slotBounds[dragPosition];
        float rawX = touchX - cellWidth / 2f - base.left;
        float rawY = touchY - cellHeight / 2f - base.top;
        float minX = getPaddingLeft() - base.left;
        float maxX = getWidth() - getPaddingRight() - base.right;
        float minY = getPaddingTop() - base.top;
        float maxY = getHeight() - getPaddingBottom() - base.bottom;
        float x = Math.max(minX, Math.min(maxX, rawX));
        float y = Math.max(minY, Math.min(maxY, rawY));
        animateView(dragView, x, y, 1.2F, 1.2F, animate, duration, null);
    }

    /**
     * Ending the drag moves the home slot to the top of the child order. Each slot is unpressed
     * and its alpha recomputed against the new `dragging` value.
     */
    private void setDraggingVisual(boolean value) {
        dragging = value;
        if (value && dragView.getVisibility() == VISIBLE) dragView.bringToFront();
        if (!value) homeSlot.bringToFront();
        for (int i = 0; i < slots.length; i++) {
            // Hides the add icon of empty slots during a drag and shows it again afterwards.
            if (slots[i].active) slots[i].icon.setVisibility(value ? INVISIBLE : VISIBLE);
            slots[i].setPressed(false);
            updateSlotAlpha(i);
        }
        dragView.setPressed(false);
    }

    /**
     * Uses raw screen coordinates minus this view's screen position, so values stay in board
     * coordinates even though events arrive through children that may be translated.
     */
    public final void recordTouch(@NonNull MotionEvent event) {
        getLocationOnScreen(location);
        touchX = event.getRawX() - location[0];
        touchY = event.getRawY() - location[1];
    }

    /**
     * The highlight goes to the hovered slot, but never to the dragged slot itself.
     */
    private void setPreviewTarget(int target) {
        if (previewPosition == target) return;
        previewPosition = target;
        setHighlightedPosition(target == dragPosition ? -1 : target);

        if (GestureSlots.isValidPosition(target) && target != dragPosition) {
            // For each other slot, finds where its code sits in the swapped order and slides it to
            // that cell. If `swapSlots` exchanges the two entries, then with pages
            // [1001,1000,1002,0], dragging 0 over 2 gives [1002,1000,1001,0]: slot 2 slides to
            // slot 0's bounds and slot 1 stays put. Codes that are not module page actions, or
            // that are not found, keep their own cell. The first match wins.
            int[] nextPages = GestureSlots.swapSlots(dragPosition, target, pages);
            for (int i = 0; i < slots.length; i++) {
                if (i == dragPosition) continue;
                int targetIndex = i;
                int value = pages[i];
                if (GestureSlots.isModulePageAction(value)) {
                    for (int p = 0; p < 4; p++) {
                        if (nextPages[p] == value) {
                            targetIndex = p;
                            break;
                        }
                    }
                }
                Rect current = slotBounds[i];
                Rect destination = slotBounds[targetIndex];
                moveSlot(slots[i], destination.left - current.left, destination.top - current.top, true);
            }
            return;
        }

        // No valid target, or hovering back over the origin: every non-dragged slot slides back to
        // its cell.
        resetSlotOffsets(true, true);
    }

    /**
     * If no drag is running, only the pending long press and press state are cleared.
     */
    public final void endDrag(boolean commit) {
        if (pendingLongPress != null) {
            removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
        if (!GestureSlots.isValidPosition(dragPosition)) {
            pressedPosition = -1;
            touchX = touchY = 0;
            requestDisallowIntercept(false);
            return;
        }

        int origin = dragPosition;
        // A commit prefers the previewed slot and falls back to hit-testing the last touch. A
        // cancel uses -1, so the drag view settles back to its origin.
        int target = commit ? (previewPosition >= 0 ? previewPosition : slotAt(touchX, touchY)) : -1;
        boolean shouldSwap = GestureSlots.isValidPosition(target) && target != origin;
        // Blocks further move handling until the drop animation's end action runs.
        settling = true;
        dragView.setHighlighted(false, true, 210);
        int settleTarget = shouldSwap ? target : origin;
        DropEndAction end = new DropEndAction(this, origin, target, shouldSwap);
        Rect base = slotBounds[origin];
        Rect destination = slotBounds[settleTarget];
        // The translation is the target cell minus the origin cell, because the drag view is laid
        // out at the origin. Scale returns to 1 over 210ms.
        animateView(dragView, destination.left - base.left, destination.top - base.top, 1, 1, true, 210, end);
    }

    /**
     * Restores idle state in full before forwarding anything. `pages` is left unchanged: the board
     * shows the swap only when new codes come back through `setPages`.
     */
    public static void finishDrop(ModulePageBoardView view, int i, int t, boolean shouldSwap) {
        view.settling = false;
        view.resetDragView();
        view.previewPosition = -1;
        view.setHighlightedPosition(-1);
        view.resetSlotOffsets(false, false);
        view.setDraggingVisual(false);
        view.dragPosition = -1;
        view.pressedPosition = -1;
        view.touchX = view.touchY = 0;
        view.requestDisallowIntercept(false);

        // Trigger swapping slots
        if (shouldSwap && view.listener != null) {
            view.skipNextAnimation = true;
            // The listener must be a SyncEngine holding a MultiPageSettingFragment or its twin
            // GesturePageHandler (module page, type 6); anything else throws ClassCastException here.
            if (((SyncEngine) view.listener).target instanceof GesturePageHandler) {
                GesturePageHandler page = (GesturePageHandler) ((SyncEngine) view.listener).target;
                page.checkGestureConflicts(GestureSlots.swapSlots(i, t, page.copyGestureState()));
                return;
            }
            // Here the current order comes from `getCurrentPages`, while the gesture-page branch
            // uses `copyGestureState`. Both are swapped with the same two indices.
            MultiPageSettingFragment fragment = (MultiPageSettingFragment) ((SyncEngine) view.listener).target;
            int[] next = GestureSlots.swapSlots(i, t, fragment.getCurrentPages());
            fragment.confirmGestureConflicts(next);
        }
    }

    /**
     * When `skipDrag` is true, the dragged slot keeps its current offset.
     */
    public final void resetSlotOffsets(boolean animate, boolean skipDrag) {
        for (int i = 0; i < slots.length; i++) {
            if (skipDrag && i == dragPosition) continue;
            moveSlot(slots[i], 0, 0, animate);
        }
    }

    /**
     * Cancels any running slide first, so a new preview target replaces the old motion instead of
     * competing with it. Animated slides last 180ms.
     */
    public final void moveSlot(@NonNull PageSlotView slot, float x, float y, boolean animate) {
        if (!animate) {
            slot.animate().cancel();
            slot.setTranslationX(x);
            slot.setTranslationY(y);
            return;
        }
        slot.animate().cancel();
        slot.animate().translationX(x).translationY(y).setDuration(180).setInterpolator(interpolator).withEndAction(null).start();
    }

    /**
     * Returns the drag view to an unscaled, untranslated, invisible state ready for the next drag.
     */
    public final void resetDragView() {
        dragView.animate().cancel();
        dragView.setPressed(false);
        dragView.setHighlighted(false, false, 0);
        dragView.setScaleX(1);
        dragView.setScaleY(1);
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        dragView.setVisibility(INVISIBLE);
    }

    /**
     * Cell width is 27% of the content width, capped to a third of the width minus two gaps, and
     * height is 1.78 times the width. For example, with content 1000 and gap 10: width 270, height
     * 481. Under an AT_MOST height of 1200, the row cap is (1200-20)/3 = 393, so height becomes
     * 393 and width round(393/1.78) = 221.
     */
    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // With UNSPECIFIED height there is no cap, so only the width limits the cells.
        int contentHeight = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : Math.max(0,heightSize - getPaddingTop() - getPaddingBottom());
        int gridWidth = contentWidth - gap * 2;
        int maxWidthByGrid = Math.max(1, gridWidth / 3);
        int resolvedCellWidth = Math.round(contentWidth * .27F);
        resolvedCellWidth = Math.min(resolvedCellWidth, maxWidthByGrid);
        int resolvedCellHeight = Math.round(resolvedCellWidth * 1.78F);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            int maxHeightByGrid = Math.max(1, (contentHeight - gap * 2) / 3);
            if (resolvedCellHeight > maxHeightByGrid) {
                resolvedCellHeight = maxHeightByGrid;
                resolvedCellWidth = Math.min(resolvedCellWidth, Math.max(1, Math.round(resolvedCellHeight / 1.78F)));
            }
        }

        // Never below 1px, even when the spec gives zero space.
        cellWidth = Math.max(1, resolvedCellWidth);
        cellHeight = Math.max(1, resolvedCellHeight);

        int widthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (PageSlotView slot : slots) slot.measure(widthSpec, heightSpec);
        homeSlot.measure(widthSpec, heightSpec);
        dragView.measure(widthSpec, heightSpec);

        // Three rows and two gaps, plus padding, resolved against the parent's spec.
        int finalHeight = getPaddingTop() + cellHeight * 3 + gap * 2 + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(finalHeight, heightMeasureSpec));
    }

    /**
     * Places a cross: slot 1 on top, slots 0 and 2 left and right of the home cell on the middle
     * row, and slot 3 below. The middle row is three cells plus two gaps wide, which the width cap
     * in `onMeasure` keeps inside the content. The group is centred vertically when there is extra
     * height.
     */
    @Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        int groupHeight = cellHeight * 3 + gap * 2;
        int left = getPaddingLeft() + (width - cellWidth) / 2;
        int top = getPaddingTop() + Math.max(0, (height - groupHeight) / 2);
        int centerTop = top + cellHeight + gap;
        layoutSlot(1, left, top);
        layoutSlot(0, left - cellWidth - gap, centerTop);
        layoutSlot(2, left + cellWidth + gap, centerTop);
        layoutSlot(3, left, centerTop + cellHeight + gap);
        homeSlot.layout(left, centerTop, left + cellWidth, centerTop + cellHeight);
        // Keeps the drag view on its origin cell if a layout pass happens during a drag.
        layoutDragView();
    }

    /**
     * The recorded bounds are what `slotAt`, `followTouch`, `setPreviewTarget` and `endDrag`
     * measure against.
     */
    public final void layoutSlot(int position, int left, int top) {
        slots[position].layout(left, top, left + cellWidth, top + cellHeight);
        slotBounds[position].set(left, top, left + cellWidth, top + cellHeight);
    }

    public final void layoutDragView() {
        if (GestureSlots.isValidPosition(dragPosition)) {
            Rect bounds = slotBounds[dragPosition];
            dragView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            return;
        }
        // With no drag running, the drag view is parked at the top-left with cell size.
        dragView.layout(0, 0, cellWidth, cellHeight);
    }

    /**
     * A point inside a slot returns that slot. Otherwise the nearest centre counts only within
     * 0.72 of the smaller cell side. For example, with 270x481 cells the reach is 194.4px, so the
     * home cell's centre (280px from slots 0 and 2, 491px from 1 and 3) returns -1 and a drop
     * there settles back. Ties go to the lower index.
     */
    public final int slotAt(float x, float y) {
        for (int i = 0; i < slotBounds.length; i++) {
            if (slotBounds[i].contains((int) x, (int) y)) return i;
        }
        float minDistance = Float.MAX_VALUE;
        int nearest = -1;
        for (int i = 0; i < slotBounds.length; i++) {
            Rect bounds = slotBounds[i];
            float dx = x - bounds.centerX();
            float dy = y - bounds.centerY();
            float distance = dx * dx + dy * dy;
            if (distance < minDistance) {
                minDistance = distance;
                nearest = i;
            }
        }
        float threshold = Math.min(cellWidth, cellHeight) * .72F;
        return minDistance <= threshold * threshold ? nearest : -1;
    }

    /**
     * `s` and `e` are the X and Y scale. Without animation the values apply at once and
     * `endAction` runs synchronously; with animation it runs when the animation ends.
     */
    public final void animateView(
            @NonNull View view,
            float x,
            float y,
            float s,
            float e,
            boolean animate,
            long duration,
            @Nullable DropEndAction endAction
    ) {
        if (!animate) {
            view.animate().cancel();
            view.setTranslationX(x);
            view.setTranslationY(y);
            view.setScaleX(s);
            view.setScaleY(e);
            if (endAction != null) endAction.run();
        } else {
            view.animate().cancel();
            view.animate().translationX(x).translationY(y).scaleX(s).scaleY(e).setDuration(duration).setInterpolator(interpolator).withEndAction(endAction).start();
        }
    }

    /** Raises the slot at index as the selected page (-1 selects none). */
    public static void selectPage(ModulePageBoardView view, int index) {
        view.setHighlightedPosition(index);
    }

    /**
     * Lowers the previously raised slot and raises the new one, updating both alphas. Passing the
     * current value does nothing.
     */
    private void setHighlightedPosition(int position) {
        if (highlightedPosition == position) return;
        int old = highlightedPosition;
        highlightedPosition = position;
        if (GestureSlots.isValidPosition(old)) {
            slots[old].setRaised(false);
            updateSlotAlpha(old);
        }
        if (GestureSlots.isValidPosition(highlightedPosition)) {
            slots[highlightedPosition].setRaised(true);
            updateSlotAlpha(highlightedPosition);
        }
    }

    public final void updateSlotAlpha(int position) {
        if (!GestureSlots.isValidPosition(position)) return;
        // Dims a slot to 0.38 only during a drag, and only when it is empty and is neither the
        // dragged nor the highlighted slot. Every other case is fully opaque.
        boolean activeSlot = !dragging || position == dragPosition || position == highlightedPosition || pages[position] != 0;
        slots[position].setAlpha((activeSlot ? 1 : .38F));
    }

    public final void requestDisallowIntercept(boolean disallow) {
        // The parent is null when the view is detached, in which case there is nothing to release.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * Cancelling the drag view's animation here stops a pending settle from ever reaching its end
     * action, so this method clears the same drag state itself. This way a re-attached board
     * starts idle with no queued long press.
     */
    @Override public final void onDetachedFromWindow() {
        if (pendingLongPress != null) {
            removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
        previewPosition = -1;
        setHighlightedPosition(-1);
        resetSlotOffsets(false, false);
        setDraggingVisual(false);
        for (PageSlotView slot : slots) {
            slot.animate().cancel();
            slot.setScaleX(1);
            slot.setScaleY(1);
        }
        dragView.animate().cancel();
        dragView.setScaleX(1);
        dragView.setScaleY(1);
        resetDragView();
        settling = false;
        dragPosition = -1;
        pressedPosition = -1;
        touchX = touchY = 0;
        requestDisallowIntercept(false);
        super.onDetachedFromWindow();
    }
}
