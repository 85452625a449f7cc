/*
 * A search window layered over another window, made of a full-screen frame that holds a fixed
 * glance grid and a search bar pinned to the bottom. onLayoutReady2 builds the views first and
 * then hooks the keyboard inset handling, which depends on the bar and input already existing. The
 * suggestion, search-suggestion and result models all render into the same grid. Text typed into
 * the input switches between showing suggestions and running a search. While the window is
 * dragged, the grid and a "follower" view taken from the window stack move together, and release
 * or close animates both back to zero.
 */
package com.lanravik.adapter.ui.window.impl.search;

import com.lanravik.launcher.R;
import binding.SearchBinding;

import blur.BlurInfo;

import model.SearchResultModel;
import model.SearchSuggestionModel;
import model.SuggestionModel;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import anim.Interpolators;

import event.ContainerCache;

import core.WindowHost;

import com.lanravik.core.utils.Logger;

import node.ParallelNode;

import com.lanravik.adapter.ui.container.layout.page.FixedGlanceContainer;
import com.lanravik.adapter.ui.window.impl.base.ParallelWindow;
import com.lanravik.adapter.ui.window.impl.glance.GlanceWindowV2;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import unnamed.BundleUtils;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import java.util.List;


public class SearchWindowV3 extends ParallelWindow implements BlurInfo, View.OnClickListener {
    public FrameLayout rootLayout;
    public FixedGlanceContainer glanceContainer;

    public View searchBar;
    public SearchBinding searchBinding;
    public EditText searchInput;
    public SuggestionModel suggestionModel;
    public SearchResultModel searchResultModel;
    public SearchSuggestionModel searchSuggestionModel;

    /**
     * The view at stack index 1 that is translated together with the grid. It stays null while
     * detached and is not set when the stack holds only one entry.
     */
    public View followerView;

    public SearchWindowV3(WindowHost host, boolean flag) {
        super(host, flag);
    }

    /**
     * Runs from onLayoutReady2, so host insets and the device profile are read once the layout is
     * ready.
     */
    private void setupViews() {
        rootLayout = new FrameLayout(getContext());
        rootLayout.setOnClickListener(this);

        glanceContainer = new FixedGlanceContainer(getContext());
        glanceContainer.initialize();
        glanceContainer.setColumnCount(4);
        glanceContainer.setRowCountMultiply(3);
        // With a multiplier of 3, the grid gets 6 × 3 = 18 rows.
        glanceContainer.setRowCount(6 * glanceContainer.getRowCountMultiply());
        glanceContainer.setContainerTag("glanceContainer");
        glanceContainer.setRenderingStartInVertical(host.getDeviceProfile().getTopOffset() + host.getSystemInsets().b);
        // The vertical inset adds the top offset, the b and d system insets and the bottom offset.
        // Rendering starts after only the top offset plus b.
        glanceContainer.setVerticalInset(host.getDeviceProfile().getTopOffset() + host.getSystemInsets().b + host.getSystemInsets().d + host.getDeviceProfile().getBottomOffset());
        rootLayout.addView(glanceContainer);

        // search layout
        searchBar = getSearchLayout();
        FrameLayout.LayoutParams searchBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.getDimen(R.dimen.search_bar_height));
        int searchBarHorizontalMargin = DensityUtils.getDimen(R.dimen.search_bar_horizontal_margin);
        searchBarParams.setMarginStart(searchBarHorizontalMargin);
        searchBarParams.setMarginEnd(searchBarHorizontalMargin);
        searchBarParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        searchBarParams.bottomMargin = DensityUtils.getDimen(R.dimen.search_bar_bottom_margin);
        rootLayout.addView(searchBar, searchBarParams);
        // search layout

