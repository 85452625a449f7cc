package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Shows the metro media player picker on the main thread: the launchable apps (the first row is
 * the automatic choice, an empty package) with the stored one checked. Picking a row stores its
 * package and refreshes the page's items.
 */
public final class MediaPlayerPickerTask implements Runnable {
    public final MetroTileConfigFragment fragment;
    public final List<String> labels;
    public final int selectedIndex;
    public final MetroSettings settings;
    public final List<String> packageNames;

    public MediaPlayerPickerTask(MetroTileConfigFragment fragment, List<String> labels, int selectedIndex,
            MetroSettings settings, List<String> packageNames) {
        this.fragment = fragment;
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.settings = settings;
        this.packageNames = packageNames;
    }

    @Override
    public final void run() {
        Context context = (Context) this.fragment.context;
        if (context == null) {
            return;
        }
        CharSequence[] options = this.labels.toArray(new CharSequence[0]);
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(context, 0);
        builder.setItems(options, this.selectedIndex, (dialog, which) -> {
            if (which >= 0 && which < this.packageNames.size()) {
                this.settings.mediaPlayer.setValue(this.packageNames.get(which));
                this.fragment.refreshAllItems();
            }
            dialog.dismiss();
        });
        builder.show();
    }
}
