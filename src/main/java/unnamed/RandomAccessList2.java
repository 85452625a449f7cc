/*
 * Declares an abstract list that carries the RandomAccess and Kotlin KMappedMarker marker
 * interfaces.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class RandomAccessList2 extends AbstractList implements RandomAccess, KMappedMarker {
}