        PagedLinearScrollView.PagedLayoutParams contentParams = new PagedLinearScrollView.PagedLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 0);
        addPage(rootLayout, contentParams);

        suggestionModel = new SuggestionModel(host, glanceContainer);
        suggestionModel.setTitle(R.string.search_suggestions);

        // A non-null model here means setupViews ran before. This is only logged, and the field is
        // still replaced.
        if (searchSuggestionModel != null) {
            Logger.warn("SearchSuggestionModel is duplicated.");
        }
        searchSuggestionModel = new SearchSuggestionModel(host, glanceContainer);
        searchSuggestionModel.start();

        // The result model gets the suggestion model and the same grid, so all three models share
        // one container.
        searchResultModel = new SearchResultModel(host, suggestionModel, glanceContainer);

        refreshPages();
    }

    /**
     * Reads stack entry 1 through its ContainerCache as a ParallelNode. For a GlanceWindowV2 it
     * uses the first child, so that inner content moves rather than the whole window. If the stack
     * has one entry or none, followerView is left as it was.
     */
    private void findFollowerView() {
        if (host.getWindowStack().size() > 1) {
            ParallelNode parallelNode = (ParallelNode) ((ContainerCache) host.getWindowStack().getEntries().get(1)).get();
            ViewGroup followerViewGroup = parallelNode.getView();
            if (followerViewGroup instanceof GlanceWindowV2) {
                followerView = followerViewGroup.getChildAt(0);
            } else {
                followerView = followerViewGroup;
            }
        }
    }

    /**
     * Inflating the binding also fills searchBinding and searchInput, which the listeners here,
     * onClick and setupInsetListeners all rely on. The background is grey700 at 90% alpha and the
     * hint is grey400 at 70% alpha.
     */
    private View getSearchLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        searchBinding = SearchBinding.inflate(inflater);
        BundleUtils.applyRatio(searchBinding.getRoot(), 0.38200003F);
        @ColorInt int searchBarColor = ColorUtil.withAlpha(getResources().getColor(R.color.grey700, null), 0.9f);
        searchBinding.getRoot().setBackgroundColor(searchBarColor);
        ConstraintLayout searchLayout = searchBinding.getRoot();

        searchInput = searchBinding.searchInput;
        @ColorInt int searchInputHintColor = ColorUtil.withAlpha(getResources().getColor(R.color.grey400, null), 0.7f);
        searchInput.setHintTextColor(searchInputHintColor);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchInput.requestFocus();
                KeyboardUtils.showKeyboard(view);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search action drops focus and hides the keyboard. Returning false lets the
                // default editor-action handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput.clearFocus();
                    KeyboardUtils.hideKeyboard(view);
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the suggestions title, shows suggestions and clears results.
                // Any other text hides suggestions and searches for the full current string on
                // every edit.
                if (s == null || TextUtils.isEmpty(s)) {
                    suggestionModel.setTitle(R.string.search_suggestions);
                    searchSuggestionModel.show();
                    searchResultModel.clear();
                } else {
                    searchSuggestionModel.hide();
                    searchResultModel.search(s.toString());
                }
            }
        });
        return searchLayout;
    }

    /**
     * Does nothing while there is no follower, so callers need no null check.
     */
    private void setFollowerTranslationY(float translationY) {
        if (followerView == null) {
            return;
        }

        followerView.setTranslationY(translationY);
    }

    @Override
    public int getWindowType() {
        return 1;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    /**
     * Lifts the bar by the current keyboard bottom inset. Example: a 800px inset gives
     * translationY -800, and an inset of 0 puts the bar back at 0.
     */
    public final void applyImeTranslation(WindowInsetsCompat insets, float mActualImeAnimationTranslationFraction) {
        final int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // update the actual input field y position.
        searchBar.setTranslationY(-imeBottom);

    }

    /**
     * Needs searchBar and searchInput to exist, so it must run after setupViews.
     */
    public final void setupInsetListeners() {
        // Use same animation callback for keyboard pop up, dismiss, and apply insets back to the view gradually.
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
                // Each inset dispatch on the window places the bar. When the keyboard is not
                // visible, focus is cleared so the input does not keep focus with no keyboard
                // shown.
                final boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                applyImeTranslation(insets, imeVisible ? 0f : 1f);
                if (!imeVisible) {
                    // Reset focus for input view.
                    searchInput.clearFocus();
                    KeyboardUtils.hideKeyboard(searchInput);
                }

                return insets;
            }
        });

        ViewCompat.setWindowInsetsAnimationCallback(searchBar,
                new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            @NonNull
            @Override
            public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                    @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
                WindowInsetsAnimationCompat imeAnimation = null;
                for (WindowInsetsAnimationCompat animation : runningAnimations) {
                    if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                        imeAnimation = animation;
                        break;
                    }
                }

                if (imeAnimation != null) {
                    applyImeTranslation(insets, imeAnimation.getInterpolatedFraction());
                }


                return insets;
            }

        });
    }

    /**
     * Returns early when already at 0. Otherwise it animates from the current offset to 0 over
     * 300ms and writes each value to both the grid and the follower so they stay aligned.
     */
    public void resetGlanceTranslation() {
        if (glanceContainer.getTranslationY() == 0) {
            return;
        }

        ValueAnimator slide = ValueAnimator.ofFloat(glanceContainer.getTranslationY(), 0);
        slide.setInterpolator(Interpolators.STANDARD);
        slide.setDuration(300);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) slide.getAnimatedValue();
                glanceContainer.setTranslationY(value);
                setFollowerTranslationY(value);
            }
        });
        slide.start();
    }

    @Override
    public void startFling(int distance, int velocityY) {
        // Same rule as the other search window: zero velocity becomes the maximum fling velocity,
        // then the sign is flipped.
        super.startFling(distance, -(velocityY == 0 ? ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() : velocityY));
    }

    @Override
    public void applyProgress(float progress, boolean dragging) {
        // Alpha follows progress on every call. Translation changes only while dragging, and after
        // that resetGlanceTranslation brings it back.
        setDisplayProgress(progress);
        rootLayout.setAlpha(progress);

        if (dragging) {
            // Example: progress 0.5 moves the grid and follower by half of SWIPE_DISTANCE.
            float yTranslation = ParallelWindow.SWIPE_DISTANCE * progress;
            glanceContainer.setTranslationY(yTranslation);
            setFollowerTranslationY(yTranslation);
        }
    }

    @Override
    public int getWindowLevel() {
        return 2;
    }

    @Override
    public boolean requestClose() {
        // Returns true after starting the translation reset, without waiting for the animation to
        // finish.
        super.requestClose();

        resetGlanceTranslation();
        return true;
    }

    @Override
    public float computeProgress(int progressX, int progressY) {
        // Fixed progress together with canDismiss returning false means scroll position never
        // dismisses this window. Closing happens through requestClose.
        return 1f;
    }

    @Override
    public boolean canDismiss() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The follower is looked up on each attach from the window stack as it is then. The model
        // is restarted because detach stops it. The null check covers an attach before
        // onLayoutReady2 has created the model.
        findFollowerView();
        if (searchSuggestionModel != null) {
            searchSuggestionModel.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks delivered to the root frame itself hide the keyboard and close the window.
        if (view == rootLayout) {
            searchInput.clearFocus();
            KeyboardUtils.hideKeyboard(searchInput);
            requestClose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the follower so later progress or reset calls skip it until the next attach.
        followerView = null;
        if (searchSuggestionModel != null) {
            searchSuggestionModel.stop();
        }
    }

    @Override
    public void onDragReleased() {
        // A release always animates up to full progress, whatever the drag reached. It then resets
        // the translation and focuses the input with the keyboard shown.
        animateProgress(getDisplayProgress(), 1f, null);
        resetGlanceTranslation();
        searchInput.requestFocus();
        KeyboardUtils.showKeyboard(searchInput);
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        // Views are built before the inset listeners because those listeners touch searchBar and
        // searchInput.
        setupViews();
        setupInsetListeners();
    }
}
