/*
 * Keeps the system wallpaper in step with the launcher's pages, sets new wallpapers, and reads the
 * wallpaper's bitmap and main colour, all from one shared instance. Page offsets arrive through
 * sendOffset, which applies them on a background handler thread, or through animateOffset, which
 * eases toward them over 500 ms; both end in updateWallpaper. updateWallpaper maps the page offset
 * into a narrower band set by the static mixScale, tells each blur target and passes the result to
 * WallpaperManager. setWindowToken must be called first, because most calls return early while the
 * token is null. Once start() has registered this receiver, each wallpaper change clears the
 * cached colour and notifies both listener lists.
 */
package com.lanravik.launcher.base.wallpaper;

import androidx.palette.graphics.Palette;

import com.lanravik.launcher.base.data.AppPreferences;

import util.BitmapUtils;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;
import util.PermissionUtils;

import com.lanravik.launcher.blur.BlurTarget;
import wallpaper.WallpaperChangeListener;

import screen.ScreenMetrics;
import anim.Interpolators;
import executor.AsyncExecutor;
import debug.DebugConfig;
import delays.DelayConfig;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.blur.BlurTarget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the broadcast receiver for wallpaper changes as well as the offset controller, so one
 * object owns the cached colour, the page state and the listeners.
 */
public class WallPagerHelper extends BroadcastReceiver {

    /**
     * The instance is created when InstanceHolder is first loaded, which also starts the handler
     * thread in the constructor.
     */
    public static WallPagerHelper getInstance() {
        return InstanceHolder.get();
    }

    /**
     * A live wallpaper reports WallpaperInfo, so a non-null result means live;
     * getWallpaperDrawable returns null in that case.
     */
    public boolean isLiveWallpaper() {
        return wallpaperManager.getWallpaperInfo() != null;
    }

    public abstract static class InstanceHolder {
        public static final WallPagerHelper s_instance = new WallPagerHelper();

        public static WallPagerHelper get() {
            return s_instance;
        }
    }

    /**
     * Set by setPageCount; values below five also lower mixScale.
     */
    public int pageCount;
    /**
     * Unscaled page position, such as currentPage / pageCount; toScaledOffset maps it before it
     * reaches WallpaperManager.
     */
    public float offset;
    public int currentPage;
    /**
     * Read once in the constructor; when false, sendOffset, animateOffset and updateWallpaper do
     * nothing.
     */
    public boolean wallpaperSupported;


    /**
     * While null, hasNoToken() is true and offsets, clearing and setting the wallpaper are all
     * skipped.
     */
    public IBinder windowToken;
    public WallpaperManager wallpaperManager;
    public long loadDuration;                                          // 加载壁纸花费的时间
    /**
     * Each target receives the scaled offset in updateWallpaper, so blurred copies move with the
     * wallpaper.
     */
    public List<BlurTarget> blurTargets;

    public Drawable cachedDrawable;

    /**
     * Drives offset frame by frame while animateOffset runs; the onEnd and onCancel handlers
     * attached there remove this listener again.
     */
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final float value = (float) animation.getAnimatedValue();
            // Frames with a NaN value are skipped, so offset keeps its last valid value.
            if (Float.isNaN(value)) {
                return;
            }

