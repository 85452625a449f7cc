/*
 * Base for observers that, when their active state flips, change field c of the shared
 * androidx.lifecycle.b in lifecycleRegistry by one. On activation they also pass themselves to its
 * c method.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Wraps an observer and keeps the active count of its owner in step with
 * this wrapper's active state.
 */
public abstract class FragmentObserver {
  public final androidx.lifecycle.b lifecycleRegistry;
  public int version;
  public boolean active;
  public final ObserverOwner callback;

  public boolean isFragmentMatching(Fragment fragment) {
    return false;
  }

  public abstract boolean canHandle();

  public FragmentObserver(
      androidx.lifecycle.b registry,
      ObserverOwner callback) {
    this.lifecycleRegistry = registry;
    this.version = -1;
    this.callback = callback;
  }

  public void onAttached() {}

  public final void setActive(boolean isActive) {
    // Setting the current state again returns at once, so c changes only on a real transition.
    if (isActive == this.active) {
        return;
    }
    this.active = isActive;
    int before = this.lifecycleRegistry.c;
    this.lifecycleRegistry.c += this.active ? 1 : -1;
    androidx.lifecycle.b liveData = this.lifecycleRegistry;
    // d is set for the loop and cleared in finally, even on an exception; when d is already set,
    // the loop is skipped.
    if (!liveData.d) {
        liveData.d = true;
        try {
            // Loop until the active count stops changing.
            while (true) {
                int after = liveData.c;
                if (before == after) break;
                before = after;
            }
        }
        finally {
            liveData.d = false;
        }
    }
    if (!this.active) return;
    this.lifecycleRegistry.c(this);
  }
}
