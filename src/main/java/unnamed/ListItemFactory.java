/*
 * Creates and binds launcher list rows in one of two modes, fixed by the constructor used. Mode 0,
 * from the SearchResultsFragment constructor, shows app rows with a tinted check box that mirrors
 * the fragment's selected items, and wires click and long-click handlers. Mode 1, from the Context
 * constructor, wraps each app row in a margined card labelled with a category name looked up in
 * the HashMap held in data. In both modes, createViewHolder and bindViewHolder pass codes that
 * ItemTypes.isApp rejects to BaseItemFactory. As a SectionProvider, it scans items for group
 * header rows to supply section texts and positions.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;
import com.lanravik.ui.ex.label.TextViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link BaseItemFactory} 的扩展实现，用于启动器的应用列表视图构建。
 * 负责把数据绑定到视图持有者，并把视图与事件回调连接起来。
 */
public final class ListItemFactory extends BaseItemFactory implements SectionProvider {
    /**
     * 0：可勾选的应用列表；1：按类别显示的应用列表。
     */
    public final int viewType;
    // 模式 0 为 SearchResultsFragment，模式 1 为类别名称的 HashMap
    public Object data;

    /**
     * Check box tint as a ColorStateList. Only the mode 0 constructor builds it, and
     * createViewHolder applies it; it stays null in mode 1.
     */
    public Object tint;

    /** Mode 0: the results page's row-click handler, which SearchResultsFragment sets. */
    public ContactPhotoLoader clickListener;

    /**
     * Mode 0 constructor: data keeps the fragment, whose selectedItems later decide each check box
     * state.
     */
    public ListItemFactory(ComponentContext context, SearchResultsFragment results, int iconSkin) {
        super(iconSkin, context);
        this.viewType = 0;
        this.data = results;

        int selected = ImageUtils.getThemeColor((Context) componentContext);
        int color = appContext.getColor(R.color.grey400);

        // The four state specs cover every checked/enabled combination, and a negative attribute
        // means that state must be off. ColorStateList uses the first spec that matches, so only a
        // checked, enabled box gets the theme color and all others are grey400.
        int[] colors = {selected, color, color, color};
        int[][] states = {{android.R.attr.state_checked, android.R.attr.state_enabled},
                {-android.R.attr.state_checked, android.R.attr.state_enabled},
                {android.R.attr.state_checked, -android.R.attr.state_enabled},
                {-android.R.attr.state_checked, -android.R.attr.state_enabled}};

        tint = new ColorStateList(states, colors);
    }

