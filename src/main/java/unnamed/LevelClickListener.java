package unnamed;

import android.content.DialogInterface;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import org.json.JSONArray;

import java.util.Set;

/**
 * Applies the notification level picked for one package: the package moves into the count set
 * or the hidden set (or neither for full text), both sets are saved, and the row shows the new
 * level.
 */
public final class LevelClickListener implements DialogInterface.OnClickListener {
    public final LockAndSummaryFragment fragment;
    public final String packageName;
    public final DnaSettingItemView view;
    public final int kind;

    public LevelClickListener(LockAndSummaryFragment fragment, String packageName, DnaSettingItemView view, int kind) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < LockAndSummaryFragment.levels.length) {
            NotificationLevel level = LockAndSummaryFragment.levels[which];
            Set<String> countSet = (Set<String>) fragment.adapterOrSelection;
            Set<String> hiddenSet = (Set<String>) fragment.secondarySet;
            countSet.remove(packageName);
            hiddenSet.remove(packageName);
            if (level == NotificationLevel.COUNT) {
                countSet.add(packageName);
            } else if (level == NotificationLevel.HIDDEN) {
                hiddenSet.add(packageName);
            }
            MetroSettings settings = ((ServiceRegistry2) AppContainer.instance)
                    .resolve(MetroSettings.class);
            settings.notificationSummaryExceptions.setValue(new JSONArray(countSet).toString());
            settings.notificationSummaryHidden.setValue(new JSONArray(hiddenSet).toString());
            view.setSubText(fragment.levelLabel(level), null);
        }
        dialog.dismiss();
    }
}
