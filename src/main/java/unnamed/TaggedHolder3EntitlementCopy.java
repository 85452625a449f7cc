// TaggedHolder3.accept(EntitlementState), moved out of it with the `Callback4` implements entry (line then: `public final class TaggedHolder3 implements ViewBinding, ListCallback, Consumer3, CryptoTransform, Callback4, QueueFile.ElementReader, ValueGetter {`): another version's paywall entitlement hand-off (posts DispatchRunnable3 kind 4, which reads a RevenueHost this version lacks; moved out as DispatchRunnable3Kind4). No TaggedHolder3 reaches a Callback4 sink (`grep -rn "Callback4" src`: SkinManager.verifyPurchase/applyVerification/startRestore/deliverStatus, RestoreCallback(SkinManager, Callback4), GridLayoutResult 15, SwitchingCallback 6 - none is handed a TaggedHolder3; every `new TaggedHolder3(` checked), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder3EntitlementCopy {
    @Override
    public void accept(EntitlementState event) {
        // Posts the event to the handler's thread instead of handling it on the caller's.
        PostHolder postHolder = (PostHolder) this.secondary;
        ((Handler) postHolder.handler).post(new DispatchRunnable3(4, this, event));
    }

}
