// TaskDispatcher2.get (with `InstanceProvider` and `CacheStrategy`, whose only method it was, from its implements list: original lines `        implements ListCallback, Consumer3, InstanceProvider, Terminable, GridLayoutInterface, ObjectPredicate,` / `        SelectionListener, CacheStrategy, IndexListener, ServiceHost, OnValueChangedListener,`), moved out of it: a copy of a Dagger/Hilt generated factory's get() (a new ContextualHolder from the ContextSource's context and the provider's DependencyBundle; GenericAdapter, ContextualHolder and DependencyBundle are not in the tree); no `new TaskDispatcher2(` in .java/.kt passes a ContextSource with a provider (kinds 2, 8, 9, 11, 15-29 and the BaseSpace/FragmentLog/DropOverlayView forms hold other payloads), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskDispatcher2DaggerFactoryCopy {
    @Override
    public Object get() {
        Context ctx = (Context) ((ContextSource) this.primary).context;

        Object source = ((GenericAdapter) this.secondary).get();
        // A new holder is built on every call.
        return new ContextualHolder(ctx, (DependencyBundle) source);
    }
}
