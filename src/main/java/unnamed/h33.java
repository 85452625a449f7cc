package unnamed;

import java.util.AbstractCollection;
import java.util.Comparator;

/** A collection kept in the order of its comparator d. */
public abstract class h33 extends AbstractCollection {
    public final Comparator d;

    public h33(Comparator d) {
        this.d = d;
    }
}
