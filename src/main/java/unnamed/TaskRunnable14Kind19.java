// Kind 19 of TaskRunnable14 (its run case), moved out of it: the wallpaper-recovery option list (a WallpaperRecoveryView and its LoadRequestState presenter, with LauncherActionTask rows); nothing builds kind 19 (`grep -rn "new TaskRunnable14(" src --include=*.java --include=*.kt`: kinds 0-3, 5-9, 11, 12, 15-17, 20-22, 24 and the 4-argument forms) and nothing in this version constructs a WallpaperRecoveryView or LoadRequestState (another version's wallpaper recovery, left out whole), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable14Kind19 {
    // In run():
            case 19: {
                WallpaperRecoveryView view = (WallpaperRecoveryView) firstObj;
                Context context = (Context) secondObj;
                LoadRequestState presenter = view.presenter;
                ArrayList currentIds = (ArrayList) view.optionViews;
                LinearLayout container = view.container;
                // Nothing is rebuilt once the container is gone or the view is dismissed.
                if (container == null) {
                    return;
                }
                if (view.dismissed) {
                    return;
                }
                // The header stays the only tracked entry before the two options are added again.
                currentIds.clear();
                LinearLayout layout = view.header;
                if (layout != null) {
                    currentIds.add(layout);
                }
                container.removeAllViews();
                container.setOrientation(LinearLayout.VERTICAL);
                String deviceDesc = context.getString(R.string.wallpaper_source_recovery_device_description);
                presenter.getClass();
                view.addOption(
                        container,
                        context,
                        R.drawable.ic_gen_device_wallpaper_picker,
                        R.string.wallpaper_source_recovery_device_title,
                        deviceDesc,
                        new LauncherActionTask(
                                presenter,
                                2
                        ),
                        false
                );
                view.addOption(
                        container,
                        context,
                        R.drawable.ic_wall_paper,
                        R.string.wallpaper_source_recovery_dna_title,
                        context.getString(R.string.wallpaper_source_recovery_dna_description),
                        new LauncherActionTask(
                                presenter,
                                3
                        ),
                        true
                );
                return;
            }
}
