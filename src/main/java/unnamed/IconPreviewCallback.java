package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded icon in the edit dialog's preview (kind 12), unless the dialog is gone or a newer
 * icon request replaced this one (token).
 */
public final class IconPreviewCallback implements IconResultListener {
    public final AppEditState state;
    public final int token;
    public final ImageView preview;
    public final int kind;

    public IconPreviewCallback(AppEditState state, int token, ImageView preview, int kind, boolean flag) {
        this.state = state;
        this.token = token;
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public void onIconLoaded(Drawable icon) {
        AppEditState state = this.state;
        if (state.destroyed || state.closed || this.token != state.iconRequestToken || icon == null) {
            return;
        }
        // The first loaded icon is the one a reset goes back to.
        if (state.defaultIcon == null) {
            state.defaultIcon = icon;
        }
        state.originalIcon = icon;
        this.preview.setImageDrawable(icon);
    }
}
