/*
 * Builds a floating panel that shows the children of one folder as a grid of cards and lets the
 * user browse, rename and drag them out. The window starts hidden; setFolder fills it from an
 * ItemInfo, rebuilding the title, cards, breadcrumbs, footer count and nav buttons from the host
 * DeskView's lookups, and show() then animates it in. Moving a pressed card past the touch slop
 * starts a drag, and from then on dispatchTouchEvent feeds the whole gesture to the host's drag
 * controller. Title and item renames share the keyboard handling; a committed item rename goes to
 * the host as a RenameRequest. navigateInto pushes onto backStack, which updateNavButtons reads,
 * and setPalette recolours every view and paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Floating folder window: a title bar with window controls, a navigation bar
 * (back/up + breadcrumbs), a toolbar with the "New folder" command and the
 * large-icons label, the item grid and a footer with the item count.
 */
public final class FolderWindow extends LinearLayout
{
    // Breadcrumb separators carry this tag so setPalette can tint them with the
    // secondary text colour instead of the primary one.
    public static final Object crumbSeparatorTag = new Object();

    // ── host / state ────────────────────────────────────────────────

    public Drawable underlay;
    /**
     * Folder whose children fill the grid; null until the first setFolder, and startTitleEdit,
     * navigateInto and commitRename check it before use.
     */
    public ItemInfo currentFolder;
    /**
     * True while titleEditor is shown in place of titleView; setFolder then leaves the title text
     * alone so typing is not overwritten.
     */
    public boolean titleEditing;
    /**
     * Changed only through setMaximized, which rebuilds the background so corners and side padding
     * match.
     */
    public boolean maximized;
    /**
     * When true, dispatchTouchEvent returns false and both inline editors refuse to start; show()
     * clears it.
     */
    public boolean dismissed;
    public int columnCount;
    public int rowCount;
    public int cellWidth;
    public int cellHeight;
    /**
     * Touch-down point in this view's coordinates, used for the slop test and for the grip offset
     * of a new drag.
     */
    public float downX;
    public float downY;
    // Item under the finger that may be lifted into a drag once the touch slop is crossed.
    public CardInfo2 pressedItem;
    // True while the current gesture is feeding a drag started from this window.
    public boolean dragging;
    /**
     * Id of the item being dragged out; its card is drawn at 0.35 alpha, and setFolder applies the
     * same dimming to rebuilt cards.
     */
    public long dragSourceId;
    public CardInfo2 selectedItem;
    // True when the reorder drop point lies right of selectedItem's centre (it goes after it).
    public boolean pendingUpdate;
    public boolean hoverActive;
    public boolean dragOver;
    public boolean overlayShown;
    public View highlightedView;
    public long hoverStartTime;
    public boolean hoverPending;
    /**
     * Card currently scaled and selected as a hover target; clearHover restores its scale and
     * selection.
     */
    public CardInfo2 hoveredItem;
    /** The card whose item popup is open (set by its long press). */
    public CardInfo2 activeChip;
    // Adapter position being renamed inline in the grid, or -1.
    public int renamingIndex = -1;
    /**
     * Id of the item under rename, kept so setFolder can find the same item again after it
     * rebuilds the cards.
     */
    public long renamingItemId;
    // Position inside the folder of an unsaved (id -1) item being renamed, or -1.
    public int renamingInsertIndex = -1;

    // ── views ───────────────────────────────────────────────────────

    public final GradientDrawable panelBackground = new GradientDrawable();
    public final GradientDrawable crumbBackground = new GradientDrawable();
    public final Paint dividerPaint = new Paint();
    public final ArrayList<CardInfo2> items = new ArrayList<>();
    // Chain from the desktop to the open folder, root-first.
    public final ArrayList<ItemInfo> folderPath = new ArrayList<>();
    /**
     * Ids of previously shown folders; push adds at the head, so iteration runs from the most
     * recent one.
     */
    public final ArrayDeque<Long> backStack = new ArrayDeque<>();
    /**
     * Default theme until setPalette runs; the constructor passes this value to setPalette so
     * every view starts with matching colours.
     */
    public ColorScheme palette = ColorScheme.of(0xFF087C8C, "light", false);
    public float gapRatio = 0.04F;
    public float paddingRatio = 0.1F;

    // ── theme ───────────────────────────────────────────────────────

    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the body overlay and the crumb outline; dispatchDraw sets its width before each
     * use because the two need different widths.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint();
    /**
     * Removed in clearHover so a pending hover callback cannot fire after the hover ends.
     */
    public final FolderRunnable hoverRunnable = new FolderRunnable(this, 2);

    public final DeskView controller;
    /**
     * At least 1 px even when 1 dp rounds to 0, so strokes and dividers never vanish.
     */
    public final int borderWidth;
    /**
     * Platform distance a finger may move before a press counts as a drag.
     */
    public final int touchSlop;
    public final HeaderRow headerRow;
    public final FolderItemView.Preview iconGrid;
    public final TextView titleView;
    public final EditText titleEditor;
    public final ImageView minimizeButton;
    public final ImageView maximizeButton;
    public final ImageView closeButton;
    public final LinearLayout navBar;
    public final ImageView backButton;
    public final ImageView upButton;
    public final HorizontalScrollView breadcrumbScroll;
    public final LinearLayout breadcrumbRow;
    public final LinearLayout toolbar;
    public final ImageView newFolderIcon;
    public final TextView newFolderLabel;
    public final TextView largeIconsLabel;
    public final FrameLayout bodyContainer;
    /**
     * Holds the item cards and also renameEditor, so showing or hiding the editor needs
     * itemGrid.requestLayout().
     */
    public final FolderItemGrid itemGrid;
    public final EditText renameEditor;
    public final TextView emptyLabel;
    public final TextView footerLabel;

    // ── construction ────────────────────────────────────────────────

    public FolderWindow(Context context, DeskView host)
    {
        super(context);
        controller = host;

        // Math.max keeps the border at one pixel on low-density screens where the dp conversion
        // may round to zero.
        borderWidth = Math.max(1,
            UiUtils.dpToPx(context, 1));
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Clears the skip-drawing flag so the view's own drawing pass runs for the panel and its
        // decorations.
        setWillNotDraw(false);

        panelBackground.setCornerRadius(UiUtils.dpToPx(context, 8));
        crumbBackground.setCornerRadius(UiUtils.dpToPx(context, 4));
        dividerPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);

