/*
 * Serves the desk's quick-settings tray. onApplyInsets keeps the desk's bottom reserve equal to
 * the keyboard height above the system bars, and launchTile opens the system screen for a tile
 * key. Launching goes through the desk's host, which must be a DeskActionHandler. An opened tile
 * resets and refreshes the desk's state, and a failed one shows a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.WindowInsetsCompat;
import com.lanravik.launcher.R;

import java.lang.reflect.Method;

public final class TileLauncher implements InsetsHandler {
    public final DeskView desk;

    public TileLauncher(DeskView overview) {
        this.desk = overview;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Type 8 is the keyboard (ime), 7 the system bars.
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
        androidx.core.graphics.Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The keyboard bottom minus the bars bottom, floored at 0. A 900 px keyboard over 48 px
        // bars gives 852, and no keyboard gives 0.
        int max = Math.max(0, insets.bottom - insets2.bottom);

        DeskView overview = this.desk;
        // Relays out only when the value changes. The insets are returned unconsumed, so children
        // see them too.
        if (max != overview.bottomReserve) {
            overview.bottomReserve = max;
            overview.requestLayout();
        }
        return windowInsetsCompat;
    }

    public void launchTile(String tileKey) {
        DeskView view = this.desk;
        DeskHost host = view.host;
        // With no host, nothing happens, not even a toast.
        if (host == null) {
            return;
        }
        LauncherLayout layout = ((DeskActionHandler) host).host;
        boolean handled = false;
        // A destroyed layout skips both the launch and the toast; handled stays false, so the
        // state is kept.
        if (!layout.destroyed4) {
            if ("quick".equals(tileKey)) {
                Context context = layout.getContext();
                boolean statusbarFound = false;
                try {
                    // expandSettingsPanel is not public API, so it is found and called by
                    // reflection. Any failure falls through to the helper below.
                    Object service = context.getSystemService("statusbar");
                    if (service != null) {
                        Method expandSettings = service.getClass().getMethod("expandSettingsPanel");
                        expandSettings.setAccessible(true);
                        expandSettings.invoke(service);
                        statusbarFound = true;
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
                if (!statusbarFound) {
                    try {
                        statusbarFound = AppUtils4.expandNotificationPanel(context);
                    } catch (RuntimeException ignored) {
                    }
                }

                handled = statusbarFound;

            } else {
                DelegatingHandler activityHelper = layout.getActivityHelper();
                // Without an activity helper, no action is tried and the toast shows.
                if (activityHelper != null) {
                    int apiLevel = Build.VERSION.SDK_INT;
                    String[] actions =
                            QuickSettingsModel.tileKeys;
                    String[] intentActions;
                    // Each key lists its actions in order of preference. From API 29 the compact
                    // settings panel comes first, and the full settings page is the fallback.
                    switch (tileKey) {
                        case "settings":
                            intentActions = new String[]{"android.settings.SETTINGS"};
                            break;
                        case "wifi":
                            intentActions = (apiLevel >= 29)
                                    ? new String[]{"android.settings.panel.action.WIFI", "android.settings.WIFI_SETTINGS"}
                                    : new String[]{"android.settings.WIFI_SETTINGS"};
                            break;
                        case "data":
                            intentActions = (apiLevel >= 29)
                                    ? new String[]{"android.settings.panel.action.INTERNET_CONNECTIVITY", "android.settings.WIRELESS_SETTINGS"}
                                    : new String[]{"android.settings.WIRELESS_SETTINGS"};
                            break;
                        case "bluetooth":
                            intentActions = new String[]{"android.settings.BLUETOOTH_SETTINGS"};
                            break;
                        case "location":
                            intentActions = new String[]{"android.settings.LOCATION_SOURCE_SETTINGS"};
                            break;
                        case "airplane":
                            intentActions = new String[]{"android.settings.AIRPLANE_MODE_SETTINGS"};
                            break;
                        case "battery":
                            intentActions = new String[]{"android.intent.action.POWER_USAGE_SUMMARY"};
                            break;
                        case "saver":
                            intentActions = new String[]{"android.settings.BATTERY_SAVER_SETTINGS"};
                            break;
                        case "cast":
                            intentActions = new String[]{"android.settings.CAST_SETTINGS"};
                            break;
                        default:
                            // An unknown key has no actions, so it ends in the toast.
                            intentActions = new String[0];
                            break;
                    }
                    int arrayLength = intentActions.length;
                    int i = 0;
                    while (true) {
                        if (i < arrayLength) {
                            String action = intentActions[i];
                            // The first action that startIntent reports as started wins, and the
                            // later ones are not tried.
                            if (activityHelper.startIntent(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))) {
                                handled = true;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }

            }
            // Shown only for a live layout whose tile couldn't be opened.
            if (!handled) {
                Toast.makeText(layout.getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
            }
        }
        if (handled) {
            // Runs after any opened tile, including the quick panel.
            view.state.reset();
            view.refreshState(true);
        }
    }
}
