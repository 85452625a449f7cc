package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A part that a launcher page hosts: it is attached to a context, may give a view, is bound to
 * the page's host and pages, follows the page's lifecycle, hears page events and takes listeners.
 */
public interface PagePlugin {
    void onAttach(Context context);

    View createView(Context context);

    void onBind(WindowHost host, PageContainer2 pages);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onEvent(int code, Object obj);

    void addListener(Consumer2 eventListener);
}
