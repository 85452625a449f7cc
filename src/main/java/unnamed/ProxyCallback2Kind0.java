// Kind 0 of ProxyCallback2, moved out of it: the private-space refresh of SearchPanelController (the search panel of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController; this version's page, AppDrawerFragment, builds kind 1); only AppSearchFragment:374 builds `new ProxyCallback2(controller, 0)`, so it stays out of the build (left-out.txt).
package unnamed;

final class ProxyCallback2Kind0 {
            case 0:
                SearchPanelController.refreshOnResume((SearchPanelController) target);
                return;
}
