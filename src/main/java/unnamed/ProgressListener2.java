/*
 * Callback for the start and the finish of an operation.
 */
package unnamed;

public interface ProgressListener2 {
    void onFinish();

    void onStart();
}
