package unnamed;

import android.location.Location;

/**
 * One consumer class for several callers; kind, fixed at construction, says what target is and
 * what accept does with the value:
 * 8, 9, 10 set the preview options' skin, LCD resolution or navigation style to target
 * (DnaModeHomeScreenPreviewBackend.updateConfig passes the ImageOptions);
 * 11 hands a current-location result (possibly null) to the PlaceCallback in target;
 * 15 rebuilds the UserSerialCache in target when a profile broadcast arrives.
 * 1 shows the completion chips (a list of ContentKey from KeyboardCompleter) in the ChipAdapter
 * in target.
 * 2 hands LauncherLayout's recommendation result (a ChangeEvent) to the desk's Start panel: the
 * recent strip takes the selected entries, the Recommended page the ranked ones.
 */
public final class Consumer4 implements java.util.function.Consumer, androidx.core.util.Consumer {
    public final int kind;
    public final Object target;

    public Consumer4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1: {
                ChipAdapter chips = (ChipAdapter) target;
                chips.items.clear();
                chips.items.addAll((java.util.List) value);
                chips.notifyDataSetChanged();
                return;
            }
            case 2: {
                LauncherLayout layout = (LauncherLayout) target;
                if (layout.destroyed4 || layout.homeView == null) return;
                ChangeEvent event = (ChangeEvent) value;
                StartView start = layout.homeView.folderPanel;
                start.recentGrid.items = event.result.selected;
                start.recentGrid.currentTime = event.time;
                start.recentGrid.rebuild();
                start.recommendedGrid.items = event.result.ranked;
                start.recommendedGrid.currentTime = event.time;
                start.recommendedGrid.rebuild();
                start.recentSection.setVisibility(start.recentGrid.cards.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
                return;
            }
            case 8:
                ((ImageOptions) value).skin = (DefaultThemes) target;
                return;
            case 9:
                ((ImageOptions) value).lcdResolution = (ImageQuality) target;
                return;
            case 10:
                ((ImageOptions) value).navStyle = (NavStyle) target;
                return;
            case 11:
                ((PlaceCallback) target).accept((Location) value);
                return;
            case 15: {
                UserSerialCache cache = (UserSerialCache) target;
                // Rebuilt under the cache's lock, as its constructor does.
                synchronized (cache) {
                    cache.refreshCache();
                }
                return;
            }
            default:
                // A consumer or task given as the target receives the value itself.
                if (target instanceof Consumer2) {
                    ((Consumer2) target).accept(value);
                } else if (target instanceof java.util.function.Consumer) {
                    ((java.util.function.Consumer) target).accept(value);
                } else if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                return;
        }
    }
}
