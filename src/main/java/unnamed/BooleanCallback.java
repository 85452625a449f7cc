/*
 * A single-method callback that receives an on or off state.
 */
package unnamed;

public interface BooleanCallback {
    void setActive(boolean z);
}
