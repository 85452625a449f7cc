/*
 * Clickable text span drawn underlined in a fixed color. A click starts the view's backup flow
 * only if state.clickable is true at that moment, and otherwise does nothing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final FirstRunState state;
    public final FirstRunView view;
    public final int color;

    public LinkSpan(FirstRunState firstRunState, FirstRunView firstRunView, int i) {
        this.state = firstRunState;
        this.view = firstRunView;
        this.color = i;
    }

    @Override
    public final void onClick(View view2) {
        if (this.state.clickable) {
            this.view.startBackupFlow();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(true);
    }
}
