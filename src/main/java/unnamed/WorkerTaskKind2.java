// Kind 2 of WorkerTask, moved out of it: another version's classic-home setup step (ClassicHomeView.reloadPageCards, which this version lacks); its only builder is ClassicHomeView.setupUI, called only by callSetupUI, which only the left-out DeferredTask4Kind13 calls (`grep -rn "new WorkerTask(2\|callSetupUI" src`, .java and .kt), so nothing in this version runs it and it stays out of the build (left-out.txt).
final class WorkerTaskKind2 {
            case 2: {
                ClassicHomeView classicHomeView = (ClassicHomeView) payload;
                classicHomeView.reloadPageCards();
                AppContainer graph = AppContainer.instance;
                ClassicSettings classicSettings = (ClassicSettings) ((ServiceRegistry2) graph).get(ClassicSettings.class);
                // Dock form 4 is handled by the second check below. For the other forms, the dock
                // is re-laid out only when the measured column count differs from the setting.
                if (AppHelpers.clampMode(((Integer) classicSettings.dockForm.getValue()).intValue()) != 4) {
                    DockView dockView = classicHomeView.dockView;
                    int dockColumns;
                    DockSpace dockLayout;
                    if (dockView != null && (dockLayout = dockView.dockLayout) != null) {
                        // Seeded with -1. -1 also stands for "no dock layout", and then no
                        // relayout follows.
                        ValueHolder4 valueHolder4 = new ValueHolder4(Integer.valueOf(-1));
                        ContentUtils.forEachVisibleChildSorted(dockLayout, new TaggedHolder4(dockLayout, valueHolder4, false, 9));
                        dockColumns = (Integer) valueHolder4.value;
                    } else {
                        dockColumns = -1;
                    }
                    if (dockColumns != -1 && dockColumns != classicSettings.getMagnifyDockColumns()) {
                        classicHomeView.layoutDock(classicHomeView.getWidth(), classicHomeView.getHeight(), classicHomeView.colorScheme);
                    }
                }
                // The setting is read again here. For an unchanged dockForm, at most one of the
                // two layoutDock calls runs.
                if (ClassicHomeView.resolveDockPosition(classicHomeView.colorScheme) != 2 && AppHelpers.clampMode(((Integer) ((ClassicSettings) ((ServiceRegistry2) graph).get(ClassicSettings.class)).dockForm.getValue()).intValue()) == 4) {
                    classicHomeView.layoutDock(classicHomeView.getWidth(), classicHomeView.getHeight(), classicHomeView.colorScheme);
                }
                // Item visits are passed 200 as the first argument.
                classicHomeView.forEachContainerPage(200, new ConsumerAction(1, this));
                return null;
            }
}
