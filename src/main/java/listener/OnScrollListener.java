package listener;

import callback.ActionCallback;

/**
 * Told of a home style's scroll: its orientation, the change since the last call and the total so
 * far; the callback is handed on to whatever the scroll starts.
 */
public interface OnScrollListener {
    void onScrolled(int orientation, float delta, float total, ActionCallback callback);
}
