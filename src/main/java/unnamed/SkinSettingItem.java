/*
 * Drives one try-on settings panel that, for mode 0, offers tile backdrop style, blur level and
 * opacity, and for any other mode offers a shell skin choice. Every override switches on mode and
 * casts the presenter and binding to the matching concrete types, so mode must agree with both the
 * presenter passed in and the binding createBinding built. initOptions wires the controls to
 * listeners carrying their settings key and value. saveState redraws them from a GridLayoutResult,
 * publishValues pushes a value map to the live preview, and onMissingKeys writes accepted values
 * to storage. Premium choices are stored only when a feature check on the host context reports
 * them enabled.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Try-on settings layer for the Metro tile backdrop (mode 0) or the Retro home screen shell skin.
 */
public final class SkinSettingItem extends TryOnLayer {

    /**
     * Backdrop values in the order their buttons are wired and redrawn; getModeButton maps each
     * one to its radio button, and any other string falls to the solid button.
     */
    public static final String[] BACKDROP_MODES = {"solid", "window", "glass"};
    /**
     * Blur levels in button order; getBlurButton sends any string other than low or high to the
     * off button.
     */
    public static final String[] BLUR_LEVELS = {"off", "low", "high"};

    /**
     * Selects the panel: 0 is the Metro backdrop panel and any other value the Retro skin panel,
     * since every switch on mode here has only case 0 and a default.
     */
    public final int mode;
    /**
     * Cast to MetroTileConfigFragment when mode is 0 and to RetroHomeScreenSettingsPage otherwise,
     * so a mismatched pair throws ClassCastException on first use.
     */
    public final BaseConfigFragment presenter;

    /**
     * The binding reassignment must stay after the mode assignment, because createBinding picks
     * its layout and binding type by mode.
     */
    public SkinSettingItem(
            FragmentHost host,
            BaseConfigFragment presenter,
            LayoutInflater inflater,
            ViewGroup container,
            int mode
    ) {
        super(host, inflater, container);
        this.mode = mode;
        this.presenter = presenter;
        // The base constructor built the views before mode was set; they are built for this mode.
        this.binding = createBinding(inflater, container);
    }

    /**
     * Mode 0 shows the tile backdrop title; every other mode shows the shell skin title.
     */
    @Override
    public final int getTitle() {
        switch (mode) {
            case 0:
                return R.string.metro_tile_backdrop;
            default:
                return R.string.retro_shell_skin_title;
        }
    }

    @Override
    public final void initOptions() {
        switch (mode) {
            case 0:
                // Inside this loop mode is the backdrop string and shadows the field; each button
                // gets a listener holding the backdrop key, its value and the number 0, while blur
                // buttons below get 1.
                String accentKeyHome = MetroTileConfigFragment.getSettings().tileBackdrop.key;
                for (String mode : BACKDROP_MODES) {
                    setClickAction(
                            getModeButton(mode),
                            new OptionClickListener(this, accentKeyHome, mode, 0)
                    );
                }

                String blurKeyHome = MetroTileConfigFragment.getSettings().tileBlur.key;
                for (String blur : BLUR_LEVELS) {
                    setClickAction(
                            getBlurButton(blur),
                            new OptionClickListener(this, blurKeyHome, blur, 1)
                    );
                }

                // The opacity slider gets a VolumeSeekListener carrying the opacity key, after
                // both ignore flags are set on it.
                MetroBackdropBinding msb = (MetroBackdropBinding) binding;
                msb.opacity.setIgnoreStore(true);
                msb.opacity.setIgnoreNotify(true);
                String key = MetroTileConfigFragment.getSettings().tileOpacity.key;
                msb.opacity.setOnSeekBarChangeListener(new VolumeSeekListener(5, this, key));
                return;
            default:
                // key was declared in case 0, but a switch block is one scope in Java, so this
                // branch reuses that variable and removing the earlier declaration breaks this
                // line; each DefaultThemes constant gets a DispatchRunnable with the skin key and
                // that constant.
                key = RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.key;
                for (DefaultThemes skin : DefaultThemes.values()) {
                    setClickAction(getFinishButton(skin), new DispatchRunnable(this, key, skin, 19));
                }
        }
    }

