package unnamed;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class LauncherItemEntity extends ItemBase implements Parcelable, AppInfo, Cloneable {
    public static final Creator<LauncherItemEntity> CREATOR = new EntityCreator(28);
    public int cellX;
    public int cellY;
    public String componentName;
    public String displayLabel;
    public String extra;
    public String fallbackLabel;
    public boolean hidden;
    public int itemType;
    public String packageLabel;
    public int rank;
    public int screen;
    public int spanX;
    public int spanY;
    public String title;
    public int type;
    public long creationTime;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public boolean locked;
    public boolean enabled;
    public long userId;
    public boolean visible;
    public int order;

    /**
     * Only this constructor starts with visible set to true.
     */
    public LauncherItemEntity() {
        this.visible = true;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String getPackageName() {
        // If componentName does not parse as a flattened component, the issue is reported and an
        // empty package name is returned.
        ComponentName unflattenFromString = ComponentName.unflattenFromString(componentName);
        if (unflattenFromString != null) {
            return unflattenFromString.getPackageName();
        }
        ViewHelper.reportIssue("Meta pkg is null");
        return "";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is Object.clone, so fields are copied one by one and string fields are shared with
        // the original.
        return (LauncherItemEntity) super.clone();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getPackageLabel() {
        return packageLabel;
    }

    @Override
    public String getDataKey() {
        // Types in this group are keyed by user and component. 2000, 2001 and 100001 are keyed by
        // id, the custom range by the type itself, and 40001 and 40002 by fixed values. Any other
        // type reports an issue and returns an empty key.
        if (!CompatUtils.isCriticalErrorCode(itemType) && itemType != 20000 && itemType != 20001 && itemType != 30000) {
            if (itemType == 2000 || itemType == 2001 || itemType == 100001) {
                return String.valueOf(id);
            }
            if (CompatUtils.isCustomErrorRange(itemType)) {
                return String.valueOf(itemType);
            }
            if (itemType == 40001) {
                return String.valueOf(40001);
            }
            if (itemType == 40002) {
                return String.valueOf(40002);
            }
            ViewHelper.reportIssue(itemType + " hasn't been implemented");
            return "";
        }
        if (!TextUtils.isEmpty(componentName)) {
            return ApkSigningBlockVerifier.buildUserKey(userId, componentName);
        }
        ViewHelper.reportIssue("MetaEntity#dataKey empty component. type: " + itemType + ", id: " + id);
        // Example: userId 0, itemType 20000, id 7 and fallbackLabel "Mail" give
        // "0|missing-component:20000:7:" followed by the hash of "Mail".
        String fallbackKey = !TextUtils.isEmpty(fallbackLabel) ? fallbackLabel : packageLabel;
        if (TextUtils.isEmpty(fallbackKey)) {
            fallbackKey = String.valueOf(id);
        }
        return userId + "|missing-component:" + itemType + ":" + id + ':' + fallbackKey.hashCode();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String getDisplayLabel() {
        // An empty or null displayLabel falls back to packageLabel.
        return TextUtils.isEmpty(displayLabel) ? packageLabel : displayLabel;
    }

    @Override
    public String getComponentString() {
        return componentName;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and CREATOR must read the same sequence. Booleans
        // are written as single bytes of 1 or 0, and rank is not written.
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(itemType);
        dest.writeInt(order);
        dest.writeLong(creationTime);
        dest.writeInt(spanX);
        dest.writeInt(spanY);
        dest.writeInt(screen);
        dest.writeInt(cellX);
        dest.writeInt(cellY);
        dest.writeString(packageLabel);
        dest.writeString(componentName);
        dest.writeLong(userId);
        dest.writeString(fallbackLabel);
        dest.writeFloat(translationX);
        dest.writeFloat(translationY);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeByte(enabled ? (byte) 1 : 0);
        dest.writeByte(locked ? (byte) 1 : 0);
        dest.writeByte(hidden ? (byte) 1 : 0);
        dest.writeString(displayLabel);
        dest.writeString(extra);
        dest.writeByte(visible ? (byte) 1 : 0);
    }

    // Leaves visible at its default of false.
    public LauncherItemEntity(int i) {}
}
