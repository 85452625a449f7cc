package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posted refreshes, by kind: 13 lays a carousel out again after its size changed.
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
        }
    }
}
