/*
 * An item decoration that, for each entry in keylines, sets the paint colour and draws one line.
 * It reads the carousel layout manager's q values for the line's ends. J0() chooses between a
 * vertical line at x 0 and a horizontal line at y 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecorationBase {
    public final Paint paint;
    public final List keylines;

    public CarouselDebugDecoration() {

        Paint p = new Paint();
        this.paint = p;
        ArrayList list = new ArrayList();
        // An unmodifiable view is used, so the list cannot be changed through this field.
        this.keylines = Collections.unmodifiableList(list);

        p.setStrokeWidth(5.0f);
        p.setColor(-65281);

    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // The stroke width is read from the dimension resource on every draw and replaces the 5.0
        // set in the constructor.
        float width = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(width);
        for (Keyline keyline : (List<Keyline>) keylines) {
            paint.setColor(ColorUtils.blend(-65281, 0.0F, -16776961));

            // When J0() is true, the line runs from q.l() to q.h() down the left edge; otherwise
            // it runs from q.i() to q.j() along the top edge.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).J0()) {
                float startY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.l();
                float stopY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.h();
                canvas.drawLine(0.0F, startY, 0.0F, stopY, paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.i(), 0.0F,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.j(), 0.0F, paint);
            }
        }


    }
}
