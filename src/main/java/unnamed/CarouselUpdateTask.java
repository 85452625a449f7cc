/*
 * Runnable that a FeaturedThemesPanel posts with a generation number and a task type, used to drop
 * stale runs. Type 0 settles the carousel's ad slot: it refreshes or removes an existing slot, or
 * inserts one and re-scrolls. Any other type checks whether a featured-themes ad preload should
 * start. Both paths read and write the panel's flags directly, so they must run where the panel's
 * state is touched.
 */
package unnamed;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselUpdateTask implements Runnable {
    public final int type;
    public final FeaturedThemesPanel host;
    public final int position;

    /**
     * Parameters arrive as (panel, position, type), unlike the field order; position is compared
     * as a generation token in run.
     */
    public CarouselUpdateTask(FeaturedThemesPanel obj, int position, int type) {
        this.type = type;
        this.host = obj;
        this.position = position;
    }

    @Override
    public final void run() {
        int type = this.type;
        int generation = this.position;
        FeaturedThemesPanel panel = this.host;

        switch(type) {
            case 0: {
                // A task whose captured generation no longer equals centeredScaleGeneration is
                // discarded, as is any task after detach.
                if (panel.detached || generation != panel.centeredScaleGeneration) {
                    break;
                }

                // When settling is not yet possible, settlePending records it and the task ends
                // without touching the adapter.
                if (!panel.canSettleCarousel()) {
                    panel.settlePending = true;
                    break;
                }

                panel.settlePending = false;
                ArrayList themes = panel.visibleThemes;
                if (panel.detached || panel.carouselAdapter == null || panel.binding == null || themes.isEmpty()) {
                    break;
                }

                // An ad slot already exists: refresh it, or drop it when ads are off
                int adPosition = panel.findAdIndex();
                // findAdIndex returns -1 when no ad slot is present; any other value means the
                // slot exists and no insertion happens.
                if (adPosition != -1) {
                    RecyclerView.ViewHolder holder = ((FeaturedThemesBinding) panel.binding).featuredCarouselRecycler.findViewHolderForAdapterPosition(adPosition);
                    // Only acts when the holder at that position is not an ad holder with an ad
                    // attached; an attached ad is left alone.
                    if (!(holder instanceof FeaturedAdViewHolder) || !((FeaturedAdViewHolder) holder).hasAdAttached()) {
                        if (panel.isAdEnabled()) {
                            panel.carouselAdapter.notifyItemChanged(adPosition);
                        } else {
                            panel.removeAdEntry();
                        }
                    }
                    break;
                }

                int size = themes.size();
                int insertAt;
                // With ads enabled and at least two themes, min(2, size) is always 2. For example,
                // size 5 gives index 2, and size 1 gives -1.
                if (panel.isAdEnabled() && size >= 2) {
                    insertAt = Math.min(2, size);
                } else {
                    insertAt = -1;
                }

                if (insertAt == -1) {
                    break;
                }

                ArrayList items = panel.carouselEntries;
                FeaturedTheme selected = null;
                // The placeholder entry is added to the list before the insert notification so the
                // adapter's count already matches.
                items.add(insertAt, new CarouselEntry(2, null));
                panel.carouselAdapter.notifyItemRangeInserted(insertAt, 1);
                // Outside adHelperMode, the carousel returns to the selected theme at its
                // post-insert index; in adHelperMode it scrolls to the new ad slot.
                if (!panel.adHelperMode) {
                    int selectedThemeId = panel.selectedThemeId;
                    for (FeaturedTheme theme : (ArrayList<FeaturedTheme>) themes) {
                        if (theme.themeId == selectedThemeId) {
                            selected = theme;
                            break;
                        }
                    }

                    if (selected != null) {
                        panel.scrollCarouselTo(panel.indexOfTheme(selected.themeId));
                    }
                    break;
                }

                panel.scrollCarouselTo(panel.findAdIndex());
                break;
            }
            default:
                // Cleared before the staleness check, so even a discarded task resets the
                // scheduled flag.
                panel.adWarmupScheduled = false;
                if (panel.detached || panel.adWarmupGeneration != generation || panel.binding == null) {
                    break;
                }

                AdManager adCache = DefaultHolder.DEFAULT;
                int selectedThemeId = panel.selectedThemeId;
                ImageResult preview = panel.previewCache.get(selectedThemeId);
                boolean isMediaReady;
                // Media counts as ready only when the selected theme has a valid cached preview
                // bitmap and a cached typeface.
                if (preview != null && preview.isBitmapValid() && panel.typefaceCache.get(selectedThemeId) != null) {
                    isMediaReady = true;
                } else {
                    isMediaReady = false;
                }

                boolean isAdActive = panel.isAdEnabled();
                boolean hasRealAd = adCache.isLoading(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL);
                boolean isAdLoaded = panel.hasLoadedAd();
                // A preload starts only when media is ready, no ad is enabled, the placement is
                // not loading, and no ad is loaded.
                if (!isMediaReady || isAdActive || hasRealAd || isAdLoaded) {
                    break;
                }

                // The flag is set before the preload call is made.
                panel.adRequestScheduled = true;
                adCache.preloadCategory(panel.context(), AdCategory.FEATURED_THEMES);
        }

    }
}
