/*
 * Runs the search header shown above the app library. While closed, the left icon and search field
 * sit centred; opening a search slides them to the start edge and slides the category panel in
 * from the end. A tap on the search container, or focus on the field, calls startSearch. It sets
 * the state to START, tells the listener, animates the panel to translation 0 and widens the
 * container's end margin, then moves the icon and field to openPoint. closeSearch and
 * slideOutPanel reverse these steps. Text edits switch between the alphabet view, for empty input,
 * and the result list, for non-empty input, which also starts an AppSyncManager search.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import callback.ActionCallback;

import anim.Interpolators;

import librarystyle.AppLibraryStyle;

import screen.ScreenMetrics;

import libraryadapter.ResultAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.AppLibState;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;

import repository.AppSyncManager;

public class AppLibViewHeader extends BaseFrameLayout implements
        View.OnClickListener, TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Filled by updateLayoutPoints and read by the set*Positions methods and both slide
     * animations. Both stay at (0,0) until the first layout pass has measured the icon and field.
     */
    private Point openPoint, closedPoint;

    private EditText searchInput;
    private ImageView leftIcon, clearButton;
    private AlphabetView alphabetView;
    private View categoryPanel, searchContainer;
    private RecyclerView resultList;

    /**
     * A 5 dp spacing between icon and field, used in every point calculation.
     */
    private int gap;
    private ResultAdapter resultAdapter;
    private AppLibraryStyle listMetrics;

    public interface AppLibStateListener {
        void onStateChanged(AppLibState state);
    }

    private AppLibStateListener stateListener;

    /**
     * START while a search is open, CLOSE otherwise. closeSearch returns early when already CLOSE,
     * and startSearch runs the opening animation only when the state is not START.
     */
    private AppLibState state = AppLibState.CLOSE;

    public AppLibViewHeader(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Inflates into this view, so the later findViewById calls resolve against the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_view_header, this);

        openPoint = new Point();
        closedPoint = new Point();

        gap = DensityUtils.dpToPx(5);
        listMetrics = AppLibraryStyle.create(100);
    }

    @Override
    public int identity() {
        return hashCode();
    }

    @Override
    public void initData2() {
        leftIcon = findViewById(R.id.img_left);
        searchContainer = findViewById(R.id.search_container);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.clear_text);
        categoryPanel = findViewById(R.id.category_panel);
        alphabetView = findViewById(R.id.alphabet_view);
        resultList = findViewById(R.id.result_list);
        // Hidden until afterTextChanged sees non-empty input.
        resultList.setVisibility(GONE);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultAdapter = new ResultAdapter();
        resultList.setAdapter(resultAdapter);

        // Gaining focus opens the search. If the state is already START, startSearch only
        // refocuses and re-shows the keyboard.
        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    startSearch();
                }
            }
        });
        searchInput.addTextChangedListener(this);
    }

    @Override
    public void postInit() {
        searchContainer.setOnClickListener(this);
        alphabetView.setVisibility(GONE);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(this);

        alphabetView.removeMiniBar();
        alphabetView.setOnExtraListener(new AlphabetView.ExtraListener() {
        });

        categoryPanel.setOnClickListener(this);
        refreshHint();

        // One-shot listener that removes itself on the first pre-draw. It posts the initial
        // placement so the views are already measured, then returns false, which skips that frame
        // so the unplaced field is never drawn. The posted work computes the points, snaps icon
        // and field to the closed spots, and pushes the panel off by its own width.
        searchInput.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                searchInput.getViewTreeObserver().removeOnPreDrawListener(this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateLayoutPoints();
                        setClosedPositions();
                        slideOutPanel();
                    }
                });

                return false;
            }
        });

        resultAdapter.setStyle(listMetrics);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every global layout, including those caused by animateMargins, reruns adjustPosition so
        // the icon and field follow width changes.
        searchInput.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == searchContainer) {
            startSearch();
        } else if (v == categoryPanel) {
            closeSearch();
        } else if (v == clearButton) {
            // Setting empty text fires afterTextChanged, which hides the clear button and result
            // list and shows the alphabet view.
            searchInput.setText("");
        }
    }

    public boolean isSearching() {
        return state == AppLibState.START;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        adjustPosition();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input returns to the alphabet view. Any other text shows the results and starts a
        // new search for the whole current string, so each edit issues its own call.
        String input = LayoutUtils.toText(s);
        if (TextUtils.isEmpty(input)) {
            showAlphabetOnly();
        } else {
            showResultsOnly();
            AppSyncManager.getInstance().search(input, new AppSyncManager.AppSyncCallback() {
                @Override
                public void onInitProgress(int current, int total) {

                }
            });
        }
    }

    /**
     * Does nothing unless a point changed. Otherwise it picks the open set only when the panel's
     * translationX is exactly 0, the value startSearch animates it to. A panel still in mid-slide
     * counts as closed.
     */
    private void adjustPosition() {
        if (!updateLayoutPoints()) {
            return;
        }

        boolean isOpen = categoryPanel.getTranslationX() == 0;
        if (isOpen) {
            setOpenPositions();
        } else {
            setClosedPositions();
        }
    }

    // Each point holds the icon x in x and the input x in y; returns whether any of them changed.
    private boolean updateLayoutPoints() {
        boolean changed = false;

        // Example: field 600, gap 15, icon 60 gives elementWidth 675. If screen 1080, inset 0 and
        // group_size 100, availableWidth = 1080 - 0 - 200 = 880.
        int elementWidth = searchInput.getWidth() + gap + leftIcon.getWidth();
        int availableWidth = ScreenMetrics.getInstance().getWidth()
                - ScreenMetrics.getInstance().getInset(6)
                - 2 * DensityUtils.getDimen(R.dimen.group_size);

        // Centres icon and field in the available width, rounding down. With the example numbers,
        // (880 - 675) / 2 = 102, so closedPoint.y becomes 102 + 15 + 60 = 177. The result goes
        // negative when the elements are wider than the space.
        int closeX = (availableWidth - elementWidth) / 2;

        // openPoint.x is reassigned on every call but is not counted as a change. Only the y
        // values and closedPoint.x set the return value.
        openPoint.x = DensityUtils.dpToPx(10);
        int newOpenY = openPoint.x + gap + leftIcon.getWidth();
        if (openPoint.y != newOpenY) {
            openPoint.y = newOpenY;
            changed = true;
        }

        if (closedPoint.x != closeX) {
            closedPoint.x = closeX;
            changed = true;
        }

        int newClosedY = closedPoint.x + gap + leftIcon.getWidth();
        if (closedPoint.y != newClosedY) {
            closedPoint.y = newClosedY;
            changed = true;
        }

        return changed;
    }

    /**
     * This method and showResultsOnly are exact opposites, so the alphabet view and result list
     * are never visible together.
     */
    private void showAlphabetOnly() {
        clearButton.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        alphabetView.setVisibility(View.VISIBLE);
    }

    private void showResultsOnly() {
        clearButton.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.VISIBLE);
        alphabetView.setVisibility(View.GONE);
    }

    private void setClosedPositions() {
        leftIcon.setX(closedPoint.x);
        searchInput.setX(closedPoint.y);
    }

    private void setOpenPositions() {
        leftIcon.setX(openPoint.x);
        searchInput.setX(openPoint.y);
    }

    /**
     * Pushes the panel right by its own width and shrinks the container's end margin from the
     * panel width back to getEndMargin. It drops focus so the field's focus listener can fire
     * again on the next tap, and hides the keyboard once the 350 ms slide has finished.
     */
    private void slideOutPanel() {
        categoryPanel.animate()
                .translationX(categoryPanel.getWidth())
                .setInterpolator(Interpolators.DEFAULT)
                .setDuration(350L)
                .start();

        animateMargins(categoryPanel.getWidth(), getEndMargin());

        searchInput.clearFocus();
        hideKeyboardDelayed();

        leftIcon.animate()
                .x(closedPoint.x)
                .setInterpolator(Interpolators.DEFAULT)
                .setDuration(350L)
                .start();

        searchInput.animate()
                .x(closedPoint.y)
                .setInterpolator(Interpolators.DEFAULT)
                .setDuration(350L)
                .start();
    }

    /**
     * End-side counterpart of the start margin in onSizeChanged, which uses inset 6 where this
     * uses inset 7.
     */
    private int getEndMargin() {
        return AppLibraryView.getSideMargin() + ScreenMetrics.getInstance().getInset(7);
    }

    public void refreshHint() {
        AppLibraryPrefs prefs = AppLibraryPrefs.getInstance();
        searchInput.setHint(prefs.getSearchHint());
    }

    public void startSearch() {
        // Already searching: only refocus and bring the keyboard back.
        boolean needShowKeyboard = state == AppLibState.START;
        if (needShowKeyboard) {
            searchInput.requestFocus();
            showKeyboardDelayed();
        } else {
            // Empty text fires afterTextChanged, resetting to the alphabet view before it fades
            // in.
            searchInput.setText("");
            alphabetView.setVisibility(View.VISIBLE);
            Interpolators.fadeIn(alphabetView);

            // The state is set and the listener notified before the animations start. That lets
            // AppLibraryView hide its grid at once.
            state = AppLibState.START;
            notifyStateChanged();

            categoryPanel.animate()
                    .translationX(0)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(350L)
                    .start();

            // Reverse of slideOutPanel: the end margin grows from getEndMargin to the panel's
            // width, making room for the panel as it slides in.
            int start = getEndMargin();
            int end = categoryPanel.getWidth();
            animateMargins(start, end);

            leftIcon.animate()
                    .x(openPoint.x)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(350L)
                    .start();

            searchInput.animate()
                    .x(openPoint.y)
                    .setInterpolator(Interpolators.DEFAULT)
                    .setDuration(350L)
                    .start();

            // The keyboard waits 350 ms, the length of the slide, so it opens after the field has
            // moved.
            searchInput.requestFocus();
            showKeyboardDelayed();
        }
    }

    public void closeSearch() {
        boolean needClose = state != AppLibState.CLOSE;
        if (!needClose) {
            return;
        }

        // setText runs while the state is still START and triggers showAlphabetOnly. The alphabet
        // view then fades out and ends up GONE.
        searchInput.setText("");
        state = AppLibState.CLOSE;

        Interpolators.fadeOut(alphabetView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A listener set on a view's property animator stays attached to later animations
                // of that view. Clearing it keeps this hide from firing again.
                alphabetView.animate().setListener(null);
                alphabetView.setVisibility(GONE);
            }
        });

        notifyStateChanged();

        slideOutPanel();
    }

    /**
     * ValueAnimator.ofInt animates from the first value to the last. Each frame writes the end
     * margin into the one params object captured here and reassigns it to request a layout, which
     * in turn runs onGlobalLayout and adjustPosition.
     */
    private void animateMargins(int... values) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchContainer.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.setInterpolator(Interpolators.DEFAULT);
        animator.setDuration(350L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                params.setMarginEnd(value);
                searchContainer.setLayoutParams(params);
            }
        });
        animator.start();
    }

    public void setOnAppLibStateChangedListener(AppLibStateListener stateListener) {
        this.stateListener = stateListener;
    }

    private void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /**
     * Called by AppLibraryView, not by the framework. It takes the size that view passes in.
     */
    public void onSizeChanged(int width, int height) {
        // Height left for the result list below the search input row.
        int listH = height - DensityUtils.getDimen(R.dimen.input_search_size);

        ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) searchContainer.getLayoutParams();
        int start = AppLibraryView.getSideMargin() + ScreenMetrics.getInstance().getInset(6);
        int end = getEndMargin();
        // Margins are reassigned only when they differ, which avoids an extra layout request on
        // every size callback.
        if (start != params.getMarginStart() || end != params.getMarginEnd()) {
            params.setMarginStart(start);
            params.setMarginEnd(end);
            searchContainer.setLayoutParams(params);
        }

        adjustPosition();

        // Fits the list metrics to the new size and refreshes the result adapter through the
        // callback.
        listMetrics.fitTo(width, listH, new ActionCallback() {
            @Override
            public void onAction() {
                resultAdapter.refresh();
            }
        });
    }

    private void showKeyboardDelayed() {
        // 350 ms matches the slide duration, so the keyboard appears after the slide ends.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(searchInput);
            }
        }, 350L);
    }

    private void hideKeyboardDelayed() {
        // Same 350 ms delay as the slide animations, so the keyboard hides once the slide has
        // finished.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboard(searchInput);
            }
        }, 350L);
    }

    public AlphabetView getAlphabetView() {
        return alphabetView;
    }
}
