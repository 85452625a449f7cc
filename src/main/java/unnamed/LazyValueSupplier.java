/*
 * Supplies one value, chosen by kind, each time get is called, so every read happens on demand
 * rather than at construction. Kinds 0 to 5 each read a different source: font suggestions, three
 * liquid-glass settings, the event bus's current value, and a package-to-category map. Any other
 * kind parses a stored JSON string list.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class LazyValueSupplier implements Supplier {
    public final int kind;

    /**
     * Always creates a kind 0 supplier.
     */
    public LazyValueSupplier(FontSettings fontSettings) {
        this.kind = 0;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Joins at most five non-empty suggestions, each followed by a comma, so ["a", "",
                // "b"] gives "a,b," and an empty array gives "".
                String[] stringArray = CoreApplication.instance.getResources().getStringArray(R.array.cloud_font_suggestion_arr);
                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (String suggestion : stringArray) {
                    if (!TextUtils.isEmpty(suggestion)) {
                        sb.append(suggestion);
                        sb.append(",");
                        count++;
                        if (count >= 5) {
                            break;
                        }
                    }
                }
                return sb.toString();
            case 1:
                // Cases 1 to 3 return the current setting as a Float, read fresh on every get.
                return Float.valueOf(((Float) MiscUtils.getSettings().liquidGlassBlurRadiusDp.getValue()).floatValue());
            case 2:
                return Float.valueOf(((Float) MiscUtils.getSettings().liquidGlassRefractionSize.getValue()).floatValue());
            case 3:
                return Float.valueOf(((Float) MiscUtils.getSettings().liquidGlassRefractionAmount.getValue()).floatValue());
            case 4:
                return ((ResourceHolder) AppContainer.instance.eventBus).current();
            case 5:
                // Must run off the main thread. The cache is loaded synchronously and its result
                // is handed back through the AtomicReference; a null result gives an immutable
                // empty map.
                ThreadUtils.assertBackgroundThread();
                AtomicReference atomicReference = new AtomicReference();
                ContextChecks.runSync(new CacheLoader(atomicReference));
                RuleIndex drawerData = (RuleIndex) atomicReference.get();
                if (drawerData == null) {
                    return Collections.EMPTY_MAP;
                }
                HashMap hashMap = new HashMap();
                // Maps each package name to its category title, skipping the "OTHER" category.
                // putIfAbsent keeps the first title seen, so a package listed in two categories
                // maps to the one that comes first in groupRules. Apps are taken both directly
                // from includedItems and from the items of each excludedItems entry.
                for (Object sectionItem : drawerData.groupRules) {
                    ConfigSnapshot snapshot = (ConfigSnapshot) sectionItem;
                    if (!TextUtils.equals(snapshot.settings.categoryKey, "OTHER")) {
                        AppCategory appCategory = snapshot.settings;
                        CoreApplication coreApplication = CoreApplication.instance;
                        String title = AppCategory.titleOf(coreApplication, appCategory);
                        for (Object appItem : Collections.unmodifiableList(snapshot.includedItems)) {
                            LauncherAppItem launcherAppItem = (LauncherAppItem) appItem;
                            hashMap.putIfAbsent(launcherAppItem.getPackageName(), title);
                        }
                        for (Object folderItem : Collections.unmodifiableList(snapshot.excludedItems)) {
                            PropertySnapshot appFolder = (PropertySnapshot) folderItem;
                            for (LauncherAppItem launcherAppItem2 : (List<LauncherAppItem>) appFolder.items) {
                                hashMap.putIfAbsent(launcherAppItem2.getPackageName(), title);
                            }
                        }
                    }
                }
                return hashMap;
            default:
                // Every other kind, negative ones included, parses the JSON string stored under
                // this key, with "[]" as the fallback.
                CacheStore cacheStore = CacheStore.getInstance();
                return MetroSettings.parseStringArray((String) cacheStore.getWithFallback("[]", "metro_people_chosen_json"));
        }
    }

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }
}
