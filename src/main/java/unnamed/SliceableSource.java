/*
 * Marker subtype of SliceableList that adds no members of its own.
 */
package unnamed;

public interface SliceableSource extends SliceableList {
}
