// Kind 8 of TaggedCallbackHolder (its onResults case), moved out of it: another version's grid-pager span step (GridPagerFragment.computeSpan/gridConfig through MultiRoleHolder2.owner, ActionRunnable2's (holder, span, list, 22) form: none of them in this version); its only builder was MultiRoleHolder2's onResults default, already moved out (MultiRoleHolder2OnResultsDefaultCopy); `grep -rn "new TaggedCallbackHolder(8" src --include=*.java --include=*.kt` -> that copy only, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedCallbackHolderKind8 {
            case 8:
                {
                    GridPagerFragment fragment = (GridPagerFragment) ((MultiRoleHolder2) this.target).owner;
                    int span = GridPagerFragment.computeSpan(fragment.gridConfig.getGridCol(), history);
                    ThreadUtils.runOnMainThread(new ActionRunnable2(this, span, history, 22));
                    return;
                }
}
