package unnamed;

/**
 * Static initialisers run in textual order, so DEFAULT exists before SharedConfig is read.
 */
public abstract class SharedHolder2 {
    public static final SharedComponent DEFAULT = new SharedComponent(2);

    static {
        // reads SharedConfig so that it is loaded together with this class
        int value = SharedConfig.value;
    }
}
