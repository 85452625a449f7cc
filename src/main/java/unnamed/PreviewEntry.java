package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

/**
 * A holo preview icon-row load request (IconLimitedBuildTask): the preview view and the request id
 * it was started with. UiTaskRunner kind 14 shows the loaded items only if that id is still the
 * view's drawRequestId.
 */
public final class PreviewEntry {
    public final HoloSettingsPreviewView previewView;
    public final int index;

    public PreviewEntry(HoloSettingsPreviewView previewView, int index) {
        this.previewView = previewView;
        this.index = index;
    }
}
