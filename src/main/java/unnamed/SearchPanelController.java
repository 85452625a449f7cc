/*
 * Coordinates the launcher's app page: the alphabet slider, search bar, agenda dropdown, app grid,
 * search result list and a media card. state is 0 in the default view (agenda and grid shown,
 * letter list transparent) and 1 after scrollToItem has jumped to a letter. searchActive tracks
 * search mode, and expanded tracks the last expansion callback. updateAutoFade combines expanded
 * and state to decide whether the slider fades. Focus changes on the search field switch search
 * mode, and closeSearch either leaves search or resets to the default view. The views are assigned
 * from outside and may be null, so most methods check them before use.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.core.utils.AppUtils;

import java.lang.ref.WeakReference;

public final class SearchPanelController extends BaseService
        implements SearchListener, ExpansionListener, View.OnFocusChangeListener {

    // The list's alphabet bar and the helper that routes edge touches to it.
    public AlphabetScrollBar slider;
    public TouchDelegateHelper helper;
    public MinimalSearchView searchBar;
    public DropdownLayout agendaPanel;
    public LauncherActionDelegate searchPanel;
    public WindowFocusListener listener;
    public View overlay;
    public AppListFragment searchView;
    public AppSearchFragment inputHandler;
    public FilterableListPresenter toolbar;
    public DispatchingReceiver receiver;
    /**
     * Only 0 (default view) and 1 (jumped to a letter) are assigned in this class.
     */
    public int state;
    public boolean expanded;
    public boolean searchActive;
    public boolean autoFade;
    /**
     * Last value read from AppUtils.isDefaultHomeApp; null until the first refreshOnResume.
     */
    public Boolean lastDarkMode;
    public Point screenSize;
    public SearchMetrics metrics;

    public SearchPanelController(WindowHost activity) {
        super(activity);
    }

    /**
     * screenSize must be non-null whenever slider is set. The layout height is the larger of the
     * screen height and the slider's height; for example, 0 and 0 skip updateLayout but still
     * invalidate.
     */
    public static void refreshOnResume(SearchPanelController controller) {
        boolean darkMode = AppUtils.isDefaultHomeApp();
        if (controller.lastDarkMode == null || controller.lastDarkMode != darkMode) {
            controller.lastDarkMode = darkMode;
        }
        if (controller.searchView != null) {
            ThreadUtils.runOnMainThread(new PresenterTask(controller.searchView, 4));
        }
        if (controller.slider != null) {
            int h = Math.max(controller.screenSize.y, controller.slider.getHeight());
            if (h > 0) {
                controller.slider.updateLayout(h);
            }
            controller.slider.invalidate();
        }
        // When private space is unavailable, any open private-space dialog is dismissed and its
        // reference cleared, so it is not shown again on a later resume.
        if (!PrivateSpaceManager.isPrivateSpaceAvailable()) {
            CommonDialog d = (CommonDialog) PrivateSpaceDialogs.dialogRef.get();
            if (d != null) d.dismiss();
            PrivateSpaceDialogs.dialogRef = new WeakReference<>(null);
        }
    }

    @Override
    public final void resetScreenSize() {
        this.screenSize = new Point(0, 0);
    }

    @Override
    public final void onExpandedChanged(boolean expanded) {
        if (this.agendaPanel != null) {
            this.agendaPanel.onExpandedChanged(expanded);
        }
        animateSliderVisibility(expanded);
    }

    /**
     * Records expanded for updateAutoFade. The slider takes touches only while the page is not
     * expanded and no search is active.
     */
    public final void animateSliderVisibility(boolean expanded) {
        this.expanded = expanded;
        if (this.slider != null) {
            this.slider.setEnabled(!expanded && !this.searchActive);

            // Cancelling first makes the new animation start from wherever the slider currently
            // is.
            this.slider.animate().cancel();

            // When collapsing while hidden, the slider is first placed off its edge by
            // SearchMetrics.offset (negative for side 0) so that it slides in instead of popping
            // in.
            if (!expanded && this.slider.getVisibility() != View.VISIBLE) {
                int dir = this.slider.getSide() == 0 ? -1 : 1;
                this.slider.setTranslationX((float) dir * Math.max(SearchMetrics.offset, SearchMetrics.offset));
            }
            this.slider.setVisibility(View.VISIBLE);

            // Expanding slides the slider out to that off-edge offset, and collapsing slides it
            // back to 0, over 250 ms.
            this.slider.animate()
                    .translationX(expanded ? ((this.slider.getSide() == 0 ? -1 : 1) * Math.max(SearchMetrics.offset, SearchMetrics.offset)) : 0)
                    .setDuration(250L)
                    .setInterpolator(InterpolatorCache.getPathInterpolator(2.0f))
                    .withEndAction(new SliderEndAction(this, 1))
                    .start();

            // Auto-fade is reapplied only on collapse, because updateAutoFade ignores the slider
            // while expanded.
            if (!expanded) {
                updateAutoFade();
            }
        }
    }

    /**
     * With a search bar, leaving search clears the text, hides the keyboard, drops focus and calls
     * setSearchMode(false), then returns without a reset. Without a bar, the flag and back gesture
     * are reset directly. That path, and any call outside search, ends in resetToDefault.
     */
    public final void closeSearch() {
        if (searchActive && searchBar != null) {
            if (searchBar != null) {
                searchBar.searchInput.setText("");
                com.lanravik.core.utils.KeyboardUtils.hideKeyboard(searchBar.searchInput);
                searchBar.searchInput.clearFocus();
                setSearchMode(false);
            }
            return;
        }
        if (searchActive) {
            searchActive = false;
            ((BaseLauncherActivity) activity).getWorkspace().setDisallowBackGesture(false);
        }
        resetToDefault();
    }

    /**
     * Does nothing, not even update searchActive, unless searchView, slider and toolbar are all
     * set.
     */
    public final void setSearchMode(boolean active) {
        if (searchView == null || slider == null || toolbar == null) return;

        // The letter list stays visible only when leaving search while jumped to a letter: active
        // false with state 1 gives 1, and any other combination gives 0.
        float contentAlpha = (!active && state != 0) ? 1f : 0f;
        searchView.recyclerView.setAlpha(contentAlpha);

        // In search, the slider always fades and is disabled, and the result list and the search
        // bar's end layout are shown.
        if (active) {
            slider.setAutoFadeSlider(true);
            FilterableListPresenter presenter = toolbar;
            presenter.recyclerView.setVisibility(View.VISIBLE);
            presenter.searchBarHolder.setEndLayoutVisibility(View.VISIBLE);
            slider.setEnabled(false);
        } else {
            // Leaving search restores the slider's fade from state, then hides the results and
            // enables the slider again.
            autoFade = autoFade;
            updateAutoFade();
            FilterableListPresenter presenter = toolbar;
            presenter.recyclerView.setVisibility(View.GONE);
            presenter.searchBarHolder.setEndLayoutVisibility(View.GONE);
            slider.setEnabled(true);
        }

        if (overlay != null) {
            overlay.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        // searchActive is set last; the workspace back gesture stays disabled for as long as
        // search is active.
        searchActive = active;
        ((BaseLauncherActivity) activity).getWorkspace().setDisallowBackGesture(active);
    }

    /**
     * Returns to the default view: the search bar is hidden, and the agenda panel is scrolled
     * back, faded in and made non-interactive.
     */
    public final void resetToDefault() {
        if (this.searchBar != null) {
            this.searchBar.hide();
        }

        if (this.agendaPanel != null) {
            this.agendaPanel.setInteractive(false);
            DropdownLayout panel = this.agendaPanel;

            // Scrolls the list by the header's negative scroll minus the header offset; for
            // example, scrollY 120 and offset 30 give scrollBy(0, -150).
            int sv = -panel.headerView.getScrollY();
            panel.listView.scrollBy(0, sv - panel.getHeaderOffset());

            panel.contentView.setAlpha(0f);
            panel.contentView.setVisibility(View.VISIBLE);
            // The content starts transparent 7dp lower and rises into place at full opacity over
            // 450 ms.
            panel.contentView.setTranslationY(LauncherUtils.dpToPxInt(7.0f));

            android.view.View cv = panel.contentView;
            if (cv != null) {
                cv.animate().cancel();
                cv.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(450L)
                        .setStartDelay(0L)
                        .setInterpolator(InterpolatorCache.getPathInterpolator(1.5f))
                        .start();
            }
            panel.resetAnimation();
            panel.refreshLayout();
        }

        // The grid becomes opaque and the letter list transparent, which reverses scrollToItem.
        if (this.searchPanel != null) {
            ((AppGridAdapter) this.searchPanel.model).setAlpha(1f);
        }

        if (this.searchView != null) {
            this.searchView.recyclerView.setAlpha(0f);
        }

        this.state = 0;
        updateAutoFade();
    }

    /**
     * Shows, updates or removes the media card on the app grid according to mergeState.flag.
     */
    public final void bindMediaCard(MediaCardService proxy, MergeState mergeState, int attempts) {
        if (this.searchPanel == null) {
            // The search panel is not ready yet; try again later, at most until the attempt limit.
            if (attempts < 10) {
                ThreadUtils.postDelayedOnMain(
                        new BackgroundTask3(this, proxy, mergeState, attempts, 9),
                        250L);
            }
            return;
        }
        AppGridAdapter parent = (AppGridAdapter) this.searchPanel.model;
        WindowHost context = proxy.activity;

        // The card view is created once, stored in the proxy and reused on later calls.
        MediaControlView sb = proxy.mediaViewRef.get();
        if (sb == null) {
            sb = new MediaControlView(context);
            BundleUtils.applyRatio(sb, 0.25f);
            proxy.mediaViewRef.set(sb);
        }

        // Any pending hide is cancelled before the update and rescheduled afterwards, so the hide
        // runs 900000 ms (15 minutes) after the last update that showed the card.
        ThreadUtils.cancel(proxy.hideRunnable);

        if (mergeState.flag) {
            View child = sb;
            // The card is added only once, anchored to the bottom at full width, with side margins
            // of SearchMetrics.offset and a bottom margin of one column width.
            if (child.getParent() == null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                lp.gravity = Gravity.BOTTOM;
                int m = SearchMetrics.offset;
                lp.bottomMargin = AppListFragment.computeColumnWidth(context);
                lp.setMarginStart(m);
                lp.setMarginEnd(m);
                parent.addView(sb, lp);
            }
            MediaCardController mc = sb.controller;
            boolean isActive = mergeState.flag;
            MediaInfo trackConfig = (MediaInfo) mergeState.config;
            if (!isActive) {
                mc.clear();
            } else {
                Flag currentTrack = (Flag) mc.stateFlag;
                MediaInfo trackConfig1 = (MediaInfo) currentTrack.value;
                MediaController mediaController = (MediaController) mergeState.merged;
                if (mediaController != null) {
                    PlaybackState playbackState = mediaController.getPlaybackState();
                    if (playbackState != null) {
                        // State 3 is PlaybackState.STATE_PLAYING.
                        boolean wasPlaying = playbackState.getState() == 3;
                        // The card is updated when no track is stored yet, when the track is the
                        // same, or when the player is playing; a paused, different track leaves it
                        // unchanged.
                        if (trackConfig1 == null || trackConfig1.equals(trackConfig) || wasPlaying) {
                            if (mergeState.firstList != null) {
                                ((ObservableValue) mc.artworkHolder).setValue((Drawable) mergeState.firstList);
                            }
                            ((ObservableValue) mc.titleHolder).setValue((String) mergeState.selectedList);
                            ((ObservableValue) mc.statusHolder).setValue((String) mergeState.seenKeys);
                            ((Flag) mc.pendingIntentFlag).value = (PendingIntent) mergeState.best;
                            ((Flag) mc.mediaInfoFlag).value = trackConfig;
                            ((Flag) mc.controllerFlag).value = mediaController;
                            ObservableValue isPlaying = (ObservableValue) mc.playOrPauseState;
                            // playOrPauseState is set to false while playing and true otherwise,
                            // and only a playing update stores the new track as current.
                            if (wasPlaying) {
                                isPlaying.setValue(Boolean.FALSE);
                                currentTrack.value = trackConfig;
                            } else {
                                isPlaying.setValue(Boolean.TRUE);
                            }
                        }
                    }
                }
            }
            ThreadUtils.postDelayedOnMain(proxy.hideRunnable, 900000L);
            return;
        }
        // With the flag off, the card is detached from the grid, but the view stays cached in the
        // proxy.
        parent.removeView(sb);
    }

    /**
     * No effect while expanded or before the slider exists. State 0 applies the stored autoFade,
     * and state 1 forces fading off.
     */
    public final void updateAutoFade() {
        if (this.slider != null && !this.expanded) {
            if (this.state == 0) {
                this.slider.setAutoFadeSlider(autoFade);
            } else if (this.state == 1) {
                this.slider.setAutoFadeSlider(false);
            }
        }
    }

    @Override
    public final void onPause() {
        if (searchView != null) {
            searchView.stopAnimations();
        }
    }

    @Override
    public void scrollToItem(String query) {
        if (TextUtils.equals("\u2302", query)) {
            resetToDefault();
            return;
        }
        // Jumping to a letter removes the agenda's pinned and recent tabs, hides its content,
        // fades the grid out and shows the letter list at the query.
        if (this.agendaPanel != null) {
            DropdownLayout panel = this.agendaPanel;
            panel.removeTab(panel.pinnedTab);
            panel.removeTab(panel.recentTab);
            panel.contentView.setVisibility(View.GONE);
        }
        if (this.searchPanel != null) {
            ((AppGridAdapter) this.searchPanel.model).setAlpha(0f);
        }
        if (this.searchView != null) {
            this.searchView.recyclerView.setAlpha(1f);
            this.searchView.scrollToItem(query);
        }
        // From here updateAutoFade keeps the slider from fading, until resetToDefault sets state
        // back to 0.
        this.state = 1;
        updateAutoFade();
    }

    /** The page gained or lost focus: a search left without keywords closes, as on a window focus loss. */
    public final void onFocusChanged(boolean focused) {
        if (!focused && searchActive && searchBar != null && TextUtils.isEmpty(searchBar.getSearchKeywords())) {
            closeSearch();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setSearchMode(true);
            return;
        }

        if (TextUtils.isEmpty(searchBar.getSearchKeywords())) {
            setSearchMode(false);
        } else {
            setSearchMode(true);
        }
    }

}
