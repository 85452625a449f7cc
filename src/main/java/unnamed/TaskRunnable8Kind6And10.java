// Kinds 6 and 10 of TaskRunnable8, moved out of it: another version's classic home rebuild chain (kind 6 rebuilds and queues HomeViewTask 1, which posts kind 10's refresh check; they read ClassicHomeView.rebuild/needsRefresh/refresh, which this version lacks); `grep -rn "new TaskRunnable8(" src` builds no kind 6, and kind 10 only from HomeViewTask, which only kind 6 builds, so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kind6And10 {
    public final void run() {
        switch (this.kind) {
            // Rebuilds on the calling thread, then queues a kind 1 HomeViewTask to run
            // asynchronously.
            case 6: {
                final ClassicHomeView homeView = ((HomeViewTask) this.payload).homeView;
                homeView.rebuild();
                ThreadUtils.runAsync(new HomeViewTask(homeView, 1));
                break;
            }
            case 10: {
                final ClassicHomeView homeView = ((HomeViewTask) this.payload).homeView;
                // Refreshes only when the home view reports that it needs it.
                if (homeView.needsRefresh()) {
                    homeView.refresh();
                }
                break;
            }
        }
    }
}
