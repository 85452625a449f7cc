/*
 * RecyclerView adapter that shows StringPair3 items as a vertical column of a square image above a
 * short label, with the layout built in code. setItems replaces the list and bumps generation.
 * Each bind reads the current generation and passes it, with the holder and item, to a background
 * task on a cached executor; each bind also installs a click listener. Stable ids come from the
 * hash of each item's second string.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class ItemListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final Context context;
    /**
     * Bumped by setItems; the value read at bind time travels with that bind's background task.
     */
    public int generation;
    public final HolderActions imageLoader;
    public final IconPack listener;
    public final int imageSize;
    public final ArrayList items = new ArrayList();

    public ItemListAdapter(Context context, IconPack iconPack, int i, HolderActions multiRoleHolder) {
        this.context = context;
        this.listener = iconPack;
        this.imageSize = i;
        this.imageLoader = multiRoleHolder;
        // Stable ids rely on getItemId, which hashes each item's label.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Two items with equal second strings get the same id, and a null second string throws
        // NullPointerException.
        return ((StringPair3) this.items.get(i)).second.hashCode();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        AppIconHolder holder = (AppIconHolder) viewHolderBase;
        StringPair3 item = (StringPair3) this.items.get(i);
        int i2 = this.generation;
        holder.label = item.second;
        TextView textView = holder.titleView;
        String str = "";
        // A null or empty label shows "". A label longer than 20 characters keeps its first 20
        // characters plus an ellipsis, so a 25-character label becomes 21 characters.
        if (!TextUtils.isEmpty(item.second)) {
            String str2 = item.second;
            str = str2.length() > 20 ? str2.substring(0, 20) + "\u2026" : str2;
        }
        textView.setText(str);
        // Clears the recycled holder's previous image until the background task supplies a new
        // one.
        holder.iconView.setImageDrawable(null);
        holder.itemView.setOnClickListener(new ActionClickListener3(8, this, holder, item, false));
        // The task receives the generation read before this bind, so it can be compared with later
        // values after setItems.
        ThreadUtils.executeCached(new BackgroundTask3(this, item, i2, holder, 3));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 6 dp of padding on every side of each cell.
        int dpToPxInt = LauncherUtils.dpToPxInt(6.0f);
        linearLayout.setPadding(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt);
        ImageView imageView = new ImageView(context);
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int i2 = this.imageSize;
        // The icon is a square of imageSize pixels.
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(i2, i2));
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(2);
        textView.setTextSize(11.0f);
        // The label spans the full width, wraps its height and sits 6 dp below the icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = LauncherUtils.dpToPxInt(6.0f);
        linearLayout.addView(textView, layoutParams);
        return new AppIconHolder(linearLayout, imageView, textView);
    }

    public final void setItems(ArrayList arrayList) {
        // Incremented before the list is replaced, so tasks started for the old list carry an
        // older number.
        this.generation++;
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        // The whole list is rebound.
        notifyDataSetChanged();
    }
}
