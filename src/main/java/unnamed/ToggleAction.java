package unnamed;

/**
 * A hidden/pinned state change, by kind: 0 the CLI hide/unhide of the apps its operands name
 * (runs on the controller's executor), 4 a minimal panel's pinned app changed (flag = now pinned
 * here), 7 a hidden-apps page after an app's hidden rows were written (reloads the page).
 */
public final class ToggleAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object item;
    public final boolean flag;

    public ToggleAction(boolean hidden, ArgParser parser, CliController controller, int kind) {
        this.kind = kind;
        this.flag = hidden;
        this.item = parser;
        this.target = controller;
    }

    public ToggleAction(Object target, Object item, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CliController controller = (CliController) target;
                String pkg = ((ArgParser) item).getAllOperands();
                AppLabelRepository store = AppQueryHelper.getQueryCache();
                if (flag) {
                    // The visible launcher activities of the package.
                    for (Object o : controller.sessionFactory.queryByPackage(pkg)) {
                        store.setHidden(((ComponentKey4) o).shortcutId, true, null);
                    }
                } else {
                    // The hidden apps whose shown label contains the operand, as hide names them (the
                    // visible-app lookup above skips hidden apps).
                    new KeyLoader(store, list -> {
                        for (Object o : list) {
                            store.setHidden(((LauncherAppItem) o).appKey, false, null);
                        }
                    }, pkg, 0).run();
                }
                return;
            }
            case 4: {
                MinimalWidgetPanel panel = (MinimalWidgetPanel) target;
                String pkg = ((LauncherAppItem) item).appKey;
                if (flag) {
                    panel.adapter.pinnedPackages.add(pkg);
                } else {
                    panel.adapter.pinnedPackages.remove(pkg);
                }
                panel.requestData(false);
                return;
            }
            default: {
                HiddenAppsPage page = (HiddenAppsPage) target;
                page.appManager.requestAll(new DispatchingHandler(16, page));
            }
        }
    }
}
