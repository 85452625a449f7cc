package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one app row built from an ItemRowBinding; the row can be dragged by its icon.
 */
public final class ItemRowHolder extends ViewHolder2 {
    public final ItemRowBinding binding;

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

    @Override
    public ImageView getIconView() {
        return binding.icon;
    }

    @Override
    public TextView getLabelView() {
        return binding.label;
    }
}
