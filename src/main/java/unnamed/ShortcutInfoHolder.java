/*
 * An ItemHolder whose getters return the source, data and trueCacheValue it was built with.
 * callback is stored only as a public field, and trueCacheValue, being an Integer, can be null.
 */
package unnamed;

public final class ShortcutInfoHolder extends ItemHolder {
    public final ShortcutSource source;
    public final ClickCallback callback;
    public final ItemData data;
    public final Integer trueCacheValue;

    @Override
    public final ItemSource getSource() {
        return this.source;
    }

    @Override
    public final Integer getTrueCacheValue() {
        return this.trueCacheValue;
    }

    public ShortcutInfoHolder(ShortcutSource source, ClickCallback callback, ItemData data, Integer trueCacheValue) {
        this.source = source;
        this.callback = callback;
        this.data = data;
        this.trueCacheValue = trueCacheValue;
    }

    @Override
    public final ItemData getData() {
        return this.data;
    }
}
