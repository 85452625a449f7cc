// Kind 9 of TaggedWrapper2.onEvent, moved out of it: AppVersionController's countdown callback (another version's holo app organizer; its ItemRecord / ItemFactory.containerQuery/defaultQuery dock-home query API is absent here). Kind 9 is built only by AppVersionController:140 (`grep -rn "TaggedWrapper2(" src`, .java and .kt, multi-line forms checked: kinds 1, 2, 3, 4, 5, 11, 13, 19, 20, 25, 27 elsewhere), and nothing constructs an AppVersionController (`grep -rn "new AppVersionController(" src` -> only the left-out SwitchTaskRunnableKind19), so it stays out of the build (left-out.txt); AppVersionController, ControllerAnimatorListener and CountedCallback leave the start with it.
package unnamed;

final class TaggedWrapper2Kind9 {
    public void onEvent() {
        switch (this.kind) {
            // Kind 9 runs its runnable directly; every other kind posts a task to the main thread.
            case 9:
                ((BackgroundTask) ((AppVersionController) this.target).primary).run();
                return;
        }
    }
}
