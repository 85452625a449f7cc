/*
 * Builds a settings page that lists hidden apps in a RecyclerView, draws an alphabet slider in the
 * list's overlay, and shows a summary card whose text and enabled state follow the hidden-app
 * count. setupViews wires the layout manager, adapter, slider, index decoration, item decoration
 * and touch listener in one pass. detachFrom takes the same pieces off the list and nulls the
 * fields. updateHiddenCount runs on setup, start and resume, and resume also asks the label
 * repository for all apps through a handler. updateSliderOffset sizes the slider from the nearest
 * collapsing ancestor.
 */
package unnamed;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.SettingsListCardFrameLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithIconDesc;

import java.util.ArrayList;

/**
 * Settings page listing hidden apps, with a summary card and an alphabet slider.
 */
public final class HiddenAppsPage extends BaseSettingsPage {

    public AppLabelRepository appManager;
    public DrawableCache adapter;
    public AlphabetIndexDecoration itemDecoration;
    public AlphabetSlider alphabetSlider;
    public GridWrapper scrollHelper;
    public SwipeTouchHandler sliderTouchHandler;
    public DecorationDispatcher scrollListener;
    public SwipeTouchListener layoutChangeListener;
    /**
     * Slider width in pixels, converted from 28dp in setupViews and shared by the slider and its
     * touch handler.
     */
    public int sliderWidth;
    /**
     * The list's own padding, read in setupViews and copied into the padding rect.
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Shared by updateHiddenCount, which counts it, and by the index decoration, which receives it
     * in refreshSliderData and applyColors.
     */
    public ArrayList hiddenApps = new ArrayList<>();
    public final Rect padding = new Rect();

    /**
     * Walks up the parents from the list to the first CollapseRecyclerFrameLayout. If one is
     * found, its visible height and spacer height for the list are used; otherwise the list's own
     * height is used with a spacer of 0. For example, spacer 120 and visible 800 lay the slider
     * out at the list width by 800, then shift it down by 120.
     */
    public static void updateSliderOffset(HiddenAppsPage page, RecyclerView recyclerView) {
        View collapseView = recyclerView;
        CollapseRecyclerFrameLayout spacerParent = null;
        int mSpacerHeight = 0;
        while (true) {
            ViewParent parent = collapseView.getParent();
            // The walk stops when the parent is not a View, for example at the root, which leaves
            // spacerParent null.
            if (!(parent instanceof View pv)) break;
            collapseView = pv;
            if (collapseView instanceof CollapseRecyclerFrameLayout crfl) {
                spacerParent = crfl;
                break;
            }
        }
        int baseHeight;
        if (spacerParent != null) {
            mSpacerHeight = spacerParent.getSpacerHeight(recyclerView);
            baseHeight = spacerParent.getVisibleHeight(recyclerView);
        } else {
            baseHeight = recyclerView.getHeight();
        }
        page.scrollHelper.layoutChild(recyclerView.getWidth(), baseHeight, 0);
        // Offset slider by spacer height
        page.alphabetSlider.getSliderView().offsetTopAndBottom(mSpacerHeight);
    }

    /**
     * Does nothing before setupViews or after detachFrom has nulled the slider. Otherwise it hands
     * hiddenApps to the decoration and posts a LayoutUpdater with code 2 so that it runs after the
     * current pass.
     */
    public static void refreshSliderData(HiddenAppsPage page) {
        if (page.itemDecoration != null && page.alphabetSlider != null) {
            page.itemDecoration.setItems(page.hiddenApps);
            ((SettingHiddenAppsBinding) page.binding).hiddenAppsList.post(new LayoutUpdater(page, 2));
        }
    }

    @Override
    public final void setupViews() {
        var self = this;
        // onResumeContent calls requestAll on this reference, so setupViews must run before
        // resume.
        appManager = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);

