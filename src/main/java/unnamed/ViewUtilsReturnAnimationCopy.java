// ViewUtils.resolveViewReference, moved out of it: ReturnAnimationManager's search for the launched item's view (left out). ReturnAnimationManager (first commit) is another version's copy of the live return-animation controller ReturnAnimationController (AppUtils5.startAppWithAnimation launches through that one; ActionRunnable12 3 and BaseLauncherActivity read it); it is created only by AppComponents.components.get(ReturnAnimationManager.class) in unstarted code; only ReturnAnimationManager (and the method itself) calls it, so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class ViewUtilsReturnAnimationCopy {
    // Walks the view tree and stores the first view found for the key that lies under the target.
    public static void resolveViewReference(View view, MultiRoleHolder target) {
        // primary holds the result, secondary the key, and extra the launcher model.
        Flag result = (Flag) target.primary;
        // Once a view is stored, later nodes skip the lookup, but the walk still visits every
        // descendant.
        if (result.value == null) {
            String tag = (String) target.secondary;
            View found;
            if (view instanceof KeyedViewContainer) {
                found = ((KeyedViewContainer) view).findByKey(tag);
            } else if (view instanceof ChildRefreshable) {
                found = ((ChildRefreshable) view).child.findByKey(tag);
            } else {
                found = null;
            }
            if (ReturnAnimationManager.isViewUnderTarget((LauncherModel) target.extra, found)) {
                result.value = found;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                resolveViewReference(viewGroup.getChildAt(i), target);
            }
        }
    }
}
