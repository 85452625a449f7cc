// The default case of DispatchingListener.onDetach(AppCategory), moved out of it: another version's category-detach step (posts a BackgroundTask kind 27, which BackgroundTask lacks, to the handler of a CategoryListener owner, which this version's CategoryListener interface has not) over a CategoryWatcher target; no builder gives a DispatchingListener a CategoryWatcher (`grep -rn "new DispatchingListener(" src`, .java/.kt: kinds 0, 3, 4, 6, 7, 8, 9, 19, 27 on other targets), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchingListenerDetachCopy {
            default:
                CategoryListener listener = (CategoryListener) ((CategoryWatcher) this.target).listener;
                listener.owner.handler.post(new BackgroundTask(27, listener, category));
                return;
}
