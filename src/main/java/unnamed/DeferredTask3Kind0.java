// Mode 0 of DeferredTask3, moved out of it: it posts DispatchRunnable6 kind 1 (another version's terminal unlock gate, moved out as DispatchRunnable6Kinds0And1) on the clear processor's queue. Nothing builds mode 0 (`grep -rn "DeferredTask3(" src` and .kt: UiUtils.kt:531 builds mode 1 only), so it stays out of the build (left-out.txt).
package unnamed;

final class DeferredTask3Kind0 {
        // Neither branch does the work directly. Mode 0 posts a LaunchTask to the clear
        // processor's queue, and any other mode posts a ThemeChangeListener to the shell
        // processor's queue.
            case 0:
                {
                    CommandProcessor processor = owner.clearProcessor;
                    LaunchTask task = new LaunchTask(1);
                    processor.queue.post(new DispatchRunnable6(processor, task, 1));
                    break;
                }

}
