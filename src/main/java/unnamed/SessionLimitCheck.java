package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import java.util.function.BooleanSupplier;

/**
 * A yes/no check by kind. Kind 1: the launcher window (target, a ComponentContext) is showing.
 * Kind 2: the app may change system settings (so the brightness slider can act). Kind 0: the
 * terminal (target, a TerminalPanel) may open another window: the CLI Pro check, as its window
 * list's Pro label reads it. Any other kind guards a premium-only feature, which this build never
 * unlocks.
 */
public final class SessionLimitCheck implements BooleanSupplier {
    public final int kind;
    public final Object target;

    public SessionLimitCheck(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (kind) {
            case 1: {
                Window window = ((ComponentContext) target).getWindow();
                return window != null && window.getDecorView().isShown();
            }
            case 2: {
                Context context = CoreApplication.instance.getApplicationContext();
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            }
            case 5:
                // The people tile shows the chosen contacts rather than the starred ones.
                return "chosen".equals(((MetroSettings) ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class)).peopleSource.getValue());
            case 0: {
                CliController controller = ((TerminalPanel) target).host;
                return controller == null ? LauncherPrefs.isProUser() : controller.readyState.isPro();
            }
            default:
                return false;
        }
    }
}
