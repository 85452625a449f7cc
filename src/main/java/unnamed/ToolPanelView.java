package unnamed;

import android.content.Context;

/** The home screen's tool-panel item (type 40002): shown and opened like the settings item (type 40001). */
public final class ToolPanelView extends ToolItemView {
    public ToolPanelView(Context context) {
        super(context);
    }
}
