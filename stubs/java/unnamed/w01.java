package unnamed;

/**
 * Stand-in for Firebase Sessions' sessions component implementation: o provides the shared
 * session repository (mc5). Firebase Sessions is not served here, so nothing registers one.
 */
public final class w01 implements r52 {
    public final ValueProvider o;

    public w01(ValueProvider o) {
        this.o = o;
    }
}
