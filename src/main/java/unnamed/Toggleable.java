/*
 * Anything that can be switched on or off through setEnabled.
 */
package unnamed;

public interface Toggleable {
    void setEnabled(boolean z);
}
