/*
 * Draws a static settings preview of launcher surfaces: an outlined rounded frame, a card with
 * placeholder avatar and text bars, a folder holding a 2x2 grid of tiles, a single icon and a
 * four-icon dock. setSurfaceEffect and setAppliedMaterialTier store the two inputs and invalidate.
 * onDraw then fills the card, folder and dock through drawSurface, whose color depends on both
 * inputs, and paints the placeholders with contentPaint, directly or through drawTile. Every shape
 * shares one RectF that each step overwrites, so values needed later are copied out before the
 * next step reuses it.
 */
package com.lanravik.launcher.one.settings.view;

import unnamed.Logger5;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import unnamed.AppContainer;
import unnamed.AppUtils3;
import unnamed.ColorTools;
import unnamed.ColorUtils3;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils5;
import unnamed.CommonUtils2;
import unnamed.LayoutMath;
import unnamed.ProviderUtils;
import unnamed.ServiceRegistry2;

public class SurfaceEffectsPreviewView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared fill paint for every placeholder shape; its color is set again from
     * LauncherUtils5.getBackgroundColor before each use.
     */
    public final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle reused for the frame, each surface and each placeholder during onDraw;
     * nothing in it is relied on between frames.
     */
    public final RectF rect = new RectF();
    /**
     * With the defaults of effect 0 and tier 2, drawSurface uses the accent-tinted surface color
     * until a setter changes them.
     */
    public int surfaceEffect = 0;
    public int materialTier = 2;

    public SurfaceEffectsPreviewView(Context context) {
        super(context);
        initView();
    }

    public SurfaceEffectsPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SurfaceEffectsPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setSurfaceEffect(int surfaceEffect) {
        // Unlike the tier setter, this invalidates even when the sanitized value has not changed.
        this.surfaceEffect = ProviderUtils.sanitizeMode(surfaceEffect);
        invalidate();
    }

    public void setAppliedMaterialTier(int materialTier) {
        // An unchanged tier skips the redraw.
        if (this.materialTier == materialTier) return;
        this.materialTier = materialTier;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At most half of the screen height, capped at 370dp
        int maxHeight = Math.max(1, Math.min(Logger5.dpToPx(370.0f), metrics.heightPixels / 2));
        // Wrapping maxHeight in an EXACTLY spec and reading its size back just yields maxHeight,
        // so the parent's height constraint is ignored. For example, 370dp at 3x density is 1110px
        // and half of a 2400px screen is 1200px, giving 1110px; Math.max keeps the height at least
        // 1px.
        int height = MeasureSpec.getSize(
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        );
        // Width is the spec's size as given, so an UNSPECIFIED spec of size 0 leaves a zero width
        // and onDraw returns early.
        setMeasuredDimension(
                View.resolveSize(width, widthMeasureSpec),
                height
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn until the view has a real size, which also keeps the card and folder
        // math off zero dimensions.
        if (width <= 0 || height <= 0) return;
        float cornerRadius = Logger5.dpToPx(24.0f);
        int strokeColor = ProviderUtils.applyAlpha(Color.WHITE, isNightMode() ? 0.16f : 0.26f);
        outlinePaint.setColor(strokeColor);
        // Insetting by 0.5dp keeps the 1dp stroke set in initView, which is centered on the path,
        // fully inside the view instead of clipped at the edges.
        rect.set(
                Logger5.dpToPx(0.5f),
                Logger5.dpToPx(0.5f),
                width - Logger5.dpToPx(0.5f),
                height - Logger5.dpToPx(0.5f)
        );
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, outlinePaint);

        // Card with an avatar, two text lines and a content block
        CommonUtils2.computeSecondaryBounds(width, height, rect);
        // The card edges are copied out because the text bars overwrite rect. contentTop sits 74dp
        // below the card top, under the avatar and both bars, and contentBottom leaves 20dp of
        // padding.
        float cardLeft = rect.left;
        float cardTop = rect.top;
        float cardRight = rect.right;
        float contentTop = Logger5.dpToPx(74.0f) + cardTop;
        float contentBottom = rect.bottom - Logger5.dpToPx(20.0f);
        drawSurface(canvas, rect, 0);
        contentPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
        canvas.drawCircle(Logger5.dpToPx(22.0f) + cardLeft, Logger5.dpToPx(24.0f) + cardTop,
                Logger5.dpToPx(10.0f), contentPaint);

        float titleLeft = Logger5.dpToPx(42.0f) + cardLeft;
        float titleTop = Logger5.dpToPx(18.0f) + cardTop;
        float titleRight = cardRight - Logger5.dpToPx(20.0f);
        float titleHeight = Logger5.dpToPx(6.0f);
        contentPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
        rect.set(titleLeft, titleTop, titleRight, titleTop + titleHeight);
        float titleRadius = titleHeight / 2.0f;
        canvas.drawRoundRect(rect, titleRadius, titleRadius, contentPaint);

        float subtitleLeft = Logger5.dpToPx(20.0f) + cardLeft;
        float subtitleTop = cardTop + Logger5.dpToPx(48.0f);
        float subtitleRight = cardRight - Logger5.dpToPx(28.0f);
        float subtitleHeight = Logger5.dpToPx(5.0f);
        contentPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
        rect.set(subtitleLeft, subtitleTop, subtitleRight, subtitleTop + subtitleHeight);
        float subtitleRadius = subtitleHeight / 2.0f;
        canvas.drawRoundRect(rect, subtitleRadius, subtitleRadius, contentPaint);

        // The content block is drawn only when more than 18dp of it would remain; with contentTop
        // 300 and contentBottom 310 it is skipped.
        if (contentBottom > Logger5.dpToPx(18.0f) + contentTop) {
            contentPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
            rect.set(cardLeft + Logger5.dpToPx(20.0f), contentTop,
                    cardRight - Logger5.dpToPx(20.0f), contentBottom);
            canvas.drawRoundRect(rect, Logger5.dpToPx(12.0f), Logger5.dpToPx(12.0f), contentPaint);
        }

        // Folder with a 2x2 grid of tiles
        float folderSize = CommonUtils2.computeIconSize(width, height);
        float folderLeft = width - Logger5.dpToPx(28.0f) - folderSize;
        float folderTop = Logger5.dpToPx(22.0f);
        rect.set(folderLeft, folderTop, folderLeft + folderSize, folderSize + folderTop);
        float folderWidth = rect.width();
        drawSurface(canvas, rect, 1);
        // Gaps of ten percent sit on both outer edges and between the tiles. For a 100px folder
        // the gap is 10 and each tile is (100 - 30) / 2 = 35, placed at offsets 10 and 55 and
        // ending 10px from the far edge.
        float tileGap = 0.1f * folderWidth;
        float tileSize = (folderWidth - 3.0f * tileGap) / 2.0f;
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                float gridLeft = rect.left + tileGap;
                float tileStep = tileSize + tileGap;
                drawTile(canvas, column * tileStep + gridLeft, row * tileStep + (rect.top + tileGap), tileSize);
            }
        }

        // Single icon between the folder and the dock
        float dockReserveTop = height - Logger5.dpToPx(16.0f)
                - CommonUtils2.computeIconSize(width, height) * 0.85f * 1.25f;
        float iconSlot = CommonUtils2.computeIconSize(width, height);
        float iconSize = CommonUtils2.computeIconSize(width, height) * 0.85f;
        float iconLeft = width - Logger5.dpToPx(28.0f) - iconSlot;
        // The icon goes 18dp below the folder (folder top 22dp plus one slot). It is raised if
        // that would cut into the space kept above the dock (1.25 dock icons plus 16dp), but the
        // clamp below never lets it rise above the folder's top.
        float iconTop = Math.min(dockReserveTop - Logger5.dpToPx(18.0f) - iconSlot,
                Logger5.dpToPx(22.0f) + iconSlot + Logger5.dpToPx(18.0f));
        float clampedIconTop = iconTop < Logger5.dpToPx(22.0f) ? Logger5.dpToPx(22.0f) : iconTop;
        // The icon is 85% of its slot, so half the leftover is added on both axes to center it in
        // the slot.
        float iconInset = (iconSlot - iconSize) / 2.0f;
        drawTile(canvas, iconLeft + iconInset, clampedIconTop + iconInset, iconSize);

        // Dock with four icons
        float dockIconSize = CommonUtils2.computeIconSize(width, height) * 0.85f;
        CommonUtils2.computeWidgetBounds(width, height, rect);
        drawSurface(canvas, rect, 2);
        // The dock is split into four equal slots; each tile is shifted back by half its size from
        // the point given by LayoutMath.scaleAndOffset and sits on the dock's vertical center.
        float slotWidth = rect.width() / 4.0f;
        for (int i = 0; i < 4; i++) {
            float centerX = LayoutMath.scaleAndOffset(i, 0.5f, slotWidth, rect.left);
            float centerY = rect.centerY();
            float halfSize = dockIconSize / 2.0f;
            drawTile(canvas, centerX - halfSize, centerY - halfSize, dockIconSize);
        }
    }

    /**
     * Fills bounds as a rounded rect whose color is chosen by surfaceEffect and materialTier. Only
     * targets 0 to 2 (card, folder, dock) reach the effect-specific branches; any other target,
     * and any effect outside 0 to 2, gets the plain getSurfaceColor.
     */
    public final void drawSurface(Canvas canvas, RectF bounds, int surfaceTarget) {
        fillPaint.setStyle(Paint.Style.FILL);
        int surfaceColor;
        // Targets 0-2 follow the selected surface effect and material tier
        if (surfaceEffect == 0
                && (surfaceTarget == 0
                || surfaceTarget == 1
                || surfaceTarget == 2)) {
            surfaceColor = AppUtils3.applyAccentTint(getSurfaceColor());
        } else if (surfaceEffect == 1
                && (surfaceTarget == 0
                || surfaceTarget == 1
                || surfaceTarget == 2)) {
            // Effect 1 shows the surface only at tier 0; every other tier leaves the shape
            // transparent.
            surfaceColor = materialTier == 0 ? getSurfaceColor() : Color.TRANSPARENT;
        } else if (surfaceEffect == 2
                && (surfaceTarget == 0
                || surfaceTarget == 1
                || surfaceTarget == 2)) {
            // Effect 2 is transparent at tiers 1 and 3, accent-tinted at tier 0 and plain
            // otherwise, including the default tier 2.
            if (materialTier == 3
                    || materialTier == 1) {
                surfaceColor = Color.TRANSPARENT;
            } else {
                surfaceColor = materialTier == 0
                        ? AppUtils3.applyAccentTint(getSurfaceColor())
                        : getSurfaceColor();
            }
        } else {
            surfaceColor = getSurfaceColor();
        }
        fillPaint.setColor(surfaceColor);
        // The corner radius is 22dp unless the shape is small. A 60px-tall dock, with 22dp at
        // 66px, gets min(66, 20) = 20px, so corners never exceed a third of the shorter side.
        float shapeRadius = Math.min(Logger5.dpToPx(22.0f), Math.min(bounds.width(), bounds.height()) / 3f);
        canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, fillPaint);
    }

    public final void drawTile(Canvas canvas, float left, float top, float size) {
        contentPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
        // The corner radius is 32% of the side, so tiles keep the same shape at any size.
        float radius = size * 0.32f;
        canvas.drawRoundRect(left, top, left + size, top + size, radius, radius, contentPaint);
    }

    /**
     * Reads the current configuration on every call, so a theme switch shows up on the next draw
     * without any cached state.
     */
    public final boolean isNightMode() {
        int nightMask = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMask == Configuration.UI_MODE_NIGHT_YES;
    }

    public final int getSurfaceColor() {
        try {
            // Any RuntimeException from the registry lookup, the cast or the preference read drops
            // to the fallback below, so drawing continues.
            LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance)
                    .get(LauncherPrefs.class);
            return prefs.getAccentColor(isNightMode());
        } catch (RuntimeException ignored) {
            // Fall back to a blend of the seed color with black or white
            int seedColor = ColorUtils3.getThemeColor(getContext());
            int surfaceBase = isNightMode() ? Color.BLACK : Color.WHITE;
            // The fallback blends the theme seed color toward black at night or white by day
            // through ColorTools.blend with 0.618, then applies an alpha factor of about 0.382
            // through applyAlpha.
            int mixedSurface = ColorTools.blend(seedColor, 0.618f, surfaceBase);
            return ProviderUtils.applyAlpha(mixedSurface, 0.38200003f);
        }
    }

    public final void initView() {
        // Ensures onDraw runs. The paints' fixed style and stroke width are set once here, while
        // their colors are set during each draw.
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(Logger5.dpToPx(1.0f));
        contentPaint.setStyle(Paint.Style.FILL);
    }
}
