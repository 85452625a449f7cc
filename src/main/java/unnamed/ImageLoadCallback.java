/*
 * Puts a loaded icon on an ImageView only if its host has not begun a new pass and the view still
 * carries the expected tag. A result that arrives after the view has moved on is dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import android.text.TextUtils;
import android.widget.ImageView;

public final class ImageLoadCallback extends SwipeDragCallback {
    public final ImageView imageView;
    public final PinnedAppsSnapshotView owner;
    /** Set instead of owner for an icon of the pinned apps strip (PinnedAppsStripView). */
    public final PinnedAppsStripView strip;
    public final String expectedTag;
    /**
     * Pass counter taken at request time. It is compared with the live counter of whichever host
     * was set.
     */
    public final int requestId;

    public ImageLoadCallback(PinnedAppsSnapshotView owner, int measureVersion, String expectedTag, ImageView imageView) {
        super(3);
        this.owner = owner;
        this.strip = null;
        requestId = measureVersion;
        this.expectedTag = expectedTag;
        this.imageView = imageView;
    }

    public ImageLoadCallback(PinnedAppsStripView strip, int layoutPass, String expectedTag, ImageView imageView) {
        super(3);
        this.owner = null;
        this.strip = strip;
        requestId = layoutPass;
        this.expectedTag = expectedTag;
        this.imageView = imageView;
    }

    @Override
    public final void setState(Object state) {
        Drawable icon = (Drawable) state;
        // The strip wins when it is set. With a null strip, owner is read, and each constructor
        // sets exactly one of the two.
        int currentVersion = this.strip != null ? this.strip.layoutPass : this.owner.layoutPassCount;
        int loadVersion = requestId;

        if (loadVersion == currentVersion) {
            // String.valueOf turns a null tag into the text null. A null expectedTag therefore
            // never matches.
            String currentTag = String.valueOf(imageView.getTag());
            boolean isMatch = TextUtils.equals(expectedTag, currentTag);
            if (isMatch) {
                imageView.setImageDrawable(icon);
            }
        }
    }
}
