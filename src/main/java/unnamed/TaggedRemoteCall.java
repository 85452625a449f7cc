package unnamed;

/** A remote call of a Play services API client: its call code and the arguments it sends. */
public final class TaggedRemoteCall {
    public final int code;
    public final Object args;

    public TaggedRemoteCall(int code, Object args) {
        this.code = code;
        this.args = args;
    }
}
