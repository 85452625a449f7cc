package unnamed;

import java.util.Stack;

/** A page that follows the page back stack: told when it becomes the active page and on every update. */
public interface StackAwarePage {
    void onAttached(BaseActivity activity, Stack backStack);

    /** transition is what PageUtils.computeTransition works out for this update. */
    void onUpdate(BaseActivity activity, Stack backStack, Object transition);
}
