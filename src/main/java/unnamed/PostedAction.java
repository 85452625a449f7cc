package unnamed;

import android.view.View;

// A step posted to a view's queue. Kind 15: StartView restores the create page's saved scroll
// offset once the page has laid out.
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public PostedAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        CacheKey3 state = (CacheKey3) arg;
        ((View) target).scrollTo(0, state.major);
    }
}
