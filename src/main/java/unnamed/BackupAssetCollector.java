package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

import java.io.File;
import java.util.Map;

/**
 * Gathers the files a backup carries (custom icons, theme images, fonts) through an
 * ExportBuilder staging them in the cache folder, and counts what was registered and what was
 * skipped per kind. A register call returns the asset reference, empty when skipped.
 */
public final class BackupAssetCollector {
    public final Context context;
    public final ExportBuilder builder;
    public final Map registeredAssets;
    public final JSONArray manifest;
    public int customIconAssets;
    public int skippedCustomIcons;
    public int themeAssets;
    public int skippedThemeAssets;
    public int fontAssets;
    public int skippedFontAssets;

    public BackupAssetCollector(Context context) {
        this.context = context.getApplicationContext();
        this.builder = new ExportBuilder(this.context, new File(this.context.getCacheDir(), "backup_assets"));
        this.registeredAssets = builder.entries;
        this.manifest = builder.manifest;
    }

    public final String registerCustomIcon(String iconUri) {
        if (TextUtils.isEmpty(iconUri)) {
            return "";
        }
        String ref = builder.stageCustomIcon(iconUri);
        if (TextUtils.isEmpty(ref)) {
            skippedCustomIcons++;
        } else {
            customIconAssets++;
        }
        return ref;
    }

    public final String registerThemeAsset(String themeId, String fileName, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String ref = builder.stageTheme(themeId, fileName, path);
        if (TextUtils.isEmpty(ref)) {
            skippedThemeAssets++;
        } else {
            themeAssets++;
        }
        return ref;
    }

    public final String registerFont(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return "";
        }
        String ref = builder.stageFont(absolutePath);
        if (TextUtils.isEmpty(ref)) {
            skippedFontAssets++;
        } else {
            fontAssets++;
        }
        return ref;
    }
}
