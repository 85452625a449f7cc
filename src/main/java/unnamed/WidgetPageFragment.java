package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

/**
 * A page of widgets: the content it shows is rendered into container, and pendingIds holds the
 * ids of widgets still being added (DeferredTask kind 22 re-renders once one is dropped).
 */
public class WidgetPageFragment extends Fragment {
    public final Set pendingIds = new HashSet();
    public ViewGroup container;
    public PageContent content;

    public final PageContent getContent() {
        return this.content;
    }

    /** Shows content's view in the container. */
    public final void render(PageContent content) {
        this.content = content;
        this.container.addView(content.asView());
    }
}
