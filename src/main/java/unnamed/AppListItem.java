/*
 * Models one app entry in a picker list: label, icon, package, user, resolved launcher activity
 * and the widget-related items attached to it. setItems splits a mixed item list into activities,
 * widget providers and WidgetItemInfo shortcuts, and can sort the providers. resolveActivity finds
 * the launcher activity whose user serial equals userId. compareTo puts favorites first, then
 * orders by collator on the resolved activity label, or on the stored label when none is resolved.
 * So collator must be set, and resolveActivity run, before a list of these is sorted.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public final class AppListItem implements Comparable {
    public boolean favorite;
    public Drawable icon;
    public String label;
    public String packageName;
    public int userId;
    public LauncherActivityInfo activityInfo;
    public List items;
    public ArrayList activities;
    public ArrayList widgetProviders;
    public ArrayList shortcuts;

    public boolean unavailable;
    public boolean sortWidgets;
    public Collator collator;

    /**
     * Ranks a provider by the suffix of its class name: 0 to 4 for the five listed names and 100
     * for any other. A null info or provider gets Integer.MAX_VALUE, the largest rank.
     */
    public static int widgetTypeOf(AppWidgetProviderInfo info) {
        ComponentName component;
        if (info == null || (component = info.provider) == null) {
            return Integer.MAX_VALUE;
        }
        String name = component.getClassName();
        if (name.endsWith(".BridgeFixtureWidgetProvider")) {
            return 0;
        }
        if (name.endsWith(".BridgeFixtureSquareWidgetProvider")) {
            return 1;
        }
        if (name.endsWith(".BridgeFixtureWideWidgetProvider")) {
            return 2;
        }
        if (name.endsWith(".BridgeFixtureLargeWidgetProvider")) {
            return 3;
        }
        return name.endsWith(".BridgeFallbackWidgetProvider") ? 4 : 100;
    }

    /**
     * Returns false and clears activityInfo when unavailable. Otherwise it lists the package's
     * launcher activities for the user handle mapped from userId and keeps the first whose user
     * serial equals userId. When nothing matches, activityInfo ends null and the result is false.
     */
    public final boolean resolveActivity() {
        if (this.unavailable) {
            this.activityInfo = null;
            return false;
        }
        String pkg = this.packageName;
        // userId is widened to long so it can be compared with the serial number looked up for
        // each activity's user.
        long flags = this.userId;
        BoundedLinkedMap cache = WidgetUtils.CACHE;
        LauncherActivityInfo found = null;
        for (LauncherActivityInfo info : (List<LauncherActivityInfo>) AppUtils.getLauncherActivities(pkg,
                UserCacheHolder.INSTANCE.getUserHandle(flags), true)) {
            if (UserCacheHolder.INSTANCE.getSerialNumber(info.getUser()) == flags) {
                found = info;
                break;
            }
        }
        this.activityInfo = found;
        return found != null;
    }

    /**
     * The three list fields must already be non-null, since they are cleared and refilled from
     * items in order. When isRelease() is true, an element of any other type stops the loop early.
     * That leaves the lists partly filled and skips the provider sort. Otherwise such an element
     * is passed over.
     */
    public final void setItems(List items) {
        this.items = items;
        this.activities.clear();
        this.widgetProviders.clear();
        this.shortcuts.clear();
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof ResolveInfo) {
                this.activities.add((ResolveInfo) item);
            } else if (item instanceof AppWidgetProviderInfo) {
                this.widgetProviders.add((AppWidgetProviderInfo) item);
            } else if (item instanceof WidgetItemInfo) {
                this.shortcuts.add((WidgetItemInfo) item);
            } else if (DnaLauncherApp.instance.isRelease()) {
                AppLogger.logError("unknown widget type");
                return;
            }
        }
        if (this.sortWidgets) {
            this.widgetProviders.sort(new SortComparator(5, this));
        }
    }

    @Override
    public final int compareTo(Object obj) {
        AppListItem other = (AppListItem) obj;
        Collator collator = this.collator;
        if (this.favorite != other.favorite) {
            return this.favorite ? -1 : 1;
        } else if (this.activityInfo == null && other.activityInfo == null) {
            return collator.compare(this.label, other.label);
        } else {
            if (this.activityInfo == null) {
                return collator.compare(this.label, other.activityInfo.getLabel());
            } else if (other.activityInfo == null) {
                return collator.compare(this.activityInfo.getLabel(), other.label);
            } else {
                return collator.compare(this.activityInfo.getLabel(), other.activityInfo.getLabel());
            }
        }
    }
}
