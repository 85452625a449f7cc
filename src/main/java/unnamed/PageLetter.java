package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravik.core.post.i.anotation.PostCode;

/** Letter posted when the style-select page is shown (1) or taken down (0). */
@PostDesc(postCode = PostCode.WINDOW_EVENT)
public final class PageLetter implements Parcelable {
    public static final Parcelable.Creator<PageLetter> CREATOR = new Parcelable.Creator<PageLetter>() {
        @Override
        public PageLetter createFromParcel(Parcel in) {
            return new PageLetter(in.readInt());
        }

        @Override
        public PageLetter[] newArray(int size) {
            return new PageLetter[size];
        }
    };

    public final int state;

    public PageLetter(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
    }
}
