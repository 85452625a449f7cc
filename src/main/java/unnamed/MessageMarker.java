/*
 * Interface that adds no members beyond those inherited from MessageAccessor.
 */
package unnamed;

public interface MessageMarker extends MessageAccessor {
}
