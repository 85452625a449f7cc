package unnamed;

import java.util.ArrayList;

/** What a backup export found and did; DispatchTask writes it into the report. */
public final class DiagnosticsManager {
    public String authority;
    public long cacheUsableBytes;
    public long cacheRequiredBytes;
    public long estimatedBytes;
    public long stagedBytes;
    public int assetCount;
    public int skippedCustomIcons;
    public int skippedMetroImages;
    public int skippedLegacyShortcutIcons;
    public int skippedThemeAssets;
    public int skippedFontAssets;
    public int sanitizedNonfiniteKeys;
    public int skippedNonfiniteKeys;
    public final ArrayList<String> nonfiniteKeyNames = new ArrayList<>();
    public String outputMode;
    public boolean writeComplete;
    public String readbackState;
}
