/*
 * Binds an AppInfo to a holder's title and icon views, where the icon shows a single ColorDrawable
 * that stays installed for the holder's whole life. When the item's rank is zero, bindItem clears
 * the color and queues an IconLoadTask on DaoBase with the item's id and a fresh generation
 * number. Any other rank is painted directly as the drawable's color.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class AppIconViewHolder2 extends IconItemHolder {
    public final PlaceholderIconHolder binding;
    /**
     * Incremented on every bind and handed, together with the id, to the load callback, so each
     * queued load carries the bind it was started for.
     */
    public volatile int loadGeneration;
    public final ColorDrawable placeholderDrawable;
    public volatile String currentId;

    public AppIconViewHolder2(PlaceholderIconHolder placeholderIconHolder, WindowHost windowHost) {
        super(windowHost, placeholderIconHolder.root);
        this.binding = placeholderIconHolder;
        this.placeholderDrawable = new ColorDrawable();
        AppCompatImageView icon = placeholderIconHolder.icon;
        // This drawable is never replaced; bindItem only recolors it.
        icon.setImageDrawable(this.placeholderDrawable);
        BundleUtils.applyRatio(icon, 0.5f);
    }

    @Override
    public final void bindItem(AppInfo appInfo) {
        String id = appInfo.getDataKey();
        int generation = ++this.loadGeneration;
        this.currentId = id;
        this.binding.title.setText(appInfo.getDisplayLabel());
        // A non-zero rank is used as an ARGB color, so a rank of 0xFF336699 paints that color
        // immediately. Zero starts an asynchronous load instead.
        if (appInfo.getRank() == 0) {
            ColorDrawable colorDrawable = this.placeholderDrawable;
            // Color 0 is fully transparent, which hides the previous item's color while the load
            // runs.
            colorDrawable.setColor(0);
            // Called before getRepository; its return value is not used.
            LauncherDatabase.getInstance(true);
            AppIconStore appIconStore = LauncherDatabase.getRepository(AppIconStore.class);
            MacKeyParams taggedHolder = new MacKeyParams(this, id, generation, appInfo);
            DaoBase.execute(new IconLoadTask(appIconStore, taggedHolder, id, 4));
            return;
        }
        this.placeholderDrawable.setColor(appInfo.getRank());
    }

    @Override
    public final ImageView getIconView() {
        return this.binding.icon;
    }

    @Override
    public final TextView getTitleView() {
        return this.binding.title;
    }
}
