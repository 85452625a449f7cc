// BillingNavigator.build(TaggedHolder), moved out of it: a copy of a Glide model-loader factory build step (mode 4: a CompositeLoader over ModeDispatcher(4); otherwise the absent DefaultLoader(1)) on forms the tree lacks; as with SwitchDelegateAssetLoaderCopy, nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory) and nothing registers a BillingNavigator with Glide, so it stays out of the build (left-out.txt). BillingNavigator lost the UriLoaderFactory interface only this method implemented; the first line of its class read:
// public class BillingNavigator implements ChildVisitor, ModuleHooks, BitmapRecycler, UriLoaderFactory, SuccessHandler, LifecycleHook, ProductIdProvider, ListCleaner, DialogFactory, MemoryTrimmer, CipherProvider, DatabaseReadyListener, ResultListener4, ViewFactory2, EvictionStrategy {
package unnamed;

final class BillingNavigatorGlideLoaderCopy {
    @Override
    public ModelLoader build(TaggedHolder holder) {
        switch (this.mode) {
            case 4:
                return new CompositeLoader(0, new ModeDispatcher(4));
            default:
                return new DefaultLoader(1);
        }
    }
}
