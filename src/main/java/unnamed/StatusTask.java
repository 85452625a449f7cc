package unnamed;

import com.lanravik.launcher.R;

/**
 * Main-thread status of the gallery image picked for an app icon (DeferredTask kind 14, after the
 * 9001 pick result): 10 when no usable bitmap could be decoded from it, 11 when decoding failed
 * with an error. Both tell the user that the icon could not be loaded.
 */
public final class StatusTask implements Runnable {
    public final int kind;

    public StatusTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
            case 11:
                ToastUtil.show(R.string.edit_app_icon_load_failed);
                return;
            default:
                return;
        }
    }
}
