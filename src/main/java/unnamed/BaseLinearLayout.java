/*
 * Abstract LinearLayoutCompat base that also acts as a ViewComponent, built from a Context alone.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements ViewComponent {
    protected BaseLinearLayout(Context context) {
        super(context);
    }
}
