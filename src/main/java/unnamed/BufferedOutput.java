package unnamed;

/** The output TaggedDelegate.getOutput hands out for kept data, created once per provider. */
public final class BufferedOutput implements OutputTarget {
    public final int kind;

    public BufferedOutput(int kind) {
        this.kind = kind;
    }
}
