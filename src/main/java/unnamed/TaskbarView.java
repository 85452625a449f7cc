/*
 * Lays out a horizontal taskbar by hand: a start button and an optional explorer slot on the left,
 * a centred row of item icons, then an overflow chevron, a status block (network, mute, battery)
 * and a two-line clock on the right, all at fixed dp sizes. setItems rebuilds the item views from
 * ItemInfo models. onMeasure decides how many of them fit (visibleCount), and onLayout places
 * those while giving the rest zero bounds, and getOverflowItems returns the rest. Setters store
 * palette, status, battery and clock state and re-run applyPalette, updateStatusDescription or
 * updateClock. Touch handling turns a pressed item into a drag, and endDrag reorders the items and
 * reports the new order to the DeskView.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Taskbar with a start button, pinned items, an overflow toggle, a status area and a clock. */
public final class TaskbarView extends ViewGroup {

    /**
     * Rounded shape used as this view's background and as the outline for the elevation shadow.
     * setUnderlay reuses it as the top layer, and applyPalette sets its colour.
     */
    public final GradientDrawable backgroundDrawable = new GradientDrawable();
    /**
     * Paints the top-edge divider in dispatchDraw; its colour comes from palette.divider.
     */
    public final Paint dividerPaint = new Paint();
    /**
     * DeskView that supplies app icons, labels and badges, guards drag starts through its state,
     * and receives reorder operations.
     */
    public final DeskView controller;
    public final FrameLayout startButton;
    public final ImageView startIcon;
    /**
     * Filled, stroked shape that sits behind the start button only while setStartActive(true) is
     * in effect.
     */
    public final GradientDrawable startBackground = new GradientDrawable();
    public final ImageView overflowButton;
    public final LinearLayout statusContainer;
    /**
     * Network glyph drawable whose state, level and badge flag are written by setSystemStatus.
     */
    public final NetworkStatusDrawable statusIcon = new NetworkStatusDrawable();
    /**
     * Palette-coloured shape that setStatusActive(true) puts behind the status block.
     */
    public final GradientDrawable statusBackground = new GradientDrawable();
    public final ImageView muteIcon;
    public final LinearLayout clockContainer;
    public final TextView timeView;
    public final TextView dateView;
    /**
     * Battery drawable. updateStatusDescription writes batteryPercent into its progress and
     * charging into its checked flag.
     */
    public final CheckProgressDrawable batteryIcon;
    /**
     * BadgeIconView children in display order. The first visibleCount are laid out and the
     * remainder count as overflow. endDrag reorders this list in place.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Copy of the last list passed to setItems, including entries that were skipped, so it can
     * hold more entries than items.
     */
    public final ArrayList itemInfos = new ArrayList();
    public final FrameLayout explorerButton;
    public final View explorerIndicator;
    /**
     * Colour of the small indicator bar under the explorer icon: primary while explorerActive,
     * otherwise the icon colour.
     */
    public final GradientDrawable handleBackground = new GradientDrawable();
    /**
     * Platform touch slop in pixels; a pressed item must move farther than this before a drag can
     * start.
     */
    public final int touchSlop;
    /**
     * Shape behind the item being dragged; endDrag removes it again.
     */
    public final GradientDrawable dragBackground = new GradientDrawable();
    /**
     * Default palette used until setPalette supplies another.
     */
    public ColorScheme palette = ColorScheme.of(0xFF087C8C, "light", false);
    /**
     * Candidate item for a drag. It is cleared on every down, up and cancel, and as soon as the
     * slop is exceeded.
     */
    public BadgeIconView pressedItem;
    /**
     * Non-null exactly while a drag is in progress. Both touch methods and endDrag branch on it.
     */
    public BadgeIconView draggedItem;
    /**
     * Touch-down position recorded in onInterceptTouchEvent; it is the origin for the slop test
     * and for the drag offset.
     */
    public float downX, downY;
    /**
     * Slot index the drag started from; -1 when no drag is active.
     */
    public int dragFromIndex = -1;
    /**
     * Slot index the dragged item currently points at. It starts equal to dragFromIndex and
     * changes in onTouchEvent.
     */
    public int dragToIndex = -1;
    /**
     * Drives the chevron angle: 180 degrees when true, 0 when false.
     */
    public boolean overflowActive;
    /**
     * Key matched in updateStatusDescription; any unlisted value, including the initial one,
     * yields the unknown text.
     */
    public String networkType = "unknown";
    public boolean vpnActive;
    public boolean soundKnown;
    public boolean muted;
    /**
     * Time and date joined by a space, inserted into the clock's content description.
     */
    public String clockText = "";

    /**
     * Number of items that fit, computed in onMeasure. onLayout, drag clamping, findVisibleItem
     * and getOverflowItems all read it, so it is stale until the next measure pass.
     */
    public int visibleCount;

