package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Base class for random-access lists.
 */
public abstract class AbstractRandomAccessList3 extends AbstractList implements RandomAccess, KMappedMarker
{
}
