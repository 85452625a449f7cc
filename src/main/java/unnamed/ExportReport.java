package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a backup export did, for its log line: item count, counts of skipped assets by kind, of
 * settings values that were sanitized or not finite, and up to 16 of the keys involved (only
 * keys listed in ALLOWED_KEYS are named).
 */
public final class ExportReport {
    public static final Set<String> ALLOWED_KEYS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "classic_home_large_folder_mode", "classic_home_large_folder_swipe_direction",
            "classic_home_large_folder_canvas_direction", "classic_home_large_folder_open_scroll_mode",
            "classic_home_large_folder_open_target_style", "classic_home_large_folder_preview_spacing",
            "classic_home_large_folder_preview_padding", "classic_home_folder_shape",
            "classic_home_folder_fallback_shape", "classic_home_small_folder_grid_spacing",
            "classic_home_small_folder_grid_padding")));
    public final Set<String> keysSeen = new LinkedHashSet<>();
    public int itemCount;
    public int skippedAssetCount;
    public int skippedFileCount;
    public int skippedKeyCount;
    public int skippedOtherCount;
    public int errorCount;
    public int nonFiniteCount;
    public int sanitizedCount;

    @Override
    public final String toString() {
        return "items=" + itemCount + " skippedAssets=" + skippedAssetCount + " skippedFiles=" + skippedFileCount
                + " skippedKeys=" + skippedKeyCount + " skippedOther=" + skippedOtherCount + " errors=" + errorCount
                + " nonFinite=" + nonFiniteCount + " sanitized=" + sanitizedCount + " keys=" + keysSeen;
    }
}
