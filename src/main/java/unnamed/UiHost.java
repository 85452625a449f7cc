package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread host of the UI. As the container's service it posts work to the main thread and,
 * on refresh, has the font manager load the font that the settings now name and then tells every
 * typeface listener of it. As a prompt's view holder it holds the views that the prompt fills.
 */
public class UiHost extends Handler {
    /** The prompt's views (title, message, the two buttons and the extra image slot). */
    public Object title;
    public Object message;
    public Object positiveButton;
    public Object negativeButton;
    public Object extra;

    public UiHost() {
        super(Looper.getMainLooper());
    }

    public UiHost(Object title, Object message, Object positiveButton, Object negativeButton, Object extra) {
        this();
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.extra = extra;
    }

    /** Reloads the font and applies it to the registered views (after a font setting changed). */
    public void refresh() {
        InfoDao fonts = (InfoDao) AppContainer.instance.info;
        fonts.enqueue(new TaskRunnable6(10, fonts));
    }
}
