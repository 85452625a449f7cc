package unnamed;

import android.text.TextUtils;

/**
 * An app as the hidden-apps list keeps it: package and profile, its label, a tag and a note,
 * and whether it is hidden.
 */
public class AdItem {
    public String packageName;
    public long profileId;
    public String label;
    public String tag;
    public String note;
    public boolean hidden;
    public boolean pinned;

    public AdItem() {
    }

    public AdItem(String packageName, long profileId, String label) {
        this.packageName = packageName;
        this.profileId = profileId;
        this.label = label;
    }

    /**
     * The label, or the package name when there is none.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(label) ? packageName : label;
    }
}
