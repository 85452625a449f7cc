// Kind 4 of DispatchRunnable3, moved out of it: another version's paywall purchase-result step (reads a RevenueHost with inProgress/handleResult(PurchaseResult)/context/scheduleRetry and PurchaseConfirmations' pending record, which this version lacks). Its only builder was TaggedHolder3.accept(EntitlementState) (`grep -rn "new DispatchRunnable3(" src` and .kt: no other kind 4), itself moved out (TaggedHolder3EntitlementCopy: no TaggedHolder3 is ever handed on as a Callback4), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable3Kind4 {
            case 4: {
                TaggedHolder3 tagged = (TaggedHolder3) target;
                RevenueHost activity = (RevenueHost) tagged.secondary;
                // Cleared before handling, so the result handler sees no purchase in flight.
                activity.inProgress = false;
                activity.handleResult((PurchaseResult) payload);
                TaskRecord record = PurchaseConfirmations.loadPendingState((Context) activity.context);
                if (record != null) {
                    String key = record.key;
                    // A retry is scheduled after 1.5 s only when the pending record belongs to
                    // this request's key. A record for another purchase is left alone.
                    if (TextUtils.equals(key, (String) tagged.primary)) {
                        PurchaseConfirmations.updateProgressStep((Context) activity.context, key, "retrying");
                        activity.scheduleRetry(record, 1500L);
                    }
                }
                break;
            }
}
