/*
 * Contract that reports two independent boolean flags: readiness and enablement.
 */
package unnamed;

public interface StatusProvider {
    boolean isReady();

    boolean isEnabled();
}
