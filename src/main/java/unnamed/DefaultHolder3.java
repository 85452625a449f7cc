/*
 * Exposes one shared AnalyticsTracker, created when this class is first initialized.
 */
package unnamed;

public abstract class DefaultHolder3 {
   public static final AnalyticsTracker DEFAULT = new AnalyticsTracker();
}
