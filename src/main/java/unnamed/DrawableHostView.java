/*
 * A badge view whose icon is loaded from the applied icon pack through the shared icon loader,
 * with the result reported back through a per-item ResultHandler. bind() replaces that handler for
 * each new item before the superclass binds. getCustomIcon() tries the item's own key first and
 * then a "snapshot-" key. updateLayout() hands a worker task and a drawable consumer for this view
 * to a dispatcher.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class DrawableHostView extends BadgeView {
    public ResultHandler drawableProvider;

    public DrawableHostView(Context context) {
        super(context);
    }

    @Override
    public final String getBadgeTitle() {
        return this.itemData.getLabel();
    }

    @Override
    public void bind(ComponentContext componentContext, LauncherItemEntity metadata) {
        // This is assigned before super.bind runs, so drawableProvider already refers to the new
        // item while the base class binds it.
        this.drawableProvider = new ResultHandler(this, metadata, 1);
        super.bind(componentContext, metadata);
    }

    @Override
    public void updateLayout() {
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 helper = new TaskDispatcher2(2);
        helper.secondary = new WorkerTask(5, this);
        // Both the secondary and the primary task must be set before dispatch() is called.
        helper.primary = new DrawableConsumer(5, this);
        helper.dispatch();
    }

    @Override
    public Drawable getCustomIcon() {
        IconPackManager query = ((ServiceRegistry2)AppContainer.instance).get(IconPackManager.class);
        IconLoader photoLoader = PoolHolder2.POOL;
        String key = query.getAppliedIconPackPkg(false);
        LauncherItemEntity metadata = this.itemData;
        AppsResult themeColor = getThemeColor();
        int iconSize = query.getThemedIcon(false);
        ResultHandler handler = this.drawableProvider;
        photoLoader.getClass();
        // The first lookup uses the applied icon-pack package, the theme colour, the themed-icon
        // value and the item's own key. A result still on its way is reported later through
        // drawableProvider.
        Drawable drawable = photoLoader.loadAsync(key, metadata, themeColor, iconSize, handler, metadata.getKey());
        if (drawable == null) {
            // On a miss, the lookup is repeated with the same inputs fetched again and the key
            // prefixed with "snapshot-".
            drawable = photoLoader.loadAsync(query.getAppliedIconPackPkg(false), this.itemData, getThemeColor(), query.getThemedIcon(false), this.drawableProvider, "snapshot-" + this.itemData.getKey());
        }
        return drawable;
    }

    @Override
    public final boolean isIconValid(Drawable drawable) {
        return drawable == null;
    }

    @Override
    public final void onBadgeCleared() {
        this.delegate.clear();
    }
}
