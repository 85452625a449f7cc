/*
 * Carries a version, a time, a name, a count and a list of string tags through a Parcel. The
 * reading constructor and writeToParcel use the same order (version, time, name, count, tags), and
 * the two must stay in step or fields will be misread.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableRecord implements Parcelable {
    public static final Creator<ParcelableRecord> CREATOR = new ParcelableFactory(11);
    public final int count;
    public final List tags;
    public final long time;
    public final String name;
    public final int version;

    public ParcelableRecord(Parcel parcel) {
        this.version = parcel.readInt();
        this.time = parcel.readLong();

        String str = parcel.readString();
        // A null name read from the parcel becomes an empty string, so an unparceled record never
        // has a null name.
        if (str == null) {
            str = "";
        }

        this.name = str;
        this.count = parcel.readInt();

        ArrayList<String> tags = parcel.createStringArrayList();
        // A missing list becomes an empty one, and either way the tags are exposed read-only.
        if (tags == null) {
            tags = new ArrayList<>();
        }

        this.tags = Collections.unmodifiableList(tags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Must mirror the read order in the Parcel constructor exactly.
        parcel.writeInt(this.version);
        parcel.writeLong(this.time);
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        parcel.writeStringList(this.tags);
    }

    public ParcelableRecord(int i, long j, String str, int i2, List list) {
        this.version = i;
        this.time = j;
        this.name = str;
        this.count = i2;
        this.tags = ListUtils.copyOf(list);
    }
}
