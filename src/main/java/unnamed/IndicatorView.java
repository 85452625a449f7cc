/*
 * Draws a small round badge for a TileView: a filled circle in the tile's color, a ring in its
 * shadow color, and a stroked glyph rotated about the centre. The constructor builds the glyph
 * once. In arrow mode it is a right-pointing arrow; otherwise it is a fixed figure of bars and
 * stems. The view starts GONE but is clickable, focusable and exposed to accessibility. onDraw
 * paints nothing until the owner has a tileColor. In arrow mode the rotation compares the tile's
 * current span with a target span, so the arrow points in the direction the tile would grow or
 * shrink.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class IndicatorView extends View {

    public final TileView owner;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path hoverPath = new Path();
    public final boolean isArrow;


    public IndicatorView(TileView tileView, Context context, boolean useTargetDirection) {
        super(context);

        this.owner = tileView;
        this.isArrow = useTargetDirection;
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setStrokeJoin(Paint.Join.MITER);

        if (useTargetDirection) {
            // Shaft along x from -7.5 to 7.5 with its head at +7.5, so at 0° the arrow points
            // right and canvas.rotate aims it.
            this.hoverPath.moveTo(-7.5f, 0f);
            this.hoverPath.lineTo(7.5f, 0f);
            this.hoverPath.moveTo(2.5f, -5f);
            this.hoverPath.lineTo(7.5f, 0f);
            this.hoverPath.lineTo(2.5f, 5f);

        } else {
            // A bar at y = -6, two legs down to y = 1, a wider bar at y = 1, and a stem from the
            // centre down to y = 8. It is always drawn tilted 35°.
            this.hoverPath.moveTo(-5f, -6f);
            this.hoverPath.lineTo(5f, -6f);
            this.hoverPath.moveTo(-3f, -6f);
            this.hoverPath.lineTo(-3f, 1f);
            this.hoverPath.moveTo(3f, -6f);
            this.hoverPath.lineTo(3f, 1f);

            this.hoverPath.moveTo(-6f, 1f);
            this.hoverPath.lineTo(6f, 1f);
            this.hoverPath.moveTo(0f, 1f);
            this.hoverPath.lineTo(0f, 8f);
        }

        setVisibility(View.GONE);
        setClickable(true);
        setFocusable(true);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        TileView tag = this.owner;

        if (tag.tileColor == null)
            return;

        float iconSize = 36f;
        // Glyph coordinates live in a 30-unit box (circle radius 15). Scaling by dpToPx(36) / 30
        // makes the badge about 36 dp across, and the earlier translate centres it in the view.
        float scale = tag.dpToPx(iconSize) / 30f;

        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale, scale);
        Paint.Style style = Paint.Style.FILL;
        Paint paint = this.paint;
        paint.setStyle(style);
        paint.setColor(tag.tileColor.position);
        canvas.drawCircle(0f, 0f, 15f, paint);
        // The paint switches to a 2-unit stroke in the shadow color. The path drawn later reuses
        // this same paint, so the glyph gets the ring's color and width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(tag.tileColor.getShadowColor());
        canvas.drawCircle(0f, 0f, 14f, paint);

        float degrees;
        if (this.isArrow) {
            MetroTile tile = tag.tile;
            if (tile == null) {
                degrees = 0f;
            } else {
                if (tile.target == TileKind.WIDGET) {
                    int pressIndex = tag.reservedIndex;
                    if (pressIndex <= 0) {
                        degrees = 0f;
                    } else {
                        int size = tile.columnSpan;
                        int size2 = tile.rowSpan;
                        // The signs of the row and column differences leave atan2 only multiples
                        // of 45°. Example: more reserved rows than rowSpan and pressIndex above
                        // columnSpan give atan2(1, 1) = 45°, which points down-right because
                        // canvas y grows downward. Equal spans give atan2(0, 0) = 0°.
                        double angleRadians = Math.atan2(Integer.signum(tag.reservedCount - size2), Integer.signum(pressIndex - size));
                        degrees = (int) Math.round(Math.toDegrees(angleRadians));
                    }
                } else {
                    DisplayMode shape = tile.shape;
                    // Non-widget tiles take their target from the size class their shape maps to.
                    DisplayMode mapped = UiUtils.mapSizeClass(shape);
                    int x = shape.columns;
                    int y = shape.rows;
                    double angleRadians = Math.atan2(Integer.signum(mapped.rows - y), Integer.signum(mapped.columns - x));
                    degrees = (int) Math.round(Math.toDegrees(angleRadians));
                }
            }
        } else {
            degrees = 35f;
        }
        // The rotation is applied after both circles, so only the glyph turns. restore() undoes
        // the translate, scale and rotate together.
        canvas.rotate(degrees);

        canvas.drawPath(this.hoverPath, paint);
        canvas.restore();
    }
}
