/*
 * Draws a Material-style badge, either a small dot or a pill holding a number or text, placed
 * relative to an anchor view. The constructor builds a BadgeState, a text measurer and a
 * MaterialShapeDrawable, then applies the text appearance, colors, alpha and visibility from the
 * state's current settings. updateCenterAndBounds works out the center and half extents from the
 * anchor's drawing rect, gravity, offsets and layout direction. It can nudge them back inside a
 * non-clipping ancestor through clampToParent, and it pushes the result into the shape's bounds.
 * draw paints the shape and then centers the text from getBadgeText over it. Context, anchor view
 * and anchor layout are held weakly, so updateShape and updateCenterAndBounds do nothing once
 * these are gone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

public final class BadgeDrawable extends Drawable implements InvalidateCallback {
    /**
     * Optional layout that the anchor rect is translated into; when it is null or cleared,
     * positions stay in the anchor's own coordinates.
     */
    public WeakReference anchorLayout;
    public WeakReference anchorView;
    /**
     * Badge center, set by updateCenterAndBounds and then shifted by clampToParent; bounds span
     * the center plus or minus halfWidth and halfHeight.
     */
    public float centerX;
    public float centerY;
    public final WeakReference contextRef;
    public float halfHeight;
    public float halfWidth;
    /**
     * Largest number shown as is; any larger number is drawn in the overflow form built from this
     * limit.
     */
    public final int maxCharacterCount;
    /**
     * Taken from the state's large size for content badges or its small size for dots; -1 means no
     * fixed size, so the half extents come from the width and height settings instead.
     */
    public float radius;
    public final BadgeState state;
    public final TextMeasurer textPainter;
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Last computed integer bounds, also reported as the intrinsic size, so both are 0 until an
     * anchor has been attached.
     */
    public final Rect bounds;

    public BadgeDrawable(Context context) {
        WeakReference weakReference = new WeakReference(context);
        this.contextRef = weakReference;
        IconEditHelper.checkThemeStyle(context, IconEditHelper.materialThemeAttrs, "Theme.MaterialComponents");
        this.bounds = new Rect();
        TextMeasurer textMeasurer = new TextMeasurer(this);
        this.textPainter = textMeasurer;
        Paint paint = textMeasurer.textPaint;
        paint.setTextAlign(Paint.Align.CENTER);
        this.state = new BadgeState(context);
        boolean hasContent = hasBadgeContent();
        AppSettings appSettings = this.state.currentState;
        // Corner sizes depend on the mode: a number or text uses the text corners, and a dot uses
        // the dot corners.
        this.shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder(context, hasContent ? appSettings.textCornerSmall.intValue() : appSettings.dotCornerSmall.intValue(), hasBadgeContent() ? appSettings.textCornerLarge.intValue() : appSettings.dotCornerLarge.intValue(), new FixedCornerSize(0.0f)).build());
        updateShape();
        // Text appearance is applied only while the context is still reachable, and only when it
        // differs from the current one.
        Context context2 = (Context) weakReference.get();
        if (context2 != null) {
            DrawableState textAppearance = new DrawableState(context2, appSettings.textAppearanceResId);
            if (textMeasurer.textAppearance != textAppearance) {
                textMeasurer.applyState(textAppearance, context2);
                paint.setColor(appSettings.textColor.intValue());
                invalidateSelf();
                updateCenterAndBounds();
                invalidateSelf();
            }
        }
        int maxChars = appSettings.maxCharacterCount;
        // Unless maxCharacterCount is -2, the limit is the largest number with one digit fewer
        // than the allowed characters, which leaves room for the overflow suffix: 4 characters
        // give 10^3 - 1 = 999. With -2 the explicit maxBadgeNumber is used.
        this.maxCharacterCount = maxChars != -2 ? (int) Math.pow(10.0d, maxChars - 1.0d) - 1 : appSettings.maxBadgeNumber;
        // Marks the text metrics stale, so the next updateCenterAndBounds remeasures before
        // reading the ascent.
        textMeasurer.dirty = true;
        updateCenterAndBounds();
        invalidateSelf();
        textMeasurer.dirty = true;
        updateShape();
        updateCenterAndBounds();
        invalidateSelf();
        paint.setAlpha(getAlpha());
        invalidateSelf();
        ColorStateList backgroundColor = ColorStateList.valueOf(appSettings.backgroundColor);
        MaterialShapeDrawable materialShapeDrawable = this.shapeDrawable;
        if (materialShapeDrawable.drawableState.fillColor != backgroundColor) {
            materialShapeDrawable.setFillColor(backgroundColor);
            invalidateSelf();
        }
        paint.setColor(appSettings.textColor.intValue());
        invalidateSelf();
        WeakReference weakReference2 = this.anchorView;
        if (weakReference2 != null && weakReference2.get() != null) {
            View view = (View) this.anchorView.get();
            WeakReference weakReference3 = this.anchorLayout;
            attachToAnchor(view, weakReference3 != null ? (FrameLayout) weakReference3.get() : null);
        }
        updateCenterAndBounds();
        setVisible(appSettings.visible, false);
    }

    /**
     * InvalidateCallback hook; the text measurer is constructed with this drawable, and redraw
     * requests reach invalidateSelf through here.
     */
    @Override // unnamed.InvalidateCallback
    public final void invalidate() {
        invalidateSelf();
    }

    /**
     * Shifts the center so the badge stays inside the first ancestor whose parent clips, or inside
     * stopAt. Without an anchor layout, offsets start from the view's own position and the walk
     * begins at its parent; with one, the walk starts at the layout with zero offset. Example:
     * centerY 4 and halfHeight 8 with no offset give top overflow -4, which moves centerY to 8.
     */
    public final void clampToParent(View view, View stopAt) {
        ViewParent parent = getAnchorLayout();
        float x;
        float y;
        if (parent == null) {
            y = view.getY();
            x = view.getX();
            parent = view.getParent();
        } else {
            y = 0.0f;
            x = 0.0f;
        }
        boolean isView;
        // Walk up while ancestors do not clip their children, accumulating offsets
        while (true) {
            isView = parent instanceof View;
            if (!isView || parent == stopAt) {
                break;
            }
            ViewParent grandParent = parent.getParent();
            if (!(grandParent instanceof ViewGroup) || ((ViewGroup) grandParent).getClipChildren()) {
                break;
            }
            View ancestor = (View) parent;
            y += ancestor.getY();
            x += ancestor.getX();
            parent = parent.getParent();
        }
        // The center moves only when the walk stopped on a View; a non-View parent leaves it
        // unchanged.
        if (isView) {
            // All four overflows are measured from the center before any shift, so a badge larger
            // than its container gets both opposite corrections, and they partly cancel.
            float topOverflow = this.centerY - this.halfHeight + y;
            float leftOverflow = this.centerX - this.halfWidth + x;
            View container = (View) parent;
            float height = container.getHeight();
            float bottomOverflow = this.centerY + this.halfHeight - height + y;
            float width = container.getWidth();
            float rightOverflow = this.centerX + this.halfWidth - width + x;
            if (topOverflow < 0.0f) {
                this.centerY = Math.abs(topOverflow) + this.centerY;
            }
            if (leftOverflow < 0.0f) {
                this.centerX = Math.abs(leftOverflow) + this.centerX;
            }
            if (bottomOverflow > 0.0f) {
                this.centerY -= Math.abs(bottomOverflow);
            }
            if (rightOverflow > 0.0f) {
                this.centerX -= Math.abs(rightOverflow);
            }
        }
    }

    /**
     * Text mode: text longer than maxCharacterCount is cut to one character fewer and passed with
     * an ellipsis to a format resource; -2 disables the cut, so with 4 allowed, "Hello" is
     * formatted from "Hel". Number mode: a number above the derived limit is formatted from the
     * limit and "+" (limit 99 and number 150 use 99), and otherwise it is formatted for
     * numberLocale. Returns null with neither text nor number, and an empty string when shortening
     * is needed but the context is gone.
     */
    public final String getBadgeText() {
        BadgeState badgeState = this.state;
        AppSettings appSettings = badgeState.currentState;
        String str = appSettings.text;
        WeakReference weakReference = this.contextRef;
        if (str != null) {
            int maxChars = appSettings.maxCharacterCount;
            if (maxChars == -2 || str.length() <= maxChars) {
                return str;
            }
            Context context = (Context) weakReference.get();
            if (context != null) {
                return String.format(context.getString(R.string.m3_exceed_max_badge_text_suffix), str.substring(0, maxChars - 1), "\u2026");
            }
        } else {
            if (!hasNumber()) {
                return null;
            }
            int maxNumber = this.maxCharacterCount;
            if (maxNumber == -2 || getNumber() <= maxNumber) {
                return NumberFormat.getInstance(appSettings.numberLocale).format(getNumber());
            }
            Context context2 = (Context) weakReference.get();
            if (context2 != null) {
                return String.format(appSettings.numberLocale, context2.getString(R.string.mtrl_exceed_max_badge_number_suffix), Integer.valueOf(maxNumber), "+");
            }
        }
        return "";
    }

    public final FrameLayout getAnchorLayout() {
        WeakReference weakReference = this.anchorLayout;
        if (weakReference != null) {
            return (FrameLayout) weakReference.get();
        }
        return null;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Nothing is drawn when the bounds are empty, the alpha is zero or the drawable is hidden.
        if (getBounds().isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }
        this.shapeDrawable.draw(canvas);
        if (hasBadgeContent()) {
            String badgeText = getBadgeText();
            if (badgeText != null) {
                Rect rect = new Rect();
                TextMeasurer textMeasurer = this.textPainter;
                textMeasurer.textPaint.getTextBounds(badgeText, 0, badgeText.length(), rect);
                // Subtracting the text's exact center y puts the glyphs' vertical middle on the
                // badge center: centerY 10 with text bounds from -8 to 0 gives a baseline of 10 -
                // (-4) = 14.
                float textY = this.centerY - rect.exactCenterY();
                // When the text bounds end at or above the baseline, the position is truncated;
                // otherwise it is rounded.
                canvas.drawText(badgeText, this.centerX, rect.bottom <= 0 ? (int) textY : Math.round(textY), textMeasurer.textPaint);
            }
        }
    }

    public final int getNumber() {
        // A number of -1 means none set and reads as 0 here.
        return this.state.currentState.number != -1 ? this.state.currentState.number : 0;
    }

    public final boolean hasBadgeContent() {
        return this.state.currentState.text != null || hasNumber();
    }

    public final boolean hasNumber() {
        AppSettings appSettings = this.state.currentState;
        // Text wins over number: a number counts only when no text is set.
        return appSettings.text == null && appSettings.number != -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.state.currentState.alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.bounds.height();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.bounds.width();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    /**
     * Rebuilds the corner model for the current mode, dot or content; it returns without change
     * once the context has been collected.
     */
    public final void updateShape() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return;
        }
        boolean hasContent = hasBadgeContent();
        BadgeState badgeState = this.state;
        this.shapeDrawable.setShapeAppearanceModel(ShapeAppearanceModel.builder(context, hasContent ? badgeState.currentState.textCornerSmall.intValue() : badgeState.currentState.dotCornerSmall.intValue(), hasBadgeContent() ? badgeState.currentState.textCornerLarge.intValue() : badgeState.currentState.dotCornerLarge.intValue(), new FixedCornerSize(0.0f)).build());
        invalidateSelf();
    }

    /**
     * Stores the anchor and optional layout weakly and turns off clipping on the anchor's parent,
     * so the badge can draw past the anchor's edges. The anchor must already have a ViewGroup
     * parent, or the cast and calls below fail.
     */
    public final void attachToAnchor(View view, FrameLayout frameLayout) {
        this.anchorView = new WeakReference(view);
        this.anchorLayout = new WeakReference(frameLayout);
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        updateCenterAndBounds();
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        return false;
    }

    /**
     * Recomputes the center, half extents and integer bounds, and returns early if the context or
     * anchor view is gone. The old bounds are copied first so the shape is re-bounded only on
     * change.
     */
    public final void updateCenterAndBounds() {
        WeakReference weakReference = this.contextRef;
        Context context = (Context) weakReference.get();
        WeakReference weakReference2 = this.anchorView;
        View view = weakReference2 != null ? (View) weakReference2.get() : null;
        if (context == null || view == null) {
            return;
        }
        Rect rect = new Rect();
        rect.set(this.bounds);
        Rect rect2 = new Rect();
        // The drawing rect is in the anchor's own coordinates; with an anchor layout it is offset
        // into the layout's coordinates.
        view.getDrawingRect(rect2);
        WeakReference weakReference3 = this.anchorLayout;
        ViewGroup viewGroup = weakReference3 != null ? (ViewGroup) weakReference3.get() : null;
        if (viewGroup != null) {
            viewGroup.offsetDescendantRectToMyCoords(view, rect2);
        }
        BadgeState badgeState = this.state;
        if (hasBadgeContent()) {
            this.radius = badgeState.largeSize;
        } else {
            this.radius = badgeState.smallSize;
        }
        if (this.radius != -1.0f) {
            this.halfWidth = this.radius;
            this.halfHeight = this.radius;
        } else {
            this.halfWidth = hasBadgeContent() ? Math.round(badgeState.textWidth / 2.0f) : Math.round(badgeState.dotWidth / 2.0f);
            this.halfHeight = hasBadgeContent() ? Math.round(badgeState.textHeight / 2.0f) : Math.round(badgeState.dotHeight / 2.0f);
        }
        if (hasBadgeContent()) {
            String badgeText = getBadgeText();
            TextMeasurer textMeasurer = this.textPainter;
            // Content can only widen the badge. The half width becomes at least half the text
            // width plus horizontal padding, and the half height at least half the ascent plus
            // vertical padding. The final half width is never below the half height, so text 6
            // wide with padding 4 gives 7, which rises to halfHeight 8.
            this.halfWidth = Math.max(this.halfWidth, textMeasurer.measureWidth(badgeText) / 2.0f + badgeState.currentState.textHorizontalPadding.intValue());
            // Text metrics are remeasured only when marked dirty.
            if (textMeasurer.dirty) {
                textMeasurer.measure(badgeText);
            }
            float maxHalfHeight = Math.max(this.halfHeight, textMeasurer.textAscent / 2.0f + badgeState.currentState.textVerticalPadding.intValue());
            this.halfHeight = maxHalfHeight;
            this.halfWidth = Math.max(this.halfWidth, maxHalfHeight);
        }
        AppSettings appSettings = badgeState.currentState;
        int fixedEdge = badgeState.fixedEdge;
        int anchorMode = badgeState.anchorMode;
        int verticalOffset = appSettings.dotVerticalOffset;
        if (hasBadgeContent()) {
            verticalOffset = appSettings.textVerticalOffset;
            Context context2 = (Context) weakReference.get();
            if (context2 != null) {
                float fontScale = context2.getResources().getConfiguration().fontScale;
                // For content badges, the offset is interpolated between the text offset and that
                // offset minus fontScaleOffset, using a factor derived from fontScale - 1, so the
                // default scale feeds in 0.
                verticalOffset = Interpolation.lerpInt(verticalOffset, Interpolation.bezierFactor(0.0f, 1.0f, 0.3f, 1.0f, fontScale - 1.0f), verticalOffset - appSettings.fontScaleOffset.intValue());
            }
        }
        // Anchor mode 0 subtracts the rounded half height: offset 4 with halfHeight 8 gives -4.
        int adjustedVertical = anchorMode == 0 ? verticalOffset - Math.round(this.halfHeight) : verticalOffset;
        int totalVertical = appSettings.verticalInset.intValue() + adjustedVertical;
        // The two listed gravity values measure the center from the anchor's bottom; any other
        // gravity measures from its top.
        if (appSettings.gravity != 8388691 && appSettings.gravity != 8388693) {
            this.centerY = rect2.top + totalVertical;
        } else {
            this.centerY = rect2.bottom - totalVertical;
        }
        int horizontalOffset = hasBadgeContent() ? appSettings.textHorizontalOffset : appSettings.dotHorizontalOffset;
        int adjustedHorizontal = anchorMode == 1 ? horizontalOffset + (hasBadgeContent() ? badgeState.textOffsetHorizontal : badgeState.dotOffsetHorizontal) : horizontalOffset;
        int totalHorizontal = appSettings.horizontalInset.intValue() + adjustedHorizontal;
        // The two listed gravity values take the second branch pair; fixedEdge and the view's
        // layout direction then choose which side of the anchor rect the center is measured from.
        if (appSettings.gravity != 8388659 && appSettings.gravity != 8388691) {
            if (fixedEdge == 0) {
                // Example for fixedEdge 0 and direction 0: right 100, halfWidth 8 and offset 4
                // give centerX 104.
                this.centerX = view.getLayoutDirection() != 0 ? (rect2.left - this.halfWidth) + totalHorizontal : (rect2.right + this.halfWidth) - totalHorizontal;
            } else {
                // This branch pulls the offset from the badge's full height: with halfHeight 8 and
                // offset 4, the center sits halfWidth inside the edge and then 12 further out.
                this.centerX = view.getLayoutDirection() == 0 ? (rect2.right - this.halfWidth) + (this.halfHeight * 2.0f - totalHorizontal) : (rect2.left + this.halfWidth) - (this.halfHeight * 2.0f - totalHorizontal);
            }
        } else {
            if (fixedEdge == 0) {
                this.centerX = view.getLayoutDirection() != 0 ? (rect2.right - this.halfWidth) + (this.halfHeight * 2.0f - totalHorizontal) : (rect2.left + this.halfWidth) - (this.halfHeight * 2.0f - totalHorizontal);
            } else {
                this.centerX = view.getLayoutDirection() == 0 ? (rect2.left - this.halfWidth) + totalHorizontal : (rect2.right + this.halfWidth) - totalHorizontal;
            }
        }
        // With shouldClamp, the walk stops at the parent of the anchor layout, or of the anchor's
        // parent when there is no layout, and only if both are Views; without it, the walk runs
        // with no stop view.
        if (appSettings.shouldClamp) {
            ViewParent anchorLayout = getAnchorLayout();
            if (anchorLayout == null) {
                anchorLayout = view.getParent();
            }
            if ((anchorLayout instanceof View) && (anchorLayout.getParent() instanceof View)) {
                clampToParent(view, (View) anchorLayout.getParent());
            }
        } else {
            clampToParent(view, null);
        }
        float f = this.centerX;
        float f2 = this.centerY;
        float f3 = this.halfWidth;
        float f4 = this.halfHeight;
        // Bounds truncate the float edges: center 10.6 with half 4 gives left 6 and right 14.
        this.bounds.set((int) (f - f3), (int) (f2 - f4), (int) (f + f3), (int) (f2 + f4));
        float f5 = this.radius;
        MaterialShapeDrawable materialShapeDrawable = this.shapeDrawable;
        // A fixed radius replaces all four corner sizes that updateShape set.
        if (f5 != -1.0f) {
            ShapeAppearanceBuilder shapeAppearanceBuilder = materialShapeDrawable.drawableState.shapeAppearance.toBuilder();
            shapeAppearanceBuilder.topLeftEdge = new FixedCornerSize(f5);
            shapeAppearanceBuilder.topRightEdge = new FixedCornerSize(f5);
            shapeAppearanceBuilder.bottomRightEdge = new FixedCornerSize(f5);
            shapeAppearanceBuilder.bottomLeftEdge = new FixedCornerSize(f5);
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceBuilder.build());
        }
        // Compares against the bounds copied at the start, so the shape keeps its bounds when
        // nothing moved.
        if (rect.equals(this.bounds)) {
            return;
        }
        materialShapeDrawable.setBounds(this.bounds);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        return super.onStateChange(iArr);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        BadgeState badgeState = this.state;
        // Both state copies take the new alpha; getAlpha reads the current one, which draw checks
        // for zero.
        badgeState.savedState.alpha = i;
        badgeState.currentState.alpha = i;
        this.textPainter.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
