package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with one selected row. select moves the selection and redraws the row that
 * lost it; the caller redraws the new one.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int selectedPosition = RecyclerView.NO_POSITION;

    public void select(int position) {
        int old = this.selectedPosition;
        this.selectedPosition = position;
        if (old != RecyclerView.NO_POSITION && old != position && old < getItemCount()) {
            notifyItemChanged(old);
        }
    }

    public boolean isSelected(int position) {
        return position == this.selectedPosition;
    }
}
