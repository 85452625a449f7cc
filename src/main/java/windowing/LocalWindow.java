package windowing;

import android.view.ViewGroup;

import com.lanravik.adapter.ui.window.WindowContainer;

import presenter.Presenter;

/**
 * A window shown over the launcher's OS (WindowContainer and its subclasses), as the window stack
 * and the host see it: its type id (types above 10001 are overlays; 6 is a folder, whose window
 * lets the back gesture through), its state, the messages and commands the managers send it, its
 * dismiss, scroll and back listeners, and its paging.
 */
public interface LocalWindow {

    /** The window's type id (the id its WindowInfo requests name). */
    int getWindowType();

    boolean isVisible();

    boolean isOverlayType();

    boolean isReady();

    boolean isInteractive();

    boolean isFloating();

    /** True while the window scrolls or rests between pages. */
    boolean isInMotion();

    int getPriority();

    /** The window's own tint, or null for the theme's. */
    Integer getTintColor();

    /** What drives the window's content from outside it, or null. */
    Presenter getPresenter();

    ViewGroup asViewGroup();

    void setTranslucent(boolean translucent);

    int getPageSize();

    void setPageSize(int pageSize);

    void onWindowShown();

    void onWindowPaused();

    void onWindowResumed();

    void onWindowBound(int windowBind);

    void onWindowMessage(WindowData data);

    void onWindowCommand(WindowData data);

    /** Asked to close; true when the window handled it. */
    boolean handleCloseRequest();

    void setOnWindowDismissListener(WindowContainer.OnWindowDismissListener listener);

    void setOnBackPressedListener(BackPressedListener listener);

    void addScrollListener(int scroll, WindowScrollListener listener);

    void removeScrollListener(int scroll);
}
