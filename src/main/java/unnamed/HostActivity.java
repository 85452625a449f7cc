package unnamed;

/**
 * An activity's view-model owner role: its store, default factory and default creation extras
 * (what RewardRequest(HostActivity) hands on to its store/factory/extras form).
 */
public interface HostActivity {
    CacheCloser getViewModelStore();

    ResultListener4 getDefaultViewModelProviderFactory();

    OrderedRegistry getDefaultViewModelCreationExtras();
}