        // Panel elevation.
        setElevation(UiUtils.dpToPx(context, 8f));
        setOutlineProvider(new RoundedOutlineProvider(this, 0, UiUtils.dpToPx(context, 8)));

        // Clips children to the rounded outline so the grid and header cannot paint over the 8 dp
        // corners.
        setClipToOutline(true);

        // ── header row ──────────────────────────────────────────────
        headerRow = new HeaderRow(this, context);
        headerRow.setOrientation(HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding(UiUtils.dpToPx(context, 10), 0, 0, 0);

        iconGrid = new FolderItemView.Preview(context);
        {
            LayoutParams iconLp = new LayoutParams(UiUtils.dpToPx(context, 18), UiUtils.dpToPx(context, 18));
            iconLp.setMarginEnd(UiUtils.dpToPx(context, 7));
            headerRow.addView(iconGrid, iconLp);
        }

        titleView = new TextView(context);
        UiUtils.applyFontWeight(titleView, 400);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Click opens the inline title editor.
        titleView.setOnClickListener(
            new FolderClickListener(this, 2));
        // Zero width with weight 1 lets the title take all space left by the icon and the three
        // caption buttons.
        headerRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        // Inline title editor, hidden until editing starts.
        titleEditor = new EditText(context);
        UiUtils.applyFontWeight(titleEditor, 400);
        titleEditor.setSingleLine(true);
        titleEditor.setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        titleEditor.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
            | EditorInfo.IME_ACTION_DONE);
        titleEditor.setFilters(
            new InputFilter[] { new InputFilter.LengthFilter(40) });
        titleEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        titleEditor.setSelectAllOnFocus(true);
        titleEditor.setPadding(UiUtils.dpToPx(context, 4), 0, UiUtils.dpToPx(context, 4),
                0);
        titleEditor.setHint(R.string.desk_folder_title_hint);
        titleEditor.setContentDescription(context.getString(R.string.desk_folder_title_hint));
        titleEditor.setVisibility(GONE);
        // The same listener class serves renameEditor with a different mode argument, so the two
        // editors share one handler type.
        titleEditor.setOnEditorActionListener(new FolderEditorActionListener(this, 1));

        {
            LayoutParams teLp = new LayoutParams(0, UiUtils.dpToPx(context, 24), 1f);
            teLp.setMarginEnd(UiUtils.dpToPx(context, 4));
            headerRow.addView(titleEditor, teLp);
        }

        minimizeButton = createControlButton(context, R.drawable.ic_desk_window_min,
            R.string.desk_window_minimize);
        minimizeButton.setOnClickListener(
            new ToolbarActionListener(host, 4));

        maximizeButton = createControlButton(context, R.drawable.ic_desk_window_max,
            R.string.desk_window_maximize);
        maximizeButton.setOnClickListener(
            new FolderClickListener(this, 3));

