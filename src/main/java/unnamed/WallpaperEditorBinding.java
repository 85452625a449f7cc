package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** Views of theme_wallpaper_editor_layout; the root is both rootView and editorRoot. */
public final class WallpaperEditorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DnaLabel applyButton;
    public final DnaLabel blurValue;
    public final LinearLayout bottomActionContainer;
    public final View bottomActionDivider;
    public final FrameLayout cropContainer;
    public final DnaLabel dragZoomHint;
    public final LinearLayout editorControlsPanel;
    public final ConstraintLayout editorRoot;
    public final SwitchMaterial fixedDisplaySwitch;
    public final LinearLayout loadingIndicator;
    public final DnaLabel loadingMessage;
    public final SeekBar blurSeekBar;
    public final ThemeWallpaperCropView cropView;

    public WallpaperEditorBinding(ConstraintLayout rootView, DnaLabel applyButton, DnaLabel blurValue,
            LinearLayout bottomActionContainer, View bottomActionDivider, FrameLayout cropContainer,
            DnaLabel dragZoomHint, LinearLayout editorControlsPanel, ConstraintLayout editorRoot,
            SwitchMaterial fixedDisplaySwitch, LinearLayout loadingIndicator, DnaLabel loadingMessage,
            SeekBar blurSeekBar, ThemeWallpaperCropView cropView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.blurValue = blurValue;
        this.bottomActionContainer = bottomActionContainer;
        this.bottomActionDivider = bottomActionDivider;
        this.cropContainer = cropContainer;
        this.dragZoomHint = dragZoomHint;
        this.editorControlsPanel = editorControlsPanel;
        this.editorRoot = editorRoot;
        this.fixedDisplaySwitch = fixedDisplaySwitch;
        this.loadingIndicator = loadingIndicator;
        this.loadingMessage = loadingMessage;
        this.blurSeekBar = blurSeekBar;
        this.cropView = cropView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
