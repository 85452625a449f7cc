/*
 * Hosts the app list in a paged window whose progress follows the horizontal touch position.
 * initViews builds the list page from AppListController next to an empty page and selects page 1.
 * Progress sets the list's opacity; for user drags it also sets a vertical translation, which is
 * mirrored onto a view taken from the second entry of the host's window stack. Releasing a drag
 * animates back to full progress and resets the translation. dismiss fades to zero before removing
 * the window. findAppView lets callers find an app's visible row by package name.
 */
package com.lanravik.adapter.ui.window.impl.applib.applist;

import model.AppInfo;

import finder.AppViewFinder;

import windowing.WindowData;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.adapter.ui.window.impl.base.ParallelWindow;
import com.lanravik.core.utils.PackageUtils;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;
import com.lanravik.ui.container.scroll.container.page.FramePage;

import page.ListPage;

import event.ContainerCache;

import adapters.AppListAdapter;
import controller.AppListController;
import entry.ListItem;
import host.HostActivity;
import com.lanravik.core.utils.Logger;
import motion.ImageLoader;
import node.Node;
import request.WindowRequest;

public class AppLibraryWindow extends ParallelWindow implements AppViewFinder, View.OnClickListener {

    /**
     * After initViews runs this is the same view as framePage, and it is the view translated
     * during drags.
     */
    public View contentView;
    /**
     * Translated together with contentView. It is null before the first attach, after detach, and
     * whenever no second stack entry was found.
     */
    public View followerView;
    public AppListController listController;
    public FramePage framePage;

    public AppLibraryWindow(HostActivity context, boolean isParallel) {
        super(context, isParallel);
    }

    public static View getContentView(AppLibraryWindow window) {
        return window.contentView;
    }

    public static void applyFollowerTranslationY(AppLibraryWindow window, float y) {
        window.setFollowerTranslationY(y);
    }

    @Override
    public boolean canDismiss() {
        return false;
    }

    @Override
    public boolean wantsFocus() {
        return true;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        setScrollOrientation(0);
    }

    @Override
    public void startFling(int offsetX, int velocityY) {
        // A zero velocity falls back to the maximum fling speed; the direction is always inverted
        if (velocityY == 0) {
            velocityY = -ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        } else {
            velocityY = -velocityY;
        }
        super.startFling(offsetX, velocityY);
    }

    @Override
    public int getPresentation() {
        return 2;
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        initViews();
    }

    private void initViews() {
        framePage = new FramePage(getContext());
        // listController is created in init(), which must run before this layout callback.
        ListPage page = listController.createPage();
        framePage.addView(page.getView());

        // contentView aliases framePage, so translation and alpha act on the same view.
        View logicalContent = contentView = (framePage);
        EmptyPage empty = new EmptyPage(getContext());

        PagedLinearScrollView.PagedLayoutParams pageParams = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );

