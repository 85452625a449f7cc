/*
 * Fragment helpers that build a reuse warning, log it only when fragment manager logging is
 * enabled, and walk up the parent fragment chain. The walk always returns the shared default
 * instance. A null previous id throws NullPointerException at its getClass call.
 */
package unnamed;

public abstract class FragmentUtils {
   public static final SharedInstances DEFAULT_RESULT = SharedInstances.INSTANCE;

   public static SharedInstances dispatchBackPressed(BaseFragment fragment) {
      // Climbs parentFragment links until null; the result does not depend on the fragments
      // visited.
      while(fragment != null) {
         if(fragment.isAdded()) {
            fragment.getParentManager();
         }

         fragment = fragment.parentFragment;
      }

      return DEFAULT_RESULT;
   }

   public static void logIfLoggable(FragmentLogEvent event) {
      // Level 3 is android.util.Log.DEBUG.
      if(androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
         event.fragment.getClass();
      }

   }

   public static final void warnFragmentReuse(BaseFragment fragment, String previousFragmentId) {
      previousFragmentId.getClass();
      logIfLoggable(new FragmentLogEvent(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
      dispatchBackPressed(fragment).getClass();
   }
}
