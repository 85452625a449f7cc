/*
 * Callback that receives a finished ShapedIconDrawable through onCompleted.
 */
package unnamed;

public interface ResultCallback7 {
    void onCompleted(ShapedIconDrawable shapedIcon);
}