        closeButton = createControlButton(context, R.drawable.ic_desk_window_close, R.string.desk_folder_close);
        {
            StateListDrawable closeBg = new StateListDrawable();
            // The pressed state is listed first because StateListDrawable uses the first matching
            // state, and the empty state set matches everything.
            closeBg.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xFFC42B1C));
            closeBg.addState(new int[] {}, new ColorDrawable(0));
            closeButton.setBackground(closeBg);
        }
        closeButton.setOnClickListener(
            new ToolbarActionListener(host, 5));

        ImageView[] captionControls = {
                minimizeButton, maximizeButton, closeButton
        };
        // Each caption button gets a fixed 40 by 32 dp cell, which matches the 32 dp header
        // height.
        for (int c = 0; c < captionControls.length; c++) {
            headerRow.addView(captionControls[c],
                    new LayoutParams(UiUtils.dpToPx(context, 40), UiUtils.dpToPx(context, 32)));
        }
        addView(headerRow, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 32)));

        // ── navigation bar ──────────────────────────────────────────
        navBar = new LinearLayout(context);
        navBar.setOrientation(HORIZONTAL);
        navBar.setGravity(Gravity.CENTER_VERTICAL);
        navBar.setPadding(
            UiUtils.dpToPx(context, 6), UiUtils.dpToPx(context, 3), UiUtils.dpToPx(context, 6),
            UiUtils.dpToPx(context, 5));

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.ic_desk_window_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setBackground(UiUtils.createStateDrawable(4f, 0, context));
        backButton.setOnClickListener(
            new FolderClickListener(this, 0));
        navBar.addView(backButton,
            new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 28), UiUtils.dpToPx(context, 28)));

        upButton = new ImageView(context);
        upButton.setImageResource(R.drawable.ic_desk_window_up);
        upButton.setScaleType(ImageView.ScaleType.CENTER);
        upButton.setBackground(UiUtils.createStateDrawable(4f, 0, context));
        upButton.setOnClickListener(
            new FolderClickListener(this, 1));
        LayoutParams upLp = new LayoutParams(UiUtils.dpToPx(context, 28), UiUtils.dpToPx(context, 28));
        upLp.setMarginStart(UiUtils.dpToPx(context, 2));
        navBar.addView(upButton, upLp);

        breadcrumbScroll = new HorizontalScrollView(context);
        breadcrumbScroll.setHorizontalScrollBarEnabled(false);
        breadcrumbScroll.setBackground(crumbBackground);
        breadcrumbScroll.setPadding(
            UiUtils.dpToPx(context, 4), 0, UiUtils.dpToPx(context, 4),
            0);

        breadcrumbRow = new LinearLayout(context);
        breadcrumbRow.setOrientation(HORIZONTAL);
        breadcrumbRow.setGravity(Gravity.CENTER_VERTICAL);
        breadcrumbScroll.addView(breadcrumbRow,
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        breadcrumbScroll.setMinimumHeight(UiUtils.dpToPx(context, 28));
        {
            // Zero width with weight 1 makes the breadcrumb scroller fill the nav bar after the
            // back and up buttons.
            LayoutParams crumbLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            crumbLp.setMarginStart(UiUtils.dpToPx(context, 4));
            navBar.addView(breadcrumbScroll, crumbLp);
        }
        addView(navBar,
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // ── toolbar ─────────────────────────────────────────────────
        //   Left: "new folder" command   Right: large-icons label
        toolbar = new LinearLayout(context);
        toolbar.setOrientation(HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        // The extra borderWidth of bottom padding leaves room for the divider that dispatchDraw
        // paints along the toolbar's last pixels.
        toolbar.setPadding(
            UiUtils.dpToPx(context, 6), UiUtils.dpToPx(context, 3), UiUtils.dpToPx(context, 6),
            UiUtils.dpToPx(context, 3) + borderWidth);

        LinearLayout newFolderChip = ServiceLocator2.createLinearLayout(context,
            LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        newFolderChip.setPadding(UiUtils.dpToPx(context, 8), 0, UiUtils.dpToPx(context, 8), 0);
        newFolderChip.setBackground(UiUtils.createStateDrawable(4f, 0, context));

        newFolderIcon = new ImageView(context);
        newFolderIcon.setImageResource(R.drawable.ic_desk_window_new_folder);
        newFolderIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        newFolderChip.addView(newFolderIcon,
            new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 15), UiUtils.dpToPx(context, 15)));

        newFolderLabel = new TextView(context);
        UiUtils.applyFontWeight(newFolderLabel, 400);
        newFolderLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        newFolderLabel.setSingleLine(true);
        newFolderLabel.setText(R.string.desk_menu_new_folder);
        LayoutParams newFolderLabelLp = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        newFolderLabelLp.setMarginStart(UiUtils.dpToPx(context, 6));
        newFolderChip.addView(newFolderLabel, newFolderLabelLp);

        newFolderChip.setContentDescription(context.getString(R.string.desk_menu_new_folder));
        newFolderChip.setOnClickListener(
            new ToolbarActionListener(host, 3));
        toolbar.addView(newFolderChip,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, 28)));

        // Pushes the label to the right while the chip sticks left.
        View toolbarGap = new View(context);
        // A 0-width weighted spacer absorbs all free width in the toolbar.
        toolbar.addView(toolbarGap,
            new LinearLayout.LayoutParams(0, 1, 1f));

        largeIconsLabel = new TextView(context);
        UiUtils.applyFontWeight(largeIconsLabel, 400);
        largeIconsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        largeIconsLabel.setSingleLine(true);
        largeIconsLabel.setText(R.string.desk_window_large_icons);
        largeIconsLabel.setPadding(0, 0, UiUtils.dpToPx(context, 4), 0);
        toolbar.addView(largeIconsLabel,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        // ── item grid (scrollable) ──────────────────────────────────
        bodyContainer = new FrameLayout(context);

        ScrollView itemScrollView = new ScrollView(context);
        itemScrollView.setVerticalScrollBarEnabled(false);
        // Fill-viewport stretches the grid to the scroller's height even when there are few items.
        itemScrollView.setFillViewport(true);

        itemGrid = new FolderItemGrid(this, context);
        itemGrid.setPadding(
            UiUtils.dpToPx(context, 6), UiUtils.dpToPx(context, 8), UiUtils.dpToPx(context, 6),
            UiUtils.dpToPx(context, 8));

        // Single-line inline label editor for renaming an item in the grid.
        renameEditor = new EditText(context);
        UiUtils.applyFontWeight(renameEditor, 400);
        renameEditor.setSingleLine(true);
        renameEditor.setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        renameEditor.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
            | EditorInfo.IME_ACTION_DONE);
        renameEditor.setFilters(
            new InputFilter[] { new InputFilter.LengthFilter(40) });
        renameEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        renameEditor.setGravity(Gravity.CENTER_HORIZONTAL);
        renameEditor.setSelectAllOnFocus(true);
        renameEditor.setPadding(UiUtils.dpToPx(context, 2), 0, UiUtils.dpToPx(context, 2),
                0);
        renameEditor.setContentDescription(context.getString(R.string.desk_folder_title_hint));
        renameEditor.setVisibility(GONE);
        renameEditor.setOnEditorActionListener(
            new FolderEditorActionListener(this, 0));
        // The editor is a hidden child of the grid rather than of each card, so one editor serves
        // whichever item is being renamed.
        itemGrid.addView(renameEditor);

        itemScrollView.addView(itemGrid, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bodyContainer.addView(itemScrollView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyLabel = new TextView(context);
        UiUtils.applyFontWeight(emptyLabel, 400);
        emptyLabel.setText(R.string.desk_folder_empty);
        emptyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        emptyLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyLabel.setPadding(
            0, UiUtils.dpToPx(context, 36), 0, 0);
        emptyLabel.setVisibility(GONE);
        bodyContainer.addView(emptyLabel,
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        {
            // Height 0 with weight 1 gives the body all vertical space left after the header, nav
            // bar, toolbar and footer.
            LayoutParams bodyLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            addView(bodyContainer, bodyLp);
        }

        // ── footer ──────────────────────────────────────────────────
        footerLabel = new TextView(context);
        UiUtils.applyFontWeight(footerLabel, 400);
        footerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        footerLabel.setSingleLine(true);
        footerLabel.setGravity(Gravity.CENTER_VERTICAL);
        // The top padding of borderWidth reserves the line that dispatchDraw paints above the
        // footer.
        footerLabel.setPadding(
            UiUtils.dpToPx(context, 10), borderWidth, UiUtils.dpToPx(context, 10),
            0);
        footerLabel.setMinHeight(UiUtils.dpToPx(context, 24));
        addView(footerLabel,
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Builds the background first because setPalette then colours the same panelBackground
        // drawable in place.
        updateBackground();
        // Runs after every view exists, since setPalette touches all of them; the window stays
        // hidden until show().
        setPalette(palette);
        setVisibility(GONE);
    }

    // ── helpers ─────────────────────────────────────────────────────

    public static void setAccessibleText(@NonNull View view, String text)
    {
        // Sets both content description and, on API 26 and later, tooltip text so screen readers
        // and long-press hints say the same thing.
        view.setContentDescription(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) view.setTooltipText(text);
    }

    @NonNull
    public static ImageView createControlButton(@NonNull Context context, int iconRes, int textRes)
    {
        // Zero corner radius gives square press feedback that fills the caption cell.
        ImageView b = new ImageView(context);
        b.setImageResource(iconRes);
        b.setScaleType(ImageView.ScaleType.CENTER);
        b.setBackground(UiUtils.createStateDrawable(0f, 0, context));
        setAccessibleText(b, context.getString(textRes));
        return b;
    }

    /** Rebuilds the panel background; while maximized the corners are square and
     *  the side strokes are pushed outside the view. */
    public final void updateBackground()
    {
        // Derives the panel from the maximized flag: normal mode uses rounded corners and
        // borderWidth padding on every side, while maximized mode squares the corners, drops side
        // padding and insets the drawable by -borderWidth horizontally, so the left and right
        // strokes fall outside the view. Example with borderWidth 2: normal padding is 2,2,2,2;
        // maximized padding is 0,2,0,2, with the side strokes drawn from -2 to 0 and from width to
        // width+2.
        final GradientDrawable panel = panelBackground;
        final int cropPx = borderWidth;
        Drawable surface = maximized
                            ? new InsetDrawable(panelBackground, -cropPx, 0, -cropPx, 0)
                            : panel;
        panel.setCornerRadius(maximized ? 0 : UiUtils.dpToPx(getContext(), 8));
        // An underlay is stacked beneath the surface in one LayerDrawable, so it shows only where
        // the surface colour lets it through.
        setBackground(underlay != null
                            ? new LayerDrawable(new Drawable[] { underlay, surface })
                            : surface);
        setPadding(maximized ? 0 : cropPx, cropPx, maximized ? 0 : cropPx, cropPx);
        // The outline provider reads the current state, so the clip shape must be refreshed after
        // any corner change.
        invalidateOutline();
    }

    /**
     * Begin renaming a child folder in place: its label is hidden and the shared
     * editor is shown pre-filled with the current name. No-op for non-folder
     * items or a dismissed window.
     */
    public final void startRenameItem(int index)
    {
        // Bounds are checked first so a stale index from a rebuilt grid is ignored rather than
        // throwing.
        if (index < 0 || index >= items.size()) return;
        final CardInfo2 entryView = items.get(index);
        // Only items of type 2 (folders, as labelFor treats them) can be renamed here, and nothing
        // starts on a dismissed window.
        if (entryView.itemModel.itemType != 2 || dismissed) return;
        // Saves any rename already open and closes the title editor, so only one inline editor is
        // ever active.
        commitRename(true);
        endTitleEditIfActive();

        renamingIndex = index;
        CardInfo2 itemView = items.get(index);
        renamingItemId = itemView.itemModel.id;
        // For an item with id -1 its position in the folder is remembered, so setFolder can rebind
        // the rename to whatever item is later stored at that position.
        renamingInsertIndex = renamingItemId == -1L ? indexInFolder(renamingItemId) : -1;
        // INVISIBLE rather than GONE keeps the card's size, so the grid layout does not shift
        // while the editor covers the label.
        itemView.labelView.setVisibility(INVISIBLE);
        String currentName = labelFor(itemView.itemModel);
        renameEditor.setText(currentName);
        renameEditor.setVisibility(VISIBLE);
        renameEditor.requestFocus();
        renameEditor.selectAll();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        // The keyboard is requested only when the service is available; the editor still takes
        // focus without it.
        if (imm != null) imm.showSoftInput(renameEditor, 0);
        itemGrid.requestLayout();
    }

    /** Begin inline title editing — no-op without a folder, during an active edit or when dismissed. */
    public final void startTitleEdit()
    {
        // Needs an open folder; a second call while editing returns at once, so the text the user
        // typed is kept.
        if (currentFolder == null || titleEditing || dismissed) return;
        titleEditing = true;

        // Starts from the label that is shown rather than re-deriving it, so the editor opens with
        // exactly what the user sees.
        titleEditor.setText(titleView.getText());
        titleView.setVisibility(GONE);
        titleEditor.setVisibility(VISIBLE);
        titleEditor.requestFocus();
        titleEditor.selectAll();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) imm.showSoftInput(titleEditor, 0);
    }

    public final void endTitleEditIfActive()
    {
        // Lets callers close the title editor without first checking its state.
        if (!titleEditing) return;
        endTitleEdit();
    }

    @Override
    public final void dispatchDraw(Canvas canvas)
    {
        // Children are drawn first so the dividers, overlay and highlight below sit on top of
        // them.
        super.dispatchDraw(canvas);

        // Divider under the toolbar and above the footer.
        final float lineLeft = getPaddingLeft();
        final float lineRight = getWidth() - getPaddingRight();
        // The divider covers the toolbar's last borderWidth pixels, the strip its extra bottom
        // padding reserved. Example: toolbar bottom 120 and borderWidth 2 gives a strip from y 118
        // to 120.
        int vertex = toolbar.getBottom() - borderWidth;
        canvas.drawRect(lineLeft, vertex, lineRight, toolbar.getBottom(),
            dividerPaint);
        int footerTop = footerLabel.getTop();
        canvas.drawRect(lineLeft, footerTop, lineRight,
            footerTop + borderWidth, dividerPaint);

        // Outlines the body while overlayShown is set. The stroke is 2×borderWidth wide and
        // centred borderWidth inside the body bounds, so it covers exactly the outer 2×borderWidth
        // pixels. Example with borderWidth 2: the 4 px stroke centred at 2 px in spans pixels 0 to
        // 4 from each edge.
        if (overlayShown) {
            float inset = borderWidth;
            strokePaint.setStrokeWidth(borderWidth * 2);

            int edgeLeft = bodyContainer.getLeft();
            int edgeTop = bodyContainer.getTop();
            int edgeRight = bodyContainer.getRight();
            int edgeBottom = bodyContainer.getBottom();
            canvas.drawRect(edgeLeft + inset, edgeTop + inset, edgeRight - inset, edgeBottom - inset,
                strokePaint);
        }
        final View crumb = highlightedView;
        // The parent check ignores a highlighted view left over from an older breadcrumb row that
        // has since been removed.
        if (crumb != null && crumb.getParent() == breadcrumbRow) {
            Rect crumbRect = getRelativeRect(crumb);
            // Only draw the part visible inside the breadcrumb scroller.
            if (crumbRect.intersect(getRelativeRect(breadcrumbScroll))) {
                float radius = UiUtils.dpToPx(getContext(), 3);
                RectF r = new RectF(crumbRect);
                canvas.drawRoundRect(r, radius, radius, highlightPaint);
                strokePaint.setStrokeWidth(borderWidth);
                // Insetting by half the stroke width keeps the outline inside the filled rect, so
                // both share one edge.
                r.inset(borderWidth / 2f, borderWidth / 2f);
                canvas.drawRoundRect(r, radius, radius, strokePaint);
            }
        }
    }

    // ── drag-out (per-item → canvas) ────────────────────────────────

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // Returning false refuses the gesture, so nothing inside a dismissed window reacts.
        if (dismissed) return false;

        final int action = event.getActionMasked();
        // Every new gesture starts with no pressed card and no drag; the card sets pressedItem
        // itself later in the gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            pressedItem = null;
            dragging = false;
        }

        // Once a drag runs, the gesture never reaches the children: moves go to the drag
        // controller in the parent's coordinates (this view's position plus the event point), UP
        // ends it as a drop, CANCEL ends it without one, and every other action is consumed.
        if (dragging) {
            switch (action) {
            case MotionEvent.ACTION_MOVE -> {
                float motionX = getX() + event.getX();
                float motionY = getY() + event.getY();
                controller.scrollHelper.moveDrag(motionX, motionY);
                return true;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false;
                controller.scrollHelper.endDrag(action == MotionEvent.ACTION_UP);
                return true;
            }
            default -> {
                return true;
            }
            }
        }

        switch (action) {
        case MotionEvent.ACTION_MOVE -> {
            // A drag starts only when a card is pressed and the finger has moved farther than
            // touchSlop from the down point. Example: down at (100,100), move to (106,108),
            // hypot(6,8)=10, which exceeds a slop of 8.
            if (pressedItem != null && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                final CardInfo2 pressed = pressedItem;
                // Cleared at once so a failed start is not retried on every later move of the same
                // gesture.
                pressedItem = null;
                final Rect iconRect = getRelativeRect(pressed);
                pressed.setPressed(false);
                // A moving touch must not fire the pending long press as well.
                pressed.cancelLongPress();
                final ItemInfo typeInfo = pressed.itemModel;
                // Grip offset of the finger inside the card, so the dragged image keeps the spot
                // the user grabbed instead of jumping to its corner.
                final float offsetX = downX - iconRect.left;
                final float offsetY = downY - iconRect.top;

                final View padShadow = pressed.iconView;
                final float contentCenterX = padShadow.getLeft() + padShadow.getWidth() / 2f;
                final float contentCenterY = padShadow.getTop() + padShadow.getHeight() / 2f;

                final DeskDragController scrollHelper = controller.scrollHelper;
                final DeskView desk = scrollHelper.host;
                final FolderWindow logicalPos = desk.editPanel;
                final ItemInfo closedTile = logicalPos.currentFolder;
                final DeskWorkspace deskGrid = desk.pagesView;

                final MapSelectionState state = deskGrid.dragSession;
                // The drag may begin only when no host operations are pending, the folder is
                // visible and the host's edit panel has an open folder.
                if (desk.pendingOps <= 0 && desk.folderVisible && closedTile != null) {
                    ItemSnapshot snap = deskGrid.buildLayoutState();
                    final DeskCell slot = ProviderUtils.toAdSlot(typeInfo);
                    long dragItem = typeInfo.id;
                    long movedFolder = closedTile.id;

                    // Skips folders with id 0 and slots that already appear in the layout
                    // snapshot; otherwise the shared drag session is reset and seeded with the
                    // snapshot as both layers, the slot and the source folder id.
                    if (movedFolder != 0L && snap.find(slot.id) == null) {
                        state.reset();
                        state.primaryLayer = snap;
                        state.secondaryLayer = snap;
                        state.layoutParams = slot;
                        state.pendingTileId = movedFolder;
                        ConnectionStateMachine guard = desk.state;
                        // The host state machine decides whether the drag may start, and
                        // refreshState is told that result either way.
                        boolean dragStarted = guard.tryGuarded(new ItemAction(0, dragItem, guard));
                        desk.refreshState(dragStarted);
                        if (dragStarted) {
                            scrollHelper.startDrag(typeInfo, true, pressed,
                                    offsetX, offsetY, contentCenterX, contentCenterY);
                            // Dims the source card through the host's edit panel and switches this
                            // gesture into drag mode.
                            logicalPos.setDragSource(dragItem);
                            dragging = true;
                            // Cancel whatever the children started for this gesture.
                            final MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            // Feed this very move into the drag in canvas coordinates.
                            final float motionX = getX() + event.getX();
                            final float motionY = getY() + event.getY();
                            controller.scrollHelper.moveDrag(motionX, motionY);
                            return true;
                        }
                        // A refused start leaves no partial session: the state that was seeded
                        // just above is reset again.
                        state.reset();
                    }
                }
            }
        }
        // The gesture ended without crossing the slop, so the pending press is forgotten; the
        // event still reaches the children so a tap works.
        case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pressedItem = null;
        default -> {
        }
        }
        return super.dispatchTouchEvent(event);
    }

    @Nullable
    public final CardInfo2 findItemById(long id)
    {
        // Linear scan returning the first card whose item has this id, or null; used for lookups
        // by id after the grid is rebuilt.
        for (CardInfo2 v : items)
            if (v.itemModel.id == id) return v;
        return null;
    }

    public final int indexOfItem(long id)
    {
        // Same scan as findItemById but returns the position in items, or -1; setFolder uses it to
        // find a renamed item again.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).itemModel.id == id) return i;
        return -1;
    }

    public final void clearHover()
    {
        // Cancels the pending hover callback and resets the hover start time before undoing the
        // visuals, so a queued hover cannot re-apply them.
        removeCallbacks(hoverRunnable);
        hoverStartTime = 0L;
        if (hoveredItem != null) {
            hoveredItem.setSelected(false);
            hoveredItem.iconView.setScaleX(1.0f);
            hoveredItem.iconView.setScaleY(1.0f);
            hoveredItem = null;
        }
    }

    // ── breadcrumb ──────────────────────────────────────────────────

    /** Creates one breadcrumb segment; with a target it is clickable and navigates there. */
    public final TextView createCrumb(String text, @Nullable ItemInfo target)
    {
        // Text colour comes from the palette at creation time; setPalette recolours the crumbs
        // later through the tag check.
        TextView c = new TextView(getContext());
        UiUtils.applyFontWeight(c, 400);

        c.setText(text);
        c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        c.setSingleLine(true);
        c.setTextColor(palette.scrimColor);
        c.setPadding(
            UiUtils.dpToPx(getContext(), 5), UiUtils.dpToPx(getContext(), 3), UiUtils.dpToPx(getContext(), 5),
            UiUtils.dpToPx(getContext(), 3));
        // A crumb with a target is tagged with the target's id, gets press feedback and navigates
        // on click; the root crumb is created with null and stays plain text.
        if (target != null) {
            c.setTag(Long.valueOf(target.id));
            c.setContentDescription(text);
            c.setBackground(UiUtils.createStateDrawable(3f, 0, getContext()));
            c.setOnClickListener(new ClickDispatcher3(10, this, target));
        }
        return c;
    }

    /** Display name: the folder name for folders, else the custom title or the app label. */
    @NonNull
    public final String labelFor(@NonNull ItemInfo info)
    {
        // Type 2 items take their name from UiUtils; other items prefer shortcutId as a custom
        // title and fall back to the host's label for their title when it is empty. Example: an
        // app with empty shortcutId shows the host label for its title.
        final int entityType = info.itemType;
        final String customTitle = info.shortcutId;
        if (entityType == 2) return UiUtils.getFolderDisplayName(getContext(), info);
        final DeskView resolver = controller;
        if (TextUtils.isEmpty(customTitle)) return resolver.getLabel(info.title);
        return customTitle;
    }

    public final void endTitleEdit()
    {
        // The flag is cleared first so startTitleEdit and setFolder see the editor as closed even
        // if a later step in this method fails.
        titleEditing = false;
        titleEditor.clearFocus();
        InputMethodManager keyboard = getContext().getSystemService(InputMethodManager.class);
        // The keyboard can be hidden only through a window token, so a detached view skips that
        // step.
        if (keyboard != null && getWindowToken() != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
        titleEditor.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    /** Close the item label editor. When {@code persist}, a non-empty, changed name
     *  is applied to the item and handed to the controller. Returns false when no
     *  rename was open. */
    public final boolean commitRename(boolean persist)
    {
        int position = renamingIndex;
        // Clears renamingIndex before anything else, so a second call returns false and the same
        // rename is never committed twice.
        if (position < 0) return false;
        renamingIndex = -1;

        String newName = renameEditor.getText().toString().trim();
        // The index may be out of range if the grid shrank since the rename began; then only the
        // editor is closed and nothing is saved.
        CardInfo2 slotView = (position < items.size()) ? items.get(position) : null;

        if (slotView != null) slotView.labelView.setVisibility(VISIBLE);
        renameEditor.clearFocus();
        InputMethodManager keyboard = getContext().getSystemService(InputMethodManager.class);
        if (keyboard != null && getWindowToken() != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
        renameEditor.setVisibility(GONE);
        itemGrid.requestLayout();

        // A rename is saved only when persist is true, the card still exists, a folder is open,
        // and the trimmed name is non-empty and differs from the current label. Example: "  Photos
        // " becomes "Photos" and is dropped if the label is already "Photos".
        if (persist && slotView != null) {
            ItemInfo staleChildInfo = slotView.itemModel;
            if (currentFolder != null && !newName.isEmpty() && !newName.equals(labelFor(staleChildInfo))) {
                // The card label is updated before the host applies the request, so the new name
                // shows at once.
                slotView.labelView.setText(newName);
                long sourceFolderId = currentFolder.id;
                long childId = staleChildInfo.id;
                int childIndex = indexInFolder(childId);
                // The request carries the folder id, child id, child position and new name; the
                // host stores it and then applies it.
                controller.pendingRename = new RenameRequest(
                        sourceFolderId, childId, childIndex, newName);
                controller.applyPendingRename();
            }
        }
        return true;
    }

    // ── hit testing ─────────────────────────────────────────────────

    /** True when the screen point lies inside the visible view. */
    public final boolean hitTest(View view, float x, float y)
    {
        // Hidden or GONE views never match; the right and bottom edges are exclusive, so
        // neighbouring views never both match one point.
        if (view.getVisibility() != VISIBLE) return false;
        Rect rect = getScreenRect(view);
        return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }

    /** Position of the child with the given id inside the open folder, or -1. */
    public final int indexInFolder(long id)
    {
        // Scans the open folder's full children list, including items the grid filters out, so the
        // index matches the folder's own order.
        for (int i = 0; i < currentFolder.children.size(); i++) {
            if (currentFolder.children.get(i).id == id) return i;
        }
        return -1;
    }

    public final void navigateInto(long targetFolderId)
    {
        // Nothing happens without an open folder or when the target is already shown.
        if (currentFolder == null || currentFolder.id == targetFolderId) return;
        long previousId = currentFolder.id;
        boolean reachable;
        // A target the host cannot find fails at once, but refreshState is still called with
        // false, as it is after a refused action.
        if (controller.findItem(targetFolderId) == null) {
            reachable = false;
            controller.refreshState(false);
        } else {
            ConnectionStateMachine guard = controller.state;
            reachable = guard.tryGuarded(new ItemAction(1, targetFolderId, guard));
            controller.refreshState(reachable);
        }
        // Only a navigation the host accepted records the previous folder for Back; this method
        // does not change currentFolder.
        if (reachable) {
            backStack.push(previousId);
            updateNavButtons();
        }
    }

    public final void updatePivot()
    {
        // Pivot at the bottom centre makes scaling grow from the bottom edge.
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight()); // scale from the bottom edge
    }

    // ── animations ──────────────────────────────────────────────────

    public final void show()
    {
        dismissed = false;
        // Cancels any running view animation first so it cannot overwrite the values set below.
        animate().cancel();
        setVisibility(VISIBLE);
        // With animations disabled the window appears at once at full size and opacity.
        if (AnimatorUtils.isAnimationDisabled(getContext())) {
            resetTransform();
            return;
        }
        updatePivot();
        setTranslationY(0);
        setScaleX(0.94f);
        setScaleY(0.94f);
        setAlpha(0);
        // Example: the panel starts at 94% scale and alpha 0 and reaches 100% and alpha 1 over 200
        // ms.
        animate().alpha(1).scaleX(1).scaleY(1).setDuration(200L).start();
    }

    /** Bounds of a descendant in the parent's coordinates. */
    @NonNull
    public final Rect getScreenRect(@NonNull View view)
    {
        // Adds this view's own position to the child bounds, so the result is in the coordinates
        // of the view that holds this window.
        Rect out = getRelativeRect(view);
        out.offset(Math.round(getX()), Math.round(getY()));
        return out;
    }

    /** Bounds of a descendant in this view's coordinates. */
    @NonNull
    public final Rect getRelativeRect(@NonNull View view)
    {
        Rect out = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Maps the view's local bounds through each parent's offset into this window's
        // coordinates.
        offsetDescendantRectToMyCoords(view, out);
        return out;
    }

    public final void updateNavButtons()
    {
        // Back = the most recent backStack entry that still resolves to a chain.
        ItemInfo backTarget = null;
        // Ids whose ancestry chain is null or empty belong to folders that no longer resolve and
        // are skipped, so Back targets the newest folder that still exists.
        for (Long id : backStack) {
            ArrayList<ItemInfo> chain = controller.ancestryChain(id);
            if (chain != null && !chain.isEmpty()) {
                backTarget = (ItemInfo) MathUtils.elementAt(1, chain);
                break;
            }
        }
        // Up = the segment one above the current folder.
        ItemInfo upTarget = (folderPath.size() >= 2) ? (ItemInfo) MathUtils.elementAt(2, folderPath) : null;
        // A null label disables the button in setNavButton; otherwise the string names the target
        // folder.
        String backLabel = backTarget == null ? null
                : getContext().getString(R.string.desk_window_back_to, labelFor(backTarget));
        String upLabel = upTarget == null ? null
                : getContext().getString(R.string.desk_window_up_to, labelFor(upTarget));
        setNavButton(backButton, backLabel, R.string.desk_window_back);
        setNavButton(upButton, upLabel, R.string.desk_window_up);
    }

    /**
     * Stores the id so setFolder dims the same item again after rebuilding the cards.
     */
    public void setDragSource(long itemId)
    {
        dragSourceId = itemId;
        for (CardInfo2 item : items) {
            item.setAlpha(item.itemModel.id == itemId ? 0.35f : 1f);
        }
    }

    public void setMaximized(boolean maximized)
    {
        // Returns early when nothing changes, so the background is not rebuilt and no layout pass
        // is requested.
        if (maximized == this.maximized) return;
        this.maximized = maximized;
        maximizeButton.setImageResource(
                maximized ? R.drawable.ic_desk_window_restore : R.drawable.ic_desk_window_max);
        setAccessibleText(maximizeButton, getContext().getString(maximized
                ? R.string.desk_window_restore : R.string.desk_window_maximize));
        updateBackground();
        // Padding differs between the two modes, so a layout pass must follow.
        requestLayout();
    }

    /** Apply a new palette; the constructor seeds the initial theme by calling this once. */
    public void setPalette(@NonNull ColorScheme palette)
    {
        // Stored first because createCrumb and setFolder read this.palette for views built later.
        this.palette = palette;
        final int surface = palette.surface;
        panelBackground.setColor(surface);
        panelBackground.setStroke(borderWidth, palette.outline);
        dividerPaint.setColor(palette.outline);

        // ColorUtils.withAlpha tints the header and nav bar from scrimColor; the crumb background
        // uses a slightly different alpha.
        int recess = ColorUtils.withAlpha(palette.scrimColor, 10);
        headerRow.setBackgroundColor(recess);
        navBar.setBackgroundColor(recess);
        int crumbFill = ColorUtils.withAlpha(palette.scrimColor, 9);
        crumbBackground.setColor(crumbFill);
        crumbBackground.setStroke(borderWidth, palette.outline);

        titleView.setTextColor(palette.scrimColor);
        titleEditor.setTextColor(palette.scrimColor);
        titleEditor.setHintTextColor(palette.iconColor);
        // Fresh drawables are built for each editor because each editor needs its own background
        // instance.
        GradientDrawable editBg = new GradientDrawable();
        editBg.setColor(palette.surface);
        editBg.setCornerRadius(UiUtils.dpToPx(getContext(), 2));
        editBg.setStroke(borderWidth, palette.seedColor);
        titleEditor.setBackground(editBg);

        renameEditor.setTextColor(palette.scrimColor);
        GradientDrawable renameBg = new GradientDrawable();
        renameBg.setColor(palette.surface);
        renameBg.setCornerRadius(UiUtils.dpToPx(getContext(), 2));
        renameBg.setStroke(borderWidth, palette.seedColor);
        renameEditor.setBackground(renameBg);

        ColorStateList tint = ColorStateList.valueOf(palette.scrimColor);
        minimizeButton.setImageTintList(tint);
        maximizeButton.setImageTintList(tint);
        // Close glyph turns white on its pressed red background.
        ColorStateList closeTint = new ColorStateList(
            new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
            new int[] { 0xFFFFFFFF, palette.scrimColor });
        closeButton.setImageTintList(closeTint);
        backButton.setImageTintList(tint);
        upButton.setImageTintList(tint);

        // seedColor drives the accent: the new-folder icon, the highlight fill, both paints and
        // the editor strokes.
        newFolderIcon.setImageTintList(ColorStateList.valueOf(palette.seedColor));
        int chipFill = ColorUtils.withAlpha(palette.seedColor, 56);
        highlightPaint.setColor(chipFill);
        strokePaint.setColor(palette.seedColor);
        fillPaint.setColor(palette.seedColor);
        newFolderLabel.setTextColor(palette.scrimColor);
        largeIconsLabel.setTextColor(palette.iconColor);
        emptyLabel.setTextColor(palette.iconColor);
        footerLabel.setTextColor(palette.iconColor);

        // Repaint the existing breadcrumb segments; separators take the secondary colour.
        for (int i = 0; i < breadcrumbRow.getChildCount(); i++) {
            View child = breadcrumbRow.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(
                    (child.getTag() == crumbSeparatorTag)
                        ? palette.iconColor
                        : palette.scrimColor);
            }
        }
        // Existing cards are recoloured in place; cards built later get the palette in setFolder.
        for (CardInfo2 item : items) item.applyTheme(palette);
        // The paints used by dispatchDraw changed, so the window must redraw.
        invalidate();
    }

    /** Drawable rendered behind the panel surface, or {@code null} for a plain background. */
    public void setUnderlay(@Nullable Drawable drawable)
    {
        // Stored before the rebuild because updateBackground reads the field.
        this.underlay = drawable;
        updateBackground();
    }

    /** Enable or dim a nav button; its accessible text is the target label, or the plain verb when disabled. */
    public final void setNavButton(ImageView button, String label, int verbRes)
    {
        // A null label means no target: the button is disabled, dimmed to 0.35 alpha and described
        // by its plain verb.
        final boolean enabled = label != null;
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.35f);
        setAccessibleText(button, enabled
                ? label : getContext().getString(verbRes));
    }

    public final void resetTransform()
    {
        // Restores the resting state that show() animates toward.
        setTranslationY(0);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setAlpha(1.0f);
    }

    /**
     * @param clearBackStack true for a fresh open; false when navigating between
     *                       folders inside the window.
     */
    public final void setFolder(@NonNull ItemInfo folder, boolean clearBackStack)
    {
        // setFolder serves both a fresh open and in-window navigation; the flag decides whether
        // Back history survives.
        final long folderId = folder.id;

        if (clearBackStack) {
            backStack.clear();
        }

        // Close any edit session that belongs to the outgoing folder.
        if (currentFolder == null || currentFolder.id != folderId) {
            endTitleEditIfActive();
            commitRename(false);
        }

        currentFolder = folder;
        final DeskView host = controller;

        // Desktop path to this folder, inclusive, root-first.
        ArrayList<ItemInfo> chain = host.ancestryChain(folderId);
        folderPath.clear();
        if (chain != null && !chain.isEmpty()) {
            folderPath.addAll(chain);
        } else {
            folderPath.add(folder);
        }

        String folderTitle = labelFor(folder);
        if (!titleEditing) titleView.setText(folderTitle);
        setAccessibleText(titleView, folderTitle);

        // Only folders and apps that are still installed enter the grid.
        final ArrayList<ItemInfo> visibleChildren = new ArrayList<>();
        // Folders always enter the grid, other items only when their title is non-null and the
        // host reports the app as present.
        for (ItemInfo child : folder.children)
            if (child.itemType == 2
                    || (child.title != null && host.hasApp(child.title)))
                visibleChildren.add(child);

        // The old cards are removed from the grid before items is cleared, since items is the only
        // list of them.
        for (CardInfo2 old : items) itemGrid.removeView(old);
        items.clear();
        // These references point at cards that were just removed, so they are dropped.
        pressedItem = null;
        selectedItem = null;
        hoveredItem = null;
        for (final ItemInfo child : visibleChildren) {
            final CardInfo2 view =
                    new CardInfo2(this, getContext(), child);
            view.applyTheme(palette);
            view.setAlpha(child.id == dragSourceId ? 0.35f : 1f);
            view.setOnClickListener(
                    new ClickActionHandler2(this, child, view, 3));
            // Haptic feedback is turned off on each card, so a long press on a card does not
            // vibrate by default.
            view.setHapticFeedbackEnabled(false);
            view.setOnLongClickListener(new FolderLongClickListener(this, view, child, 0));
            items.add(view);
            itemGrid.addView(view);
        }

        // Re-attach an open rename to the rebuilt item, or close it when the item is gone.
        if (renamingIndex >= 0) {
            int live = indexOfItem(renamingItemId);
            if (live < 0 && renamingItemId == -1L
                    && renamingInsertIndex >= 0
                    && renamingInsertIndex < currentFolder.children.size()
                    && currentFolder.children.get(renamingInsertIndex).itemType == 2) {
                renamingItemId =
                        currentFolder.children.get(renamingInsertIndex).id;
                live = indexOfItem(renamingItemId);
            }
            if (live < 0) {
                commitRename(false);
            } else {
                renamingIndex = live;
                // The new card's label is hidden again so the editor covers it as before.
                items.get(live).labelView.setVisibility(INVISIBLE);
            }
        }

        // The title icon is built from the folder through FolderItemFactory with a filter and an
        // opener bound to this window and the host.
        final ArrayList icons = FolderItemFactory.buildIcons(folder, new FilterPredicate(3,
                this), new FolderOpener(host, 1));
        iconGrid.setIcons(icons);

        // The row is rebuilt from scratch: one root crumb, then a separator and a crumb per path
        // entry. Example: a path of two folders gives 1 + 2×2 = 5 views.
        breadcrumbRow.removeAllViews();
        TextView root = createCrumb(getContext().getString(R.string.desk_window_desktop_crumb), null);
        breadcrumbRow.addView(root);
        for (ItemInfo crumb : folderPath) {
            TextView separator = new TextView(getContext());
            UiUtils.applyFontWeight(separator, 400);
            separator.setText("\u203A");
            // The tag lets setPalette give separators the secondary colour on a later repaint.
            separator.setTag(crumbSeparatorTag);
            separator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            separator.setTextColor(palette.iconColor);
            separator.setPadding(UiUtils.dpToPx(getContext(), 1), 0, UiUtils.dpToPx(getContext(), 1),
                    0);
            separator.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            breadcrumbRow.addView(separator);
            breadcrumbRow.addView(createCrumb(labelFor(crumb), crumb));
        }
        // Posted rather than run now, so it runs on a later pass of the message loop, after the
        // new crumbs have been added.
        breadcrumbScroll.post(
            new FolderRunnable(this, 0));

        emptyLabel.setVisibility(visibleChildren.isEmpty() ? VISIBLE : GONE);

        // The count uses the filtered children, so it matches the cards shown rather than the
        // folder's raw child count.
        String itemsFooter = getContext()
                .getString(R.string.desk_window_items, visibleChildren.size());
        footerLabel.setText(itemsFooter);

        updateNavButtons();
        requestLayout();
    }

    /** The items currently shown in the grid, in grid order. */
    @NonNull
    public final List<ItemInfo> getItems()
    {
        // Copies the models into a new list and wraps it read-only, so later grid rebuilds do not
        // change what a caller holds.
        ArrayList<ItemInfo> list = new ArrayList<>();
        for (CardInfo2 item : items) list.add(item.itemModel);
        return Collections.unmodifiableList(list);
    }
}
