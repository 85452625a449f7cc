package unnamed;

import android.content.Context;
import android.view.Window;

/**
 * The launcher activity as its components see it: they keep it under this type and cast it to the
 * activity line they run in (BaseActivity, BaseLauncherActivity, ...) for its state.
 */
public interface ComponentContext {
    Context getApplicationContext();

    Window getWindow();
}
