/*
 * A contract of start, stop and destroy callbacks for a lifecycle.
 */
package unnamed;

public interface Lifecycle {
   void onStart();

   void onStop();

   void onDestroy();
}
