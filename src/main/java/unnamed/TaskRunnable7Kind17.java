// Kind 17 of TaskRunnable7, moved out of it: another version's dock-child delete step (its constructor and run branch; reads ShortcutHelper.shouldApply/removeDeletable, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable7Kind17 {

    public TaskRunnable7(int i, ComponentContext componentContext, DockGridLayout parentContainer, String childTag, int unused) {
        this.kind = 17;
        this.count = i;
        this.payload = componentContext;
        this.extra = parentContainer;
        this.target = childTag;
    }
        Deletable deletable = null;
            case 17:
                if (ShortcutHelper.shouldApply(this.count, (ComponentContext) this.payload)) {
                    DockGridLayout layout = (DockGridLayout) this.extra;
                    String childTag = (String) this.target;
                    View child = layout.findViewByTag(childTag);
                    if (child instanceof Deletable) {
                        deletable = (Deletable) child;
                        result = deletable;
                    }
                    ShortcutHelper.removeDeletable(deletable);
                }
                return;
}