    @Override
    public int getBackgroundColor() {
        // Only mode 1 replaces the row background with its own fixed color; any other mode keeps
        // the base color.
        switch (viewType) {
            case 1:
                return -0x1000000;
            default:
                return super.getBackgroundColor();
        }
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, int selectable, ResultHolder4 zoomRatio) {
        // Each branch casts holder to the class that createViewHolder builds for an app code in
        // the same mode, so both methods must keep the same ItemTypes.isApp test.
        switch (viewType) {
            case 0:
                if (ItemTypes.isApp(zoomRatio.code)) {
                    AppInfo snapshot = (AppInfo) zoomRatio.data;
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.setItem(snapshot);
                    ((CheckBox) viewHolder.binding.second).setChecked(((SearchResultsFragment) this.data).selectedItems.contains(zoomRatio));
                    // Only LauncherAppItem rows get a search-key tag; other app rows keep whatever
                    // tag the view already had.
                    if (snapshot instanceof LauncherAppItem) {
                        LauncherAppItem item = (LauncherAppItem) snapshot;
                        viewHolder.itemView.setTag(item.searchKey);
                    }
                } else {
                    super.bindViewHolder(holder, selectable, zoomRatio);
                }
                return;
            default:
                if (ItemTypes.isApp(zoomRatio.code)) {
                    AppInfo snapshot = (AppInfo) zoomRatio.data;
                    CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
                    if (snapshot instanceof LauncherAppItem) {
                        LauncherAppItem item = (LauncherAppItem) snapshot;
                        CardBinding binding = viewHolder.binding;
                        // binding.root is the inner card, while itemView is the outer FrameLayout
                        // built in createViewHolder, so card styling goes on root.
                        View root = (LinearListContainer) binding.root;
                        root.setBackground(root.getContext().getDrawable(R.drawable.bg_settings_group_card));
                        viewHolder.itemView.setTag(item.searchKey);
                        // The category text comes from the HashMap in data, keyed by the item's
                        // category; a missing key yields null, which shows as empty text.
                        String category = (String) ((HashMap) this.data).get(item.category);
                        viewHolder.setItem(snapshot);
                        ((ExTextView) binding.firstView).setText(category);
                        int color = root.getContext().getColor(R.color.panel_title_color);
                        ((ExTextView) binding.fourthView).setTextColor(color);
                        ((ExTextView) binding.firstView).setTextColor(color);
                        binding.thirdView.setBackgroundColor(root.getContext().getColor(R.color.panel_subtitle_color));
                    }
                } else {
                    // The base factory binds non-app codes, after which header rows in mode 1 get
                    // their title recolored.
                    super.bindViewHolder(holder, selectable, zoomRatio);
                }
                // 分组标题
                if (zoomRatio.code == 1073741825) {
                    ((TextViewCompat) ((HeaderViewHolder) holder).binding.firstView).setTextColor(holder.itemView.getContext().getColor(R.color.panel_title_color));
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder createViewHolder(int zoomRatio, LayoutInflater inflater, ViewGroup parent) {
        // For app codes, each mode inflates its own row layout, checks that every required child
        // view exists, and builds a binding and a holder; other codes go to the base factory.
        switch (viewType) {
            case 0:
                if (ItemTypes.isApp(zoomRatio)) {
                    BaseActivity baseActivity = (BaseActivity) componentContext;
                    LayoutInflater layoutInflater = LayoutInflater.from(baseActivity);
                    // The layout is inflated without a parent, so the root's XML layout params are
                    // not applied; the root is later cast to LinearListContainer.
                    View layout = layoutInflater.inflate(R.layout.selectable_app_item_layout, null, false);
                    // n holds the id being checked, so when a lookup returns null the code below
                    // reports that id.
                    int n = R.id.checkbox;
                    CompoundButton checkBox = (CompoundButton) ViewFinder2.findViewByIdRecursive(layout, R.id.checkbox);
                    if (checkBox == null) {
                        n = R.id.checkbox;

                    } else {
                        n = R.id.icon;
                        ExImageView icon = (ExImageView) ViewFinder2.findViewByIdRecursive(layout, R.id.icon);
                        if (icon == null) {
                            n = R.id.icon;

                        } else {
                            n = R.id.item_container;
                            LinearLayout container = (LinearLayout) ViewFinder2.findViewByIdRecursive(layout, R.id.item_container);
                            if (container == null) {
                                n = R.id.item_container;

                            } else {
                                n = R.id.item_divider;
                                View divider = ViewFinder2.findViewByIdRecursive(layout, R.id.item_divider);
                                if (divider == null) {
                                    n = R.id.item_divider;

                                } else {
                                    n = R.id.label;
                                    ExTextView label = (ExTextView) ViewFinder2.findViewByIdRecursive(layout, R.id.label);
                                    if (label == null) {
                                        n = R.id.label;

                                    } else {
                                        LinearListContainer list = (LinearListContainer) layout;
                                        // The binding keeps the root, check box, icon and label;
                                        // the container and divider are only checked for presence.
                                        GridLayoutResult binding = new GridLayoutResult(list, checkBox, icon, label, 19);
                                        ItemViewHolder holder = new ItemViewHolder(componentContext, list);
                                        holder.binding = binding;
                                        checkBox.setButtonTintList((ColorStateList) tint);
                                        // Row clicks go to a SwitchClickListener of case 0 that
                                        // carries this factory and the holder.
                                        list.setOnClickListener(new SwitchClickListener(0, this, holder));
                                        return holder;
                                    }
                                }
                            }
                        }

                    }
                    // Reached only when some lookup fails: ErrorReporter5.fail receives the full
                    // resource name of the missing id, and null is returned if fail returns.
                    String s = layout.getResources().getResourceName(n);
                    ErrorReporter5.fail("Missing required view with ID: ".concat(s));
                    return null;
                }

                // Non-app codes use the base factory's holders in both modes.
                return super.createViewHolder(zoomRatio, inflater, parent);
            default:
                if (ItemTypes.isApp(zoomRatio)) {
                    View layout = LayoutInflater.from(inflater.getContext())
                            .inflate(R.layout.categorize_app_item_layout, null, false);
                    // n starts at label because the final lookup does not reassign it, so a
                    // missing label still reports R.id.label.
                    int n = R.id.label;
                    ExTextView category = (ExTextView) ViewFinder2.findViewByIdRecursive(layout, R.id.category);
                    if (category == null) {
                        n = R.id.category;

                    } else {
                        ExImageView icon = (ExImageView) ViewFinder2.findViewByIdRecursive(layout, R.id.icon);
                        if (icon == null) {
                            n = R.id.icon;

                        } else {
                            LinearLayout container = (LinearLayout) ViewFinder2.findViewByIdRecursive(layout, R.id.item_container);
                            if (container == null) {
                                n = R.id.item_container;

                            } else {
                                View divider = ViewFinder2.findViewByIdRecursive(layout, R.id.item_divider);
                                if (divider == null) {
                                    n = R.id.item_divider;

                                } else {
                                    ExTextView label = (ExTextView) ViewFinder2.findViewByIdRecursive(layout, R.id.label);
                                    if (label != null) {
                                        Object unusedDefault = CardBinding.DEFAULT;
                                        LinearListContainer list = (LinearListContainer) layout;
                                        // Unlike mode 0, this binding keeps the divider.
                                        CardBinding binding = new CardBinding(list, category, icon, divider, label, 6, false);
                                        Context context = inflater.getContext();
                                        // 用带边距的外层容器把条目显示为卡片
                                        FrameLayout frame = new FrameLayout(context);
                                        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        list.setTag("settings_group_card");
                                        // Clipping to the outline keeps children inside the card's
                                        // outline.
                                        list.setClipToOutline(true);
                                        // The frame owns the click listener, so the card copies
                                        // the frame's pressed state and its foreground drawable
                                        // shows the press.
                                        list.setDuplicateParentStateEnabled(true);
                                        list.setForeground(list.getBackground());
                                        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                        int horizontalMargin = list.getResources()
                                                .getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin);
                                        // The vertical margin is a fixed 4 dp converted to pixels;
                                        // the horizontal margin comes from the settings group
                                        // dimension.
                                        int verticalMargin = AppUtils5.dipToPx(4.0F);
                                        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                                        frame.addView(list, params);
                                        // The holder's itemView is the frame. onHolderCreated
                                        // clears the frame's padding and pads the inner card
                                        // instead.
                                        CategoryItemViewHolder holder = new CategoryItemViewHolder(frame, binding, componentContext);
                                        // Card clicks go to a SwitchClickListener of case 1 with
                                        // this factory and the holder.
                                        frame.setOnClickListener(new SwitchClickListener(1, this, holder));
                                        return holder;
                                    }
                                }
                            }
                        }

                    }
                    String s = layout.getResources().getResourceName(n);
                    ErrorReporter5.fail("Missing required view with ID: ".concat(s));
                    return null;
                }

                return super.createViewHolder(zoomRatio, inflater, parent);
        }
    }

    @Override
    public void onHolderCreated(BaseViewHolder holder, int zoomRatio) {
        // Mode 1 runs the base setup first, then moves the start inset from the outer frame to the
        // inner card, so the inset falls inside the card's background.
        switch (viewType) {
            case 1:
                super.onHolderCreated(holder, zoomRatio);
                if (ItemTypes.isApp(zoomRatio)) {
                    CategoryItemViewHolder viewHolder = (CategoryItemViewHolder) holder;
                    viewHolder.itemView.setPaddingRelative(0, 0, 0, 0);
                    ((LinearListContainer) viewHolder.binding.root).setPaddingRelative(startPadding, 0, 0, 0);
                }
                // 分组标题
                if (zoomRatio == 1073741825) {
                    ((TextViewCompat) ((HeaderViewHolder) holder).binding.firstView).setTextColor(holder.itemView.getContext().getColor(R.color.panel_title_color));
                }
                return;
            default:
                // Mode 0 keeps the base setup unchanged.
                super.onHolderCreated(holder, zoomRatio);
                return;
        }
    }

    @Override
    public void attachListeners(BaseViewHolder holder) {
        // Only mode 0 attaches listeners, and only to rows whose itemView is a
        // LinearListContainer, which mode 0 app rows are.
        switch (viewType) {
            case 0:
                View itemView = holder.itemView;

                if (itemView instanceof LinearListContainer) {
                    LinearListContainer list = (LinearListContainer) itemView;
                    // A ContactPhotoLoader of case 7 tracks the pressed state, and a
                    // TaskRunnable10 of case 0 with this factory and the holder handles long
                    // clicks.
                    list.setOnPressedStateListener(new ContactPhotoLoader(7, list));
                    list.setLongClickable(new TaskRunnable10(this, holder, 0));
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mode 1 constructor: tint and data stay null, so the category HashMap must be stored in data
     * before any app row is bound.
     */
    public ListItemFactory(Context context, int tileSize) {
        super(context, tileSize);
        this.viewType = 1;

    }

    // The list's sections (addSection's header rows) for the fast-scroll slider
    // (ObfuscatedTaskRunner 7).

    @Override
    public List getSectionHeaders() {
        ArrayList headers = new ArrayList();
        // Walks items in order and keeps the text of every header row, so repeated header text
        // appears more than once.
        for (Object item : items) {
            if (((ResultHolder4) item).code == 1073741825) {
                headers.add(String.valueOf(((ResultHolder4) item).data));
            }
        }
        return headers;
    }

    @Override
    public int getSectionColor() {
        return Color.BLACK;
    }

    /** The header row's position, -1 for a section the list lacks. */
    @Override
    public int getSectionPosition(String sectionText) {
        // A linear scan that returns the first header row whose String.valueOf text equals
        // sectionText, the same conversion getSectionHeaders uses; e.g. headers "A" at 0 and "B"
        // at 5 give 5 for "B".
        for (int i = 0; i < items.size(); i++) {
            ResultHolder4 item = (ResultHolder4) items.get(i);
            if (item.code == 1073741825 && String.valueOf(item.data).equals(sectionText)) {
                return i;
            }
        }
        return -1;
    }
}
