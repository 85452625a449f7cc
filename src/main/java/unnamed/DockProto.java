/*
 * A ProtoBase subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class DockProto extends ProtoBase {
}
