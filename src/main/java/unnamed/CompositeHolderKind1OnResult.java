// Case 1 of CompositeHolder.onResult, moved out of it: another version's icon-row step (hands a loaded AppIconEntity to HoloGridController 25 with HolderTask/IconTask, classes this version lacks); nothing builds a kind-1 CompositeHolder (`grep -rn "new CompositeHolder(" src`: kinds 0, 8, 11, 13, 17, 18, 22, 24, 25, 28 and the typed forms; `CompositeHolder(1` nowhere), so it stays out of the build (left-out.txt).
package unnamed;

final class CompositeHolderKind1OnResult {
            case 1:
                AppIconEntity icon = (AppIconEntity) result;
                HoloGridController controller = new HoloGridController(25, false);
                controller.holder = new HolderTask(this);
                controller.data = new IconTask(this, icon);
                controller.start();
                return;
}
