package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * The base of the app-list adapters over ResultHolder4 rows (ListItemFactory). A row's code is its
 * view type; section header rows (1073741825, the label as data) are built and titled here, and a
 * subclass builds, binds and wires its own rows, handing the others back to these defaults.
 */
public abstract class BaseItemFactory extends RecyclerView.Adapter<BaseViewHolder> implements ResultCallback2 {
    public static final int HEADER = 1073741825;
    public final ComponentContext componentContext;
    public final Context appContext;
    /** The room the list leaves above its rows (the search bar height), or the tile size. */
    public final int topOffset;
    /** The start inset of the app rows. */
    public final int startPadding;
    public final ArrayList items = new ArrayList();
    public final LabelIndex labelIndex = new LabelIndex();
    /** Told when a row is clicked (onDragStart) or let go (onDragEnd). */
    public DragListener dragListener;
    /** Told when a pressed row is released or its press ends (TaskRunnable10). */
    public ItemCallback callback;

    /** Reset and finish of a row's press. */
    public interface ItemCallback {
        void onItemReset(View view, int position);

        void onItemFinish(View view, int position);
    }

    /** Finds the header row of a section label. */
    public final class LabelIndex {
        public final int indexOfLabel(String label) {
            for (int i = 0; i < items.size(); i++) {
                ResultHolder4 row = (ResultHolder4) items.get(i);
                if (row.code == HEADER && label != null && label.equals(String.valueOf(row.data))) {
                    return i;
                }
            }
            return -1;
        }
    }

    public BaseItemFactory(int topOffset, ComponentContext componentContext) {
        this.componentContext = componentContext;
        this.appContext = ((Context) componentContext).getApplicationContext();
        this.topOffset = topOffset;
        this.startPadding = appContext.getResources().getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin);
    }

    public BaseItemFactory(Context context, int tileSize) {
        this.componentContext = context instanceof ComponentContext ? (ComponentContext) context : null;
        this.appContext = context.getApplicationContext();
        this.topOffset = tileSize;
        this.startPadding = appContext.getResources().getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin);
    }

    /** Adds a section: its header row (the label), then an app row for each of its apps. */
    public final void addSection(String label, java.util.List apps) {
        items.add(AdEventListener.wrapNamedRequest(label));
        for (Object app : apps) {
            items.add(AdEventListener.wrapRequest((AppInfo) app, Integer.MIN_VALUE));
        }
    }

    public final ResultHolder4 getItem(int position) {
        return (ResultHolder4) items.get(position);
    }

    /** The list's background: the settings page colour. */
    public int getBackgroundColor() {
        return appContext.getColor(R.color.setting_bg);
    }

    /** Builds the holder of a row code; the base builds header rows. */
    public BaseViewHolder createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(MultiTypeHolder.inflateHolder(inflater, parent));
    }

    /** Binds a row; the base titles header rows with their label. */
    public void bindViewHolder(BaseViewHolder holder, int position, ResultHolder4 item) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setTitle(String.valueOf(item.data));
        }
    }

    /** Adjusts a new holder; the base clears its padding. */
    public void onHolderCreated(BaseViewHolder holder, int viewType) {
        holder.itemView.setPadding(0, 0, 0, 0);
    }

    /** Wires a new holder's listeners; the base rows have none. */
    public void attachListeners(BaseViewHolder holder) {
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).code;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = createViewHolder(viewType, LayoutInflater.from(parent.getContext()), parent);
        onHolderCreated(holder, viewType);
        attachListeners(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, position, getItem(position));
    }

    // App show, hide and change events (BufferedDispatcher hands them on): a shown or changed app
    // rebinds its rows, a hidden app loses them.
    @Override
    public void onShow(LauncherAppItem item) {
        rebind(item);
    }

    @Override
    public void onHide(LauncherAppItem item) {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (matches((ResultHolder4) this.items.get(i), item)) {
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
            ResultHolder4 holder = (ResultHolder4) this.items.get(i);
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
