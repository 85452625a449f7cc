/*
 * Drives three kinds of RecyclerView list through one adapter, whose mode is fixed by the
 * constructor used. The shared fields hold different objects in each mode and are cast back on
 * every use. Mode 0 shows, in the order of a key set, the apps whose keys appear in that set, as
 * chips built in code. Mode 1 binds one page per IconGroup and records bound pages by position in
 * a SparseArray. When a page leaves the screen, its scroll index and offset are saved into the
 * fragment's per-tab maps and restored on the next bind. Mode 2 binds toggle rows and locks the
 * unchecked rows once five are enabled.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/*
 * Serves three lists, chosen by mode: removable item chips (0), built-in wallpaper pages (1)
 * and the action center quick-setting rows (2).
 */
public final class QuickRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The full data in every mode: app items in mode 0 (shown only through filteredItems),
     * IconGroup pages in mode 1, and StringFlagPair rows in mode 2.
     */
    public final ArrayList items;
    public Object helper; // mode 1: PageManager | mode 2: drag helper
    public Object filteredItems; // mode 0: ordered ArrayList<LauncherAppItem> | mode 1: BuiltinWallpaperFragment
    public final Object source; // mode 0: LinkedHashSet<String> order | mode 1: MultiHolder2 | mode 2: CallbackAdapter
    public Object owner; // mode 0: AppDrawerPanel | mode 1: SparseArray<PageHolder> of bound pages
    public final int mode;
    public RecyclerView recyclerView; // mode 2: the list this adapter is shown in

    /**
     * Mode 2 copies the rows, so later changes to the caller's list do not show here, and builds
     * the drag helper around this adapter. owner and filteredItems stay null in this mode.
     */
    public QuickRowAdapter(final ArrayList<StringFlagPair> list, final CallbackAdapter callbackAdapter) {
        this.mode = 2;
        this.items = new ArrayList<>(list);
        this.source = callbackAdapter;
        this.helper = new ItemDragHelper(new DragSwipeCallback(new WidgetStackHandler(18, this)));
    }

    /**
     * Replaces the rows in place, then clears the map of bound pages, whose positions no longer
     * match the new rows, before a full rebind. owner must already be a SparseArray, which only
     * the mode 1 constructor sets up.
     */
    public static void replaceItems(QuickRowAdapter quickRowAdapter, ArrayList<StringFlagPair> arrayList) {
        ArrayList<StringFlagPair> arrayList2 = quickRowAdapter.items;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        ((SparseArray) quickRowAdapter.owner).clear();
        quickRowAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the rows whose enabled flag is set; five or more means the limit is reached. An empty
     * list gives false.
     */
    public boolean isQuickLimitReached() {
        Iterator<StringFlagPair> it = this.items.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (it.next().enabled) {
                i++;
            }
        }
        return i >= 5;
    }

    /**
     * Same as isQuickLimitReached: true once 5 rows are enabled.
     */
    public boolean isAtLimit() {
        return isQuickLimitReached();
    }

    /**
     * A row was checked while the limit was reached. Its entry stays off, so all rows are bound
     * again and the row's checkbox shows unchecked once more.
     */
    public void notifyLimitReached(int position) {
        this.notifyDataSetChanged();
    }

    /**
     * Mode 0 counts filteredItems rather than items, because only apps whose key appears in the
     * order set are shown.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.filteredItems).size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        final int mode = this.mode;
        final ArrayList arrayList = this.items;
        switch (mode) {
            case 0:
                // Mode 0: the chip shows the app's display name, and the click listener goes on
                // the whole chip view, not only on the × glyph.
                final LabelViewHolder labelViewHolder = (LabelViewHolder) baseViewHolder;
                final LauncherAppItem launcherAppItem = (LauncherAppItem) ((ArrayList) this.filteredItems).get(i);
                labelViewHolder.label.setText(LauncherUtils3.getDisplayName(launcherAppItem));
                labelViewHolder.itemView.setOnClickListener(new SwitchClickListener(7, this, launcherAppItem));
                return;
            case 1:
                // The holder is registered under its position first, so that detach and recycle
                // below can check that the position still belongs to this holder before saving
                // state.
                final PageHolder pageHolder = (PageHolder) baseViewHolder;
                ((SparseArray) this.owner).put(i, pageHolder);
                final IconGroup iconGroup = (IconGroup) arrayList.get(i);
                final List items = iconGroup.items;
                final MultiHolder2 multiHolder2 = (MultiHolder2) this.source;
                final BuiltinWallpaperFragment builtinWallpaperFragment = (BuiltinWallpaperFragment) multiHolder2.value;
                // The item index to restore is the value saved for this tab when its page last
                // left the screen; failing that, the fragment's itemIndex for the initially
                // selected tab; otherwise 0. Negative values become 0. Example: with no saved
                // value, i equal to initialTabIndex and itemIndex 7, the result is 7.
                final Integer num = builtinWallpaperFragment.itemIndexByTab.get(i);
                int savedItemIndex = num != null ? Math.max(0, num) : i == builtinWallpaperFragment.initialTabIndex ? Math.max(0, builtinWallpaperFragment.itemIndex) : 0;
                final BuiltinWallpaperFragment offsetFragment = (BuiltinWallpaperFragment) multiHolder2.value;
                final Integer savedOffset = offsetFragment.itemOffsetByTab.get(i);
                int itemOffset;
                // The offset follows the same three-way choice, but it is not clamped.
                if (savedOffset != null) {
                    itemOffset = savedOffset;
                } else if (i == offsetFragment.initialTabIndex) {
                    itemOffset = offsetFragment.itemOffset;
                } else {
                    itemOffset = 0;
                }
                // The holder is marked as bound to i. bindCount goes up on every bind and every
                // recycle.
                pageHolder.boundPosition = i;
                pageHolder.pendingRefresh = false;
                pageHolder.bindCount++;
                final RecyclerView recyclerView = pageHolder.recyclerView;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                final WallpaperListAdapter tabItemAdapter = pageHolder.tabAdapter;
                // The inner list may have lost its adapter in onViewRecycled, so the adapter is
                // put back before the items are replaced.
                if (adapter != tabItemAdapter) {
                    recyclerView.setAdapter(tabItemAdapter);
                }
                // The tab adapter is reset, its selection set to -1 and its items swapped for this
                // group's, all before its count is read.
                tabItemAdapter.reset();
                tabItemAdapter.selectedPosition = -1;
                final ArrayList tabItems = tabItemAdapter.items;
                tabItems.clear();
                tabItems.addAll(items);
                tabItemAdapter.notifyDataSetChanged();
                if (tabItemAdapter.getItemCount() != 0) {
                    // Clamps the restored index to the item range. Example: index 12 with 10 items
                    // becomes 9.
                    final int max = Math.max(0, savedItemIndex);
                    final int min = Math.min(max, tabItemAdapter.getItemCount() - 1);
                    final ArrayList<Integer> positions = tabItemAdapter.getHeaderPositions();
                    int rvPosition = -1;
                    // Shift the item index by the header rows placed before it
                    computePosition: {
                        if (min >= 0) {
                            int headerCount = 0;
                            // Every header at or before the item shifts it by one. Example: item 3
                            // with headers at 0 and 2 gives list position 5; a header at 4 would
                            // not count.
                            for (final Integer intValue : positions) {
                                if (intValue != null && intValue >= 0 && intValue <= min) {
                                    ++headerCount;
                                }
                            }
                            rvPosition = min + headerCount;
                            break computePosition;
                        }
                        rvPosition = -1;
                    }
                    int itemOffset2;
                    // With no stored offset, a page that opens on list position 0 gets a 15dp
                    // offset. Any nonzero offset is kept as it is.
                    if ((itemOffset2 = itemOffset) == 0) {
                        itemOffset2 = itemOffset;
                        if (rvPosition == 0) {
                            itemOffset2 = AppUtils5.dipToPx(15.0f);
                        }
                    }
                    final int scrollRunnable = itemOffset2;
                    final int rvPosition2 = rvPosition;
                    // The scroll is posted to the inner list, so it runs after this bind returns.
                    // It carries the page, its position, the list position, the offset and the
                    // clamped item index.
                    recyclerView.post(new ScrollRunnable(pageHolder, i, rvPosition2, scrollRunnable, min));
                    return;
                }
                return;
            default:
                final ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) baseViewHolder;
                final StringFlagPair stringFlagPair2 = (StringFlagPair) arrayList.get(i);
                boolean limitReached = false;
                if (isQuickLimitReached()) {
                    limitReached = true;
                }
                // Mode 2: the divider is hidden above the first row only.
                final GridLayoutResult binding = itemViewHolder2.binding;
                ((View) binding.second).setVisibility((i == 0) ? View.GONE : View.VISIBLE);
                final DnaSettingCheckbox dnaSettingCheckbox = (DnaSettingCheckbox) binding.fourth;
                final String name = stringFlagPair2.name;
                final boolean enabled = stringFlagPair2.enabled;
                // A null name fails here with a NullPointerException, before either string switch
                // is reached.
                name.getClass();

                int resId;
                // Names other than the ten listed get resource 0 in both this switch and the
                // description switch below.
                switch (name) {
                    case "air":
                        resId = R.drawable.ic_material_symbols_flight;
                        break;
                    case "bsave":
                        resId = R.drawable.ic_material_symbols_energy_savings_leaf;
                        break;
                    case "bt":
                        resId = R.drawable.ic_material_symbols_bluetooth;
                        break;
                    case "data":
                        resId = R.drawable.ic_material_symbols_signal_cellular_alt;
                        break;
                    case "dnd":
                        resId = R.drawable.ic_material_symbols_do_not_disturb_on;
                        break;
                    case "flash":
                        resId = R.drawable.ic_material_symbols_flashlight_on;
                        break;
                    case "hot":
                        resId = R.drawable.ic_material_symbols_wifi_tethering;
                        break;
                    case "loc":
                        resId = R.drawable.ic_material_symbols_location_on;
                        break;
                    case "rot":
                        resId = R.drawable.ic_material_symbols_mobile_rotate_lock;
                        break;
                    case "wifi":
                        resId = R.drawable.ic_material_symbols_wifi;
                        break;
                    default:
                        resId = 0;
                }

                ((DnaSettingItemHolder) dnaSettingCheckbox.holder).icon.setImageResource(resId);
                // The label resource goes into the holder's sub text view, when the layout has
                // one. The description from the next switch goes through setSubTextRes.
                final int labelRes = LauncherUtils5.metroQaLabelRes(name);
                final TextView subText = ((DnaSettingItemHolder) dnaSettingCheckbox.holder).subTextView;
                if (subText != null) {
                    subText.setText(labelRes);
                    subText.setVisibility(View.VISIBLE);
                }

                switch (name) {
                    case "air":
                        resId = R.string.metro_action_center_qa_air_desc;
                        break;
                    case "bsave":
                        resId = R.string.metro_action_center_qa_bsave_desc;
                        break;
                    case "bt":
                        resId = R.string.metro_action_center_qa_bt_desc;
                        break;
                    case "data":
                        resId = R.string.metro_action_center_qa_data_desc;
                        break;
                    case "dnd":
                        resId = R.string.metro_action_center_qa_dnd_desc;
                        break;
                    case "flash":
                        resId = R.string.metro_action_center_qa_flash_desc;
                        break;
                    case "hot":
                        resId = R.string.metro_action_center_qa_hot_desc;
                        break;
                    case "loc":
                        resId = R.string.metro_action_center_qa_loc_desc;
                        break;
                    case "rot":
                        resId = R.string.metro_action_center_qa_rot_desc;
                        break;
                    case "wifi":
                        resId = R.string.metro_action_center_qa_wifi_desc;
                        break;
                    default:
                        resId = 0;
                }

                dnaSettingCheckbox.setSubTextRes(resId);
                // The listener is cleared before setChecked, and a new one for this holder is
                // attached only afterwards. The stored state applied here therefore reaches no
                // listener left over from an earlier bind of this view.
                dnaSettingCheckbox.setOnCheckedChangeListener(null);
                dnaSettingCheckbox.setChecked(enabled);
                dnaSettingCheckbox.setOnCheckedChangeListener(new CheckedChangeHandler2(6, itemViewHolder2));
                final DnaSettingCheckbox item = (DnaSettingCheckbox) binding.fourth;
                // Unchecked rows are locked once the limit of enabled tiles is reached
                boolean enabled2 = enabled || !limitReached;
                // Example: with five rows enabled, each unchecked row is disabled and drawn at 0.4
                // alpha. Checked rows stay usable, so one can be turned off to free a slot.
                item.setEnabled(enabled2);
                item.setClickable(enabled2);
                item.checkboxView.setEnabled(enabled2);
                item.setAlpha(enabled2 ? 1.0f : 0.4f);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                // Mode 0: the chip is built in code. Its height is 38dp (set in the layout params
                // below), and its corner radius is half of that, so the ends are fully round. Its
                // minimum width is 86dp.
                AppDrawerPanel appDrawerPanel = (AppDrawerPanel) this.owner;
                Context context = (Context) appDrawerPanel.context;
                LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(context);
                linearLayoutCompat.setGravity(Gravity.CENTER_VERTICAL);
                linearLayoutCompat.setOrientation(LinearLayoutCompat.HORIZONTAL);
                linearLayoutCompat.setPaddingRelative(AppUtils5.dipToPx(12.0f), 0, AppUtils5.dipToPx(10.0f), 0);
                linearLayoutCompat.setMinimumWidth(AppUtils5.dipToPx(86.0f));
                int themeColor = appDrawerPanel.getThemeColor();
                GradientDrawable background = GraphicsUtils.newGradientDrawable(0);
                float cornerRadius = ((float) AppUtils5.dipToPx(38.0f)) / 2.0f;
                background.setCornerRadius(cornerRadius);
                // The fill is the drawer's theme color blended through ColorMath, with alpha 244,
                // and the stroke is at least 1px wide.
                background.setColor(ColorMath.withAlpha(ColorMath.blend(themeColor, 0.34f, -16777216), 244));
                background.setStroke(Math.max(1, AppUtils5.dipToPx(1.0f)), ProviderUtils.applyAlpha(-1, 0.16f));
                // The ripple mask is a separate rounded shape with the same radius, so the ripple
                // is clipped to the chip's outline.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(-1);
                linearLayoutCompat.setBackground(new RippleDrawable(ColorStateList.valueOf(ProviderUtils.applyAlpha(-1, 0.16f)), background, gradientDrawable));
                // The label comes first, kept to one line and ellipsized at the end within 138dp.
                TextView textView = new TextView(context);
                textView.setTextSize(14.0f);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxWidth(AppUtils5.dipToPx(138.0f));
                textView.setTextColor(ProviderUtils.applyAlpha(-1, 0.96f));
                linearLayoutCompat.addView(textView, new LinearLayoutParams(LinearLayoutParams.WRAP_CONTENT, LinearLayoutParams.MATCH_PARENT));
                // The × glyph sits in a fixed 18dp slot after the label, 4dp away from it.
                TextView textView2 = new TextView(context);
                textView2.setText("\u00d7");
                textView2.setTextSize(13.0f);
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextColor(ProviderUtils.applyAlpha(-1, 0.64f));
                LinearLayoutParams linearLayoutParams = new LinearLayoutParams(AppUtils5.dipToPx(18.0f), LinearLayoutParams.MATCH_PARENT);
                linearLayoutParams.setMarginStart(AppUtils5.dipToPx(4.0f));
                linearLayoutCompat.addView(textView2, linearLayoutParams);
                RecyclerView.LayoutParams chipLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, AppUtils5.dipToPx(38.0f));
                chipLayoutParams.setMargins(0, AppUtils5.dipToPx(6.0f), AppUtils5.dipToPx(8.0f), AppUtils5.dipToPx(6.0f));
                linearLayoutCompat.setLayoutParams(chipLayoutParams);
                return new LabelViewHolder(linearLayoutCompat);
            case 1:
                // Mode 1: each page gets the fragment, the holder and the page manager kept by the
                // mode 1 constructor.
                return new PageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dna_builtin_wallpaper_page, viewGroup, false), (BuiltinWallpaperFragment) this.filteredItems, (MultiHolder2) this.source, (PageManager) this.helper);
            default:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.metro_action_center_quick_row, viewGroup, false);
                // Mode 2: the views are looked up by hand. missingId always names the lookup being
                // attempted, so the error below reports the first view that is absent.
                int missingId = R.id.quick_row_divider;
                View divider = ViewBindings.findChildViewById(inflate, R.id.quick_row_divider);
                if (divider != null) {
                    missingId = R.id.quick_row_drag;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.quick_row_drag);
                    if (imageView != null) {
                        missingId = R.id.quick_row_item;
                        DnaSettingCheckbox dnaSettingCheckbox = (DnaSettingCheckbox) ViewBindings.findChildViewById(inflate, R.id.quick_row_item);
                        if (dnaSettingCheckbox != null) {
                            return new ItemViewHolder2(this, new GridLayoutResult((LinearLayout) inflate, divider, imageView, dnaSettingCheckbox, 11));
                        }
                    }
                }
                // Reached only when a lookup has failed; null is returned after the failure
                // report.
                ErrorReporter5.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                return null;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 0:
            default:
                return;
            case 1:
                RecyclerView.ViewHolder pageHolder = (PageHolder) baseViewHolder;
                // Mode 1: a reattached page is registered again under its current position. A
                // position of -1 is skipped.
                int adapterPosition = pageHolder.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    ((SparseArray) this.owner).put(adapterPosition, pageHolder);
                    return;
                }
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 0:
            default:
                return;
            case 1:
                PageHolder pageHolder = (PageHolder) baseViewHolder;
                SparseArray sparseArray = (SparseArray) this.owner;
                int i = pageHolder.boundPosition;
                // Only the holder still registered for its bound position may save and unregister.
                // A holder whose slot another holder has taken, or one that is not bound (-1),
                // changes nothing.
                if (i != -1 && sparseArray.get(i) == pageHolder) {
                    // The page's scroll index and offset are stored per tab, for the next bind of
                    // that position to restore. An index of -1 saves nothing, but the map entry is
                    // still removed.
                    int itemIndex = pageHolder.getItemIndex();
                    if (itemIndex != -1) {
                        MultiHolder2 multiHolder2 = (MultiHolder2) this.source;
                        int itemOffset = pageHolder.getItemOffset();
                        BuiltinWallpaperFragment builtinWallpaperFragment = (BuiltinWallpaperFragment) multiHolder2.value;
                        if (i >= 0 && itemIndex >= 0) {
                            builtinWallpaperFragment.itemIndexByTab.put(i, itemIndex);
                            builtinWallpaperFragment.itemOffsetByTab.put(i, itemOffset);
                        }
                    }
                    sparseArray.remove(i);
                    return;
                }
                return;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.mode) {
            case 0:
            default:
                return;
            case 1:
                // Mode 1: on recycle, the page saves and unregisters under the same rule as on
                // detach.
                PageHolder pageHolder = (PageHolder) baseViewHolder;
                SparseArray sparseArray = (SparseArray) this.owner;
                int i = pageHolder.boundPosition;
                if (i != -1 && sparseArray.get(i) == pageHolder) {
                    int itemIndex = pageHolder.getItemIndex();
                    if (itemIndex != -1) {
                        MultiHolder2 multiHolder2 = (MultiHolder2) this.source;
                        int itemOffset = pageHolder.getItemOffset();
                        BuiltinWallpaperFragment builtinWallpaperFragment = (BuiltinWallpaperFragment) multiHolder2.value;
                        if (i >= 0 && itemIndex >= 0) {
                            builtinWallpaperFragment.itemIndexByTab.put(i, itemIndex);
                            builtinWallpaperFragment.itemOffsetByTab.put(i, itemOffset);
                        }
                    }
                    sparseArray.remove(i);
                }
                // The page is then cut off from its tab: the tab adapter is reset and removed from
                // the inner list. boundPosition becomes -1, so later detach or recycle calls skip
                // the save.
                pageHolder.tabAdapter.reset();
                pageHolder.recyclerView.setAdapter(null);
                pageHolder.pendingRefresh = false;
                pageHolder.bindCount++;
                pageHolder.boundPosition = -1;
                return;
        }
    }

    /**
     * Mode 1 starts with no pages. Rows arrive through replaceItems, which needs the SparseArray
     * created here.
     */
    public QuickRowAdapter(final BuiltinWallpaperFragment fragment, final MultiHolder2 holder, final PageManager pageManager) {
        this.mode = 1;
        this.items = new ArrayList<>();
        this.owner = new SparseArray<>();
        this.filteredItems = fragment;
        this.source = holder;
        this.helper = pageManager;
    }

    /**
     * Mode 0 copies the apps list and runs applyOrder at once, so filteredItems is filled before
     * the first count.
     */
    public QuickRowAdapter(final AppDrawerPanel owner, final ArrayList<LauncherAppItem> apps, final LinkedHashSet<String> source) {
        this.mode = 0;
        this.owner = owner;
        this.filteredItems = new ArrayList<>();
        this.items = new ArrayList<>(apps);
        this.source = source;
        applyOrder();
    }

    /**
     * Rebuilds filteredItems from items, in the order of the key set.
     */
    public void applyOrder() {
        final ArrayList<LauncherAppItem> filteredItems = (ArrayList<LauncherAppItem>) this.filteredItems;
        filteredItems.clear();
        // Items that are null, or that have a null or empty key, are dropped. For a repeated key,
        // the later item replaces the earlier one but keeps the earlier place in the map.
        final LinkedHashMap<String, LauncherAppItem> linkedHashMap = new LinkedHashMap<String, LauncherAppItem>();
        for (final LauncherAppItem launcherAppItem : (ArrayList<LauncherAppItem>) this.items) {
            if (launcherAppItem != null) {
                if (launcherAppItem.appKey == null) {
                    continue;
                }
                if (launcherAppItem.appKey.isEmpty()) {
                    continue;
                }
                linkedHashMap.put(launcherAppItem.appKey, launcherAppItem);
            }
        }
        final ArrayList list = new ArrayList();
        // The result follows the key set's order and skips keys that have no item. Example: items
        // with keys a, b, c and the order c, x, a give c then a.
        for (final String s : (LinkedHashSet<String>) this.source) {
            final LauncherAppItem item = linkedHashMap.get(s);
            if (item != null) {
                list.add(item);
            }
        }
        filteredItems.addAll(list);
        // A full refresh follows, because rows may have moved, appeared or gone.
        this.notifyDataSetChanged();
    }
}
