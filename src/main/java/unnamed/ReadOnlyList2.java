/*
 * Abstract random-access list base that Kotlin maps as a read-only List.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyList2 extends AbstractList implements RandomAccess, KMappedMarker {
}
