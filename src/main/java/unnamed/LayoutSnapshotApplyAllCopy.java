// LayoutSnapshot.applyAll, moved out of it: a bind of snapshot nodes guarded by a TypedHolder2 'isCurrentState' check that TypedHolder2 lacks; nothing in the tree calls LayoutSnapshot.applyAll (grep .java/.kt), so it stays out of the build (left-out.txt).
package unnamed;

final class LayoutSnapshotApplyAllCopy {
    /**
     * Staleness is checked before each bind, so once the callback is no longer current no further
     * node is bound, not even the first.
     */
    public static void applyAll(ArrayList nodes, ByteStreamRegistry update, TypedHolder2 callback) {
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            LauncherItemNode node = (LauncherItemNode)iterator.next();
            if (!callback.isCurrentState()) {
                break;
            }

            node.bindIcon(update, callback);
        }

    }
}
