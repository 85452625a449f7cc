package unnamed;

import android.view.View;

/**
 * Shows (kind 0) or hides (kind 1) the banner of the BannerController a MultiHolder holds, then
 * tells the holder the banner's visibility changed.
 */
public final class BannerTask implements Runnable {
    public final MultiHolder holder;
    public final int kind;

    public BannerTask(MultiHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        final BannerController controller = (BannerController) holder.delegate;
        if (kind == 0) {
            controller.view.setText(controller.model.label);
            controller.view.setVisibility(View.VISIBLE);
        } else {
            controller.view.setVisibility(View.GONE);
        }
        holder.onVisibilityChanged();
    }
}
