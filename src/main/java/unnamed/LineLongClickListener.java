package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * kind 0: a long press on a console output line copies its text to the clipboard, under the same
 * "terminal" label as the console's other copies.
 */
public final class LineLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final OutputLine line;

    public LineLongClickListener(int kind, OutputLine line) {
        this.kind = kind;
        this.line = line;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and the press is left to the view.
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("terminal", line.text));
        return true;
    }
}
