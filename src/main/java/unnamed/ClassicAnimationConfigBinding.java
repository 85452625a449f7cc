/*
 * Keeps typed references to the views of the classic animation config layout, so callers look each
 * one up only once. inflate builds the layout with no parent and finds each required child by ID
 * in a fixed order. It builds the binding only when all eight lookups succeed, and it uses the
 * inflated root itself as the scroll view. getRoot returns that root so the caller can place it in
 * a parent.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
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

public final class ClassicAnimationConfigBinding implements ViewBinding {
    /**
     * This is the inflated layout's root, cast in inflate; it is never looked up by ID, so it
     * cannot be the missing view.
     */
    public final DnaScrollView rootView;
    public final UnlockAnimPreviewView animPreview;
    public final DnaSettingDescView customParamsHeader;
    public final DnaSettingSeekbar firstLaunchAnimDelay;
    public final DnaSettingSeekbar firstLaunchAnimDuration;
    public final DnaSettingSwitch firstLaunchAnimEnabled;
    public final DnaSettingSeekbar firstLaunchAnimScale;
    public final LinearLayoutCompat groupHost;
    public final MaterialButton resetAnimDefaults;

    /**
     * The arguments come in the same order as the fields. inflate is the path that calls this, and
     * only after it has confirmed that every view is non-null.
     */
    public ClassicAnimationConfigBinding(DnaScrollView rootView2, UnlockAnimPreviewView unlockAnimPreviewView, DnaSettingDescView dnaSettingDescView, DnaSettingSeekbar dnaSettingSeekbar, DnaSettingSeekbar dnaSettingSeekbar2, DnaSettingSwitch dnaSettingSwitch, DnaSettingSeekbar dnaSettingSeekbar3, LinearLayoutCompat linearLayoutCompat, MaterialButton materialButton) {
        this.rootView = rootView2;
        this.animPreview = unlockAnimPreviewView;
        this.customParamsHeader = dnaSettingDescView;
        this.firstLaunchAnimDelay = dnaSettingSeekbar;
        this.firstLaunchAnimDuration = dnaSettingSeekbar2;
        this.firstLaunchAnimEnabled = dnaSettingSwitch;
        this.firstLaunchAnimScale = dnaSettingSeekbar3;
        this.groupHost = linearLayoutCompat;
        this.resetAnimDefaults = materialButton;
    }

    /**
     * The layout is inflated with a null parent and attachToRoot set to false, so the returned
     * root is detached and the caller must add getRoot to a container itself.
     */
    public static ClassicAnimationConfigBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.classic_animation_config_layout, null, false);
        // missingId is set to each ID just before that view is looked up, so when a lookup returns
        // null the message below names exactly that view. For example, if group_host is absent,
        // every earlier lookup has succeeded and missingId holds group_host's ID.
        int missingId = com.lanravik.launcher.R.id.anim_preview;
        // Each lookup sits inside the previous null check, so the first null result skips all
        // later lookups and falls through to the error report.
        UnlockAnimPreviewView unlockAnimPreviewView = (UnlockAnimPreviewView) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.anim_preview);
        if (unlockAnimPreviewView != null) {
            missingId = com.lanravik.launcher.R.id.custom_params_header;
            DnaSettingDescView dnaSettingDescView = (DnaSettingDescView) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.custom_params_header);
            if (dnaSettingDescView != null) {
                missingId = com.lanravik.launcher.R.id.first_launch_anim_delay;
                DnaSettingSeekbar dnaSettingSeekbar = (DnaSettingSeekbar) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.first_launch_anim_delay);
                if (dnaSettingSeekbar != null) {
                    missingId = com.lanravik.launcher.R.id.first_launch_anim_duration;
                    DnaSettingSeekbar dnaSettingSeekbar2 = (DnaSettingSeekbar) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.first_launch_anim_duration);
                    if (dnaSettingSeekbar2 != null) {
                        missingId = com.lanravik.launcher.R.id.first_launch_anim_enabled;
                        DnaSettingSwitch dnaSettingSwitch = (DnaSettingSwitch) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.first_launch_anim_enabled);
                        if (dnaSettingSwitch != null) {
                            missingId = com.lanravik.launcher.R.id.first_launch_anim_scale;
                            DnaSettingSeekbar dnaSettingSeekbar3 = (DnaSettingSeekbar) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.first_launch_anim_scale);
                            if (dnaSettingSeekbar3 != null) {
                                missingId = com.lanravik.launcher.R.id.group_host;
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.group_host);
                                if (linearLayoutCompat != null) {
                                    missingId = com.lanravik.launcher.R.id.reset_anim_defaults;
                                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, com.lanravik.launcher.R.id.reset_anim_defaults);
                                    if (materialButton != null) {
                                        // The cast assumes the layout's root element is a
                                        // DnaScrollView; any other root type throws
                                        // ClassCastException here instead of producing the
                                        // missing-view message.
                                        DnaScrollView dnaScrollView = (DnaScrollView) inflate;
                                        return new ClassicAnimationConfigBinding(dnaScrollView, unlockAnimPreviewView, dnaSettingDescView, dnaSettingSeekbar, dnaSettingSeekbar2, dnaSettingSwitch, dnaSettingSeekbar3, linearLayoutCompat, materialButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the
        // numeric ID into a readable resource name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        // Callers receive null only if ErrorReporter.fail returns normally.
        return null;
    }

    /**
     * Returns the same object that inflate cast from the inflated root.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
