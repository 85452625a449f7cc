// Kind 20 of DeferredTask4, moved out of it: another version's module-board page select (calls a static ModulePageBoardView.selectPage(view, index), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTask4Kind20 {
            case 20:
                ModulePageBoardView.selectPage((ModulePageBoardView) this.target, this.value);
                return;
}
