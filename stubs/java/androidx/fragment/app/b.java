package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Stand-in for the saved state of one back-stack record, under its short name: its name and the
// names of its fragments.
public class b implements Parcelable {
    public final String name;
    public final ArrayList<String> fragmentWhos;

    public b(String name, ArrayList<String> fragmentWhos) {
        this.name = name;
        this.fragmentWhos = fragmentWhos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(fragmentWhos);
    }

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel source) {
            return new b(source.readString(), source.createStringArrayList());
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}
