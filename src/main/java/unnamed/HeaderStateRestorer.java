package unnamed;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

/**
 * Runs on the header's next pre-draw after a layer closes: puts the header offset and the scroll
 * position back as they were before the layer opened, and clears the pending restore.
 */
public final class HeaderStateRestorer implements Runnable {
    public final LayerTransition transition;
    public final CollapsingHeaderLayout header;
    public final int headerOffset;
    public final NestedScrollView scrollView;
    public final int scrollY;

    public HeaderStateRestorer(LayerTransition transition, CollapsingHeaderLayout header, int headerOffset,
            NestedScrollView scrollView, int scrollY) {
        this.transition = transition;
        this.header = header;
        this.headerOffset = headerOffset;
        this.scrollView = scrollView;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        if (transition.pendingHeader == header) {
            transition.pendingHeader = null;
            transition.preDraw = null;
        }
        header.setOffset(headerOffset);
        if (scrollView != null) {
            scrollView.scrollTo(0, scrollY);
        }
    }
}
