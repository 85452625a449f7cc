package screen;

import android.app.Activity;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CoreApplication;
import util.DensityUtils;

/**
 * The home activity's window size, the whole screen's size and the insets the system takes from
 * the window (status and navigation bars, display cutout), as the activity last reported them.
 * Sides are numbered 1 left, 2 top, 3 right, 4 bottom, 6 start and 7 end (start and end follow
 * the layout direction).
 */
public final class ScreenMetrics implements component.LifecycleComponent {
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    /** A screen that follows these metrics. */
    public interface BlurListener {
    }

    /** Handed each rectangle the display cutout takes from the screen. */
    public interface RectCallback {
        void onRect(Rect rect);
    }

    private static final ScreenMetrics INSTANCE = new ScreenMetrics();

    private int width;
    private int height;
    private int screenWidth;
    private int screenHeight;
    private Insets insets = Insets.NONE;
    private Insets navigationInsets = Insets.NONE;
    private List<Rect> cutoutRects = Collections.emptyList();
    private boolean multiWindow;
    private boolean pictureInPicture;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private final List<BlurListener> listeners = new CopyOnWriteArrayList<>();

    private ScreenMetrics() {
    }

    public static ScreenMetrics getInstance() {
        return INSTANCE;
    }

    // the activity

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        update(activity);
    }

    public void detach(Activity activity) {
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
        }
    }

    /** Reads the activity's window size (the screen's while the window is not laid out yet). */
    public synchronized void update(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = decor.getWidth() > 0 ? decor.getWidth() : metrics.widthPixels;
        height = decor.getHeight() > 0 ? decor.getHeight() : metrics.heightPixels;
    }

    /** Reads the attached activity again (the reason is only for the log). */
    public void refresh(Object reason) {
        Activity current = activity.get();
        if (current != null) {
            update(current);
        }
    }

    public void addListener(BlurListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BlurListener listener) {
        listeners.remove(listener);
    }

    public void unregister(BlurListener listener) {
        listeners.remove(listener);
    }

    // sizes

    public synchronized void setWidth(int width) {
        this.width = width;
    }

    public synchronized void setHeight(int height) {
        this.height = height;
    }

    public synchronized void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public synchronized void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public synchronized void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }

    public synchronized void setPictureInPicture(boolean pictureInPicture) {
        this.pictureInPicture = pictureInPicture;
    }

    public synchronized int getWidth() {
        return width > 0 ? width : getScreenWidth();
    }

    public synchronized int getHeight() {
        return height > 0 ? height : getScreenHeight();
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    public synchronized int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : DensityUtils.getScreenWidth();
    }

    public synchronized int getScreenHeight() {
        return screenHeight > 0 ? screenHeight : DensityUtils.getScreenHeight();
    }

    public int getRealHeight() {
        return getScreenHeight();
    }

    /** How far an item parked in a gap (while a drag makes room) moves sideways: off the page. */
    public int getOffset() {
        return getScreenWidth();
    }

    public boolean isPortrait() {
        return getHeight() >= getWidth();
    }

    /** The screen's long side over its short side (the app library's rows per column). */
    public float getCellRatio() {
        return minSide() == 0 ? 1f : Math.max(getWidth(), getHeight()) / (float) minSide();
    }

    /** The home's icon size at item scale 1, in pixels (the icon size setting). */
    public float getCellScale() {
        return util.DensityUtils.dpToPx(com.lanravik.launcher.dna.user.UserSettings.getInstance().getIconSize());
    }

    public int minSide() {
        return Math.min(getWidth(), getHeight());
    }

    /** The window's height without the top and bottom insets. */
    public int contentHeight() {
        return getHeight() - getInset(TOP) - getInset(BOTTOM);
    }

    /**
     * The width a bottom panel takes, or -1 (MATCH_PARENT) for the full width; panels take the
     * full width (no narrower panel rule is told), as display.Screen.getPanelWidth answers too.
     */
    public int getPanelWidth() {
        return -1;
    }

    public ScreenSize getScreenSize() {
        return DensityUtils.getScreenSize();
    }

    public int dp(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    // insets

    /** Keeps the system bars' and the display cutout's insets and the cutout's rectangles. */
    public synchronized void setInsets(WindowInsetsCompat windowInsets) {
        insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        DisplayCutoutCompat cutout = windowInsets.getDisplayCutout();
        cutoutRects = cutout != null ? new ArrayList<>(cutout.getBoundingRects()) : Collections.emptyList();
    }

    private boolean isRtl() {
        return CoreApplication.instance != null
                && CoreApplication.instance.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private static int side(Insets insets, int side, boolean rtl) {
        switch (side) {
            case LEFT:
                return insets.left;
            case TOP:
                return insets.top;
            case RIGHT:
                return insets.right;
            case BOTTOM:
                return insets.bottom;
            case START:
                return rtl ? insets.right : insets.left;
            case END:
                return rtl ? insets.left : insets.right;
            default:
                return 0;
        }
    }

    public synchronized int getInset(int side) {
        return side(insets, side, isRtl());
    }

    /** The end side's inset. */
    public int getEdgeMargin() {
        return getInset(END);
    }

    /** The navigation bar's thickness when it lies along a side (landscape), else 0. */
    public synchronized int sideOffset() {
        return Math.max(navigationInsets.left, navigationInsets.right);
    }

    /** The navigation bar's thickness along the left side, else 0. */
    public synchronized int extraInset() {
        return navigationInsets.left;
    }

    /** The navigation bar's thickness along the right side, else 0. */
    public synchronized int edgeOffset() {
        return navigationInsets.right;
    }

    public boolean hasInset(int side) {
        return getInset(side) > 0;
    }

    /** Whether the navigation bar lies along the side (the dock and indicator go there). */
    public synchronized boolean isEdgeEnabled(int side) {
        return side(navigationInsets, side, isRtl()) > 0;
    }

    /** The navigation bar's thickness: as the window reported it, else the system's own size. */
    public synchronized int getNavBarHeight() {
        int bar = Math.max(Math.max(navigationInsets.left, navigationInsets.right), navigationInsets.bottom);
        return bar > 0 ? bar : DensityUtils.getBottomInset();
    }

    /** The system navigation mode: 0 three buttons, 1 two buttons, 2 gestures. */
    public int getNavigationMode() {
        if (CoreApplication.instance == null) {
            return 0;
        }
        return Settings.Secure.getInt(CoreApplication.instance.getContentResolver(), "navigation_mode", 0);
    }

    public synchronized void forEachRect(RectCallback callback) {
        for (Rect rect : cutoutRects) {
            callback.onRect(new Rect(rect));
        }
    }
}
