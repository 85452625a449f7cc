package librarystyle;

import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import android.content.Context;
import android.graphics.Color;

import callback.ActionCallback;
import screen.ScreenMetrics;
import util.DensityUtils;

/**
 * The list metrics of an app host (the drawer's letter list, the minimal host, the A-Z finder, the
 * search results): its grid spans, item size and margins, header and paddings, text colours and
 * letters. One is made per host (AppLibraryPrefs.getStyle) with the host's code as its id;
 * recalculate() fits the spans and item size to the screen, applyTheme() takes the theme colours.
 * Sizes without a value in the tree are chosen defaults (marked below).
 */
public class AppLibraryStyle {
    /** Columns of the list in portrait and landscape (chosen values). */
    public static final int PORTRAIT_COLUMNS = 4;
    public static final int LANDSCAPE_COLUMNS = 6;

    /** The host's code (an AppHostType code, 100 for the search results, -1 for none). */
    public int id;
    /** Grid spans: [0] the row's spans, [1] an item's, [2] a header's in portrait, [3] in landscape. */
    public int[] spanCounts = new int[4];
    /** An item's size and the margin around it. */
    public int itemHeight;
    public int itemMargin = DensityUtils.dpToPx(4);
    /** The item size as a part of the host's height (the minimal host's example value). */
    public float sizeRatio = 0.1f;
    /** Chosen values: the tree tells none. */
    public int headerHeight = DensityUtils.dpToPx(32);
    public int marginStart = DensityUtils.dpToPx(16);
    public int marginEnd = DensityUtils.dpToPx(16);
    public int topPadding;
    public int bottomOffset;
    public int minBottomPadding = DensityUtils.dpToPx(16);
    public float trackHeightRatio = 0.8f;
    public int textColor = Color.WHITE;
    public int highlightColor = Color.WHITE;
    public int shadowColor = 0x66000000;
    /** The finder's letters (26, as its comments count them). */
    public String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public AppLibraryStyle(int id) {
        this.id = id;
        recalculate();
    }

    public static AppLibraryStyle create(int id) {
        AppLibraryStyle style = new AppLibraryStyle(id);
        applyTheme(style);
        return style;
    }

    /** Items in a row. */
    public int getColumnCount(boolean portrait) {
        return portrait ? PORTRAIT_COLUMNS : LANDSCAPE_COLUMNS;
    }

    /** Fits the list to the screen as it is now (see fitTo). */
    public void recalculate() {
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        fit(metrics.getWidth(), metrics.isPortrait());
    }

    /**
     * Fits the list to a host view of the size (portrait when narrower than tall), then runs then
     * (may be null): one span an item and headers across the row, and square items sharing the
     * width between the margins. An unmeasured view (width 0) keeps the item size.
     */
    public void fitTo(int width, int height, ActionCallback then) {
        fit(width, width < height || height <= 0);
        if (then != null) {
            then.onAction();
        }
    }

    private void fit(int width, boolean portrait) {
        int columns = getColumnCount(portrait);
        spanCounts = new int[]{columns, 1, columns, columns};
        int room = width - marginStart - marginEnd;
        if (room > 0) {
            itemHeight = Math.max(0, room / columns - itemMargin * 2);
        }
    }

    /** Takes the theme's text and accent colours. */
    public static void applyTheme(AppLibraryStyle style) {
        if (style == null) {
            return;
        }
        Context context = DnaLauncherApp.instance;
        style.textColor = UserSettings.getInstance().getTextColor(context);
        style.highlightColor = UserSettings.getInstance().resolveAccentColor(context);
    }
}
