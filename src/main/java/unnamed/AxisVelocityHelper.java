/*
 * Static helpers that pass a VelocityTracker's per-axis velocity queries, with or without a
 * pointer id, and its axis-support check straight through to the tracker.
 */
package unnamed;

import android.view.VelocityTracker;

abstract public class AxisVelocityHelper {
   public static float getAxisVelocity(VelocityTracker tracker, int axis) {
      return tracker.getAxisVelocity(axis);
   }

   public static float getAxisVelocity(VelocityTracker tracker, int axis, int pointerId) {
      return tracker.getAxisVelocity(axis, pointerId);
   }

   public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
      return tracker.isAxisSupported(axis);
   }
}
