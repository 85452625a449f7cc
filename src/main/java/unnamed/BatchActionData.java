package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the batch app picker works on: the owner (a folder or tile) by id and label, the picker
 * and reorder titles, the stored entries already in it (items), its mode, the list spacing and
 * the user/profile serial numbers that new entries take.
 */
public final class BatchActionData implements Parcelable {
    public int mode;
    public long ownerId;
    public String ownerLabel;
    public String pickerTitle;
    public String title;
    public String reorderTitle;
    public ArrayList items = new ArrayList();
    public int spacing;
    /** The accent colour of the page that opened the picker (GridWrapper sets the launcher theme colour). */
    public int color;
    public long userHandle;
    public long profileHandle;

    // Sent to the picker window inside an OverlayEvent.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeLong(ownerId);
        dest.writeString(ownerLabel);
        dest.writeString(pickerTitle);
        dest.writeString(title);
        dest.writeString(reorderTitle);
        dest.writeList(items);
        dest.writeInt(spacing);
        dest.writeInt(color);
        dest.writeLong(userHandle);
        dest.writeLong(profileHandle);
    }

    public static final Creator<BatchActionData> CREATOR = new Creator<BatchActionData>() {
        @Override
        public BatchActionData createFromParcel(Parcel in) {
            BatchActionData data = new BatchActionData();
            data.mode = in.readInt();
            data.ownerId = in.readLong();
            data.ownerLabel = in.readString();
            data.pickerTitle = in.readString();
            data.title = in.readString();
            data.reorderTitle = in.readString();
            in.readList(data.items, BatchActionData.class.getClassLoader());
            data.spacing = in.readInt();
            data.color = in.readInt();
            data.userHandle = in.readLong();
            data.profileHandle = in.readLong();
            return data;
        }

        @Override
        public BatchActionData[] newArray(int size) {
            return new BatchActionData[size];
        }
    };
}
