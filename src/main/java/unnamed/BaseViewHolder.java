package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

/**
 * The base of the list holders: a RecyclerView holder that keeps its row view and answers its
 * position under the names that the adapters and touch helpers use.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public BaseViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public final int getItemPosition() {
        return getAbsoluteAdapterPosition();
    }

    public final int adapterPosition() {
        return getAbsoluteAdapterPosition();
    }

    /** A holder's own step when its row is tapped, before the adapter passes the value on; none here. */
    public void handleClick() {
    }

    /**
     * Whether the layout manager ignores this holder (RecyclerView keeps that flag to itself).
     */
    public boolean shouldIgnore() {
        try {
            Method method = RecyclerView.ViewHolder.class.getDeclaredMethod("shouldIgnore");
            method.setAccessible(true);
            return (Boolean) method.invoke(this);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
