/*
 * Abstract base type that joins Collection with ReadOnlyMarker and declares no members.
 */
package unnamed;

import java.util.Collection;

public abstract class BaseCollection implements Collection, ReadOnlyMarker {}
