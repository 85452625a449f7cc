package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of an icon pack's drawables, by name. Each cell loads its bitmap off the main thread; a
 * result is shown only if the cell still shows that name and the list was not replaced meanwhile
 * (generation). The app edit dialog's picker (ClickDispatcher4) gives a cell size and onPicked,
 * which gets the bitmap of a tapped cell once it has loaded.
 */
public final class IconPackResourceAdapter extends RecyclerView.Adapter<IconPackResourceAdapter.Cell> {
    public final Context context;
    public final IconPack iconPack;
    public final ArrayList resourceIds = new ArrayList();
    public int generation;
    /** Cell size in pixels; 0 for 64 dp. */
    public final int iconSize;
    public final HolderActions onPicked;

    public IconPackResourceAdapter(Context context, IconPack iconPack) {
        this(context, iconPack, 0, null);
    }

    public IconPackResourceAdapter(Context context, IconPack iconPack, int iconSize, HolderActions onPicked) {
        this.context = context;
        this.iconPack = iconPack;
        this.iconSize = iconSize;
        this.onPicked = onPicked;
    }

    /** Replaces the names shown; pending loads of the old list are dropped. */
    public void setItems(List names) {
        generation++;
        resourceIds.clear();
        resourceIds.addAll(names);
        notifyDataSetChanged();
    }

    /** Appends a page of names. */
    public void addItems(List names) {
        int start = resourceIds.size();
        resourceIds.addAll(names);
        notifyItemRangeInserted(start, names.size());
    }

    @Override
    public int getItemCount() {
        return resourceIds.size();
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = iconSize > 0 ? iconSize : (int) (64 * parent.getResources().getDisplayMetrics().density);
        int padding = size / 8;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Cell(image);
    }

    @Override
    public void onBindViewHolder(Cell cell, int position) {
        final String name = (String) resourceIds.get(position);
        final int requested = generation;
        cell.name = name;
        cell.image.setImageDrawable(null);
        cell.image.setContentDescription(name);
        cell.bitmap = null;
        if (onPicked != null) {
            cell.image.setOnClickListener(v -> {
                if (cell.bitmap != null) {
                    onPicked.onChanged(cell.bitmap);
                }
            });
        }
        if (iconPack == null) {
            return;
        }
        ThreadUtils.executeParallel(() -> {
            Bitmap bitmap = iconPack.loadBitmap(name);
            ThreadUtils.runOnMain(() -> {
                if (requested == generation && name.equals(cell.name)) {
                    cell.bitmap = bitmap;
                    cell.image.setImageBitmap(bitmap);
                }
            });
        });
    }

    public static final class Cell extends RecyclerView.ViewHolder {
        public final ImageView image;
        public String name;
        public Bitmap bitmap;

        public Cell(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
