package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the project's list view holders (BaseViewHolder under the other adapters' name). */
public abstract class ViewHolderBase extends BaseViewHolder implements PositionHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** The holder's position in the whole adapter, NO_POSITION when it holds no item. */
    public final int position() {
        return getAbsoluteAdapterPosition();
    }

    /** True once the holder left its item (recycled or removed), so it has no position. */
    public final boolean isRecycled() {
        return getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION;
    }
}
