package unnamed;

/** The result a load delivers when it finishes with nothing to hand over. */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
