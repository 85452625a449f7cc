/*
 * Mutable holder for one button's title, subtitle, icon resource, click listener and optional
 * tint.
 */
package unnamed;

import android.view.View;

public final class ButtonSpec {

    public ButtonSpec() {
    }

    public String title;
    public String subtitle;
    public int iconRes;
    public View.OnClickListener clickListener;
    public Integer tint;
}
