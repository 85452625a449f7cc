package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The edit-icon-and-label dialog's buttons. By kind: 5 (state, context, callback) opens the
 * category menu; 6 (context, button, state) resets the label and icon to the app's own; 7 (state,
 * host, callback) opens the system image picker for an icon from the gallery, whose result the
 * launcher activity takes under request code 9001 (BaseLauncherActivity.onActivityResult).
 */
public final class EditDialogClickListener implements View.OnClickListener {
    /** The launcher activity's request code for the edit dialog's gallery pick. */
    public static final int REQUEST_PICK_ICON_IMAGE = 9001;

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EditDialogClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 5:
                IconEditHelper.applyCategoryIcon((Context) this.second, (AppEditState) this.first, (ResultCallback9) this.third);
                return;
            case 6: {
                AppEditState state = (AppEditState) this.third;
                if (state.destroyed || state.closed) {
                    return;
                }
                // Drops the picks of this dialog and shows the app's own label and icon again.
                IconPickerSession.pendingSource = null;
                IconPickerSession.pendingIcon = null;
                IconPickerSession.pendingImage = null;
                state.loadToken++;
                state.iconLocked = false;
                state.label = state.defaultLabel;
                state.editedText = "";
                state.updatePreview();
                if (state.defaultIcon != null) {
                    state.iconView.setImageDrawable(state.defaultIcon);
                }
                return;
            }
            case 7: {
                AppEditState state = (AppEditState) this.first;
                if (state.destroyed || !(this.second instanceof Activity)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // The pick's result (BitmapResultTask 0) finds this dialog here; its release clears
                // them (StateHolder5 5 / TaggedDelegate).
                WallpaperStateUtils.launcherPrefs = (ComponentContext) this.second;
                WallpaperStateUtils.wallpaperSource = new DialogBuilderHolder(state, state.sessionId, 0);
                WallpaperStateUtils.colorExtractor = (ResultCallback9) this.third;
                try {
                    ((Activity) this.second).startActivityForResult(intent, REQUEST_PICK_ICON_IMAGE);
                } catch (ActivityNotFoundException e) {
                    // No picker on the device: the dialog stays as it is.
                }
                return;
            }
            default:
        }
    }
}
