// Kind 20 of CompositeHolder (its constructor), moved out of it: a pair of a KeyFormat (the tree's copy of Tink's AesCmacKeyFormat proto, left out whole; tink-android is served) and a MenuItemHolder, a Tink key-template role; nothing builds it (`grep -rn "new CompositeHolder(" src`: no (KeyFormat, MenuItemHolder) call) and nothing reads kind 20, so it stays out of the build (left-out.txt).
package unnamed;

final class CompositeHolderKind20 {

    public CompositeHolder(KeyFormat keyFormat, MenuItemHolder menuItemHolder) {
        this.kind = 20;
        this.secondary = keyFormat;
        this.tertiary = menuItemHolder;
    }
}
