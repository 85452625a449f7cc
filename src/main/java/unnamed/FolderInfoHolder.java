package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The state a folder opens from, carried as a page state's data: the folder item, whether it was
 * just created, where its icon sat on screen (bounds and center), the icon's shape and background
 * (color or bitmap) and how its preview grid was laid out, with the captured item previews that the
 * open animation starts from. The previews are views' snapshots and are not parcelled: a restored
 * holder has none, so the folder opens without them.
 */
public final class FolderInfoHolder implements Parcelable {
    public static final Parcelable.Creator<FolderInfoHolder> CREATOR = new Parcelable.Creator<FolderInfoHolder>() {
        @Override
        public FolderInfoHolder createFromParcel(Parcel source) {
            return new FolderInfoHolder(source);
        }

        @Override
        public FolderInfoHolder[] newArray(int size) {
            return new FolderInfoHolder[size];
        }
    };

    public LauncherItemEntity info;
    public boolean isNew;
    public int left;
    public int top;
    public int width;
    public int height;
    public float centerX;
    public float centerY;
    public String iconShape;
    public int bgColor;
    public Bitmap bgBitmap;
    public int previewRows;
    public int previewColumns;
    public float gapRatio;
    public float paddingRatio;
    public ArrayList previews;

    public FolderInfoHolder() {
    }

    /** The folder a popup was opened on: its item, and its icon's bounds as the origin of the open animation. */
    public static FolderInfoHolder forItem(ImageInfo popup) {
        FolderInfoHolder holder = new FolderInfoHolder();
        holder.info = popup.item;
        Rect bounds = popup.bounds;
        if (bounds != null) {
            holder.left = bounds.left;
            holder.top = bounds.top;
            holder.width = bounds.width();
            holder.height = bounds.height();
            holder.centerX = bounds.exactCenterX();
            holder.centerY = bounds.exactCenterY();
        }
        return holder;
    }

    public FolderInfoHolder(Parcel in) {
        info = in.readParcelable(LauncherItemEntity.class.getClassLoader());
        isNew = in.readInt() != 0;
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
        centerX = in.readFloat();
        centerY = in.readFloat();
        iconShape = in.readString();
        bgColor = in.readInt();
        bgBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        previewRows = in.readInt();
        previewColumns = in.readInt();
        gapRatio = in.readFloat();
        paddingRatio = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the one the Parcel constructor reads.
        dest.writeParcelable(info, flags);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeString(iconShape);
        dest.writeInt(bgColor);
        dest.writeParcelable(bgBitmap, flags);
        dest.writeInt(previewRows);
        dest.writeInt(previewColumns);
        dest.writeFloat(gapRatio);
        dest.writeFloat(paddingRatio);
    }
}
