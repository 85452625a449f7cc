package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A clicked entry's saved state: the anchor and the three values its rebind takes, and its selection. */
public final class ClickEntry implements Parcelable {
    public static final Parcelable.Creator<ClickEntry> CREATOR = new ParcelableFactory(23);

    public final int anchor;
    public final int first;
    public final int second;
    public final int third;
    public final MutableValue selection;

    public ClickEntry(int anchor, int first, int second, int third, int selected) {
        this.anchor = anchor;
        this.first = first;
        this.second = second;
        this.third = third;
        this.selection = new MutableValue(selected);
    }

    public ClickEntry(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anchor);
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
        dest.writeInt((Integer) selection.value);
    }
}
