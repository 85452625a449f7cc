package adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import azlist.AzEntry;
import librarystyle.AppLibraryStyle;
import alphabet.AzAppItem;
import alphabet.AzModel;
import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;
import appkey.AppKeyUtil;

/**
 * The A-Z finder's grid: a letter header (entry type 0) or an app (type 1: its icon, id
 * icon_view, over its label), in the finder's style. While inactive (the finder hidden) icons
 * that are not drawn yet are left blank.
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppLibraryStyle style;
    public AzModel model;
    public boolean active = true;

    public AppAdapter(AppLibraryStyle style) {
        this.style = style;
    }

    public void setModel(AzModel model) {
        this.model = model;
        notifyDataSetChanged();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int getItemCount() {
        return model == null ? 0 : model.entries().size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((AzEntry) model.entries().get(position)).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            TextView header = new TextView(parent.getContext());
            header.setTextColor(style.textColor);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.headerHeight));
            view = header;
        } else {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(parent.getContext());
            icon.setId(R.id.icon_view);
            int size = (int) (style.itemHeight * 0.6f);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setTextColor(style.textColor);
            label.setSingleLine();
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.itemHeight));
            view = item;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AzEntry entry = (AzEntry) model.entries().get(position);
        if (entry.type == 0) {
            ((TextView) holder.itemView).setText(String.valueOf(entry.data));
            return;
        }
        final AzAppItem app = (AzAppItem) entry.data;
        LinearLayout item = (LinearLayout) holder.itemView;
        ((TextView) item.getChildAt(1)).setText(app.label);
        Bitmap icon = app.icon != null ? app.icon : IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(app.info));
        ((ImageView) item.getChildAt(0)).setImageBitmap(icon);
        if (icon == null && active) {
            IconCache.getInstance().load(AppKeyUtil.getAppKey(app.info), app.info, new ImageLoadCallback(CacheStrategy.TIMER_CLEAR) {
                @Override
                public void onLoaded(boolean fromCache, Bitmap bitmap) {
                    if (bitmap != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        app.icon = bitmap;
                        notifyItemChanged(holder.getBindingAdapterPosition());
                    }
                }
            });
        }
    }
}
