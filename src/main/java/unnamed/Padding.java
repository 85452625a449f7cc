package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of an inflated picker header, looked up once. Kind 4 is the cloud wallpaper header:
 * first is its root and third the "choose from device" row, the two that the adapter reaches
 * by those names; every view is also kept under its own name.
 */
public final class Padding {
    public final int kind;
    public final LinearLayout root;
    public final LinearLayout chooseFromDevice;
    public final View chooseFromDeviceArrow;
    public final View chooseFromDeviceIcon;
    public final View chooseFromDeviceIconBg;
    public final View cloudWallpaperLoading;
    public final View cloudWallpaperMessage;
    public final View cloudWallpaperStatus;
    public final View cloudWallpaperTabsHost;
    public final View exploreByStyleTitle;
    public final Object first;
    public final Object third;

    public Padding(LinearLayout root, LinearLayout chooseFromDevice, View chooseFromDeviceArrow,
            View chooseFromDeviceIcon, View chooseFromDeviceIconBg, View cloudWallpaperLoading,
            View cloudWallpaperMessage, View cloudWallpaperStatus, View cloudWallpaperTabsHost,
            View exploreByStyleTitle, int kind) {
        this.kind = kind;
        this.root = root;
        this.chooseFromDevice = chooseFromDevice;
        this.chooseFromDeviceArrow = chooseFromDeviceArrow;
        this.chooseFromDeviceIcon = chooseFromDeviceIcon;
        this.chooseFromDeviceIconBg = chooseFromDeviceIconBg;
        this.cloudWallpaperLoading = cloudWallpaperLoading;
        this.cloudWallpaperMessage = cloudWallpaperMessage;
        this.cloudWallpaperStatus = cloudWallpaperStatus;
        this.cloudWallpaperTabsHost = cloudWallpaperTabsHost;
        this.exploreByStyleTitle = exploreByStyleTitle;
        this.first = root;
        this.third = chooseFromDevice;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
