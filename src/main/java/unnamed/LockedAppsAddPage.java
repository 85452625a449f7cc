/*
 * Settings page listing apps from AppLabelRepository in a RecyclerView, with an alphabet index
 * slider drawn in the list's overlay. setupViews builds the adapter, the slider with its
 * controller and touch handler, an item decoration and a touch listener. It records the list's
 * original padding, hides the slider, applies colors and requests the app list, a request repeated
 * on every resume. setSliderEnabled shows or hides the slider and widens the padding on its side.
 * refreshSlider feeds items to the index and posts a tagged task. adjustSliderOffset fits the
 * slider to the visible part of an enclosing CollapseRecyclerFrameLayout. detachFrom removes
 * everything setupViews attached.
 */
package unnamed;

import binding.ViewBinding;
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
 * Settings page for adding apps to the locked apps list. Shows the apps in a
 * list with an alphabet index slider.
 */
public final class LockedAppsAddPage extends BaseSettingsPage {

    public ImageStore pickerAdapter;
    public AppLabelRepository pickerHost;
    public AlphabetIndexDecoration colorSet;
    public AlphabetSlider sliderView;
    public GridWrapper sliderController;
    public SwipeTouchHandler sliderTouchHelper;
    public DecorationDispatcher scrollListener;
    public SwipeTouchListener scrollStateListener;

