// CollapsingHeaderBridge's ValueSupplier3.getValue() role, moved out of it with the ValueSupplier3 entry of its implements list (the first commit's line: `public final class CollapsingHeaderBridge implements HeaderController, ValueSupplier3, MotionTarget, ...`): getValue() builds `new LoadCallback(LazyCacheProvider, ResourceHolder)`, a class of another version; here LoadCallback is an interface and no class takes that pair, so it stays out (left-out.txt). Its HeaderController.get() role is back in CollapsingHeaderBridge.
package unnamed;

final class CollapsingHeaderBridgeSupplierCopy {
    @Override
    public Object getValue() {
        TaggedHolder2 holder = (TaggedHolder2) this.target;
        return new LoadCallback((LazyCacheProvider) holder.primary, (ResourceHolder) holder.secondary);
    }

}
