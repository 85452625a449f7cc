/*
 * List type that Kotlin treats as a mapped read-only collection interface.
 */
package unnamed;

import java.util.List;

public interface ProxyList extends List, kotlin.jvm.internal.markers.KMappedMarker {}
