// TypedHolder.unregister(RewardedAccessController), moved out of it: RewardedAccessController's flow-controller release (drops the controller from the MultiTypeHelper slot and refreshes). Called only by RewardedAccessController and DialogDismissListener's RewardedAccessController form (`grep -rn "\.unregister(" src`), and nothing constructs a RewardedAccessController (another version's rewarded pro gate, left out whole), so it stays out of the build (left-out.txt).
package unnamed;

final class TypedHolderRewardCopy {
    public void unregister(RewardedAccessController rewardedAccessController) {
        MultiTypeHelper it = (MultiTypeHelper) this.secondary;
        if ((RewardedAccessController) it.secondary == rewardedAccessController) {
            it.secondary = null;
        }
        ((Refreshable) this.primary).refresh();
    }

}
