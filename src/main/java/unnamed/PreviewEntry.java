package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

/**
 * A holo preview load request: the preview view and the index of the style it was started for.
 * UiTaskRunner kind 14 shows the loaded items only if that index is still the selected one.
 */
public final class PreviewEntry {
    public final HoloSettingsPreviewView previewView;
    public final int index;

    public PreviewEntry(HoloSettingsPreviewView previewView, int index) {
        this.previewView = previewView;
        this.index = index;
    }
}
