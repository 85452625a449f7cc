package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that asks how to remove an item from the home screen, shown over the launcher.
 */
public class ItemRemoveDialog extends Dialog {
    public final BaseLauncherActivity launcher;

    public ItemRemoveDialog(BaseLauncherActivity launcher) {
        super((Context) (Object) launcher);
        this.launcher = launcher;
    }

    public final BaseLauncherActivity getLauncher() {
        return launcher;
    }

}
