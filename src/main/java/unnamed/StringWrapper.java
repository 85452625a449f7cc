package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A small value holder used in three places:
 * - the theme wallpaper that Launcher Studio last applied (theme id, wallpaper path and file, and
 *   whether the three still match the current wallpaper);
 * - the parameters of a billing flow (the products, their offers, whether the first product names
 *   a package), handed to the billing client;
 * - the pending change of a hidden app: the deferred action to run, the repository and the app.
 */
public final class StringWrapper implements ListCallback {
    // Applied theme wallpaper.
    public Object themeId;
    public Object wallpaperPath;
    public Object wallpaperFile;
    public boolean valid;

    // Billing flow parameters.
    public boolean hasPackage;
    public ProtoFieldB proto;
    public ArrayList offerList;
    public ProductList productList;

    // Hidden app change.
    public Runnable action;
    public AppLabelRepository repository;
    public AppEntry entry;

    public StringWrapper() {
    }

    public StringWrapper(String themeId, String wallpaperPath, File wallpaperFile, boolean valid) {
        this.themeId = themeId;
        this.wallpaperPath = wallpaperPath;
        this.wallpaperFile = wallpaperFile;
        this.valid = valid;
    }

    public StringWrapper(Runnable action, boolean valid, AppLabelRepository repository, AppEntry entry) {
        this.action = action;
        this.valid = valid;
        this.repository = repository;
        this.entry = entry;
    }

    /** The hidden app's rows (RepositoryTask 3): each takes hidden = valid, then action runs. */
    @Override
    public void onResult(List list) {
        new AppController(action, valid, repository, 9).onResult(list);
    }
}
