package adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.az.model.CustomAppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import azlist.AzEntry;
import appkey.AppKeyUtil;
import category.CategoryAdapter;
import util.DensityUtils;
import appicons.IconCache;

/**
 * The A-Z finder's own list of apps (entries of CustomAppItem): icon (id icon_view) and label a
 * row. While editing, a touch on a row starts dragging it to a new place.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AzEntry> entries = new ArrayList<>();
    public boolean editing;
    public CategoryAdapter.OnDragStartListener dragStartListener;

    public void add(AzEntry entry) {
        entries.add(entry);
        notifyItemInserted(entries.size() - 1);
    }

    public void remove(AzEntry entry) {
        int index = entries.indexOf(entry);
        if (index >= 0) {
            entries.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void move(int from, int to) {
        if (from < 0 || to < 0 || from >= entries.size() || to >= entries.size()) {
            return;
        }
        Collections.swap(entries, from, to);
        notifyItemMoved(from, to);
    }

    public AzEntry getEntry(int position) {
        return entries.get(position);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    public void setDragStartListener(CategoryAdapter.OnDragStartListener listener) {
        dragStartListener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtils.dpToPx(30f);
        ImageView icon = new ImageView(parent.getContext());
        icon.setId(R.id.icon_view);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(parent.getContext());
        label.setSingleLine();
        label.setPadding(size / 2, 0, 0, 0);
        row.addView(label);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CustomAppItem app = (CustomAppItem) entries.get(position).data;
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ImageView) row.getChildAt(0)).setImageBitmap(IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(app.getLauncherActivityInfo())));
        ((TextView) row.getChildAt(1)).setText(app.getLauncherActivityInfo().getLabel());
        row.setOnTouchListener((v, event) -> {
            if (editing && dragStartListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStartListener.onDragStarted(holder);
            }
            return false;
        });
    }
}