    /**
     * Applies only the keys present in settings; in mode 0 backdrop, blur and opacity are handled
     * independently, so a map holding just the opacity key changes only opacity.
     */
    @Override
    public final void onMissingKeys(Map<String, String> settings) {
        switch (mode) {
            case 0:
                MetroTileConfigFragment notifier = (MetroTileConfigFragment) presenter;
                FragmentHost host = (FragmentHost) notifier.host;
                String accentKey = MetroTileConfigFragment.getSettings().tileBackdrop.key;
                if (settings.containsKey(accentKey)) {
                    String mode = settings.get(accentKey);
                    // applyMetroBackdrop decides whether this backdrop may be stored; a false
                    // return only logs a warning, and the blur and opacity keys are still
                    // processed afterwards.
                    if (!TaskDispatcher2.applyMetroBackdrop(host.getContext2(), mode, null))
                        Logger5.warn("MetroHomeScreenImpl", "refused to store a locked tile background: " + mode, true);
                }

                String blurKey = MetroTileConfigFragment.getSettings().tileBlur.key;
                if (settings.containsKey(blurKey)) {
                    String blur = settings.get(blurKey);
                    Context c = host.getContext2();
                    MetroSettings metro = ((ServiceRegistry) AppContainer.instance)
                            .getService(MetroSettings.class);
                    // Normalizing happens before the check, so both the lock test and the stored
                    // value use the normalized form rather than the raw string.
                    String normalized = MetroSettings.normalizeBlur(blur);

                    // any blur other than "off" needs the feature to be unlocked
                    boolean unlocked = false;
                    // The unlock check runs only for a blur other than off and with a context; a
                    // null context or a RuntimeException from resolveDebugPlan leaves unlocked
                    // false, so the value is refused.
                    if (!"off".equals(normalized) && c != null) {
                        try {
                            unlocked = LauncherUtils3.resolveDebugPlan(c.getApplicationContext(), "metro_tile_backdrop").isEnabled();
                        } catch (RuntimeException e) {
                        }
                    }
                    // Off is stored without any check; the write goes to the MetroSettings service
                    // taken from AppContainer and is announced through SettingsStore.notifyChanged
                    // with a one-key set.
                    if ("off".equals(normalized) || unlocked) {
                        metro.tileBlur.setValue(normalized);
                        SettingsStore.notifyChanged(c, Collections.singleton(metro.tileBlur.key));
                    } else {
                        Logger5.warn("MetroHostServices", "refused to store a locked wallpaper blur: " + normalized, true);
                    }
                }

                String backdropKey = MetroTileConfigFragment.getSettings().tileOpacity.key;
                if (settings.containsKey(backdropKey)) {
                    String opacity = settings.get(backdropKey);
                    int backdrop;
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text,
                    // so a missing or bad value such as "abc" falls back to 66, while numeric text
                    // is passed through clampOpacity.
                    try {
                        backdrop = MetroSettings.clampOpacity(Integer.parseInt(opacity));
                    } catch (NumberFormatException nfe) {
                        backdrop = 66;
                    }
                    MetroSettings settings2 = MetroTileConfigFragment.getSettings();
                    settings2.tileOpacity.setValue(MetroSettings.clampOpacity(backdrop));
                    // After setValue the presenter announces the opacity key through
                    // reportKeyChange.
                    notifier.reportKeyChange(settings2.tileOpacity.key);
                }
                return;
            default:
                RetroHomeScreenSettingsPage presenter2 = (RetroHomeScreenSettingsPage) presenter;
                String key = RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.key;
                // settings.get returns null when the skin key is absent, and that null is passed
                // straight to fromTag.
                String value = settings.get(key);
                DefaultThemes skin = DefaultThemes.fromTag(value);
                // Only premium skins need the retro_shell_skin check; a locked premium skin logs
                // and returns before anything is stored, while a non-premium skin is always
                // stored.
                if (skin.premium) {
                    Context c = ((FragmentHost) presenter2.host).getContext2();
                    boolean unlocked = false;
                    if (c != null) {
                        try {
                            unlocked = LauncherUtils3.resolveDebugPlan(c.getApplicationContext(), "retro_shell_skin").isEnabled();
                        } catch (RuntimeException e) {
                        }
                    }
                    if (!unlocked) {
                        Logger5.warn("RetroHomeScreen", "refused to store a locked shell skin: ".concat(skin.tag), true);
                        return;
                    }
                }

                RetroSettings retro = RetroHomeScreenSettingsPage.getRetroSettings();
                retro.shellSkin.setValue(skin.tag);
                presenter2.reportKeyChange(retro.shellSkin.key);
        }
    }