    /**
     * Raw list that feeds the alphabet index; updateColors and refreshSlider both pass it to
     * colorSet.setItems.
     */
    public ArrayList items = new ArrayList();
    /**
     * Incremented on every refreshSlider call; each posted task carries the value it had when
     * posted.
     */
    public int updateCounter;
    /**
     * Slider width in pixels (28 dp), added as extra list padding on the slider's side when it is
     * enabled.
     */
    public int sliderWidth;
    /**
     * Always set to the base padding below, never to the widened padding.
     */
    public final Rect paddingRect = new Rect();
    /**
     * Base padding captured from the inflated list; setSliderEnabled adds sliderWidth to these
     * rather than to the current padding, so repeated calls do not stack.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    @Override
    public final void setupViews() {
        // Lookup result is kept for the resume-time request as well.
        pickerHost = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);

        // RecyclerView setup.
        ((LockedAppsAddBinding) binding).pickerList.setLayoutManager(
                new LinearLayoutManager(getPageContext(), LinearLayoutManager.VERTICAL, false));
        ((LockedAppsAddBinding) binding).pickerList.setHasFixedSize(true);
        ThemePackageUtils.applyEdgeEffect(((LockedAppsAddBinding) binding).pickerList);

        // Read before any slider padding is applied, so these are the layout's own values.
        paddingLeft = ((LockedAppsAddBinding) binding).pickerList.getPaddingLeft();
        paddingTop = ((LockedAppsAddBinding) binding).pickerList.getPaddingTop();
        paddingRight = ((LockedAppsAddBinding) binding).pickerList.getPaddingRight();
        paddingBottom = ((LockedAppsAddBinding) binding).pickerList.getPaddingBottom();
        sliderWidth = AppUtils5.dipToPx(28f);

        // Adapter.
        pickerAdapter = new ImageStore(
                2,
                new CallbackAdapter(14, this));
        ((LockedAppsAddBinding) binding).pickerList.setAdapter(pickerAdapter);

        // Alphabet slider.
        int sliderPosition = WallpaperStateUtils.isRtl() ? 0 : 2;
        // sliderPosition is 0 under RTL and 2 otherwise; it is passed to the slider and also
        // stored as the guide's length.
        AlphabetIndexDecoration decoration = new AlphabetIndexDecoration(
                androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.panel_title_color), 1);
        colorSet = decoration;
        sliderView = new AlphabetSlider(((LockedAppsAddBinding) binding).pickerList, sliderWidth, 1);
        sliderView.setDataSource(decoration);
        sliderView.sliderPosition = sliderPosition;
        sliderView.setAlphabetChosenListener(
                new MultiTypeHolder3(14, this));

        // Guide with position 1, handed to the slider controller as its owner before the touch
        // handler is built.
        GuidePosition sliderGuide = new GuidePosition();
        sliderGuide.position = 1;
        sliderGuide.length = sliderPosition;
        sliderController = new GridWrapper(sliderView);
        sliderController.owner = sliderGuide;
        sliderTouchHelper = new SwipeTouchHandler(
                sliderView, new ImageLoader(6, this), sliderWidth);

        scrollListener = new DecorationDispatcher(3, this);
        scrollStateListener = new SwipeTouchListener(2, this);

        // Records the same base padding kept in the four fields.
        paddingRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ((LockedAppsAddBinding) binding).pickerList.addItemDecoration(scrollListener, -1);
        ((LockedAppsAddBinding) binding).pickerList.addOnItemTouchListener(scrollStateListener);
        ((LockedAppsAddBinding) binding).pickerList.getOverlay().add(sliderView.getSliderView());
        // The slider starts disabled and GONE until setSliderEnabled(true) shows it.
        sliderView.setEnabled(false);
        sliderView.getSliderView().setVisibility(View.GONE);

        // Colors are applied before the app request, so the header views are themed whatever the
        // callback does.
        updateColors();

        // Same request and handler kind as onResumeContent.
        pickerHost.requestAll(new WidgetStackHandler(10, this));
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        updateColors();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent; the root is cast to ConstraintLayout and becomes the
        // binding's root.
        View root = inflater.inflate(R.layout.setting_locked_apps_add, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Each lookup updates id so that a failure reports the missing view.
        int id = R.id.locked_apps_add_card;
        // The card, chrome and collapse viewport are only checked for presence; they are not
        // passed to the binding.
        if ((SettingsListCardFrameLayout) ViewLookup.findChildViewById(root, id) != null) {
            id = R.id.locked_apps_add_chrome;
            if ((ConstraintLayout) ViewLookup.findChildViewById(root, id) != null) {
                id = R.id.locked_apps_add_collapse_viewport;
                if ((CollapseRecyclerFrameLayout) ViewLookup.findChildViewById(root, id) != null) {
                    id = R.id.locked_apps_add_icon;
                    ImageView icon = (ImageView) ViewLookup.findChildViewById(root, id);
                    if (icon != null) {
                        id = R.id.locked_apps_add_intro;
                        TextView intro = (TextView) ViewLookup.findChildViewById(root, id);
                        if (intro != null) {
                            id = R.id.locked_apps_add_summary_desc;
                            TextView summaryDesc = (TextView) ViewLookup.findChildViewById(root, id);
                            if (summaryDesc != null) {
                                id = R.id.locked_apps_add_summary_title;
                                TextView summaryTitle = (TextView) ViewLookup.findChildViewById(root, id);
                                if (summaryTitle != null) {
                                    id = R.id.picker_empty_state;
                                    TextView emptyState = (TextView) ViewLookup.findChildViewById(root, id);
                                    if (emptyState != null) {
                                        id = R.id.picker_list;
                                        RecyclerView pickerList = (RecyclerView) ViewLookup.findChildViewById(root, id);
                                        if (pickerList != null) {
                                            return new LockedAppsAddBinding(rootLayout, icon, intro, summaryDesc, summaryTitle, emptyState, pickerList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.string.locked_apps_add_page_title;
    }

    @Override
    public final void onResumeContent() {
        // Asks for the full app list again on each resume, with the same handler kind used in
        // setupViews.
        pickerHost.requestAll(new WidgetStackHandler(10, this));
    }

    @Override
    public final void detachFrom() {
        // Each piece is removed from the list and then nulled, so a second call skips it. This
        // also lets updateColors and refreshSlider see the slider as gone.
        if (scrollListener != null) {
            ((LockedAppsAddBinding) binding).pickerList.removeItemDecoration(scrollListener);
            scrollListener = null;
        }
        if (scrollStateListener != null) {
            ((LockedAppsAddBinding) binding).pickerList.removeOnItemTouchListener(scrollStateListener);
            scrollStateListener = null;
        }
        if (sliderView != null) {
            ((LockedAppsAddBinding) binding).pickerList.getOverlay().remove(sliderView.getSliderView());
            sliderView = null;
        }
        sliderController = null;
        sliderTouchHelper = null;
        // Called last, after the binding's list has been used for the removals above.
        super.detachFrom();
    }

    /**
     * Worked cases: enabled in LTR gives left = paddingLeft and right = paddingRight +
     * sliderWidth, with the slider on the right. Enabled in RTL adds sliderWidth on the left and
     * reports it as not on the right. Disabled restores the base padding on both sides.
     */
    public final void setSliderEnabled(boolean enabled) {
        boolean rtl = WallpaperStateUtils.isRtl();
        boolean sliderOnRight = (!enabled || rtl) ? false : true;
        int leftPadding = paddingLeft + ((enabled && rtl) ? sliderWidth : 0);
        int rightPadding = paddingRight + (sliderOnRight ? sliderWidth : 0);
        ((LockedAppsAddBinding) binding).pickerList.setPadding(
                leftPadding, paddingTop, rightPadding, paddingBottom);
        paddingRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Items are refreshed only when the slider changes side, and only when there are any.
        if (pickerAdapter.sliderOnRight != sliderOnRight) {
            pickerAdapter.sliderOnRight = sliderOnRight;
            if (pickerAdapter.getItemCount() > 0) pickerAdapter.notifyRangeChanged(0, pickerAdapter.getItemCount());
        }
        // Touch handling and visibility follow the same flag, so a hidden slider is also inert.
        sliderView.setEnabled(enabled);
        sliderView.getSliderView().setVisibility(enabled ? View.VISIBLE : View.GONE);
        ((LockedAppsAddBinding) binding).pickerList.invalidateItemDecorations();
    }

