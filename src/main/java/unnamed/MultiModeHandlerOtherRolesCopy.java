// MultiModeHandler.installShortcut() (end() and the `CancelHandle` implements entry are back in it), moved out of it (line then: `public final class MultiModeHandler implements CancelHandle, GridLayoutSpec, BackendLookup, ResultsCallback, PreviewAttacher, ResultCallback3, RootViewBinding, okhttp3.Callback {`): other versions' steps no built kind reaches: installShortcut asks LauncherController/SpaceContainer (which this version lacks) to pin a ShortcutInfo (an @Override of no interface method; nothing calls it), end() detaches a DialogView from EffectSearchBar.controllerHost (EffectSearchBar is never constructed, and no MultiModeHandler is handed on as a CancelHandle: `grep -rn "new MultiModeHandler(" src`: kinds 2, 9, 11, 12, 19, 21, 22, 29 and the page-container, PageDropTarget and StatusCodes forms), so they stay out of the build (left-out.txt).
package unnamed;

import android.content.pm.ShortcutInfo;

final class MultiModeHandlerOtherRolesCopy {
    @Override
    public final void installShortcut() {
        // secondary is a MultiRoleHolder whose primary is the item entity and whose extra is the
        // activity delegate.
        MultiRoleHolder holder = (MultiRoleHolder) this.secondary;
        LauncherController controller = (LauncherController) ((LauncherActivityDelegate) holder.extra).launcherView;
        ResourceCache cache = (ResourceCache) ServiceLocator2.get(AppLabelRepository.class, true);
        LauncherItemEntity item = (LauncherItemEntity) holder.primary;
        SpaceContainer.requestShortcut(controller, cache, item.id, ((ShortcutInfo) this.primary).getPackage(), item.packageLabel, new TaskRunnable9(2, this));
    }

}
