// GridLayoutResult's ValueProvider.get(), moved out of it (the class line was `public final class GridLayoutResult implements EntitlementListener, ObjectPredicate, RootViewProvider, ValueProvider {`): a copy of a Firebase Sessions component factory (AppInstance/LayoutMetrics/ContextChain/LayoutConfig providers into a 4-argument snapshot this version's LayoutSnapshot lacks); no GridLayoutResult is built with a ValueHolder3 first slot, so it stays out of the build (left-out.txt).
package unnamed;

final class GridLayoutResultSessionFactoryCopy {
    /**
     * Builds a new snapshot from the current provider values on every call.
     */
    @Override
    public Object get() {
        AppInstance appInstance = (AppInstance) ((ValueHolder3) this.first).value;
        LayoutMetrics layoutMetrics = (LayoutMetrics) ((ValueProvider) this.second).get();
        ContextChain contextChain = (ContextChain) ((ValueProvider) this.third).get();
        LayoutConfig layoutConfig = (LayoutConfig) ((ValueProvider) this.fourth).get();
        return new LayoutSnapshot(appInstance, layoutMetrics, contextChain, layoutConfig);
    }
}
