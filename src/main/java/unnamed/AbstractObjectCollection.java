/*
 * An empty abstract base for Java collections that Kotlin treats as read-only.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractObjectCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {}
