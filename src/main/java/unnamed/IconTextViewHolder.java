/*
 * View holder for an icon-and-label row. Binding sets the label directly and then either colours a
 * shared placeholder drawable from the item's rank or starts an icon lookup in AppIconCache. Each
 * bind stores a fresh request id and the item's package name in volatile fields, and passes both
 * to the lookup callback along with the holder and the item.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.ui.ex.img.ExImageView;

public final class IconTextViewHolder extends ViewHolder2 {
    public final MultiTypeHolder2 binding;
    public final ColorDrawable placeholder;
    /**
     * Raised once per bindItem. The value taken at bind time travels with the key to the icon
     * lookup callback.
     */
    public volatile int requestCounter;
    public volatile String currentKey;

    @Override
    public final ImageView getImageView() {
        return (ExImageView) this.binding.second;
    }

    @Override
    public final TextView getTitleView() {
        return (FontAwareTextView) this.binding.third;
    }

    @Override
    public final void bindItem(AppInfo preferenceSnapshot) {
        String key = preferenceSnapshot.getPackageName();
        // Pre-increment, so the first bind gets id 1 and every rebind gets a new id.
        int requestId = ++this.requestCounter;
        this.currentKey = key;
        ((FontAwareTextView) this.binding.third).setText(preferenceSnapshot.getDisplayLabel());
        // A non-zero rank becomes the placeholder colour and no lookup runs. A zero rank clears
        // the colour to 0, which is fully transparent, and starts the cache lookup.
        if (preferenceSnapshot.getRank() != 0) {
            ColorDrawable placeholder = this.placeholder;
            placeholder.setColor(preferenceSnapshot.getRank());
        } else {
            ColorDrawable placeholder = this.placeholder;
            placeholder.setColor(0);
            // Called for its effect before the repository lookup; its return value is not kept.
            LauncherDatabase.getInstance(true);
            AppIconCache appIconCache = LauncherDatabase.getRepository(AppIconCache.class);
            MacDigest callback = new MacDigest(this, key, requestId, preferenceSnapshot, 5);
            // The lookup task is handed to runOnMainThread together with the cache, the callback
            // and the key.
            AsyncDataStore.runOnMainThread(new TaskRunnable11(1, appIconCache, callback, key));
        }
    }

    public IconTextViewHolder(MultiTypeHolder2 binding, ComponentContext componentContext) {
        super(componentContext, (LinearListContainer) binding.first);
        this.binding = binding;
        // A single ColorDrawable stays on the image view for the holder's lifetime; bindItem
        // recolours it instead of replacing it.
        this.placeholder = new ColorDrawable();
        AppCompatImageView imageView = (ExImageView) binding.second;
        imageView.setImageDrawable(this.placeholder);
        // Sets the image view's corner ratio to 0.5.
        FutureUtil.setCornerRatio(imageView, 0.5F);
    }
}
