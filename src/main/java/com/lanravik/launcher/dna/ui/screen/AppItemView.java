/*
 * An app icon on a launcher screen that takes its bitmap either from a custom icon stored in the
 * database or from the shared icon cache, and cross-fades each new bitmap in. onReset picks the
 * source. A non-empty iconPath is parsed as a row id and decoded on a background executor. In that
 * case the view registers with StatsManager and drops its cache callback. Otherwise it unregisters
 * from StatsManager and asks IconCache for the icon. onStateActive and onStateIdle show or hide an
 * overlay frame and shrink or restore the icon.
 */
package com.lanravik.launcher.dna.ui.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.screen.base.BaseAppItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;

import anim.Interpolators;

import executor.AsyncExecutor;

import itemview.ItemLifecycleListener;

import grid.GridConfigProvider;

import appicons.CacheStrategy;
import appicons.IconCache;

import stats.StatsManager;

import trace.TraceLogger;

import util.IconTintUtils;

/**
 * 软件图标
 */
public class AppItemView extends BaseAppItemView implements ItemLifecycleListener, StatsManager.Listener {
    public AppItemView(Context context) {
        super(context);
    }

    @Override
    public int getIconSize() {
        return GridConfigProvider.getInstance().getIconSize();
    }

    @Override
    public void onIconBitmapLoaded(Bitmap bitmap) {
        super.onIconBitmapLoaded(bitmap);
        // The bitmap is stored at once so that getIconBitmap returns it. The view changes are
        // posted to the main handler because the database path calls this method from a background
        // thread.
        iconBitmap = bitmap;
        BaseScreenItemView.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An open popup showing this app gets the new bitmap as well.
                if (popupView != null) {
                    ImageView moveIcon = popupView.findViewById(R.id.iv_popup_item_icon);
                    moveIcon.setImageBitmap(getIconBitmap());
                }

                // 替换Icon
                TraceLogger.getInstance().trace("onBitmapCallback " + screenItem.label);
                // The icon fades out over 100ms, the bitmap is swapped in, then it fades back in
                // over 350ms. The listener is cleared on the fade-in so the swap does not run a
                // second time.
                iconView.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        iconView.setImageBitmap(bitmap);
                        iconView.animate().alpha(1).setListener(null).setInterpolator(Interpolators.decelerate).setDuration(350).start();
                    }
                }).start();
            }
        });
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TYPE_APP;
    }


    @Override
    public void onReset() {
        super.onReset();
        // 判断是否自定义图标
        TraceLogger.getInstance().trace("loadIcon " + screenItem.label);
        if (!TextUtils.isEmpty(screenItem.iconPath)) {
            // 替换图标
            // 通知替换Icon回调
            StatsManager.getInstance().addListener(this);
            // Unregistering the cache callback keeps a late cache result from replacing the custom
            // icon.
            IconCache.getInstance().unregister(this.screenItem.appKey, iconCallback);
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AppIconData icon = DnaDatabase.getDatabase().appIconDao().getById(Long.parseLong(screenItem.iconPath));
                    // When no row matches the id, nothing is loaded and the current icon stays.
                    if (icon != null) {
                        onIconBitmapLoaded(IconTintUtils.decodeBitmap(icon.customIconBytes));
                    }
                }
            });
        } else {
            // 使用预置图标
            StatsManager.getInstance().removeListener(this);
            // The cache lookup uses launcherActivityInfo, which setupView fills in from
            // AppRepository when it is missing.
            IconCache.getInstance().loadIcon(this.screenItem.appKey, this.screenItem.launcherActivityInfo, iconCallback);
        }
    }

    /**
     * Reloading simply reruns onReset, so it re-picks the icon source from the current iconPath.
     */
    public void reloadIcon() {
        this.onReset();
    }

    @Override
    public CacheStrategy getCacheStrategy() {
        return CacheStrategy.PERSIST;
    }

    @Override
    public void setupView(AppItem screenItem) {
        if (screenItem.launcherActivityInfo == null) {
            screenItem.launcherActivityInfo = AppRepository.getInstance().find(screenItem.appKey);
        }

        if (App.getInstance().isReady()) {
            this.setLabelText(screenItem.label);
        } else {
            this.setLabelText(screenItem.label);
        }

        updateLayout();
    }

    @Override
    public void onStateActive() {
        // Cancelling an idle fade runs its end listener, which sets the frame to GONE. Setting
        // VISIBLE after the cancel therefore wins.
        frameLayout.animate().cancel();
        frameLayout.setVisibility(VISIBLE);
        frameLayout.animate().alpha(1f).setDuration(300).start();

        getIconView().animate().cancel();
        // While active the icon is drawn at 80% scale; onStateIdle returns it to full size.
        getIconView().animate().scaleX(0.8f).scaleY(0.8f).setDuration(300).start();
    }

    @Override
    public void onStateIdle() {
        frameLayout.animate().cancel();
        frameLayout.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The frame is hidden only after the fade finishes. The listener is then cleared
                // so later animations on the frame do not hide it again.
                frameLayout.setVisibility(GONE);
                frameLayout.animate().setListener(null);
            }
        }).start();

        getIconView().animate().cancel();
        getIconView().animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    @Override
    public View getAnimatedView() {
        return getIconView();
    }
}
