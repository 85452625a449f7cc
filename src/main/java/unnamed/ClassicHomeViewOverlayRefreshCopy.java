// The first lines of ClassicHomeView.onLoadStart(), moved out of it: another version's refresh of the activity's overlay content when the home starts loading (reads BaseActivity.overlay as an OverlayController with a `content`); this version's activity has no overlay slot of that type, the only OverlayController is DragController2's own (no `content`), and nothing puts one where these lines read it, so they can never run and stay out of the build (left-out.txt). onLoadStart keeps the rest (indicator invalidate).
package unnamed;

final class ClassicHomeViewOverlayRefreshCopy {
    public final void onLoadStart() {
        OverlayController overlay = presenter.overlay;
        if (overlay != null) {
            overlay.content.refresh();
        }
    }
}
