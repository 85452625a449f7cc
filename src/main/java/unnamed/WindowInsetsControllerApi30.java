package unnamed;

import android.view.View;
import android.view.WindowInsetsController;

/** View calls that exist from API 30 on. */
public final class WindowInsetsControllerApi30 {
    private WindowInsetsControllerApi30() {
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    /** The insets controller of the view's window, or null while the view has none. */
    public static InsetsController create(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new InsetsController(new LegacyInsetsController(controller, new TaggedCallbackHolder(view)));
    }
}
