/*
 * Builds and updates the background of a MaterialButton. updateBackground creates three shape
 * drawables: a tinted, stroked background; a transparent surface whose stroke is colorSurface or
 * 0; and an opaque mask. It stacks surface and background in a LayerDrawable, insets that stack,
 * wraps it in a RippleDrawable and installs the result. getMaterialShapeDrawable walks back into
 * that structure, so updateShapeAppearance and updateSurfaceColors can change shape and stroke in
 * place. The public fields are configuration that is read when those methods run, so a changed
 * field reaches the drawables only after one of them is called.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * When set, applied to every layer through setStateListShape; shapeAppearanceOverlay is
     * applied through setCornerSpring in the same places.
     */
    public StateListShape shapeAppearance;
    public ShapeModel shapeAppearanceModel;
    public CornerSpring shapeAppearanceOverlay;
    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int strokeWidth;
    public int cornerRadius;
    public int elevation;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public PorterDuff.Mode tintMode;
    public boolean hasBorder;
    public RippleDrawable rippleDrawable;
    public ShapeBackgroundDrawable maskDrawable;
    public SwitchCallback tintProvider;
    /**
     * Chooses the surface layer's stroke color: the theme's colorSurface when true, 0
     * (transparent) when false.
     */
    public boolean useSurfaceColor = false;
    /**
     * While false, updatePadding rebuilds the whole background so the new insets take effect.
     */
    public boolean initialized = false;
    public boolean isDirty = false;
    public boolean shouldDrawBorder = true;

    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * getForeground true returns the surface layer (index 0) and false returns the background
     * layer (index 1). The result is null until updateBackground has created rippleDrawable.
     */
    public final ShapeBackgroundDrawable getMaterialShapeDrawable(boolean getForeground) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // index 0 holds the surface layer, index 1 the background layer
            return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                    .getDrawable(!getForeground ? 1 : 0);
        } else {
            return null;
        }
    }

    /**
     * Moves padding by the change in inset, so the content keeps its place relative to the inset
     * background. Example: insetTop 4, new top 10, paddingTop 20 gives a new paddingTop of 20 + 10
     * - 4 = 26.
     */
    public final void updatePadding(int top, int bottom) {
        int start = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int end = button.getPaddingEnd();
        int bottomPadding = button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The rebuild reads the inset fields, so they must already hold the new values, as set
        // just above.
        if (!initialized) {
            this.updateBackground();
        }

        button.setPaddingRelative(start, paddingTop + top - oldTop, end, bottomPadding + bottom - oldBottom);
    }

    public final void updateBackground() {
        ShapeBackgroundDrawable background = new ShapeBackgroundDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            background.setStateListShape(shapeAppearance);
        }

        if (shapeAppearanceOverlay != null) {
            background.setCornerSpring(shapeAppearanceOverlay);
        }

        if (tintProvider != null) {
            background.cornerSizeCallback = tintProvider;
        }

        background.initElevationOverlay(button.getContext());
        background.setTintList(backgroundTint);

        if (this.tintMode != null) {
            background.setTintMode(tintMode);
        }

        // The stroke width is written straight into the drawable's state, so invalidateSelf is
        // needed for the change to be redrawn.
        background.state.strokeWidth = strokeWidth;
        background.invalidateSelf();
        background.setStrokeColor(strokeColor);

        ShapeBackgroundDrawable surface = new ShapeBackgroundDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            surface.setStateListShape(shapeAppearance);
        }

        if (this.shapeAppearanceOverlay != null) {
            surface.setCornerSpring(shapeAppearanceOverlay);
        }

        // A fill tint of 0 makes the surface fully transparent, so only its stroke can show; with
        // useSurfaceColor false the stroke is 0 as well.
        surface.setTint(0);
        int surfaceColor = useSurfaceColor
                ? ThemeColors.getColor(button, R.attr.colorSurface)
                : 0;
        surface.state.strokeWidth = strokeWidth;
        surface.invalidateSelf();
        surface.setStrokeColor(ColorStateList.valueOf(surfaceColor));

        this.maskDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            this.maskDrawable.setStateListShape(shapeAppearance);
        }

        if (this.shapeAppearanceOverlay != null) {
            this.maskDrawable.setCornerSpring(shapeAppearanceOverlay);
        }

        // -1 is opaque white (0xFFFFFFFF), so the whole mask shape bounds the ripple.
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = RippleColors.sanitize(rippleColor);
        Drawable[] layers = {surface, background};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Only the surface and background stack is inset; the mask is passed to the ripple on its
        // own, without the inset.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.maskDrawable);
        button.setInternalBackground(this.rippleDrawable);

        // Elevation and the button's current drawable state are applied only to the background
        // layer, and only after the ripple is installed.
        ShapeBackgroundDrawable shapeDrawable = this.getMaterialShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(elevation);
            shapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * When shapeAppearance is null, each layer gets the plain shapeAppearanceModel; otherwise it
     * gets the state-list shape. The overlay is then reapplied on top.
     */
    public final void updateShapeAppearance() {
        ShapeBackgroundDrawable layer = this.getMaterialShapeDrawable(false);

        if (layer != null) {
            if (this.shapeAppearance != null) {
                layer.setStateListShape(shapeAppearance);
            } else {
                layer.setShapeAppearanceModel(shapeAppearanceModel);
            }

            if (this.shapeAppearanceOverlay != null) {
                layer.setCornerSpring(shapeAppearanceOverlay);
            }
        }

        layer = this.getMaterialShapeDrawable(true);
        if (layer != null) {
            if (this.shapeAppearance != null) {
                layer.setStateListShape(shapeAppearance);
            } else {
                layer.setShapeAppearanceModel(shapeAppearanceModel);
            }

            if (this.shapeAppearanceOverlay != null) {
                layer.setCornerSpring(shapeAppearanceOverlay);
            }
        }

        ShapeableLayer mask;
        // With exactly two ripple layers (content and mask, as updateBackground builds it) the
        // mask is at index 1; with more than two, index 2 is used; with fewer than two there is no
        // mask.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            int layers = this.rippleDrawable.getNumberOfLayers();
            LayerDrawable ripple = this.rippleDrawable;
            if (layers > 2) {
                mask = (ShapeableLayer) ripple.getDrawable(2);
            } else {
                mask = (ShapeableLayer) ripple.getDrawable(1);
            }
        } else {
            mask = null;
        }

        if (mask != null) {
            // The mask always gets the plain model first; the state-list shape and the overlay
            // follow only when it is a ShapeBackgroundDrawable.
            mask.setShapeAppearanceModel(this.shapeAppearanceModel);
            if (mask instanceof ShapeBackgroundDrawable) {
                ShapeBackgroundDrawable shapeDrawable = (ShapeBackgroundDrawable) mask;
                if (this.shapeAppearance != null) {
                    shapeDrawable.setStateListShape(this.shapeAppearance);
                }

                if (this.shapeAppearanceOverlay != null) {
                    shapeDrawable.setCornerSpring(this.shapeAppearanceOverlay);
                }
            }
        }
    }

    /**
     * Reapplies stroke width and colors as updateBackground sets them, without rebuilding. The
     * surface is updated only when the background layer also exists.
     */
    public final void updateSurfaceColors() {
        ShapeBackgroundDrawable background = this.getMaterialShapeDrawable(false);
        ShapeBackgroundDrawable surface = this.getMaterialShapeDrawable(true);
        if (background != null) {
            background.state.strokeWidth = this.strokeWidth;
            background.invalidateSelf();
            background.setStrokeColor(this.strokeColor);
            if (surface != null) {
                int color = this.useSurfaceColor ? ThemeColors.getColor(this.button, R.attr.colorSurface) : 0;
                surface.state.strokeWidth = this.strokeWidth;
                surface.invalidateSelf();
                surface.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }
}