    /**
     * In mode 0 every key but blur can be tried on, and blur only when the backdrop value in
     * values normalizes to glass; a map with backdrop window therefore makes blur unavailable.
     * Other modes defer to the base class.
     */
    @Override
    public boolean isTryOnAvailable(String key, Map<String, String> values) {
        switch (mode) {
            case 0:
                if (!key.equals(MetroTileConfigFragment.getSettings().tileBlur.key))
                    return true;
                // Here mode is a local holding the backdrop key, not the field.
                String mode = MetroTileConfigFragment.getSettings().tileBackdrop.key;
                return "glass".equals(
                        MetroSettings.normalizeBackdrop(values.get(mode)));
            default:
                return super.isTryOnAvailable(key, values);
        }
    }

    /**
     * Mode 0 checks metro_tile_backdrop and other modes retro_shell_skin; each returns false when
     * the host context is null or resolveDebugPlan throws a RuntimeException.
     */
    @Override
    public final boolean isProUser() {
        switch (mode) {
            case 0:
                Context c = ((FragmentHost) ((MetroTileConfigFragment) presenter).host).getContext2();
                boolean unlocked = false;
                if (c != null) {
                    try {
                        unlocked = LauncherUtils3.resolveDebugPlan(c.getApplicationContext(), "metro_tile_backdrop").isEnabled();
                    } catch (RuntimeException e) {
                    }
                }
                return unlocked;
            default:
                Context c2 = ((FragmentHost) ((RetroHomeScreenSettingsPage) presenter).host).getContext2();
                boolean unlocked2 = false;
                if (c2 != null) {
                    try {
                        unlocked2 = LauncherUtils3.resolveDebugPlan(c2.getApplicationContext(), "retro_shell_skin").isEnabled();
                    } catch (RuntimeException e) {
                    }
                }
                return unlocked2;
        }
    }

    /**
     * Returns true for values other than the basic choice: for backdrop anything not normalizing
     * to solid, for blur anything not normalizing to off, and false for any other key such as
     * opacity. Other modes return the skin's premium flag; saveState passes this result to
     * buildDisplayText and buildHint.
     */
    @Override
    public final boolean isChangeAllowed(String key, String value) {
        switch (mode) {
            case 0:
                boolean basic;
                if (key.equals(MetroTileConfigFragment.getSettings().tileBackdrop.key)) {
                    basic = "solid".equals(
                            MetroSettings.normalizeBackdrop(value));
                } else if (key.equals(MetroTileConfigFragment.getSettings().tileBlur.key)) {
                    basic = "off".equals(
                            MetroSettings.normalizeBlur(value));
                } else {
                    return false;
                }
                return !basic;
            default:
                return DefaultThemes.fromTag(value).premium;
        }
    }

