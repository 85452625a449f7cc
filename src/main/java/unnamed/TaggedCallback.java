package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A callback chosen by kind. Kind 19 is the text callback of IconShapePickerFragment's rename
 * dialog (SettingsCardBuilder.callback): the entered text becomes the name of the custom shape with
 * the spec's id. Kind 4 is a call's callback that resumes the waiting continuation (target, a
 * CallbackHolder) with the whole response, or with the failure (GridUtils.suspendUntilResult).
 * Kind 9 completes TaggedDelegate.adapt's future. The other forms (kind 3 and the
 * (delegate, exception) form that TaggedDelegate builds for its app-item binder and crash
 * channel) are left: their callback types are not in the tree.
 */
public final class TaggedCallback implements Consumer, ResponseCallback, CallCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaggedCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public TaggedCallback(int kind, Object target) {
        this(kind, target, null);
    }

    public TaggedCallback(Object target, Exception error) {
        this(0, target, error);
    }

    @Override
    public final void accept(Object text) {
        if (this.kind == 19) {
            renameCustomShape((IconShapePickerFragment) this.target, (ShapeSpec) this.argument, (String) text);
        }
    }

    @Override
    public final void onResponse2(Cancellable call, TaggedValue response) {
        ((CallbackHolder) this.target).resumeWith(response);
    }

    @Override
    public final void onFailure2(Cancellable call, Throwable error) {
        ((CallbackHolder) this.target).resumeWith(new HandlerCreationError(error));
    }

    /** Kind 9 (TaggedDelegate.adapt): the call's response, or its error, completes the future. */
    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        ((java.util.concurrent.CompletableFuture) this.target).complete(response);
    }

    @Override
    public final void onFailure(ApiCall call, Throwable error) {
        ((java.util.concurrent.CompletableFuture) this.target).completeExceptionally(error);
    }

    /**
     * Stores the custom shape with the spec's id under the new name (a blank name becomes the
     * default one, as ShapeModel does) and shows the renamed list; the selection is unchanged.
     */
    public static void renameCustomShape(IconShapePickerFragment fragment, ShapeSpec shapeSpec, String name) {
        IconPackManager settings = fragment.shapeSettings;
        String id = shapeSpec.id;
        ArrayList shapes = new ArrayList(settings.getCustomIconShapes());
        boolean renamed = false;
        for (int i = 0; i < shapes.size(); i++) {
            Object shape = shapes.get(i);
            if (shape instanceof ShapeModel && id.equals(((ShapeModel) shape).id)) {
                ShapeModel model = (ShapeModel) shape;
                shapes.set(i, new ShapeModel(model.id, name, model.topLeft, model.topRight, model.bottomRight, model.bottomLeft));
                renamed = true;
            }
        }
        if (!renamed) {
            return;
        }
        settings.customIconShapesJson.setValue(ShapeModel.listToJson(shapes));
        fragment.reportKeyChange(settings.customIconShapesJson.key);
        IconShapePickerBinding binding = (IconShapePickerBinding) fragment.binding;
        if (binding != null) {
            binding.shapeSelector.setCustomShapes(settings.getSelectedCustomIconShapeId(), shapes);
        }
    }
}
