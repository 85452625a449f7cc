// Kind 4 of SwitchTaskRunnable.run, moved out of it: another version's follow-up that hands a ContainerTask's items to DropTarget.normalizeContainers (now in DropTargetInstanceCopy.java); nothing builds kind 4 (`grep -rn "new SwitchTaskRunnable(" src`: kinds 3, 9-13, 20, 22-25, 29 only; `new ContainerTask(` with three arguments: none), so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchTaskRunnableKind4 {
            case 4: {
                final ContainerTask containerTask = (ContainerTask) this.payload;
                ((DropTarget) containerTask.dropTarget).normalizeContainers(
                        (BaseActivity) containerTask.container,
                        (ArrayList) containerTask.items);
                return;
            }
}
