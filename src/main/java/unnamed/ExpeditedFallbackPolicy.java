/*
 * Two outcomes: run as non-expedited work, or drop the request.
 */
package unnamed;

public enum ExpeditedFallbackPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
