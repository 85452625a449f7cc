package unnamed;

import android.view.View;

/**
 * Runs a classic home view's deferred work, chosen by kind. Kind 0 plays the first launch
 * animation. The settings kinds (ClassicHomeView.bindDockModel) run after a setting changed: 4-7
 * and 9 (dock position, dock grid and icons, dock form, page padding, edge-to-edge) lay the page
 * out again for the last measured size, 8 (dock background, margin, shown) also rebuilds the dock
 * background, 10 (dock shadow) only the background, 11 re-applies the indicator style and 12 the
 * icon config. 13 updates the page management banner again and 15 (the ad manager being ready)
 * posts 13; 14 starts loading the pages once the dock model has loaded; 16 and 17 hide the dock and
 * the indicator once their fade-out has ended, if they are still faded out.
 */
public final class ClassicHomeViewTask implements Runnable {
    public final ClassicHomeView view;
    public final int kind;

    public ClassicHomeViewTask(ClassicHomeView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ClassicHomeView home = this.view;
        switch (kind) {
            case 0:
                home.playLaunchAnimation();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                home.onSizeChanged2(home.measuredWidth, home.measuredHeight);
                break;
            case 8: {
                home.onSizeChanged2(home.measuredWidth, home.measuredHeight);
                DockView dock = home.dockView;
                if (dock != null) {
                    dock.updateBackground();
                }
                break;
            }
            case 10: {
                DockView dock = home.dockView;
                if (dock != null) {
                    dock.updateBackground();
                }
                break;
            }
            case 11:
                home.applyIndicatorStyle();
                home.updateIndicatorClickable();
                break;
            case 12: {
                AnimationConfig config = home.iconConfig;
                home.applyMagnifyToChildren(config == null ? ClassicHomeView.createDefaultMagnifyConfig() : config);
                break;
            }
            case 13:
                home.updateBannerAd();
                break;
            case 14:
                home.startPagesLoad();
                break;
            case 15:
                // The ad manager's ready callback may come off the main thread.
                home.post(new ClassicHomeViewTask(home, 13));
                break;
            case 16:
                // The fade ends with alpha 0; the dock is hidden so it takes no touches.
                if (home.dockFadedOut && home.dockView != null) {
                    home.dockView.setVisibility(View.INVISIBLE);
                }
                break;
            case 17:
                if (home.indicatorFadedOut && home.indicator != null) {
                    home.indicator.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