    /**
     * In mode 0 a blur entry reads as the blur title, a space and the level label; every other
     * key, opacity included, is formatted as a backdrop label of its normalized value. Other modes
     * use the skin label.
     */
    @Override
    public final String formatEntry(String key, String value) {
        switch (mode) {
            case 0:
                MetroTileConfigFragment notifier = (MetroTileConfigFragment) presenter;
                if (key.equals(MetroTileConfigFragment.getSettings().tileBlur.key)) {
                    String blurKey = MetroSettings.normalizeBlur(value);
                    String blurLabel = notifier.getBlurLabel(blurKey);
                    return getStringRes(R.string.metro_tile_blur) + " " + blurLabel;
                }
                String mode2 = MetroSettings.normalizeBackdrop(value);
                return notifier.getBackdropLabel(mode2);
            default:
                RetroHomeScreenSettingsPage presenter2 = (RetroHomeScreenSettingsPage) presenter;
                DefaultThemes skin = DefaultThemes.fromTag(value);
                return presenter2.getSkinLabel(skin);
        }
    }

    /**
     * Pushes a candidate value map to the preview without storing it: mode 0 normalizes backdrop
     * and blur and parses opacity with the same 66 fallback as onMissingKeys before calling
     * applyPreview.
     */
    @Override
    public final void publishValues(Map<String, String> values) {
        switch (mode) {
            case 0:
                MetroTileConfigFragment presenter2 = (MetroTileConfigFragment) presenter;
                String mode2 = MetroSettings.normalizeBackdrop(values.get(MetroTileConfigFragment.getSettings().tileBackdrop.key));
                String blur = MetroSettings.normalizeBlur(values.get(MetroTileConfigFragment.getSettings().tileBlur.key));
                String opacity = values.get(MetroTileConfigFragment.getSettings().tileOpacity.key);
                int backdrop;
                try {
                    backdrop = MetroSettings.clampOpacity(Integer.parseInt(opacity));
                } catch (NumberFormatException nfe) {
                    backdrop = 66;
                }
                presenter2.applyPreview(backdrop, mode2, blur);
                return;
            default:
                RetroHomeScreenSettingsPage presenter3 = (RetroHomeScreenSettingsPage) presenter;
                String key = RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.key;
                // The presenter's binding is cast to RetroHomeScreenBinding, so this branch needs
                // the Retro page's own layout to be bound.
                DefaultThemes skin = DefaultThemes.fromTag(values.get(key));
                ((RetroHomeScreenBinding) presenter3.binding).retroPreview.setSkin(skin);
        }
    }

