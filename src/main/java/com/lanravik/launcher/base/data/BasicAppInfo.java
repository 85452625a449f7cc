package com.lanravik.launcher.base.data;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.thread.AppExecutors;

/**
 * One launchable activity of the home app pages: its names, user and icon. The icon is built
 * from the activity's badged icon; a page item keeps it once built (needIcon), a box entry or
 * a dock lookup builds it for each request. A loaded icon is handed to the callback last set,
 * on whatever thread loaded it.
 */
public class BasicAppInfo {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final LauncherActivityInfo info;
    private final String packageName;
    private final String className;
    private final String name;
    private final long userSerial;
    private final int uid;

    private boolean needIcon = true;
    private volatile Bitmap icon;
    private volatile BitmapCallback bitmapCallback;

    public BasicAppInfo(LauncherActivityInfo info) {
        this.info = info;
        this.packageName = info.getComponentName().getPackageName();
        this.className = info.getComponentName().getClassName();
        this.name = info.getLabel() != null ? info.getLabel().toString() : packageName;
        UserManager userManager = (UserManager) App.getContext().getSystemService(Context.USER_SERVICE);
        UserHandle user = info.getUser();
        this.userSerial = userManager != null ? userManager.getSerialNumberForUser(user) : 0;
        this.uid = info.getApplicationInfo().uid;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public long getUserSerial() {
        return userSerial;
    }

    /** The user as the dock records store it: the user's serial number as text. */
    public String getUserHandleStr() {
        return String.valueOf(userSerial);
    }

    public int getUid() {
        return uid;
    }

    public void setNeedIcon(boolean needIcon) {
        this.needIcon = needIcon;
        if (!needIcon) {
            icon = null;
        }
    }

    /** The icon, built now when it is not held. */
    public Bitmap getIcon() {
        Bitmap bitmap = icon;
        if (bitmap == null) {
            bitmap = buildIcon();
            if (needIcon) {
                icon = bitmap;
            }
        }
        return bitmap;
    }

    public void setBitmapCallback(BitmapCallback callback) {
        this.bitmapCallback = callback;
    }

    /** Hands the icon to the callback: built on a background thread when async, else here. */
    public void loadBitmap(boolean async) {
        if (async && icon == null) {
            AppExecutors.getBackgroundExecutor().execute(this::deliverIcon);
        } else {
            deliverIcon();
        }
    }

    /** Builds the icon again (the app or its icon may have changed) and hands it on. */
    public void reloadBitmap() {
        icon = null;
        loadBitmap(true);
    }

    /** Drops the held icon, so that the next request builds it again. */
    public void refreshIcon() {
        icon = null;
    }

    public void loadIcon(BitmapCallback callback) {
        setBitmapCallback(callback);
        loadBitmap(true);
    }

    private void deliverIcon() {
        Bitmap bitmap = getIcon();
        BitmapCallback callback = bitmapCallback;
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    private Bitmap buildIcon() {
        Drawable drawable = info.getBadgedIcon(App.getContext().getResources().getDisplayMetrics().densityDpi);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
