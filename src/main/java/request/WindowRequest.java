package request;

import com.lanravik.adapter.ui.window.WindowInfo;

/**
 * A request handed to the home screen's managers: a request code (4: show the window that the info
 * describes) and the window's info.
 */
public class WindowRequest {
    public static final int SHOW_WINDOW = 4;

    public final int code;
    public final WindowInfo windowInfo;

    public WindowRequest(int code, WindowInfo windowInfo) {
        this.code = code;
        this.windowInfo = windowInfo;
    }

    @Override
    public String toString() {
        return "WindowRequest{" + code + ", " + windowInfo + "}";
    }
}
