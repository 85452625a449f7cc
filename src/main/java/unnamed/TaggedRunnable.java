package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A posted step: kind selects what run() does with target and argument.
 * <ul>
 * <li>6: undoes a tracked write (TypedHolder.setTracked): the setter gets the old value back.</li>
 * <li>12: on an IconShapePickerFragment, deletes the custom shape in argument (the confirm action
 * of its delete dialog); on a PreviewPanel, shows the updated item in argument.</li>
 * </ul>
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaggedRunnable(int kind, Object target) {
        this(kind, target, null);
    }

    public TaggedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((ValueSetter) this.target).set(this.argument);
                return;
            case 12:
                if (this.target instanceof IconShapePickerFragment) {
                    deleteCustomShape((IconShapePickerFragment) this.target, (ShapeSpec) this.argument);
                }
                // TypedHolder kind 21's (PreviewPanel, item) form: the panel shows the updated item.
                if (this.target instanceof PreviewPanel) {
                    ((PreviewPanel) this.target).refresh((LauncherItemEntity) this.argument);
                }
                return;
            default:
                // Kinds 5 (TaggedDelegate's premium-confirmed step) and 19 (TaggedWrapper2's
                // changed-keys set) name no action their targets hold.
                return;
        }
    }

    /**
     * Drops every stored custom shape with the spec's id. When it was the selected one, the
     * selection is cleared and a "custom" icon shape goes back to its default.
     */
    public static void deleteCustomShape(IconShapePickerFragment fragment, ShapeSpec shapeSpec) {
        IconPackManager settings = fragment.shapeSettings;
        String id = shapeSpec.id;
        ArrayList shapes = new ArrayList(settings.getCustomIconShapes());
        Iterator iterator = shapes.iterator();
        while (iterator.hasNext()) {
            if (id.equals(((ShapeModel) iterator.next()).id)) {
                iterator.remove();
            }
        }
        settings.customIconShapesJson.setValue(ShapeModel.listToJson(shapes));
        fragment.reportKeyChange(settings.customIconShapesJson.key);
        if (id.equals(settings.getSelectedCustomIconShapeId())) {
            settings.selectedCustomIconShapeId.setValue("");
            fragment.reportKeyChange(settings.selectedCustomIconShapeId.key);
            if ("custom".equals(settings.getIconShape(true))) {
                settings.iconShape.reset();
                fragment.reportKeyChange(settings.iconShape.key);
            }
            settings.applyCurrentIconShape();
        }
        IconShapePickerBinding binding = (IconShapePickerBinding) fragment.binding;
        if (binding != null) {
            binding.shapeSelector.setCustomShapes(settings.getSelectedCustomIconShapeId(), shapes);
            fragment.showIconShape(settings.getIconShape(true), false);
        }
    }
}
