package blur;

import android.view.ViewGroup;

import unnamed.BlurViewHelper;

/**
 * The background blur of a blur container (FrameLayoutOnBlur, AbsoluteLayoutOnBlur): the
 * platform's window background blur under the container (BlurViewHelper puts it in the
 * background while the window allows cross-window blur), its radius, corner, alpha and colour,
 * and whether it is shown (info.active). The callback is told when the blur is switched on or
 * off; the target is the view whose content shows through it.
 */
public final class BlurHelper {
    /** The blur's state as the container sets it. */
    public static final class Info {
        public boolean active;
        public BlurSource target;
        public BlurSource callback;
    }

    public final ViewGroup host;
    public final BlurViewHelper viewHelper;
    public final Info info = new Info();

    public BlurHelper(ViewGroup host) {
        this.host = host;
        this.viewHelper = new BlurViewHelper(host);
    }

    public Info getInfo() {
        return info;
    }

    public void setTarget(BlurSource target) {
        info.target = target;
    }

    public void setCallback(BlurSource callback) {
        info.callback = callback;
    }

    /** Shows or hides the blur; answers whether that changed anything. */
    public boolean setActive(boolean active, boolean invalidate) {
        if (info.active == active) {
            return false;
        }
        info.active = active;
        viewHelper.setVisible(active, invalidate);
        if (info.callback != null) {
            info.callback.onBlurChanged(active);
        }
        if (invalidate) {
            host.invalidate();
        }
        return true;
    }

    public void setCornerRadius(float radius) {
        viewHelper.setBlurCornerRadius(radius);
    }

    /** The blur radius (BlurViewHelper keeps it under the name setBlurTint). */
    public void setRadius(int radius) {
        viewHelper.setBlurTint(radius);
    }

    public void setAlpha(float alpha) {
        viewHelper.setBlurAlpha(alpha);
    }

    /** The colour laid over the blur (BlurViewHelper keeps it under the name setBlendMode). */
    public void setColor(int color) {
        viewHelper.setBlendMode(color);
    }

    /** True while the blur is shown and the window gives one. */
    public boolean isBlurring() {
        return info.active && viewHelper.blurEnabled;
    }
}
