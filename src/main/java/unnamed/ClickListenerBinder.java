package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public final class ClickListenerBinder {
    public final Context context;
    public final HashMap viewConfigs;

    public ClickListenerBinder(Context context) {
        this.context = context;
        this.viewConfigs = new HashMap<>();
    }

    /**
     * A null pref skips the change record and the notify (SettingsStore.notifyChanged drops a null
     * key). A "config_" record is written only when the review prompt applies and the key is an
     * icon-pack setting.
     */
    public final void resetConfig(String pref) {
        if (pref != null) {
            if (AppUiHelper.shouldShowReviewPrompt()) {
                String prefName = pref;
                Set iconPackSettingKeys = AppUiHelper.getIconPackSettingKeys();
                if (iconPackSettingKeys.contains(prefName)) {
                    AppUiHelper.recordSettingsChange("config_".concat(prefName));
                }
            }
        }
        Context context = this.context;
        SettingsStore.notifyChanged(context, pref);
        int count = ColorCounter.count;
        if (pref == null) {
            return;
        }
        ColorCounter.notifyChanged(context, (Set) Collections.singleton(pref));
    }

    /**
     * A WrapKeySetter gets a wrap key instead of a listener, and a StyledView is left alone. Other
     * views are bound only when they are interactive AttributeBoundViews, and an existing click
     * listener is never replaced.
     */
    public final void bindClickListener(View.OnClickListener clickListener, View view) {
        if (view instanceof WrapKeySetter) {
            WrapKeySetter wrapper = (WrapKeySetter) view;
            wrapper.setWrapKey(new GradientRenderer(16, this));
        } else if (!(view instanceof StyledView)) {
            View wrapper = undecorateForBinding(view);
            if (wrapper != null) {
                if (wrapper instanceof DnaSettingItemView) {
                    DnaSettingItemView anim = (DnaSettingItemView) wrapper;
                    int item = ((SwitchSetting) anim.setting).titleRes;
                    // Maps the view to its boxed setting id.
                    this.viewConfigs.put(anim, item);
                }
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(clickListener);
                }
            }
        }
    }

    // Only interactive setting views get a click listener.
    private View undecorateForBinding(View view) {
        if (view instanceof AttributeBoundView) {
            return !((AttributeBoundView) view).isAttached() ? null : view;
        }
        return null;
    }
}
