// Kind 0 of WidgetStackHandler (its onDatabaseReady case), moved out of it: another version's icon-pack version check (ConfigHolder.ready, which this version's ConfigHolder lacks); nothing builds kind 0 (`grep -rn "new WidgetStackHandler(" src` .java/.kt: literal kinds 5, 6, 8-12, 16-19, 22-25, 29, the (Context) form's kind 3 and the no-argument kind 1; no variable kind), so it stays out of the build (left-out.txt).
package unnamed;

final class WidgetStackHandlerKind0 {
      case 0:
         if (!((ConfigHolder) this.delegate).ready) {
            IconPackVersionStore store = (IconPackVersionStore) LauncherDatabase.getRepository(IconPackVersionStore.class);
            CollapsingHeaderBridge callback = new CollapsingHeaderBridge(26, this);
            AsyncDataStore.runOnMainThread(new ActionRunnable6(7, store, callback));
         }
         return;
}
