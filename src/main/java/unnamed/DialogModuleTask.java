package unnamed;

/** A dialog module's card animation, as TaggedAnimatorListener kind 7 sees it: the view it animates. */
public final class DialogModuleTask {
    public final DialogModuleView target;

    public DialogModuleTask(DialogModuleView target) {
        this.target = target;
    }
}
