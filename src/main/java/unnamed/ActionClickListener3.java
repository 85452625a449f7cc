package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int mode;
    public final StudioSwitchPanel presenter;
    public final EndIconHost navigator;
    // Mode 9, a saved custom shape's row of the icon shape view.
    public final IconShapeDisplayView shapeView;
    public final ShapeModel shape;
    public final RadioChoiceViews row;
    /** Mode 8: a cell of an icon pack's list (ItemListAdapter) and its name pair. */
    public ItemListAdapter adapter;
    public StringPair3 item;

    /** Modes 5 (controller, context, presenter), 6 (context, button, controller) and 7 (controller, host, presenter): the edit dialog's category, reset and gallery buttons. */
    public Object first;
    public Object second;
    public Object third;

    public ActionClickListener3(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.presenter = null;
        this.navigator = null;
        this.shapeView = null;
        this.shape = null;
        this.row = null;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ActionClickListener3(StudioSwitchPanel studioSwitchPanel, EndIconHost endIconHost, int i) {
        this.mode = i;
        this.presenter = studioSwitchPanel;
        this.navigator = endIconHost;
        this.shapeView = null;
        this.shape = null;
        this.row = null;
    }

    public ActionClickListener3(int mode, IconShapeDisplayView shapeView, ShapeModel shape, RadioChoiceViews row, boolean unused) {
        this.mode = mode;
        this.presenter = null;
        this.navigator = null;
        this.shapeView = shapeView;
        this.shape = shape;
        this.row = row;
    }

    public ActionClickListener3(int mode, ItemListAdapter adapter, AppIconHolder holder, StringPair3 item, boolean unused) {
        this.mode = mode;
        this.presenter = null;
        this.navigator = null;
        this.shapeView = null;
        this.shape = null;
        this.row = null;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        EndIconHost endIconHost = this.navigator;
        StudioSwitchPanel studioSwitchPanel = this.presenter;
        switch (i) {
            case 0:
                endIconHost.postAfterLayout(view, new PanelAction(studioSwitchPanel, 1));
                return;
            case 5:
                IconLabelUtils.showIconPackPicker((Context) this.second, (AdEditorController) this.first, (DialogPresenter) this.third);
                return;
            case 6: {
                // Back to the app's own name and icon, and stored so.
                AdEditorController controller = (AdEditorController) this.third;
                if (controller.dirty) {
                    return;
                }
                IconPickerSession.pendingSource = null;
                IconPickerSession.pendingIcon = null;
                IconPickerSession.pendingImage = null;
                controller.label = "";
                controller.editedText = controller.originalText == null ? "" : controller.originalText;
                controller.editText.setText(controller.editedText);
                controller.editText.setSelection(controller.editedText.length());
                controller.requestImage(0);
                controller.applyTrimmedText();
                return;
            }
            case 7: {
                // The system image picker; the launcher activity takes its result (BitmapResultTask 0).
                AdEditorController controller = (AdEditorController) this.first;
                if (controller.dirty || !(this.second instanceof Activity)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                WallpaperStateUtils.launcherPrefs = (ComponentContext) this.second;
                WallpaperStateUtils.wallpaperSource = new DialogBuilderHolder(controller, 0, 0);
                WallpaperStateUtils.colorExtractor = (ResultCallback9) this.third;
                try {
                    ((Activity) this.second).startActivityForResult(intent, EditDialogClickListener.REQUEST_PICK_ICON_IMAGE);
                } catch (ActivityNotFoundException e) {
                    // No picker on the device: the dialog stays as it is.
                }
                return;
            }
            case 8: {
                // The tapped icon, drawn off the main thread at the list's size, goes to the
                // picker's callback (as IconPackResourceAdapter's onPicked gets its cell's bitmap).
                final ItemListAdapter list = this.adapter;
                final String name = this.item.second;
                ThreadUtils.executeCached(() -> {
                    final Bitmap bitmap = list.listener.renderDrawable(list.imageSize, name);
                    if (bitmap != null) {
                        ThreadUtils.runOnMain(() -> list.imageLoader.onChanged(bitmap));
                    }
                });
                return;
            }
            case 9: {
                // As a preset row (ClickDispatcher4 4): a new choice is marked without notifying,
                // then the listener is told the custom shape was picked.
                if (TextUtils.equals(shapeView.selectedShape, "custom") && TextUtils.equals(shapeView.selectedCustomKey, shape.id)) {
                    return;
                }
                shapeView.runWithoutNotify(new CapturingRunnable(3, shape, row, shapeView, false));
                EventListener2 listener = shapeView.iconShapeSelectedListener;
                if (listener != null) {
                    listener.onFailure(shape);
                }
                return;
            }
            default:
                endIconHost.postAfterLayout(view, new PanelAction(studioSwitchPanel, 0));
                return;
        }
    }
}
