package windowmanager;

import java.util.List;

import windowing.LocalWindow;

/**
 * The service of the manager that keeps the windows shown over the OS: the stack (bottom first),
 * the windows on top, and the OS's teardown and back press handed on to them.
 */
public interface WindowManagerService {
    List<LocalWindow> getWindowStack();

    List<LocalWindow> getTopWindows();

    void onOsDestroy();

    void onBackPressed();
}
