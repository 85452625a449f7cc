package unnamed;

public final class SourceHolder {

    public final DigestParamsProvider source;

    public SourceHolder(DigestParamsProvider source, int i) {
        this.source = source;
    }
}
