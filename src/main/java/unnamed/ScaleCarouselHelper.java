/*
 * Magnifies dock items around a focus point along the dock's main axis and places a label by the
 * item nearest that point. Callers fill items and the per-item arrays (starts, ends, extents,
 * optional pinned flags), set focusPosition, focusFraction and spread, then call layoutItems to
 * turn these into a scale and translation for each BadgeView. animateTo runs an animator from the
 * current focus toward a target, leaving the per-frame work to its listeners. reset undoes every
 * view change and recorded clip state and drops the arrays, so the helper can be filled again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ScaleCarouselHelper {
    /**
     * Holds ClipBounds records of views whose clip bounds were changed. reset restores them newest
     * first and empties the list.
     */
    public final ArrayList clippedViews = new ArrayList<>(4);
    public final float[] tempPoint = new float[2];
    public final DockView host;
    public ValueAnimator animator;
    public BadgeView[] items;
    public View[] itemViews;
    /**
     * starts and ends are each item's leading and trailing edge on the main axis at rest. Centers
     * and spans come from them, and this class never writes to them.
     */
    public float[] starts;
    public float[] ends;
    /**
     * Holds bell weights during layoutItems, then each item's final scale factor.
     */
    public float[] scales;
    /**
     * Holds widths during the run pass of layoutItems, then each item's main-axis translation.
     */
    public float[] offsets;
    /**
     * A pinned item gets weight 0, keeps its span, and restarts the layout cursor at its own
     * start.
     */
    public boolean[] pinned;
    /**
     * Multiplied by scale minus 1 to give each item's cross-axis lift in layoutItems.
     */
    public float[] extents;
    public int[] leftPositions;
    public int[] lengths;
    public int[] orders;
    public int[] groupIds;
    public DockGridLayout snapHelper;
    public LabelRenderer labelRenderer;
    public int labelGravity;
    /**
     * Peak scale, clamped to the range 1.1 to 2 in layoutItems; the default of 1.5 passes
     * unchanged.
     */
    public float spread;
    /**
     * Blends from no magnification at 0 to full at 1 after clamping. At 0 or below, the label is
     * hidden.
     */
    public float focusFraction;
    /**
     * Bounds the loops over views. It must not exceed the lengths of items, scales, offsets,
     * extents, starts or ends.
     */
    public int itemCount;
    /**
     * When true, mainAxisOffset and layoutItems treat X as the main axis, and getItemCenter
     * measures along Y.
     */
    public boolean vertical;
    /**
     * The start and end focus values that animateTo records for its update listener.
     */
    public float animStartOffset;
    public float animEndOffset;
    public float focusPosition;
    public int selectedIndex;
    /**
     * Holds ViewGroupClipState records of parents whose clipChildren and clipToPadding were
     * changed. reset restores them newest first.
     */
    public final ArrayList clippedParents;

    public ScaleCarouselHelper(DockView hostView) {
        clippedParents = new ArrayList(4);
        focusFraction = 0.0f;
        selectedIndex = 0;
        itemCount = 0;
        spread = 1.5f;
        labelGravity = 0;
        vertical = true;

        this.host = hostView;
    }

    /**
     * Prefers the getBounds() width. While that width is 0 or less, it falls back to the smaller
     * view side, so a 56 by 64 view gives 56.
     */
    public static float iconSize(BadgeView badgeView) {
        int width = badgeView.getBounds().width();
        if (width > 0) {
            return (float) width;
        }
        return (float) Math.min(badgeView.getWidth(), badgeView.getHeight());
    }

    /**
     * Turns a point into a position along the main axis relative to the dock: X minus dock X when
     * vertical, otherwise Y minus dock Y.
     */
    public final float mainAxisOffset(float x, float y) {
        if (this.vertical) {
            DockView dockView = this.host;
            return x - dockView.getDockX();
        }
        DockView dockView2 = this.host;
        return y - dockView2.getDockY();
    }

    public final void animateTo(float target, long duration, boolean endFlag) {
        // Any running animation is cancelled, so only one animator drives the focus at a time.
        ValueAnimator valueAnimator = this.animator;
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Both endpoints are captured here for the update listener, since the animator itself only
        // runs from 0 to 1.
        this.animStartOffset = this.focusPosition;
        this.animEndOffset = target;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(4, 0.0f)));
        ofFloat.addUpdateListener(new AnimUpdateListener(17, this));
        ofFloat.addListener(new TargetAnimatorListener(0, this, endFlag));
        this.animator = ofFloat;
        ofFloat.start();
    }

    public final void layoutItems(boolean force) {
        BadgeView[] views = this.items;
        float[] itemExtents = this.extents;

        // If any geometry array is missing, the method does nothing at all, label included.
        if (views == null || this.starts == null || this.ends == null || this.scales == null || this.offsets == null || itemExtents == null) {
            return;
        }
        boolean[] pinnedFlags = this.pinned;
        float focus = this.focusPosition;
        float rawFraction = this.focusFraction;
        float rawSpread = this.spread;
        int length = this.starts.length;
        // With no items, the magnification math is skipped, but the view and label steps below
        // still run up to itemCount.
        if (length != 0) {
            float fraction = Math.max(0.0f, Math.min(1.0f, rawFraction));
            // For example, fraction 1.4 becomes 1, spread 3 becomes 2 and spread 1 becomes 1.1.
            float maxScale = Math.max(1.1f, Math.min(2.0f, rawSpread));
            float pitch;

            // Estimate gap between items for bell curve width
            if (length > 1) {
                float firstCenter = (this.starts[0] + this.ends[0]) / 2.0f;
                int last = length - 1;
                // Average distance between neighbouring centers: centers 24 and 264 across five
                // items give (264 - 24) / 4 = 60.
                pitch = ((this.starts[last] + this.ends[last]) / 2.0f - firstCenter) / ((float) last);

                // A zero, negative or NaN pitch, as when every item sits at one spot, falls back
                // to the first item's span, with a minimum of 1.
                if (!(pitch > 0.0f)) {
                    pitch = Math.max(1.0f, this.ends[0] - this.starts[0]);
                }
            } else {
                pitch = Math.max(1.0f, this.ends[0] - this.starts[0]);
            }
            // The bell reaches zero 1.75 pitches from the focus. Pitch 60 gives falloff 105, so
            // only the nearest neighbour on each side is affected.
            float falloff = pitch * 1.75f;

            // First pass: compute bell-curve weights for all items
            for (int idx = 0; idx < length; idx++) {
                if (pinnedFlags == null || idx >= pinnedFlags.length || !pinnedFlags[idx]) {
                    float distance = (((this.starts[idx] + this.ends[idx]) / 2.0f) - focus) / falloff;
                    float absDistance = Math.abs(distance);
                    float weight;

                    if (absDistance >= 1.0f) {
                        weight = 0.0f;
                    } else {
                        // The cos-squared curve gives 1 at the focus, 0.5 at half the falloff and
                        // 0 at the edge. A neighbour 60 away with falloff 105 gets about 0.39.
                        double cos = Math.cos((double) absDistance * 3.141592653589793d / 2.0d);
                        weight = (float) (cos * cos);
                    }
                    this.scales[idx] = weight;
                } else {
                    // Pinned items are never magnified.
                    this.scales[idx] = 0.0f;
                }
            }

            // Second pass: for contiguous runs of unpinned items, compute widths and keep each run's total length
            int runStart = -1;
            // pos == length acts as a sentinel that closes the last run. Each pinned position also
            // closes the run before it.
            for (int pos = 0; pos <= length; pos++) {
                if (pos == length || (pinnedFlags != null && pos < pinnedFlags.length && pinnedFlags[pos])) {
                    if (runStart >= 0) {
                        int runEnd = pos - 1;
                        float widthNeeded = 0.0f;
                        int j;
                        for (j = runStart; j <= runEnd; j++) {
                            float originalWidth = this.ends[j] - this.starts[j];
                            // The width factor comes from MathUtils.mulAdd, combining maxScale -
                            // 1, the weight and fraction with 1. Until the final pass, offsets
                            // holds widths rather than translations.
                            float width = MathUtils.mulAdd(maxScale - 1.0f, this.scales[j], fraction, 1.0f);
                            this.offsets[j] = originalWidth * width;
                            // widthNeeded adds up, through MathUtils.diffMulAdd, how far the run
                            // grows past its original spans. The check below tests it.
                            widthNeeded = MathUtils.diffMulAdd(width, 1.0f, originalWidth, widthNeeded);
                        }
                        if (widthNeeded <= 0.001f) {
                            // No items need scaling, use original widths
                            for (j = runStart; j <= runEnd; j++) {
                                this.offsets[j] = this.ends[j] - this.starts[j];
                            }
                        } else {
                            float overflow = widthNeeded;

                            // Shrink: reduce widths until total fits within original span
                            for (int pass = runStart; pass <= pos && overflow > 0.001f; pass++) {
                                float remaining = 0.0f;
                                for (j = runStart; j <= runEnd; j++) {
                                    // Items already at the half-span floor are left out of the
                                    // share.
                                    if (!(this.offsets[j] <= MathUtils.diffMulAdd(this.ends[j], this.starts[j], 0.5f, 0.001f))) {
                                        remaining = MathUtils.diffMulAdd(1.0f, this.scales[j], this.ends[j] - this.starts[j], remaining);
                                    }
                                }
                                if (remaining <= 0.001f) {
                                    break;
                                }

                                float scale = overflow / remaining;
                                boolean progressed = false;
                                for (j = runStart; j <= runEnd; j++) {
                                    if (!(this.offsets[j] <= MathUtils.diffMulAdd(this.ends[j], this.starts[j], 0.5f, 0.001f))) {
                                        float span = this.ends[j] - this.starts[j];
                                        float excess = (1.0f - this.scales[j]) * span;
                                        if (!(excess <= 0.0f)) {
                                            float half = span * 0.5f;
                                            float newSize = this.offsets[j] - excess * scale;
                                            // Widths never drop below half their span. Reaching
                                            // that floor is the only case that asks for another
                                            // pass.
                                            if (newSize < half) {
                                                overflow -= this.offsets[j] - half;
                                                this.offsets[j] = half;
                                                progressed = true;
                                            } else {
                                                overflow -= this.offsets[j] - newSize;
                                                this.offsets[j] = newSize;
                                            }
                                        }
                                    }
                                }
                                // If no item reached the floor, another pass would only repeat the
                                // same shares, so the loop stops.
                                if (!progressed) {
                                    break;
                                }
                            }

                            // Final clamp: limit how much items exceed their original span
                            if (overflow > 0.001f) {
                                // Overflow is left only when items sit at their floor. In that
                                // case, each widened item's growth above its span is cut by one
                                // common factor.
                                float extra = 0.0f;
                                for (j = runStart; j <= runEnd; j++) {
                                    extra += Math.max(0.0f, this.offsets[j] - (this.ends[j] - this.starts[j]));
                                }
                                if (extra > 0.001f) {
                                    // For example, overflow 10 against a total growth of 40 gives
                                    // limit 0.75, so each widened item keeps 75% of its growth.
                                    float limit = Math.max(0.0f, 1.0f - overflow / extra);
                                    for (j = runStart; j <= runEnd; j++) {
                                        float span = this.ends[j] - this.starts[j];
                                        if (this.offsets[j] > span) {
                                            this.offsets[j] = MathUtils.diffMulAdd(this.offsets[j], span, limit, span);
                                        }
                                    }
                                }
                            }

                            // Give the remaining difference to the item furthest above half size, so the run keeps its total length
                            float maxExcess = -1.0f;
                            int largest = runStart;
                            float totalSpan = 0.0f;
                            float totalWidth = 0.0f;
                            for (int k = runStart; k <= runEnd; k++) {
                                float span = this.ends[k] - this.starts[k];
                                totalSpan += span;
                                float width = this.offsets[k];
                                totalWidth += width;
                                float excess = width - span * 0.5f;
                                if (excess > maxExcess) {
                                    largest = k;
                                    maxExcess = excess;
                                }
                            }
                            // This also absorbs float rounding from the passes above, so whatever
                            // follows the run starts where it would at rest.
                            this.offsets[largest] = totalSpan - totalWidth + this.offsets[largest];
                        }
                        runStart = -1;
                    }
                    if (pos < length) {
                        // Pinned items keep their original span as their width.
                        this.offsets[pos] = this.ends[pos] - this.starts[pos];
                    }
                } else {
                    if (runStart < 0) {
                        runStart = pos;
                    }
                }
            }

            // Turn computed widths into translations and scales
            float offsetCursor = this.starts[0];
            // Items are laid end to end from starts[0], keeping each original gap to the next
            // item.
            for (int idx = 0; idx < length; idx++) {
                float origWidth = this.ends[idx] - this.starts[idx];
                float computedWidth = this.offsets[idx];
                if (pinnedFlags != null && idx < pinnedFlags.length && pinnedFlags[idx]) {
                    offsetCursor = this.starts[idx];
                }
                // Translation is the new center minus the old one: start 0, end 48, width 72 and
                // cursor 0 give 36 + 0 - 24 = 12, and scale 72 / 48 = 1.5.
                this.offsets[idx] = computedWidth / 2.0f + offsetCursor - (this.starts[idx] + this.ends[idx]) / 2.0f;
                // A zero-width item keeps scale 1 instead of dividing by zero.
                this.scales[idx] = origWidth > 0.0F ? computedWidth / origWidth : 1.0f;
                offsetCursor = offsetCursor + computedWidth + (idx + 1 < length ? this.starts[idx + 1] - this.ends[idx] : 0.0F);
            }
        }

        // This loop runs even when length is 0, so it relies on itemCount matching the array
        // lengths.
        for (int idx = 0; idx < this.itemCount; idx++) {
            BadgeView view = views[idx];
            if (view != null) {
                view.setScaleX(this.scales[idx]);
                view.setScaleY(this.scales[idx]);
                // Cross-axis lift: scale 1.5 with extent 20 gives a translation of -10.
                float translation = (-((this.scales[idx] - 1.0f) * itemExtents[idx]));
                if (this.vertical) {
                    view.setTranslationX(this.offsets[idx]);
                    view.setTranslationY(translation);
                } else {
                    view.setTranslationY(this.offsets[idx]);
                    view.setTranslationX(translation);
                }
            }
        }

        LabelRenderer l = this.labelRenderer;
        if (l != null) {
            BadgeView[] viewArr = this.items;
            int nearest;
            if (viewArr != null && this.starts != null && this.ends != null) {
                float bestDistance = Float.MAX_VALUE;
                nearest = -1;
                // The label follows the item whose resting center is closest to focusPosition,
                // skipping empty slots.
                for (int idx = 0; idx < this.itemCount; idx++) {
                    if (viewArr[idx] != null) {
                        float abs = Math.abs((this.starts[idx] + this.ends[idx]) / 2.0f - this.focusPosition);
                        if (abs < bestDistance) {
                            nearest = idx;
                            bestDistance = abs;
                        }
                    }
                }
            } else {
                nearest = -1;
            }
            BadgeView[] current = this.items;
            if (nearest >= 0 && current != null) {
                BadgeView cellView = current[nearest];
                // If no item is found, or focusFraction is 0 or below, the label is hidden
                // instead.
                if (cellView != null && !(this.focusFraction <= 0.0f)) {
                    // The label spans the scaled width around the translated center, moved into
                    // host coordinates by getDockX or getDockY.
                    float halfLength = (this.ends[nearest] - this.starts[nearest]) * this.scales[nearest] / 2.0f;
                    float center = (this.starts[nearest] + this.ends[nearest]) / 2.0f + this.offsets[nearest];
                    DockView dockView = this.host;
                    float staticCenter = this.vertical ? dockView.getDockX() : dockView.getDockY();
                    float scale = this.scales[nearest];
                    float crossPosition;
                    // Without vertical, the cross position is the dock edge on its aligned side
                    // plus that side's inset, with negative insets treated as 0.
                    if (!this.vertical) {
                        Rect insets = dockView.insets;
                        if (dockView.isBottomAligned()) {
                            int top = dockView.getTop();
                            int inset = Math.max(0, insets.top);
                            crossPosition = inset + top;
                        } else if (dockView.isRightAligned()) {
                            crossPosition = dockView.getRight() - Math.max(0, insets.right);
                        } else {
                            int left = dockView.getLeft();
                            int inset = Math.max(0, insets.left);
                            crossPosition = inset + left;
                        }
                    } else {
                        // When vertical, the cross position is the icon's top edge scaled about
                        // the cell's middle, plus the cell's translation and the cell and dock
                        // offsets.
                        float half = cellView.getHeight() / 2.0f;
                        float iconTop = MathUtils.diffMulAdd(cellView.getPaddingTop(), half, scale, half);
                        float shifted = cellView.getTranslationY() + iconTop;
                        crossPosition = dockView.getDockY() + cellView.getTop() + shifted;
                    }
                    int gap = AppUtils5.dpToPx(8.0f);
                    LauncherItemEntity od = cellView.itemData;
                    String str = od == null ? null : od.getLabel();
                    int gravity = this.labelGravity;
                    float mainCenter = staticCenter + center;
                    l.show(str, gravity, mainCenter - halfLength, mainCenter + halfLength, crossPosition, iconSize(cellView), gap, this.focusFraction, this.tempPoint);
                    // Returning here skips the hide call below.
                    return;
                }
            }
            l.hide();
        }
    }

    /**
     * Returns a point, along Y when vertical or X otherwise, between the view's middle (fraction
     * 0) and its icon's leading edge (atStart) or trailing edge (fraction 1), plus the view's
     * translation. For example, with vertical, top 100, height 80, paddingTop 10 and atStart,
     * fraction 1 gives 110 and fraction 0.5 gives 125.
     */
    public final float getItemCenter(BadgeView badgeView, float fraction, boolean atStart) {
        float size = iconSize(badgeView);
        float height = (this.vertical ? (float) badgeView.getHeight() : (float) badgeView.getWidth()) / 2.0f;
        float paddingTop = this.vertical ? (float) badgeView.getPaddingTop() : ((float) badgeView.getWidth() - size) / 2.0f;
        float paddingTop2 = atStart ? paddingTop : paddingTop + size;
        return (((this.vertical ? badgeView.getTop() : badgeView.getLeft()) + height) + ((paddingTop2 - height) * fraction) + (this.vertical ? badgeView.getTranslationY() : badgeView.getTranslationX()));
    }

    /**
     * Restores every view that layout touched and all recorded clip state, then drops the per-item
     * arrays. spread, labelGravity, vertical and focusPosition are kept.
     */
    public final void reset() {
        ValueAnimator valueAnimator = this.animator;
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        BadgeView[] viewArr = this.items;
        if (viewArr != null) {
            for (int i = 0; i < this.itemCount; i++) {
                BadgeView article = viewArr[i];
                if (article != null) {
                    article.setScaleX(1.0f);
                    article.setScaleY(1.0f);
                    article.setTranslationX(0.0f);
                    article.setTranslationY(0.0f);
                    article.setScaleOwner(null);
                }
            }
        }
        LabelRenderer l = this.labelRenderer;
        this.labelRenderer = null;
        if (l != null) {
            l.hide();
        }
        // Records are undone newest first, so if one view was recorded twice, its earliest saved
        // state is the one left applied.
        for (int i = this.clippedViews.size() - 1; i >= 0; i--) {
            ClipBounds clip = (ClipBounds) this.clippedViews.get(i);
            clip.view.setClipBounds(clip.bounds);
        }
        this.clippedViews.clear();
        for (int i = this.clippedParents.size() - 1; i >= 0; i--) {
            ViewGroupClipState state = (ViewGroupClipState) this.clippedParents.get(i);
            ViewGroup viewGroup = state.viewGroup;
            viewGroup.setClipChildren(state.clipChildren);
            viewGroup.setClipToPadding(state.clipToPadding);
        }
        this.clippedParents.clear();
        this.items = null;
        this.itemViews = null;
        this.starts = null;
        this.ends = null;
        this.scales = null;
        this.offsets = null;
        this.pinned = null;
        this.extents = null;
        this.leftPositions = null;
        this.lengths = null;
        this.orders = null;
        this.groupIds = null;
        this.snapHelper = null;
        this.selectedIndex = 0;
        this.itemCount = 0;
        this.focusFraction = 0.0f;
    }
}