    /**
     * Redraws the controls from state: titles and hints carry the premium flag, the selected
     * button is the one equal to the normalized stored value, and the glass-only controls are
     * shown or hidden.
     */
    @Override
    public final void saveState(GridLayoutResult state) {
        switch (mode) {
            case 0:
                MetroBackdropBinding binding2 = (MetroBackdropBinding) binding;
                MetroTileConfigFragment presenter2 = (MetroTileConfigFragment) presenter;
                String accentKey = MetroTileConfigFragment.getSettings().tileBackdrop.key;
                String backdrop = MetroSettings.normalizeBackdrop(state.lookupValue(accentKey));

                // Each backdrop button gets its label, a hint chosen by its string (window, glass,
                // else solid) and selection when it equals the normalized backdrop, so a stored
                // glass value selects only the glass button.
                for (String mode2 : BACKDROP_MODES) {
                    boolean allowed = isChangeAllowed(accentKey, mode2);
                    DnaSettingRadioButton button = getModeButton(mode2);
                    String label = presenter2.getBackdropLabel(mode2);
                    button.setTitleText(buildDisplayText(label, allowed));
                    int hintRes;
                    if ("window".equals(mode2)) {
                        hintRes = R.string.metro_backdrop_window_desc;
                    } else if ("glass".equals(mode2)) {
                        hintRes = R.string.metro_backdrop_glass_desc;
                    } else {
                        hintRes = R.string.metro_backdrop_solid_desc;
                    }
                    String hint = getStringRes(hintRes);
                    button.setSubTextWithBadge(buildHint(hint, allowed), null);
                    button.setSelected(mode2.equals(backdrop));
                }

                // blur and opacity options are only shown for the glass backdrop
                int visibility = "glass".equals(backdrop) ? View.VISIBLE : View.GONE;
                binding2.blurCard.setVisibility(visibility);
                binding2.blurTitle.setVisibility(visibility);
                binding2.opacityCard.setVisibility(visibility);

                String blurKey = MetroTileConfigFragment.getSettings().tileBlur.key;
                String blur = MetroSettings.normalizeBlur(state.lookupValue(blurKey));

                // Blur buttons get no hint text, only the flag passed to buildHint.
                for (String blur2 : BLUR_LEVELS) {
                    boolean allowed = isChangeAllowed(blurKey, blur2);
                    DnaSettingRadioButton button = getBlurButton(blur2);
                    String label = presenter2.getBlurLabel(blur2);
                    button.setTitleText(buildDisplayText(label, allowed));
                    button.setSubTextWithBadge(buildHint(null, allowed), null);
                    button.setSelected(blur2.equals(blur));
                }

                String backdropKey = state.lookupValue(MetroTileConfigFragment.getSettings().tileOpacity.key);
                int backdrop2;
                try {
                    backdrop2 = MetroSettings.clampOpacity(Integer.parseInt(backdropKey));
                } catch (NumberFormatException nfe) {
                    backdrop2 = 66;
                }
                DnaSettingSeekbar seek = binding2.opacity;
                // setProgress runs only when the slider differs from the stored value, while the
                // value text is refreshed on every call; a stored "x" shows 66.
                if (seek.getSeekBar().getProgress() != backdrop2)
                    seek.setProgress(backdrop2);
                seek.setValueText(presenter2.getFormattedString(R.string.metro_tile_opacity_value, backdrop2));
                return;
            default:
                RetroHomeScreenSettingsPage presenter3 = (RetroHomeScreenSettingsPage) presenter;
                String value = RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.key;
                DefaultThemes skin = DefaultThemes.fromTag(state.lookupValue(value));
                // Retro buttons take the skin's premium flag directly, and exactly one is
                // selected, the constant equal to the stored skin.
                for (DefaultThemes skin2 : DefaultThemes.values()) {
                    DnaSettingRadioButton finish = getFinishButton(skin2);
                    String label = presenter3.getSkinLabel(skin2);
                    finish.setTitleText(buildDisplayText(label, skin2.premium));
                    finish.setSubTextWithBadge(buildHint(null, skin2.premium), null);
                    finish.setSelected(skin2 == skin);
                }
        }
    }

    /**
     * Mode 0 builds its dialog with createBackdropPaywall and the not-now text; other modes fill a
     * PaywallDialogBuilder with title as features text, desc as call-to-action label, upgrade as
     * primary action, an empty secondary and cancel as neutral action. Both wrap the result in
     * createPaywallDialog with their ProFeature and a RewardRequest from the host context.
     */
    @Override
    public final Dialog createDialog(
            String title,
            String desc,
            TryOnDialogAction upgrade,
            TryOnDialogAction cancel
    ) {
        switch (mode) {
            case 0:
                MetroTileConfigFragment presenter2 = (MetroTileConfigFragment) presenter;
                FragmentHost host = (FragmentHost) presenter2.host;
                RewardRequest purchaseState = RewardRequest.fromContext(host.getContext2());
                Context context = host.getContext2();
                return ColorUtils.createPaywallDialog(
                        ProFeature.METRO_TILE_BACKDROP,
                        purchaseState,
                        AppUtils3.createBackdropPaywall(
                                context,
                                title,
                                desc,
                                upgrade,
                                context.getString(R.string.pro_try_on_not_now),
                                cancel
                        )
                );
            default:
                RetroHomeScreenSettingsPage presenter3 = (RetroHomeScreenSettingsPage) presenter;
                FragmentHost host2 = (FragmentHost) presenter3.host;
                RewardRequest purchaseState2 = RewardRequest.fromContext(host2.getContext2());
                PaywallDialogBuilder builder = new PaywallDialogBuilder(host2.getContext2());
                builder.featuresText = title;
                builder.ctaLabel = desc;
                builder.setPrimaryAction(AppUtils3.getUpgradeLabel(host2.getContext2(), presenter3.getStringRes(R.string.setting_upgrade2)), null, upgrade);
                builder.setSecondaryAction("", null, null);
                builder.cancelLabel = presenter3.getStringRes(R.string.pro_try_on_not_now);
                builder.neutralAction = cancel;
                return ColorUtils.createPaywallDialog(
                        ProFeature.RETRO_SHELL_SKIN,
                        purchaseState2,
                        builder.build()
                );
        }
    }

