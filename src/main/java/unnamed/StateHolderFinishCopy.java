// The bodies of StateHolder.onFinished and onChanged (WrapperInterface2/FinishListener, reached from Callback2.onEvent), moved out of them: another version's finish/change steps (DispatchRunnable kinds 8 and 24 over a StateHolder and NotifyRunnable: DispatchRunnable has only its (widget manager, item, operation, database) form here and NotifyRunnable exists nowhere). Nothing hands a StateHolder to a finish or change caller: its builders (`grep -rn "new StateHolder(" src`, .java/.kt; kinds 0,1,2,3,9,11,14,20,23,25,28 in the build) pass it as a ListCallback, PurchaseQueryCallback, ResultListener, disk-cache writer, menu action or direct onItemsReady target; Controller2/TaskDispatcher2, the onFinished callers, take other listeners; no one calls onChanged on a WrapperInterface2. So they stay out of the build (left-out.txt).
package unnamed;

final class StateHolderFinishCopy {
    @Override
    public void onFinished() {
        switch (kind) {
            case 10:
                unnamed.ThreadUtils.post(new unnamed.DispatchRunnable(8, this));
                return;
            default:
                unnamed.ThreadUtils.post(new unnamed.NotifyRunnable(0, this));
                return;
        }
    }

    @Override
    public void onChanged() {
        unnamed.ThreadUtils.runLater(new unnamed.DispatchRunnable(24, this));
    }
}
