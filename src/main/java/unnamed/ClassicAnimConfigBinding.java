/*
 * Binds the views of the classic animation config layout. inflate builds the layout with no parent
 * and looks up the preview, the header, the enable switch, the three seekbars, the group container
 * and the reset button one after another. Only when every lookup succeeds does it wrap them, with
 * the root scroll view, in one holder whose fields are final. Callers use the public fields to
 * wire up the settings screen and getRoot to attach it. When a view is missing, the resource name
 * of the first missing ID goes to ErrorReporter5.fail and no binding is built.
 */
package unnamed;

import binding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.android.material.button.MaterialButton;

public final class ClassicAnimConfigBinding implements ViewBinding {
    public final UnlockAnimPreviewView animPreview;
    public final DnaSettingDescView customParamsHeader;
    public final DnaSettingSeekbar firstLaunchDelaySeekbar;
    public final DnaSettingSeekbar firstLaunchDurationSeekbar;
    public final DnaSettingSwitch firstLaunchEnabledSwitch;
    public final DnaSettingSeekbar firstLaunchScaleSeekbar;
    public final LinearLayoutCompat groupHost;
    /**
     * Root of the inflated layout; inflate casts it, so the layout's top-level view has to be a
     * DnaScrollView or the cast throws ClassCastException.
     */
    public final DnaScrollView rootView;
    public final MaterialButton resetButton;

    /**
     * Stores the given views as they are and checks none of them, so the null checks happen only
     * in inflate.
     */
    public ClassicAnimConfigBinding(DnaScrollView rootView, UnlockAnimPreviewView animPreview, DnaSettingDescView customParamsHeader, DnaSettingSeekbar firstLaunchDelaySeekbar, DnaSettingSeekbar firstLaunchDurationSeekbar, DnaSettingSwitch firstLaunchEnabledSwitch, DnaSettingSeekbar firstLaunchScaleSeekbar, LinearLayoutCompat groupHost, MaterialButton resetButton) {
        this.rootView = rootView;
        this.animPreview = animPreview;
        this.customParamsHeader = customParamsHeader;
        this.firstLaunchDelaySeekbar = firstLaunchDelaySeekbar;
        this.firstLaunchDurationSeekbar = firstLaunchDurationSeekbar;
        this.firstLaunchEnabledSwitch = firstLaunchEnabledSwitch;
        this.firstLaunchScaleSeekbar = firstLaunchScaleSeekbar;
        this.groupHost = groupHost;
        this.resetButton = resetButton;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller decides where the returned
     * root goes. The nested null checks run one view at a time and stop at the first one that
     * fails.
     */
    public static ClassicAnimConfigBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.classic_animation_config_layout, null, false);
        // i always holds the ID currently being looked up, so after a failed lookup it names
        // exactly that view; for example, if the scale seekbar is missing, i is
        // first_launch_anim_scale when control reaches the error call.
        int i = R.id.anim_preview;
        UnlockAnimPreviewView animPreview = (UnlockAnimPreviewView) ViewFinder2.findViewByIdRecursive(inflate, R.id.anim_preview);
        if (animPreview != null) {
            i = R.id.custom_params_header;
            DnaSettingDescView customParamsHeader = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(inflate, R.id.custom_params_header);
            if (customParamsHeader != null) {
                i = R.id.first_launch_anim_delay;
                DnaSettingSeekbar delaySeekbar = (DnaSettingSeekbar) ViewFinder2.findViewByIdRecursive(inflate, R.id.first_launch_anim_delay);
                if (delaySeekbar != null) {
                    i = R.id.first_launch_anim_duration;
                    DnaSettingSeekbar durationSeekbar = (DnaSettingSeekbar) ViewFinder2.findViewByIdRecursive(inflate, R.id.first_launch_anim_duration);
                    if (durationSeekbar != null) {
                        i = R.id.first_launch_anim_enabled;
                        DnaSettingSwitch enabledSwitch = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(inflate, R.id.first_launch_anim_enabled);
                        if (enabledSwitch != null) {
                            i = R.id.first_launch_anim_scale;
                            DnaSettingSeekbar scaleSeekbar = (DnaSettingSeekbar) ViewFinder2.findViewByIdRecursive(inflate, R.id.first_launch_anim_scale);
                            if (scaleSeekbar != null) {
                                i = R.id.group_host;
                                LinearLayoutCompat groupHost = (LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(inflate, R.id.group_host);
                                if (groupHost != null) {
                                    i = R.id.reset_anim_defaults;
                                    MaterialButton resetButton = (MaterialButton) ViewFinder2.findViewByIdRecursive(inflate, R.id.reset_anim_defaults);
                                    if (resetButton != null) {
                                        return new ClassicAnimConfigBinding((DnaScrollView) inflate, animPreview, customParamsHeader, delaySeekbar, durationSeekbar, enabledSwitch, scaleSeekbar, groupHost, resetButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource entry name of
        // i, and null is returned if fail comes back.
        ErrorReporter5.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
