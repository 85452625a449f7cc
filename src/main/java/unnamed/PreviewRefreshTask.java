/*
 * Holds a preview view, an entry list, an icon pack manager and a color scheme, all fixed at
 * construction, and passes the last three unchanged to one of two loading methods on the view.
 * Nothing loads until run is called, so the work happens on whatever thread runs the task.
 */
package unnamed;

import com.module.holo.view.HoloSettingsPreviewView;

import java.util.List;

/**
 * Deferred update of a {@link HoloSettingsPreviewView}: mode 0 calls
 * {@link HoloSettingsPreviewView#loadIcons(List, IconPackManager, ColorScheme)}, any other mode
 * {@link HoloSettingsPreviewView#loadIconsWithLimit(List, IconPackManager, ColorScheme)}.
 */
public final class PreviewRefreshTask implements Runnable {

  public final int mode;
  public final HoloSettingsPreviewView view;
  public final List items;
  public final IconPackManager settings;
  public final ColorScheme listener;

  /**
   * mode comes last, after the three values that are passed on to the view.
   */
  public PreviewRefreshTask(
      HoloSettingsPreviewView view, List entries, IconPackManager settings, ColorScheme onActivated, int mode) {
    this.mode = mode;
    this.view = view;
    this.items = entries;
    this.settings = settings;
    this.listener = onActivated;
  }

  @Override
  public final void run() {
    int currentMode = mode;
    ColorScheme controller = this.listener;
    IconPackManager query = settings;
    List entries = items;
    HoloSettingsPreviewView preview = view;
    switch (currentMode) {
      case 0:
        preview.loadIcons(entries, query, controller);
        return;
      default:
        preview.loadIconsWithLimit(entries, query, controller);
        return;
    }
  }
}
