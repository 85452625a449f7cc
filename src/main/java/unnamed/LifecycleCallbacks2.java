/*
 * Lifecycle hooks for start, stop and release, each taking no arguments.
 */
package unnamed;

public interface LifecycleCallbacks2 {
  void onStart();

  void onStop();

  void onRelease();
}
