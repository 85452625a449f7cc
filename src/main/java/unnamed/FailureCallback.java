/*
 * Callback interface; its single method receives the ErrorInfo describing a failure.
 */
package unnamed;

public interface FailureCallback {

    void onFailure(ErrorInfo error);
}
