/*
 * Applies a loaded Typeface to a SearchShellView only while its request is still current.
 * requestId must equal the owner's previewRequestId and the view's parent must still be the
 * owner's previewView; otherwise the result is dropped.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceConsumer implements Consumer2 {
    public final CurrentThemePage owner;
    public final int requestId;
    public final SearchShellView view;

    public TypefaceConsumer(CurrentThemePage owner, int requestId, SearchShellView view) {
        this.owner = owner;
        this.requestId = requestId;
        this.view = view;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj) {
        Typeface result = (Typeface) obj;
        CurrentThemePage childFragmentHost = this.owner;
        if (this.requestId == childFragmentHost.previewRequestId && this.view.getParent() == childFragmentHost.previewView) {
            this.view.setTypefaceOverride(result);
        }
    }
}
