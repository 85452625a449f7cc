package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content of a notice bubble: its title and message, the texts of its negative and positive
 * buttons with their actions, the action run when it is dismissed, and whether it can be dismissed
 * by tapping outside. It is the state of a NoticeViewConfig; as there, the actions stay in the
 * process and are not written to a parcel.
 */
public final class NoticeContent implements Parcelable {
    public final String title;
    public final String message;
    public final String negativeText;
    public final String positiveText;
    public final Runnable negativeAction;
    public final Runnable positiveAction;
    public final Runnable dismissAction;
    public final boolean cancelable;

    public NoticeContent(String title, String message, String negativeText, String positiveText,
                         Runnable negativeAction, Runnable positiveAction, Runnable dismissAction, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
        this.dismissAction = dismissAction;
        this.cancelable = cancelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(negativeText);
        dest.writeString(positiveText);
        dest.writeInt(cancelable ? 1 : 0);
    }

    public static final Creator<NoticeContent> CREATOR = new Creator<NoticeContent>() {
        @Override
        public NoticeContent createFromParcel(Parcel in) {
            String title = in.readString();
            String message = in.readString();
            String negativeText = in.readString();
            String positiveText = in.readString();
            return new NoticeContent(title, message, negativeText, positiveText, null, null, null, in.readInt() != 0);
        }

        @Override
        public NoticeContent[] newArray(int size) {
            return new NoticeContent[size];
        }
    };
}
