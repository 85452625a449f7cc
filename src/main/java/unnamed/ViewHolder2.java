package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The base of the app-row holders that show one AppInfo as an icon and a title. The
 * subclasses name their two views under different getters (icon or image, title, label or text):
 * each overrides one of each pair, and getIconView/getTitleView answer whichever one it gave.
 */
public abstract class ViewHolder2 extends BaseViewHolder {
    public final ComponentContext context;
    public AppInfo item;

    public ViewHolder2(ComponentContext context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public ImageView getIconView() {
        return getImageView();
    }

    public ImageView getImageView() {
        return null;
    }

    public TextView getTitleView() {
        TextView label = getLabelView();
        return label != null ? label : getTextView();
    }

    public TextView getLabelView() {
        return null;
    }

    public TextView getTextView() {
        return null;
    }

    /** Bumped on each bind, so an icon load of an earlier bind is dropped. */
    public int bindGeneration;

    /**
     * Shows the app's label and loads its themed icon off the main thread; the icon is set only
     * while the row still shows this app. A holder without the icon or the label view skips that part.
     */
    public void bind(LauncherAppItem app) {
        final int generation = ++bindGeneration;
        final TextView label = getLabelView();
        if (label != null) {
            label.setText(app.getDisplayLabel());
        }
        final ImageView icon = getIconView();
        if (icon == null) {
            return;
        }
        icon.setImageDrawable(null);
        final ThemedSessionTask load = new ThemedSessionTask(app, context, "row-" + app.getKey());
        ThreadUtils.executeParallel(() -> {
            final Object drawable = load.getState();
            ThreadUtils.runOnMain(() -> {
                if (bindGeneration == generation && drawable instanceof android.graphics.drawable.Drawable) {
                    icon.setImageDrawable((android.graphics.drawable.Drawable) drawable);
                }
            });
        });
    }

    /**
     * Keeps the item and binds it to the row.
     */
    public final void setItem(AppInfo item) {
        this.item = item;
        bindItem(item);
    }

    /**
     * Shows the item's label in the title view; holders that also load an icon override this.
     */
    public void bindItem(AppInfo item) {
        TextView title = getTitleView();
        if (title != null && item != null) {
            title.setText(item.getDisplayLabel());
        }
    }

    /**
     * Shows a plain title (a section row built from the same bindings).
     */
    public final void setTitle(CharSequence title) {
        TextView view = getTitleView();
        if (view != null) {
            view.setText(title);
        }
    }
}
