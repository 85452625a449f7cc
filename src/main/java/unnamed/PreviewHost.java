package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * A page that can show where dragged items would land: page is the page container it previews
 * on.
 */
public abstract class PreviewHost {
    public PageContainer2 page;

    public abstract void showPreview(HostWrapper host, List items);

    /** The view group that holds the page's item views. */
    public ViewGroup getContainer() {
        return (ViewGroup) page.getView();
    }
}
