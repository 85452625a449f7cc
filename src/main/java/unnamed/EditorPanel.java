package unnamed;

import android.content.Context;
import android.widget.TextView;

/** A value editor: applyValue takes the picked value, update shows it. */
public class EditorPanel extends TextView {
    public final PanelHost host;
    public int value;

    public EditorPanel(Context context, PanelHost host) {
        super(context);
        this.host = host;
    }

    public static Object getHost(EditorPanel panel) {
        return panel.host;
    }

    public void applyValue(int value) {
        this.value = value;
    }

    public void update() {
        setText(String.valueOf(value));
    }
}
