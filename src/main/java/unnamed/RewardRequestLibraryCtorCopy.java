// Two RewardRequest constructors moved out of it: RewardRequest(AppCompatActivity), a copy of androidx.lifecycle ViewModelProvider(ViewModelStoreOwner) (public in the served lifecycle-viewmodel-2.6.2; it chains to a (ViewModelStore, Factory, CreationExtras) form the tree lacks, whose program twin is RewardRequest(CacheCloser, ResultListener4, OrderedRegistry)); and RewardRequest(Context, LocationManager) (type 20), a copy of appcompat's package-private TwilightManager(Context, LocationManager) building LocationState (appcompat's TwilightState), which the tree lacks. No `new RewardRequest(` uses either form, so they stay out of the build (left-out.txt).
package unnamed;

final class RewardRequestLibraryCtorCopy {
    public RewardRequest(AppCompatActivity host) {
        this(host.getViewModelStore(), host.getDefaultViewModelProviderFactory(), host.getDefaultViewModelCreationExtras());
    }

    public RewardRequest(Context context, LocationManager locationManager) {
        type = 20;
        tertiary = new LocationState();
        primary = context;
        secondary = locationManager;
    }
}
