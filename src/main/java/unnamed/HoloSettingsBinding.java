package unnamed;

import binding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.module.holo.view.HoloSettingsPreviewView;

/**
 * View binding of holo_settings_layout, the holo settings page: the collapsing header with the
 * scaled preview, the app count row, the six effect seek bars, the shape spinner and the two
 * preview switches, and the expandable panel with the pro switches and spinners.
 */
public final class HoloSettingsBinding implements ViewBinding {
    public final CollapsingHeaderLayout rootView;
    /** The root, under the name the page reads when it restores the header. */
    public final CollapsingHeaderLayout headerLayout;
    public final PhoneDevicePreviewFrame scaleView;
    public final HoloSettingsPreviewView previewView;
    public final DnaScrollView scrollView;
    public final LinearLayoutCompat contentView;
    public final DnaSettingItemSingleViewWithDesc headerItem;
    public final DnaSettingSeekbar seekHue;
    public final DnaSettingSeekbar seekSaturation;
    public final DnaSettingSeekbar seekBrightness;
    public final DnaSettingSeekbar seekSize;
    public final DnaSettingSeekbar seekSpread;
    public final DnaSettingSeekbar seekAlpha;
    public final DnaSettingSpinner shapeSpinner;
    public final DnaSettingSwitch hueSwitch;
    public final DnaSettingSwitch glowSwitch;
    /** The row that expands and collapses the panel, and its arrow. */
    public final View clickView;
    public final ImageView arrowView;
    public final LinearLayout panelView;
    public final DnaSettingSwitch primarySwitch;
    public final DnaSettingSwitch secondarySwitch;
    public final DnaSettingSpinner effectSpinner;
    public final DnaSettingSpinner switchSpinner;

    public HoloSettingsBinding(CollapsingHeaderLayout rootView, PhoneDevicePreviewFrame scaleView,
            HoloSettingsPreviewView previewView, DnaScrollView scrollView, LinearLayoutCompat contentView,
            DnaSettingItemSingleViewWithDesc headerItem, DnaSettingSeekbar seekHue,
            DnaSettingSeekbar seekSaturation, DnaSettingSeekbar seekBrightness, DnaSettingSeekbar seekSize,
            DnaSettingSeekbar seekSpread, DnaSettingSeekbar seekAlpha, DnaSettingSpinner shapeSpinner,
            DnaSettingSwitch hueSwitch, DnaSettingSwitch glowSwitch, View clickView, ImageView arrowView,
            LinearLayout panelView, DnaSettingSwitch primarySwitch, DnaSettingSwitch secondarySwitch,
            DnaSettingSpinner effectSpinner, DnaSettingSpinner switchSpinner) {
        this.rootView = rootView;
        this.headerLayout = rootView;
        this.scaleView = scaleView;
        this.previewView = previewView;
        this.scrollView = scrollView;
        this.contentView = contentView;
        this.headerItem = headerItem;
        this.seekHue = seekHue;
        this.seekSaturation = seekSaturation;
        this.seekBrightness = seekBrightness;
        this.seekSize = seekSize;
        this.seekSpread = seekSpread;
        this.seekAlpha = seekAlpha;
        this.shapeSpinner = shapeSpinner;
        this.hueSwitch = hueSwitch;
        this.glowSwitch = glowSwitch;
        this.clickView = clickView;
        this.arrowView = arrowView;
        this.panelView = panelView;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.effectSpinner = effectSpinner;
        this.switchSpinner = switchSpinner;
    }

    /** Inflates holo_settings_layout without attaching it to container. */
    public static HoloSettingsBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return bind(inflater.inflate(R.layout.holo_settings_layout, container, false));
    }

    /** Binds an inflated holo_settings_layout; a missing view is reported by its id. */
    public static HoloSettingsBinding bind(View view) {
        int[] ids = {R.id.holo_preview_frame, R.id.holo_preview, R.id.scroll_view, R.id.group_host,
                R.id.holo_app_count, R.id.holo_seek_hue, R.id.holo_seek_saturation, R.id.holo_seek_brightness,
                R.id.holo_seek_size, R.id.holo_seek_spread, R.id.holo_seek_alpha, R.id.holo_shape_spinner,
                R.id.holo_hue_switch, R.id.holo_glow_switch, R.id.holo_pro_header, R.id.holo_expand_arrow,
                R.id.holo_pro_panel, R.id.holo_primary_switch, R.id.holo_secondary_switch,
                R.id.holo_effect_spinner, R.id.holo_switch_spinner};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new HoloSettingsBinding((CollapsingHeaderLayout) view, (PhoneDevicePreviewFrame) found[0],
                (HoloSettingsPreviewView) found[1], (DnaScrollView) found[2], (LinearLayoutCompat) found[3],
                (DnaSettingItemSingleViewWithDesc) found[4], (DnaSettingSeekbar) found[5],
                (DnaSettingSeekbar) found[6], (DnaSettingSeekbar) found[7], (DnaSettingSeekbar) found[8],
                (DnaSettingSeekbar) found[9], (DnaSettingSeekbar) found[10], (DnaSettingSpinner) found[11],
                (DnaSettingSwitch) found[12], (DnaSettingSwitch) found[13], found[14], (ImageView) found[15],
                (LinearLayout) found[16], (DnaSettingSwitch) found[17], (DnaSettingSwitch) found[18],
                (DnaSettingSpinner) found[19], (DnaSettingSpinner) found[20]);
    }

    @Override
    public CollapsingHeaderLayout getRoot() {
        return rootView;
    }
}
