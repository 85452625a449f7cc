// createInstance, get and createComponent of TypedHolder, moved out of it: Dagger-generated factories (the consent SDK's JsBridgeWebView from a BridgeBundle provider; Firebase transport-runtime's event-store provider DbHelperProvider and its TimedService; an AppComponent from a session provider), over classes no served jar and nothing in the tree holds; nothing builds a TypedHolder holding providers and ValueProvider/ComponentSource are not used on one, so they stay out of the build (left-out.txt).
package unnamed;

final class TypedHolderDaggerFactoryCopy {
    @Override
    public Object createInstance() {
        final BridgeBundle bundle = (BridgeBundle) ((BundleFactory) this.primary).createInstance();
        final Handler handler = MainThreadUtils.mainHandler;
        // Requires the main-thread handler to be set before the bridge view is built.
        BundleUtils.checkNotNull(handler);
        final HandlerSet createServiceContext = ((ContainerHolder)this.secondary).createServiceContext();
        return new JsBridgeWebView(bundle, handler, createServiceContext);
    }


    @Override
    public Object get() {
        // Kind 7 builds a database helper; every other kind builds a timed service. Each call
        // makes a new instance.
        switch (kind) {
        case 7:

            return new DbHelperProvider(
                    new ListUtils(28),
                    new ActionFlags(26),
                    StoreSettings.DEFAULT,
                    (StoreSchema)((LazyValue)this.primary).getValue(),
                    (LazyValue)this.secondary);
        }
        return new TimedService(
                (TimestampFactory)((ValueProvider)this.primary).get(),
                (Clock)((ValueProvider)this.secondary).get());
    }


    @Override
    public Object createComponent() {
        final Context appContext = ((AppOpsContext) this.primary).context;
        final SessionHandle session = (SessionHandle) ((LazyProvider) this.secondary).createComponent();
        final FlagProvider flagProvider = new FlagProvider(1);
        return new AppComponent(appContext, session, flagProvider);
    }

}
