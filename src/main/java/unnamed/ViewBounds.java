package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a dragged view sits: its screen origin, the cell size (left, top), its own size (right,
 * bottom), the grid size in cells (width, height) and the grab offset from the touch point to its
 * right and bottom edges (scaleX, scaleY).
 */
public final class ViewBounds implements Parcelable {
    public static final Parcelable.Creator<ViewBounds> CREATOR = new ParcelCreator(4);
    public Point origin;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    public float scaleX;
    public float scaleY;

    public ViewBounds() {
    }

    public ViewBounds(Point origin, int cellWidth, int cellHeight, int viewWidth, int viewHeight,
            float grabX, float grabY, int columns, int rows) {
        this.origin = origin;
        this.left = cellWidth;
        this.top = cellHeight;
        this.right = viewWidth;
        this.bottom = viewHeight;
        this.scaleX = grabX;
        this.scaleY = grabY;
        this.width = columns;
        this.height = rows;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(origin, flags);
        parcel.writeInt(left);
        parcel.writeInt(top);
        parcel.writeInt(right);
        parcel.writeInt(bottom);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeFloat(scaleX);
        parcel.writeFloat(scaleY);
    }
}
