/*
 * Runs a settings page that lists apps to lock, with an alphabet slider placed in the list's
 * overlay. createBinding inflates the layout and checks each required view. setupViews then wires
 * the adapter, index decoration, slider, item decoration and touch listener, and asks the label
 * repository for all entries. updateLayoutForInsets pads the list on the slider's side and shows
 * or hides the slider. scheduleRefresh pushes lockedItems to the decoration and waits for a
 * pre-draw pass keyed by a revision counter, and detachFrom takes the same pieces off the list.
 */
package unnamed;

import binding.ViewBinding;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;

import java.util.ArrayList;

/**
 * Settings page that lists apps to lock, with an alphabet slider drawn in the list's overlay.
 * setupViews creates the slider, decoration and scroll listener, and detach releases them.
 */
public final class LockedAppsAddFragment extends BaseSettingsPage {
    /**
     * Raw list that scheduleRefresh and updateColors pass to the index decoration's setItems.
     */
    public ArrayList lockedItems = new ArrayList();
    public LockedAppsAdapter lockedAppsAdapter;
    /**
     * updateColors replaces this with a new instance whenever the slider exists, so the slider's
     * data source follows the current title color.
     */
    public AlphabetIndexDecoration titleColorDecoration;
    /**
     * Fetched from AppContainer in setupViews; both setupViews and onStop call requestAll on it
     * with a SyncEngine(2, this) callback.
     */
    public AppLabelRepository sliderController;
    /**
     * The list's layout padding, captured once in setupViews; updateLayoutForInsets adds
     * sliderWidth on top of these base values, so repeated calls do not keep growing the padding.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /**
     * Bumped by each scheduleRefresh and handed to the pre-draw listener that call registers.
     */
    public int refreshRevision;
    public DecorationDispatcher itemDecoration;
    public DrawerTouchListener scrollListener;
    /**
     * Holds the base padding without the slider width; set in setupViews and again in
     * updateLayoutForInsets.
     */
    public final Rect contentPadding = new Rect();
    public AlphabetSlider alphabetSlider;
    public SwipeTouchHandler sliderScrollHelper;
    public GridWrapper sliderIndexer;
    /**
     * 28 dp in whole pixels, set in setupViews; used both as the slider's width and as the extra
     * padding on the slider's side of the list.
     */
    public int sliderWidth;

    /**
     * Sizes the slider's indexer to the list's width and visible height, then shifts the slider
     * view down by the spacer height. Without a CollapseRecyclerFrameLayout ancestor the offset is
     * 0 and the list's full height is used.
     */
    public static void alignSliderToList(LockedAppsAddFragment page, RecyclerView recyclerView) {
        // Walk up to the nearest collapsing container, which decides the visible part of the list.
        View parent = recyclerView;
        CollapseRecyclerFrameLayout tracker = null;
        // Stops at the first CollapseRecyclerFrameLayout ancestor, or when a parent is not a View,
        // such as the view root, in which case tracker stays null.
        while (true) {
            ViewParent p = parent.getParent();
            if (p instanceof View) {
                View pv = (View) p;
                parent = pv;
                if (pv instanceof CollapseRecyclerFrameLayout) {
                    tracker = (CollapseRecyclerFrameLayout) pv;
                    break;
                }
            } else {
                break;
            }
        }
        // Defaults for the no-tracker case: a 1200 px tall list is laid out at height 1200 and
        // offset by 0.
        int i = 0;
        int height = recyclerView.getHeight();
        if (tracker != null) {
            i = tracker.getSpacerHeight(recyclerView);
            height = tracker.getVisibleHeight(recyclerView);
        }
        // layoutChild gets the list width, the visible height and 0; the slider view is then moved
        // down by the spacer height so it lines up with the visible part of the list.
        page.sliderIndexer.layoutChild(recyclerView.getWidth(), height, 0);
        page.alphabetSlider.getSliderView().offsetTopAndBottom(i);
    }

