/*
 * Single-method callback interface that receives one boolean, enabled.
 */
package unnamed;

public interface StateListener3 {
   void onToggled(boolean enabled);
}
