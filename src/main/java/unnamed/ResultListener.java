/*
 * Single-method callback that is handed a CheckResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(CheckResult result);
}
