/*
 * Marker interface extending ProtoList with no members of its own.
 */
package unnamed;

public interface SourceWithCapabilities extends ProtoList {
}
