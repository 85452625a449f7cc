/*
 * View holder whose item view is a new PrivateSpaceDrawer for the given window host, laid out full
 * width with wrapped height and an 18 dp top margin.
 */
package unnamed;

import android.view.ViewGroup;

public final class PrivateSpaceViewHolder extends ViewHolderBase {
    public final PrivateSpaceDrawer drawer;

    public PrivateSpaceViewHolder(WindowHost windowHost) {
        super(new PrivateSpaceDrawer(windowHost));
        // itemView is the drawer passed to super, so this cast always succeeds.
        this.drawer = (PrivateSpaceDrawer) this.itemView;
        ViewGroup.MarginLayoutParams marginLayoutParams = new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = LauncherUtils.dpToPxInt(18.0f);
        this.drawer.setLayoutParams(marginLayoutParams);
    }
}
