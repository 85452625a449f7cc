/*
 * Wires click listeners onto settings views and notifies the app when a setting key changes.
 * attachClickListener gives WrapKeySetter views a wrap-key callback, skips excluded views, and for
 * attached AttributeBoundView views records the title resource of DnaSettingItemView entries in
 * viewValues. clearSetting may first record a review-prompt change, then notifies SettingsStore
 * and, for a non-null key, schedules a delayed task.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public final class SettingsViewHelper {
    public final Context context;
    public final HashMap viewValues;

    public SettingsViewHelper(Context context) {
        this.context = context;
        this.viewValues = new HashMap<>();
    }

    /**
     * A WrapKeySetter gets a wrap-key callback instead of the listener. ExcludedSettingView is left
     * untouched.
     */
    public final void attachClickListener(View.OnClickListener listener, View view) {
        AttributeBoundView settingsView;

        if (view instanceof WrapKeySetter wrapKeyView) {
            wrapKeyView.setWrapKey(new TaggedCallbackHolder(25, this));
        } else if (!(view instanceof ExcludedSettingView)) {
            // A view that is none of these three types leaves settingsView null and gets nothing.
            settingsView = null;

            if (view instanceof AttributeBoundView) {
                settingsView = (AttributeBoundView) view;

                // Views that are not interactive get neither a listener nor a span entry.
                if (!settingsView.isAttached()) {
                    return;
                }
            }

            if (settingsView != null) {
                if (settingsView instanceof DnaSettingItemView) {
                    DnaSettingItemView dnaView = (DnaSettingItemView) settingsView;

                    // The view's setting is cast to SwitchSetting; a setting of another type
                    // throws ClassCastException.
                    int span = ((SwitchSetting) dnaView.setting).titleRes;
                    this.viewValues.put(dnaView, span);
                }

                // An existing click listener is kept rather than replaced.
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    public final void clearSetting(String key) {
        if (key != null && AppUiHelper.shouldShowReviewPrompt() && AppUiHelper.getIconPackSettingKeys().contains(key)) {
            // Only icon-pack keys are recorded, and only while a review prompt is due. For
            // example, key "foo" is recorded as "config_foo".
            AppUiHelper.recordSettingsChange("config_".concat(key));
        }
        Context context = this.context;
        // Runs even for a null key, unlike the scheduling step below.
        SettingsStore.notifyChanged(context, key);
        int i = DelayedTaskScheduler.requestCounter;
        if (key != null) {
            DelayedTaskScheduler.scheduleTask(context, (Set) Collections.singleton(key));
        }
    }
}
