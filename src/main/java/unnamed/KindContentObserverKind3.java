// Kind 3 of KindContentObserver.onChange, moved out of it: the contacts-change debounce of ContactsPeopleLoader (another version's metro people-tile source, which nothing in this version builds: left out whole); `grep -rn "new KindContentObserver(" src` -> AgendaLoader:152 (kind 0) and ContactsPeopleLoader:70 (kind 3), so it stays out of the build (left-out.txt).
package unnamed;


final class KindContentObserverKind3 {
            case 3: {
                ContactsPeopleLoader loader = (ContactsPeopleLoader) this.owner;
                if (loader.contentObserver != this) {
                    return;
                }
                this.handler.removeCallbacks(loader.refreshTask);
                this.handler.postDelayed(loader.refreshTask, 500L);
                return;
            }
}
