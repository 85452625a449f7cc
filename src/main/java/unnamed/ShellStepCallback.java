package unnamed;

import android.content.pm.LauncherActivityInfo;

import java.util.ArrayList;

/**
 * Steps of the classic shell's first layout (ExpandableDialogController) after a row is stored:
 * kind 0 the dock, which gets its first page; kind 3 that page, whose apps (the layout's first
 * list) are stored in it in order; kind 1 the glance page; kind 2 one dock app. Each stored leaf row counts the shared ReleaseCounter down,
 * as the home pages' rows do.
 */
public final class ShellStepCallback implements Consumer3 {
    public final ExpandableDialogController controller;
    public final ReleaseCounter counter;
    public final int kind;

    public ShellStepCallback(ExpandableDialogController controller, ReleaseCounter counter, int kind) {
        this.controller = controller;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (this.kind == 1 || this.kind == 2) {
            this.counter.decrementAndNotify();
            return;
        }
        LauncherItemEntity dock = (LauncherItemEntity) value;
        GridLayoutResult layout = (GridLayoutResult) this.controller.target;
        HomeMetadataRepository repository = (HomeMetadataRepository) this.controller.secondary;
        if (this.kind == 0) {
            // The apps go into the dock's first page (kind 3), as the home apps go into a home page.
            repository.insert(ItemFactory.createDockPage(0, dock.id), new ShellStepCallback(this.controller, this.counter, 3));
            return;
        }
        ArrayList apps = (ArrayList) layout.first;
        for (int i = 0; i < apps.size(); i++) {
            LauncherItemEntity item = ItemFactory.createFromLauncherActivity(dock.id, dock.screen, (LauncherActivityInfo) apps.get(i));
            item.metaIndex = i;
            repository.insert(item, new ShellStepCallback(this.controller, this.counter, 2));
        }
    }
}
