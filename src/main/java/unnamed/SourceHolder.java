package unnamed;

public final class SourceHolder {

    public final DigestParamsProvider source;
    // The executor the source's call runs on (SharedStateHolder.getOrCreateFuture); null runs none.
    public Object executor;

    public SourceHolder(DigestParamsProvider source, int i) {
        this.source = source;
    }
}