    /**
     * When true, onLayout gives the explorer button the first 48dp slot before the items, and
     * onMeasure fits one item fewer.
     */
    public boolean reserveSlot;
    /**
     * Only read in applyPalette, so after changing it applyPalette must run again for the
     * indicator to recolour.
     */
    public boolean explorerActive;

    /**
     * Creates the fixed children in this order: start, overflow, status, clock, explorer. setItems
     * appends item views later. The last three calls set colours, the status description and the
     * clock text before the first draw.
     */
    public TaskbarView(Context context, DeskView desk) {
        super(context);
        controller = desk;
        setClickable(true);
        backgroundDrawable.setCornerRadius(UiUtils.dpToPx(context, 0f));
        setBackground(backgroundDrawable);
        // The outline follows the background shape, so the 14dp elevation shadow matches
        // backgroundDrawable.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setElevation(UiUtils.dpToPx(context, 14f));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragBackground.setCornerRadius(UiUtils.dpToPx(context, 6f));

        setContentDescription(context.getString(R.string.desk_start_settings));
        setOnClickListener(new ToolbarActionListener(desk, 27));

        startButton = new FrameLayout(context);
        startButton.setContentDescription(context.getString(R.string.desk_start_button));
        startIcon = new ImageView(context);
        startIcon.setImageResource(R.drawable.ic_desk_start);
        {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    UiUtils.dpToPx(context, 24f), UiUtils.dpToPx(context, 24f),
                    Gravity.CENTER);
            startButton.addView(startIcon, lp);
        }
        // Configured here but not attached; setStartActive decides when the start button shows it.
        startBackground.setCornerRadius(UiUtils.dpToPx(context, 6f));
        startButton.setOnClickListener(new ToolbarActionListener(desk, 28));
        addView(startButton);

        {
            overflowButton = new ImageView(context);
            overflowButton.setImageResource(R.drawable.ic_arrow_up);
            overflowButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            {
                // 15dp padding on every side of the 48dp button leaves 48 - 30 = 18dp for the
                // arrow, which CENTER_INSIDE scales down into.
                int pad = UiUtils.dpToPx(context, 15f);
                overflowButton.setPadding(pad, pad, pad, pad);
            }
            overflowButton.setContentDescription(context.getString(R.string.desk_tray_overflow));
            overflowButton.setBackground(UiUtils.createStateDrawable(6f, 0, context));
            overflowButton.setOnClickListener(new ToolbarActionListener(desk, 29));
            addView(overflowButton);
        }

