// Kind 13 of MultiDispatcher.onResult, moved out of it: another version's item-editor page load (ItemEditorPage/ItemAdapter over a PageHolder target); its only builder, `new MultiDispatcher(13, this)` in UiTaskRunner case 12, passes a UiTaskRunner (not a PageHolder), and UiTaskRunner kind 12 is built only by EffectSearchBar:172, which nothing constructs (`grep -rn "new EffectSearchBar" src` -> HomeLauncherController:115 only; `grep -rn "new HomeLauncherController" src` -> nothing), so it stays out of the build (left-out.txt).
package unnamed;


final class MultiDispatcherKind13 {
            // Only the first entity is used, and an empty list leaves the page unchanged. The
            // store listener moves to the new id only when that id is positive and has changed.
            case 13: {
                final ItemEditorPage c = (ItemEditorPage) ((PageHolder) target).page;
                if (!list.isEmpty()) {
                    c.entity = (LauncherItemEntity) list.get(0);
                    final WorkspaceManager er = c.getStore();
                    final LauncherItemEntity t1 = c.entity;
                    er.addChild(t1.containerId, t1);
                    final ItemAdapter n = c.adapter;
                    final LauncherItemEntity t2 = c.entity;
                    n.state.current = t2;
                    final long id = t2.id;
                    final EventListener listener = c.storeListener;
                    if (id > 0 && c.entityId != id) {
                        final WorkspaceManager store = c.getStore();
                        final long o = c.entityId;
                        if (o > 0) store.removeListener(o, listener);
                        c.entityId = id;
                        store.addListener(id, listener);
                    }
                    ItemEditorPage.refresh(c);
                }
                return;
            }
}
