/*
 * Abstract BaseCollection flagged RandomAccess and KMappedMarker, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ListBase extends BaseCollection implements RandomAccess, kotlin.jvm.internal.markers.KMappedMarker {
}
