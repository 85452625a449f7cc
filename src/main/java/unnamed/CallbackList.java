package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * An adapter over a list of result holders that follows app show, hide and change events: a shown
 * or changed app rebinds its rows and a hidden app loses them.
 */
public abstract class CallbackList extends RecyclerView.Adapter implements ResultCallback2 {
    public final ArrayList<ResultHolder4> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onShow(LauncherAppItem item) {
        rebind(item);
    }

    @Override
    public void onHide(LauncherAppItem item) {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (matches(this.items.get(i), item)) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public void onChange(LauncherAppItem item) {
        rebind(item);
    }

    public void rebind(LauncherAppItem item) {
        for (int i = 0; i < this.items.size(); i++) {
            ResultHolder4 holder = this.items.get(i);
            if (matches(holder, item)) {
                holder.data = item;
                notifyItemChanged(i);
            }
        }
    }

    public static boolean matches(ResultHolder4 holder, LauncherAppItem item) {
        return holder != null && holder.data instanceof LauncherAppItem
                && TextUtils.equals(((LauncherAppItem) holder.data).appKey, item.appKey);
    }
}
