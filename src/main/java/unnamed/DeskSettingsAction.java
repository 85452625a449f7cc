package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.EnumSet;

/**
 * The row actions of the desk settings page; kind picks the row. 0, 3 and 6 open the accent,
 * taskbar colour and start background pages; 1 asks before clearing the recent apps; 7 picks the
 * column count; 5 picks the font; 4 shows the stored values again after a failed rearrange; 9 (run
 * on the desk executor) reads which desktop icons are placed and shows them in the icons row. 2, 8
 * and 10 push the excluded apps, desktop icons and profile settings pages.
 */
public final class DeskSettingsAction implements Runnable {
    public final DeskSettingsFragment fragment;
    public final int kind;

    public DeskSettingsAction(DeskSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DeskSettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.openSubPage(R.string.desk_settings_accent);
                return;
            case 3:
                fragment.openSubPage(R.string.desk_settings_taskbar_color);
                return;
            case 6:
                fragment.openSubPage(R.string.desk_settings_start_background);
                return;
            case 2:
                ((FragmentHost) fragment.host).pushPage(R.string.desk_recommend_excluded_title);
                return;
            case 8:
                ((FragmentHost) fragment.host).pushPage(R.string.desk_settings_desktop_icons);
                return;
            case 10:
                ((FragmentHost) fragment.host).pushPage(R.string.desk_settings_profile);
                return;
            case 1: {
                Context context = ((FragmentHost) fragment.host).getContext();
                DeskSettingsBinding binding = (DeskSettingsBinding) fragment.binding;
                new AlertDialog.Builder(context)
                        .setTitle(binding.deskRecentClear.getTitleView().getText())
                        .setPositiveButton(android.R.string.ok, new DialogButtonListener(1, fragment))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            case 7: {
                Context context = ((FragmentHost) fragment.host).getContext();
                DeskSettingsBinding binding = (DeskSettingsBinding) fragment.binding;
                int[] names = DeskSettingsFragment.columnCountNames;
                CharSequence[] labels = new CharSequence[names.length];
                for (int i = 0; i < names.length; i++) {
                    labels[i] = context.getString(names[i]);
                }
                // Index 0 is 4 columns, as bindToggles shows it.
                int checked = DeskSettings.clampColumns((Integer) DeskSettingsFragment.getPrefs().columns.getValue()) - 4;
                new AlertDialog.Builder(context)
                        .setTitle(binding.deskColumns.getTitleView().getText())
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            DeskSettingsFragment.getPrefs().columns.setValue(which + 4);
                            fragment.bindToggles();
                            fragment.notifySettingsChanged();
                            dialog.dismiss();
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            case 5: {
                Context context = ((FragmentHost) fragment.host).getContext();
                DeskSettingsBinding binding = (DeskSettingsBinding) fragment.binding;
                CharSequence[] labels = {context.getString(R.string.desk_font_desk), context.getString(R.string.desk_font_dna)};
                int checked = DeskSettings.isDnaStyle((String) DeskSettingsFragment.getPrefs().font.getValue()) ? 1 : 0;
                new AlertDialog.Builder(context)
                        .setTitle(binding.deskFont.getTitleView().getText())
                        .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                            DeskSettingsFragment.getPrefs().font.setValue(which == 1 ? "dna" : "desk");
                            fragment.bindSettings();
                            fragment.notifySettingsChanged();
                            dialog.dismiss();
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            case 4:
                // A failed column rearrange (IndexedTaskRunnable 8): the rows show the stored,
                // unchanged values again.
                if (fragment.binding != null) {
                    fragment.bindToggles();
                }
                return;
            case 9: {
                EnumSet placed = EnumSet.noneOf(ItemKind.class);
                try {
                    HomeMetadataRepository repository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
                    repository.queryAllAsync(new DispatchConsumer2(5, repository, placed), null);
                } catch (RuntimeException e) {
                    Logger5.logMessage("DeskSettings", "desktop icons read failed: " + e, true);
                    return;
                }
                ThreadUtils.runOnMain(new TaskRunner(18, fragment, placed));
                return;
            }
            default:
                return;
        }
    }
}
