/*
 * Animates a theme card morphing into a full panel and back, drawing title clones and icon halos
 * in the root view's overlay while the original views are hidden. startTransition builds the
 * clones, hides the originals and starts a linear 0-to-1 animator that shares animationSlot and
 * frameSyncer with its listeners. applyProgress moves each piece between its source and target
 * rectangles, reading the state field and treating phase 2 as forward. finishTransition removes
 * the clones and restores the panel. cancel stops the animator and any frame callback before
 * finishing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

public final class ThemeRailTransition {
    /**
     * The row, rail and rail-icon tables list the same five categories in the same order, so index
     * i refers to one category in all three.
     */
    public static final int[] ROW_IDS = {
            R.id.home_screen_row,
            R.id.wallpaper_row,
            R.id.icon_row,
            R.id.font_row,
            R.id.theme_color_row
    };

    public static final int[] RAIL_IDS = {
            R.id.current_theme_rail_home_screen,
            R.id.current_theme_rail_wallpaper,
            R.id.current_theme_rail_icon,
            R.id.current_theme_rail_fonts,
            R.id.current_theme_rail_theme_color
    };

    public static final int[] RAIL_ICON_IDS = {
            R.id.current_theme_rail_home_screen_icon,
            R.id.current_theme_rail_wallpaper_icon,
            R.id.current_theme_rail_icon_icon,
            R.id.current_theme_rail_fonts_icon,
            R.id.current_theme_rail_theme_color_icon
    };

    /**
     * primary holds the running ValueAnimator and secondary holds a Choreographer frame callback;
     * cancel clears both.
     */
    public final DynamicHolder animationSlot = new DynamicHolder(7, false);
    public final MultiHolder2 frameSyncer = new MultiHolder2(16, this);
    public final ViewGroup rootView;
    public final ConstraintLayout cardView;
    public final FontAwareTextView titleView;
    public final FontAwareTextView subtitleView;
    public final TextLayoutHelper headerTransition;

    /**
     * A value of 1 means idle: cancel returns early on it and finishTransition resets to it.
     * applyProgress treats 2 as forward and every other value as reverse.
     */
    public int phase = 1;

    /**
     * Holds the layout of the run in progress. While it is null, applyProgress does nothing and
     * finishTransition only resets phase.
     */
    public ThemeCardLayout state;

    /**
     * These scratch rectangles and the matrix are reused on every frame so applyProgress allocates
     * nothing; their contents are meaningful only within one call.
     */
    public final RectF tmpBounds = new RectF();
    public final RectF tmpTargetBounds = new RectF();
    public final RectF tmpStartBounds = new RectF();
    public final RectF tmpEndBounds = new RectF();
    public final RectF tmpIconBounds = new RectF();
    public final Matrix tmpMatrix = new Matrix();

    public ThemeRailTransition(ConstraintLayout rootView, ConstraintLayout cardView,
                        FontAwareTextView titleView, FontAwareTextView subtitleView,
                        TextView titleOverlay, TextView subtitleOverlay, ConstraintLayout footerButtons) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.headerTransition = new TextLayoutHelper(rootView, cardView, titleView,
                titleOverlay, subtitleOverlay, footerButtons);
    }

    /**
     * Plain linear interpolation, for example lerp(10, 30, 0.25) = 15. Values of t outside 0..1
     * extrapolate.
     */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * In RTL, x names the right edge, so the translation subtracts the scaled width. For example,
     * x 300, width 100 and scale 0.5 give a translation of 250.
     */
    public static void positionText(TextView view, float x, float y, float scale, boolean rtl) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(rtl ? x - view.getWidth() * scale : x);
        view.setTranslationY(y);
    }

    /**
     * Returns true only when the global animator duration scale is exactly 0. A missing setting
     * reads as 1 and counts as enabled.
     */
    public static boolean isAnimationDisabled(Context context) {
        return android.provider.Settings.Global.getFloat(
                context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    /**
     * Maps value from the window [start, end] onto 0..1 and clamps it. For example, (0.65, 0.3, 1)
     * gives 0.5, and any value below 0.3 gives 0.
     */
    public static float clampProgress(float value, float start, float end) {
        return Math.max(0f, Math.min(1f, (value - start) / (end - start)));
    }

    /**
     * Positions every animated view for one frame at a progress between 0 and 1. The method
     * returns without changes until both title clones exist.
     */
    public final void applyProgress(float progress) {
        ThemeCardLayout st = state;
        if (st == null) {
            return;
        }

        View card = st.sourceCard;
        if (st.titleClone == null || st.targetTitleClone == null) {
            return;
        }

        View cardFront = st.panel;
        View decorLayer = st.offsetView;
        View scrollLayer = st.scrollContainer;
        TextView sourceTitle = st.sourceTitle;
        TextView targetTitle = st.targetTitle;
        RectF targetContentBounds = st.panelBounds;
        RectF[] itemStartRects = st.iconFrameBounds;
        RectF[] itemEndRects = st.iconTargetBounds;

        boolean forward = phase == 2;
        // Progress is split at 0.3: leave runs over 0..0.3 and enter over 0.3..1. For example,
        // progress 0.15 gives leave 0.5 and enter 0.
        float phaseLeaveProgress = clampProgress(progress, 0f, 0.3f);
        float phaseEnterProgress = clampProgress(progress, 0.3f, 1f);

        float linearProgress = progress;
        // Eased progress, mirrored when the transition runs backwards
        float cardMorphProgress = InterpolatorHolder.STANDARD_INTERPOLATOR.getInterpolation(progress);
        if (!forward) {
            cardMorphProgress = 1f - cardMorphProgress;
        }
        float dimProgress = forward ? linearProgress : 1f - linearProgress;
        // Going forward, the source content fades out over the first 30%, panel items fade in over
        // the rest and the overlay colour fades in early. In reverse, the panel items fade out
        // first, the source content returns after 0.3, and the overlay colour fades only over the
        // last 30%.
        float scrollOutlineProgress = forward ? (1f - phaseLeaveProgress) : phaseEnterProgress;
        float outlineVisibleProgress = forward ? phaseEnterProgress : (1f - phaseLeaveProgress);
        float cardVisibleProgress = forward ? phaseLeaveProgress : (1f - clampProgress(progress, 0.7f, 1f));

        // Re-measure the target rects only when layout or scroll position changed
        if (st.appliedLayoutVersion != st.layoutVersion
                || scrollLayer.getScrollX() != st.appliedScrollX
                || scrollLayer.getScrollY() != st.appliedScrollY
                || decorLayer.getTranslationY() != st.appliedTranslationY) {
            AppUtils6.mapRectToAncestor(cardFront, rootView, null, targetContentBounds);
            // iconFrames, iconTargets, iconFrameBounds and iconTargetBounds are indexed together,
            // so all four need the same length.
            for (int i = 0; i < st.iconFrames.length; ++i) {
                AppUtils6.mapRectToAncestor(st.iconFrames[i], rootView, scrollLayer, itemStartRects[i]);
                AppUtils6.mapRectToAncestor(st.iconTargets[i], rootView, scrollLayer, itemEndRects[i]);
            }
            st.appliedLayoutVersion = st.layoutVersion;
            st.appliedScrollX = scrollLayer.getScrollX();
            st.appliedScrollY = scrollLayer.getScrollY();
            st.appliedTranslationY = decorLayer.getTranslationY();
        }

        // Accumulate the card's transform up to the root view
        Matrix ancestorMatrix = tmpMatrix;
        ancestorMatrix.reset();
        View parent = card;
        while (parent != rootView) {
            // Each step applies the view's own transform, then its position in the parent, then
            // undoes the parent's scroll. The result maps card-local coordinates to root
            // coordinates.
            ancestorMatrix.postConcat(parent.getMatrix());
            ancestorMatrix.postTranslate(parent.getLeft(), parent.getTop());
            ViewParent next = parent.getParent();
            // The loop stops early if the chain reaches a parent that is not a View; the matrix
            // then covers only the levels already walked.
            if (!(next instanceof View)) break;
            parent = (View) next;
            ancestorMatrix.postTranslate(-parent.getScrollX(), -parent.getScrollY());
        }

        float sourceWidth = card.getWidth();
        float sourceHeight = card.getHeight();
        RectF sourceBounds = tmpBounds;
        sourceBounds.set(0, 0, sourceWidth, sourceHeight);
        // sourceBounds is now the card's current box in root coordinates, including any transform
        // applied to it or its ancestors.
        ancestorMatrix.mapRect(sourceBounds);

        RectF animatedBounds = st.animatedBounds;
        // At morph 0 the box equals the card and at 1 it equals the panel. For example, card top
        // 400, panel top 0 and morph 0.25 give a top of 300.
        animatedBounds.set(
                lerp(sourceBounds.left, targetContentBounds.left, cardMorphProgress),
                lerp(sourceBounds.top, targetContentBounds.top, cardMorphProgress),
                lerp(sourceBounds.right, targetContentBounds.right, cardMorphProgress),
                lerp(sourceBounds.bottom, targetContentBounds.bottom, cardMorphProgress));

        RectF overlayBounds = tmpTargetBounds;
        overlayBounds.set(animatedBounds);
        // attachCard makes this drawable the panel's background, so its bounds are expressed
        // relative to the panel's top-left corner.
        overlayBounds.offset(-targetContentBounds.left, -targetContentBounds.top);

        RoundedOverlayDrawable cardOverlay = st.overlayDrawable;
        // The radius shrinks from the card's corner radius to square corners as the box reaches
        // the panel.
        float animatedOverlayRadius = lerp(st.cornerRadius, 0f, cardMorphProgress);
        cardOverlay.bounds.set(overlayBounds);
        cardOverlay.cornerRadius = animatedOverlayRadius;
        // The colour alpha scales the drawable's base alpha. The shadow alpha peaks at 30% of 255,
        // which rounds to 77 at full dim.
        cardOverlay.colorAlpha = Math.round(cardOverlay.baseColorAlpha * cardVisibleProgress);
        cardOverlay.shadowAlpha = Math.round(dimProgress * 0.3f * 255f);
        cardOverlay.invalidateSelf();

        cardFront.setElevation(lerp(0f, st.targetElevation, cardMorphProgress));
        // The outline is recomputed each frame because attachCard sets it to follow the
        // background, whose bounds just changed.
        cardFront.invalidateOutline();
        st.sourceContent.setAlpha(scrollOutlineProgress);

        // Panel items grow from 92% to full size about the pivots set in startTransition.
        float itemScale = lerp(0.92f, 1f, cardMorphProgress);
        for (View contentView : st.panelItems) {
            contentView.setAlpha(outlineVisibleProgress);
            contentView.setScaleX(itemScale);
            contentView.setScaleY(itemScale);
        }

        RectF titleSourceRect = tmpStartBounds;
        // The source title is mapped into card coordinates and then through ancestorMatrix, so it
        // follows the card's transforms; the target title is mapped straight to the root.
        AppUtils6.mapRectToAncestor(sourceTitle, card, null, titleSourceRect);
        ancestorMatrix.mapRect(titleSourceRect);

        RectF titleTargetRect = tmpEndBounds;
        AppUtils6.mapRectToAncestor(targetTitle, rootView, null, titleTargetRect);

        // The width ratios capture any scaling already applied to each title on screen, and the
        // text-size ratio relates the two fonts.
        float startTitleWidthScale = titleSourceRect.width() / sourceTitle.getWidth();
        float targetTitleWidthScale = titleTargetRect.width() / targetTitle.getWidth();
        float titleTextSizeRatio = targetTitle.getTextSize() / sourceTitle.getTextSize();
        boolean rtl = rootView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float titleX = lerp(rtl ? titleSourceRect.right : titleSourceRect.left,
                rtl ? titleTargetRect.right : titleTargetRect.left, cardMorphProgress);
        float titleY = lerp(titleSourceRect.top, titleTargetRect.top, cardMorphProgress);

        // Both clones sit at the same point and cross-fade, with scales chosen so their text
        // appears the same size throughout. For example, a 16 px source and a 32 px target, both
        // unscaled, give a ratio of 2: titleClone goes from 1 to 2 and targetTitleClone from 0.5
        // to 1.
        positionText(st.titleClone, titleX, titleY,
                lerp(startTitleWidthScale, titleTextSizeRatio * targetTitleWidthScale, cardMorphProgress), rtl);
        positionText(st.targetTitleClone, titleX, titleY,
                lerp(startTitleWidthScale / titleTextSizeRatio, targetTitleWidthScale, cardMorphProgress), rtl);
        st.titleClone.setAlpha(scrollOutlineProgress);
        st.targetTitleClone.setAlpha(outlineVisibleProgress);

        float cardTopPx = animatedBounds.top;
        float targetTopPx = targetContentBounds.top;
        TextLayoutHelper header = headerTransition;
        ViewGroup headerRoot = header.root;
        TextView titleCloneView = header.titleClone;
        // Header clones exist only after startTransition found a group host. When they sit in the
        // root overlay because of a footer overlap, hostBounds is emptied to zero so they are
        // placed in root coordinates.
        if (titleCloneView != null && header.groupHost != null) {
            View accessoryClone = header.accessoryClone;
            header.computeBounds(rtl);
            RectF hostBounds = header.hostBounds;
            if (header.overlapsFooter) {
                hostBounds.setEmpty();
            } else {
                AppUtils6.mapRectToAncestor(header.groupHost, headerRoot, null, hostBounds);
            }
            positionText(titleCloneView, header.boundsLeft - hostBounds.left, header.boundsTop - hostBounds.top,
                    header.boundsScale, rtl);
            if (accessoryClone != null) {
                accessoryClone.setTranslationX(header.boundsRight - hostBounds.left);
                accessoryClone.setTranslationY(header.boundsBottom - hostBounds.top);
            }
        }
        ConstraintLayout footerContainer = header.footer;
        RectF footerBounds = header.footerBounds;
        AppUtils6.mapRectToAncestor(footerContainer, headerRoot, null, footerBounds);
        float footerBottom = footerBounds.bottom;
        // Header clones are limited to the area between the footer and the moving card
        float bottomTopPx = Math.max(cardTopPx, (targetTopPx - footerBottom) * cardMorphProgress + footerBottom);
        // The limit moves from the footer's bottom toward the panel top with the morph, but is
        // never above the card's top. For example, footer bottom 200, panel top 0 and morph 0.5
        // give 100, or the card top if that is lower.
        TextView secondaryClone = header.secondaryClone;
        if (secondaryClone != null) {
            header.clipToPosition(secondaryClone, bottomTopPx);
        }
        // The title and accessory clones are clipped here only when they were put in the root
        // overlay; otherwise they stay in the group host's overlay and are left as placed.
        if (header.overlapsFooter) {
            TextView titleLabel = header.titleClone;
            if (titleLabel != null) {
                header.clipToPosition(titleLabel, bottomTopPx);
                TextView accessoryLabel = header.accessoryClone;
                if (accessoryLabel != null) {
                    header.clipToPosition(accessoryLabel, bottomTopPx);
                }
            }
        }

        // Each halo travels from the card's icon to the frame rectangle at the same index, while
        // its inner icon scales toward the target rectangle.
        for (int i = 0; i < st.iconOverlays.length; ++i) {
            ImageHaloView itemOverlay = st.iconOverlays[i];
            ImageView contentIcon = st.sourceIcons[i];
            RectF sourceIconRect = tmpIconBounds;
            AppUtils6.mapRectToAncestor(contentIcon, card, null, sourceIconRect);
            ancestorMatrix.mapRect(sourceIconRect);

            RectF startRect = itemStartRects[i];
            RectF endRect = itemEndRects[i];

            // The halo starts at a scale where its icon view matches the source icon's width on
            // screen. For example, a 24 px source icon over a 48 px icon view gives 0.5. The halo
            // ends matching the frame rectangle.
            float sourceScale = sourceIconRect.width() / itemOverlay.iconView.getLayoutParams().width;
            float targetScale = startRect.width() / itemOverlay.getWidth();
            float finalScale = lerp(sourceScale, targetScale, cardMorphProgress);
            itemOverlay.setScaleX(finalScale);
            itemOverlay.setScaleY(finalScale);

            float animatedCenterX = lerp(sourceIconRect.centerX(), startRect.centerX(), cardMorphProgress);
            float animatedCenterY = lerp(sourceIconRect.centerY(), startRect.centerY(), cardMorphProgress);
            // Subtracting half the scaled size from the interpolated centre gives the translation.
            itemOverlay.setTranslationX(animatedCenterX - itemOverlay.getWidth() * finalScale / 2f);
            itemOverlay.setTranslationY(animatedCenterY - itemOverlay.getHeight() * finalScale / 2f);

            // The inner icon's end scale is the target width divided by the icon width under the
            // halo's final scale, so the icon and the halo can end at different sizes.
            float finalIconScale = lerp(1f, endRect.width() / (itemOverlay.iconView.getLayoutParams().width * targetScale), cardMorphProgress);
            // The scale is written only when it changes; the last value written is kept in
            // itemOverlay.scale.
            if (finalIconScale != itemOverlay.scale) {
                itemOverlay.iconView.setScaleX(finalIconScale);
                itemOverlay.iconView.setScaleY(finalIconScale);
                itemOverlay.scale = finalIconScale;
            }

            itemOverlay.backdrop.setAlpha(dimProgress);
            int startTint = st.iconTints[i];
            // Icons already tinted with the accent colour keep the filter set in startTransition.
            // Other icons blend from their own tint toward the accent colour as dimming grows.
            if (startTint != st.accentColor) {
                ImageView tintTarget = itemOverlay.iconView;
                tintTarget.setColorFilter(ColorTools.blend(startTint, dimProgress, st.accentColor));
            }
        }
    }

    /**
     * Builds the clones and halos for st and starts the animator. The applyProgress(0f) call at
     * the end reads the state field rather than st.
     */
    public final void startTransition(ThemeCardLayout st, long durationMs) {
        Context context = rootView.getContext();
        ViewGroupOverlay overlay = rootView.getOverlay();

        TextView sourceTitle = st.sourceTitle;
        TextView sourceSubtitle = st.targetTitle;
        ImageView[] sourceThemeIcons = st.sourceIcons;
        int[] sourceTintColors = st.iconTints;
        ImageHaloView[] themeItemOverlays = st.iconOverlays;

        // The clones copy the titles' text attributes and are laid out at the originals' current
        // sizes, so the scales in applyProgress are relative to those sizes.
        st.titleClone = AppUtils6.copyTextAttributes(sourceTitle);
        st.targetTitleClone = AppUtils6.copyTextAttributes(sourceSubtitle);
        overlay.add(st.titleClone);
        overlay.add(st.targetTitleClone);
        AppUtils6.layoutToSize(st.titleClone, sourceTitle.getWidth(), sourceTitle.getHeight());
        AppUtils6.layoutToSize(st.targetTitleClone, sourceSubtitle.getWidth(), sourceSubtitle.getHeight());

        st.accentColor = ColorUtils3.resolveAccentColor(context);
        int primaryColor = ClampMath.resolvePrimaryColor(context);
        int strokeColor = ColorTools.withAlpha(st.accentColor, 22);
        int frameSize = AppUtils5.dpToPx(50f);

        // One halo per source icon is stored into st.iconOverlays, each laid out as a fixed 50 dp
        // square. sourceIcons, iconTints and iconOverlays share indices.
        for (int i = 0; i < themeItemOverlays.length; ++i) {
            ImageHaloView overlayView = themeItemOverlays[i] =
                    new ImageHaloView(sourceThemeIcons[i], frameSize, primaryColor, strokeColor, AppUtils5.dpToPx(1f));
            overlay.add(overlayView);
            AppUtils6.layoutToSize(overlayView, frameSize, frameSize);

            ColorStateList tint = ImageViewTint.getTintList(sourceThemeIcons[i]);
            // An icon without a tint list counts as accent-tinted. Icons that match the accent get
            // the accent filter now, and applyProgress leaves their tint alone.
            sourceTintColors[i] = tint == null ? st.accentColor : tint.getDefaultColor();
            if (sourceTintColors[i] == st.accentColor) {
                overlayView.iconView.setColorFilter(st.accentColor);
            }
        }

        View railRow = st.railRow;
        Matrix railIconMatrix = st.railMatrix;
        CharSequence railText = st.railText;
        TextLayoutHelper railTextTransition = headerTransition;
        ViewGroup railContainer = railTextTransition.root;
        // A rail matrix marks the transition as transformed, and its value at index 0
        // (Matrix.MSCALE_X) becomes baseScale.
        railTextTransition.transformed = railIconMatrix != null;
        if (railIconMatrix != null) {
            railTextTransition.transformMatrix.set(railIconMatrix);
            float[] matrixValues = new float[9];
            railIconMatrix.getValues(matrixValues);
            railTextTransition.baseScale = matrixValues[0];
        }
        railTextTransition.groupHost = railRow.findViewById(R.id.group_host);
        TaggedHolder config = railTextTransition.layoutInfo;
        TextView cloneTextView = AppUtils6.copyTextAttributes(railTextTransition.header);
        // With layoutInfo present, the clone uses the stored string and the width of the fourth
        // slot's range. Otherwise it uses railText and the layout's width.
        cloneTextView.setText(config != null ? (String) config.first : railText);

        int width = config != null ? ((TextRange) config.fourth).end - ((TextRange) config.fourth).start : railTextTransition.layout.getWidth();
        // AT_MOST caps the clone at that width while letting it be narrower; the height is
        // unconstrained.
        cloneTextView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        RectF labelBounds = config == null ? null : (RectF) config.third;
        boolean isRtl = railContainer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float labelWidth = labelBounds == null ? 0f : Math.round(labelBounds.width());
        float labelHeight = labelBounds == null ? 0f : Math.round(labelBounds.height());

        railTextTransition.computeBounds(isRtl);
        float textWidth = cloneTextView.getMeasuredWidth() * railTextTransition.boundsScale;
        float textHeight = cloneTextView.getMeasuredHeight() * railTextTransition.boundsScale;
        // In RTL, boundsLeft is the right edge, so the scaled measured width is subtracted to get
        // the left.
        float textLeft = railTextTransition.boundsLeft - (isRtl ? textWidth : 0);
        float textTop = railTextTransition.boundsTop;
        RectF textBounds = new RectF(textLeft, textTop, textLeft + textWidth, textTop + textHeight);
        if (labelBounds != null) {
            float iconLeft = railTextTransition.boundsRight;
            float iconTop = railTextTransition.boundsBottom;
            // The label's rectangle, placed at (boundsRight, boundsBottom), is merged in so that
            // either the text or the label can trigger the footer overlap.
            textBounds.union(iconLeft, iconTop, iconLeft + labelWidth, iconTop + labelHeight);
        }

        // The clones go into the root overlay only when the text would overlap the footer
        ConstraintLayout footerContainer = railTextTransition.footer;
        RectF footerBounds = new RectF();
        AppUtils6.mapRectToAncestor(footerContainer, railContainer, null, footerBounds);
        // The test compares the text's top with the footer's bottom and requires horizontal
        // overlap; an empty footer rectangle never counts.
        railTextTransition.overlapsFooter = !footerBounds.isEmpty()
                && textBounds.top < footerBounds.bottom
                && textBounds.left < footerBounds.right
                && footerBounds.left < textBounds.right;

        if (config != null) {
            RectF iconBounds = (RectF) config.second;
            if (iconBounds != null) {
                // When present, the secondary clone always goes into the root overlay at
                // iconBounds' position, whatever the footer test gave.
                railTextTransition.secondaryClone = AppUtils6.copyTextView(railTextTransition.primaryText);
                overlay.add(railTextTransition.secondaryClone);
                AppUtils6.layoutToSize(railTextTransition.secondaryClone,
                        Math.round(iconBounds.width()), Math.round(iconBounds.height()));
                railTextTransition.secondaryClone.setTranslationX(iconBounds.left);
                railTextTransition.secondaryClone.setTranslationY(iconBounds.top);
            }
        }

        // finishTransition picks the overlay with the same test, so overlapsFooter must not change
        // until the clones are removed.
        ViewGroupOverlay railOverlay = railTextTransition.overlapsFooter ? overlay : railTextTransition.groupHost.getOverlay();
        railOverlay.add(cloneTextView);
        AppUtils6.layoutToSize(cloneTextView, cloneTextView.getMeasuredWidth(), cloneTextView.getMeasuredHeight());
        railTextTransition.titleClone = cloneTextView;
        if (labelBounds != null) {
            railTextTransition.accessoryClone = AppUtils6.copyTextView(railTextTransition.secondaryText);
            railOverlay.add(railTextTransition.accessoryClone);
            AppUtils6.layoutToSize(railTextTransition.accessoryClone,
                    Math.round(labelBounds.width()), Math.round(labelBounds.height()));
        }

        // finishTransition makes these same views visible again, but only when the title clones
        // exist.
        for (View host : st.hiddenViews()) {
            host.setVisibility(View.INVISIBLE);
        }
        boolean rtl = rootView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Scale the panel items around the panel's leading top corner
        for (View itemView : st.panelItems) {
            // Pivots are in each item's own coordinates. (-left, -top) is the panel's top-left
            // corner, and in RTL the panel width minus left gives its top-right.
            itemView.setPivotX(rtl ? st.panel.getWidth() - itemView.getLeft() : -itemView.getLeft());
            itemView.setPivotY(-itemView.getTop());
        }

        // finishTransition removes this listener when the title clones exist.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(st.layoutListener);
        // Frame 0 is applied before the animator starts, so the clones are positioned before any
        // animated frame runs.
        applyProgress(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        // A null interpolator makes a ValueAnimator linear, so the only easing comes from
        // STANDARD_INTERPOLATOR in applyProgress.
        animator.setInterpolator(null);
        animator.addUpdateListener(new FractionUpdateListener(animationSlot, animator, frameSyncer));
        animator.addListener(new AnimatorCallback(animationSlot, animator, frameSyncer, 0));
        // Stored so that cancel can stop it.
        animationSlot.primary = animator;
        animator.start();
    }

    /**
     * Sets the overlay drawable as the panel background, takes the outline from it and zeroes the
     * elevation, then adds the click overlay filling rootView. finishTransition undoes each of
     * these steps.
     */
    public final void attachCard(ThemeCardLayout st) {
        View cardFront = st.panel;
        cardFront.setBackground(st.overlayDrawable);
        cardFront.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        cardFront.setElevation(0f);

        View clickOverlay = st.clickOverlay;
        ViewGroup.LayoutParams clickLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(clickOverlay, clickLayoutParams);
    }

    /**
     * State and phase are reset first, so a repeated call or a late frame finds no state and
     * returns.
     */
    public final void finishTransition(boolean restoreContentVisibility) {
        ThemeCardLayout st = state;
        state = null;
        phase = 1;

        if (st == null) {
            return;
        }

        OneShotPreDraw readiness = st.themeSwatch;
        View cardFront = st.panel;

        if (readiness != null) {
            // The pending pre-draw helper is detached and dropped.
            readiness.removeListeners();
            st.themeSwatch = null;
        }

        // The clones exist only if startTransition ran. Without them, overlay cleanup and listener
        // removal are skipped, but the panel is still restored.
        if (st.titleClone != null) {
            for (View host : st.hiddenViews()) {
                host.setVisibility(View.VISIBLE);
            }

            ViewGroupOverlay overlay = rootView.getOverlay();
            overlay.remove(st.titleClone);
            overlay.remove(st.targetTitleClone);

            for (ImageHaloView overlayView : st.iconOverlays) {
                overlay.remove(overlayView);
            }

            TextLayoutHelper titleLayout = headerTransition;
            TextView iconClone = titleLayout.secondaryClone;
            if (iconClone != null) {
                overlay.remove(iconClone);
            }
            ViewGroup titleOverlayParent = titleLayout.groupHost;
            if (titleOverlayParent != null) {
                // This repeats startTransition's overlay choice, so overlapsFooter has to be read
                // here before it is reset below.
                ViewGroupOverlay targetOverlay = titleLayout.overlapsFooter ? overlay : titleOverlayParent.getOverlay();
                TextView titleLabel = titleLayout.titleClone;
                if (titleLabel != null) {
                    targetOverlay.remove(titleLabel);
                }
                TextView subtitleLabel = titleLayout.accessoryClone;
                if (subtitleLabel != null) {
                    targetOverlay.remove(subtitleLabel);
                }
            }
            titleLayout.groupHost = null;
            titleLayout.titleClone = null;
            titleLayout.accessoryClone = null;
            titleLayout.secondaryClone = null;
            titleLayout.overlapsFooter = false;
            titleLayout.transformed = false;

            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(st.layoutListener);
        }

        // The background is restored only if it is still the overlay drawable; a background set
        // since then is kept.
        if (cardFront.getBackground() == st.overlayDrawable) {
            cardFront.setBackground(st.originalBackground);
        }
        cardFront.setOutlineProvider(st.originalOutlineProvider);
        cardFront.setElevation(st.originalElevation);

        for (View contentView : st.panelItems) {
            contentView.setAlpha(1f);
            contentView.setScaleX(1f);
            contentView.setScaleY(1f);
        }

        st.sourceContent.setAlpha(1f);
        rootView.removeView(st.clickOverlay);

        // onFinished runs only when requested; cancel always passes true.
        if (restoreContentVisibility && st.onFinished != null) {
            st.onFinished.run();
        }
    }

    /**
     * Stops an active run; in the idle phase 1 it does nothing.
     */
    public final void cancel() {
        if (phase == 1) {
            return;
        }

        // Both slots are nulled before animator.cancel() runs, so any listener that call triggers
        // finds animationSlot empty.
        if (animationSlot.secondary != null) {
            Choreographer.getInstance().removeFrameCallback((AnimatorFrameCallback) animationSlot.secondary);
            animationSlot.secondary = null;
        }

        ValueAnimator animator = (ValueAnimator) animationSlot.primary;
        animationSlot.primary = null;
        if (animator != null) {
            animator.cancel();
        }

        finishTransition(true);
    }

}
