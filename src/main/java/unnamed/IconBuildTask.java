package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Holo preview wheel's items off the main thread: one LabelItem per app of the list,
 * its icon from the applied icon pack, tinted by the scheme's seed colour. On the main thread
 * (UiTaskRunner kind 13) the items go on the wheel, unless a later load has started since
 * (loadRequestId).
 */
public final class IconBuildTask implements Runnable {
    public final HoloSettingsPreviewView view;
    public final List list;
    public final int iconSize;
    public final IconPackManager iconPackManager;
    public final ColorScheme colorScheme;
    public final int requestId;

    public IconBuildTask(HoloSettingsPreviewView view, List list, int iconSize, IconPackManager iconPackManager,
            ColorScheme colorScheme, int requestId) {
        this.view = view;
        this.list = list;
        this.iconSize = iconSize;
        this.iconPackManager = iconPackManager;
        this.colorScheme = colorScheme;
        this.requestId = requestId;
    }

    /** The first limit apps of list as items of view; entries that are no app are skipped. */
    public static ArrayList buildItems(HoloSettingsPreviewView view, List list, int limit, int iconSize,
            IconPackManager iconPackManager, ColorScheme colorScheme) {
        AppsResult tint = new AppsResult(colorScheme == null ? -1 : colorScheme.seedColor);
        ArrayList items = new ArrayList();
        for (int i = 0; i < list.size() && items.size() < limit; i++) {
            Object entry = list.get(i);
            if (entry instanceof AppInfo) {
                items.add(new LabelItem(view, (AppInfo) entry, iconSize, iconPackManager, tint));
            }
        }
        return items;
    }

    @Override
    public void run() {
        ArrayList items = buildItems(view, list, list.size(), iconSize, iconPackManager, colorScheme);
        PreviewHolder request = new PreviewHolder();
        request.previewView = view;
        request.index = requestId;
        ThreadUtils.runOnMainThread(new UiTaskRunner(13, request, items));
    }
}
