package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A reversed view of a RandomAccess list, which keeps that marker.
 */
public final class RandomAccessReverseList extends ReverseList implements RandomAccess {

    public RandomAccessReverseList(List forwardList) {
        super(forwardList);
    }
}
