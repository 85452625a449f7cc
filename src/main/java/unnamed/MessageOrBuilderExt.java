/*
 * Marker interface that adds no members to ValueFactory.
 */
package unnamed;

public interface MessageOrBuilderExt extends ValueFactory {
}
