/*
 * Callback interface that receives one boolean each time the watched value changes.
 */
package unnamed;

public interface BooleanListener {
    void onChanged(boolean value);
}
