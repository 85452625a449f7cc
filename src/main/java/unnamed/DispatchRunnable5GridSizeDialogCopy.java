// Part of DispatchRunnable5's kind 17, moved out of it: another version's grid-size dialog click (reads DialogRunnable5, ScreenMetrics, DeviceUtils.getDisplayMode, AppUtils3.normalizeGridSize, MiscUtils.saveGridSize, DnaSettingCheckableItemView.model, which this version lacks); the only builder of kind 17 (SurfaceEffectsFragment) passes itself, handled by the branch that stays, so this stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5GridSizeDialogCopy {
    void run(Object owner, Object payload) {
        switch (17) {
            case 17: {
                DialogRunnable5 dialog = (DialogRunnable5) owner;
                int value = ((CheckableItemModel) ((DnaSettingCheckableItemView) payload).model).value;
                int size = AppUtils3.normalizeGridSize(value);
                // Only a value that is already normalized is acted on. For any other value the
                // dialog stays open and nothing is saved.
                if (size == value) {
                    // Choosing the current size only closes the dialog. An unsupported size shows
                    // its fallback and is not saved. Only a supported new size is stored.
                    if (size == dialog.selectedSize) {
                        dialog.dismissDialog();
                    } else {
                        AxisInfo grid = GridUtils.checkGrid(size,
                                ScreenMetrics.measure(dialog.getHostContext(),
                                        DeviceUtils.getDisplayMode(dialog.getHostContext())));
                        if (!grid.supported) {
                            dialog.showUnsupported(size, grid.fallback);
                            dialog.dismissDialog();
                        } else {
                            dialog.selectedSize = size;
                            MiscUtils.saveGridSize(size);
                            dialog.dismissDialog();
                        }
                    }
                }
                return;
            }
        }
    }
}
