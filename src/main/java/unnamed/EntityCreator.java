package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creator; kind 28 reads a LauncherItemEntity in the order its writeToParcel writes. */
public final class EntityCreator implements Parcelable.Creator<LauncherItemEntity> {
    public final int kind;

    public EntityCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final LauncherItemEntity createFromParcel(Parcel in) {
        LauncherItemEntity item = new LauncherItemEntity(kind);
        item.id = in.readLong();
        item.type = in.readInt();
        item.title = in.readString();
        item.itemType = in.readInt();
        item.order = in.readInt();
        item.creationTime = in.readLong();
        item.spanX = in.readInt();
        item.spanY = in.readInt();
        item.screen = in.readInt();
        item.cellX = in.readInt();
        item.cellY = in.readInt();
        item.packageLabel = in.readString();
        item.componentName = in.readString();
        item.userId = in.readLong();
        item.fallbackLabel = in.readString();
        item.translationX = in.readFloat();
        item.translationY = in.readFloat();
        item.scaleX = in.readFloat();
        item.scaleY = in.readFloat();
        item.enabled = in.readByte() != 0;
        item.locked = in.readByte() != 0;
        item.hidden = in.readByte() != 0;
        item.displayLabel = in.readString();
        item.extra = in.readString();
        item.visible = in.readByte() != 0;
        return item;
    }

    @Override
    public final LauncherItemEntity[] newArray(int size) {
        return new LauncherItemEntity[size];
    }
}
