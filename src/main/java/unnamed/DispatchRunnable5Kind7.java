// Kind 7 of DispatchRunnable5, moved out of it: another version's paywall step clearing a stored pending purchase (reads RevenueActivity.host, a RevenueHost, which this version lacks); nothing builds kind 7 (`grep -rn "new DispatchRunnable5(" src` and .kt: literal kinds 0, 1, 5, 6, 8, 9, 10, 12, 13, 15, 17, 23, 24, 25, 27, 29 and the queue worker), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5Kind7 {
            case 7: {
                RevenueHost host = ((RevenueActivity) owner).host;
                if (host != null) {
                    String token = ((PendingPurchase) payload).token;
                    PendingPurchaseStore.clear((Context) host.context, token);
                }
                return;
            }

}