    /**
     * Does nothing before setupViews has created the decoration and slider, or after detach has
     * cleared the slider.
     */
    public static void scheduleRefresh(LockedAppsAddFragment page) {
        if (page.titleColorDecoration != null && page.alphabetSlider != null) {
            page.titleColorDecoration.setItems(page.lockedItems);
            // Each refresh bumps the revision and passes the new value to the pre-draw check, which
            // only an up-to-date revision lets through.
            page.refreshRevision++;
            RecyclerView pickerList = ((LockedAppsAddBinding) page.binding).pickerList;
            // A new listener is added on each call rather than reused; the revision it carries is
            // what separates the latest one from earlier ones.
            pickerList.getViewTreeObserver().addOnPreDrawListener(new ScrollablePreDrawListener(page, page.refreshRevision));
            // Forces a draw pass so the pre-draw listener just added gets to run.
            pickerList.invalidate();
        }
    }

    /**
     * Only the colors are re-read on a configuration change, so resource colors that depend on the
     * new configuration are picked up; padding and slider placement stay as they are.
     */
    @Override
    public final void onConfigChanged(Configuration newConfig) {
        updateColors();
    }

    @Override
    public final void detachFrom() {
        DecorationDispatcher decorationDispatcher = this.itemDecoration;
        if (decorationDispatcher != null) {
            ((LockedAppsAddBinding) this.binding).pickerList.removeItemDecoration(decorationDispatcher);
            this.itemDecoration = null;
        }
        DrawerTouchListener drawerTouchListener = this.scrollListener;
        if (drawerTouchListener != null) {
            ((LockedAppsAddBinding) this.binding).pickerList.removeOnItemTouchListener(drawerTouchListener);
            this.scrollListener = null;
        }
        if (this.alphabetSlider != null) {
            ((LockedAppsAddBinding) this.binding).pickerList.getOverlay().remove(this.alphabetSlider.getSliderView());
            this.alphabetSlider = null;
        }
        // With alphabetSlider now null, scheduleRefresh and the slider branch of updateColors do
        // nothing from here on.
        this.sliderIndexer = null;
        this.sliderScrollHelper = null;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters are not resolved against one.
        View inflate = inflater.inflate(R.layout.setting_locked_apps_add, null, false);
        int id = R.id.locked_apps_add_card;
        SettingsListCardFrameLayout lockedAppsAddCard = (SettingsListCardFrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_card);
        if (lockedAppsAddCard != null) {
            id = R.id.locked_apps_add_chrome;
            ConstraintLayout lockedAppsAddChrome = (ConstraintLayout) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_chrome);
            if (lockedAppsAddChrome != null) {
                id = R.id.locked_apps_add_collapse_viewport;
                CollapseRecyclerFrameLayout lockedAppsAddCollapseViewport = (CollapseRecyclerFrameLayout) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_collapse_viewport);
                if (lockedAppsAddCollapseViewport != null) {
                    id = R.id.locked_apps_add_icon;
                    ImageView lockedAppsAddIcon = (ImageView) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_icon);
                    if (lockedAppsAddIcon != null) {
                        id = R.id.locked_apps_add_intro;
                        TextView lockedAppsAddIntro = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_intro);
                        if (lockedAppsAddIntro != null) {
                            id = R.id.locked_apps_add_summary_desc;
                            TextView lockedAppsAddSummaryDesc = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_summary_desc);
                            if (lockedAppsAddSummaryDesc != null) {
                                id = R.id.locked_apps_add_summary_title;
                                TextView lockedAppsAddSummaryTitle = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.locked_apps_add_summary_title);
                                if (lockedAppsAddSummaryTitle != null) {
                                    id = R.id.picker_empty_state;
                                    TextView pickerEmptyState = (TextView) ThemeUtils2.findViewInChildren(inflate, R.id.picker_empty_state);
                                    if (pickerEmptyState != null) {
                                        id = R.id.picker_list;
                                        RecyclerView pickerList = (RecyclerView) ThemeUtils2.findViewInChildren(inflate, R.id.picker_list);
                                        if (pickerList != null) {
                                            return new LockedAppsAddBinding((ConstraintLayout) inflate, lockedAppsAddIcon, lockedAppsAddIntro, lockedAppsAddSummaryDesc, lockedAppsAddSummaryTitle, pickerEmptyState, pickerList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then names that view, for example
        // picker_list's resource name when the list is missing, and null is returned instead of a
        // binding.
        String resourceName = inflate.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onStop() {
        this.sliderController.requestAll(new SyncEngine(2, this)::onResults);
    }

    /**
     * Adds sliderWidth of padding to one side of the list and enables the slider only when
     * hasDockInset is true. In RTL the extra width goes on the left, otherwise on the right. For
     * example, a base padding of 16 and a sliderWidth of 84 px give a right padding of 100 in LTR
     * with an inset, and 16 on both sides without one.
     */
    public final void updateLayoutForInsets(boolean hasDockInset) {
        boolean slidingSidebar = WallpaperStateUtils.isRtl();
        // True only for an inset in LTR; it also drives the adapter's rtlPadding flag below.
        boolean sliderOnStart = hasDockInset && !slidingSidebar;
        ((LockedAppsAddBinding) this.binding).pickerList.setPadding(this.paddingLeft + ((hasDockInset && slidingSidebar) ? this.sliderWidth : 0), this.paddingTop, this.paddingRight + (sliderOnStart ? this.sliderWidth : 0), this.paddingBottom);
        // contentPadding keeps the base values, without the slider width, whichever side got it.
        this.contentPadding.set(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        LockedAppsAdapter lockAdapter = this.lockedAppsAdapter;
        // Items are rebound only when the flag actually changes and the adapter has at least one
        // item, so an empty list triggers no change notification.
        if (lockAdapter.rtlPadding != sliderOnStart) {
            lockAdapter.rtlPadding = sliderOnStart;
            int count = lockAdapter.getItemCount();
            if (count > 0) {
                lockAdapter.mObservable.notifyItemRangeChanged(0, count);
            }
        }
        this.alphabetSlider.setEnabled(hasDockInset);
        // The slider is hidden and disabled whenever there is no inset.
        this.alphabetSlider.getSliderView().setVisibility(!hasDockInset ? View.GONE : View.VISIBLE);
        ((LockedAppsAddBinding) this.binding).pickerList.invalidateItemDecorations();
    }

    /**
     * Reads the title, subtitle and theme colors from the current context and applies them to the
     * header icon and texts. When the slider exists, it also builds a fresh index decoration in
     * the title color, gives it lockedItems and makes it the slider's data source.
     */
    public final void updateColors() {
        Context ctx = getContext2();
        int primaryTextColor = ContextCompat.getColor(ctx, R.color.panel_title_color);
        int primarySubtextColor = ContextCompat.getColor(ctx, R.color.panel_subtitle_color);
        int primaryColor = ImageUtils.getThemeColor(ctx);
        ImageTintHelper.setTintList(((LockedAppsAddBinding) this.binding).icon, ColorStateList.valueOf(primaryColor));
        ((LockedAppsAddBinding) this.binding).summaryTitle.setTextColor(primaryTextColor);
        ((LockedAppsAddBinding) this.binding).summaryDesc.setTextColor(primarySubtextColor);
        ((LockedAppsAddBinding) this.binding).intro.setTextColor(primarySubtextColor);
        ((LockedAppsAddBinding) this.binding).emptyState.setTextColor(primarySubtextColor);
        // Before setupViews or after detachFrom the slider is null, so only the icon and text
        // colors change.
        if (this.alphabetSlider != null) {
            titleColorDecoration = new AlphabetIndexDecoration(primaryTextColor, 1);
            titleColorDecoration.setItems(lockedItems);
            this.alphabetSlider.setDataSource(titleColorDecoration);
            this.alphabetSlider.invalidate();
        }
    }

    @Override
    public final int getLayoutId() {
        // Returns the page title's string resource.
        return R.string.locked_apps_add_page_title;
    }

    @Override
    public final void setupViews() {
        this.sliderController = AppContainer.instance.get(AppLabelRepository.class);
        RecyclerView recyclerView = ((LockedAppsAddBinding) this.binding).pickerList;
        getContext2();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        ((LockedAppsAddBinding) this.binding).pickerList.setHasFixedSize(true);
        ThemePackageUtils.applyEdgeEffect(((LockedAppsAddBinding) this.binding).pickerList);
        this.paddingLeft = ((LockedAppsAddBinding) this.binding).pickerList.getPaddingLeft();
        this.paddingTop = ((LockedAppsAddBinding) this.binding).pickerList.getPaddingTop();
        this.paddingRight = ((LockedAppsAddBinding) this.binding).pickerList.getPaddingRight();
        this.paddingBottom = ((LockedAppsAddBinding) this.binding).pickerList.getPaddingBottom();
        // 28 dp converted to whole pixels, for example 84 at a density of 3.
        this.sliderWidth = LauncherUtils.dpToPxInt(28.0f);
        this.lockedAppsAdapter = new LockedAppsAdapter(2, new SwitchCallback(4, this));
        ((LockedAppsAddBinding) this.binding).pickerList.setAdapter(this.lockedAppsAdapter);
        // 0 in RTL and 2 otherwise; the same value becomes the slider's sliderPosition and the
        // GuidePosition length.
        int sliderAlignment = WallpaperStateUtils.isRtl() ? 0 : 2;
        int primaryTextColor = ContextCompat.getColor(getContext2(), R.color.panel_title_color);
        AlphabetIndexDecoration titleColorDecoration = new AlphabetIndexDecoration(primaryTextColor, 1);
        this.titleColorDecoration = titleColorDecoration;
        RecyclerView recyclerView2 = ((LockedAppsAddBinding) this.binding).pickerList;
        int i = this.sliderWidth;
        this.alphabetSlider = new AlphabetSlider(recyclerView2, i, 1);
        this.alphabetSlider.setDataSource(this.titleColorDecoration);
        AlphabetSlider alphabetSlider = this.alphabetSlider;
        alphabetSlider.sliderPosition = sliderAlignment;
        alphabetSlider.setAlphabetChosenListener(new ActionHandler(5, this));
        GuidePosition viewSpan = new GuidePosition();
        viewSpan.position = 1;
        viewSpan.length = sliderAlignment;
        AlphabetSlider alphabetSlider2 = this.alphabetSlider;
        this.sliderIndexer = new GridWrapper(alphabetSlider2);
        this.sliderIndexer.owner = viewSpan;
        this.sliderScrollHelper = new SwipeTouchHandler(this.alphabetSlider, new MultiDispatcher(26, this)::getPadding, this.sliderWidth);
        this.itemDecoration = new DecorationDispatcher(2, this);
        this.scrollListener = new DrawerTouchListener(this, 0);
        // contentPadding starts at the base padding, with no slider width added.
        this.contentPadding.set(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        ((LockedAppsAddBinding) this.binding).pickerList.addItemDecoration(this.itemDecoration, -1);
        ((LockedAppsAddBinding) this.binding).pickerList.addOnItemTouchListener(this.scrollListener);
        ((LockedAppsAddBinding) this.binding).pickerList.getOverlay().add(this.alphabetSlider.getSliderView());
        // The slider starts hidden and disabled until updateLayoutForInsets is called with an
        // inset.
        this.alphabetSlider.setEnabled(false);
        this.alphabetSlider.getSliderView().setVisibility(View.GONE);
        // Because alphabetSlider is now set, updateColors replaces the decoration just created
        // with one built the same way and filled with lockedItems.
        updateColors();
        // The label request comes last, once the adapter, slider and listeners are already
        // attached to the list.
        this.sliderController.requestAll(new SyncEngine(2, this)::onResults);
    }
}
