package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

/**
 * The state of an open settings layer on the home screen settings page: the layer and its view,
 * the mode view it covers, the header, scroll view and group host it sits in, the children whose
 * visibility it changed, and the header offset and scroll position to restore when it closes.
 */
public final class LayerTransition {
    public BaseConfigFragment layer;
    public View layerView;
    public View previousView;
    public CollapsingHeaderLayout headerView;
    public NestedScrollView scrollView;
    public ViewGroup groupHost;
    public View[] savedChildren = new View[0];
    public int[] savedVisibilities = new int[0];
    public int savedHeaderOffset;
    public int savedScrollY;
    public int savedModeHeight;
    public boolean savedLaidOut;
    /** A restore waiting for the next pre-draw of pendingHeader, if any. */
    public OneShotPreDraw preDraw;
    public CollapsingHeaderLayout pendingHeader;

    public LayerTransition() {
    }
}
