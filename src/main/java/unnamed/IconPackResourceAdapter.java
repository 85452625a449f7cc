package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid of an icon pack's drawables, by name. Each cell loads its bitmap off the main thread; a
 * result is shown only if the cell still shows that name and the list was not replaced meanwhile
 * (generation).
 */
public final class IconPackResourceAdapter extends RecyclerView.Adapter<IconPackResourceAdapter.Cell> {
    public final Context context;
    public final IconPack iconPack;
    public final ArrayList resourceIds = new ArrayList();
    public int generation;

    public IconPackResourceAdapter(Context context, IconPack iconPack) {
        this.context = context;
        this.iconPack = iconPack;
    }

    @Override
    public int getItemCount() {
        return resourceIds.size();
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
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
        if (iconPack == null) {
            return;
        }
        ThreadUtils.executeParallel(() -> {
            Bitmap bitmap = iconPack.loadBitmap(name);
            ThreadUtils.runOnMain(() -> {
                if (requested == generation && name.equals(cell.name)) {
                    cell.image.setImageBitmap(bitmap);
                }
            });
        });
    }

    public static final class Cell extends RecyclerView.ViewHolder {
        public final ImageView image;
        public String name;

        public Cell(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
