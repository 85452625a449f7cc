package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

import java.util.List;

/**
 * Re-runs a holo preview icon load on the main thread: kind 0 is loadIcons, kind 1
 * loadIconsWithLimit, with the arguments of the original call.
 */
public final class IconReloadTask implements Runnable {
    public final HoloSettingsPreviewView view;
    public final List items;
    public final IconPackManager iconPackManager;
    public final ColorScheme colorScheme;
    public final int kind;

    public IconReloadTask(HoloSettingsPreviewView view, List items, IconPackManager iconPackManager,
            ColorScheme colorScheme, int kind) {
        this.view = view;
        this.items = items;
        this.iconPackManager = iconPackManager;
        this.colorScheme = colorScheme;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            view.loadIcons(items, iconPackManager, colorScheme);
        } else {
            view.loadIconsWithLimit(items, iconPackManager, colorScheme);
        }
    }
}
