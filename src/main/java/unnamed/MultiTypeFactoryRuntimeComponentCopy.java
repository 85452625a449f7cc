// The default branch of MultiTypeFactory.get(), moved out of it: a copy of the Dagger-generated builder of Google's datatransport runtime component (RuntimeComponent/ProviderCache/ContextBoundProvider/BuilderTask/ContextAction/EntrySource/DefaultSource/CompositeSource/HolderCallback, none in a served jar). Every MultiTypeFactory built (`grep -rn "MultiTypeFactory(" src`: kinds 0, 1, 5, 7 and 10) uses get() only as kind 10's connectivity provider, so nothing reaches this branch; the owner's get() keeps `default:` on its one remaining step and this stays out of the build (left-out.txt).
final class MultiTypeFactoryRuntimeComponentCopy {
    public Object get() {
        switch (this.type) {
            default: {
                Object initMarker = RuntimeComponent.initMarker;
                // Each call builds a new holder and component. Slots left empty are filled with
                // defaults before the component is assembled from them.
                SlotHolder holder = new SlotHolder(21, false);
                holder.first = this.context;
                if (holder.second == null) {
                    holder.second = RuntimeComponent.defaultProvider;
                }
                if (holder.third == null) {
                    Context holderContext = (Context) holder.first;
                    holder.third = ProviderCache.cached(new ContextBoundProvider(holderContext, 8));
                }
                if (holder.fourth == null) {
                    holder.fourth = new BuilderTask(15, holder);
                }
                if (holder.fifth == null) {
                    Context holderContext = (Context) holder.first;
                    ArrayList list = new ArrayList<>();
                    ContextAction action = new ContextAction(holderContext, 7);
                    WrappedSource wrapped = new WrappedSource(action);
                    new ConcurrentHashMap<>();
                    // The wrapped context source is listed before DefaultSource, and that order is
                    // kept in the composite.
                    Collections.addAll(list, new EntrySource[]{wrapped, new DefaultSource()});
                    holder.fifth = ProviderCache.cached(new CompositeSource(list));
                }
                if (holder.sixth == null) {
                    holder.sixth = new HolderCallback(19, holder);
                }
                Context holderContext = (Context) holder.first;
                SingletonSupplier second = (SingletonSupplier) holder.second;
                SingletonSupplier third = (SingletonSupplier) holder.third;
                BuilderTask fourth = (BuilderTask) holder.fourth;
                SingletonSupplier fifth = (SingletonSupplier) holder.fifth;
                HolderCallback sixth = (HolderCallback) holder.sixth;
                return new RuntimeComponent(holderContext, second, third, fourth, fifth, sixth);
            }
        }
    }
}
