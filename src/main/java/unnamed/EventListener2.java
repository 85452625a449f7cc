/*
 * Event callbacks over a ShapeModel in which only report must be implemented; by default a failure
 * reports "custom" and the other events do nothing.
 */
package unnamed;

public interface EventListener2 {

    void report(String message);

    default void onShow(ShapeModel event) {
    }

    default void onHide(ShapeModel event) {
    }

    default void onDismiss(ShapeModel event) {
    }

    default void onFailure(ShapeModel event) {
        report("custom");
    }
}
