/*
 * A FieldList subtype that declares no members of its own.
 */
package unnamed;

public interface ExtendedMarker extends FieldList {
}
