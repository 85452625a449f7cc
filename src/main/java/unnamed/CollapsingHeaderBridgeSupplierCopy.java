// CollapsingHeaderBridge's HeaderController.get() and ValueSupplier3.getValue() roles, moved out of it with those two entries of its implements list (the line was `public final class CollapsingHeaderBridge implements HeaderController, ValueSupplier3, StatusCallback,`): get() builds a KeyedCache from a MultiTypeHolder3 target's CacheHost and getValue() a LoadCallback from a TaggedHolder2 target, but no `new CollapsingHeaderBridge(` (.java/.kt: kinds 0, 1, 6, 8, 15, 17, 20-22, 28, the drawable-layers and (layout) forms) passes either target, HeaderController is named by nothing else, and no CollapsingHeaderBridge-typed value has get()/getValue() called on it; so these roles stay out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeSupplierCopy {
    @Override
    public Object getValue() {
        TaggedHolder2 holder = (TaggedHolder2) this.target;
        return new LoadCallback((LazyCacheProvider) holder.primary, (ResourceHolder) holder.secondary);
    }

    @Override
    public Object get() {
        MultiTypeHolder3 holder = (MultiTypeHolder3) this.target;
        CacheHost source = (CacheHost) holder.target;
        return new KeyedCache(source);
    }

}
