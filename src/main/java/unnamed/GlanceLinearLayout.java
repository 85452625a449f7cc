/*
 * A LinearLayoutCompat that meets PageView without any named lookup: findView returns null for
 * every name, and onRelease does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class GlanceLinearLayout
        extends LinearLayoutCompat implements PageView {
    @Override
    public final View findView(String name) {
        return null;
    }

    @Override
    public final void onRelease() { }

    public GlanceLinearLayout(Context context) {
        super(context);
    }
}
