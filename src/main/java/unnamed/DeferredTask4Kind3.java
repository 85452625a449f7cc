// Kind 3 of DeferredTask4, moved out of it: CurrentThemePage's rail click (selectChild); its only builders are in CurrentThemePage, which nothing in this version constructs (another version's current-theme page), so it stays out of the build (left-out.txt).
package unnamed;

final class DeferredTask4Kind3 {
            case 3:
                ((CurrentThemePage) this.target).selectChild(this.value);
                return;
}
