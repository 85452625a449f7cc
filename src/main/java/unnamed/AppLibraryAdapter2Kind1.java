// Kind 1 of AppLibraryAdapter2, moved out of it (its no-argument constructor): another version's role holding EmptyNode.EMPTY and AppDataHelper.createDefault() (neither exists in this version; no method of the class reads that pair); nothing in this version builds it (`grep -rn "AppLibraryAdapter2()" src`, .java and .kt, no ::new/.class: the declaration only), so it stays out of the build (left-out.txt).
final class AppLibraryAdapter2Kind1 {
    public AppLibraryAdapter2() {
        this.kind = 1;
        this.secondary = EmptyNode.EMPTY;
        this.primary = AppDataHelper.createDefault();
    }
}
