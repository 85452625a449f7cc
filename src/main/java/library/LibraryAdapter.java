package library;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.InbuiltCardType;

import java.util.ArrayList;
import java.util.List;

import azlist.AzEntry;
import cache.WidgetCache;
import style.ListStyle;
import util.DensityUtils;
import widgetapps.AppEntry;
import widget.WidgetInfo;

/**
 * The widget library's lists: the apps that offer widgets (type 0 "all built-in", type 1 an
 * AppEntry) and the widgets themselves (type 3 a provider info, type 4 a built-in WidgetInfo).
 * Each item is an image (R.id.widgetPreviewImage, where a drag starts) above a label.
 */
public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ListStyle style;
    public List<AzEntry> items = new ArrayList<>();
    public List<AzEntry> pending = new ArrayList<>();
    public WidgetSpec spec;

    public LibraryAdapter(ListStyle style) {
        this.style = style;
    }

    public void setItems(List<AzEntry> entries) {
        items = new ArrayList<>(entries);
    }

    public void setRecentItems(List<AzEntry> entries) {
        setItems(entries);
    }

    public void setHeaderItems(List<AzEntry> entries) {
        setItems(entries);
    }

    public AzEntry getItem(int position) {
        return items.get(position);
    }

    /** Builds the app list from the cache; refreshItems shows it (on the main thread). */
    public void populate(WidgetCache cache) {
        List<AzEntry> entries = new ArrayList<>();
        entries.add(new AzEntry(0, null));
        for (AppEntry app : cache.apps) {
            entries.add(new AzEntry(1, app));
        }
        synchronized (this) {
            pending = entries;
        }
    }

    public void refreshItems() {
        synchronized (this) {
            items = new ArrayList<>(pending);
        }
        notifyDataSetChanged();
    }

    public void applySpec(WidgetSpec spec) {
        this.spec = spec;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setId(R.id.widgetPreviewImage);
        int size = DensityUtils.dpToPx(56);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setSingleLine(true);
        item.addView(label);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AzEntry entry = items.get(position);
        Context context = holder.itemView.getContext();
        ImageView image = holder.itemView.findViewById(R.id.widgetPreviewImage);
        TextView label = (TextView) ((ViewGroup) holder.itemView).getChildAt(1);
        Drawable icon = null;
        CharSequence text = null;
        if (entry.type == 0) {
            icon = ContextCompat.getDrawable(context, R.mipmap.um);
            text = context.getString(R.string.questionmark);
        } else if (entry.type == 1) {
            AppEntry app = (AppEntry) entry.data;
            if (app.info != null) {
                icon = app.info.getIcon(DisplayMetrics.DENSITY_DEFAULT);
                text = app.info.getLabel();
            }
        } else if (entry.type == 3) {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) entry.data;
            icon = info.loadPreviewImage(context, 0);
            if (icon == null) icon = info.loadIcon(context, 0);
            text = info.loadLabel(context.getPackageManager());
        } else if (entry.type == 4) {
            icon = ContextCompat.getDrawable(context, InbuiltCardType.INBUILT_TYPE_SETTING.drawable());
            text = ((WidgetInfo) entry.data).label;
        }
        image.setImageDrawable(icon);
        label.setText(text);
    }
}
