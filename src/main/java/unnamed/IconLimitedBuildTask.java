package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of the Holo preview's icon row off the main thread, as many as its slots
 * (slotCount). On the main thread (UiTaskRunner kind 14) they replace the row's icons, unless a
 * later load has started since (drawRequestId).
 */
public final class IconLimitedBuildTask implements Runnable {
    public final HoloSettingsPreviewView view;
    public final int slotCount;
    public final List list;
    public final int iconSize;
    public final IconPackManager iconPackManager;
    public final ColorScheme colorScheme;
    public final int requestId;

    public IconLimitedBuildTask(HoloSettingsPreviewView view, int slotCount, List list, int iconSize,
            IconPackManager iconPackManager, ColorScheme colorScheme, int requestId) {
        this.view = view;
        this.slotCount = slotCount;
        this.list = list;
        this.iconSize = iconSize;
        this.iconPackManager = iconPackManager;
        this.colorScheme = colorScheme;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        ArrayList items = IconBuildTask.buildItems(view, list, slotCount, iconSize, iconPackManager, colorScheme);
        ThreadUtils.runOnMainThread(new UiTaskRunner(14, new PreviewEntry(view, requestId), items));
    }
}
