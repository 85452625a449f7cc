/*
 * Groups one package's picker entries by type and orders packages for display. setEntries splits a
 * mixed list into app, widget and built-in shortcut lists, optionally sorting the widgets.
 * resolveActivityInfo finds the package's launcher activity for the entry's user serial. compareTo
 * then uses that activity's label, falling back to sortLabel. widgetTypeOf gives each widget
 * provider a rank from its class name.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lanravik.core.utils.AppUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public final class WidgetAppEntry implements Comparable {
    public Drawable icon;
    public List entries;
    public String packageName;
    public LauncherActivityInfo activityInfo;
    public boolean isDisabled;
    public boolean sortWidgets;
    public int userId;
    public String filterText = "";
    public boolean isWork;
    public long lastUpdateTime;

    public final ArrayList appEntries = new ArrayList<>();
    public final ArrayList widgetEntries = new ArrayList<>();
    public final ArrayList shortcutEntries = new ArrayList<>();
    /**
     * Locale-aware Collator, so labels are compared by the default locale's rules, not by raw
     * character codes.
     */
    public final Collator collator = Collator.getInstance();
    public String sortLabel = "";

    /**
     * Ranks 0 to 4 go to the five known class-name suffixes and 100 to any other provider.
     * Integer.MAX_VALUE goes to a null info or provider. For example, a provider class named
     * x.BridgeFixtureWideWidgetProvider gets 2.
     */
    public static int widgetTypeOf(AppWidgetProviderInfo info) {
        if (info != null) {
            ComponentName provider = info.provider;
            if (provider != null) {
                String className = provider.getClassName();
                if (className.endsWith(".BridgeFixtureWidgetProvider")) {
                    return 0;
                }
                if (className.endsWith(".BridgeFixtureSquareWidgetProvider")) {
                    return 1;
                }
                if (className.endsWith(".BridgeFixtureWideWidgetProvider")) {
                    return 2;
                }
                if (className.endsWith(".BridgeFixtureLargeWidgetProvider")) {
                    return 3;
                }
                if (className.endsWith(".BridgeFallbackWidgetProvider")) {
                    return 4;
                }
                return 100;
            }
        }
        return Integer.MAX_VALUE;
    }

    public final boolean resolveActivityInfo() {
        LauncherActivityInfo found = null;
        if (this.isDisabled) {
            // Clearing the activity makes compareTo fall back to sortLabel for a disabled entry.
            this.activityInfo = null;
            return false;
        }
        String packageName = this.packageName;
        // userId holds a user serial number, used both to look up the user handle and to filter
        // the returned activities.
        long serial = this.userId;
        // Take the first activity that belongs to this entry's user profile.
        for (LauncherActivityInfo candidate : (List<LauncherActivityInfo>) AppUtils.getLauncherActivities(
                packageName, UserSerials.instance.getUserForSerial(serial), true)) {
            // A candidate whose user serial differs is skipped, so only an activity in this
            // entry's own profile is kept.
            if (UserSerials.instance.getSerialNumber(candidate.getUser()) == serial) {
                found = candidate;
                break;
            }
        }
        this.activityInfo = found;
        return found != null;
    }

    public final void setEntries(List entries) {
        // The given list is stored as is, and the three typed lists are rebuilt from it.
        this.entries = entries;
        ArrayList apps = this.appEntries;
        apps.clear();
        ArrayList widgets = this.widgetEntries;
        widgets.clear();
        ArrayList shortcuts = this.shortcutEntries;
        shortcuts.clear();

        for (int index = 0; index < this.entries.size(); ++index) {
            Object entry = this.entries.get(index);
            if (entry instanceof ResolveInfo) {
                apps.add((ResolveInfo) entry);
            } else if (entry instanceof AppWidgetProviderInfo) {
                widgets.add((AppWidgetProviderInfo) entry);
            } else if (entry instanceof BuiltInWidgetData) {
                shortcuts.add((BuiltInWidgetData) entry);
            } else if (CoreApplication.instance.isNotDebuggable()) {
                ErrorReporter5.log("unknown widget type");
                return;
            }
        }

        if (this.sortWidgets) {
            // Only the widget list is sorted, with comparator tag 8 bound to this entry.
            SortComparator comparator = new SortComparator(8, this);
            widgets.sort(comparator);
        }

    }

    @Override
    public final int compareTo(Object obj) {
        WidgetAppEntry other = (WidgetAppEntry) obj;
        boolean work = this.isWork;
        boolean otherWork = other.isWork;
        if (work != otherWork) {
            // Work-profile entries sort before personal ones whatever their labels.
            return work ? -1 : 1;
        } else {
            LauncherActivityInfo info = this.activityInfo;

            // Each side uses its activity label when one is resolved and its sortLabel otherwise,
            // compared with this entry's collator.
            if (info == null && other.activityInfo == null) {
                return this.collator.compare(this.sortLabel, other.sortLabel);
            } else if (info == null) {
                return this.collator.compare(this.sortLabel, String.valueOf(other.activityInfo.getLabel()));
            } else {
                return other.activityInfo == null ? this.collator.compare(String.valueOf(info.getLabel()), other.sortLabel)
                        : this.collator.compare(String.valueOf(info.getLabel()), String.valueOf(other.activityInfo.getLabel()));
            }
        }
    }
}
