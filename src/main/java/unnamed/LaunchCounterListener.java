/*
 * Increments the shared FeatureFlagHelper.requestCounter once per result, ignoring the result's
 * contents.
 */
package unnamed;

public final class LaunchCounterListener implements ResultListener3 {
    @Override
    public final void onResult(CheckResult result) {
        FeatureFlagHelper.requestCounter.incrementAndGet();
    }
}
