package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posted refreshes, by kind: 13 lays a carousel out again after its size changed. 20 is the
 * startup commands page's PRO badge (SettingsPage): its page state shows the CLI Pro reward dialog.
 */
public final class KeyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public KeyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 20:
                ((MultiDelegate) ((SettingsPage) this.target).pageState).runWithActivity(null, new LaunchTask(1));
                return;
        }
    }
}
