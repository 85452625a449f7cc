// Kind 10 of ContainerHolder, moved out of it (its constructor): another version's content-source holder (EmptyLists.INSTANCE, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ContainerHolderKind10 {

    public ContainerHolder(ContentSource source) {
        this.kind = 10;
        // getClass rejects a null source up front.
        source.getClass();
        this.primary = source;
        this.owner = EmptyLists.INSTANCE;
    }
}
