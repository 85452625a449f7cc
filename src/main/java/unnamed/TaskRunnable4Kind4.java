// Kind 4 of TaskRunnable4 (its run case), moved out of it: the child re-layout of LauncherWidgetView, another version's widget host view that nothing in this version builds (left out whole; the live twin is GridCellView); kind 4 is built only by LauncherWidgetView:560 (`grep -rn "TaskRunnable4(4" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind4 {
            case 4: {
                LauncherWidgetView holder = (LauncherWidgetView) payload;

                View background = holder.getChildAt(0);
                BundleUtils.applyPadding(background, (int) holder.childPadding, 0);

                holder.finishLayout(false);
                holder.remeasureChild(holder.getChildAt(0));

                break;
            }
}
