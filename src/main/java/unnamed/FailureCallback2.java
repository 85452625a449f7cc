/*
 * Callback with a single method that receives a FailureInfo on failure.
 */
package unnamed;

public interface FailureCallback2
{
    void onFailure(final FailureInfo failure);
}