        PagedLinearScrollView.PagedLayoutParams emptyParams = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );

        j(empty, emptyParams);
        j(logicalContent, pageParams);


        setCurrentPage(1);

        applyLayout();

    }

    @Override
    public boolean dismiss() {
        // super.dismiss() runs first, but the window is removed only by dismissWindow once the
        // fade to 0 ends. The method always returns true.
        super.dismiss();
        animateProgress(getDisplayProgress(), 0f, new Runnable() {
            @Override
            public void run() {
                dismissWindow();
            }
        });
        // Runs at the same time as the fade, so a translated list slides back while it disappears.
        resetContentTranslation();
        return true;
    }


    @Override
    public void onDragReleased() {
        // Returns to full progress instead of closing, then sends a window request to the manager.
        animateProgress(getDisplayProgress(), 1f, null);
        resetContentTranslation();
        host.getManagerService().send(
                new WindowRequest(
                        4,
                        new WindowInfo(10001, 1, new WindowData(3, null))
                )
        );
    }


    public void resetContentTranslation() {
        float translationY = contentView.getTranslationY();
        if (translationY == 0) return; // 没动过
        // Settles back to 0 over 300 ms, moving the follower with the content on every frame so
        // the two stay aligned.
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationY(), 0);
        animator.setInterpolator(ImageLoader.SETTLE_INTERPOLATOR);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                contentView.setTranslationY(value);
                setFollowerTranslationY(value);
            }
        });
        animator.start();
    }

    private void setFollowerTranslationY(float y) {
        if (followerView == null) return;
        followerView.setTranslationY(y);
    }

    @Override
    public void onProgressChanged(float progress) {
        super.onProgressChanged(progress);
    }

    @Override
    public void applyProgress(float progress, boolean fromUser) {
        setDisplayProgress(progress);
        framePage.setAlpha(progress);
        if (fromUser) {
            // Only user-driven progress moves the views; for example, progress 0.5 shifts content
            // and follower by half of SWIPE_DISTANCE. Animated changes pass false and change only
            // alpha, and resetContentTranslation takes care of their translation.
            float translationY = SWIPE_DISTANCE * progress;
            contentView.setTranslationY(translationY);
            setFollowerTranslationY(translationY);
        }
    }

    @Override
    public float computeProgress(int x, int y) {
        // Progress is the fraction of the width covered by x, and y is ignored. For example, x =
        // 540 on a 1080-wide window gives 0.5.
        return (x * 1f / getWidth());
    }

    @Override
    public void init() {
        super.init();
        // Created here so that initViews can build its page from it later.
        listController = new AppListController(host);
    }

    @Override
    public void animateProgress(float from, float to, Runnable endAction) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // Always lasts 300 ms. Each frame calls applyProgress with fromUser false, so only alpha
        // changes.
        animator.setInterpolator(ImageLoader.PROGRESS_INTERPOLATOR);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animator.getAnimatedValue();
                applyProgress(value, false);
            }
        });

        // endAction runs from onAnimationEnd, which Android also calls after the animator is
        // cancelled.
        if (endAction != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    endAction.run();
                }
            });
        }

        animator.start();

    }

    @Override
    public int getWindowType() {
        return 10003;
    }

    public final void findFollowerView() {
        // The window below this one follows the vertical translation
        if (host.getWindowStack().size() > 1) {
            // Entry 1 is used. If its view is itself an AppLibraryWindow, only its first child is
            // moved, not the whole window. When the stack has one entry or none, followerView
            // keeps its current value.
            ContainerCache followerContainer = host.getWindowStack().getEntries().get(1);
            Node sceneNode = followerContainer.getNode();
            ViewGroup followerView = sceneNode.getView();
            if (followerView instanceof AppLibraryWindow) {
                this.followerView = ((AppLibraryWindow) followerView).getChildAt(0);
            } else {
                this.followerView = followerView;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resolved on each attach and cleared on detach, so translation only reaches a follower
        // found for the current attachment.
        findFollowerView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        followerView = null;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on framePage close the window.
        if (v == framePage) {
            dismiss();
        }
    }

    @Override
    public void dispatchData(WindowData data) {
        super.dispatchData(data);
        if (data == null) return;
        // released is set for any non-null data, even before the views exist.
        released = true;
        // Before initViews has run there is no page to update, so no progress is applied.
        if (framePage == null) return;
        applyProgress(1f, false);
    }

    @Override
    public View findAppView(String packageName) {
        // Normalized once here for the fallback comparison in the loop.
        String secondMatchingPackage = PackageUtils.normalize(packageName);

        Logger.debug("FindAppInList", "-------------------");
        Logger.debug("FindAppInList", "to Find: "+packageName);

        RecyclerView.Adapter adapter = listController.recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = listController.recyclerView.getLayoutManager();
        View possibleTarget = null;
        if (adapter instanceof AppListAdapter && layoutManager instanceof LinearLayoutManager) {

            AppListAdapter listAdapter = (AppListAdapter) adapter;
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

            // Only rows currently laid out are searched, so an app scrolled off screen is not
            // found.
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();

            // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is
            // visible. last is -1 in that case too, so the loop does not run.
            for (int i = Math.max(first, 0); i <= last; i++){
                ListItem viewItem = listAdapter.getItem(i);
                // Only rows with viewType 1 carry an AppInfo.
                if (viewItem.viewType != 1) continue;

                AppInfo itemInfo = (AppInfo) viewItem.data;
                Logger.debug("FindAppInList", "checked: "+itemInfo.getLabel()+ " | "+itemInfo.packageName);

                // An exact package match returns at once. A normalized match is only remembered,
                // and a later one overwrites it.
                if (TextUtils.equals(itemInfo.packageName, packageName)) {
                    Logger.debug("FindAppInList", "Target view has been found!");
                    return manager.findViewByPosition(i);

                } else if (TextUtils.equals(PackageUtils.normalize(itemInfo.packageName),secondMatchingPackage)) {
                    Logger.debug("FindAppInList", "It seems like to be a target?");
                    possibleTarget = manager.findViewByPosition(i);
                }

            }

        }

        // Returns null when nothing matched, or when the adapter or layout manager is not of the
        // expected type.
        return possibleTarget;
    }

}
