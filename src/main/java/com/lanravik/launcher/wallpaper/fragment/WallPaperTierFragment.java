/*
 * Shows the wallpaper images from WallPagerHelper as a vertical list and opens an operation row
 * under a tapped image. The items list mixes three row types, each bound by its own registered
 * binder: Integer spacer heights, BingImgInfo images and WallPaperOperationInfo operation rows.
 * The static savedPosition and operationPosition outlive the fragment instance, so initData can
 * put the open operation row back and initView can restore the scroll offset. Operations from that
 * row are handled on a background executor. Favour actions update the database, while preview and
 * reset download the image, apply it as wallpaper and post toasts back through the handler.
 */
package com.lanravik.launcher.wallpaper.fragment;

import com.drakeet.multitype.MultiTypeAdapter;

import util.DensityUtils;
import com.lanravik.core.utils.Logger;

import executor.AsyncExecutor;

import binder.SpacerItemBinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseFragment;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.wallpaper.itembinder.WallPaperItemBinder;
import com.lanravik.launcher.wallpaper.itembinder.WallPaperOperationItemBinder;
import com.lanravik.launcher.wallpaper.model.BingImgInfo;
import com.lanravik.launcher.wallpaper.model.WallPaperOperationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Future;

public class WallPaperTierFragment extends BaseFragment
        implements WallPaperItemBinder.OnItemClickListener,
        WallPaperOperationItemBinder.OperationListener {

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Built in initData and handed to the adapter in initView, so initData must run first.
     */
    public ArrayList<Object> items;

    /**
     * Created by fadeOutAndFinish; onStop cancels it if it exists.
     */
    public ObjectAnimator fadeAnimator;

    /**
     * Running sum of vertical scroll deltas, in pixels, since the listener was attached in
     * initView. onPause copies it into savedPosition.
     */
    public int scrollOffset = 0;

    /**
     * Static, so it outlives this instance. Both -1 (nothing saved) and 0 skip the scroll restore.
     */
    public static int savedPosition = -1;

    /**
     * Static index in items of the open operation row; -1 means no row is open.
     */
    public static int operationPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.wall_setting_tiers_fragment;
    }

    @Override
    public void onItemClick(int pos, BingImgInfo imgInfo) {
        // item 点击时，弹出操作 item
        toggleOperationItem(imgInfo);
    }

    public void toggleOperationItem(BingImgInfo imgInfo) {
        if (imgInfo == null) {
            return;
        }
        // Images that are not in the list, for example after the list is rebuilt, are ignored.
        int index = items.indexOf(imgInfo);
        if (index == -1) {
            return;
        }

        // If an operation row already sits directly below this image, the tap closes it.
        if (index + 1 < items.size() && items.get(index + 1) instanceof WallPaperOperationInfo) {
            items.remove(index + 1);
            adapter.notifyItemRemoved(index + 1);
            operationPosition = -1;

        } else {
            // Otherwise, every open operation row is removed before a new one is inserted directly
            // after the tapped image.
            int redundantCount = 0;
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j) instanceof WallPaperOperationInfo) {
                    items.remove(j);
                    adapter.notifyItemRemoved(j);
                    if (j < index) {
                        redundantCount++;
                    }
                }
            }
            // Each row removed above the image shifts the image up by one. Example: a row open at
            // 3 and a tap on the image at 5 removes index 3, so the image moves to 4,
            // redundantCount becomes 1, and the new row goes to 5 - 1 + 1 = 5.
            operationPosition = index - redundantCount + 1;

            items.add(index - redundantCount + 1, new WallPaperOperationInfo());
            adapter.notifyItemInserted(operationPosition);
        }

    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        // The Integers are spacer heights in pixels. Two images give [15dp, img0, 20dp, img1,
        // 70dp], with the larger gap after the last image.
        items.add(DensityUtils.dpToPx(15f));
        for (int i = 0; i < WallPagerHelper.getInstance().getImgList().size(); i++) {
            items.add(WallPagerHelper.getInstance().getImgList().get(i));

            // Re-inserts the saved operation row right after the image just added. With
            // operationPosition 2, items has size 2 after img0 is added, so the row lands at index
            // 2, directly below img0.
            if (operationPosition != -1 && items.size() == operationPosition) {
                items.add(new WallPaperOperationInfo());
            }

            if (i == WallPagerHelper.getInstance().getImgList().size() - 1) {
                items.add(DensityUtils.dpToPx(70f));
            } else {
                items.add(DensityUtils.dpToPx(20f));
            }
        }
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rv_content);
        adapter.register(
                BingImgInfo.class,
                new WallPaperItemBinder(savedPosition == -1, this)
        );

        adapter.register(
                WallPaperOperationInfo.class,
                new WallPaperOperationItemBinder(this)
        );
        adapter.register(
                Integer.class,
                new SpacerItemBinder()
        );
        adapter.setItems(items);

        Activity activity = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrollOffset += dy;
                    }
                }
        );
        // On the first pre-draw, the listener removes itself so it runs once and scrolls by the
        // saved pixel offset. Returning false skips that draw, so the first frame appears at the
        // restored position.
        if (savedPosition != -1 && savedPosition != 0) {
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    recyclerView.scrollBy(0, getSavedPosition());
                    return false;
                }
            });
        }
    }

    @Override
    public void onOperation(final WallPaperOperationInfo operationInfo) {
        // handleOperation blocks on an image download, so it runs on the background executor and
        // posts UI work back through getHandler.
        AsyncExecutor.getInstance()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                handleOperation(operationInfo);
                            }
                        }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any fling before its offset is copied into the static savedPosition.
        releaseList();
        savedPosition = scrollOffset;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    public void handleOperation(WallPaperOperationInfo operationInfo) {
        if (operationInfo == null) {
            return;
        }

        BingImgInfo imgInfo;

        // An operation row with no value refers to the image directly above it in items. The
        // method returns without acting if the row is gone or no image precedes it.
        if (operationInfo.value == null) {
            // 操作项前一项即对应的图片
            int index = items.indexOf(operationInfo);
            if (index == -1) {
                return;
            }

            if (index - 1 < 0) {
                return;
            }

            if (!(items.get(index - 1) instanceof BingImgInfo)) {
                return;
            }

            imgInfo = (BingImgInfo) items.get(index - 1);
        } else if (operationInfo.value instanceof BingImgInfo) {
            imgInfo = ((BingImgInfo) operationInfo.value);
        } else {
            return;
        }

        // 检查 action
        switch (operationInfo.oprAction) {
            // 设为预览壁纸
            case "preview_wallpaper":
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
            // 重设壁纸
            case "reset_wallpaper":
                if (TextUtils.equals(operationInfo.oprAction, "reset_wallpaper")) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                           Logger.toast(R.string.setting_wallpaper_wait);
                        }
                    });
                }

                break;

            // 移除壁纸收藏
            case "move_out_from_favor":
                // The flag is changed on the shared list object itself, so the list and the stored
                // row agree.
                imgInfo.setIsFavor(false);
                DnaDatabase.diskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // REPLACE stores the image row with its new favourite state.
                        DnaDatabase.getDatabase().bingWallpaperDao().insertAll(Collections.singletonList(imgInfo));
                    }
                });
                return;

            // 壁纸收藏
            case "favor_wallpaper":
                imgInfo.setIsFavor(true);
                imgInfo.setAddToFavorTimeStamp(System.currentTimeMillis());
                DnaDatabase.diskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // REPLACE stores the image row with its new favourite state.
                        DnaDatabase.getDatabase().bingWallpaperDao().insertAll(Collections.singletonList(imgInfo));
                    }
                });
                return;
            default:
                return;
        }


        // Blocks this worker thread until Glide finishes decoding. A failure is printed and leaves
        // the bitmap null, which ends the operation.
        Future<Bitmap> bitmapFuture = com.bumptech.glide.Glide.with(recyclerView.getContext())
                .asBitmap()
                .load("https://www.bing.com" + imgInfo.getUrl())
                .submit();
        Bitmap bitmap = null;
        try {
            bitmap = bitmapFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        // Both actions apply the downloaded bitmap through WallPagerHelper; they differ only in
        // the feedback that follows.
        if (TextUtils.equals(operationInfo.oprAction, "preview_wallpaper")) {
            WallPagerHelper.getInstance().applyWallpaper(bitmap);
        } else {
            WallPagerHelper.getInstance().applyWallpaper(bitmap);
        }

        // A preview toasts first, then after the helper's delay fades the window out and closes
        // the activity. A reset only toasts success.
        if (TextUtils.equals(operationInfo.oprAction, "preview_wallpaper")) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Logger.toast(R.string.setting_wallpaper_will_set_soon);
                }
            });
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WallPaperTierFragment.this.fadeOutAndFinish();
                }
            }, WallPagerHelper.getInstance().getDelayMillis());
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Logger.toast(R.string.setting_wallpaper_success);
                }
            });
        }
    }

    public final void releaseList() {
        recyclerView.stopScroll();
    }

    /**
     * Returns the static pixel offset that initView scrolls to.
     */
    public static int getSavedPosition() {
        return savedPosition;
    }

    public final void fadeOutAndFinish() {
        // Fades the activity's whole decor view from alpha 1 to 0 over 500 ms, then finishes the
        // activity when the animation ends.
        fadeAnimator = ObjectAnimator.ofFloat(
                getActivity().getWindow().getDecorView(),
                View.ALPHA,
                1f, 0f
        );
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getActivity().finish();
            }
        });
        fadeAnimator.start();
    }
}