    /**
     * Both modes open the billing manager with the host context; in mode 0 the getClass call
     * throws NullPointerException when the presenter's counter is null, so the billing screen
     * opens only when it is set.
     */
    @Override
    public final void onPaywallClosed() {
        switch (mode) {
            case 0:
                ConsumerAction2 consumer = ((MetroTileConfigFragment) presenter).counter;
                Context c = ((FragmentHost) ((MetroTileConfigFragment) presenter).host).getContext2();
                consumer.getClass();
                BillingNavigator.openBillingManager(c);
                return;
            default:
                Object consumer2 = ((RetroHomeScreenSettingsPage) presenter).host;
                Context c2 = ((FragmentHost) ((RetroHomeScreenSettingsPage) presenter).host).getContext2();
                consumer2.getClass();
                BillingNavigator.openBillingManager(c2);
        }
    }

    /**
     * Snapshots stored values as strings in insertion order: mode 0 puts backdrop (normalized),
     * blur (as stored) and opacity as decimal text, so 66 becomes "66"; other modes put the skin
     * tag after a fromTag round trip.
     */
    @Override
    public final LinkedHashMap<String, String> createInitialMap() {
        switch (mode) {
            case 0:
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put(MetroTileConfigFragment.getSettings().tileBackdrop.key, MetroSettings.normalizeBackdrop(
                        (String) MetroTileConfigFragment.getSettings().tileBackdrop.getValue()));
                map.put(MetroTileConfigFragment.getSettings().tileBlur.key,
                        (String) MetroTileConfigFragment.getSettings().tileBlur.getValue());
                map.put(MetroTileConfigFragment.getSettings().tileOpacity.key,
                        String.valueOf(((Integer) MetroTileConfigFragment.getSettings().tileOpacity.getValue()).intValue()));
                return map;
            default:
                LinkedHashMap<String, String> state = new LinkedHashMap<>();
                String mode2 = RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.key;
                DefaultThemes skin = DefaultThemes.fromTag(
                        (String) RetroHomeScreenSettingsPage.getRetroSettings().shellSkin.getValue());
                state.put(mode2, skin.tag);
                return state;
        }
    }

    public DnaSettingRadioButton getModeButton(String mode) {
        MetroBackdropBinding binding2 = (MetroBackdropBinding) binding;
        if ("window".equals(mode))
            return binding2.windowButton;
        if ("glass".equals(mode))
            return binding2.glassButton;
        return binding2.solidButton;
    }

    public DnaSettingRadioButton getBlurButton(String mode) {
        MetroBackdropBinding binding2 = (MetroBackdropBinding) binding;
        if ("low".equals(mode))
            return binding2.blurLowButton;
        if ("high".equals(mode))
            return binding2.blurHighButton;
        return binding2.blurOffButton;
    }

    /**
     * Maps by ordinal: 1, 2 and 3 go to the navy, steel and rhythm buttons, and 0 or any other
     * ordinal to graphite, so reordering DefaultThemes changes which button each skin uses.
     */
    public DnaSettingRadioButton getFinishButton(DefaultThemes skin) {
        RetroFinishBinding binding2 = (RetroFinishBinding) binding;
        switch (skin.ordinal()) {
            case 1:
                return binding2.navyButton;
            case 2:
                return binding2.steelButton;
            case 3:
                return binding2.rhythmButton;
            default:
                return binding2.graphiteButton;
        }
    }

