package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One item of the home screen as the home_metadata table stores it (the first block of fields,
 * read and bound by HomeMetadataDao and EntityUpsertAdapter), plus the values the screens keep on
 * it while it is shown. The value of AbstractLongSetter is the id that a caller last set on it.
 */
public class HomeMetadata extends AbstractLongSetter implements Parcelable, Cloneable {
    public static final Parcelable.Creator<HomeMetadata> CREATOR = new ParcelableFactory(28);

    // Stored columns.
    public int launcherStyle;
    public String owner;
    public int metaType;
    public int containerType;
    public long containerId;
    public int row;
    public int column;
    public int gravity;
    public int paddings;
    public int metaIndex;
    public String label;
    public String component;
    public long user;
    public String core;
    public float cellH;
    public float cellV;
    public float spanH;
    public float spanV;
    public String customLabel;
    public String customIconPath;
    public boolean isVisible = true;
    public boolean isLocked;
    public boolean isMain;
    public boolean isSingle;
    // id (the last column) is AbstractLongSetter's.

    // Parcelled values (ParcelableFactory case 28).
    public int type;
    public String title;
    public int width;
    public int height;
    public long size;
    public int rank;
    public int spanX = 1;
    public int spanY = 1;
    public String url;
    public String iconUrl;
    public long timestamp;
    public String packageName;
    public float x;
    public float y;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public boolean pinned;
    public boolean hidden;
    public boolean locked;
    public String category;
    public boolean visible = true;

    // Values the screens keep while the item is shown.
    public int itemType;
    public int subType;
    public String typeName;
    public String key;
    public String itemKey;
    public long itemId;
    public long parentId;
    public long parentScreenId;
    public long screenId;
    public int screen;
    public int page;
    public int container;
    public int kind;
    public int state;
    public int index;
    public int position;
    public int sortIndex;
    public int slotIndex;
    public int cellX;
    public int cellY;
    public int cellPosition;
    public int rows;
    public int columns;
    public int rowCount;
    public int columnCount;
    public float offsetX;
    public float offsetY;
    public float scale = 1f;
    public float rotation;
    public float alpha = 1f;
    public int zIndex;
    public int styleId;
    public int widgetId;
    public int restoreState;
    public int flags;
    public int userId;
    public long userSerial;
    public long userHint;
    public long createdAt;
    public boolean isPrivate;
    public boolean pendingAdd;
    public boolean main;
    public boolean single;
    public String className;
    public String componentString;
    public String customTitle;
    public String customIconAssetRef;
    public String iconUri;
    public String shortcutJson;
    public String extrasJson;
    public String coreData;
    public String spec;
    public String extras;
    public Bundle options;
    public Object profile;
    public int profileId;
    public long serial;
    public String shortcutId;


    // Values other screens of the program keep on it.
    public String componentName;
    public String providerName;
    public String pkgName;
    public String widgetKey;
    public String pageKey;
    public String iconKey;
    public String iconPath;
    public String intent;
    public String intentUri;
    public String intentSpec;
    public String dataJson;
    public String metadataJson;
    public String restoreJson;
    public String payload;
    public String extra;
    public String extraKey;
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
    public int order;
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
    public boolean enabled = true;
    public boolean restored;

    // Values the item factories, backup and restore keep on it.
    public String data;
    public int gridX;
    public int gridY;
    public int restoreFlags;
    public int iconType;
    public String iconPackage;
    public String iconResource;
    public byte[] iconData;
    public String shortcutData;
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

    public HomeMetadata() {
    }

    public HomeMetadata(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** The key of the item: its own key when set, else its component, else its id. */
    public String getKey() {
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        if (!TextUtils.isEmpty(component)) {
            return component;
        }
        return String.valueOf(id);
    }

    /** The activity class of the item's component, or className when it has none. */
    public String getClassName() {
        ComponentName name = getComponentName();
        return name != null ? name.getClassName() : className;
    }

    public String getLabel() {
        return !TextUtils.isEmpty(customLabel) ? customLabel : label;
    }

    public String getUrl() {
        return url;
    }

    /** The app this item stands for: its package, or its key when it has none. */
    public String getAppKey() {
        String pkg = getPackageName();
        return pkg != null ? pkg : getKey();
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : getLabel();
    }

    public String getComponentKey() {
        return component != null ? component : componentString;
    }

    public String getPackageName() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        ComponentName name = getComponentName();
        return name != null ? name.getPackageName() : null;
    }

    /** The container this item sits in, as "type:id". */
    public String getContainerKey() {
        return containerType + ":" + containerId;
    }

    public ComponentName getComponentName() {
        String flat = getComponentKey();
        return flat != null ? ComponentName.unflattenFromString(flat) : null;
    }

    /** The launch intent of the item's component. */
    public Intent getTarget() {
        ComponentName name = getComponentName();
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
        return restoreState != 0 ? restoreState : flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the values that ParcelableFactory case 28 reads, in its order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeInt(rank);
        dest.writeInt(column);
        dest.writeInt(row);
        dest.writeInt(spanX);
        dest.writeInt(spanY);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeLong(timestamp);
        dest.writeString(packageName);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(label);
        dest.writeString(category);
        dest.writeByte((byte) (visible ? 1 : 0));
    }
}
