package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the stack editor (WidgetStackEditModule): frame is the row's root, whose background
 * shows the selection, and card the member's preview card, scaled up slightly while selected.
 */
public final class StackMemberHolder extends RecyclerView.ViewHolder {
    public final View frame;
    public final View card;

    public StackMemberHolder(View frame, View card) {
        super(frame);
        this.frame = frame;
        this.card = card;
    }
}