        {
            statusContainer = new LinearLayout(context);
            statusContainer.setOrientation(LinearLayout.HORIZONTAL);
            statusContainer.setGravity(Gravity.CENTER);
            statusContainer.setFocusable(true);
            statusBackground.setCornerRadius(UiUtils.dpToPx(context, 6f));
            ImageView statusIconView = new ImageView(context);
            {
                // The font goes into the drawable's own paint, so invalidateSelf is needed for the
                // glyph to redraw with it.
                Typeface statusTypeface = FontLoader.load(context, ViewFinder2.customFont, 1, 400);
                statusIcon.paint.setTypeface(statusTypeface);
                statusIcon.invalidateSelf();
            }
            statusIconView.setImageDrawable(statusIcon);
            statusIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 18f), UiUtils.dpToPx(context, 18f));
                statusContainer.addView(statusIconView, lp);
            }
            muteIcon = new ImageView(context);
            muteIcon.setImageResource(R.drawable.ic_desk_mute);
            muteIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Stays hidden until setSystemStatus reports muted.
            muteIcon.setVisibility(View.GONE);
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 16f), UiUtils.dpToPx(context, 18f));
                lp.leftMargin = UiUtils.dpToPx(context, 3f);
                statusContainer.addView(muteIcon, lp);
            }
            batteryIcon = new CheckProgressDrawable(UiUtils.dpToPx(context, 1f));
            ImageView batteryView = new ImageView(context);
            batteryView.setImageDrawable(batteryIcon);
            batteryView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 20f), UiUtils.dpToPx(context, 20f));
                lp.leftMargin = UiUtils.dpToPx(context, 3f);
                statusContainer.addView(batteryView, lp);
            }
            // Starts with the plain state drawable; setStatusActive swaps statusBackground in and
            // out.
            statusContainer.setBackground(UiUtils.createStateDrawable(6f, 0, context));
            {
                statusContainer.setOnClickListener(new ToolbarActionListener(desk, 24));
            }
            addView(statusContainer);
        }

        {
            clockContainer = new LinearLayout(context);
            clockContainer.setOrientation(LinearLayout.VERTICAL);
            clockContainer.setGravity(Gravity.CENTER);
            // 2dp sides and 3dp top and bottom; fitClockText subtracts these same values when
            // computing the room the text has.
            clockContainer.setPadding(
                    UiUtils.dpToPx(context, 2f), UiUtils.dpToPx(context, 3f),
                    UiUtils.dpToPx(context, 2f), UiUtils.dpToPx(context, 3f));
            timeView = new TextView(context);
            UiUtils.applyFontWeight(timeView, 400);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            timeView.setIncludeFontPadding(false);
            timeView.setSingleLine(true);
            timeView.setGravity(Gravity.CENTER);
            {
                int clockWrap = LinearLayout.LayoutParams.WRAP_CONTENT;
                clockContainer.addView(timeView, new LinearLayout.LayoutParams(clockWrap, clockWrap));
            }
            dateView = new TextView(context);
            UiUtils.applyFontWeight(dateView, 400);
            dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            dateView.setIncludeFontPadding(false);
            dateView.setSingleLine(true);
            dateView.setGravity(Gravity.CENTER);
            {
                int clockWrap = LinearLayout.LayoutParams.WRAP_CONTENT;
                clockContainer.addView(dateView, new LinearLayout.LayoutParams(clockWrap, clockWrap));
            }
            clockContainer.setBackground(UiUtils.createStateDrawable(6f, 0, context));
            clockContainer.setFocusable(true);
            clockContainer.setOnClickListener(new ToolbarActionListener(desk, 25));
            {
                clockContainer.setOnLongClickListener(new DeskLongClickListener(2, desk));
            }
            // Relabels the long-click accessibility action with the date-settings string.
            androidx.core.view.ViewCompat.replaceAccessibilityAction(clockContainer,
                    androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK,
                    context.getString(R.string.desk_clock_date_settings),
                    new ProviderAdapter(14));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clockContainer.setTooltipText(context.getString(R.string.desk_clock_date_settings));
            }
            addView(clockContainer);
        }

        explorerButton = new FrameLayout(context);
        explorerButton.setContentDescription(context.getString(R.string.desk_taskbar_explorer));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            explorerButton.setTooltipText(context.getString(R.string.desk_taskbar_explorer));
        }
        explorerButton.setBackground(UiUtils.createStateDrawable(6f, 0, context));
        {
            ExplorerIconView globe = new ExplorerIconView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    UiUtils.dpToPx(context, 24f), UiUtils.dpToPx(context, 24f),
                    Gravity.CENTER);
            explorerButton.addView(globe, lp);
        }
        // 6x3dp bar pinned 4dp above the bottom of the explorer button, coloured through
        // handleBackground.
        explorerIndicator = new View(context);
        handleBackground.setCornerRadius(UiUtils.dpToPx(context, 2f));
        explorerIndicator.setBackground(handleBackground);
        {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    UiUtils.dpToPx(context, 6f), UiUtils.dpToPx(context, 3f),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = UiUtils.dpToPx(context, 4f);
            explorerButton.addView(explorerIndicator, lp);
        }
        explorerButton.setOnClickListener(new ToolbarActionListener(desk, 26));
        // Hidden at first. onLayout still gives it a slot whenever reserveSlot is true.
        explorerButton.setVisibility(View.GONE);
        addView(explorerButton);

        applyPalette();
        updateStatusDescription();
        updateClock();
    }

    /**
     * Pushes the current palette into every drawable, tint and text colour, then invalidates. Only
     * search items (type 5) get the icon tint; app items keep their own icon colours.
     */
    public final void applyPalette() {
        dragBackground.setColor(0x29418CAA);
        backgroundDrawable.setColor(palette.backgroundColor);
        dividerPaint.setColor(palette.divider);
        GradientDrawable bg = startBackground;
        bg.setColor(palette.surface);
        // Math.max keeps the stroke at least 1px even if 1dp converts to 0.
        int strokeWidth = Math.max(1, UiUtils.dpToPx(getContext(), 1f));
        bg.setStroke(strokeWidth, palette.outline);
        // Shadow colour setters exist only from API 28, so older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineSpotShadowColor(palette.shadowColor);
            setOutlineAmbientShadowColor(palette.shadowColor);
        }
        ColorStateList iconTint = ColorStateList.valueOf(palette.iconColor);
        startIcon.setImageTintList(iconTint);
        overflowButton.setImageTintList(iconTint);
        batteryIcon.applyColor(palette.iconColor);
        statusIcon.color = palette.iconColor;
        statusIcon.invalidateSelf();
        muteIcon.setImageTintList(iconTint);
        int stripColor = explorerActive ? palette.primary : palette.iconColor;
        handleBackground.setColor(stripColor);
        statusBackground.setColor(palette.surface);
        int sw = Math.max(1, UiUtils.dpToPx(getContext(), 1f));
        statusBackground.setStroke(sw, palette.outline);
        timeView.setTextColor(palette.iconColor);
        dateView.setTextColor(palette.iconColor);
        for (int i = 0, n = items.size(); i < n; i++) {
            BadgeIconView item = (BadgeIconView) items.get(i);
            ItemInfo info = item.model;
            if (info.itemType == 5) {
                ImageView iv = item.iconView;
                iv.setImageTintList(iconTint);
            }
        }
        // Repaints so dispatchDraw picks up the new divider colour.
        invalidate();
    }

    /**
     * Cancels any running rotation and snaps the chevron to the angle that matches overflowActive.
     * On detach this keeps an interrupted animation from leaving the arrow half-turned.
     */
    public final void updateOverflowRotation() {
        ImageView h = overflowButton;
        h.animate().cancel();
        h.setRotation(overflowActive ? 180f : 0f);
    }

    /**
     * When the state is unchanged, it only snaps the arrow, and only if animations are disabled.
     * Otherwise it updates the state and the accessibility label, then turns the arrow 0↔180
     * degrees over 200ms, or instantly when animations are off.
     */
    public void setOverflowActive(boolean active) {
        boolean noAnim = AnimatorUtils.isAnimationDisabled(getContext());
        if (overflowActive == active) {
            if (noAnim) updateOverflowRotation();
            return;
        }
        overflowActive = active;
        int strRes = active ? R.string.desk_tray_collapse : R.string.desk_tray_overflow;
        String desc = getContext().getString(strRes);
        ImageView h = overflowButton;
        h.setContentDescription(desc);
        h.animate().cancel();
        float targetRotation = active ? 180f : 0f;
        if (noAnim) {
            h.setRotation(targetRotation);
        } else {
            h.animate().rotation(targetRotation).setDuration(200L).start();
        }
    }

    /**
     * Stacks the given drawable beneath backgroundDrawable, so it shows only where the background
     * colour lets it through. Passing null restores the plain background.
     */
    public void setUnderlay(Drawable drawable) {
        Drawable layered;
        if (drawable != null) {
            layered = new LayerDrawable(new Drawable[]{drawable, backgroundDrawable});
        } else {
            layered = backgroundDrawable;
        }
        setBackground(layered);
    }

    /**
     * Returns a new list of the models behind the built item views, in current display order.
     * Entries that setItems skipped are not included.
     */
    public final ArrayList getItemInfos() {
        ArrayList out = new ArrayList();
        for (int i = 0, size = items.size(); i < size; i++) {
            BadgeIconView item = (BadgeIconView) items.get(i);
            out.add(item.model);
        }
        return out;
    }

    /**
     * Ends a drag; does nothing if no drag is active. Drag fields are cleared first, then the
     * view's alpha, lift and background are restored. On a committed move, the view is taken out
     * at fromIdx and reinserted at toIdx. Example: moving 1→3 on [A,B,C,D,E] gives [A,C,D,B,E].
     * Both branches zero every item's translationX, which also clears the dragged view's drag
     * offset.
     */
    public final void endDrag(boolean commit) {
        BadgeIconView dragged = this.draggedItem;
        if (dragged == null) return;
        {
            int fromIdx = dragFromIndex;
            int toIdx = dragToIndex;
            this.draggedItem = null;
            dragFromIndex = -1;
            dragToIndex = -1;
            dragged.setAlpha(1f);
            dragged.setTranslationZ(0f);
            dragged.setBackground(null);
            boolean moved = commit && toIdx != fromIdx;
            if (moved) {
                items.add(toIdx, items.remove(fromIdx));
                for (int i = 0, size = items.size(); i < size; i++) {
                    View v = (View) items.get(i);
                    v.animate().cancel();
                    v.setTranslationX(0f);
                }
                // The new order only takes effect through layout, because item positions are
                // assigned in onLayout.
                requestLayout();
            } else {
                for (int i = 0, size = items.size(); i < size; i++) {
                    View v = (View) items.get(i);
                    v.animate().cancel();
                    v.setTranslationX(0f);
                }
            }
            ItemInfo model = dragged.model;
            DeskView desk = controller;
            // refreshState is told whether the desk state machine is in state 2.
            boolean inDesktopMode = desk.state.state == 2;
            desk.refreshState(inDesktopMode);
            if (moved) {
                // Reads the order back from desk.bottomBar after the local move, maps each item to
                // its shortcut URI, and passes the list with toIdx before fromIdx. The operation
                // is sent only when both the reordered list and the moved item's URI are non-null.
                ArrayList orderedTaskbar = desk.bottomBar.getItemInfos();
                ArrayList order = new ArrayList();
                {
                    int i = 0, size = orderedTaskbar.size();
                    while (i < size) {
                        ItemInfo ii = (ItemInfo) orderedTaskbar.get(i);
                        order.add(LauncherBackupUtils.getShortcutUri(ii));
                        i++;
                    }
                }
                List reordered = LauncherBackupUtils.moveListItem(toIdx, fromIdx, order);
                String modelUri = LauncherBackupUtils.getShortcutUri(model);
                if (reordered != null && modelUri != null) {
                    ItemOrderChange op = new ItemOrderChange(reordered, modelUri, toIdx, 0);
                    desk.applyOperator(op, null);
                }
            }
        }
    }

    /** Shrinks the clock texts so both lines fit inside the clock block. */
    public final void fitClockText() {
        // Room inside the clock block: 58 - 2·2 = 54dp wide and 48 - 3·2 = 42dp tall. Sizes always
        // start from the nominal 13sp and 10sp, so repeated calls do not shrink the text further
        // each time.
        float availableWidth = UiUtils.dpToPx(getContext(), 58f) - UiUtils.dpToPx(getContext(), 2f) * 2f;
        float availableHeight = UiUtils.dpToPx(getContext(), 48f) - UiUtils.dpToPx(getContext(), 3f) * 2f;
        float timeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, getResources().getDisplayMetrics());
        float dateSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(timeView.getTypeface());
        paint.setTextSize(timeSize);
        float timeWidth = paint.measureText(String.valueOf(timeView.getText()));
        Paint.FontMetrics timeMetrics = paint.getFontMetrics();
        float timeHeight = timeMetrics.descent - timeMetrics.ascent;
        paint.setTextSize(dateSize);
        float dateWidth = paint.measureText(String.valueOf(dateView.getText()));
        Paint.FontMetrics dateMetrics = paint.getFontMetrics();
        float dateHeight = dateMetrics.descent - dateMetrics.ascent;
        // The scale is the smaller of the width and height ratios, capped at 1, so text only ever
        // shrinks. Math.max(1, …) avoids dividing by zero for empty text. Example: a widest line
        // of 180px with 162px available gives 0.9; 39px × 0.9 floors to 35px.
        float scale = Math.min(1f,
                Math.min(availableWidth / Math.max(1f, Math.max(timeWidth, dateWidth)),
                        availableHeight / Math.max(1f, timeHeight + dateHeight)));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Math.floor(timeSize * scale));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Math.floor(dateSize * scale));
    }

    /**
     * Formats the current time as HH:mm or h:mm depending on the 24-hour setting, and the date
     * with the locale's best month-day pattern. It then refreshes the description and refits the
     * text. This class schedules no periodic refresh itself.
     */
    public final void updateClock() {
        long now = System.currentTimeMillis();
        String time = String.valueOf(DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm",
                now));
        String date = String.valueOf(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "Md"),
                now));
        clockText = StringUtils.concat(time, " ", date);
        timeView.setText(time);
        dateView.setText(date);
        String hint = getContext().getString(R.string.desk_clock_calendar_hint, clockText);
        clockContainer.setContentDescription(hint);
        fitClockText();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Snaps the chevron so a rotation cut short by detaching does not leave it mid-turn.
        updateOverflowRotation();
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds all item views from the list. An active drag is cancelled first because its view is
     * about to be removed. Type 5 becomes a search button. Type 1 becomes an app icon keyed by
     * title, and only if the desk has that app. Any other type is skipped.
     */
    public void setItems(List<ItemInfo> list) {
        itemInfos.clear();
        itemInfos.addAll(list);
        endDrag(false);
        pressedItem = null;
        for (int i = 0, n = items.size(); i < n; i++) {
            BadgeIconView v = (BadgeIconView) items.get(i);
            removeView(v);
        }
        items.clear();
        // build & add new item views
        for (int i = 0, size = itemInfos.size(); i < size; i++) {
            ItemInfo ei = (ItemInfo) itemInfos.get(i);
            int t = ei.itemType;
            String pkg = ei.title;
            BadgeIconView itemIcon;
            if (t == 5) {
                itemIcon = new BadgeIconView(getContext(), ei);
                ImageView searchIcon = itemIcon.iconView;
                searchIcon.setImageResource(R.drawable.ic_search);
                searchIcon.setImageTintList(ColorStateList.valueOf(palette.iconColor));
                itemIcon.setContentDescription(getContext().getString(R.string.desk_taskbar_search));
                itemIcon.setOnClickListener(new ConditionalClickListener(16, this));
            } else if (t == 1) {
                DeskView desk = controller;
                // Apps the desk does not know are skipped but stay in itemInfos, so items and
                // itemInfos can differ in length and index.
                if (!desk.hasApp(pkg)) continue;
                itemIcon = new BadgeIconView(getContext(), ei);
                itemIcon.iconView.setImageDrawable(desk.getAppIcon(pkg));
                itemIcon.setBadge(desk.getBadgeCount(pkg));
                itemIcon.setContentDescription(desk.getLabel(pkg));
                itemIcon.setOnClickListener(new ClickDispatcher3(19, this, ei));
            } else {
                continue;
            }
            itemIcon.setOnLongClickListener(new LongClickHandler(4, this, itemIcon));
            items.add(itemIcon);
            addView(itemIcon);
        }
        // visibleCount depends on items.size(), so a new measure pass is needed.
        requestLayout();
    }

    /**
     * Shows startBackground behind the start button when active, and no background otherwise.
     */
    public void setStartActive(boolean active) {
        Drawable bg = active ? startBackground : null;
        startButton.setBackground(bg);
    }

    /**
     * Stores the scheme and immediately re-tints everything through applyPalette.
     */
    public void setPalette(ColorScheme next) {
        palette = next;
        applyPalette();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // taskbar divider: a line along the top edge
        int dividerW = getWidth();
        // At least 1px, even if 1dp converts to 0. The line is drawn before the children, so they
        // paint over it.
        int dividerH = Math.max(1, UiUtils.dpToPx(getContext(), 1f));
        canvas.drawRect(0f, 0f, dividerW, dividerH, dividerPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change moves every slot, so any drag in progress is cancelled without committing.
        endDrag(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given sizes as-is regardless of measure-spec mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        float dp = ContentUtils.pxToDp(getContext(), width);
        // dp left after both edge paddings (7 each), the start button (48) and the
        // overflow, status and clock blocks (48 + 64 + 58), counted in 48dp slots
        double rawSlots = Math.floor((dp - 14f - 48f - 170f) / 48.0);
        int maxSlots = Math.max(0, (int) rawSlots);
        maxSlots -= reserveSlot ? 1 : 0;
        int clamped = Math.max(0, Math.min(items.size(), maxSlots));
        visibleCount = clamped;

        int itemW = Math.max(0, UiUtils.dpToPx(getContext(), 48f));
        // Every fixed child is measured at exactly 48dp square, including the explorer button
        // while it is GONE.
        int exact48 = MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY);
        startButton.measure(exact48, exact48);
        explorerButton.measure(exact48, exact48);
        overflowButton.measure(exact48, exact48);

        int statusW = Math.max(0, UiUtils.dpToPx(getContext(), 64f));
        statusContainer.measure(MeasureSpec.makeMeasureSpec(statusW, MeasureSpec.EXACTLY), exact48);

        int clockW = Math.max(0, UiUtils.dpToPx(getContext(), 58f));
        clockContainer.measure(MeasureSpec.makeMeasureSpec(clockW, MeasureSpec.EXACTLY), exact48);

        for (int i = 0, n = items.size(); i < n; i++) {
            View item = (View) items.get(i);
            item.measure(exact48, exact48);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right-anchored blocks are laid out from the right edge inward: clock 58dp, status 64dp,
        // then the 48dp chevron. The start button sits at the left padding, and all blocks are
        // centred vertically.
        int padding = UiUtils.dpToPx(getContext(), 7f);
        int size = UiUtils.dpToPx(getContext(), 48f);
        int gap = UiUtils.dpToPx(getContext(), 0f);
        int height = b - t;
        int viewTop = (height - size) / 2;
        int startLeft = padding;
        int startRight = startLeft + size;
        int itemTop = viewTop;
        int itemBottom = viewTop + size;
        startButton.layout(startLeft, itemTop, startRight, itemBottom);
        int clockRight = (r - l) - padding;
        int clockLeft = clockRight - UiUtils.dpToPx(getContext(), 58f);
        clockContainer.layout(clockLeft, itemTop, clockRight, itemBottom);
        int statusRight = clockLeft;
        int statusLeft = statusRight - UiUtils.dpToPx(getContext(), 64f);
        statusContainer.layout(statusLeft, itemTop, statusRight, itemBottom);
        int chevRight = statusLeft;
        int chevLeft = chevRight - size;
        overflowButton.layout(chevLeft, itemTop, chevRight, itemBottom);
        // Example at 600dp and 1x density: start ends at 55, chevron starts at 423, so 368 is
        // available. Seven 48px slots take 336, so the row starts at 55 + 16 = 71. The gap is 0dp,
        // so slots abut.
        int available = Math.max(0, chevLeft - startRight);
        int extra = (reserveSlot ? 1 : 0);
        int visItemsW = visibleCount + extra;
        int visW = visItemsW == 0 ? 0 : (visItemsW * size) + ((visItemsW - 1) * gap);
        int cursor = startRight + Math.max(0, (available - visW) / 2);
        boolean rExplorer = reserveSlot;
        if (rExplorer) {
            FrameLayout eb = explorerButton;
            eb.layout(cursor, itemTop, cursor + size, itemBottom);
            cursor += size + gap;
        } else {
            FrameLayout eb = explorerButton;
            // Zero-size bounds hide the explorer button without changing its visibility.
            eb.layout(0, 0, 0, 0);
        }
        for (int i = 0, n = items.size(); i < n; i++) {
            BadgeIconView v = (BadgeIconView) items.get(i);
            if (i < visibleCount) {
                v.layout(cursor, itemTop, cursor + size, itemBottom);
                cursor += size + gap;
            } else {
                // Overflow items stay attached but get zero-size bounds at the origin, so they
                // take no space and cannot be seen.
                v.layout(0, 0, 0, 0);
            }
        }
    }

    /**
     * The inactive case creates a fresh state drawable on each call rather than reusing one.
     */
    public void setStatusActive(boolean active) {
        View p = statusContainer;
        Drawable d;
        if (active) {
            d = statusBackground;
        } else {
            d = UiUtils.createStateDrawable(6f, 0, getContext());
        }
        p.setBackground(d);
    }

    /**
     * Stores the percentage and refreshes the battery drawable and the status description. The
     * charging flag is left as it was.
     */
    public void setBatteryPercent(int percent) {
        boolean prevCharging = charging;
        batteryPercent = percent;
        charging = prevCharging;
        updateStatusDescription();
    }

    /**
     * Syncs the battery drawable with batteryPercent and charging, then builds one spoken summary:
     * network (wrapped in the VPN string when vpnActive), battery (the unknown text while the
     * percent is negative, as with the initial -1, plus a charging suffix), and sound (unknown
     * unless soundKnown).
     */
    public final void updateStatusDescription() {
        CheckProgressDrawable b = batteryIcon;
        int progress = batteryPercent;
        b.progress = progress;
        b.invalidateSelf();
        b.checked = charging;
        b.invalidateSelf();
        int stateRes;
        switch (networkType) {
            case "connected": {
                stateRes = R.string.desk_quick_network_connected;
                break;
            }
            case "wifi": {
                stateRes = R.string.desk_quick_network_wifi;
                break;
            }
            case "cellular": {
                stateRes = R.string.desk_quick_network_cellular;
                break;
            }
            case "ethernet": {
                stateRes = R.string.desk_quick_network_ethernet;
                break;
            }
            case "airplane": {
                stateRes = R.string.desk_quick_network_airplane;
                break;
            }
            case "offline": {
                stateRes = R.string.desk_quick_network_offline;
                break;
            }
            default: {
                stateRes = R.string.desk_quick_unknown;
            }
        }
        String networkDesc = getContext().getString(stateRes);
        String networkText = networkDesc;
        if (vpnActive) {
            networkText = getContext().getString(R.string.desk_quick_network_vpn, networkText);
        }
        int battPct = batteryPercent;
        String batteryText;
        if (battPct < 0) {
            batteryText = getContext().getString(R.string.desk_quick_battery_unknown);
        } else {
            batteryText = getContext().getString(R.string.desk_quick_battery_description, battPct);
        }
        String batteryDesc = charging ? AppUtils2.concat(batteryText, ", ").append(getContext().getString(R.string.desk_quick_charging)).toString() : batteryText;
        int soundRes = soundKnown
                ? (muted ? R.string.desk_quick_muted : R.string.desk_quick_sound_on)
                : R.string.desk_quick_unknown;
        String soundText = getContext().getString(soundRes);
        String statusText = getContext().getString(R.string.desk_quick_status, networkText, batteryDesc, soundText);
        statusContainer.setContentDescription(statusText);
    }

    /**
     * Copies network type, VPN flag and signal level into the status drawable. The mute icon is
     * shown only while muted. Finally the summary is rebuilt.
     */
    public void setSystemStatus(QuickSettingsModel s) {
        networkType = s.networkType;
        vpnActive = s.vpnActive;
        int sig = s.signalLevel;
        String net = networkType;
        NetworkStatusDrawable c = statusIcon;
        c.state = net;
        c.level = sig;
        c.showBadge = vpnActive;
        c.invalidateSelf();

        muted = s.isMuted();
        soundKnown = s.isVolumeAvailable();
        int vis = muted ? View.VISIBLE : View.GONE;
        muteIcon.setVisibility(vis);
        updateStatusDescription();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Outside a drag, normal click handling applies; during a drag, every event is consumed
        // here.
        if (draggedItem == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            BadgeIconView dragged = draggedItem;
            if (dragged != null) {
                // Example with visibleCount 5, dragFromIndex 1 and a 48px step: the offset is
                // clamped to [-48, 144]. dx = 100 gives round(2.08) = 2, so target slot 3.
                int step = UiUtils.dpToPx(getContext(), 48f) + UiUtils.dpToPx(getContext(), 0f);
                float maxLeft = -dragFromIndex * step;
                float maxRight = (visibleCount - 1 - dragFromIndex) * step;
                float clamped = Math.max(maxLeft, Math.min(maxRight, dx));
                dragged.setTranslationX(clamped);
                int target = Math.max(0, Math.min(visibleCount - 1, dragFromIndex + Math.round(clamped / step)));
                if (target != dragToIndex) {
                    dragToIndex = target;
                    int s = UiUtils.dpToPx(getContext(), 48f) + UiUtils.dpToPx(getContext(), 0f);
                    boolean instant = AnimatorUtils.isAnimationDisabled(getContext());
                    // Items between the two slots shift one step toward the vacated slot: left
                    // when dragging right, right when dragging left. All other items return to 0.
                    // Shifts animate over 120ms unless animations are disabled.
                    for (int i = 0, n = Math.min(visibleCount, items.size()); i < n; i++) {
                        if (i != dragFromIndex) {
                            int dir;
                            if (dragFromIndex < dragToIndex && i > dragFromIndex && i <= dragToIndex) {
                                dir = -1;
                            } else if (dragFromIndex > dragToIndex && i >= dragToIndex && i < dragFromIndex) {
                                dir = 1;
                            } else {
                                dir = 0;
                            }
                            BadgeIconView v = (BadgeIconView) items.get(i);
                            v.animate().cancel();
                            if (instant) {
                                v.setTranslationX(dir * s);
                            } else {
                                v.animate().translationX(dir * s).setDuration(120L).start();
                            }
                        }
                    }
                }
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger commits the move; a cancel restores the old order.
            endDrag(true);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            endDrag(false);
        }

        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                pressedItem = null;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float tx = event.getX();
                float ty = event.getY();
                FrameLayout sb = startButton;
                boolean startVisible = sb.getVisibility() == View.VISIBLE;
                if (startVisible
                        && tx >= sb.getLeft() && tx < sb.getRight()
                        && ty >= sb.getTop() && ty < sb.getBottom()) {
                    lastTapTime = event.getEventTime();
                }
                pressedItem = null;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                pressedItem = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (draggedItem != null) {
                    break;
                }
                BadgeIconView pressed = pressedItem;
                if (pressed != null) {
                    float movedX = event.getX() - downX;
                    float movedY = event.getY() - downY;
                    double dist = Math.hypot(movedX, movedY);
                    if (dist > touchSlop) {
                        BadgeIconView candidate = pressedItem;
                        // The candidate is cleared before trying, so a refused drag is not retried
                        // within the same gesture.
                        pressedItem = null;
                        int idx = items.indexOf(candidate);
                        if (idx >= 0 && idx < visibleCount) {
                            ItemInfo info = candidate.model;
                            DeskView ctrl = controller;
                            long itemKey = info.id;
                            ConnectionStateMachine s = ctrl.state;
                            ItemAction act = new ItemAction(0, itemKey, s);
                            boolean started = s.runGuarded(act);
                            ctrl.refreshState(started);
                            if (started) {
                                draggedItem = candidate;
                                dragToIndex = dragFromIndex = idx;
                                candidate.setPressed(false);
                                candidate.setAlpha(0.5f);
                                candidate.setTranslationZ(UiUtils.dpToPx(getContext(), 2f));
                                candidate.setBackground(dragBackground);
                                ViewParent parent = getParent();
                                if (parent != null) {
                                    // Stops ancestors from taking over the gesture while the item
                                    // is dragged.
                                    parent.requestDisallowInterceptTouchEvent(true);
                                    return true;
                                }
                                return true;
                            }
                        }
                    }
                }
                break;
            }
        }
        return draggedItem != null;
    }

    /**
     * Event time of the last up that landed inside the visible start button; only written in
     * onInterceptTouchEvent.
     */
    public long lastTapTime;

    public boolean charging;
    /**
     * -1 means unknown and produces the unknown battery text.
     */
    public int batteryPercent = -1;

    /**
     * Searches only the visible slots for an app item whose title equals the name. Returns the
     * first match, or null when the app is absent or in overflow.
     */
    public final BadgeIconView findVisibleItem(String packageName) {
        ArrayList cached = this.items;
        for (int i = 0; i < Math.min(visibleCount, cached.size()); i++) {
            BadgeIconView view = (BadgeIconView) cached.get(i);
            ItemInfo model = view.model;

            if (model.itemType == 1 && model.title.equals(packageName)) {
                return view;
            }
        }

        return null;
    }

    /** Items that did not fit into the visible slots. */
    public final ArrayList getOverflowItems() {
        ArrayList cached = this.items;
        ArrayList filtered = new ArrayList();

        for (int i = visibleCount; i < cached.size(); i++) {
            filtered.add(((BadgeIconView) cached.get(i)).model);
        }

        return filtered;
    }
}
