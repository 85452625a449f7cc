/*
 * Contract for a showable element that can be refreshed, dismissed and report its ScrollableList
 * state.
 */
package unnamed;

public interface Dismissible {
     void dismiss();

     boolean isShowing();

     void update();

     ScrollableList getState();
}
