/*
 * Mutable record of one launcher item that holds the home_metadata columns together with display,
 * layout and backup values, and serves them through the AppInfo accessors. writeToParcel writes 25
 * values in a fixed order, and any reader of that parcel must consume them in the same order, so
 * the two have to change together. getDataKey, getKey and getAppKey derive identifiers from
 * itemType, componentName, the labels and the id. Each falls back to the next source when a string
 * is null or empty.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class LauncherItemEntity extends ItemBase implements Parcelable, AppInfo, Cloneable {
    public static final Creator<LauncherItemEntity> CREATOR = new ParcelableFactory(28);
    public int cellX;
    public int cellY;
    /**
     * Holds a flattened component string, package/class. getPackageName, getComponentName,
     * getDataKey and getKey all read it.
     */
    public String componentName;
    public String displayLabel;
    public String extra;
    /**
     * First choice for the label part of getDataKey's fallback key, ahead of packageLabel.
     */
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
    /**
     * The no-arg constructor sets this to true; the int constructor leaves it false.
     */
    public boolean visible;
    /** Read by LargeFolderResizer.findLargeFolderPage; nothing in this version sets it, and it is not serialized. */
    public transient boolean resolved;
    public int order;

    // The home_metadata columns, as HomeMetadataDao and EntityUpsertAdapter read and bind them
    // (id, the last column, is ItemBase's).
    public int launcherStyle;
    public String owner;
    public int containerType;
    public long containerId;
    public int row;
    public int column;
    public int gravity;
    public int paddings;
    public int metaIndex;
    public String core;
    /**
     * cellH, cellV, spanH and spanV are floats here but go into the parcel truncated to int.
     */
    public float cellH;
    public float cellV;
    public float spanH;
    public float spanV;
    public String customIconPath;
    public boolean isMain;
    public boolean isSingle;
    // Values the screens keep on an item.
    public int width;
    public int height;
    public long size;
    public String url;
    public String iconUrl;
    public long timestamp;
    public String packageName;
    public float x;
    public float y;
    public boolean pinned;
    public String category;
    public int subType;
    public String typeName;
    public String key;
    public String itemKey;
    public String identifier;
    public long itemId;
    public long parentId;
    public long parentScreenId;
    public long screenId;
    public int page;
    public int container;
    public int kind;
    public int state;
    public int index;
    public int position;
    public int sortIndex;
    public int slotIndex;
    public int cellPosition;
    public int rows;
    public int columns;
    public float offsetX;
    public float offsetY;
    /**
     * scale and alpha start at 1, unlike scaleX, scaleY and the other float fields, which start at
     * 0.
     */
    public float scale = 1f;
    public float rotation;
    public float alpha = 1f;
    public int zIndex;
    public int styleId;
    public int widgetId;
    public int restoreState;
    public int flags;
    public long userSerial;
    public long userHint;
    public long createdAt;
    public boolean isPrivate;
    public boolean pendingAdd;
    public boolean main;
    public boolean single;
    public String className;
    public String customTitle;
    public String iconUri;
    public Bundle options;
    public Object profile;
    public int profileId;
    public long serial;
    public String shortcutId;
    // Values other screens of the program keep on it.
    public String providerName;
    public String pkgName;
    public String pageKey;
    public String iconKey;
    public String iconPath;
    public String intent;
    public String intentSpec;
    public String restoreJson;
    public String path;
    public String themeName;
    public String subtitle;
    public String description;
    public String groupName;
    public long nextId;
    public long containerKey;
    public int pageIndex;
    public int cellIndex;
    public int sortKey;
    public int screenIndex;
    public int pageId;
    public int parentType;
    public int dataType;
    public int subtype;
    public int info_type;
    public int scope;
    public int version;
    public int gridRows;
    public int gridCols;
    public int iconSize;
    public int labelMode;
    public int dockMode;
    public int layoutMode;
    public int appWidgetId;
    public int fixedSize;
    public int span;
    public int offset;
    public int meta;
    public float spanWidth;
    public float spanHeight;
    public float widthUnits;
    public float heightUnits;
    public float cellWidth;
    public float cellHeight;
    public float padding;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean ready;
    public boolean restored;
    // Values the item factories, backup and restore keep on it.
    public int restoreFlags;
    public int iconType;
    public String iconPackage;
    public String iconResource;
    public byte[] iconData;
    public String widgetClass;
    public boolean classListed;
    public boolean packageListed;
    public String name;
    public boolean isExpanded;
    public int rowSpan;
    public int parentPage;
    public int slot;
    public String variant;
    public int pageCols;
    public int pageRows;
    public long sourceId;
    public String customIcon;
    public int ttl;
    public long userHandle;
    public long profileHandle;

    /**
     * Only this constructor marks the item visible.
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
        // A folder or page row has no component at all (null), which parses to nothing as well.
        ComponentName unflattenFromString = componentName == null ? null : ComponentName.unflattenFromString(componentName);
        if (unflattenFromString != null) {
            return unflattenFromString.getPackageName();
        }
        ViewHelper.reportIssue("Meta pkg is null");
        return "";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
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
        // Component-keyed types are those for which isCriticalErrorCode is true, plus 20000, 20001
        // and 30000; all others enter this block. Types 2000, 2001 and 100001 are keyed by id, so
        // itemType 2000 with id 42 gives "42". Types in isCustomErrorRange, and 40001 and 40002,
        // are keyed by the type alone, so all items of such a type share one key. Any other type
        // reports an issue and returns an empty key.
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
        // With no component, the key combines userId, type, id and a label hash. Take userId 0,
        // type 20000 and id 7 with no labels: the fallback becomes "7", whose hashCode is 55,
        // giving "0|missing-component:20000:7:55".
        if (!TextUtils.isEmpty(componentName)) {
            return ApkSigningBlockVerifier.buildUserKey(userId, componentName);
        }
        ViewHelper.reportIssue("MetaEntity#dataKey empty component. type: " + itemType + ", id: " + id);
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
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to packageLabel,
        // which may itself be null.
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

    /**
     * Writes booleans as single bytes, 1 for true and 0 for false. Floats such as spanH are cast
     * to int, which truncates toward zero, so 1.9 is written as 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(itemType);
        dest.writeInt(metaIndex);
        dest.writeLong(creationTime);
        dest.writeInt((int) spanH);
        dest.writeInt((int) spanV);
        dest.writeInt(screen);
        dest.writeInt((int) cellH);
        dest.writeInt((int) cellV);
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

    /** The key of the item: its own key when set, else its component, else its id. */
    public String getKey() {
        // Empty means null or "". An item with neither a key nor a component gets its id as a
        // string.
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        if (!TextUtils.isEmpty(componentName)) {
            return componentName;
        }
        return String.valueOf(id);
    }

    /** The activity class of the item's component, or className when it has none. */
    public String getClassName() {
        // Falls back to className when componentName is null or does not parse.
        ComponentName name = getComponentName();
        return name != null ? name.getClassName() : className;
    }

    public String getLabel() {
        return !TextUtils.isEmpty(displayLabel) ? displayLabel : packageLabel;
    }

    public String getUrl() {
        return url;
    }

    /** The app this item stands for: its package, or its key when it has none. */
    public String getAppKey() {
        // The stored columns' package (packageName, else that of component), not getPackageName,
        // which reads the parcel's componentName and reports an issue when a row has none.
        String pkg = packageName;
        // When packageName is empty, the component supplies the package; for example,
        // "com.example/.Main" gives "com.example". With neither, getKey decides.
        if (TextUtils.isEmpty(pkg)) {
            ComponentName name = getComponentName();
            pkg = name != null ? name.getPackageName() : null;
        }
        return !TextUtils.isEmpty(pkg) ? pkg : getKey();
    }

    public String getTitle() {
        // Uses title, else displayLabel, else packageLabel.
        return !TextUtils.isEmpty(title) ? title : getLabel();
    }

    public String getComponentKey() {
        return componentName;
    }

    /** The container this item sits in, as "type:id". */
    public String getContainerKey() {
        // For example, containerType 1 and containerId 5 give "1:5".
        return containerType + ":" + containerId;
    }

    public ComponentName getComponentName() {
        String flat = getComponentKey();
        // A null string returns null without parsing, and unflattenFromString also returns null
        // for a string with no '/'.
        return flat != null ? ComponentName.unflattenFromString(flat) : null;
    }

    /** The launch intent of the item's component. */
    public Intent getTarget() {
        ComponentName name = getComponentName();
        // Without a component, the intent targets packageName; with neither, it carries only the
        // MAIN action and LAUNCHER category. setFlags then replaces any earlier flags with exactly
        // these two.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (name != null) {
            intent.setComponent(name);
        } else if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /** The item's badge state: the restore state while it is being restored, else its flags. */
    public int getBadgeState() {
        // A non-zero restoreState takes precedence. For example, restoreState 0 with flags 4 gives
        // 4, and restoreState 2 gives 2.
        return restoreState != 0 ? restoreState : flags;
    }

    // Leaves visible at its default of false.
    public LauncherItemEntity(int i) {}
}
