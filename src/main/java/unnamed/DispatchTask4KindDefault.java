// The body of DispatchTask4's default branch (all but its `return;`), moved out of it: another version's home-preview snapshot apply (reads SnapshotView.generation/snapshot, CalendarConfig.active and LayoutSnapshot.recycle/firstLayer..fourthLayer, which this version lacks); every constructor that compiles sets a listed kind (the six-argument form is built only with kind 1, the CallbackHolder form fixes 0, the JsWebView form is built only in the moved-out ActionRunnable12ConsentUpdateCopy), so nothing reaches it and it stays out of the build (left-out.txt). Note: the three-argument `new DispatchTask4(k, a, b)` calls (kinds 1, 3, 6, 9, 15) match no constructor; their roles are not this one.
package unnamed;

final class DispatchTask4KindDefault {
                // Applies only if both the generation and the snapshot are unchanged. Otherwise
                // nothing happens, including no recycling.
                if (this.index == ((SnapshotView) this.target).generation) {
                    LayoutSnapshot current = ((SnapshotView) this.target).snapshot;
                    LayoutSnapshot layoutSnapshot = (LayoutSnapshot) this.data;
                    if (current == layoutSnapshot) {
                        ((CalendarConfig) this.extra).active = this.flag;
                        // A null snapshot skips recycling but the view is still invalidated.
                        if (layoutSnapshot != null) {
                            LayoutSnapshot.recycle(layoutSnapshot.firstLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.secondLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.thirdLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.fourthLayer);
                        }
                        ((SnapshotView) this.target).invalidate();
                    }
                }
}
