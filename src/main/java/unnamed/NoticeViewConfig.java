package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the dialog module shows and how: the dialog type and its content state, whether the
 * backdrop is blurred, the card's preferred and maximum width, side margin, gravity and top
 * margin (dp), its padding (dp), the backdrop colour, and a callback run once when it is dismissed.
 * The callback stays in the process: it is not written to a parcel.
 */
public final class NoticeViewConfig implements Parcelable {
    public final int type;
    public final Parcelable state;
    public final boolean blurred;
    public final int preferredWidthDp;
    public final int maxWidthDp;
    public final int sideMarginDp;
    public final int gravity;
    public final int topMarginDp;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final int backgroundColor;
    /** Whether Back and taps outside the card close the dialog (ActionDispatcher.showBlurDialog). */
    public final boolean secondaryFlag;
    public final Runnable dismissCallback;

    public NoticeViewConfig(int type, Parcelable state, boolean blurred, int preferredWidthDp, int maxWidthDp,
            int sideMarginDp, int gravity, int topMarginDp, int paddingLeft, int paddingTop, int paddingRight,
            int paddingBottom, int backgroundColor, boolean secondaryFlag, Runnable dismissCallback) {
        this.type = type;
        this.state = state;
        this.blurred = blurred;
        this.preferredWidthDp = preferredWidthDp;
        this.maxWidthDp = maxWidthDp;
        this.sideMarginDp = sideMarginDp;
        this.gravity = gravity;
        this.topMarginDp = topMarginDp;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.backgroundColor = backgroundColor;
        this.secondaryFlag = secondaryFlag;
        this.dismissCallback = dismissCallback;
    }

    /** The short form: a blurred backdrop, no backdrop colour and no dismiss callback. */
    public NoticeViewConfig(int type, Parcelable state, int preferredWidthDp, int maxWidthDp, int sideMarginDp,
            int gravity, int topMarginDp, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this(type, state, true, preferredWidthDp, maxWidthDp, sideMarginDp, gravity, topMarginDp, paddingLeft,
                paddingTop, paddingRight, paddingBottom, 0, false, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(state, flags);
        dest.writeInt(blurred ? 1 : 0);
        dest.writeInt(preferredWidthDp);
        dest.writeInt(maxWidthDp);
        dest.writeInt(sideMarginDp);
        dest.writeInt(gravity);
        dest.writeInt(topMarginDp);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(backgroundColor);
        dest.writeInt(secondaryFlag ? 1 : 0);
    }

    public static final Creator<NoticeViewConfig> CREATOR = new Creator<NoticeViewConfig>() {
        @Override
        public NoticeViewConfig createFromParcel(Parcel in) {
            int type = in.readInt();
            Parcelable state = in.readParcelable(NoticeViewConfig.class.getClassLoader());
            boolean blurred = in.readInt() != 0;
            return new NoticeViewConfig(type, state, blurred, in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                    in.readInt() != 0, null);
        }

        @Override
        public NoticeViewConfig[] newArray(int size) {
            return new NoticeViewConfig[size];
        }
    };
}