    /**
     * Inflates the mode's layout without attaching it and looks up each required child in turn. id
     * is set before every lookup, so when one returns null the message names that view; a missing
     * blur-low view, for example, reports the blur-low resource. After reporting, null is
     * returned.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        switch (mode) {
            case 0: {
                View view = inflater.inflate(R.layout.metro_tile_background_layer, container, false);
                int id = R.id.metro_tile_background_blur_card;
                LinearLayoutCompat blurCard = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.metro_tile_background_blur_card);
                if (blurCard != null) {
                    id = R.id.metro_tile_background_blur_high;
                    DnaSettingRadioButton blurHigh = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                            R.id.metro_tile_background_blur_high);
                    if (blurHigh != null) {
                        id = R.id.metro_tile_background_blur_low;
                        DnaSettingRadioButton blurLow = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                R.id.metro_tile_background_blur_low);
                        if (blurLow != null) {
                            id = R.id.metro_tile_background_blur_off;
                            DnaSettingRadioButton blurOff = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                    R.id.metro_tile_background_blur_off);
                            if (blurOff != null) {
                                id = R.id.metro_tile_background_blur_title;
                                DnaSettingDescView blurTitle = (DnaSettingDescView) ViewBindings.findChildViewById(view,
                                        R.id.metro_tile_background_blur_title);
                                if (blurTitle != null) {
                                    id = R.id.metro_tile_background_glass;
                                    DnaSettingRadioButton glass = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                            R.id.metro_tile_background_glass);
                                    if (glass != null) {
                                        // The inflated root is cast to LinearLayoutCompat, so the
                                        // layout's top-level view must be that type or a subclass.
                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                        id = R.id.metro_tile_background_opacity;
                                        DnaSettingSeekbar opacity = (DnaSettingSeekbar) ViewBindings.findChildViewById(view,
                                                R.id.metro_tile_background_opacity);
                                        if (opacity != null) {
                                            id = R.id.metro_tile_background_opacity_card;
                                            LinearLayoutCompat opacityCard = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                    R.id.metro_tile_background_opacity_card);
                                            if (opacityCard != null) {
                                                id = R.id.metro_tile_background_solid;
                                                DnaSettingRadioButton solid = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                                        R.id.metro_tile_background_solid);
                                                if (solid != null) {
                                                    id = R.id.metro_tile_background_window;
                                                    DnaSettingRadioButton window = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                                            R.id.metro_tile_background_window);
                                                    if (window != null) {
                                                        return new MetroBackdropBinding(root, blurCard, blurHigh, blurLow,
                                                                blurOff, blurTitle, glass, opacity, opacityCard, solid, window);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter5.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return null;
            }
            default: {
                View view = inflater.inflate(R.layout.retro_shell_finish_layer, container, false);
                int id = R.id.retro_shell_finish_graphite;
                DnaSettingRadioButton graphite = (DnaSettingRadioButton) ViewBindings.findChildViewById(view, R.id.retro_shell_finish_graphite);
                if (graphite != null) {
                    // Same rule for the Retro layout: its root must be a LinearLayoutCompat, and
                    // the four skin buttons are looked up in the order graphite, navy, rhythm,
                    // steel.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    id = R.id.retro_shell_finish_navy;
                    DnaSettingRadioButton navy = (DnaSettingRadioButton) ViewBindings.findChildViewById(view, R.id.retro_shell_finish_navy);
                    if (navy != null) {
                        id = R.id.retro_shell_finish_rhythm;
                        DnaSettingRadioButton rhythm = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                R.id.retro_shell_finish_rhythm);
                        if (rhythm != null) {
                            id = R.id.retro_shell_finish_steel;
                            DnaSettingRadioButton steel = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                    R.id.retro_shell_finish_steel);
                            if (steel != null) {
                                return new RetroFinishBinding(root, graphite, navy, rhythm, steel);
                            }
                        }
                    }
                }
                ErrorReporter5.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return null;
            }
        }
    }

}
