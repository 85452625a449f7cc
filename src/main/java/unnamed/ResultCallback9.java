/*
 * Callback that receives the CommonDialog once an operation completes.
 */
package unnamed;

public interface ResultCallback9 {

    void onComplete2(CommonDialog bottomSheetDialog);

}
