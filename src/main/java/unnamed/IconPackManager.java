/*
 * Holds the launcher's icon settings as CachedResourceValue entries: the applied icon pack, the
 * themed-icon flag, the theme name, the icon shape, the custom shapes (as JSON), the selected
 * custom shape, legacy icon styling and the style preview values. Getters either return the cached
 * value or reload it from storage, and setters report whether the store accepted the value.
 * trySetIconSettings writes the pack, flag and theme as one group and writes the old values back
 * if any write fails. applyCurrentIconShape turns the stored custom shapes into the static
 * IconShapeRegistry.defaultShape. A per-package count cache is filled lazily from the database; it
 * is guarded by the instance lock and cleared with evictCache.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class IconPackManager extends GestureConfigBase {

    public final CachedResourceValue appliedIconPackPkg = new CachedResourceValue(R.string.config_applied_icon_pack_pkg, "");
    /**
     * Maps a package name to the Long from IconPackVersionStore.queryCount. It is read and written
     * only inside synchronized methods.
     */
    public final HashMap usageCountCache = new HashMap();
    public final CachedResourceValue appliedIconThemeName = new CachedResourceValue(R.string.config_applied_icon_theme_name, "");

    /**
     * Stored as an int, so the getters and setThemedIcon use it as an Integer rather than a
     * boolean.
     */
    public final CachedResourceValue themedIcon = new CachedResourceValue(R.string.config_themed_icon, 0);
    public final CachedResourceValue iconShape = new CachedResourceValue(R.string.config_icon_shape, "squircle");
    /**
     * The custom shapes are kept as one JSON string, parsed by ShapeModel.listFromJson on each
     * read and written by ShapeModel.listToJson.
     */
    public final CachedResourceValue customIconShapesJson = new CachedResourceValue(R.string.config_custom_icon_shapes_json, "");
    public final CachedResourceValue selectedCustomIconShapeId = new CachedResourceValue(R.string.config_selected_custom_icon_shape_id, "");

    public final CachedResourceValue styleLegacyIcons = new CachedResourceValue(R.string.config_style_legacy_icons, true);
    /** The icon shape page shows its presets as a grid (true) or a list. */
    public final CachedResourceValue presetGridMode = new CachedResourceValue(false, "icon_shape_preset_grid_mode");
    /** The dock's label style and badge style (with its size) that the style previews start from. */
    public final CachedResourceValue currentLabel = new CachedResourceValue("", "icon_label_style");
    public final CachedResourceValue currentBadge = new CachedResourceValue("", "icon_badge_style");
    public final CachedResourceValue currentBadgeSize = new CachedResourceValue(Integer.valueOf(0), "icon_badge_size");

    /**
     * Linear search that returns the first non-null shape whose id equals shapeId. It returns null
     * for an empty list or when nothing matches.
     */
    public static ShapeModel findShapeById(String shapeId, ArrayList all) {
        if (all.isEmpty()) {
            return null;
        }

        Iterator it;
        for (it = all.iterator(); it.hasNext(); ) {
            Object next = it.next();
            ShapeModel shape = (ShapeModel) next;
            if (shape != null && shape.id.equals(shapeId)) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Resolves the shape in three steps: the custom shape with the selected id, then the first
     * custom shape, then ShapeModel.createDefault(). The result is wrapped in IconOptions(0,
     * shape) and stored in IconShapeRegistry.defaultShape.
     */
    public final void applyCurrentIconShape() {
        ArrayList all = getCustomIconShapes();
        String selectedShapeId = getSelectedCustomIconShapeId();
        ArrayList collection = all;
        ShapeModel shape2 = findShapeById(selectedShapeId, collection);
        // A stale selected id still gives a custom shape. For example, with three custom shapes
        // and an id that none of them has, the first shape is used.
        if (shape2 == null && !all.isEmpty()) {
            shape2 = (ShapeModel) all.get(0);
        }
        IconOptions entry = null;
        if (shape2 != null) {
            entry = new IconOptions(0, shape2);
        }
        IconOptions rootEntry = entry;
        if (rootEntry == null) {
            HashMap hashMap = IconShapeRegistry.shapes;
            ShapeModel shape3 = ShapeModel.createDefault();
            rootEntry = new IconOptions(0, shape3);
        }
        // Stored in a static field, so every reader of IconShapeRegistry.defaultShape sees the new
        // shape after this call.
        IconShapeRegistry.defaultShape = rootEntry;
    }

    public final synchronized void evictCache(String packageName) {
        usageCountCache.remove(packageName);
    }

    /**
     * With withRefresh true, the value is read again from storage through reloadValue. With false,
     * getValue is used, which may be a cached value. The other getters that take withRefresh
     * follow the same pattern.
     */
    public final String getAppliedIconPackPkg(boolean withRefresh) {
        String value;
        if (withRefresh) {
            value = (String) appliedIconPackPkg.reloadValue();
        } else {
            value = (String) appliedIconPackPkg.getValue();
        }
        return value;
    }

    public final String getCurrentLabel(boolean withRefresh) {
        return (String) (withRefresh ? currentLabel.reloadValue() : currentLabel.getValue());
    }

    public final String getCurrentBadge(boolean withRefresh) {
        return (String) (withRefresh ? currentBadge.reloadValue() : currentBadge.getValue());
    }

    public final int getCurrentBadgeSize(boolean withRefresh) {
        return (int) (withRefresh ? currentBadgeSize.reloadValue() : currentBadgeSize.getValue());
    }

    /**
     * Unlike the getters that take a flag, this one always reloads.
     */
    public final String getAppliedIconThemeName() {
        return (String) appliedIconThemeName.reloadValue();
    }

    public final ArrayList getCustomIconShapes() {
        return ShapeModel.listFromJson((String) customIconShapesJson.reloadValue());
    }

    public final int getThemedIcon(boolean withRefresh) {
        int value;
        if (withRefresh) {
            value = (int) themedIcon.reloadValue();
        } else {
            value = (int) themedIcon.getValue();
        }
        return value;
    }

    /**
     * Lazily caches a per-package count. On a miss it queries IconPackVersionStore and stores the
     * result, so later calls for that package return the cached Long until evictCache removes it.
     */
    public final synchronized long getItemCount(String packageName) {
        Long watchdogTimestamp = (Long) usageCountCache.get(packageName);
        if (watchdogTimestamp == null) {

            LauncherDatabase db = LauncherDatabase.getInstance(true);
            // getClass() on the instance throws a NullPointerException at this point if
            // getInstance returned null.
            db.getClass();

            IconPackVersionStore repository = LauncherDatabase.getRepository(IconPackVersionStore.class);
            watchdogTimestamp = repository.queryCount(packageName);

            // A missing row is stored as 0. That is cached too, so a package with no count is not
            // queried again until it is evicted.
            if (watchdogTimestamp == null) {
                watchdogTimestamp = 0L;
            }


            usageCountCache.put(packageName, watchdogTimestamp);
        }
        return watchdogTimestamp;

    }

    public final String getIconShape(boolean withRefresh) {
        String value;
        if (withRefresh) {
            value = (String) iconShape.reloadValue();
        } else {
            value = (String) iconShape.getValue();
        }
        return value;
    }

    /** The selected custom shape, or null when its id matches none of the custom shapes. */
    public final ShapeModel getCustomIconShape() {
        return findShapeById(getSelectedCustomIconShapeId(), getCustomIconShapes());
    }

    public final String getSelectedCustomIconShapeId() {
        return (String) selectedCustomIconShapeId.reloadValue();
    }


    public final boolean isStyleLegacyIcons() {
        return (boolean) styleLegacyIcons.reloadValue();
    }

    /**
     * Reads the current three values with a refresh before writing, so that it can restore them.
     * Null package and theme names are stored as "". All three writes run even when an earlier one
     * fails.
     */
    public final boolean trySetIconSettings(int isThemedIcon, String packageName, String themeName) {
        String string = getAppliedIconPackPkg(true);
        int oldIsThemedIcon = getThemedIcon(true);
        String string2 = getAppliedIconThemeName();
        if (packageName == null) {
            packageName = "";
        }
        CachedResourceValue sharedPreference = this.appliedIconPackPkg;
        boolean success = sharedPreference.trySetValue(packageName);
        CachedResourceValue settingItem2 = themedIcon;
        Integer boxedIsThemedIcon = isThemedIcon;
        boolean success2 = settingItem2.trySetValue(boxedIsThemedIcon);
        if (themeName == null) {
            themeName = "";
        }
        CachedResourceValue sharedPreference2 = this.appliedIconThemeName;
        boolean success3 = sharedPreference2.trySetValue(themeName);
        // Succeeds only when all three writes did. For example, if the pack write succeeds and the
        // themed-icon write fails, the method returns false and the old pack name is written back.
        boolean success4 = ((success && success2) && success3);
        if (!success4) {
            if (string == null) {
                string = "";
            }
            // The results of these restoring writes are not checked. The method reports only the
            // outcome of the first set of writes.
            this.appliedIconPackPkg.trySetValue(string);
            themedIcon.trySetValue(oldIsThemedIcon);
            if (string2 == null) {
                string2 = "";
            }
            this.appliedIconThemeName.trySetValue(string2);
        }
        return success4;

    }

    /** Applies the icon pack of this package; the theme name of the previous pack is dropped. */
    public final boolean apply(String packageName) {
        return trySetIconSettings(getThemedIcon(true), packageName, "");
    }

    // Setters handed to a settings transaction (setTracked), which passes the new value as an Object.
    public final boolean setAppliedIconPackPkg(Object value) {
        // These setters take Object because setTracked passes the new value untyped. The string
        // setters store null as "", and setThemedIcon, setIconShape and setStyleLegacyIcons pass
        // the value on unchanged.
        return appliedIconPackPkg.trySetValue(value == null ? "" : value);
    }

    public final boolean setThemedIcon(Object value) {
        return themedIcon.trySetValue(value);
    }

    public final boolean setAppliedIconThemeName(Object value) {
        return appliedIconThemeName.trySetValue(value == null ? "" : value);
    }

    /** Stores the custom shapes (a list of ShapeModel) as their JSON. */
    public final boolean setCustomIconShapes(Object shapes) {
        // Casts to List, so any argument that is not a List throws ClassCastException before
        // anything is stored.
        return customIconShapesJson.trySetValue(ShapeModel.listToJson((java.util.List) shapes));
    }

    public final boolean setSelectedCustomIconShapeId(Object value) {
        return selectedCustomIconShapeId.trySetValue(value == null ? "" : value);
    }

    public final boolean setIconShape(Object value) {
        return iconShape.trySetValue(value);
    }

    public final boolean setStyleLegacyIcons(Object value) {
        return styleLegacyIcons.trySetValue(value);
    }
}
