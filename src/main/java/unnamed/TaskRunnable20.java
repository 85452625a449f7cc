/*
 * Runnable that carries one of five jobs, chosen by mode, through the untyped fields target, data,
 * flag and column, which each job casts to its own types. Mode 0 runs a biometric or
 * device-credential check on an AuthHelper. Mode 1 writes a desktop icon and reloads the fragment.
 * Mode 2 applies a desk column change. Mode 3 runs a launch only if its generation is still
 * current. Any other mode delivers an event to an EventBus's listeners.
 */
package unnamed;

import android.widget.Toast;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable20 implements Runnable {
    public final int mode;
    public final boolean flag;
    public final Object target;
    public final int column;
    public final Object data;

    /**
     * The two generic constructors set the same fields and differ only in parameter order, so
     * callers must check which order they use.
     */
    public TaskRunnable20(Object target, boolean flag, Object data, int column, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.data = data;
        this.column = column;
    }

    public TaskRunnable20(Object target, int column, boolean flag, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.column = column;
        this.flag = flag;
        this.data = data;
    }


    /**
     * Fixes mode 0, with the AppController as target, the DrawPlan as data, and code stored in
     * column.
     */
    public TaskRunnable20(AppController state, DrawPlan request, boolean useWeakBiometric, int code) {
        this.mode = 0;
        this.target = state;
        this.data = request;
        this.flag = useWeakBiometric;
        this.column = code;
    }

    /**
     * Ads stand-in for the ads SDK's error recorder: the failure is logged and handed back for the
     * caller to add its messages to; it is reported nowhere else.
     */
    public static RecordedError recordError(Throwable error, Throwable cause) {
        android.util.Log.w("Ads", "Recorded error", cause);
        return new RecordedError(error);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: runAuthCheck(); return;
            case 1: writeDesktopIcon(); return;
            case 2: applyColumnChange(); return;
            case 3: runLaunchIfCurrent(); return;
            default: dispatchEvent(); return;
        }
    }

    private void runAuthCheck() {
        AuthHelper helper = (AuthHelper) ((AppController) target).state;
        DrawPlan request = (DrawPlan) data;
        // Requests that are no longer active for this helper are dropped without finishing.
        if (!helper.isActive(request))
            return;
        if (helper.canAuthenticate() && !helper.isStateSaved()) {
            request.host = null;
            // The host is cleared and the state set to 2 before either path hands off the request.
            request.state = 2;
            // The device-credential path is taken only when flag is false, the code equals 13 and
            // the device is secure; otherwise the request finishes with both flags false.
            if (!flag
                && column == 13
                && helper.isDeviceSecure()) {
                helper.authenticateWithDeviceCredential(request);
            } else {
                helper.finish(request, false, false);
            }
        } else {
            // Reached when authentication is unavailable or state is already saved; it finishes
            // with the last argument true.
            helper.finish(request, false, true);
        }
    }

    private void writeDesktopIcon() {
        DesktopIconsFragment fragment = (DesktopIconsFragment) target;
        boolean inFolder = flag;
        ItemKind item = (ItemKind) data;
        int column = this.column;
        try {
            // In the folder branch, ResultConsumer gets the column and fills added; the other
            // branch uses RowCountTask to fill count. The shared counter increments when a nonzero
            // result is read back.
            if (inFolder) {
                LauncherDatabase.getInstance(false);
                HomeMetadataRepository repository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
                ThreadPoolExecutor executor = DeskLayoutUtil.executor;
                final long[] added = new long[1];
                repository.queryAllAsync(new ResultConsumer(repository, item, column, added), null);
                if (added[0] != 0L) DeskLayoutUtil.counter.incrementAndGet();
            } else {
                LauncherDatabase.getInstance(false);
                HomeMetadataRepository repository = LauncherDatabase.getRepository(HomeMetadataRepository.class);
                ThreadPoolExecutor executor = DeskLayoutUtil.executor;
                final int[] count = new int[1];
                repository.queryAllAsync(new RowCountTask(repository, item, count, 0), null);
                if (count[0] > 0) DeskLayoutUtil.counter.incrementAndGet();
            }
        } catch (final RuntimeException error) {
            // Runtime failures are logged and swallowed, so loadDesktopIcons below still runs and
            // the fragment reloads whether or not the write succeeded.
            Logger5.logMessage("DeskDesktopIcons", "desktop icon write failed: " + error, true);
        }
        fragment.loadDesktopIcons();
    }

    private void applyColumnChange() {
        DeskSettingsFragment fragment = (DeskSettingsFragment) target;
        boolean reportChange = flag;
        DeskSettings model = (DeskSettings) data;
        int columns = column;
        // When flag is set, the fragment receives the model's current column value before any
        // rebinding.
        if (reportChange) fragment.updateValue(model.columns.getValue());
        // The rebinding and the toast happen only while sceneReady is false.
        if (!fragment.sceneReady) {
            fragment.bindToggles();
            // The desk preview re-reads the stored layout, as on resume; its backend may be null.
            SceneController preview = ((DeskSettingsBinding) fragment.binding).deskPreview.backend;
            if (preview != null) {
                preview.reloadConfig();
            }
            fragment.bindSettings();
            // The toast text is formatted with the new column count.
            Toast.makeText(((FragmentHost) fragment.host).getHostContext(),
                    fragment.formatString(R.string.desk_columns_rearranged, Integer.valueOf(columns)), Toast.LENGTH_SHORT).show();
        }
    }

    private void runLaunchIfCurrent() {
        ListEntranceAnimator animator = (ListEntranceAnimator) target;
        int generation = column;
        boolean localHandoff = flag;
        Runnable launch = (Runnable) data;
        // A runnable scheduled before the animator's generation changed is stale and does nothing.
        if (generation != animator.generation) return;
        // When the handoff is already pending, a second handoff runnable of the same generation is
        // ignored, so the launch runs once.
        if (localHandoff && animator.pendingHandoff) return;
        animator.endAction = null;
        if (localHandoff) {
            // pendingHandoff is set before launch.run, so any later handoff runnable of this
            // generation stops at the check above.
            animator.pendingHandoff = true;
            animator.state = "launched";
        }
        launch.run();
    }

    private void dispatchEvent() {
        EventBus bus = (EventBus) target;
        int key = column;
        boolean local = flag;
        Object payload = data;
        ConcurrentHashMap listeners = bus.listeners;
        Set subs = (Set) listeners.get(key);
        // With no subscribers for this key, nothing is posted or called.
        if (subs == null || subs.isEmpty()) return;
        if (local) {
            // The subscriber set is copied before the post, so changes to subscriptions after this
            // point do not affect the queued delivery.
            HashSet mainList = new HashSet(subs);
            ThreadUtils.runOnMain(new TaskRunnable17(bus, key, payload, mainList, 11));
            return;
        }
        // The direct path checks suspended and calls each Listener2 on the current thread,
        // iterating the live set.
        if (!bus.suspended) {
            Iterator it = subs.iterator();
            while (it.hasNext()) ((Listener2) it.next()).onEvent(key, payload);
        }
    }
}
