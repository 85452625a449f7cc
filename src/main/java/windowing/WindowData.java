package windowing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message for a window: its type and the object it carries (null when the type says it all).
 * Windows of the launcher's versions read the two under different names (type/what and
 * data/payload/item); each pair reads the same two values.
 */
public class WindowData implements Parcelable {
    public final int type;
    public final Object data;

    public WindowData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    protected WindowData(Parcel in) {
        this(in.readInt(), in.readValue(WindowData.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeValue(data);
    }

    public static final Creator<WindowData> CREATOR = new Creator<WindowData>() {
        @Override
        public WindowData createFromParcel(Parcel in) {
            return new WindowData(in);
        }

        @Override
        public WindowData[] newArray(int size) {
            return new WindowData[size];
        }
    };

    @Override
    public String toString() {
        return "WindowData{" + type + ", " + data + "}";
    }
}
