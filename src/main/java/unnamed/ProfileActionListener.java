package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.function.Consumer;

/**
 * The desk profile editor's two buttons, as the profile settings page does the same jobs: kind 0
 * picks an avatar photo through the activity's ProfilePickerLauncher (its result comes back to
 * accept), kind 1 saves the typed name and the selected avatar for the launcher, then leaves the
 * editor as its cancel button does.
 */
public final class ProfileActionListener implements View.OnClickListener, Consumer {
    public final ProfileEditorView editor;
    public final DeskView desk;
    public final int kind;

    public ProfileActionListener(ProfileEditorView editor, DeskView desk, int kind) {
        this.editor = editor;
        this.desk = desk;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorView editor = this.editor;
        editor.showError(0);
        if (kind == 0) {
            ProfilePickerLauncher launcher = findPicker(editor.getContext());
            // Without a live activity holding the picker the pick fails at once, as on the
            // settings page.
            if (launcher == null) {
                accept(ResultItem.of(5));
            } else {
                launcher.launch(new ProviderAdapter(11), this);
            }
            return;
        }
        LauncherLayout layout = desk.launcher();
        if (layout == null) {
            editor.showError(R.string.desk_profile_error_failed);
            return;
        }
        String name = editor.nameInput.getText().toString().trim();
        String avatar = AssetPreset.parse(editor.selectedKey).toKey();
        Context context = editor.getContext().getApplicationContext();
        DeskSettings settings = ((ServiceRegistry2) AppContainer.instance).get(DeskSettings.class);
        // LauncherLayout.applyProfile takes the count back down once the save has run.
        layout.pendingCount++;
        DeskProfileUtils.sharedExecutor.execute(new DispatchTask(layout, context, settings, name, avatar, 2));
        desk.handleBack();
    }

    /** The picked photo becomes the selected avatar; a failure shows its message in the editor. */
    @Override
    public final void accept(Object obj) {
        ResultItem result = (ResultItem) obj;
        ProfileEditorView editor = this.editor;
        if (result.code == 1) {
            editor.selectedKey = AssetPreset.of(result.data);
            editor.showError(0);
            editor.rebuildSwatches();
            return;
        }
        // Classify 1 stays silent, 2 is an invalid image, 3 an oversize one, anything else a
        // failure.
        int classify = MathUtils.classify(result.code);
        if (classify == 1) {
            return;
        }
        editor.showError(classify == 2 ? R.string.desk_profile_error_invalid
                : classify == 3 ? R.string.desk_profile_error_oversize : R.string.desk_profile_error_failed);
    }

    /** The picker the hosting activity keeps as its decor view's tag, or null. */
    public static ProfilePickerLauncher findPicker(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        View decor = activity.getWindow().peekDecorView();
        Object tag = decor == null ? null : decor.getTag(R.id.desk_activity_hooks);
        return tag instanceof ProfilePickerLauncher ? (ProfilePickerLauncher) tag : null;
    }
}
