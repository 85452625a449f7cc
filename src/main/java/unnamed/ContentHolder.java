package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** A row's content view, held weakly, and whether its body is shown. */
public class ContentHolder {
    public final Reference contentRef;
    public boolean bodyVisible;

    public ContentHolder(View content) {
        this.contentRef = new WeakReference<>(content);
    }
}
