package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 10 puts the color box with the larger volume first, so the
 * quantizer always splits the biggest box next.
 */
public final class Comparator3 implements Comparator {
    public final int kind;

    public Comparator3(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 10:
                return Integer.compare(((ColorBox) b).volume(), ((ColorBox) a).volume());
            default:
                return 0;
        }
    }
}
