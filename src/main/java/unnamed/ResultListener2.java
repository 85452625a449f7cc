/*
 * Callback that receives a new ResultState together with an int mask.
 */
package unnamed;

public interface ResultListener2 {
    public void onResult(ResultState newState, int mask);
}
