package unnamed;

import android.view.View;

/**
 * The widget stack editor's direction buttons: the chosen orientation is stored in the stack's
 * layout data (the shown member kept), saved, and the stack and the buttons redrawn.
 */
public final class StackDirectionListener implements View.OnClickListener {
    public final WidgetStackEditModule module;
    public final String direction;

    public StackDirectionListener(WidgetStackEditModule module, String direction) {
        this.module = module;
        this.direction = direction;
    }

    @Override
    public void onClick(View view) {
        LauncherItemEntity meta = module.metaData;
        if (meta == null) {
            return;
        }
        StackCore core = ItemFactory.readStackCore(meta);
        if (direction.equals(core.orientation)) {
            return;
        }
        ItemFactory.applyStackLayout(meta, direction, core.size);
        module.updateDirectionButtons();
        AppUtils4.getConfigService().saveMeta(meta, () -> ThreadUtils.runOnMain(() -> {
            WidgetStackView stack = module.findStackView();
            if (stack != null) {
                stack.onDataChanged();
            }
        }));
    }
}
