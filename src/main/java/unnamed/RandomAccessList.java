package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members; it only joins java.util.AbstractList with the RandomAccess markers.
 */
public abstract class RandomAccessList extends AbstractList implements RandomAccess, KMappedMarker {
}
