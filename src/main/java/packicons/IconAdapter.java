package packicons;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import result.DelResult;

/**
 * The icons that the installed icon packs offer for one app, one cell each: the pack's icon with
 * the pack's name under it.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.Holder> {
    private final List<DelResult> data = new ArrayList<>();

    public void setData(List<DelResult> icons) {
        data.clear();
        data.addAll(icons);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(8 * density);
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        int size = Math.round(48 * density);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextSize(11f);
        name.setMaxLines(1);
        cell.addView(name);
        return new Holder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DelResult entry = data.get(position);
        holder.icon.setImageBitmap((Bitmap) entry.second);
        holder.name.setText(String.valueOf(entry.first));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(LinearLayout cell, ImageView icon, TextView name) {
            super(cell);
            this.icon = icon;
            this.name = name;
        }
    }
}
