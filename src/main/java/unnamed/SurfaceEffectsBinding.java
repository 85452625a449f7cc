package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

import binding.ViewBinding;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsPreviewHostView;
import com.lanravik.launcher.one.settings.view.SurfaceEffectsPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/** View binding of the surface effects page: the views that SurfaceEffectsFragment looks up, with the layout root as root. */
public final class SurfaceEffectsBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final LinearLayoutCompat adaptiveTintGroup;
    public final DnaSettingSeekbar adaptiveTintStrength;
    public final DnaSettingItemSingleView adaptiveTintThemeColor;
    public final DnaSettingSeekbar frostedGlassBlurStrength;
    public final LinearLayoutCompat frostedGlassGroup;
    public final DnaSettingItemView liquidGlassPlaygroundEntry;
    public final LinearLayoutCompat liquidGlassTuningGroup;
    public final SurfaceEffectsPreviewView surfaceEffectsPreview;
    public final SurfaceEffectsPreviewHostView surfaceEffectsPreviewHost;

    public SurfaceEffectsBinding(DnaDampedNestContainer rootView, LinearLayoutCompat adaptiveTintGroup,
                                 DnaSettingSeekbar adaptiveTintStrength, DnaSettingItemSingleView adaptiveTintThemeColor,
                                 DnaSettingSeekbar frostedGlassBlurStrength, LinearLayoutCompat frostedGlassGroup,
                                 DnaSettingItemView liquidGlassPlaygroundEntry, LinearLayoutCompat liquidGlassTuningGroup,
                                 SurfaceEffectsPreviewView surfaceEffectsPreview,
                                 SurfaceEffectsPreviewHostView surfaceEffectsPreviewHost) {
        this.rootView = rootView;
        this.adaptiveTintGroup = adaptiveTintGroup;
        this.adaptiveTintStrength = adaptiveTintStrength;
        this.adaptiveTintThemeColor = adaptiveTintThemeColor;
        this.frostedGlassBlurStrength = frostedGlassBlurStrength;
        this.frostedGlassGroup = frostedGlassGroup;
        this.liquidGlassPlaygroundEntry = liquidGlassPlaygroundEntry;
        this.liquidGlassTuningGroup = liquidGlassTuningGroup;
        this.surfaceEffectsPreview = surfaceEffectsPreview;
        this.surfaceEffectsPreviewHost = surfaceEffectsPreviewHost;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return rootView;
    }
}
