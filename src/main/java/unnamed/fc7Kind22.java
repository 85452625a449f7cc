// Kind 22 of fc7 (first commit), moved out of it: another version's category-import done step (reads StateHolder3.fragment as a CategoryAppListFragment, which this version's StateHolder3 lacks; kind 25 is this version's import-done step); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind22 {
            case 22:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.payload;
                // An empty set skips the lock; the toast and reload happen either way.
                if (!linkedHashSet.isEmpty()) {
                    synchronized (StateHolder4.class) {
                        StateHolder4.pendingKeys.addAll(linkedHashSet);
                    }
                }
                ToastUtil.show(R.string.category_operation_done);
                ((CategoryAppListFragment) ((StateHolder3) this.target).fragment).loadCategoryApps();
                return;
}
