/*
 * Two constants naming how an expedited work request is handled.
 */
package unnamed;

public enum ExpeditedWorkPolicy {
	RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST;

	private ExpeditedWorkPolicy() {
	}
}
