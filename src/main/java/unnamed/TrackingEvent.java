package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A large folder's resize drag as handed to the resize overlay: the view's window origin, the grid
 * cell size, the view size, the touch's distance to the right and bottom edges, the spans the
 * folder may grow to and its current spans.
 */
public final class TrackingEvent implements Parcelable {
    public static final Parcelable.Creator<TrackingEvent> CREATOR = new ParcelableFactory(24);

    public final Point origin;
    public final int cellWidth;
    public final int cellHeight;
    public final int width;
    public final int height;
    public final float offsetX;
    public final float offsetY;
    public final int maxSpanX;
    public final int maxSpanY;
    public final int spanX;
    public final int spanY;

    public TrackingEvent(Point origin, float cellWidth, float cellHeight, int width, int height, float offsetX,
            float offsetY, int maxSpanX, int maxSpanY, int spanX, int spanY) {
        this.origin = origin;
        this.cellWidth = Math.round(cellWidth);
        this.cellHeight = Math.round(cellHeight);
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.maxSpanX = maxSpanX;
        this.maxSpanY = maxSpanY;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public TrackingEvent(Parcel in) {
        this.origin = new Point(in.readInt(), in.readInt());
        this.cellWidth = in.readInt();
        this.cellHeight = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.offsetX = in.readFloat();
        this.offsetY = in.readFloat();
        this.maxSpanX = in.readInt();
        this.maxSpanY = in.readInt();
        this.spanX = in.readInt();
        this.spanY = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(origin.x);
        dest.writeInt(origin.y);
        dest.writeInt(cellWidth);
        dest.writeInt(cellHeight);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeInt(maxSpanX);
        dest.writeInt(maxSpanY);
        dest.writeInt(spanX);
        dest.writeInt(spanY);
    }
}
