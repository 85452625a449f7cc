package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one app row built from an ItemRowBinding; the row can be dragged by its icon.
 */
public final class ItemRowHolder extends ViewHolder2 {
    public final ItemRowBinding binding;
    /** Bumped on each bind, so an icon load of an earlier bind is dropped. */
    public int bindGeneration;

    public ItemRowHolder(ItemRowBinding binding, ComponentContext context) {
        super(context, binding.root);
        this.binding = binding;
        DragTypeInfo typeInfo = new DragTypeInfo();
        typeInfo.type = 6;
        typeInfo.id = 100002;
        binding.root.setTypeInfo(typeInfo);
        binding.root.setDragProxyView(binding.icon);
        binding.root.setHideKeepsSpace(true);
    }

    /** Sizes the row's icon to size x size pixels. */
    public void setIconSize(int size) {
        ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        binding.icon.setLayoutParams(params);
    }

    /**
     * Shows the app's label and loads its themed icon off the main thread; the icon is set only
     * while the row still shows this app.
     */
    public void bind(LauncherAppItem app) {
        final int generation = ++bindGeneration;
        binding.label.setText(app.getDisplayLabel());
        binding.icon.setImageDrawable(null);
        final ThemedSessionTask load = new ThemedSessionTask(app, context, "row-" + app.getKey());
        ThreadUtils.executeParallel(() -> {
            final Object icon = load.getState();
            ThreadUtils.runOnMain(() -> {
                if (bindGeneration == generation && icon instanceof Drawable) {
                    binding.icon.setImageDrawable((Drawable) icon);
                }
            });
        });
    }

    @Override
    public ImageView getIconView() {
        return binding.icon;
    }

    @Override
    public TextView getLabelView() {
        return binding.label;
    }
}
