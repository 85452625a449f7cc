/*
 * Builds the app library's search bar: a rounded search container that holds the inflated search
 * layout, and a cancel label pinned to the end edge. The constructor inflates and wires these
 * views once. startSearch enables and focuses the box and calls enterSearch, which resets the
 * category panel on a fresh entry and then calls showCancel to narrow the container beside the
 * label; exitSearch reverses every step. applyBackground first tries the glass blur layer in
 * layout modes 1 and 2, and otherwise paints the folder color, flat or blurred. searchActive is
 * the flag that enterSearch, exitSearch and updateClearButton share.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import androidx.viewbinding.ViewBindings;
import android.animation.LayoutTransition;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

public final class AppLibraryBarView extends ShapeBaseView implements BlurStyled {
    public final BaseLauncherActivity host;
    public final TaggedHolder binding;
    public final TaggedPair cancelBinding;
    /**
     * Fixed 70dp width of the cancel label; updateSearchWidth subtracts it so the container and
     * the label share one row.
     */
    public final int cancelWidth;
    public final FastAbsoluteLayout searchContainer;
    /**
     * Created by applyGlass the first time a glass layout mode is seen, then reused for later
     * calls.
     */
    public BlurOverlayView blurView;
    public WindowContainerView provider;
    /** The library's sliding sheet that shows this bar (AppLibraryPanel.setHeader). */
    public AppLibraryPanel sheet;
    /**
     * Copied from the category panel's searching flag on a fresh enterSearch, or set directly
     * through setExpanded.
     */
    public boolean expanded = false;
    /**
     * True from enterSearch until exitSearch; a repeated enterSearch while it is true skips the
     * panel reset and the window dispatch.
     */
    public boolean searchActive = false;
    /**
     * Kept so that a blur view created later by applyGlass gets the same sources.
     */
    public View[] contentSources;
    /**
     * Added to the wallpaper cache by applyGlass when updateBlurEnabled reports false and the
     * promo check passes.
     */
    public final BarRunnable blurListener = new BarRunnable(this, 0);
    /** The clear-button update a text change posts (TextChangeWatcher kind 7), reused so a newer change can cancel it. */
    public Runnable onTextChanged;

    public AppLibraryBarView(FragmentActivityContext activity, WindowContainerView window) {
        super((BaseLauncherActivity) activity);
        host = (BaseLauncherActivity) activity;
        provider = window;
        cancelWidth = AppUtils5.dp(70f);

        final View rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.app_library_bar_layout, null, false);
        // i holds the ID being looked up, so the error below names the first view that was not
        // found. For example, if clear and search_input exist but the layout does not, the message
        // names R.id.search_layout.
        int i = R.id.clear;
        final ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, R.id.clear);
        if (clear != null) {
            i = R.id.search_input;
            final SearchBox searchInput = (SearchBox) ViewBindings.findChildViewById(rootView, R.id.search_input);
            if (searchInput != null) {
                i = R.id.search_layout;
                final LinearLayoutCompat searchLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.search_layout);
                if (searchLayout != null) {
                    i = R.id.search_logo;
                    final ImageView searchLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search_logo);
                    if (searchLogo != null) {
                        // Built only once all four views are found. Any missing view falls through
                        // to the error below.
                        // TaggedHolder's (o, o1, o2, o3, kind) form keeps the root in third, clear in
                        // first, the search box in second and the search layout in fourth.
                        binding = new TaggedHolder((FrameLayout) rootView, clear, searchInput, searchLayout, 8);

                        View rootView2 = LayoutInflater.from(getContext())
                            .inflate(R.layout.app_library_bar_cancel, null, false);
                        if (rootView2 != null) {
                            // The same cancel text view is stored as both first and second: first
                            // is added to this layout, and second is what showCancel and
                            // exitSearch show and hide.
                            cancelBinding = new TaggedPair((FontAwareTextView) rootView2, (FontAwareTextView) rootView2, false, 13);

                            // Type 4 is LayoutTransition.CHANGING, so when showCancel and
                            // exitSearch switch the search layout's gravity, its children slide
                            // over 350 ms on a decelerating curve instead of jumping.
                            LayoutTransition transition = new LayoutTransition();
                            transition.enableTransitionType(4);
                            transition.setDuration(4, 350);
                            transition.setInterpolator(4, new DecelerateInterpolator(2f));
                            ((LinearLayoutCompat) binding.fourth).setLayoutTransition(transition);

                            searchContainer = new FastAbsoluteLayout(getContext(), true);
                            searchContainer.addContent((FrameLayout) binding.third);
                            // addViewInLayout appends the view without requesting a layout pass.
                            // The container is added first, so the cancel label, added next, sits
                            // above it at the end edge.
                            addViewInLayout(searchContainer, -1, getHostLp(), true);
                            addViewInLayout((FontAwareTextView) cancelBinding.first, -1, getCancelLp(), true);
                            searchContainer.setCornerRadius(AppUtils5.dp(20f));
                            // Runs only after the container is attached, because applyBackground
                            // and applyGlass paint onto searchContainer and attach blur to it.
                            applyStyle();
                            ((SearchBox) binding.second).setEnabled(false);

                            // The box stays disabled until startSearch enables it. The container
                            // and the box share one kind 0 click listener, the clear button uses
                            // kind 1 and the bar itself kind 2, and the cancel label starts
                            // hidden.
                            BarClickListener clickListener = new BarClickListener(this, 0);
                            searchContainer.setOnClickListener(clickListener);
                            ((SearchBox) binding.second).setOnClickListener(clickListener);
                            ((SearchBox) binding.second).addTextChangedListener(new TextChangeWatcher(7, this));
                            ((ImageView) binding.first).setOnClickListener(new BarClickListener(this, 1));
                            ((FontAwareTextView) cancelBinding.second).setVisibility(View.GONE);
                            setOnClickListener(new BarClickListener(this, 2));
                            ((SearchBox) binding.second).setOnFocusChangeListener(new FocusListener(1, this));
                            return;
                        }
                        // Reached only if the cancel layout inflates to null; the throw ensures no
                        // path leaves the constructor with final fields unset.
                        ErrorReporter.fail("rootView");
                        throw null;
                    }
                }
            }
        }
        // Reached when any of the four views is missing; i names the one that was not found.
        ErrorReporter.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        throw null;
    }

    private ViewGroup.LayoutParams getCancelLp() {
        // Fixed width and full height; applyCancelMargins sets the margins and the end gravity.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cancelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        applyCancelMargins(lp);
        return lp;
    }

    private ViewGroup.LayoutParams getHostLp() {
        // Fills the bar minus the insets that applyHostMargins sets; updateSearchWidth later
        // changes this same object's width and gravity.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyHostMargins(lp);
        return lp;
    }

    @Override
    public final void applyBackground(boolean useBlur) {
        // When the glass layer is active, it alone sets the look, so no color or blur is painted
        // on the container.
        if (applyGlass()) return;

        int bg = ColorMath.normalize(getResources().getColor(R.color.common_folder_background, null));
        final FastAbsoluteLayout e = searchContainer;

        // With blur, the color lies under a blur radius derived from the level 3 icon size;
        // without blur, the same color becomes a flat background.
        if (useBlur) {
            e.setColor(bg);
            e.setBlurRadius(AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(3)));
        } else {
            e.setBackgroundColor(bg);
        }
    }

    @Override
    public final void onStyleReset() {
    }

    /** Styles the bar for its window, as the library pages do on each change. */
    public final void applyStyle() {
        applyBackground(provider != null && provider.isBlurring());
    }

    public final boolean applyGlass() {

        // The glass layer is only used in blur modes 1 and 2
        int s = AppUtils4.getLayoutMode();
        if (s == 2 || s == 1) {

            // Created and attached only once; any contentSources stored earlier by
            // setGlassContentSources are passed on here.
            if (blurView == null) {
                blurView = new BlurOverlayView(getContext());
                blurView.setCornerRadius(AppUtils5.dp(20f));
                if (contentSources != null)
                    blurView.setContentSources(contentSources);
                searchContainer.attachBlurView(blurView);
                searchContainer.refreshBlur();
            }

            // While the blur view reports blur on, the container's own color, blur radius and
            // background are cleared so only the glass shows.
            final boolean f = blurView.updateBlurEnabled();
            if (f) {
                searchContainer.setColor(Color.TRANSPARENT);
                searchContainer.setBlurRadius(0);
                searchContainer.setBackground(null);

            } else {
                if (ColorUtils.isPromoEligible(getContext(), false))
                    WallpaperCache.getInstance().addCallback(blurListener);
            }

            return f;
        }
        // Outside modes 1 and 2, an existing blur view is refreshed, and returning false makes
        // applyBackground paint the plain background.
        if (blurView != null) blurView.refresh();
        return false;
    }

    public final void exitSearch() {
        // Cleared first so that updateClearButton at the end hides the clear button whatever the
        // text or focus.
        this.searchActive = false;
        final TaggedHolder b = binding;
        ((SearchBox) b.second).clearFocus();
        ((SearchBox) b.second).setText("");
        com.lanravik.core.utils.KeyboardUtils.hideKeyboard((SearchBox) b.second);
        ((SearchBox) b.second).setEnabled(false);
        ((LinearLayoutCompat) b.fourth).setGravity(Gravity.CENTER);
        ((FontAwareTextView) cancelBinding.second).setVisibility(View.GONE);

        // Restores full width and the end margin, undoing what showCancel set.
        updateSearchWidth(this.searchContainer, false);
        updateClearButton();
    }

    public final void enterSearch(final AppLibraryPanel state, final CategoryPanel content, final boolean force) {
        // keepLoading records whether a search was already running; only a fresh entry resets the
        // panel and notifies the window.
        boolean keepLoading = this.searchActive;
        this.searchActive = true;
        if (!keepLoading) {
            expanded = content.searching;
            // expanded mirrors the apps panel still showing an earlier search. A reset also
            // scrolls the panel's rows back to offset 0.
            if (expanded) {
                content.contentView.scrollToPosition(0);
                content.onSetup();
            }
            if (force) {
                // This branch needs provider to be set, because its swipe distance becomes the
                // change's window id.
                final LocalWindowManager e = (LocalWindowManager) host.getLauncherModel().windowManager;
                final int windowId = provider.getSwipeDistance();

                // The update is queued only when force is true: the library window (10000) is told
                // to start its search (type 3), as LauncherActionDelegate's 1000 action tells it.
                final WindowContainerChange update = new WindowContainerChange(windowId, 10000, 2, new OverlayEvent(3, null));
                e.dispatchOperation(update);
            }
        }
        // Runs on every entry, fresh or repeated, so the cancel label and the narrowed width are
        // applied again.
        showCancel();
    }

    public final void applyCancelMargins(final FrameLayout.LayoutParams lp) {
        final BaseLauncherActivity a = host;
        // The top margin matches applyHostMargins, so the label lines up with the search
        // container; the bottom margin takes the horizontal inset.
        final int e = a.pageMetrics.getHorizontalInset();
        lp.topMargin = a.pageMetrics.getVerticalInset() + a.insets.top;
        lp.bottomMargin = e;
        lp.gravity = Gravity.END;
    }

    public final void applyHostMargins(final FrameLayout.LayoutParams lp) {
        final BaseLauncherActivity a = host;
        final int e = a.pageMetrics.getHorizontalInset();
        lp.setMarginStart(e);
        lp.setMarginEnd(e);
        lp.topMargin = a.pageMetrics.getVerticalInset() + a.insets.top;
        lp.bottomMargin = a.pageMetrics.getVerticalInset();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
    }

    public final void startSearch(final boolean force) {
        // sheet must already be assigned, because its categoryPanel is read directly.
        final AppLibraryPanel state = this.sheet;
        final CategoryPanel content = state.categoryPanel;
        final TaggedHolder b = binding;

        ((SearchBox) b.second).setEnabled(true);
        // The box is enabled before this point, since a disabled view can't take the focus
        // requested next.
        enterSearch(state, content, force);

        final SearchBox searchInput = (SearchBox) b.second;
        searchInput.requestFocus();
        com.lanravik.core.utils.KeyboardUtils.showKeyboard(searchInput);
        // Posted to the view's queue, so the kind 1 runnable runs after startSearch returns.
        post(new BarRunnable(this, 1));
    }

    public final void updateClearButton() {
        // Example: with search active and focus held, the text "  " trims to empty and the button
        // is hidden, while "ab" shows it.
        final boolean f = searchActive
            && ((SearchBox) binding.second).hasFocus()
            && !TextUtils.isEmpty(MathUtils.trimmed(((SearchBox) binding.second).getText()));
        ((ImageView) binding.first).setVisibility(f ? View.VISIBLE : View.GONE);
    }

    public final void updateSearchWidth(final FastAbsoluteLayout container, final boolean oneHand) {
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        final int e = host.pageMetrics.getHorizontalInset();
        if (oneHand) {
            // Example: with a bar 1080 px wide, an inset of 48 and cancelWidth 210 (70dp at
            // density 3), the width is 1080 - 48 - 210 = 822. With the start margin of 48, the
            // container ends at 870, exactly where the 210-wide end-aligned cancel label begins.
            lp.width = this.getWidth() - e - cancelWidth;
            lp.gravity = Gravity.START;
            lp.setMarginEnd(0);
        } else {
            // False restores the full-width, centered layout, with the same end margin that
            // applyHostMargins sets.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMarginEnd(e);
        }
        container.setLayoutParams(lp);
    }

    public final void showCancel() {
        ((FontAwareTextView) cancelBinding.second).setVisibility(View.VISIBLE);
        ((LinearLayoutCompat) binding.fourth).setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        updateSearchWidth(searchContainer, true);
        updateClearButton();
    }

    // The app library pages' names for the calls above.
    public final void clearSearch() {
        exitSearch();
    }

    public final void updateClearVisibility() {
        updateClearButton();
    }

    public final void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    public final void setBlurred(final boolean blurred) {
        // Unlike applyStyle, this takes the blur choice from the caller rather than from the
        // window.
        applyBackground(blurred);
    }

    /** Redraws the background for the window's current blur state. */
    public final void updateBlurState() {
        applyBackground(provider != null && provider.isBlurring());
    }

    public void setGlassContentSources(final View... views) {
        contentSources = views;
        // Applied at once only if the blur view exists; otherwise applyGlass applies the sources
        // when it creates the view.
        if (blurView != null) blurView.setContentSources(views);
    }
}
