/*
 * A search bar overlay that hands search work to a SearchController and handles its own showing
 * and hiding. initData2 inflates the layout and binds the controller, postInit initializes it, and
 * attach, detach and width changes are forwarded to it. expand fades in and collapse fades out,
 * and the collapsed flag makes each run only once per change. The fade-out ends by detaching the
 * bar from its parent. An optional SearchBarStateListener hears onShowing and then onHidden.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import screen.ScreenMetrics;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;

import carddrop.LayoutHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

import folder.FolderHost;

import searchhost.SearchController;

public class SearchBar
        extends BaseFrameLayout
        implements FolderHost {

    public SearchController controller;
    public SearchBarStateListener stateListener;

    /**
     * Starts true, so the first expand runs and a collapse before it does nothing.
     */
    public boolean collapsed = true;

    public SearchBar(Context context) {
        super(context);
    }

    @Override
    public void initData2() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_internal_bar_layout, this);
        controller = new SearchController() {
            @Override
            public void onDismissRequested() {
                // A dismiss from the controller goes through collapse, so the flag, the fade and
                // the controller callbacks stay in step.
                SearchBar.this.collapse();
            }
        };
        // The search height comes from ScreenMetrics.getInset(2), the same as in SearchBoard.
        controller.bind(this, getSearchHeight());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void postInit() {
        controller.init();
    }

    public void expand() {
        if (!collapsed) return;
        collapsed = false;
        fadeIn();
        controller.onExpand();
    }

    /**
     * Returns false when already collapsed, so a caller can tell whether this call hid the bar.
     */
    public boolean collapse() {
        if (collapsed) return false;
        collapsed = true;
        fadeOut();
        controller.onCollapse();
        return true;
    }

    public final void fadeOut() {
        // Stops any running fade so that two alpha animations do not overlap.
        animate().cancel();
        animate().alpha(0f)
                 .setDuration(200)
                 .setInterpolator(Interpolators.STANDARD)
                 .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         notifyHidden();
                         // Leaves the view tree once fully transparent, which in turn leads to
                         // onDetachedFromWindow.
                         LayoutHelper.detach(SearchBar.this, getParent());
                     }

                     @Override
                     public void onAnimationStart(Animator animation) {
                         super.onAnimationStart(animation);
                         // Listeners hear onShowing when the fade-out starts and onHidden when it
                         // ends.
                         notifyShowing();
                     }
                 })
                 .start();
    }

    public final void fadeIn() {
        // Clearing the listener before cancel keeps a fade-out in progress from reaching its end
        // callback, which would notify hidden and detach the bar.
        animate().setListener(null).cancel();
        animate().alpha(1f)
                 .setDuration(100)
                 .setListener(null)
                 .setInterpolator(Interpolators.STANDARD)
                 .start();
    }

    public void submitSearch() {
        controller.submit();
    }

    public void notifyHidden() {
        if (stateListener != null) {
            stateListener.onHidden();
        }
    }

    public void notifyShowing() {
        if (stateListener != null) {
            stateListener.onShowing();
        }
    }

    public void setSearchBarStateNotifier(SearchBarStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.onDetached();

        // Sent in the same order as a fade-out, so a listener gets the full showing-then-hidden
        // pair even when the bar leaves without fading.
        notifyShowing();
        notifyHidden();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The controller is told only the new width.
        controller.onWidthChanged(w);
    }

    public final int getSearchHeight() {
        return ScreenMetrics.getInstance().getInset(2);
    }

    public interface SearchBarStateListener {

        void onHidden();

        void onShowing();
    }
}
