/*
 * Writes one value into an IconPackManager setting chosen by kind and returns whether the setting
 * accepted it. Most kinds go through trySetValue, while kind 1 calls setCustomIconShapes.
 */
package unnamed;

import java.util.List;

public final class PreferenceValueSetter implements ValueSetter {
    public final int kind;
    public final IconPackManager prefs;

    public PreferenceValueSetter(IconPackManager iconPackManager, int i) {
        this.kind = i;
        this.prefs = iconPackManager;
    }

    @Override
    public final boolean set(Object obj) {
        switch (this.kind) {
            case 0:
                String themeName = (String) obj;
                IconPackManager iconPackManager = this.prefs;
                // Kinds 0, 2 and 5 store a null string as the empty string.
                if (themeName == null) {
                    themeName = "";
                }
                return iconPackManager.appliedIconThemeName.trySetValue(themeName);
            case 1:
                List list = (List) obj;
                return this.prefs.setCustomIconShapes(list);
            case 2:
                String shapeId = (String) obj;
                IconPackManager iconPackManager3 = this.prefs;
                if (shapeId == null) {
                    shapeId = "";
                }
                return iconPackManager3.selectedCustomIconShapeId.trySetValue(shapeId);
            case 3:
                String shape = (String) obj;
                // Kind 3 passes null through unchanged.
                return this.prefs.iconShape.trySetValue(shape);
            case 4:
                Boolean bool2 = (Boolean) obj;
                // getClass throws NullPointerException on a null Boolean here, as it does on a
                // null Integer in the default case, before any setting changes.
                bool2.getClass();
                return this.prefs.styleLegacyIcons.trySetValue(bool2);
            case 5:
                String packName = (String) obj;
                IconPackManager iconPackManager5 = this.prefs;
                if (packName == null) {
                    packName = "";
                }
                return iconPackManager5.appliedIconPackPkg.trySetValue(packName);
            default:
                // Every other kind, negative ones included, sets themedIcon.
                Integer num2 = (Integer) obj;
                num2.getClass();
                return this.prefs.themedIcon.trySetValue(num2);
        }
    }
}
