package unnamed;

import android.view.ViewGroup;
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

    @Override
    public ImageView getIconView() {
        return binding.icon;
    }

    @Override
    public TextView getLabelView() {
        return binding.label;
    }
}
