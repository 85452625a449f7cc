package unnamed;

import android.text.TextUtils;

/**
 * Run inside a transaction of the home metadata: marks found when the item still exists and
 * carries a custom icon, so its old icon files can be deleted afterwards.
 */
public final class CustomIconLookup implements Runnable {
    public final HomeMetadataRepository repository;
    public final long itemId;
    public final String packageName;
    public final String className;
    public final boolean[] found;

    public CustomIconLookup(HomeMetadataRepository repository, long itemId, String packageName, String className,
                            boolean[] found) {
        this.repository = repository;
        this.itemId = itemId;
        this.packageName = packageName;
        this.className = className;
        this.found = found;
    }

    @Override
    public final void run() {
        LauncherItemEntity metadata = repository.getById(itemId);
        found[0] = metadata != null && !TextUtils.isEmpty(metadata.iconKey);
    }
}
