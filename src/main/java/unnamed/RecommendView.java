/*
 * Shows recently launched or installed apps as IconTextTile cards, in one of two layouts chosen by
 * mode. Mode 1 puts at most homeColumns tiles in a horizontally scrolling strip, and onMeasure
 * stretches them so they share the width; other modes stack one row per app, each with an exclude
 * button, and mode 2 also adds clear and record action rows plus an empty message. rebuild reads
 * items, currentTime, provider and palette, so callers set those fields before calling it.
 * setPalette recolours the views that already exist and, in mode 2, rebuilds the list. Clicks go
 * to the DeskView actions or to listeners that are given this view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RecommendView extends LinearLayout {

    /**
     * 1 selects the horizontal strip and 2 the full list with action rows; any other value gives
     * list rows with no action rows and no empty text.
     */
    public final int mode;
    public final DeskView actions;
    /**
     * Caps the number of tiles in mode 1 and divides the width in onMeasure, so it must be at
     * least 1 whenever mode is 1.
     */
    public int homeColumns = 4;

    public final LinearLayout appsLayout;
    /**
     * Tiles made by createAppView since the last rebuild; refreshIcons, onMeasure and setPalette
     * walk this list.
     */
    public final ArrayList<IconTextTile> cards = new ArrayList<>();
    /**
     * Exclude buttons of the list rows, cleared together with cards on each rebuild.
     */
    public final ArrayList<FrameLayout> cardLayouts = new ArrayList<>();
    public final TextView emptyView;
    public final Switch recordSwitch;
    /**
     * titles, subtitles and icons are filled only by createActionRow during construction and are
     * never cleared, so setPalette can recolour the action rows at any later time.
     */
    public final ArrayList<TextView> titles = new ArrayList<>();
    public final ArrayList<TextView> subtitles = new ArrayList<>();
    public final ArrayList<ImageView> icons = new ArrayList<>();
    /**
     * Source entries for rebuild; entries whose package the launcher catalog does not find are
     * left out.
     */
    public List<RecentAppEntry> items = Collections.emptyList();
    /**
     * Reference time in milliseconds against which createAppView measures how long ago an app was
     * launched.
     */
    public long currentTime;
    public ColorScheme palette = ColorScheme.of(0xFF087C8C, "light", false);
    /**
     * Supplies labels, icons and the catalog used for filtering; while it is null, rebuild shows
     * no entries at all.
     */
    public IconProvider provider;

    public RecommendView(Context context, int mode, DeskView actions) {
        super(context);
        this.mode = mode;
        this.actions = actions;
        this.setOrientation(VERTICAL);

        this.appsLayout = new LinearLayout(context);
        // LinearLayout orientation 0 is horizontal and 1 vertical, so tiles run sideways only in
        // mode 1.
        this.appsLayout.setOrientation(mode == 1 ? 0 : 1);

        if (mode == 1) {
            // Mode 1 tiles are never narrower than 66dp, so the strip sits in a scroll view and
            // can grow wider than the screen.
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(this.appsLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            this.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            this.addView(this.appsLayout,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        this.emptyView = new TextView(context);
        this.emptyView.setText(R.string.desk_recommend_empty);
        this.emptyView.setGravity(Gravity.CENTER);
        this.emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        UiUtils.applyFontWeight(this.emptyView, 700);
        this.emptyView.setMinHeight(UiUtils.dpToPx(context, 110.0F));
        this.addView(this.emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only mode 2 gets the clear and record rows; every other mode leaves recordSwitch null.
        switch (mode) {
            case 2 -> {
                LinearLayout clearRow = this.createActionRow(context,
                        R.drawable.ic_close,
                        R.string.desk_recommend_clear,
                        R.string.desk_recommend_clear_desc);
                // The clear row's click goes to a ToolbarActionListener that holds actions and the
                // code 10.
                clearRow.setOnClickListener(new ToolbarActionListener(actions, 10));
                this.addView(clearRow);
                LinearLayout recordRow = this.createActionRow(context,
                        R.drawable.ic_cat_productivity_schedule,
                        R.string.desk_recommend_record,
                        R.string.desk_recommend_record_desc);
                Switch toggle = new Switch(context);
                this.recordSwitch = toggle;
                recordRow.addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // The switch ignores touch, focus and accessibility, so the whole row is the
                // single target, and its ClickDispatcher3 handles the toggle.
                toggle.setClickable(false);
                toggle.setFocusable(false);
                toggle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                ClickDispatcher3 recordListener = new ClickDispatcher3(18, this, actions);
                recordRow.setOnClickListener(recordListener);
                this.addView(recordRow);
            }
            // setPalette and setRecordRecent check for this null before they touch the switch.
            default -> this.recordSwitch = null;
        }

        // At this point items is empty and provider is null, so this first build only sets
        // visibility: the list is hidden and, in mode 2, the empty text is shown.
        this.rebuild();
    }

    /**
     * Builds one tile for an entry and registers it in cards. The label and icon stay empty while
     * provider is null or the catalog does not know the package, and the summary gives the reason
     * the app is recommended.
     */
    public final IconTextTile createAppView(Context context, RecentAppEntry entry) {
        IconProvider source = this.provider;
        String label = "";
        if (source != null) {
            // The label comes from the launcher catalog reached through the provider's target; a
            // missing package leaves the empty label in place.
            DeskApp app = ((LauncherLayout) ((ManagerImpl) source).target).profileTracker.catalog
                    .findPackage(entry.packageName);
            if (app != null) {
                label = app.label;
            }
        }
        IconTextTile tile = new IconTextTile(context, entry.packageName, this.mode == 1);
        Drawable icon;
        if (provider == null) {
            icon = null;
        } else {
            icon = ((ManagerImpl) provider).loadIcon(entry.packageName);
        }
        tile.iconView.setImageDrawable(icon);
        tile.titleView.setText(label);
        tile.titleView.setTextColor(palette.scrimColor);
        long now = currentTime;
        long timestamp = entry.timestamp;
        String reason;
        // Source 1 means a launch, shown as relative time; any other source shows the install date
        // formatted from the timestamp.
        if (entry.launchSource == 1) {
            // Capping at now turns a future timestamp into just now. With now 1,000,000 and a
            // timestamp of 1,030,000, launched becomes 1,000,000, the gap is 0, which is under
            // 60000, so just now is shown; a launch 300,000 ms earlier gives a relative span at
            // one-minute resolution instead.
            long launched = Math.min(timestamp, now);
            reason = context.getString(R.string.desk_recommend_reason_launch,
                    now - launched < 60000L ? context.getString(R.string.desk_recommend_just_now)
                            : DateUtils.getRelativeTimeSpanString(launched, now, 60000L));
        } else {
            reason = context.getString(
                    R.string.desk_recommend_reason_install,
                    DateUtils.formatDateTime(context, timestamp, 24));
        }

        tile.summaryView.setText(reason);
        tile.summaryView.setTextColor(this.palette.backgroundColor);
        // Screen readers announce the label and reason together as one item.
        tile.setContentDescription(label + ", " + reason);
        tile.setOnClickListener(new ClickActionHandler2(this, entry, tile, 4));
        tile.setOnLongClickListener(new FolderLongClickListener(this, entry, tile, 1));
        // Registering the tile here lets refreshIcons, onMeasure and setPalette reach it; rebuild
        // clears this list before making new tiles, so old tiles do not pile up.
        this.cards.add(tile);
        return tile;
    }

    /**
     * Reloads each tile's icon by its key without rebuilding, for example after icons change; does
     * nothing while provider is null.
     */
    public final void refreshIcons() {
        if (this.provider != null) {
            Iterator<IconTextTile> tiles = cards.iterator();
            while (tiles.hasNext()) {
                IconTextTile tile = tiles.next();
                tile.iconView.setImageDrawable(
                        ((ManagerImpl) provider).loadIcon(tile.key));
            }
        }
    }

    /**
     * Recreates every tile and row from items. The old views and the tracking lists are emptied
     * first, entries are filtered against the catalog, then either the mode 1 strip or the list
     * rows are built, and last the list and empty views are shown or hidden.
     */
    public final void rebuild() {
        Context context = this.getContext();
        LinearLayout layout = this.appsLayout;
        // Clearing first keeps repeated rebuilds from stacking duplicate tiles or stale entries in
        // cards and cardLayouts.
        layout.removeAllViews();
        this.cards.clear();
        this.cardLayouts.clear();
        ArrayList<RecentAppEntry> visible = new ArrayList<>();
        Iterator<RecentAppEntry> entries = this.items.iterator();

        // Keep only entries whose app is still known to the launcher
        while (entries.hasNext()) {
            RecentAppEntry entry = entries.next();
            // With no provider nothing passes, so visible stays empty and the list is hidden.
            if (this.provider != null &&
                    ((LauncherLayout) ((ManagerImpl) provider).target).profileTracker.catalog.findPackage(entry.packageName) != null) {
                visible.add(entry);
            }
        }

        int index;
        if (this.mode == 1) {

            // With homeColumns 4 and 6 visible entries, only the first 4 are shown; the 66dp width
            // set here is a starting value that onMeasure replaces.
            for (index = 0; index < Math.min(this.homeColumns, visible.size()); ++index) {
                IconTextTile tile = this.createAppView(context, visible.get(index));
                tile.summaryView.setSingleLine(true);
                LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 66.0F), -2);
                tileParams.rightMargin = UiUtils.dpToPx(context, 4.0F);
                layout.addView(tile, tileParams);
            }
        } else {

            Iterator<RecentAppEntry> iterator;
            for (iterator = visible.iterator(), index = 0; iterator.hasNext(); ++index) {
                RecentAppEntry entry = iterator.next();
                // Each row gives the tile all leftover width through weight 1.0 and gives the
                // exclude button a fixed 48dp square.
                LinearLayout row = ServiceLocator2.createLinearLayout(context, 0, 16);
                IconTextTile tile = this.createAppView(context, entry);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                row.addView(tile, params);
                String packageName = entry.packageName;
                FrameLayout excludeButton = new FrameLayout(context);
                excludeButton.setBackground(UiUtils.createStateDrawable(6.0F, 0, context));
                String label = "";
                if (provider != null) {
                    DeskApp app = ((LauncherLayout) ((ManagerImpl) provider).target).profileTracker.catalog
                            .findPackage(packageName);
                    if (app != null) {
                        label = app.label;
                    }
                }
                // The exclude button has only an icon, so its content description names the app
                // for accessibility.
                excludeButton.setContentDescription(context.getString(R.string.desk_recommend_exclude_app, label));
                ImageView hideIcon = new ImageView(context);
                hideIcon.setImageResource(R.drawable.ic_hide);
                hideIcon.setImageTintList(ColorStateList.valueOf(this.palette.scrimColor));
                hideIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                hideIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                excludeButton.addView(hideIcon,
                        new FrameLayout.LayoutParams(
                                UiUtils.dpToPx(context, 18.0F),
                                UiUtils.dpToPx(context, 18.0F),
                                17));
                // The package name goes both into the tag and into the listener, so the click
                // handler knows which app the button belongs to.
                excludeButton.setTag(packageName);
                excludeButton.setOnClickListener(new ClickDispatcher3(17, this, packageName));
                params = new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 48.0F),
                        UiUtils.dpToPx(context, 48.0F));
                params.leftMargin = UiUtils.dpToPx(context, 3.0F);
                row.addView(excludeButton, params);
                this.cardLayouts.add(excludeButton);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first row has no top gap; each later row gets 4dp above it.
                int topMargin = index == 0 ? 0 : UiUtils.dpToPx(context, 4.0F);
                rowParams.topMargin = topMargin;
                layout.addView(row, rowParams);
            }
        }

        TextView empty = this.emptyView;
        short emptyVisibility;
        // The empty text shows only in mode 2 and only with nothing visible; 0 is View.VISIBLE and
        // 8 is View.GONE.
        if (this.mode == 2 && visible.isEmpty()) {
            emptyVisibility = 0;
        } else {
            emptyVisibility = 8;
        }
        empty.setVisibility(emptyVisibility);
        layout = this.appsLayout;
        int layoutVisibility;
        // With no visible entries the list is gone, so in mode 1 the view collapses to nothing.
        if (visible.isEmpty()) {
            layoutVisibility = 8;
        } else {
            layoutVisibility = 0;
        }
        layout.setVisibility(layoutVisibility);
    }

    /**
     * Builds an icon, title and summary row and records its icon, title and summary in icons,
     * titles and subtitles so setPalette can tint them later; the caller attaches the listener and
     * adds the row.
     */
    public final LinearLayout createActionRow(Context context, int iconRes, int titleRes, int summaryRes) {
        LinearLayout row = ServiceLocator2.createLinearLayout(context, 0, 16);
        row.setMinimumHeight(UiUtils.dpToPx(context, 48.0F));
        row.setPadding(
                UiUtils.dpToPx(context, 5.0F),
                UiUtils.dpToPx(context, 3.0F),
                UiUtils.dpToPx(context, 5.0F),
                UiUtils.dpToPx(context, 3.0F));
        row.setBackground(UiUtils.createStateDrawable(6.0F, 0, context));
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        FrameLayout iconFrame = new FrameLayout(context);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 20.0F), UiUtils.dpToPx(context, 20.0F), Gravity.CENTER));
        row.addView(iconFrame, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 36.0F), UiUtils.dpToPx(context, 36.0F)));
        this.icons.add(icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        UiUtils.applyFontWeight(text, 400);
        text.setText(titleRes);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(text);
        this.titles.add(text);
        text = new TextView(context);
        UiUtils.applyFontWeight(text, 400);
        text.setText(summaryRes);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        texts.addView(text);
        this.subtitles.add(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        params.leftMargin = UiUtils.dpToPx(context, 7.0F);
        row.addView(texts, params);
        // The row is read by its title only, since the icon is hidden from accessibility.
        row.setContentDescription(context.getString(titleRes));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = UiUtils.dpToPx(context, 4.0F);
        // The params are set on the row itself because the constructor adds action rows with
        // addView(row) and no params, which then keeps these with their 4dp top margin.
        row.setLayoutParams(params);
        return row;
    }

    /**
     * In mode 1 each tile's width is set before the normal measure so that homeColumns tiles and
     * their 4dp gaps fill the given width, but never below 66dp. At density 3 with a width of
     * 1080px and 4 columns, the gaps take 3 × 12 = 36px, (1080 − 36) / 4 = 261px, which is above
     * the 198px minimum, so each tile is 261px wide.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.mode == 1) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int minWidth = UiUtils.dpToPx(this.getContext(), 66.0F);
            int columns = this.homeColumns;
            int tileWidth = Math.max(minWidth, (width - UiUtils.dpToPx(this.getContext(), 4.0F) * (columns - 1)) / columns);
            Iterator<IconTextTile> tiles = this.cards.iterator();
            while (tiles.hasNext()) {
                IconTextTile tile = tiles.next();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tile.getLayoutParams();
                // Params are reassigned only on a change, since setLayoutParams asks for another
                // layout pass.
                if (params.width != tileWidth) {
                    params.width = tileWidth;
                    tile.setLayoutParams(params);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHomeColumns(int homeColumns) {
        this.homeColumns = homeColumns;
    }

    /**
     * Stores the palette and applies it: the empty text and subtitles take iconColor, titles take
     * scrimColor, action icons and the switch take seedColor, and tiles take scrimColor and
     * backgroundColor.
     */
    public void setPalette(ColorScheme palette) {
        this.palette = palette;
        int iconColor = this.palette.iconColor;
        int scrimColor = this.palette.scrimColor;
        int seedColor = this.palette.seedColor;
        this.emptyView.setTextColor(iconColor);
        Iterator<TextView> titleIterator = this.titles.iterator();

        TextView text;
        while (titleIterator.hasNext()) {
            text = titleIterator.next();
            text.setTextColor(scrimColor);
        }

        Iterator<TextView> subtitleIterator = this.subtitles.iterator();
        while (subtitleIterator.hasNext()) {
            text = subtitleIterator.next();
            text.setTextColor(this.palette.iconColor);
        }

        Iterator<ImageView> iconIterator = this.icons.iterator();
        while (iconIterator.hasNext()) {
            ImageView icon = iconIterator.next();
            icon.setImageTintList(ColorStateList.valueOf(seedColor));
        }

        Switch toggle = this.recordSwitch;
        if (toggle != null) {
            // The first colour is used in the state listed in the first array; the empty second
            // array makes the second colour the fallback for every other state.
            toggle.setThumbTintList(
                    new ColorStateList(
                            new int[][]{
                                    new int[]{16842912},
                                    new int[0]},
                            new int[]{seedColor, -920330}));
            toggle.setTrackTintList(
                    new ColorStateList(
                            new int[][]{
                                    new int[]{16842912},
                                    new int[0]},
                            new int[]{
                                    seedColor & 16777215 | -2147483648,
                                    1297771641}));
        }

        // In mode 2 the list is rebuilt because the exclude icons get their tint only when they
        // are created; other modes only recolour the tiles that already exist.
        if (this.mode == 2) {
            this.rebuild();
        } else {
            Iterator<IconTextTile> iter = cards.iterator();
            IconTextTile tile;

            while (iter.hasNext()) {
                tile = iter.next();
                tile.titleView.setTextColor(scrimColor);
                tile.summaryView.setTextColor(this.palette.backgroundColor);
            }
        }
    }

    /**
     * Has no effect outside mode 2, where there is no switch.
     */
    public void setRecordRecent(boolean checked) {
        Switch toggle = this.recordSwitch;
        if (toggle != null) {
            toggle.setChecked(checked);
        }
    }

}
