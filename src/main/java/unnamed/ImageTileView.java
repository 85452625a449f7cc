package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

// The Metro preview of an image tile: a tile of `size` cells whose face is a picture frame.
public final class ImageTileView extends View {
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageTileView(Context context, int size) {
        super(context);
        this.size = size;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2D89EF);
        canvas.drawRect(0f, 0f, w, h, paint);
        // The picture: a lighter frame with a darker horizon line across its lower third.
        float inset = Math.min(w, h) / (4f * size);
        paint.setColor(0xFF9CC8F5);
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);
        paint.setColor(0xFF1B5EA8);
        canvas.drawRect(inset, h - inset - (h - 2 * inset) / 3f, w - inset, h - inset, paint);
    }
}