            offset = value;
            updateWallpaper(offset);
        }
    };
    public ValueAnimator offsetAnimator;
    public HandlerThread handlerThread;
    /**
     * Every message is handled the same way: its content is ignored and the offset current at
     * handling time is applied, so several quick sendOffset calls end with the latest value.
     */
    public Handler handler;
    /**
     * Starts true; createWallpaperBitmap sets it false without storage permission, or when the
     * image is not wider than the screen. While false, sendOffset stops.
     */
    public boolean wallpaperLoadable;
    /**
     * Null means not known; it is cleared on each wallpaper change and on onPermissionGranted, and
     * loadWallpaperColor fills it.
     */
    public Integer cachedColor;
    public int pageIndex;

    /**
     * Upper value of mixScale, reached by setPageCount once there are five or more pages.
     */
    public static float baseScale = 0.5f;
    /**
     * Fraction of the wallpaper's horizontal range that scrolling covers. It starts at 0, so
     * toScaledOffset returns 0.5 for every offset until setPageCount or updateScaleFromDrawable
     * raises it.
     */
    public static float mixScale;

    public int accentColor;
    public BlurTarget blurInfo;

    /**
     * Stamped by applyWallpaper; onReceive subtracts it from the time of the change broadcast to
     * get loadDuration.
     */
    public long lastSetTime;

    public List<WallpaperChangeListener> wallpaperChangeListeners;

    /**
     * Runs only once, through InstanceHolder; resources and the WallpaperManager come from the
     * application context.
     */
    private WallPagerHelper() {
        pageIndex = 0;
        currentPage = 0;
        offset = 0;
        pageCount = 0;
        blurTargets = new ArrayList<>();
        accentColor = App.getContext().getResources().getColor(R.color.colorAccent);
        wallpaperChangeListeners = new ArrayList<>();

        wallpaperManager = WallpaperManager.getInstance(App.getContext());

        // 使用 handler 更新 wallpaper
        handlerThread = new HandlerThread("WallpaperHelper");
        handlerThread.start();
        // Messages are handled on the "WallpaperHelper" thread, so calls to setWallpaperOffsets
        // from sendOffset stay off the caller's thread.
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                updateWallpaper(offset);
                return true;
            }
        });

        // Assumed loadable until a bitmap load shows otherwise.
        wallpaperLoadable = true;
        wallpaperSupported = wallpaperManager.isWallpaperSupported();
    }

    /**
     * Stores the current wallpaper drawable in cachedDrawable before the new target is set.
     */
    public void refreshWallpaper(Object target) {
        cachedDrawable = getWallpaperDrawable();
        applyWallpaper(target);
    }

    public float getCurrentOffset() {
        return toScaledOffset(offset);
    }

    /**
     * Centres the scrolled band in 0..1. With mixScale 0.3, offset 0 maps to 0.35 and offset 1 to
     * 0.65; with mixScale 0, every offset maps to 0.5.
     */
    public float toScaledOffset(float offset) {
        return (1 - mixScale) / 2 + mixScale * offset;
    }

    public void clearOffsets() {
        if (hasNoToken()) return;
        wallpaperManager.clearWallpaperOffsets(windowToken);
    }

    public boolean isWallpaperLoadable() {
        return wallpaperLoadable;
    }

    /**
     * Ends the handler thread and drops wallpaper listeners; appChangeCallbacks and blurTargets
     * are kept.
     */
    public void release() {
        wallpaperChangeListeners.clear();
        handlerThread.quitSafely();
        handlerThread = null;
    }

    public void removeBlurTarget(BlurTarget target) {
        blurTargets.remove(target);
    }

    /** The screens shown the wallpaper's colour, told in onReceive. */
    public final List<AppChangeCallback> appChangeCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Registers the broadcast receiver first, so the callback hears later changes through
     * onReceive.
     */
    public void registerListener(AppChangeCallback callback) {
        start();
        appChangeCallbacks.add(callback);
    }

    public void unregisterListener(AppChangeCallback callback) {
        appChangeCallbacks.remove(callback);
    }

    /** The wallpaper may be read now (storage granted): its colour is read afresh on the next load. */
    public void onPermissionGranted(Context context, int requestCode) {
        // Clearing the colour makes the next loadWallpaperColor read it again now that the bitmap
        // may be readable.
        cachedColor = null;
    }

    /** A screen that follows the wallpaper: wallpaper changes are heard from now on and told to it. */
    public void attach(WallpaperChangeListener listener) {
        start();
        addWallpaperChangeListener(listener);
    }

    public void detach(WallpaperChangeListener listener) {
        removeWallpaperChangeListener(listener);
    }

    /**
     * Synchronized with onReceive's loop, so a listener is not removed while the list is being
     * walked.
     */
    public synchronized void removeWallpaperChangeListener(WallpaperChangeListener listener) {
        if (wallpaperChangeListeners == null) {
            return;
        }
        if (wallpaperChangeListeners.contains(listener)) {
            wallpaperChangeListeners.remove(listener);
        }
    }

    private boolean started;

    /** Hears wallpaper changes from now on: registered once, on the app context, for ACTION_WALLPAPER_CHANGED. */
    public synchronized void start() {
        // The started flag keeps the receiver from being registered twice when attach and
        // registerListener are both called.
        if (!started) {
            started = true;
            util.LayoutUtils.registerReceiver(App.getContext(), this, new android.content.IntentFilter(android.content.Intent.ACTION_WALLPAPER_CHANGED));
        }
    }

    /**
     * Creates the blur info on first use and refreshes it on every call; getBlurInfoList needs
     * this to have run first, as blurInfo starts null.
     */
    public void initBlurInfo() {
        if (blurInfo == null)
            blurInfo = new BlurTarget();

        blurInfo.refresh();
    }

    /**
     * Stores the offset and leaves the system call to the handler thread. It is ignored when
     * unsupported, without a token, when the wallpaper is not loadable, or when it equals the
     * current offset.
     */
    public void sendOffset(float offset) {
        if (!wallpaperSupported)
            return;

        if (hasNoToken())
            return;

        if (!wallpaperLoadable)
            return;

        if (this.offset == offset)
            return;

        this.offset = offset;

        // Only the message is queued; the handler reads this.offset when it runs.
        handler.sendEmptyMessage(0);
    }

    /**
     * An unchanged count returns at once, so steps are not recomputed.
     */
    public void setPageCount(int pageCount) {

        if (this.pageCount == pageCount)
            return;

        // mixScale drops 0.1 for each page below five: 3 pages give 0.5 - 0.2 = 0.3, one page
        // gives 0.1, and five or more give 0.5.
        this.pageCount = pageCount;

        // 当页数只有一页时
        // 用小于 1 的 scale 来展现拖动效果
        mixScale = baseScale - (pageCount >= 5 ? 0f : (5 - pageCount) * 0.1f);

        if (DebugConfig.DEBUG)
            com.lanravik.core.utils.Logger.log("WallPagerHelper -----------------s_scale_smooth :" + mixScale);

        // Steps are recomputed from the new mixScale and page count.
        updateOffsetSteps();
    }

    /**
     * Accepts a resource id (Integer), a Bitmap or a Drawable; any other type sets nothing but
     * still reapplies the offset.
     */
    public void applyWallpaper(Object target) {
        if (!wallpaperManager.isSetWallpaperAllowed()) {
            Logger.d("SetWallPaper failed.");
            return;
        }

        if (hasNoToken())
            return;

        // Taken before the set call, so loadDuration in onReceive also counts the time spent
        // setting.
        lastSetTime = System.currentTimeMillis();
        try {
            // An offset of exactly 0 is replaced with the page ratio; for example page 2 of 4
            // gives 0.5. With no pages it stays 0.
            if (offset == 0 && pageCount > 0) {
                offset = currentPage * 1f / pageCount;
            }

            if (target instanceof Integer) {
                wallpaperManager.setResource((Integer) target);
            } else if (target instanceof Bitmap) {
                wallpaperManager.setBitmap((Bitmap) target);
            } else if (target instanceof Drawable) {
                wallpaperManager.setBitmap(BitmapUtils.drawableToBitmap((Drawable) target));
            }
            // Reapplies the offset so the new image opens at the current page position.
            updateWallpaper(offset);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tweens from the current offset to the target over 500 ms with a decelerating curve, reusing
     * one animator between calls.
     */
    public void animateOffset(float offset) {
        if (!wallpaperSupported)
            return;

        if (this.offset == offset)
            return;

        // 没初始化的化 animator
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator.ofFloat(this.offset, offset);
        } else {
            // Cancelling stops the previous run, and the old listeners are then detached.
            // This must happen before the new listeners are added below, or they would be removed
            // too.
            offsetAnimator.cancel();
            offsetAnimator.removeAllListeners();
            offsetAnimator.removeAllUpdateListeners();
            offsetAnimator.setFloatValues(this.offset, offset);
        }

        // 保存当前的 offset
        this.offset = offset;

        // Duration, interpolator and listeners are set again on every call, because the branch
        // above removed all listeners from a reused animator.
        offsetAnimator.setDuration(500);
        offsetAnimator.setInterpolator(Interpolators.decelerate);
        // After the run ends or is cancelled, the frame listener and this listener detach, so a
        // reused animator starts with none.
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                offsetAnimator.removeUpdateListener(animatorUpdateListener);
                offsetAnimator.removeListener(this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                offsetAnimator.removeUpdateListener(animatorUpdateListener);
                offsetAnimator.removeListener(this);
            }
        });

        // Each frame sets offset and calls updateWallpaper through animatorUpdateListener.
        offsetAnimator.addUpdateListener(animatorUpdateListener);

        // Without a token the animator is prepared but not started, while this.offset already
        // holds the target.
        if (hasNoToken())
            return;

        offsetAnimator.start();
    }

    /**
     * The from argument is ignored; this is the same as animateOffset(offset).
     */
    public void animateOffset(float offset, String from) {
        animateOffset(offset);
    }

    public void addBlurTarget(BlurTarget target) {
        blurTargets.add(target);
    }

    /**
     * 模糊等关系处理完成，设置 offset
     */
    public final void updateWallpaper(float offset) {
        // Called from the handler thread, from animator frames and from applyWallpaper, so it
        // checks support and the token each time.
        if (!wallpaperSupported || hasNoToken())
            return;

        float scaledOffset = toScaledOffset(offset);

        if (DebugConfig.DEBUG)
            com.lanravik.core.utils.Logger.log("WallPagerHelper -----------------updateWallpaper : " + offset);

        // Blur targets are updated before the system, with the same scaled value.
        for (BlurTarget blurTarget : blurTargets) {
            blurTarget.onWallpaperOffsetChanged(scaledOffset);
        }
        // The vertical offset is fixed at 0.5, so the wallpaper stays centred vertically.
        wallpaperManager.setWallpaperOffsets(windowToken, scaledOffset, 0.5f);
    }

    public synchronized void addWallpaperChangeListener(WallpaperChangeListener listener) {
        if (wallpaperChangeListeners == null) {
            return;
        }

        if (!wallpaperChangeListeners.contains(listener)) {
            wallpaperChangeListeners.add(listener);
        }
    }

    /**
     * 根据传入的 drawable 计算 scale 的值
     * scale 影响到当拖动时模糊图的位置
     * <p>
     * scale 小于 1，表示目前壁纸的高度还有余量，可以在不裁剪的情况下调整位置
     * <p>
     * scale 大于 1，表示模糊图高度不足屏幕高度，需要进行裁剪来拖动了
     */
    public final void updateScaleFromDrawable(Drawable drawable) {
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);

        // Ratio of the screen's aspect to the bitmap's: on a 1080x2160 screen, a 2160x2160 image
        // gives 0.5 and a 4320x2160 image gives 0.25.
        float scale = ScreenMetrics.getInstance().getWidth() * 1f / ScreenMetrics.getInstance().getHeight()
                * bitmap.getHeight() / bitmap.getWidth();

        // mixScale can only grow here; a narrower scroll band from the page count is widened to
        // fit a tall image.
        mixScale = Math.max(scale, mixScale);

        updateOffsetSteps();
    }

    public final void updateOffsetSteps() {
        // With more than two pages, the band is split into pageCount - 1 steps: 4 pages give
        // mixScale 0.4 and a step of about 0.133; with two or fewer the whole band is one step.
        if (pageCount > 2)
            wallpaperManager.setWallpaperOffsetSteps(mixScale * 1f / (pageCount - 1), 1);
        else
            wallpaperManager.setWallpaperOffsetSteps(mixScale, 1);
    }

    public final boolean hasNoToken() {
        return windowToken == null;
    }

    public void setWindowToken(IBinder token) {
        this.windowToken = token;
    }

    public List getBlurInfoList() {
        return blurInfo.getParts();
    }

    public Bitmap getBlurredBitmap(Context context, int request_code) {
        return getBlurredBitmap(context, request_code, false);
    }

    // getBlurredBitmap 经过模糊处理过的图
    public Bitmap getBlurredBitmap(Context context, int request_code, boolean fullSize) {
        // Builds the source at one tenth of the target scale before blurring, which keeps the blur
        // input small.
        return BitmapUtils.blur(App.getContext(), createWallpaperBitmap(context, 0.1f, request_code, fullSize), 7, 3);
    }

    // 获取壁纸没过模糊处理的图
    public Bitmap getBitmap(Context context, float targetHeightExpend, int request_code) {
        // Unblurred and cropped to the screen, scaled by targetHeightExpend.
        return createWallpaperBitmap(context, targetHeightExpend, request_code, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Time since the last applyWallpaper; when the change came from elsewhere, this is the
        // time since that earlier call.
        loadDuration = System.currentTimeMillis() - lastSetTime;
        cachedColor = null;

        // 外部必须进行注册，同时用了 synchronized 来加锁，对线程进行控制，避免出现线程安全问题
        if (wallpaperChangeListeners == null) {
            return;
        }

        if (wallpaperChangeListeners != null) {
            // Holds the same lock as the add and remove methods while both lists are walked; each
            // callback receives the cached colour, which is 0 after the clear above.
            synchronized (this) {
                for (WallpaperChangeListener item :
                        wallpaperChangeListeners) {
                    item.onWallpaperChanged();
                }
                for (AppChangeCallback callback : appChangeCallbacks) {
                    callback.onWallpaperChanged(getWallpaperColor());
                }
            }
        }
    }

    /** Whether loadWallpaperColor has a colour cached (cleared again when the wallpaper changes). */
    public boolean hasWallpaperColor() {
        return cachedColor != null;
    }

    /** The cached wallpaper colour, or 0 when none is cached yet. */
    public int getWallpaperColor() {
        Integer color = cachedColor;
        return color != null ? color : 0;
    }

    /**
     * Returns the colour through callback: at once when cached, otherwise after a background read.
     * The read on API 27+ caches the system colours and retries every two seconds if needed, while
     * older versions sample the bitmap with Palette.
     */
    public void loadWallpaperColor(final View view,
                                   final int request_code,
                                   final WallpaperCallback callback) {
        if (callback == null) {
            return;
        }

        final Context context = view.getContext();

        // Cached hits call back on the caller's thread without posting to the view.
        if (cachedColor != null) {
            callback.onColorLoaded(cachedColor);
            return;
        }

        // 耗时操作放在子线程
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // O_MR1 is the first release with getWallpaperColors, so the bitmap and permission
                // path is skipped there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    try {
                        // Any failure here, including a null colour set, is caught below and
                        // leaves cachedColor null, which schedules a retry.
                        cachedColor = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM)
                                .getPrimaryColor()
                                .toArgb();

                        // The callback chooses whether it runs on the view's UI thread or on the
                        // worker.
                        if (callback.shouldPostToView()) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onColorLoaded(cachedColor);
                                }
                            });
                        } else {
                            callback.onColorLoaded(cachedColor);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The retry is scheduled only when no colour was read. Each retry timer
                        // is cancelled when it runs, and it tries again every 2000 ms until a
                        // colour is cached.
                        if (cachedColor == null) {
                            final Timer retryTimer = new Timer();
                            retryTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    retryTimer.cancel();
                                    loadWallpaperColor(view, request_code, callback);
                                }
                            }, 2000);
                        }
                    }
                    return;
                }

                // The bitmap is built at 0.2 scale; null, for example without permission, ends the
                // call without calling back.
                Bitmap bitmap = getBitmap(context, 0.2f, request_code);

                if (bitmap == null) {
                    return;
                }
                // Only the bottom 30% of the image is sampled, from 0.7 of the height to the
                // bottom.
                new Palette.Builder(bitmap)
                        .setRegion(0,
                                (int) (bitmap.getHeight() * 0.7f),
                                bitmap.getWidth(),
                                bitmap.getHeight())
                        .generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {

                                if (palette == null) {
                                    callback.onColorLoaded(context.getColor(R.color.primary_color_dark));
                                    return;
                                }

                                // Each non-null swatch overwrites the colour, so the last one in
                                // the list is cached.
                                for (Palette.Swatch item : palette.getSwatches()) {
                                    if (item == null) continue;
                                    cachedColor = item.getRgb();
                                }

                                // The default colour is returned but not cached, so a later call
                                // samples again.
                                if (cachedColor == null) {
                                    callback.onColorLoaded(context.getColor(R.color.primary_color_dark));
                                    return;
                                }

                                callback.onColorLoaded(cachedColor);
                            }
                        });
            }
        });
    }

    /**
     * Implemented by each caller of loadWallpaperColor.
     */
    public interface WallpaperCallback {
        boolean shouldPostToView();

        void onColorLoaded(@Nullable Integer color);
    }

    public Integer getCachedColor() {
        return cachedColor;
    }

    /** The stored Bing daily images that the wallpaper reader lists. */
    public List<com.lanravik.launcher.wallpaper.model.BingImgInfo> getImgList() {
        return com.lanravik.launcher.dna.model.data.DnaDatabase.getDatabase().bingWallpaperDao().getAll();
    }

    // 获取切换壁纸耗时
    public long getLoadDuration() {
        return loadDuration;
    }

    public long getDelayMillis() {
        // Waits 1.5 times the last measured load time, capped at 2000 ms: 800 ms gives 1200 ms,
        // and 1600 ms or more gives 2000 ms.
        return Math.min((long) (WallPagerHelper.getInstance().getLoadDuration() * 1.5f), 2000);
    }

    // 获取当前壁纸的 Bitmap 对象，如果获取失败返回 null
    public Bitmap getWallpaperBitmap(Context context, int request_code) {
        // Without storage access the wallpaper can't be read: ask (at most once per interval) and
        // return null, as createWallpaperBitmap does.
        if (!PermissionUtils.hasStoragePermission()) {

            // Asks only when no request is running and more than PERMISSION_CHECK_INTERVAL has
            // passed since the stored time; the stored time is reset on each ask.
            if (!PermissionUtils.isPermissionRequesting()) {
                long last_time = (Long) AppPreferences.getInstance().get("last_check_permission_time_key", 0L);
                if (System.currentTimeMillis() - last_time > DelayConfig.PERMISSION_CHECK_INTERVAL) {
                    AppPreferences.getInstance().edit().putLong("last_check_permission_time_key", System.currentTimeMillis()).apply();
                    KeyboardUtils.postEvent(context, "ask_per_storage", request_code);
                }
            }
            return null;
        }

        // A failure while converting is logged and returns null rather than throwing.
        try {
            Drawable drawable = getWallpaperDrawable();
            return BitmapUtils.drawableToBitmap(drawable);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 动态壁纸时返回 null
    public final Drawable getWallpaperDrawable() {
        // Live wallpapers have no static drawable, so null is returned without asking
        // WallpaperManager.
        if (isLiveWallpaper()) {
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = wallpaperManager.getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Recomputes the scroll band, clears the offsets held by the system, then reapplies the
     * current offset on the handler thread when the wallpaper is loadable.
     */
    public void onPageCountChanged(int page_count) {
        setPageCount(page_count);
        clearOffsets();
        if (wallpaperLoadable)
            handler.sendEmptyMessage(0);
    }

    /**
     * createWallpaperBitmap does not ask for permission for these two request codes.
     */
    public final boolean isStorageRequestCode(int request_code) {
        return request_code == 77789
                ||
                request_code == 77788;
    }

    // 按屏幕宽高比截取并缩放当前壁纸
    @Nullable
    public Bitmap createWallpaperBitmap(Context context, float targetHeightExpend, int request_code, boolean fullSize) {

        // Without storage permission, this returns null and marks the wallpaper not loadable,
        // which also stops sendOffset.
        if (!PermissionUtils.hasStoragePermission()) {
            if (!isStorageRequestCode(request_code)) {
                if (!PermissionUtils.isPermissionRequesting()) {
                    long last_time = (Long) AppPreferences.getInstance().get("last_check_permission_time_key", 0L);
                    if (System.currentTimeMillis() - last_time > DelayConfig.PERMISSION_CHECK_INTERVAL) {
                        AppPreferences.getInstance().edit().putLong("last_check_permission_time_key", System.currentTimeMillis()).apply();
                        KeyboardUtils.postEvent(context, isStorageRequestCode(request_code) ? "sys_per_storage" : "ask_per_storage", request_code);
                    }
                }
            }

            wallpaperLoadable = false;
            return null;
        }

        Drawable drawable = getWallpaperDrawable();
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);

        if (bitmap == null) {
            return null;
        }

        // Loadable means the image is wider, in aspect, than the screen: on a 1080x2340 screen
        // (about 0.46), a 2160x1920 image (1.125) is loadable.
        int w = bitmap.getWidth(), h = bitmap.getHeight();

        // 图片宽高比大于屏幕宽高比时才能达到拖动效果
        wallpaperLoadable = 1f * w / h > (ScreenMetrics.getInstance().getWidth() * 1f / DensityUtils.getScreenHeight());

        // Full size skips cropping and scales the whole image by targetHeightExpend.
        if (fullSize) {
            Matrix matrix = new Matrix();
            matrix.postScale(targetHeightExpend, targetHeightExpend);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        Bitmap dst = null;

        // Wide image: a screen-shaped strip of full height is cut at the current scroll position.
        if (wallpaperLoadable) {

            // 计算重载后的宽度
            int expendWidth = (int) (ScreenMetrics.getInstance().getWidth() * 1f / DensityUtils.getScreenHeight() * h);
            Matrix matrix = new Matrix();

            // 这里假设需要压缩
            if (h < ScreenMetrics.getInstance().getHeight()) {
                // A strip shorter than the screen's height is scaled up to the screen height and
                // then by targetHeightExpend.
                matrix.postScale(targetHeightExpend * DensityUtils.getScreenHeight() / h,
                        targetHeightExpend * DensityUtils.getScreenHeight() / h);
            } else {
                matrix.postScale(targetHeightExpend, targetHeightExpend);
            }

            // This also widens mixScale when the image is tall, before toScaledOffset is used for
            // the crop.
            updateScaleFromDrawable(drawable);
            try {
                // The left edge follows the scroll: w 2160 with a strip 886 wide leaves 1274 px,
                // so a scaled offset of 0.5 starts at 637.
                dst = Bitmap.createBitmap(bitmap,
                        Math.round((w - expendWidth) * toScaledOffset(offset)),
                        0,
                        expendWidth,
                        h,
                        matrix,
                        true);
            } catch (IllegalArgumentException e) {
                // A crop that falls outside the bitmap gives null instead of throwing.
                return null;
            }

        } else {
            // 获取重载后的高度
            int expandHeight = (int) (1f * w / (ScreenMetrics.getInstance().getWidth() * 1f / DensityUtils.getScreenHeight()));

            // Narrow image: it is scaled to the screen's width, and a vertical band with the
            // screen's aspect is kept.
            float scale = 1;

            // A wider image is shrunk to the screen's width: 2160 px on a 1080 px screen gives
            // 0.5.
            if (w > ScreenMetrics.getInstance().getWidth()) {
                scale = ScreenMetrics.getInstance().getWidth() * 1f / w;
            }

            Matrix matrix = new Matrix();

            // A narrower image is enlarged to the screen's width; in this case scale is still 1.
            if (w < ScreenMetrics.getInstance().getWidth()) {
                matrix.postScale(targetHeightExpend * ScreenMetrics.getInstance().getWidth() / w * scale,
                        targetHeightExpend * ScreenMetrics.getInstance().getWidth() / w * scale);
            } else {
                matrix.postScale(targetHeightExpend * scale, targetHeightExpend * scale);
            }

            // 当图片宽高比小于等于屏幕宽高比的情况下，采取的策略是让图片居中，采用 Bitmap.createBitmap 方法时，由于缩放的原因
            // 导致图片原始位置会错位，所以该如果需要居中的话，需要手动去控制，将图片向下挪一下。
            dst = Bitmap.createBitmap(bitmap, 0, (h - expandHeight) / 2, w, expandHeight, matrix, true);
        }

        // Null only on the early returns; both crop paths assign dst.
        return dst;
    }
}
