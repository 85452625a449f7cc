// Kind 17 of DispatchTask2, moved out of it: the end step of PageManagementView's child-move animator (reads the view's childAnimators, whose instance part stands in PageManagementViewInstanceCopy.java); its only builder is PageManagementView's instance code (`grep -rn "new DispatchTask2(" src`: kind 17 only at PageManagementView:1106), which nothing in this version constructs, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchTask2Kind17 {
            case 17: {
                // A page-management child move ended: its state is dropped unless a newer move
                // replaced it, the page is laid out at its slot, then onComplete runs.
                PageManagementView view = (PageManagementView) this.owner;
                ChildAnimState state = (ChildAnimState) this.extra;
                state.animator = null;
                if (view.childAnimators.get(this.input) == state) {
                    view.childAnimators.remove(this.input);
                }
                view.requestLayout();
                if (this.callback != null) {
                    ((Runnable) this.callback).run();
                }
                return;
            }
}
