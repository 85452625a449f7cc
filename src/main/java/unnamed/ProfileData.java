package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** What a folder window opens from: the source icon's place and size and its preview look. */
public final class ProfileData implements Parcelable {
    public static final Parcelable.Creator<ProfileData> CREATOR = new ParcelableFactory(14);
    public LauncherItemEntity itemInfo;
    public int centerX;
    public int centerY;
    public int iconSize;
    public int left;
    public int top;
    public int width;
    public int height;
    public ArrayList<PreviewSnapshot> previewItems = new ArrayList<>();
    public int rows;
    public int columns;
    public float sizeRatio;
    public float spacingRatio;
    public boolean clipEnabled = true;
    public String shapeKey;
    public int backgroundColor;
    public Bitmap backgroundBitmap;

    public ProfileData(LauncherItemEntity itemInfo, int centerX, int centerY, int iconSize, int left, int top, int width, int height) {
        this.itemInfo = itemInfo;
        this.centerX = centerX;
        this.centerY = centerY;
        this.iconSize = iconSize;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public ProfileData(Parcel in) {
        this.itemInfo = (LauncherItemEntity) in.readParcelable(LauncherItemEntity.class.getClassLoader());
        this.centerX = in.readInt();
        this.centerY = in.readInt();
        this.iconSize = in.readInt();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.rows = in.readInt();
        this.columns = in.readInt();
        this.sizeRatio = in.readFloat();
        this.spacingRatio = in.readFloat();
        this.clipEnabled = in.readInt() != 0;
        this.shapeKey = in.readString();
        this.backgroundColor = in.readInt();
        this.backgroundBitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The preview items hold live drawables and stay in this process. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(itemInfo, flags);
        dest.writeInt(centerX);
        dest.writeInt(centerY);
        dest.writeInt(iconSize);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rows);
        dest.writeInt(columns);
        dest.writeFloat(sizeRatio);
        dest.writeFloat(spacingRatio);
        dest.writeInt(clipEnabled ? 1 : 0);
        dest.writeString(shapeKey);
        dest.writeInt(backgroundColor);
        dest.writeParcelable(backgroundBitmap, flags);
    }
}
