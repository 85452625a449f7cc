package unnamed;

/**
 * Run when a launch animation of the ReturnAnimationController stops early: kind 1 resets the
 * workspace scale of the context and shows the hidden icon again.
 */
public final class ReturnAnimationCallback implements Runnable {
    public final ReturnAnimationController controller;
    public final ComponentContext context;
    public final int kind;

    public ReturnAnimationCallback(ReturnAnimationController controller, ComponentContext context, int kind) {
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ReturnAnimationController.resetScale(this.context);
                this.controller.releaseSnapshot();
                break;
            default:
                this.controller.releaseSnapshot();
                break;
        }
    }
}
