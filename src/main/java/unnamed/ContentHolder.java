package unnamed;

import android.widget.LinearLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** A row's content layout, held weakly, and whether its body is shown. */
public final class ContentHolder {
    public final Reference<LinearLayout> contentRef;
    public boolean bodyVisible;

    public ContentHolder(LinearLayout content) {
        this.contentRef = new WeakReference<>(content);
    }
}
