package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Applies a loaded icon on the main thread, only if its target was not rebound meanwhile. Kind 0
 * sets a drawer folder preview, kind 3 a shortcut icon, kinds 4 and 5 the icon of a widget list app
 * row or shortcut row (AppItemViewHolder / ShortcutViewHolder), kind 7 a widget list group row
 * (GroupViewHolder), kind 6 a widget source panel's icon.
 */
public final class ImageDoneCallback extends SwipeDragCallback {
    public final int kind;
    public final int generation;
    public final Object owner;
    public final ImageView imageView;
    public final String key;

    public ImageDoneCallback(AppIconView view, int generation, ImageView imageView, int kind) {
        super(3);
        this.kind = kind;
        this.generation = generation;
        this.owner = view;
        this.imageView = imageView;
        this.key = null;
    }

    public ImageDoneCallback(int generation, int kind, Object owner, String key) {
        super(3);
        this.kind = kind;
        this.generation = generation;
        this.owner = owner;
        this.imageView = null;
        this.key = key;
    }

    @Override
    public final void setState(Object state) {
        switch (kind) {
            case 0:
                if (((AppIconView) owner).bindGeneration == generation) {
                    imageView.setImageDrawable((Drawable) state);
                }
                return;
            case 3: {
                ShortcutIconView view = (ShortcutIconView) owner;
                if (state != null && ShortcutIconView.matchesGenerationAndKey(view, key, generation)) {
                    view.iconDrawable = (ShapedIconDrawable) state;
                    ShortcutIconView.setIconDrawable(view, (ShapedIconDrawable) state);
                }
                return;
            }
            case 4: {
                // A widget list app row: still showing the same app (key) and bind (generation).
                AppItemViewHolder holder = (AppItemViewHolder) owner;
                if (holder.index == generation && TextUtils.equals(holder.matchText, key)) {
                    holder.icon.setImageDrawable((Drawable) state);
                }
                return;
            }
            case 5: {
                // A shortcut creator row of the widget list.
                ShortcutViewHolder holder = (ShortcutViewHolder) owner;
                if (holder.position == generation && TextUtils.equals(holder.label, key) && holder.iconView != null) {
                    holder.iconView.setImageDrawable((Drawable) state);
                }
                return;
            }
            case 7: {
                // A widget list group row (the app whose widgets follow): same app title and bind.
                GroupViewHolder holder = (GroupViewHolder) owner;
                if (holder.index == generation && TextUtils.equals(holder.title, key)) {
                    holder.iconView.setImageDrawable((Drawable) state);
                }
                return;
            }
            default: {
                WidgetSourcePanel panel = (WidgetSourcePanel) owner;
                if (panel.extraWidgetCount == generation && TextUtils.equals(panel.currentWidgetId, key)) {
                    panel.binding.icon.setImageDrawable((Drawable) state);
                }
                return;
            }
        }
    }
}
