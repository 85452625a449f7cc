/*
 * Drawable constant state holding a shape's styling (model, path, colors, tint, stroke, corner,
 * shadow offsets, alpha and padding), so that drawables can share and copy it. The copy
 * constructor takes every field from another state: the models and color lists are shared, while
 * padding gets its own Rect so edits to one state's padding do not reach the other. newDrawable
 * wraps this state in an ElevatedView and marks both of its path flags dirty.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeState extends Drawable.ConstantState {
    public Paint.Style style;
    public ShapeModel shapeManager;
    public PathModel pathModel;
    public ElevationHolder shapeSpec;
    public float strokeWidth = 1.0F;
    public float shadowDx = 0.0F;
    public float scale;
    public float cornerRadius = 1.0F;
    public float shadowDy = 0.0F;
    public int alpha = 255;
    public int shape = 0;
    public int gravity = 0;
    public int opacityMode = 0;
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;

    public ShapeState(ShapeState other) {
        style = Paint.Style.FILL_AND_STROKE;
        shapeManager = other.shapeManager;
        pathModel = other.pathModel;
        shapeSpec = other.shapeSpec;
        scale = other.scale;
        fillColor = other.fillColor;
        strokeColor = other.strokeColor;
        tintMode = other.tintMode;
        rippleColor = other.rippleColor;
        alpha = other.alpha;
        strokeWidth = other.strokeWidth;
        shape = other.shape;
        gravity = other.gravity;
        cornerRadius = other.cornerRadius;
        shadowDx = other.shadowDx;
        shadowDy = other.shadowDy;
        opacityMode = other.opacityMode;
        // style was first set to FILL_AND_STROKE and is now overwritten with the other state's
        // style.
        style = other.style;
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no changing configurations.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ElevatedView nVar = new ElevatedView(this);
        nVar.pathDirty = true;
        nVar.strokePathDirty = true;
        return nVar;
    }

    /**
     * A state made from a model keeps the field defaults: alpha 255, stroke width and corner
     * radius 1, shadow offsets 0, SRC_IN tint, and no colors or padding.
     */
    public ShapeState(ShapeModel shapeModel) {
        style = Paint.Style.FILL_AND_STROKE;
        shapeManager = shapeModel;
        shapeSpec = null;
    }
}
