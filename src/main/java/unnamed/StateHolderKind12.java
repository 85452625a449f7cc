// Kind 12 of StateHolder.onResult, moved out of it: another version's effect-search-bar dock-item load (the loaded item becomes an EffectSearchBar's pending item; the rest of the case is StateHolderKind12AppRepositoryCopy); its only builder is EffectSearchBar.requestDockUpdate (`grep -rn "new StateHolder(" src`, .java/.kt: no other kind 12, no variable kind), and EffectSearchBar is built only by HomeLauncherController, which nothing builds; so it stays out of the build (left-out.txt).
package unnamed;

final class StateHolderKind12 {
            case 12:
                {
                    // EffectSearchBar.requestDockUpdate builds kind 12 as (bar, repository, dock height)
                    // for its dock item (holo style, type 205): it becomes the bar's pending item, whose
                    // children refreshTargetIcon loads into the dock.
                    if (primary instanceof unnamed.EffectSearchBar) {
                        if (list != null && !list.isEmpty()) {
                            unnamed.EffectSearchBar bar = (unnamed.EffectSearchBar) primary;
                            bar.pendingItem = (unnamed.LauncherItemEntity) list.get(0);
                            unnamed.EffectSearchBar.refreshTargetIcon(bar);
                        }
                        return;
                    }
                    return;
                }
}
