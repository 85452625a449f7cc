package unnamed;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

/**
 * An undo snackbar's action button (action 12): the snackbar hides and its pending action runs.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final UndoSnackbarView snackbar;

    public ActionClickListener2(int action, UndoSnackbarView snackbar) {
        this.action = action;
        this.snackbar = snackbar;
    }

    /**
     * The top-widget spacing adjuster (SpacingAdjustDialog): action 0 slides to 220, action 1
     * collapses, and any other action saves spacing and then collapses.
     */
    public SpacingAdjustDialog owner;

    public ActionClickListener2(SpacingAdjustDialog owner, int action) {
        this.action = action;
        this.owner = owner;
        this.snackbar = null;
    }

    /** Action 0: the Metro weather page's units row (SettingsPage type 6). */
    public SettingsPage page;

    public ActionClickListener2(int action, SettingsPage page) {
        this.action = action;
        this.snackbar = null;
        this.page = page;
    }

    /** Action 6: a tap on the action center's notification panel. */
    public ReplyPanelView panel;

    public ActionClickListener2(int action, ReplyPanelView panel) {
        this.action = action;
        this.snackbar = null;
        this.panel = panel;
    }

    /** Action 9: the help button of the custom search engines' header. */
    public SearchEngineSettings engineSettings;

    public ActionClickListener2(int action, SearchEngineSettings engineSettings) {
        this.action = action;
        this.snackbar = null;
        this.engineSettings = engineSettings;
    }

    @Override
    public final void onClick(View v) {
        if (owner != null) {
            switch (action) {
                case 0:
                    owner.setSpacing(220, true);
                    return;
                case 1:
                    owner.dismiss();
                    return;
                // A negative selected count is clamped to 0 before it is stored. Without a holder, the
                // page still collapses.
                default:
                    SpacingAdjustDialog page = owner;
                    // The holder is the dialog's spacingListener: it stores topWidgetSpacing and
                    // shows it on the settings row (TaggedHolder3 3).
                    Consumer3 holder = page.spacingListener;
                    if (holder != null) {
                        int value = Math.max(0, page.spacing);
                        holder.accept(value);
                    }
                    page.dismiss();
                    return;
            }
        }
        if (panel != null) {
            // Opens the bound notification, as the controller's notification click does.
            if (panel.isBound && panel.content != null && panel.notificationController != null) {
                panel.notificationController.setContent(panel.content);
            }
            return;
        }
        if (engineSettings != null) {
            // The help states the address template rule, as the add dialog does.
            ThemedDialogBuilder builder = new ThemedDialogBuilder(engineSettings.getContext2(), 0);
            builder.setTitle(R.string.setting_search_engine_custom_help_cd);
            builder.setMessage(R.string.setting_search_engine_template_hint);
            builder.setPositiveButton(R.string.common_ok, null);
            builder.show();
            return;
        }
        if (page != null) {
            // Auto, Celsius or Fahrenheit: the pick is stored and the row's text refreshed.
            String[] values = {"auto", "c", "f"};
            MetroSettings prefs = ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
            String current = MetroSettings.normalizeWeatherUnits((String) prefs.weatherUnits.getValue());
            CharSequence[] labels = {page.getStringRes(R.string.metro_weather_units_auto),
                    page.getStringRes(R.string.metro_weather_units_celsius), page.getStringRes(R.string.metro_weather_units_fahrenheit)};
            WallpaperStateUtils.showRadioDialog(page.getContext2(), R.string.metro_weather_row, labels, new CharSequence[]{"", "", ""},
                    java.util.Arrays.asList(values).indexOf(current), null, index -> {
                        prefs.weatherUnits.setValue(values[index]);
                        page.updateWeatherUnitText();
                    });
            return;
        }
        if (snackbar != null) {
            // hide() clears the pending action, so it is taken first.
            Runnable undo = snackbar.pendingAction;
            snackbar.hide();
            if (undo != null) {
                undo.run();
            }
            return;
        }
    }
}
