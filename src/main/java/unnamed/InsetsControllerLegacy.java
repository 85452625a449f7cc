package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * System bar control through the decor view's system UI flags, for windows below API 30.
 */
public class InsetsControllerLegacy extends InsetsControllerImpl {
    public final Window window;
    public final TaggedCallbackHolder callback;

    public InsetsControllerLegacy() {
        this(null, null);
    }

    public InsetsControllerLegacy(Window window, TaggedCallbackHolder callback) {
        this.window = window;
        this.callback = callback;
    }

    public final void setFlag(int flag, boolean on) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public final void setLevel(int types) {
        if ((types & 1) != 0) {
            setFlag(View.SYSTEM_UI_FLAG_FULLSCREEN, true);
        }
        if ((types & 2) != 0) {
            setFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true);
        }
        if ((types & 8) != 0 && window != null) {
            View focus = window.getCurrentFocus();
            View target = focus != null ? focus : window.getDecorView();
            InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void start() {
        setFlag(View.SYSTEM_UI_FLAG_FULLSCREEN, false);
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void setActive(boolean active) {
        if (active && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, active);
    }

    /**
     * Light navigation bars need API 26; see InsetsControllerApi26.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void reset() {
        setFlag(View.SYSTEM_UI_FLAG_IMMERSIVE, false);
        setFlag(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }

    @Override
    public final boolean isReady() {
        return window != null && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
