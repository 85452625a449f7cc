package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Grid of the drawable names of an icon pack (IconPackResourcesFragment). Each cell shows the
 * name and the icon, rendered by the pack on a background thread.
 */
public final class IconResourceAdapter extends RecyclerView.Adapter<IconResourceAdapter.Holder> {
    public final Context context;
    public final IconPack model;
    public final ArrayList<String> items = new ArrayList<>();
    /** Bumped whenever the items change; icon loads started for an older value are dropped. */
    public int generation;
    public final int iconSize;

    public IconResourceAdapter(Context context, IconPack model) {
        this.context = context;
        this.model = model;
        this.iconSize = LauncherUtils.dpToPxInt(48.0f);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_pack_details_item, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(final Holder holder, int position) {
        final String name = items.get(position);
        holder.name = name;
        holder.labelView.setText(name);
        holder.iconView.setImageDrawable(null);
        final int boundGeneration = generation;
        ThreadUtils.executeCached(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = model.renderDrawable(iconSize, name);
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may have been rebound or the list replaced meanwhile.
                        if (boundGeneration == generation && name.equals(holder.name)) {
                            if (bitmap == null) {
                                holder.iconView.setImageDrawable(null);
                            } else {
                                holder.iconView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public String name;

        public Holder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.labelView = itemView.findViewById(R.id.label);
        }
    }
}