    // ── color ─────────────────────────────────────────────────────────────────────

    public final void updateColors() {
        // Reads colors from the page context on every call, so a configuration change picks up new
        // resource values.
        int titleColor = androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.panel_title_color);
        int subtitleColor = androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.panel_subtitle_color);
        int iconTint = ImageUtils.getThemeColor(getPageContext());

        ImageViewTint.setTintList(((LockedAppsAddBinding) binding).icon,
                ColorStateList.valueOf(iconTint));
        ((LockedAppsAddBinding) binding).summaryTitle.setTextColor(titleColor);
        ((LockedAppsAddBinding) binding).summaryDesc.setTextColor(subtitleColor);
        ((LockedAppsAddBinding) binding).intro.setTextColor(subtitleColor);
        ((LockedAppsAddBinding) binding).emptyState.setTextColor(subtitleColor);

        // sliderView is null after detachFrom, and then only the text and icon colors update.
        // Otherwise a new decoration is built with the title color and current items, because the
        // color is given only through the constructor here.
        if (sliderView != null) {
            colorSet = new AlphabetIndexDecoration(titleColor, 1);
            colorSet.setItems(items);
            sliderView.setDataSource(colorSet);
            sliderView.invalidate();
        }
    }

    /**
     * Does nothing when the index or the slider is missing, for example after detachFrom.
     * Otherwise it updates the index items and posts a kind-15 task tagged with the incremented
     * counter onto the list.
     */
    public static void refreshSlider(LockedAppsAddPage page) {
        if (page.colorSet == null || page.sliderView == null) return;
        page.colorSet.setItems(page.items);
        int counter = ++page.updateCounter;
        ((LockedAppsAddBinding) page.binding).pickerList.post(new CallbackTask(page, counter, 15));
    }

    /**
     * Walks up the parents until the first CollapseRecyclerFrameLayout or a non-View parent. If
     * one is found, the slider is laid out to its visible height and shifted down by its spacer
     * height. Otherwise it uses the full list height and no shift. Example: spacer 120 and visible
     * 800 lay out the slider 800 px tall and move it down 120 px.
     */
    public static void adjustSliderOffset(LockedAppsAddPage page, RecyclerView recyclerView) {
        int viewHeight = recyclerView.getHeight();
        int top = 0;

        View current = recyclerView;
        CollapseRecyclerFrameLayout clipViewport = null;
        while (true) {
            ViewParent viewParent = current.getParent();
            if (!(viewParent instanceof View)) {
                break;
            }
            current = (View) viewParent;
            if (current instanceof CollapseRecyclerFrameLayout) {
                clipViewport = (CollapseRecyclerFrameLayout) current;
                break;
            }
        }

        if (clipViewport != null) {
            top = clipViewport.getSpacerHeight(recyclerView);
            viewHeight = clipViewport.getVisibleHeight(recyclerView);
        }
        page.sliderController.layoutChild(recyclerView.getWidth(), viewHeight, 0);
        // offsetTopAndBottom moves the view by a delta rather than to an absolute position.
        page.sliderView.getSliderView().offsetTopAndBottom(top);
    }
}
