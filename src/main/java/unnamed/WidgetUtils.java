/*
 * Helpers for widget lists and placement: dp sizes to grid cells, finding which child under a
 * point can scroll, and a widget's label and preview. Previews go into a shared bounded map keyed
 * by provider, user serial, density, package update time and preview resource. Every access to the
 * map is synchronized on it. When the cached drawable has constant state, callers get a fresh
 * mutated copy rather than the cached instance.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.lanravik.launcher.R;

public abstract class WidgetUtils {
    public static final BoundedLinkedMap CACHE = new BoundedLinkedMap(0.75f, 256, 1, true);

    /**
     * This uses the same formula as getCellSpan, with sizes below 40 raised to 40 so the result is
     * at least 1; e.g. 40 gives 1 and 179 gives 2.
     */
    public static int computeSpan(int size) {
        if (size < 40) {
            size = 40;
        }
        return (size + 30) / 70;
    }

    // Searches the children under the point, topmost first, for one that can scroll
    public static ScrollCapability findScrollableAt(ViewGroup group, float x, float y) {
        // Children are walked from the highest index down, which is the one drawn on top by
        // default.
        int i = group.getChildCount() - 1;
        while (true) {
            ScrollCapability result = ScrollCapability.NONE;
            if (i < 0) {
                return result;
            }
            View v = group.getChildAt(i);
            // The hit test uses half-open bounds in parent coordinates.
            if (v == null
                    || v.getVisibility() != View.VISIBLE
                    || x < v.getLeft()
                    || x >= v.getRight()
                    || y < v.getTop()
                    || y >= v.getBottom()) {
                i--;
            } else {
                // An AdapterView with no adapter or no items counts as unscrollable, whatever its
                // scroll checks report.
                boolean emptyAdapter = false;
                if (v instanceof AdapterView) {
                    Adapter adapter = ((AdapterView) v).getAdapter();
                    emptyAdapter = adapter == null || adapter.getCount() <= 0;
                }
                if (emptyAdapter) {
                    result = ScrollCapability.NONE;
                } else {
                    boolean canLeft = v.canScrollHorizontally(-1);
                    boolean canRight = v.canScrollHorizontally(1);
                    boolean canUp = v.canScrollVertically(-1);
                    boolean canDown = v.canScrollVertically(1);
                    // A flipper with more than one child counts as scrollable sideways even if it
                    // reports no horizontal scroll.
                    if (v instanceof ViewFlipper && ((ViewFlipper) v).getChildCount() > 1) {
                        canLeft = true;
                        canRight = true;
                    }
                    result = (!canLeft && !canRight && !canUp && !canDown)
                            ? ScrollCapability.NONE
                            : new ScrollCapability(true, canLeft, canRight, canUp, canDown);
                }
                // A scrollable child is returned at once; otherwise its own children are searched.
                if (result.present) {
                    return result;
                }
                if (v instanceof ViewGroup) {
                    // The point is moved into the child's content coordinates, e.g. x 150, child
                    // left 100 and scrollX 20 give 70.
                    ScrollCapability childResult = findScrollableAt(
                            (ViewGroup) v,
                            x - v.getLeft() + v.getScrollX(),
                            y - v.getTop() + v.getScrollY()
                    );
                    if (childResult.present) {
                        return childResult;
                    }
                }
                // A clickable, enabled child with nothing scrollable ends the search, so views
                // beneath it are never checked.
                if (v.isClickable() && v.isEnabled()) {
                    return ScrollCapability.NONE;
                }
                i--;
            }
        }
    }

    public static String getWidgetLabel(AppWidgetProviderInfo info, PackageManager pm) {
        try {
            // A failing or null label falls back to the provider class name, or to an empty string
            // when there is no provider.
            String label = info.loadLabel(pm);
            if (label != null) {
                return label;
            }
        } catch (RuntimeException ignored) {
        }
        ComponentName provider = info.provider;
        return provider != null ? provider.getClassName() : "";
    }

    /**
     * The value is raised to at least the divisor and then divided with rounding, so a positive
     * divisor never gives less than 1; e.g. 150/70 gives 2 and 20/70 gives 1.
     */
    public static int divideRounded(int value, int divisor) {
        if (value < divisor) {
            value = divisor;
        }
        return Math.round(value * 1.0f / divisor);
    }

    /**
     * The two names are joined with a comma, dropping an empty side; two empty names give an empty
     * string, which getWidgetPreview reads as no errors.
     */
    public static String joinNames(String name1, String name2) {
        if (name1.isEmpty()) {
            return name2;
        }
        if (name2.isEmpty()) {
            return name1;
        }
        return ConcatHelpers.concatThree(name1, ",", name2);
    }

    /**
     * Grid cells a widget of the given minimum size in dp needs: n cells hold 70 * n - 30 dp, so
     * 110 dp takes 2 cells. Never less than one.
     */
    public static int getCellSpan(int minSizeDp) {
        return Math.max(1, (minSizeDp + 30) / 70);
    }

    /**
     * Tries, in order, the provider's preview image, the provider icon, the application icon, and
     * finally the widgets drawable or a flat color. Each result records a kind, a source and the
     * joined error labels of the failed steps.
     */
    public static PreviewData getWidgetPreview(AppWidgetProviderInfo info) {
        PreviewData cached;
        ComponentKey key;
        Context context = CoreApplication.instance;
        int densityDpi = AppUtils5.getDensityDpi();
        // Without a provider no key is built, so the cache is neither read nor written.
        if (info != null && info.provider != null) {
            UserSerialCache shared = Shared.INSTANCE;
            UserHandle profile = info.getProfile();
            long serial = shared.getSerialNumber(profile);
            // If the package lookup fails, the update time stays 0, so the widget still gets a
            // key.
            long lastUpdateTime = 0;
            String packagesName = info.provider.getPackageName();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagesName, 0);
                if (packageInfo != null) {
                    lastUpdateTime = packageInfo.lastUpdateTime;
                }
            } catch (RuntimeException ignored) {
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Because update time and preview resource are part of the key, an updated package or
            // a changed preview misses older entries.
            key = new ComponentKey(info.provider, serial, densityDpi, lastUpdateTime, info.previewImage);
        } else {
            key = null;
        }
        if (key != null) {
            synchronized (CACHE) {
                cached = (PreviewData) CACHE.get(key);
                if (cached != null) {
                    Drawable preview;
                    Drawable previewDrawable = cached.drawable;
                    if (previewDrawable != null) {
                        Drawable.ConstantState constantState = previewDrawable.getConstantState();
                        // A hit returns a mutated copy when the drawable has constant state, and
                        // otherwise the cached drawable itself.
                        preview = constantState == null ? previewDrawable : constantState.newDrawable(CoreApplication.instance.getResources()).mutate();
                    } else
                        preview = null;
                    return new PreviewData(preview, cached.kind, cached.source, cached.errors);
                }
            }
        } else
            cached = null;

        ShortcutEntry2 previewEntry;
        try {
            Drawable previewImage = info.loadPreviewImage(context, densityDpi);
            previewEntry = new ShortcutEntry2(previewImage, "provider_preview", "");
        } catch (RuntimeException ignored) {
            // A throwing load becomes a null drawable with an error label instead of propagating.
            previewEntry = new ShortcutEntry2(null, "", "preview_image_error");
        }
        String preferredLabel = previewEntry.longLabel;
        Drawable preferredDrawable = previewEntry.icon;
        if (preferredDrawable != null) {
            cached = new PreviewData(preferredDrawable, "preview_image", "provider_preview", preferredLabel);
        } else {
            ShortcutEntry2 iconEntry;
            try {
                iconEntry = new ShortcutEntry2(info.loadIcon(context, densityDpi), "provider_icon", "");
            } catch (RuntimeException ex) {
                iconEntry = new ShortcutEntry2(null, "", "provider_icon_error");
            }
            // The application icon is tried only when the provider icon is null or its load
            // failed.
            if (iconEntry.icon == null) {
                PackageManager pm = context.getPackageManager();

                try {
                    iconEntry = new ShortcutEntry2(pm.getApplicationIcon(info.provider.getPackageName()), "application_icon", "");
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    iconEntry = new ShortcutEntry2(null, "", "application_icon_error");
                }
            }
            String fallbackLabel = iconEntry.longLabel;
            Drawable fallbackDrawable = iconEntry.icon;
            if (fallbackDrawable != null) {
                // The preview's error carries into the result, e.g. a throwing preview followed by
                // a loaded provider icon gives preview_image_error.
                cached = new PreviewData(fallbackDrawable, "icon_fallback", iconEntry.shortLabel, joinNames(preferredLabel, fallbackLabel));
            } else {
                Drawable defaultDrawable = context.getDrawable(R.drawable.ic_widgets);
                if (defaultDrawable == null) {
                    defaultDrawable = new ColorDrawable(context.getColor(R.color.black_5));
                }
                String summary = joinNames(preferredLabel, fallbackLabel);
                // With no error labels the kind is placeholder_fallback, otherwise provider_error;
                // e.g. a null preview and then an application_icon_error give provider_error.
                String reason = summary.isEmpty() ? "placeholder_fallback" : "provider_error";
                cached = new PreviewData(defaultDrawable, reason, "launcher_placeholder", summary);
            }
        }
        if (key != null) {
            synchronized (CACHE) {
                // The map keeps the built entry with its own drawable.
                CACHE.put(key, cached);
            }
            Drawable.ConstantState state = cached.drawable.getConstantState();
            if (state != null) {
                return new PreviewData(state.newDrawable(CoreApplication.instance.getResources()).mutate(), cached.kind, cached.source, cached.errors);
            }
        }
        // Without a key, or when the drawable has no constant state, the built entry itself is
        // returned.
        return cached;
    }
}
