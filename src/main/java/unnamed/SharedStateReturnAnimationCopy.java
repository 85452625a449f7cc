// SharedState.addRow (first commit attachView, renamed for ComponentRegistrar), moved out of it: the recents visitor that starts ReturnAnimationManager's return animation on an item page (left out). ReturnAnimationManager (first commit) is another version's copy of the live return-animation controller ReturnAnimationController (AppUtils5.startAppWithAnimation launches through that one; ActionRunnable12 3 and BaseLauncherActivity read it); it is created only by AppComponents.components.get(ReturnAnimationManager.class) in unstarted code; no SharedState in this role is built and no SharedState is handed to a ComponentRegistrar parameter (ItemCounter.forEachItem's only caller, AppDrawerPopupMenu, passes a ComponentBuilder), so it stays out of the build (left-out.txt). SharedState's class line named ComponentRegistrar only for this method; the original line is kept below as a comment.
package unnamed;

import android.content.ComponentName;
import android.os.UserHandle;
import android.view.View;

final class SharedStateReturnAnimationCopy {
// public final class SharedState implements ComponentRegistrar, ViewBinding, ViewHelper2, ObjectProvider, OnDragListenerStub {
    /**
     * Only ItemPage content is searched. On success, the found view is stored in the flag in
     * holder, and true means the return animation started.
     */
    @Override
    public boolean addRow(Object object) {
        HostContent content = (HostContent) ((WeakHolder) object).get();
        if (content instanceof ItemPage) {
            ItemPage page = (ItemPage) content;
            ItemInfo info = (ItemInfo) this.primary;
            UserHandle user = (UserHandle) info.user;
            String flattenToString = ((ComponentName) info.component).flattenToString();
            View view = page.findViewForKey(ApkSigningBlockVerifier.buildUserKey(UserCacheHolder.INSTANCE.keyFor(user), flattenToString));
            if (((ReturnAnimationManager) this.store).startReturnAnimation((WindowHost) this.secondary, view)) {
                ((Flag) this.holder).value = view;
                return true;
            }
        }
        return false;
    }
}
