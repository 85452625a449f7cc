/*
 * Manages a MaterialCardView's background, foreground, ripple, checked icon and padding. The
 * constructor builds the background shape from the card style and applies a uniform corner size
 * when the CardView attribute at index 3 is set. It also reads the motion interpolator and
 * durations from theme attributes. setShapeAppearance pushes one shape model to the background,
 * foreground and ripple shapes so they stay in step. getMaxInset and needsCornerPadding feed the
 * padding worked out in wrapWithInset, updateLayerInsets and updateContentPadding.
 * updateForeground switches between the plain foreground and a lazily built ripple and
 * checked-icon layer, depending on whether the card counts as clickable.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lanravik.launcher.R;
import com.google.android.material.card.MaterialCardView;

public final class CardDelegate {

    /**
     * cos45 is about 0.7071, so (1 - cos45), about 0.2929, is the share of a rounded corner's
     * radius by which the arc cuts in at its 45 degree point.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45));

    /**
     * Placeholder used in place of a missing checked icon on API 28 and below; null on newer versions.
     */
    public static final ColorDrawable transparentDrawable;

    static {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            ColorDrawable colorDrawable = new ColorDrawable();
            transparentDrawable = colorDrawable;
        } else {
            transparentDrawable = null;
        }
    }

    public final TimeInterpolator motionInterpolator;
    /**
     * Full animation lengths in milliseconds, 300 when the theme attribute is missing;
     * animateCheckedIcon scales them by the progress still to go.
     */
    public final int showDuration;
    public final int hideDuration;
    public final Rect boundsRect = new Rect();
    public final MaterialCardView card;
    public final ElevatedView backgroundShape;
    public final ElevatedView foregroundBase;
    /**
     * Created lazily together with the ripple in createCheckedLayer, which is why
     * setShapeAppearance checks it for null.
     */
    public ElevatedView rippleShapeDrawable;
    /**
     * Built once by createCheckedLayer; layer 2 holds the checked icon and is given an id so the
     * icon can be replaced later.
     */
    public LayerDrawable checkedLayer;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList checkedIconTint;
    public ShapeAppearance shapeAppearanceModel;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public RippleDrawable rippleDrawable;
    /**
     * When true, updateBackground leaves the card's background alone and only re-sets the
     * foreground.
     */
    public boolean backgroundSet = false;
    public boolean animationFlag;
    /**
     * Checked icon progress, 0 for hidden and 1 for shown; set directly by non-animated changes
     * and used as the start value of each new animation.
     */
    public float checkedProgress = 0F;
    public ValueAnimator checkAnimator;
    /**
     * gravity holds Gravity bits that place the checked icon toward END and/or BOTTOM in
     * updateLayerInsets.
     */
    public int insetLeft, insetRight, insetTop, gravity;

    public CardDelegate(
            MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
        this.card = card;
        backgroundShape = new ElevatedView(
                card.getContext(), attrs, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        backgroundShape.initializeElevationOverlay(card.getContext());
        backgroundShape.applyDefaults();

        // The builder is taken from the background's current shape, so the corner override below
        // starts from the styled shape.
        za5 shapeAppearanceModelBuilder = backgroundShape.drawableState.shapeAppearanceModel.f();
        TypedArray a =
                card.getContext()
                        .obtainStyledAttributes(
                                attrs, R.styleable.CardView, defStyleAttr, R.style.CardView);
        // Index 3 of the CardView styleable gives one corner size used for all four corners;
        // without it the styled corners stay as they are.
        if (a.hasValue(3)) {
            float cornerSize = a.getDimension(3, 0);
            shapeAppearanceModelBuilder.e = new t0(cornerSize);
            shapeAppearanceModelBuilder.f = new t0(cornerSize);
            shapeAppearanceModelBuilder.g = new t0(cornerSize);
            shapeAppearanceModelBuilder.h = new t0(cornerSize);
        }

        // Created before setShapeAppearance so the foreground shape gets the same model as the
        // background.
        foregroundBase = new ElevatedView();
        setShapeAppearance(shapeAppearanceModelBuilder.a());
        motionInterpolator =
                LauncherUtils2.resolveMotionInterpolator(
                        card.getContext(), R.attr.motionEasingLinearInterpolator, com.google.android.material.animation.AnimationUtils.LINEAR_INTERPOLATOR);
        showDuration =
                LauncherUtils2.resolveIntAttr(
                        card.getContext(), R.attr.motionDurationShort2, 300);
        hideDuration =
                LauncherUtils2.resolveIntAttr(
                        card.getContext(), R.attr.motionDurationShort1, 300);
        // Recycled only after every read; the typed array must not be used after this.
        a.recycle();
    }

    /**
     * How far a corner treatment intrudes into the content. A rounded corner of radius 10 gives (1
     * - 0.7071) * 10, about 2.93, and a cut corner gives half the size, 5. Any other treatment
     * gives 0.
     */
    public static float cornerInset(CornerStyle cornerTreatment, float radius) {
        if (cornerTreatment instanceof CornerArcTreatment) {
            return (float) ((1 - cos45) * radius);
        } else if (cornerTreatment instanceof CutCornerStyle) {
            return radius / 2f;
        }
        return 0;
    }

    /**
     * Largest cornerInset over the four corners. The top-left size comes from the background's
     * resolved size. The treatments b, c and d use resolvedCornerSizes[0], [1] and [2] when that
     * array exists; otherwise corners f, g and h are resolved against the current bounds.
     */
    public final float getMaxInset() {
        CornerStyle topLeftCorner = shapeAppearanceModel.a;
        ElevatedView squircleBackgroundDrawable = backgroundShape;
        float maxInset =
                Math.max(
                        cornerInset(topLeftCorner, squircleBackgroundDrawable.getTopLeftCornerResolvedSize()),
                        cornerInset(
                                shapeAppearanceModel.b,
                                squircleBackgroundDrawable.resolvedCornerSizes != null
                                        ? squircleBackgroundDrawable.resolvedCornerSizes[0]
                                        : squircleBackgroundDrawable.drawableState.shapeAppearanceModel.f.a(
                                                squircleBackgroundDrawable.getBoundsAsRectF())));
        maxInset =
                Math.max(
                        maxInset,
                        cornerInset(
                                shapeAppearanceModel.c,
                                squircleBackgroundDrawable.resolvedCornerSizes != null
                                        ? squircleBackgroundDrawable.resolvedCornerSizes[1]
                                        : squircleBackgroundDrawable.drawableState.shapeAppearanceModel.g.a(
                                                squircleBackgroundDrawable.getBoundsAsRectF())));
        return Math.max(
                maxInset,
                cornerInset(
                        shapeAppearanceModel.d,
                        squircleBackgroundDrawable.resolvedCornerSizes != null
                                ? squircleBackgroundDrawable.resolvedCornerSizes[2]
                                : squircleBackgroundDrawable.drawableState.shapeAppearanceModel.h.a(
                                        squircleBackgroundDrawable.getBoundsAsRectF())));
    }

    /**
     * Creates the ripple and its shape once, using the current shape model. Then it builds a
     * three-layer stack of ripple, foreground base and checked icon, tagging the icon layer at
     * index 2 with an id for setCheckedIcon. Later calls return the cached layer.
     */
    public final LayerDrawable createCheckedLayer() {
        if (rippleDrawable == null) {
            rippleShapeDrawable = new ElevatedView(shapeAppearanceModel);
            rippleDrawable =
                    new RippleDrawable(rippleColor, null, rippleShapeDrawable);
        }
        if (checkedLayer == null) {
            Drawable[] checkedLayers = {rippleDrawable, foregroundBase, checkedIcon};
            checkedLayer = new LayerDrawable(checkedLayers);
            checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }

    /**
     * With compat padding, the drawable is inset by the max card elevation on the sides and 1.5
     * times that on top and bottom. When needsCornerPadding holds, both insets also get the corner
     * inset, and each is rounded up. For example, elevation 4 and corner inset 2.93 give 7 and 9;
     * without compat padding all insets are 0.
     */
    public final InsetLayer wrapWithInset(Drawable foreground) {
        int horizontalPadding = 0;
        int verticalPadding = 0;
        MaterialCardView cardView = card;
        if (cardView.getUseCompatPadding()) {
            horizontalPadding =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation() + (needsCornerPadding() ? getMaxInset() : 0f));
            verticalPadding =
                    (int)
                            Math.ceil(
                                    cardView.getMaxCardElevation() * 1.5f
                                            + (needsCornerPadding() ? getMaxInset() : 0f));
        }
        return new InsetLayer(foreground, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Places the checked icon layer in one corner of a width by height card by giving the opposite
     * sides large insets. It does nothing until createCheckedLayer has built the layer.
     */
    public final void updateLayerInsets(int width, int height) {
        if (checkedLayer != null) {
            MaterialCardView cardView = card;

            int checkedIconMeasure = 0;
            int checkedIconMargin = 0;
            // These are twice the wrapWithInset padding, one share per side, with the vertical one
            // based on 1.5 times the elevation.
            if (cardView.getUseCompatPadding()) {
                checkedIconMargin =
                        (int)
                                Math.ceil(
                                        (cardView.getMaxCardElevation() * 1.5f
                                                + (needsCornerPadding() ? getMaxInset() : 0f))
                                                * 2);
                checkedIconMeasure =
                        (int)
                                Math.ceil(
                                        (cardView.getMaxCardElevation()
                                                + (needsCornerPadding() ? getMaxInset() : 0f))
                                                * 2);
            }

            int bottomLayerInsetLeft = insetLeft;
            int bottomLayerInsetTop = insetLeft;
            int bottomLayerInsetRight = insetLeft;
            int bottomLayerInsetBottom = insetLeft;
            // With END gravity the large inset goes on the left, pushing the icon right; otherwise
            // it goes on the right, keeping the icon at the left.
            if (((gravity & Gravity.END) == Gravity.END)) {
                bottomLayerInsetLeft =
                        width - insetLeft - insetRight - checkedIconMeasure;
            } else {
                bottomLayerInsetRight =
                        width - insetLeft - insetRight - checkedIconMeasure;
            }
            if (((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)) {
                bottomLayerInsetTop = height - insetLeft - insetRight - checkedIconMargin;
            } else {
                bottomLayerInsetBottom = height - insetLeft - insetRight - checkedIconMargin;
            }

            // Mirror the horizontal insets for right-to-left layouts.
            int layerInsetLeft = bottomLayerInsetLeft;
            // The test uses the card's layout direction, so END ends up on the left edge in
            // right-to-left layouts.
            if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                layerInsetLeft = bottomLayerInsetRight;
                bottomLayerInsetRight = bottomLayerInsetLeft;
            }
            // Index 2 is the checked icon layer built by createCheckedLayer.
            checkedLayer.setLayerInset(
                    2,
                    layerInsetLeft,
                    bottomLayerInsetTop,
                    bottomLayerInsetRight,
                    bottomLayerInsetBottom);
        }
    }

    /**
     * Fades the checked icon toward shown (1) or hidden (0); a null icon makes this a no-op. An
     * animated change cancels any running animator and restarts from the current progress, with
     * the duration scaled by the fraction still to go. For example, from progress 0.25 toward
     * checked it takes 0.75 of showDuration, 225 ms with the 300 ms default. A non-animated change
     * sets alpha and progress at once.
     */
    public final void animateCheckedIcon(boolean isSelected, boolean animate) {
        Drawable checkedIcon = this.checkedIcon;
        if (checkedIcon != null) {
            float checkProgressEnd = 0F;
            float checkStartProgress = 0F;
            if (animate) {
                if (isSelected) {
                    checkProgressEnd = 1F;
                }
                checkStartProgress = this.checkedProgress;
                if (isSelected) {
                    checkStartProgress = 1F - checkStartProgress;
                }

                if (checkAnimator != null) {
                    checkAnimator.cancel();
                    checkAnimator = null;
                }
                checkAnimator = ValueAnimator.ofFloat(this.checkedProgress, checkProgressEnd);
                checkAnimator.addUpdateListener(
                        new AnimatorUpdater(20, this));
                checkAnimator.setInterpolator(motionInterpolator);
                checkAnimator.setDuration(
                        (long) ((isSelected ? showDuration : hideDuration) * checkStartProgress));
                checkAnimator.start();
            } else {
                checkedIcon.setAlpha(isSelected ? 255 : 0);
                this.checkedProgress = isSelected ? 1F : 0F;
            }
        }
    }

    /**
     * True only when the card prevents corner overlap, uses compat padding and has a round-rect
     * background.
     */
    public final boolean needsCornerPadding() {
        return card.getPreventCornerOverlap() && backgroundShape.isRoundRect() && card.getUseCompatPadding();
    }

    /**
     * A non-clickable card walks up through views that duplicate their parent's state and tests
     * the first one that does not, or the topmost View it reaches.
     */
    public final boolean isClickableCard() {
        View parent = card;
        if (parent.isClickable()) {
            return true;
        }
        while (parent.isDuplicateParentStateEnabled() && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return parent.isClickable();
    }

    /**
     * The foreground is replaced only when the chosen drawable changes. An existing InsetDrawable
     * wrapper gets the new drawable swapped in and keeps its insets; otherwise a newly inset
     * wrapper is set.
     */
    public final void updateForeground() {
        Drawable oldForeground = foregroundDrawable;
        Drawable foregroundDrawable = isClickableCard() ? createCheckedLayer() : foregroundBase;
        this.foregroundDrawable = foregroundDrawable;
        if (oldForeground != foregroundDrawable) {
            MaterialCardView cardView = card;
            if (cardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) cardView.getForeground()).setDrawable(foregroundDrawable);
            } else {
                cardView.setForeground(wrapWithInset(foregroundDrawable));
            }
        }
    }

    /**
     * The offset is the largest corner inset when corners would overlap content, less the share
     * the card's own compat padding already covers. For example, inset 4 and radius 10 give
     * (int)(4 - 2.93) = 1, which is added to every edge of boundsRect and written into c.
     */
    public final void updateContentPadding() {
        float padding = 0F;
        float addPadding = 0F;

        MaterialCardView cardView = card;
        // With overlap prevention, a shape that is not a round rect always needs the inset, while
        // a round rect needs it only with compat padding.
        if ((cardView.getPreventCornerOverlap() && !backgroundShape.isRoundRect())
                || needsCornerPadding()) {
            padding = getMaxInset();
        }
        if (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()) {
            addPadding = (float) ((1 - cos45) * cardView.getCardViewRadius());
        }
        int offset = (int) (padding - addPadding);

        MaterialCardView card = cardView;
        Rect boundsRect = this.boundsRect;
        card.c.set(
                boundsRect.left + offset,
                boundsRect.top + offset,
                boundsRect.right + offset,
                boundsRect.bottom + offset);

        // Apply the compat shadow padding through the card's shadow host.
        CardShadowHost shadowHost = card.e;
        // Shadow padding depends on the host card's own compat padding flag and on the
        // background's stored padding and radius, each rounded up.
        BaseCardView hostCard = (BaseCardView) shadowHost.cardView;
        if (!hostCard.getUseCompatPadding()) {
            shadowHost.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectBackground background = (RoundRectBackground) shadowHost.background;
        float elevation = background.padding;
        float radius = background.radius;
        int horizontalPadding = (int) Math.ceil(
                ShadowPaddingMath.horizontalPadding(elevation, radius, hostCard.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(
                ShadowPaddingMath.verticalPadding(elevation, radius, hostCard.getPreventCornerOverlap()));
        shadowHost.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Skips the background when backgroundSet is true but always re-wraps the foreground.
     */
    public final void updateBackground() {
        if (!backgroundSet) {
            card.setBackgroundInternal(wrapWithInset(backgroundShape));
        }
        card.setForeground(wrapWithInset(foregroundDrawable));
    }

    /**
     * The background draws a shadow bitmap only when the shape is not a round rect. The null
     * checks cover the case where the ripple shape has not been created yet.
     */
    public final void setShapeAppearance(ShapeAppearance shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        ElevatedView backgroundDrawableShape = backgroundShape;
        backgroundDrawableShape.setShapeAppearanceModel(shapeAppearanceModel);
        backgroundDrawableShape.shadowBitmapDrawingEnabled = !backgroundDrawableShape.isRoundRect();

        ElevatedView foregroundDrawableShape = foregroundBase;
        if (foregroundDrawableShape != null) {
            foregroundDrawableShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
        ElevatedView rippleDrawableShape = rippleShapeDrawable;
        if (rippleDrawableShape != null) {
            rippleDrawableShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * A non-null icon is mutated so its tint does not reach other users of the same drawable. It
     * is then passed to animateCheckedIcon with the card's i and no animation. A null icon becomes
     * transparentDrawable, which is itself null above API 28. An existing checked layer has its
     * icon layer replaced by id.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(checkedIconTint);
            animateCheckedIcon(card.i, false);
        } else {
            this.checkedIcon = transparentDrawable;
        }
        LayerDrawable layerDrawable = this.checkedLayer;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }
}
