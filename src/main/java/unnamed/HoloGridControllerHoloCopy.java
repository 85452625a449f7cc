// HoloGridController's Callback2.onEvent() and ResultsCallback.onResults(List), moved out of it with the `Callback2, ResultsCallback` implements entries (line then: `public final class HoloGridController implements ValueCallback, ResultCallback3, LoadCallback, ValueConverter, TypeProvider, AdLoadCallback, EndListener, CancelHandle, SpanCallback, DatabaseListener, Callback2, ResultsCallback {`): another version's steps that no built kind reaches: onEvent hands an ItemInfo to PageManagementView's ItemUpdateTask through ResultCallback8.task (PageManagementView is never constructed), onResults opens the holo-apps picker through CallbackBridge.target (never written) - this version opens the same picker from GridWrapper kind 2; the built kinds (3, 5, 8, 9, 10, 15, 16, 25, 26, 50: `grep -rn "new HoloGridController(" src`) are used as CancelHandle, ad/reward callbacks, ListUpdateRunnable's flush, pools and runners, never as a Callback2 or ResultsCallback, so they stay out of the build (left-out.txt).
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

import java.util.List;

final class HoloGridControllerHoloCopy {
    @Override
    public void onEvent() {
        ItemUpdateTask task = (ItemUpdateTask) ((ResultCallback8) holder).task;
        ItemInfo item = (ItemInfo) data;
        task.update(item);
    }

    @Override
    public void onResults(List list) {
        HoloHost c = (HoloHost) ((CallbackBridge) holder).target;
        ItemInfo item = (ItemInfo) data;

        BatchActionData data = new BatchActionData();
        data.mode = 0;
        data.ownerId = item.id;
        data.ownerLabel = item.title;

        Context context = (BaseActivity) c;
        context.getClass();
        data.pickerTitle = context.getString(R.string.select_apps_for_holo);

        BaseActivity f = (BaseActivity) c;
        data.title = f.getString(R.string.holo_apps);
        data.reorderTitle = f.getString(R.string.reorder_holo_apps);
        data.color = f.searchBar.getColor();
        // A null list yields an empty, non-null item list.
        if (list != null) {
            data.items.addAll(list);
        }

        LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) c).getLauncherModel().windowManager;
        WindowContainerChange msg = new WindowContainerChange(16, 10001, 1, new OverlayEvent(0, data));
        windows.dispatchOperation(msg);
    }
}
