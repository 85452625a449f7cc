/*
 * Callback for a finished ShapedIconDrawable. Kind 0 unpacks its IconLoadRequest payload and
 * passes the drawable, with the grid view, position, icons, pending set, record and key, to
 * IconGridView.postLoadedIcon. Any other kind hands itself and the drawable to a DeferredTask run
 * on the main thread.
 */
package unnamed;


public final class ResultDispatcher3 implements ResultCallback7 {
    public final int kind;
    public final Object payload;

    public ResultDispatcher3(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // unnamed.ResultCallback7
    public final void onCompleted(ShapedIconDrawable shapedIconDrawable) {
        switch (this.kind) {
            case 0:
                IconLoadRequest iconLoadRequest = (IconLoadRequest) this.payload;
                IconTarget target = iconLoadRequest.target;
                IconGridView.postLoadedIcon((IconGridView) target.gridView, target.position, iconLoadRequest.icons, iconLoadRequest.pending, iconLoadRequest.record, iconLoadRequest.key, shapedIconDrawable);
                return;
            default:
                // The DeferredTask receives this dispatcher, so it can reach the payload.
                ThreadUtils.runOnMain(new DeferredTask(28, this, shapedIconDrawable));
                return;
        }
    }
}
