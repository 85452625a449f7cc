package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashSet;

/**
 * Stores an icon choice of IconThemePage on the serial executor: the pack package, the themed-icon
 * mode and, for a pack, its label as the theme name. Back on the main thread the page refreshes as
 * for a settings change of the two keys, or, when the write failed, checks the stored choice again.
 */
public final class IconPakHolder implements Runnable {
    public final IconThemePage page;
    public final IconPackManager preferences;
    public final String iconPackPkg;
    public final int themedIcon;
    public final String label;
    public final String appliedIconPackKey;
    public final String themedIconKey;

    public IconPakHolder(IconThemePage page, IconPackManager preferences, String iconPackPkg, int themedIcon, String label, String appliedIconPackKey, String themedIconKey) {
        this.page = page;
        this.preferences = preferences;
        this.iconPackPkg = iconPackPkg;
        this.themedIcon = themedIcon;
        this.label = label;
        this.appliedIconPackKey = appliedIconPackKey;
        this.themedIconKey = themedIconKey;
    }

    @Override
    public final void run() {
        // System modes (empty package) store no theme name, so the page's label falls back to
        // their own text.
        String themeName = TextUtils.isEmpty(iconPackPkg) ? "" : label;
        final boolean stored = preferences.trySetIconSettings(themedIcon, iconPackPkg, themeName);
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                IconThemePage target = page;
                if (target.paused || target.binding == null) {
                    return;
                }
                if (stored) {
                    LinkedHashSet keys = new LinkedHashSet();
                    keys.add(appliedIconPackKey);
                    keys.add(themedIconKey);
                    target.onSettingsUpdated(keys);
                    target.reportKeyChange(appliedIconPackKey);
                } else {
                    IconThemePage.restoreSelection(target);
                }
            }
        });
    }
}
