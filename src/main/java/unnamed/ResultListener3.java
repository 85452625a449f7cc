/*
 * Receives a CheckResult through its single callback method.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(CheckResult result);
}
