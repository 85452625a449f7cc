/*
 * Reads a size out of a launcher item's JSON core text using one JsonCodec created when the class
 * loads.
 */
package unnamed;

import android.text.TextUtils;

public abstract class PackageSizes {
    public static final JsonCodec cache;

    /**
     * 返回包的大小，如果尚未知道，则返回 0。
     * @param record 包含待解析数据的记录，可为 null
     * @return 包的大小，未知时为 0
     */
    public static long getPackageSize(LauncherItemEntity record) {
        long size = 0L;
        // Returns 0 for a null record, an empty core, a parse failure, a null result or a
        // non-legacy intent; otherwise it returns the shortcut's resId.
        if (record != null && !TextUtils.isEmpty(record.core)) {
            try {
                ShortcutRecord shortcut = (ShortcutRecord) cache.fromJson(ShortcutRecord.class, record.core);
                if (shortcut != null && shortcut.isLegacyIntent()) {
                    size = shortcut.resId;
                }
            } catch (RuntimeException e) {
                // 数据无法解析时视为未知，返回 0
            }
        }
        return size;
    }


    static {
        cache = new JsonCodec();
    }


}
