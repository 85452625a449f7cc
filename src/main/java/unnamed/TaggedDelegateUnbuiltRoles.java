// Two roles of TaggedDelegate, moved out of it, that nothing in this version builds or registers: the App Center Crashes channel listener (onBeforeSending/onSendingSucceeded/onSendingFailed: a copy of the App Center SDK's Crashes channel callbacks posting TaggedTask(this, log, callback, 20) to the Crashes service; no TaggedDelegate is built with a Crashes delegate and nothing registers a ChannelListener; ChannelListener dropped from the implements list) and an app-list observer (onAppAdded/onAppRemoved/onAppReplaced/onAppUpdated, whose interface is in no implements list, and onSuccess(Object), the class's only ResultCallback6 method: both refresh an AppListView through an OperationToken's owner, and no TaggedDelegate is built with a TaggedCallback or TaggedHolder delegate; ResultCallback6 dropped from the implements list). The class line was: public final class TaggedDelegate implements ImageHeaderReader, ChannelListener, WindowInsetsListener, ExceptionSuppressor, ResponseCallback, ValueConverter, ContentInfoBuilder, Action, ResultCallback6, UriLoaderFactory, ... ; so they stay out of the build (left-out.txt).
package unnamed;

final class TaggedDelegateUnbuiltRoles {
    @Override
    public void onAppRemoved(AppItem app) {

    }

    @Override
    public void onAppReplaced(AppItem componentName, AppItem app) {

    }

    @Override
    public void onAppUpdated(AppItem componentName, AppItem app) {

    }

    @Override
    public void onSuccess(Object item) {
        switch (kind) {
            default: {
                ((AppListView) ((OperationToken) ((TaggedHolder) delegate).value).owner).refresh();
                return;
            }
        }
    }

    @Override
    public void onSendingSucceeded(ChannelLog entity) {
        TaggedDelegate callback = new TaggedDelegate(11, this);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, callback, 20);
        synchronized (service) {
            service.post(task, null, null);
        }

    }

    @Override
    public void onSendingFailed(ChannelLog entity, Exception exception) {
        TaggedCallback callback = new TaggedCallback(this, exception);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, callback, 20);
        synchronized (service) {
            service.post(task, null, null);
        }
    }

    @Override
    public void onAppAdded(AppItem app) {
        AppListView runnable = (AppListView) ((OperationToken) ((TaggedCallback) delegate).target).owner;
        runnable.refresh();
    }

    @Override
    public void onBeforeSending(ChannelLog entity) {
        TaggedHolder holder = new TaggedHolder(16, this);
        AbstractAppCenterService service = (Crashes) delegate;
        TaggedTask task = new TaggedTask(this, entity, holder, 20);
        synchronized (service) {
            service.post(task, null, null);
        }
    }

}
