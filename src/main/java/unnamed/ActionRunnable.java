/*
 * Runnable that carries one deferred call, and which call depends on the constructor that built
 * it. It can unregister a NetworkSyncController's network callback, run one dock render step, or
 * run one of three MetroScreen actions. For the MetroScreen actions the screen is read from a
 * ChainedBitSet's next field and the item id from its bits. Each constructor stores its argument
 * in one of target, controller and dock and leaves the other two null. run checks controller
 * first, then dock, then falls back to target.
 */
package unnamed;

import android.graphics.PorterDuffXfermode;
import android.widget.Toast;

import com.lanravik.launcher.R;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final ChainedBitSet target;
    public final NetworkSyncController controller;
    public final DockRenderView dock;

    /**
     * For a MetroScreen action: action 0 opens the widget picker for the id, 1 asks for a weather
     * forecast for that tile, and any other value dismisses the weather panel.
     */
    public ActionRunnable(ChainedBitSet chainedBitSet, int action) {
        this.action = action;
        this.target = chainedBitSet;
        this.controller = null;
        this.dock = null;
    }

    /**
     * A dock's steps: 0 each pre-draw and 2 a wallpaper refresh redraw its pulse blur, 1 lays out
     * its render layer, 3 restyles its background, 4 ends the pulse.
     */
    public ActionRunnable(DockRenderView dock, int action) {
        this.action = action;
        this.target = null;
        this.controller = null;
        this.dock = dock;
    }

    /** Premium is confirmed (the controller was reset): its network watch for consent retries ends. */
    public ActionRunnable(NetworkSyncController controller, int action) {
        this.action = action;
        this.target = null;
        this.controller = controller;
        this.dock = null;
    }

    @Override
    public final void run() {
        // The controller path ignores the action code entirely.
        if (this.controller != null) {
            this.controller.unregisterNetworkCallback();
            return;
        }
        if (this.dock != null) {
            switch (this.action) {
                case 1:
                    this.dock.updateLayout();
                    return;
                case 3:
                    this.dock.updateBackground();
                    return;
                case 4:
                    this.dock.resetAnimation();
                    return;
                // Any dock action other than 1, 3 and 4, including 0 and 2, redraws the blur.
                default:
                    this.dock.updateBlur();
                    return;
            }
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
                // A missing tile, or a null location from its activityName, ends the action
                // without a request.
                MetroTile metroTile = desktopController2.findTile(itemId);
                CityLocation location = metroTile == null ? null : CityLocation.fromJsonString(metroTile.activityName);
                if (location != null) {
                    WeatherCache viewModel = desktopController2.weatherSource;
                    viewModel.getClass();
                    // requestForecast returns false when nothing was sent; only a screen that
                    // allows customizing then shows the throttled toast.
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
                // Without host services the panel is still dismissed, but no theme refresh is
                // queued.
                if (taskManager != null) {
                    ActionRunnable16 runnable = new ActionRunnable16(desktopController3, 18);
                    ((TaskDispatcher2) taskManager).refreshMetroTheme(runnable);
                }
                return;
            }
        }
    }
}
