/*
 * Declares creating, binding, unbinding and releasing a view-backed component; no call order is
 * enforced here.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewComponent {

    void bind(Context context);

    View createView(Context context);

    void release();

    void unbind();
}
