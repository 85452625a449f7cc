/*
 * Immutable holder that returns owner, host and count through ScrollBase overrides; layout is
 * stored but has no accessor here.
 */
package unnamed;

public final class ScrollState2 extends ScrollBase {
    public final OwnerKey owner;
    public final ClickCallback layout;
    public final ByteString4 host;
    public final Integer count;

    public ScrollState2(OwnerKey owner, ClickCallback layout, ByteString4 host, Integer count) {
        this.owner = owner;
        this.layout = layout;
        this.host = host;
        this.count = count;
    }

    @Override
    public final Integer getCount() {
        return this.count;
    }

    @Override
    public final KeyParameters getOwner() {
        return this.owner;
    }

    @Override
    public final ByteString4 getHost() {
        return this.host;
    }
}
