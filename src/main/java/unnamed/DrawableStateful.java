/*
 * Contract for objects whose drawable state array can be read, invalidated and updated.
 */
package unnamed;

public interface DrawableStateful {
    void invalidateState();

    int[] getState();

    boolean onStateChange(int[] state);
}
