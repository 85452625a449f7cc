/*
 * Builds, once at class initialization, the single AppComponents2 instance published in
 * components. It fills that object in a fixed order: an alphabetic section index for the device's
 * first locale, an empty entries list, a container mapping each of seventeen service classes to a
 * new instance, a cache of ten entries keyed by their class, a handler set, and a listener
 * registry over weak keys. DnaLauncherApp.instance must already be set when this class is first
 * touched, or the static block throws and the class cannot load.
 */
package unnamed;

import android.icu.text.AlphabeticIndex;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class AppComponents {
    public static final AppComponents2 components;

    static {
        AppComponents2 appComponents2 = new AppComponents2();
        AppLibraryAdapter2 libraryAdapter = new AppLibraryAdapter2(3);
        synchronized (libraryAdapter) {
            // The index follows the first locale of the app's resource configuration at load time;
            // since components is final and built once, a later locale change does not rebuild it
            // here.
            libraryAdapter.secondary = new AlphabeticIndex<>(DnaLauncherApp.instance.getResources().getConfiguration().getLocales().get(0));
            ((AlphabeticIndex) libraryAdapter.secondary).setUnderflowLabel("#");
            ((AlphabeticIndex) libraryAdapter.secondary).setOverflowLabel("#");
            // English labels are added when the locale's own index has fewer than seven buckets,
            // so Latin letters still get their own buckets.
            if (((AlphabeticIndex) libraryAdapter.secondary).getBucketCount() < 7) {
                ((AlphabeticIndex) libraryAdapter.secondary).addLabels(Locale.ENGLISH);
            }
            libraryAdapter.primary = new ArrayList();
            // Removing before adding keeps each label once, at the place of its last occurrence:
            // since underflow and overflow are both "#", a label list of "#", "A" … "Z", "#" ends
            // up as "A" … "Z", "#".
            for (String str : (List<String>) ((AlphabeticIndex) libraryAdapter.secondary).getBucketLabels()) {
                ((ArrayList) libraryAdapter.primary).remove(str);
                ((ArrayList) libraryAdapter.primary).add(str);
            }
        }
        appComponents2.appLibrary = libraryAdapter;
        appComponents2.entries = new ArrayList();
        ServiceContainer serviceContainer = new ServiceContainer();
        serviceContainer.services = new HashMap();
        NameService nameService = new NameService();
        // Each service is keyed by its own class, so a lookup by class returns this one shared
        // instance; putting a second instance under the same class would replace the first.
        serviceContainer.services.put(NameService.class, nameService);
        LabelService labelService = new LabelService();
        serviceContainer.services.put(LabelService.class, labelService);
        PackageService packageService = new PackageService();
        serviceContainer.services.put(PackageService.class, packageService);
        IconService iconService = new IconService();
        serviceContainer.services.put(IconService.class, iconService);
        CategoryService categoryService = new CategoryService();
        serviceContainer.services.put(CategoryService.class, categoryService);
        FolderService folderService = new FolderService();
        serviceContainer.services.put(FolderService.class, folderService);
        WidgetService widgetService = new WidgetService();
        serviceContainer.services.put(WidgetService.class, widgetService);
        ShortcutService shortcutService = new ShortcutService();
        serviceContainer.services.put(ShortcutService.class, shortcutService);
        DockService dockService = new DockService();
        serviceContainer.services.put(DockService.class, dockService);
        PageService pageService = new PageService();
        serviceContainer.services.put(PageService.class, pageService);
        GridService gridService = new GridService();
        serviceContainer.services.put(GridService.class, gridService);
        ThemeService themeService = new ThemeService();
        serviceContainer.services.put(ThemeService.class, themeService);
        ColorService colorService = new ColorService();
        serviceContainer.services.put(ColorService.class, colorService);
        GestureService gestureService = new GestureService();
        serviceContainer.services.put(GestureService.class, gestureService);
        SearchService searchService = new SearchService();
        serviceContainer.services.put(SearchService.class, searchService);
        BadgeService badgeService = new BadgeService();
        serviceContainer.services.put(BadgeService.class, badgeService);
        UsageService usageService = new UsageService();
        serviceContainer.services.put(UsageService.class, usageService);
        appComponents2.serviceContainer = serviceContainer;
        // The app-wide cache has no host; its entries map starts empty.
        KeyedCache cache = new KeyedCache(null);
        DefaultEntry defaultEntry = new DefaultEntry();
        MappedEntry mappedEntry = new MappedEntry();
        mappedEntry.map = new HashMap();
        PlainEntry plainEntry = new PlainEntry();
        SetPairEntry setPairEntry = new SetPairEntry();
        setPairEntry.first = new HashSet();
        setPairEntry.second = new HashSet();
        CacheEntry[] cacheEntries = {defaultEntry, mappedEntry, plainEntry, setPairEntry, new StaticEntry(), new LazyEntry(), new PinnedEntry(), new RecentEntry(), new HiddenEntry(), new NamedEntry()};
        // The bound of 10 must match the array length: a longer array would leave its extra
        // entries out of the cache, a shorter one would throw; entries are keyed by class, so two
        // of one type keep only the later.
        for (int i = 0; i < 10; i++) {
            CacheEntry entry = cacheEntries[i];
            cache.entries.put(entry.getClass(), entry);
        }
        appComponents2.cache = cache;
        appComponents2.handlers = new HandlerSet();
        // The WeakHashMap does not keep its keys alive, so a registration can vanish once nothing
        // else references its key.
        appComponents2.themeRegistry = new ListenerRegistry(new java.util.WeakHashMap());
        components = appComponents2;
    }
}
