package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cloud category card is opened with: the category id it reports to, the mode (1 asks
 * for consent, 2 runs the classification and shows its result) and the apps to classify.
 */
public final class CloudCategoryArgs implements Parcelable {
    public final long id;
    public final int mode;
    public final int appCount;
    public final List<String> apps;

    public CloudCategoryArgs(long id, int mode, int appCount, List<String> apps) {
        this.id = id;
        this.mode = mode;
        this.appCount = appCount;
        this.apps = apps == null ? new ArrayList<>() : apps;
    }

    public static final Creator<CloudCategoryArgs> CREATOR = new Creator<CloudCategoryArgs>() {
        @Override
        public CloudCategoryArgs createFromParcel(Parcel in) {
            long id = in.readLong();
            int mode = in.readInt();
            int appCount = in.readInt();
            ArrayList<String> apps = new ArrayList<>();
            in.readStringList(apps);
            return new CloudCategoryArgs(id, mode, appCount, apps);
        }

        @Override
        public CloudCategoryArgs[] newArray(int size) {
            return new CloudCategoryArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeInt(mode);
        out.writeInt(appCount);
        out.writeStringList(apps);
    }
}
