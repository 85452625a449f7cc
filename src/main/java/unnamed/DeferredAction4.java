/*
 * Runnable that runs one of three deferred actions on a MetroTileLayout, chosen by kind: draw its
 * content, slide the all-apps button back, or clear its edit animator.
 */
package unnamed;

public final class DeferredAction4 implements Runnable {
    public final int kind;
    public final MetroTileLayout owner;

    public DeferredAction4(MetroTileLayout owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MetroTileLayout owner = this.owner;
        switch (kind) {
            case 0:
                MetroTileLayout.drawContent(owner);
                return;
            case 1:
                // Slides the button's translationX back to 0 over 260 ms.
                owner.allAppsButton.animate().translationX(0.0F).setDuration(260L).start();
                return;
            // Any kind other than 0 or 1, negative values included, lands here and clears
            // editAnimator.
            default:
                owner.editAnimator = null;
        }
    }
}
