// create() and get() of TaggedHolder5, moved out of them: Dagger-generated provider factories of another build (create: a ReportingController from lazy providers; get: kinds 2 and 9 and the default build IndexedService, UsageRepository and ThemeRepository from scoped providers) whose products and modules exist nowhere in this tree; nothing builds a TaggedHolder5 holding providers (its only builders make kinds 7, 10, 11 and 16), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5DaggerFactoryCopy {
    @Override
    public Object create() {
        CachedConfig config = (CachedConfig) ((LazyProvider) this.first).create();
        Application application = (Application) ((ApplicationHolder) this.second).application;
        ExecutorHandle executor = ExecutorDefaults.DEFAULT;
        Checks.checkNotNull(executor);
        ReportSettings settings = (ReportSettings) ((LazyProvider) this.third).create();
        return new ReportingController(application, executor, settings, false);
    }


    @Override
    public Object get() {
        // Kind 2 builds an IndexedService and kind 9 a UsageRepository. Every other kind builds a
        // ThemeRepository, so a new kind that should not do that needs its own case.
        switch (this.kind) {
            case 2: {
                Context context = (Context) ((ValueProvider) this.first).get();
                PreferenceStore preferences = (PreferenceStore) ((ValueProvider) this.second).get();
                TaskScheduler scheduler = (TaskScheduler) ((KeyedFactory) this.third).get();
                return new IndexedService(context, preferences, scheduler, 9);
            }
            case 9: {
                DataSource dataSource = (DataSource) ((ScopedProvider) this.first).get();
                UsageTracker tracker = (UsageTracker) ((ScopedProvider) this.second).get();
                Dispatcher dispatcher = (Dispatcher) ((ScopedProvider) this.third).get();
                return new UsageRepository(dataSource, tracker, dispatcher);
            }
            default: {
                KeyedFactory factory = new KeyedFactory(28);
                KeyedModule module = new KeyedModule(26);
                ThemeStore themeStore = (ThemeStore) ((SingletonProvider) this.first).get();
                IconCache iconCache = (IconCache) ((LazyInstance) this.second).get();
                ConfigProvider config = (ConfigProvider) ((ConfigProvider) this.third).get();
                return new ThemeRepository(factory, module, themeStore, iconCache, config);
            }
        }
    }

}
