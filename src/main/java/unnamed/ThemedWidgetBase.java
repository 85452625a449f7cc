/*
 * Badge-view base that loads its icon through the shared IconLoader, using the applied icon pack,
 * the theme color and the themed-icon setting. When the live lookup returns nothing, it falls back
 * to a snapshot key. bind attaches a color-change listener for the new item before the superclass
 * binds it, and getCustomIcon passes that listener to each load.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class ThemedWidgetBase extends BadgeView {
    public ResultListener2 colorChangeListener;

    public ThemedWidgetBase(Context context) {
        super(context);
    }

    @Override
    public final void updateLayout() {
        HoloGridController task = new HoloGridController(25, false);
        task.holder = new BackgroundWork(6, this);
        task.data = new MainThreadCallback(5, this);
        task.start();
    }

    @Override
    public final Drawable getCustomIcon() {
        IconPackManager iconPackSettings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).get(IconPackManager.class);
        IconLoader iconLoader = IconLoaderHolder.delegate;
        String iconPackPkg = iconPackSettings.getAppliedIconPackPkg(false);
        LauncherItemEntity itemInfo = this.itemInfo;
        ColorScheme themeColor = getThemeColor();
        int themedIcon = iconPackSettings.getThemedIcon(false);
        ResultListener2 resultListener2 = this.colorChangeListener;
        iconLoader.getClass();
        // The first lookup is keyed by the item's own key.
        ShapedIconDrawable iconDrawable = iconLoader.loadWithListener(iconPackPkg, itemInfo, themeColor, themedIcon, resultListener2, itemInfo.getKey());
        // A null result leads to a second lookup keyed by "snapshot-" plus the item key. The
        // settings are read again for it, and that lookup's result, null included, is returned as
        // is.
        if (iconDrawable != null) {
            return iconDrawable;
        }
        // fall back to the cached snapshot of this item
        return iconLoader.loadWithListener(iconPackSettings.getAppliedIconPackPkg(false), this.itemInfo, getThemeColor(), iconPackSettings.getThemedIcon(false), this.colorChangeListener, "snapshot-" + this.itemInfo.getKey());
    }

    @Override
    public final void onIconEmpty() {
        this.delegate.refresh();
    }

    @Override
    public final boolean isIconValid(Drawable ic) {
        return ic == null;
    }

    @Override
    public void bind(ComponentContext host, LauncherItemEntity info) {
        // Created before super.bind, so the listener already refers to the new item while the
        // superclass binds it.
        this.colorChangeListener = new ResultListener2(this, info, 1);
        super.bind(host, info);
    }

    @Override
    public final String getIconKey() {
        // Uses the component key, unlike the item key used by the icon lookups.
        return this.itemInfo.getComponentKey();
    }
}
