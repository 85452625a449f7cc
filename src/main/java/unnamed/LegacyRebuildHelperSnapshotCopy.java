// LegacyRebuildHelper.getPinnedChildren and hasContent, moved out of it: checks over a legacy database snapshot (ChildSpec items read as a legacy record with an id), called only from LegacyClassicRebuildTask kinds 1 and 3, which nothing builds (see LegacyClassicRebuildTaskKinds0To3); `grep -rn "hasContent(\|getPinnedChildren(" src` .java/.kt -> only those cases and hasContent itself, so they stay out of the build (left-out.txt).
package unnamed;

final class LegacyRebuildHelperSnapshotCopy {
    public static ArrayList<ItemGroup> getPinnedChildren(ChildSpec item) {
        ArrayList<ItemGroup> list = new ArrayList<>();
        if (item != null) {
            List<ItemGroup> items = item.items;
            if (!items.isEmpty()) {
                for (ItemGroup child : items) {
                    if (child == null) {
                        continue;
                    }
                    int itemType = child.id;
                    if (itemType == 3 || itemType == 4) {
                        list.add(child);
                    }
                }
            }
        }
        return list;
    }

    public static boolean hasContent(CompositeHolder data) {
        List<ChildSpec> groups = (List<ChildSpec>) data.primary;
        if (groups != null) {
            for (ChildSpec value : groups) {
                if (value != null && !value.items.isEmpty()) {
                    return true;
                }
            }
        }
        return !getPinnedChildren((ChildSpec)data.tertiary).isEmpty();
    }
}
