/*
 * Marker interface that extends CallbackBase and adds no methods of its own.
 */
package unnamed;

public interface CallbackMarker extends CallbackBase {
}
