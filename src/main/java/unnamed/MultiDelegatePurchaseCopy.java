// MultiDelegate.onPurchasesUpdated(List) and its PurchaseUpdateListener implements entry, moved out of it: another version's purchase-refresh hand-off (reads AppUtils.toPurchaseList, ProductRefresh and a TimeoutRunnable(MultiDelegate, ArrayList, boolean, 25) form, which this version lacks, no twin). Nothing calls onPurchasesUpdated(List) on any PurchaseUpdateListener (`grep -rn "\.onPurchasesUpdated(" src` and .kt: none), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiDelegatePurchaseCopy {
    @Override
    public void onPurchasesUpdated(List purchases) {
        // The HashMap in secondary is used to normalize the purchases before posting.
        ArrayList normalizedPurchases = AppUtils.toPurchaseList(purchases, (HashMap) secondary);
        ProductRefresh.post(new TimeoutRunnable(this, normalizedPurchases, false, 25));
    }

        PurchaseUpdateListener,
}
