/*
 * Receives an item and a list and places them on a classic home screen. Kind 0 adds them to the
 * dock; any other kind asks the page adapter's space for a new page with its column count and
 * binds the list onto that page.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

public final class ConsumerAction implements BiConsumer {
    public final int kind;
    public final Object target;

    public ConsumerAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            default: {
                // Here the target is a WorkerTask whose payload must be the ClassicHomeView, while
                // in kind 0 the target is the view itself.
                LauncherItemEntity homeMetadata = (LauncherItemEntity) first;
                List list = (List) second;
                WorkerTask workerTask = (WorkerTask) this.target;
                TaskDispatcher2 dynamicContainer =
                        ((ClassicHomeView)workerTask.payload).pageAdapter;
                BaseSpace space = (BaseSpace) dynamicContainer.primary;
                dynamicContainer.bindShortcutItems(
                        space.createPage(
                                homeMetadata,
                                1,
                                space.getColumnCount(),
                                -1
                        ),
                        list,
                        null);
                return;
            }
            case 0: {
                LauncherItemEntity item = (LauncherItemEntity) first;
                List list2 = (List) second;
                ClassicHomeView classicHomeView = (ClassicHomeView) this.target;
                classicHomeView.dockView.addDockItem(item, list2);
                return;
            }
        }
    }
}
