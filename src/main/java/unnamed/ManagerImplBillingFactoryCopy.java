// ManagerImpl.get() (with `ValueProvider` and `CacheStrategy`, whose only method it was, dropped from its implements list; the class line was `public final class ManagerImpl implements Consumer3, ValueListener2, SettingsBinding, ItemsCallback, ChipsCallback, OnItemClickListener, DeleteCallback, ResponseCallback, ValueProvider, androidx.viewbinding.ViewBinding, CacheStrategy, ElementBuilder, Host2, IconProvider, Refreshable, Callback4, Terminable, FlagsSetter, InsetsHandler, BoundsProvider, DialogAction {`), moved out of it: a copy of a Dagger factory's get() building the billing library's client (context, purchases listener, ..., enablePendingPurchases=false) under the name PurchaseCallback, whose only constructor here is RevenueActivity's product-card listener; no `new ManagerImpl(` in .java/.kt passes a ContextSource (kinds 0, 2, 3, 8, 9, 11, 21, 23, 26, 28 and the (AppListView, holder) form), so it stays out of the build (left-out.txt).
package unnamed;

final class ManagerImplBillingFactoryCopy {
    @Override
    public final Object get() {
        return new PurchaseCallback((Context) ((ContextSource) this.target).context, new Dispatcher(24), new AdEventListener(22), false, 27);
    }

}
