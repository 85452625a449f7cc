package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one page (fragment): its class, its who, its id and its saved arguments.
 * Written and read in that order; ParcelableFactory kind 17 reads it back.
 */
public final class PageMetadata implements Parcelable {
    public static final Parcelable.Creator<PageMetadata> CREATOR = new ParcelableFactory(17);
    public String className;
    public String who;
    public int id;
    public android.os.Bundle arguments;

    public PageMetadata(String className, String who, int id, android.os.Bundle arguments) {
        this.className = className;
        this.who = who;
        this.id = id;
        this.arguments = arguments;
    }

    public PageMetadata(Parcel in) {
        this.className = in.readString();
        this.who = in.readString();
        this.id = in.readInt();
        this.arguments = in.readBundle(PageMetadata.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(who);
        dest.writeInt(id);
        dest.writeBundle(arguments);
    }
}
