package unnamed;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

/**
 * A pinned shortcut's icon row is stored (ShortcutDao.storeResult): the item gets its shortcut
 * record in core - the shortcut id, the icon row id and the app's install time as version, as a
 * restored deep shortcut carries them (ActionRunnable12). An unstored row leaves core unset.
 */
public final class PinnedShortcutCallback implements Consumer3 {
    public ShortcutInfo shortcutInfo;
    public long installTime;
    public ComponentName activity;
    public LauncherItemEntity item;

    @Override
    public final void accept(Object value) {
        ResourceEntity resource = (ResourceEntity) value;
        if (resource == null || resource.id <= 0L) {
            return;
        }
        ShortcutRecord record = new ShortcutRecord(0);
        record.core = this.shortcutInfo.getId();
        record.resId = resource.id;
        record.version = this.installTime;
        record.pkg = this.shortcutInfo.getPackage();
        record.activity = this.activity != null ? this.activity.flattenToString() : this.item.componentName;
        this.item.core = AppContainer.instance.getCodec().toJson(record);
    }
}
