// Kind 25 (onBind/onDetach) of DispatchingListener, moved out of it: another version's category-lifecycle forwarder (reads ArgsRunnable.fourthArg as a CategoryLifecycle and CategoryHost.presenter, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchingListenerKind25 {
            case 25:
                ArgsRunnable args = (ArgsRunnable) this.target;
                ((CategoryLifecycle) args.fourthArg).onBind(category);
                ((CategoryHost) args.firstArg).presenter.refresh();
                return;
            case 25:
                ArgsRunnable args = (ArgsRunnable) this.target;
                ((CategoryLifecycle) args.fourthArg).onDetach(category);
                ((CategoryHost) args.firstArg).presenter.refresh();
                return;
}
