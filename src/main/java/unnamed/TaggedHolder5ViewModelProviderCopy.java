// A constructor of TaggedHolder5, moved out of it: a copy of androidx lifecycle's ViewModelProvider(ViewModelStoreOwner) over a fragment (androidx.fragment.app.l), whose served store, factory and extras types are not this class's CacheCloser/ResultListener4/OrderedRegistry copies; nothing calls it (the served ViewModelProvider does this job), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5ViewModelProviderCopy {
    public TaggedHolder5(androidx.fragment.app.l fragment) {
        this(fragment.getViewModelStore(), fragment.getDefaultViewModelProviderFactory(), fragment.getDefaultViewModelCreationExtras());
    }

}
