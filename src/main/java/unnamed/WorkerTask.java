/*
 * Produces a value or starts a side effect for the extending callback. The choice is made by an
 * integer kind fixed at construction, and the payload's type depends on that kind. getState
 * switches on the kind: two branches dispatch work and return null, one reads a cached boolean,
 * one refreshes and re-lays out a classic home view, two pick an icon's representative colour, one
 * starts an asynchronous icon load, and any other kind loads an app icon for a ResolveInfo. The
 * constructors differ only in the integer given to the superclass and in which kind and payload
 * they store.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class WorkerTask extends SwipeDragCallback {
    public final int kind;
    public final Object payload;

    /**
     * Sets kind 3 with the holder as payload; getState reads the icon drawable from the holder's
     * first field.
     */
    public WorkerTask(MultiTypeHolder2 holder) {
        super(1);
        this.kind = 3;
        this.payload = holder;
    }

    /**
     * Sets kind 4 and keeps only the drawable; the handler argument is not stored.
     */
    public WorkerTask(AppActionHandler appActionHandler, ShapedIconDrawable shapedIconDrawable) {
        super(1);
        this.kind = 4;
        this.payload = shapedIconDrawable;
    }

    /**
     * The flag only selects this overload, which passes 3 to the superclass instead of 0.
     */
    public WorkerTask(int kind, Object payload, boolean flag) {
        super(3);
        this.kind = kind;
        this.payload = payload;
    }

    public WorkerTask(int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object getState() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // Kinds 0 and 6 fetch the service handle and dispatch a task pairing it with an
                // object bound to this instance, then return null at once without waiting.
                ServiceHandle serviceHandle = (ServiceHandle) ServiceLocator2.get(ServiceHandle.class, true);
                ContactPhotoLoader contactPhotoLoader = new ContactPhotoLoader(11, this);
                TaskDispatcher.dispatch(new fc7(serviceHandle, contactPhotoLoader, false, 6));
                return null;
            }
            case 1:
                // Kind 1 casts the cached value to Boolean, so a value of any other type throws
                // ClassCastException.
                return (Boolean) ((CachedResourceValue) payload).getValue();
            case 2: {
                ClassicHomeView classicHomeView = (ClassicHomeView) payload;
                classicHomeView.refreshPages();
                AppContainer graph = AppContainer.instance;
                ClassicSettings classicSettings = ((ServiceRegistry2) graph).get(ClassicSettings.class);
                // When the clamped dock form is not 4, the dock's column count is found by
                // visiting its visible children in sorted order. The visitor writes into a holder
                // that starts at -1.
                if (AppHelpers.clampMode(((Integer) classicSettings.dockForm.getValue()).intValue()) != 4) {
                    DockView dockView = classicHomeView.dockView;
                    int dockColumns;
                    DockSpace dockLayout;
                    if (dockView != null && (dockLayout = dockView.dockLayout) != null) {
                        ValueHolder4 valueHolder4 = new ValueHolder4(Integer.valueOf(-1));
                        ContentUtils.forEachVisibleChildSorted(dockLayout, new TaggedHolder4(dockLayout, valueHolder4, false, 9));
                        dockColumns = (Integer) valueHolder4.value;
                    } else {
                        dockColumns = -1;
                    }
                    // Lays out the dock again only when a count was found and differs from the
                    // magnify setting, for example 5 found against 4 configured. A value of -1
                    // means nothing was found.
                    if (dockColumns != -1 && dockColumns != classicSettings.getMagnifyDockColumns()) {
                        classicHomeView.layoutDock(classicHomeView.getWidth(), classicHomeView.getHeight(), classicHomeView.colorScheme);
                    }
                }
                // This complements the check above: with dock form 4 the column count is skipped,
                // and the dock is laid out whenever its position does not resolve to 2.
                if (ClassicHomeView.resolveDockPosition(classicHomeView.colorScheme) != 2 && AppHelpers.clampMode(((Integer) ((ServiceRegistry2) graph).get(ClassicSettings.class).dockForm.getValue()).intValue()) == 4) {
                    classicHomeView.layoutDock(classicHomeView.getWidth(), classicHomeView.getHeight(), classicHomeView.colorScheme);
                }
                classicHomeView.forEachContainerPage(200, new ConsumerAction(1, this));
                return null;
            }
            case 3: {
                ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) ((MultiTypeHolder2) payload).first;
                // Kind 3 prefers layer 1 and falls back to layer 0.
                Drawable layer = shapedIconDrawable.getLayer(1);
                Drawable layer2 = shapedIconDrawable.getLayer(0);
                if (layer != null) {
                    layer2 = layer;
                }
                // With neither layer present the result is 0, autoboxed to Integer.
                if (layer2 == null) {
                    return 0;
                }
                // The type check looks at the chosen layer
                if (layer2 instanceof ColorDrawable) {
                    return Integer.valueOf(((ColorDrawable) layer2).getColor());
                }
                // A layer that is not a ColorDrawable is drawn to a bitmap and sampled. If the
                // pass with 20 yields 0, a second pass uses 61.8% of the pixel count; for example,
                // 100 by 100 gives (int) 6180.0 = 6180.
                Bitmap bitmap = ViewFinder2.toBitmap(layer2, 0, 0);
                TaggedHolder taggedHolder = new TaggedHolder(18);
                int overallDominantColor = taggedHolder.dominantColor(bitmap, 20);
                if (overallDominantColor == 0) {
                    int height = bitmap.getHeight();
                    overallDominantColor = taggedHolder.dominantColor(bitmap, (int) (bitmap.getWidth() * height * 0.618f));
                }
                return Integer.valueOf(overallDominantColor);
            }
            // Same colour pick as kind 3, but this one also returns 0 when there is no bitmap.
            case 4: {
                ShapedIconDrawable shapedIconDrawable2 = (ShapedIconDrawable) payload;
                Drawable layer3 = shapedIconDrawable2.getLayer(1);
                Drawable layer4 = shapedIconDrawable2.getLayer(0);
                // Layer 1 wins when present, the same order as kind 3 written the other way round.
                if (layer3 == null) {
                    layer3 = layer4;
                }
                if (layer3 == null) {
                    return 0;
                }
                if (layer3 instanceof ColorDrawable) {
                    return Integer.valueOf(((ColorDrawable) layer3).getColor());
                }
                Bitmap bitmap2 = ViewFinder2.toBitmap(layer3, 0, 0);
                if (bitmap2 == null) {
                    return 0;
                }
                TaggedHolder taggedHolder2 = new TaggedHolder(18);
                int overallDominantColor2 = taggedHolder2.dominantColor(bitmap2, 20);
                if (overallDominantColor2 == 0) {
                    int height2 = bitmap2.getHeight();
                    overallDominantColor2 = taggedHolder2.dominantColor(bitmap2, (int) (bitmap2.getWidth() * height2 * 0.618f));
                }
                return Integer.valueOf(overallDominantColor2);
            }
            case 5: {
                // Kind 5 reads the applied icon pack and themed-icon mode from the
                // IconPackManager. It returns whatever loadAsync gives for the view's item, theme
                // colour and drawable provider, keyed by the item's key.
                IconPackManager appQuery = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
                IconLoader iconLoader = PoolHolder2.POOL;
                String key = appQuery.getAppliedIconPackPkg(false);
                DrawableHostView drawableHostView = (DrawableHostView) payload;
                LauncherItemEntity metadata = drawableHostView.itemData;
                AppsResult themeColor = drawableHostView.getThemeColor();
                int mode = appQuery.getThemedIcon(false);
                ResultHandler resultHandler = drawableHostView.drawableProvider;
                // Throws NullPointerException if the shared pool is null, before any load starts.
                iconLoader.getClass();
                return iconLoader.loadAsync(key, metadata, themeColor, mode, resultHandler, metadata.getKey());
            }
            case 6: {
                ServiceHandle serviceHandle = (ServiceHandle) ServiceLocator2.get(ServiceHandle.class, true);
                WidgetStackHandler widgetStackHandler = new WidgetStackHandler(20, this);
                TaskDispatcher.dispatch(new fc7(serviceHandle, widgetStackHandler, false, 6));
                return null;
            }
            default:
                // Any kind not listed, such as 7, treats the payload as a ResolveInfo and loads
                // its icon using the application instance as context.
                return AppUtils.loadAppIcon(CoreApplication.instance, (ResolveInfo) payload);
        }
    }
}
