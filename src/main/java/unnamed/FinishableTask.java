/*
 * Subclass of xg7 built from a GeneratedMessage2 default instance; clearValue calls b() before
 * passing field b to vo7.o.
 */
package unnamed;

public final class FinishableTask extends xg7 {

    public final void clearValue() {
        b();
        vo7.o((vo7) b);
    }

    public FinishableTask(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
