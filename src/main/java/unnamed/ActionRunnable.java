package unnamed;

import android.graphics.PorterDuffXfermode;
import android.widget.Toast;

import com.lanravik.launcher.R;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final ChainedBitSet target;
    public final NetworkSyncController controller;

    public ActionRunnable(ChainedBitSet chainedBitSet, int action) {
        this.action = action;
        this.target = chainedBitSet;
        this.controller = null;
    }

    /** Premium is confirmed (the controller was reset): its network watch for consent retries ends. */
    public ActionRunnable(NetworkSyncController controller, int action) {
        this.action = action;
        this.target = null;
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller != null) {
            this.controller.unregisterNetworkCallback();
            return;
        }
        switch (this.action) {
            case 0: {
                MetroScreen desktopController = (MetroScreen) this.target.next;
                desktopController.showWidgetPicker(this.target.bits);
                return;
            }
            case 1: {
                MetroScreen desktopController2 = (MetroScreen) this.target.next;
                long itemId = this.target.bits;
                PorterDuffXfermode xfermode = MetroScreen.SHARED_XFERMODE;
                MetroTile metroTile = desktopController2.findTile(itemId);
                CityLocation location = metroTile == null ? null : CityLocation.fromJsonString(metroTile.activityName);
                if (location != null) {
                    WeatherCache viewModel = desktopController2.weatherSource;
                    viewModel.getClass();
                    boolean requestSent = viewModel.requestForecast(location, WeatherCache.getTemperatureUnit(), desktopController2.canCustomize, true, System.currentTimeMillis());
                    if (!requestSent && desktopController2.canCustomize) {
                        Toast.makeText(desktopController2.getContext(), R.string.metro_weather_throttled, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                MetroScreen desktopController3 = (MetroScreen) this.target.next;
                desktopController3.dismissWeatherPanel();
                ServiceHost taskManager = desktopController3.hostServices;
                if (taskManager != null) {
                    ActionRunnable16 runnable = new ActionRunnable16(desktopController3, 18);
                    ((TaskDispatcher2) taskManager).refreshMetroTheme(runnable);
                }
                return;
            }
        }
    }
}
