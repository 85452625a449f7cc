package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * The font sheet's list of family names (items), each row drawn in its own typeface once loaded
 * (as FontAdapter's rows); a tap hands the family to onItemSelected. refresh() starts loading the
 * typefaces of all items; loaded is set when every load has answered.
 */
public final class FontListAdapter extends RecyclerBaseAdapter<BaseViewHolder> {
    public final ArrayList items = new ArrayList();
    public TypedHolder onItemSelected;
    public volatile boolean loaded;
    public final LoadTask loadTask = new LoadTask();
    public android.content.Context context;

    /** The typeface loads of one refresh: running while some are still pending. */
    public final class LoadTask {
        public int pending;

        public final synchronized boolean isRunning() {
            return pending > 0;
        }

        final synchronized void done() {
            if (pending > 0 && --pending == 0) {
                loaded = true;
                ThreadUtils.runOnMain(FontListAdapter.this::notifyDataSetChanged);
            }
        }
    }

    public final void refresh() {
        if (loadTask.isRunning()) {
            return;
        }
        loaded = false;
        ArrayList families = new ArrayList(items);
        if (context == null || families.isEmpty()) {
            // Rows load their own typeface as they bind.
            notifyDataSetChanged();
            return;
        }
        synchronized (loadTask) {
            loadTask.pending = families.size();
        }
        for (Object family : families) {
            ColorQuantizer fontRequest = new ColorQuantizer((String) family);
            fontRequest.setWeight(400);
            FontLoader.loadTypeface(context, fontRequest, (String) family, value -> loadTask.done());
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        FontViewHolder holder = (FontViewHolder) baseViewHolder;
        String family = (String) items.get(i);
        holder.label.setText(family);
        if (context == null) {
            context = holder.itemView.getContext().getApplicationContext();
        }
        Typeface typeface = (Typeface) FontLoader.typefaceCache.get(family);
        holder.label.setTypeface(typeface != null ? typeface : Typeface.SANS_SERIF);
        if (typeface == null && !loadTask.isRunning()) {
            ColorQuantizer fontRequest = new ColorQuantizer(family);
            fontRequest.setWeight(400);
            FontLoader.loadTypeface(holder.itemView.getContext(), fontRequest, family, value -> {
                if (family.equals(holder.label.getText().toString())) {
                    holder.label.setTypeface((Typeface) value);
                }
            });
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemSelected != null) {
                onItemSelected.dispatchString(family);
            }
        });
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cloud_font_item, viewGroup, false));
    }
}
