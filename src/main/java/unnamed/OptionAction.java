package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

/**
 * One page of the home options sheet (ThemePreviewFragment.createOptionsSheet), bound to the
 * layout's settings in styleCfg: kind 0 the minimal layout's options, 1 the holo layout's, 2 the
 * classic home page (dock position, indicator style), 3 the classic unlock animation. Each change
 * is stored in styleCfg and saved with the theme (StateSetter, saveOptions).
 */
public final class OptionAction {
    public final ThemePreviewFragment fragment;
    public final Context context;
    public final HomeSettings styleCfg;
    public final int kind;

    public OptionAction(ThemePreviewFragment fragment, Context context, HomeSettings styleCfg, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.styleCfg = styleCfg;
        this.kind = kind;
    }

    public LinearLayoutCompat build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (kind) {
            case 0: {
                MinimalSettingsBinding controls = MinimalSettingsBinding.inflate(inflater, null);
                ThemePreviewFragment.bindListStyle(controls, styleCfg);
                fragment.bindSuggestedAppsDescription(controls, styleCfg);
                ThemePreviewFragment.bindSwitch(controls.appsToggle, styleCfg.mostUsedApps, new StateSetter(fragment, styleCfg, 1));
                ThemePreviewFragment.detachFromParent(controls.container);
                return controls.container;
            }
            case 1: {
                HoloScreenConfigBinding holo = HoloScreenConfigBinding.bind(
                        inflater.inflate(R.layout.home_screen_config_holo_layout, null, false));
                // As in the holo sheet, the advanced part is shown expanded.
                holo.collapsedHeader.setVisibility(View.GONE);
                holo.advancedContainer.setVisibility(View.VISIBLE);
                holo.expandArrow.setRotation(180f);
                ThemePreviewFragment.bindSwitch(holo.autoSpinSwitch, styleCfg.autoSpin, new StateSetter(fragment, styleCfg, 0));
                ThemePreviewFragment.bindSwitch(holo.sensorSwitch, styleCfg.sensorMotion, new StateSetter(fragment, styleCfg, 3));
                fragment.bindHoloSpinners(holo, styleCfg, null);
                return holo.root;
            }
            case 3: {
                ClassicAnimationConfigBinding anim = ClassicAnimationConfigBinding.inflate(inflater);
                ThemePreviewFragment.bindSwitch(anim.firstLaunchAnimEnabled, styleCfg.unlockAnimationEnabled, value -> {
                    styleCfg.unlockAnimationEnabled = (Boolean) value;
                    fragment.saveOptions(styleCfg);
                });
                ThemePreviewFragment.bindSeekbar(anim.firstLaunchAnimScale, styleCfg.unlockAnimationScale,
                        ClassicAnimConfigPanel.DEFAULT_SCALE, value -> {
                    styleCfg.unlockAnimationScale = (Integer) value;
                    anim.animPreview.setInitialScale((Integer) value);
                    fragment.saveOptions(styleCfg);
                });
                ThemePreviewFragment.bindSeekbar(anim.firstLaunchAnimDelay, styleCfg.unlockAnimationDelay,
                        ClassicAnimConfigPanel.DEFAULT_DELAY, value -> {
                    styleCfg.unlockAnimationDelay = (Integer) value;
                    anim.animPreview.setMaxDelay((Integer) value);
                    fragment.saveOptions(styleCfg);
                });
                ThemePreviewFragment.bindSeekbar(anim.firstLaunchAnimDuration, styleCfg.unlockAnimationDuration,
                        ClassicAnimConfigPanel.DEFAULT_DURATION, value -> {
                    styleCfg.unlockAnimationDuration = (Integer) value;
                    anim.animPreview.setDuration((Integer) value);
                    fragment.saveOptions(styleCfg);
                });
                anim.animPreview.setInitialScale(styleCfg.unlockAnimationScale);
                anim.animPreview.setMaxDelay(styleCfg.unlockAnimationDelay);
                anim.animPreview.setDuration(styleCfg.unlockAnimationDuration);
                ThemePreviewFragment.detachFromParent(anim.groupHost);
                return anim.groupHost;
            }
            default: {
                LinearLayoutCompat page = new LinearLayoutCompat(context);
                page.setOrientation(LinearLayoutCompat.VERTICAL);
                addChoices(page, R.string.dock, R.array.dock_position_classic, styleCfg.dockPosition, new StateSetter(fragment, styleCfg, 14));
                // StateSetter's default branch stores the indicator style.
                addChoices(page, R.string.title_home_indicator, R.array.classic_indicator_styles, styleCfg.indicatorStyle, new StateSetter(fragment, styleCfg, 15));
                return page;
            }
        }
    }

    /** A title and one radio per entry of the array; picking one hands its index to the setter. */
    public void addChoices(LinearLayoutCompat page, int titleRes, int arrayRes, int selected, StateSetter setter) {
        page.addView(ThemePreviewFragment.createLabel(context, fragment.getStringRes(titleRes), 16,
                context.getColor(R.color.panel_title_color), Typeface.BOLD));
        RadioGroup group = new RadioGroup(context);
        String[] labels = context.getResources().getStringArray(arrayRes);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            group.addView(fragment.createRadio(context, labels[i], i == selected, () -> setter.accept(index)));
        }
        page.addView(group, new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
