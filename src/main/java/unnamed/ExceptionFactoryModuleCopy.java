// ExceptionFactory.create(WindowHost, int), moved out of it with the `WindowModuleFactory` implements entry (line then: `public final class ExceptionFactory implements Handler2, StateListenerAction, ComponentFactory, ThrowingTask, ItemFactory2, WindowModuleFactory {`): another version's window-module factory (kinds 17 to 28: GlanceWidgetPage, AppLibraryPage, AppDrawerView, FolderModule, AppDrawerPopupMenu, BroadcastRequest, DialogModuleView, ProUpgradePromptController, BasicModule, ContainerFragment, PrivateSpaceHeader, WidgetSourceSheet, under constructor forms these classes lack, and BasicModule, which this version lacks); this version builds its window modules in Logger2, and nothing builds these kinds (`grep -rn "new ExceptionFactory(" src`: only Handler2.DEFAULT_CONVERTER, kind 0), so it stays out of the build (left-out.txt).
package unnamed;

final class ExceptionFactoryModuleCopy {
    @Override
    public ComponentBase2 create(WindowHost host, int i) {
        // Kinds 17 to 28 each map to one component. Any other kind gives a ProgressSpinnerView.
        switch (this.kind) {
            case 17:
                return new GlanceWidgetPage(host, i);
            case 18:
                return new AppLibraryPage(host, i);
            case 19:
                return new AppDrawerView(host, i);
            case 20:
                return new FolderModule(host, i);
            case 21:
                return new AppDrawerPopupMenu(host, i);
            case 22:
                return new BroadcastRequest(host, i);
            case 23:
                return new DialogModuleView(host, i);
            case 24:
                return new ProUpgradePromptController(host, i);
            case 25:
                return new BasicModule(host, i);
            case 26:
                return new ContainerFragment(host, i);
            case 27:
                return new PrivateSpaceHeader(host, i);
            case 28:
                return new WidgetSourceSheet(host, i);
            default:
                return new ProgressSpinnerView(host, i);
        }
    }
}
