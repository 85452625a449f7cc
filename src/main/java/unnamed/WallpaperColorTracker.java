package unnamed;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

/**
 * 壁纸颜色追踪器，监听壁纸颜色变化并通知回调。
 *
 * <h3>监测机制（分版本处理）：</h3>
 * <ul>
 *   <li>API 27+：注册壁纸颜色变化监听器</li>
 *   <li>API 27 以下：使用 BroadcastReceiver 监听 WALLPAPER_CHANGED 广播</li>
 * </ul>
 */
public final class WallpaperColorTracker extends BroadcastReceiver {
    public final WallpaperManager wallpaperManager;

    /** 壁纸颜色变化监听器（API 27+） */
    public ColorsChangeListener colorListener;

    /**
     * 缓存的壁纸颜色。
     * 可能为 null，表示还未计算过。
     */
    public Integer cachedColor;

    /**
     * 缓存的深色判断结果。
     */
    public Boolean cachedDark;

    /** 回调函数，用于通知颜色更新 */
    public SettingsObserver callback;

    /**
     * 标志位，在多线程环境下使用 volatile 保证可见性。
     */
    public volatile boolean pending;

    /**
     * 标志位。
     */
    public boolean registered;

    /**
     * 构造函数。
     *
     * <p>根据 Android 系统版本选择监测机制：
     * <ul>
     *   <li>API 27+：注册壁纸颜色变化监听器</li>
     *   <li>API 27 以下：注册 BroadcastReceiver 监听 WALLPAPER_CHANGED 广播</li>
     * </ul>
     *
     * @param context 应用容器上下文
     */
    public WallpaperColorTracker(BaseLauncherActivity context) {
        // 获取 WallpaperManager 单例
        wallpaperManager = WallpaperManager.getInstance(context);

        // 根据系统版本选择监测机制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From API 27 color changes arrive through the listener on the main handler. Below
            // that, the WALLPAPER_CHANGED broadcast reaches onReceive.
            colorListener = new ColorsChangeListener(this);
            wallpaperManager.addOnColorsChangedListener(colorListener,
                    ThreadUtils.mainHandler.handler);
        } else {
            IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
            util.LayoutUtils.registerReceiver(context, this, filter);
        }
    }

    /**
     * 将 0-255 的 sRGB 通道值转换为线性空间值。
     *
     * <h3>转换公式：</h3>
     * <pre>
     * if (c <= 0.03928) return c / 12.92
     * else return ((c + 0.055) / 1.055) ^ 2.4
     * </pre>
     *
     * @param channel 通道值（0-255）
     * @return 转换后的线性空间值（0-1）
     */
    public static double linearize(int channel) {
        // 归一化到 0-1 范围
        double normalized = channel / 255.0;
        // Example: channel 10 normalizes to about 0.0392, which is under 0.03928, giving about
        // 0.00303. Channel 255 gives exactly 1.0.
        return normalized <= 0.03928
                ? normalized / 12.92
                : Math.pow((normalized + 0.055) / 1.055, 2.4);
    }

    /**
     * 在主线程上分发当前缓存的结果。
     *
     * @param changed 透传给回调的标志
     */
    public void dispatchChanged(boolean changed) {
        // The cached values are copied into locals, so the runnable carries what was cached at
        // call time even if the cache changes before it runs.
        Integer color = cachedColor;
        Boolean dark = cachedDark;
        ThreadUtils.runOnMainThread(new ColorResultRunnable(this, changed, color, dark));
    }

    /**
     * 请求更新颜色：未设置回调时直接返回；非强制且已有缓存时直接分发缓存，否则在后台重新计算。
     *
     * @param force 是否强制重新计算
     */
    public void scheduleUpdate(boolean force) {
        // Without a callback nothing is computed or dispatched.
        if (callback == null) {
            return;
        }
        // The cache is reused only when not forced; cachedDark is passed on as cached and may be
        // null.
        if (!force && cachedColor != null) {
            dispatchChanged(force);
            return;
        }
        ThreadUtils.executeSerial(new ActionRunnable6(21, this, force));
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The update runs on the main thread 500 ms after the broadcast
        // rather than at once.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.WALLPAPER_CHANGED")) {
            // 延迟 500ms 后更新颜色
            ThreadUtils.postDelayedOnMain(
                    new SideSheetPostRunnable(13, this),
                    500L
            );
        }
    }
}
