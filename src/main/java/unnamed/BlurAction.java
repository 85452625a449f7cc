package unnamed;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The card the start gate shows through ActionDispatcher.showBlurDialog: the gate's wallpaper
 * picture, blurred by blurRadius. A tap closes it; once it is closed the gate ends and
 * DnaLauncher goes on with its other startup dialogs.
 */
public final class BlurAction implements CardPage {
    public final Bitmap bitmap;
    public final float blurRadius;
    public final GateController gate;
    public EndIconHost host;
    public boolean closed;

    public BlurAction(Bitmap bitmap, float blurRadius, GateController gate) {
        this.bitmap = bitmap;
        this.blurRadius = blurRadius;
        this.gate = gate;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        // The picture is shown unblurred when blurring fails.
        Bitmap blurred = bitmap.isRecycled() ? null : Logger5.blurBitmap(bitmap, 4, Math.round(blurRadius / 4f));
        image.setImageBitmap(blurred != null ? blurred : bitmap.isRecycled() ? null : bitmap);
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        image.setOnClickListener(v -> {
            if (host != null) host.onDismiss();
        });
        return image;
    }

    @Override
    public void bindView(EndIconHost host, Parcelable payload) {
        this.host = host;
    }

    /** Ends the gate once, unless a newer overlay replaced this one. */
    @Override
    public void onClose(EndIconHost host) {
        if (closed) return;
        closed = true;
        if (gate.blurAction == this) {
            gate.blurAction = null;
            gate.pending = false;
            gate.active = false;
            gate.reset();
        }
        gate.launcher.retryPendingDialogs();
    }
}
