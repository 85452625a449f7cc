package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** Shows one icon shape of EditCustomizePage's shape strip, scaled to fill the view. */
public final class ShapePreviewView extends View {
    public Path shapePath;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path drawPath = new Path();
    public final RectF bounds = new RectF();
    public final RectF target = new RectF();
    public final Matrix matrix = new Matrix();

    public ShapePreviewView(Context context) {
        super(context);
        paint.setColor(0xFFD6D6D6);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = shapePath;
        if (path == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The shape's own bounds are mapped onto the view, whatever size the path was built at.
        path.computeBounds(bounds, true);
        if (bounds.isEmpty()) {
            return;
        }
        target.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        matrix.setRectToRect(bounds, target, Matrix.ScaleToFit.CENTER);
        path.transform(matrix, drawPath);
        canvas.drawPath(drawPath, paint);
    }
}
