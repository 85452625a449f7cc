// Kind 25 of DispatchRunnable4, moved out of it: the dismiss step of ClickRouter3, a click router that nothing builds (`grep -rn "new ClickRouter3" src` -> nothing; left out whole: it posts `new DispatchRunnable(25, this)` and `new DispatchTask(12, this)`, forms no class here has); nothing builds kind 25 (`grep -rn "new DispatchRunnable4(25" src` -> nothing), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable4Kind25 {
            case 25:
                ((ClickRouter3) this.target).owner.onDismiss();
                return;
}
