package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Two kinds of plan. An authentication plan (AuthHelper): the prompt kind (0 strong biometrics
 * first, 1 weak biometrics, 2 screen lock only), its texts, the AuthCallback told of the result,
 * its state (1 waiting, 2 started, 3 biometric prompt shown, 4 screen lock shown, 5 finished), the
 * prompt host and the screen lock request code. A window backdrop plan (WindowContainerView): the
 * window and the views it blurs or tints, the colour evaluator, the alpha target, the tint colours
 * and the largest blur radius. A shadow plan (the shape shadow operations EdgeShadowPath and
 * CornerShadowDrawer): the three gradient colours from the shape outward, the edge and corner
 * paints, the paint that clears a corner's inner wedge and a scratch path.
 */
public final class DrawPlan {
    public int kind;
    public String title;
    public String description;
    public String footer;
    public Object listener;
    public int state;
    public Object host;
    public int requestCode;

    public Object window;
    public Object blurView;
    public Object backgroundView;
    public Object evaluator;
    public Object alphaTarget;
    public int blurColor;
    public int backgroundColor;
    public float maxBlurRadius;

    /** Edge gradient stops: shadow colour at the shape, half way, then clear. */
    public static final int[] gradientColors = new int[3];
    public static final float[] gradientPositions = {0f, 0.5f, 1f};
    /** Corner gradient stops; the first stop (inside the arc) stays clear. */
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0f, 0f, 0.5f, 1f};

    public int startColor;
    public int middleColor;
    public int endColor;
    public Object paint;
    public Object shadowPaint;
    public Object pathPaint;
    public Object scratchPath;

    public DrawPlan(int kind, String title, String description, String footer, Object listener) {
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.footer = footer;
        this.listener = listener;
    }

    /**
     * The default tint serves both the blur tint and the plain background until the window's
     * controller gives its own colours.
     */
    public DrawPlan(Object window, Object blurView, Object backgroundView, Object evaluator, Object alphaTarget,
                    int defaultTint) {
        this.window = window;
        this.blurView = blurView;
        this.backgroundView = backgroundView;
        this.evaluator = evaluator;
        this.alphaTarget = alphaTarget;
        this.blurColor = defaultTint;
        this.backgroundColor = defaultTint;
    }

    /**
     * A shadow plan in the default shadow colour (black).
     */
    public DrawPlan() {
        Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        this.paint = new Paint(Paint.DITHER_FLAG);
        this.shadowPaint = cornerPaint;
        this.pathPaint = clearPaint;
        this.scratchPath = new Path();
        setShadowColor(Color.BLACK);
    }

    /**
     * The shadow starts at alpha 0x44 of the colour next to the shape, fades to 0x14 half way and
     * to fully clear at its outer edge.
     */
    public void setShadowColor(int color) {
        this.startColor = (color & 0x00FFFFFF) | 0x44000000;
        this.middleColor = (color & 0x00FFFFFF) | 0x14000000;
        this.endColor = color & 0x00FFFFFF;
        ((Paint) this.paint).setColor(this.startColor);
    }
}
