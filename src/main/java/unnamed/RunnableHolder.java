package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of the generic confirm dialog: its texts, whether it starts loading, and the actions
 * run on show and by the primary and secondary buttons. The actions are not parcelled, so a copy
 * read back from a parcel has none.
 */
public final class RunnableHolder implements Parcelable {
    public static final Parcelable.Creator<RunnableHolder> CREATOR = new ParcelableFactory(18);
    public final String title;
    public final String message;
    public final String linkLabel;
    public final String secondaryLabel;
    public final String primaryLabel;
    public final boolean startLoading;
    public transient Runnable primary;
    public transient Runnable secondary;
    public transient Runnable onShowAction;

    public RunnableHolder(String title, String message, String linkLabel, String secondaryLabel, String primaryLabel,
                          boolean startLoading, Runnable primary, Runnable secondary, Runnable onShowAction) {
        this.title = title;
        this.message = message;
        this.linkLabel = linkLabel;
        this.secondaryLabel = secondaryLabel;
        this.primaryLabel = primaryLabel;
        this.startLoading = startLoading;
        this.primary = primary;
        this.secondary = secondary;
        this.onShowAction = onShowAction;
    }

    public RunnableHolder(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.linkLabel = in.readString();
        this.secondaryLabel = in.readString();
        this.primaryLabel = in.readString();
        this.startLoading = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(message);
        parcel.writeString(linkLabel);
        parcel.writeString(secondaryLabel);
        parcel.writeString(primaryLabel);
        parcel.writeInt(startLoading ? 1 : 0);
    }
}
