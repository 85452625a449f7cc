// TaggedCallbackHolder's scheduleInstall(boolean), moved out of it: another version's install-result step (kind 7: a FilterableListPresenter PresenterTask behind SyncEngine.target; default: HomeActionClickListener.owner.text and ActionResultTask, which this version lacks); no interface of TaggedCallbackHolder declares it (@Override of nothing) and nothing calls it (`grep -rn "scheduleInstall(" src` -> only this), so it stays out of the build (left-out.txt).
final class TaggedCallbackHolderInstallCopy {
    @Override
    public final void scheduleInstall(boolean forceEnable) {
        switch (this.kind) {
            case 7:
                {
                    FilterableListPresenter presenter = (FilterableListPresenter) ((SyncEngine) this.target).target;
                    ThreadUtils.runOnMainThread(new PresenterTask(presenter, 0));
                    return;
                }
            default:
                if (forceEnable && !TextUtils.isEmpty(((HomeActionClickListener) this.target).owner.text)) {
                    ThreadUtils.runOnMainThread(new ActionResultTask(this, 0));
                    return;
                } else {
                    ThreadUtils.runOnMainThread(new ActionResultTask(this, 1));
                    return;
                }
        }
    }

}