        ((SettingHiddenAppsBinding) binding).hiddenAppsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SettingHiddenAppsBinding) binding).hiddenAppsList.setHasFixedSize(true);
        ThemePackageUtils.applyEdgeEffect(((SettingHiddenAppsBinding) binding).hiddenAppsList);

        // The padding is read before the adapter and decorations are attached and is kept in the
        // padding rect.
        paddingLeft = ((SettingHiddenAppsBinding) binding).hiddenAppsList.getPaddingLeft();
        paddingTop = ((SettingHiddenAppsBinding) binding).hiddenAppsList.getPaddingTop();
        paddingRight = ((SettingHiddenAppsBinding) binding).hiddenAppsList.getPaddingRight();
        paddingBottom = ((SettingHiddenAppsBinding) binding).hiddenAppsList.getPaddingBottom();

        sliderWidth = AppUtils5.dpToPx(28.0F);
        self.adapter = new DrawableCache(1, new CallbackAdapter(4, self), null);
        ((SettingHiddenAppsBinding) binding).hiddenAppsList.setAdapter(adapter);

        // Side of the list the slider is placed on
        int sliderEdge = WallpaperStateUtils.isRtl() ? 0 : 2;
        // Reused for the index decoration and for the summary arrow tint.
        int sliderColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.panel_title_color);
        itemDecoration = new AlphabetIndexDecoration(sliderColor, 0);
        self.alphabetSlider = new AlphabetSlider(((SettingHiddenAppsBinding) binding).hiddenAppsList, sliderWidth, 0);
        self.alphabetSlider.setDataSource(itemDecoration);
        self.alphabetSlider.sliderPosition = sliderEdge;
        self.alphabetSlider.setAlphabetChosenListener(new StateHolder5(21, self));

        GuidePosition badgeDrawable = new GuidePosition();
        badgeDrawable.position = 1;
        badgeDrawable.length = sliderEdge;
        // The GridWrapper positions the slider. updateSliderOffset calls layoutChild on it, so it
        // has to exist before any layout pass.
        self.scrollHelper = new GridWrapper(self.alphabetSlider);
        self.scrollHelper.owner = badgeDrawable;

        self.sliderTouchHandler = new SwipeTouchHandler(self.alphabetSlider,
                new CollapsingHeaderBridge(15, self), sliderWidth);

        // Appended with index -1, so it comes after any decoration already on the list. detachFrom
        // removes the same instance.
        scrollListener = new DecorationDispatcher(1, self);

        layoutChangeListener = new SwipeTouchListener(1, self);

        padding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);

        ((SettingHiddenAppsBinding) binding).hiddenAppsList.addItemDecoration(scrollListener, -1);
        ((SettingHiddenAppsBinding) binding).hiddenAppsList.addOnItemTouchListener(layoutChangeListener);

        // Add alphabet slider to recycler overlay
        ((SettingHiddenAppsBinding) binding).hiddenAppsList.getOverlay().add(alphabetSlider.getSliderView());

        // The slider starts disabled and gone, even though it is already added to the overlay.
        alphabetSlider.setEnabled(false);
        alphabetSlider.getSliderView().setVisibility(View.GONE);

        // Summary card click action
        self.setClickAction(((SettingHiddenAppsBinding) binding).hiddenAppsSummary, new LayoutUpdater(self, 0));

        ImageViewTint.setTintList(
                ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.descIcon,
                android.content.res.ColorStateList.valueOf(sliderColor));
        ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.descIcon.setImageResource(R.drawable.ic_arrow_right);

        // The slider is non-null here, so applyColors replaces the decoration built above with a
        // fresh one that holds hiddenApps. The count update then sets the summary text.
        applyColors();
        updateHiddenCount();

        ((SettingHiddenAppsBinding) binding).root.post(new LayoutUpdater(this, 1));
    }

    @Override
    public final void onConfigChanged(Configuration newConfig) {
        applyColors();
    }

    @Override
    public final void detachFrom() {
        // Each block checks for null and then nulls its field, so a second detachFrom skips
        // removal. super.detachFrom comes last because the blocks above still read binding.
        if (scrollListener != null) {
            ((SettingHiddenAppsBinding) binding).hiddenAppsList.removeItemDecoration(scrollListener);
            scrollListener = null;
        }
        if (layoutChangeListener != null) {
            ((SettingHiddenAppsBinding) binding).hiddenAppsList.removeOnItemTouchListener(layoutChangeListener);
            layoutChangeListener  = null;
        }
        if (alphabetSlider != null) {
            ((SettingHiddenAppsBinding) binding).hiddenAppsList.getOverlay().remove(alphabetSlider.getSliderView());
            alphabetSlider = null;
        }
        scrollHelper = null;
        sliderTouchHandler = null;
        super.detachFrom();
    }

    @Override
    public final int getLayoutId() {
        return R.string.hidden_apps_title;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and no attach. The root is cast to ConstraintLayout for the
        // binding.
        View view = inflater.inflate(R.layout.setting_hidden_apps, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // id always holds the view being looked up, so the error names the first one missing. For
        // example, with the card and viewport present but no intro, the message names
        // hidden_apps_intro.
        int id = R.id.hidden_apps_card;
        if ((SettingsListCardFrameLayout) ViewBindings.findChildViewById(view, R.id.hidden_apps_card) != null) {
            id = R.id.hidden_apps_collapse_viewport;
            if ((CollapseRecyclerFrameLayout) ViewBindings.findChildViewById(view, R.id.hidden_apps_collapse_viewport) != null) {
                id = R.id.hidden_apps_intro;
                TextView intro = (TextView) ViewBindings.findChildViewById(view, R.id.hidden_apps_intro);
                if (intro != null) {
                    id = R.id.hidden_apps_list;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.hidden_apps_list);
                    if (list != null) {
                        id = R.id.hidden_apps_summary;
                        DnaSettingItemSingleViewWithIconDesc summary = (DnaSettingItemSingleViewWithIconDesc) ViewBindings.findChildViewById(view,
                                R.id.hidden_apps_summary);
                        if (summary != null) {
                            return new SettingHiddenAppsBinding(root, intro, list, summary);
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onResumeContent() {
        // The count is refreshed at once from the current list before the repository request is
        // made.
        super.onResumeContent();
        updateHiddenCount();
        // The request result goes to a DispatchingHandler with code 16 that is bound to this page.
        appManager.requestAll(new DispatchingHandler(16, this));
    }

    @Override
    public final void onStart() {
        updateHiddenCount();
    }

    /**
     * Colors are read again on each call, so a configuration change picks up the resource values
     * for the new configuration.
     */
    public final void applyColors() {
        int primaryColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.panel_title_color);
        int subColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.panel_subtitle_color);

        ((SettingHiddenAppsBinding) binding).hiddenAppsIntro.setTextColor(subColor);

        // Update summary arrow tint
        ImageViewTint.setTintList(
                ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.descIcon,
                android.content.res.ColorStateList.valueOf(primaryColor));

        // Update slider colors
        if (alphabetSlider != null) {
            // A new decoration is built rather than recoloring the old one. Its items and the
            // slider's data source must then be set again before the redraw.
            itemDecoration = new AlphabetIndexDecoration(primaryColor, 0);
            itemDecoration.setItems(hiddenApps);
            alphabetSlider.setDataSource(itemDecoration);
            alphabetSlider.invalidate();
        }
    }

    public final void updateHiddenCount() {
        // The count comes from countVisible over hiddenApps, not from the list size.
        int hiddenCount = WallpaperStateUtils.countVisible(hiddenApps);

        // Update verification-type subtitle
        if (DeviceSecurityChecker.isSecure(getContext())) {
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setSubTextRes(R.string.hidden_apps_protected_by_device);
        } else {
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setSubTextRes(R.string.hidden_apps_no_verification);
        }

        // With a positive count, for example 3, the subtitle is the formatted string with 3, the
        // arrow shows, and the card is enabled at full alpha. With zero, the card is disabled,
        // dimmed to 0.75 and has no arrow.
        if (hiddenCount > 0) {
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setSubText(getContext().getString(R.string.hidden_apps_hidden_count, hiddenCount), null);
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.descIcon.setVisibility(View.VISIBLE);
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setEnabled(true);
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setAlpha(1.0f);
        } else {
            // The none-hidden text is written straight to the holder's sub text view, which is
            // skipped if that view is null.
            DnaSettingItemHolder previewView = (DnaSettingItemHolder) ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.holder;
            TextView emptyText = previewView.subTextView;
            if (emptyText != null) {
                emptyText.setText(R.string.hidden_apps_none_hidden);
                emptyText.setVisibility(View.VISIBLE);
            }
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.descIcon.setVisibility(View.GONE);
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setEnabled(false);
            ((SettingHiddenAppsBinding) binding).hiddenAppsSummary.setAlpha(0.75f);
        }
    }
}
