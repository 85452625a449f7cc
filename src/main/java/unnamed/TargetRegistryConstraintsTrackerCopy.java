// The FontRequest constructor and createComposite of TargetRegistry, moved out of it: a copy of androidx WorkManager's WorkConstraintsTracker (one constraint controller per tracker, NetworkRequestConstraintController on API 28+, the controllers' flows combined); the served work-runtime has it (androidx.work.impl.constraints), its controllers are library internals; nothing builds TargetRegistry(FontRequest) and nothing calls createComposite, so it stays out of the build (left-out.txt).
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

final class TargetRegistryConstraintsTrackerCopy {
    public final ArrayList handlers;

    /**
     * Three adapters always come first. Then API 28+ adds one connectivity callback, while older
     * releases add four appSource-based checks instead. This order is the order createComposite
     * visits them.
     */
    public TargetRegistry(FontRequest fontRequest) {
        // Throws NullPointerException at once when the request is null.
        fontRequest.getClass();
        int flags = BuildFlags.flags;
        StateEvent stateEvent = (StateEvent) fontRequest.primaryEvent;
        AppSource appSource = (AppSource) fontRequest.appSource;
        ArgsAdapter argsAdapter = new ArgsAdapter(stateEvent, 0);
        TargetSource targetSource = (TargetSource) fontRequest.targetSource;
        ArgsAdapter argsAdapter2 = new ArgsAdapter(targetSource);
        StateEvent stateEvent2 = (StateEvent) fontRequest.secondaryEvent;
        ArrayList arrayListOf = CollectionUtils2.arrayListOf(new DecisionSource[]{argsAdapter, argsAdapter2, new ArgsAdapter(stateEvent2, 4)});
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = (Context) fontRequest.context;
            context.getClass();
            Object systemService = context.getSystemService("connectivity");
            // getSystemService can return null. This makes that fail here rather than inside the
            // callback.
            systemService.getClass();
            arrayListOf.add(new ConnectivityCallback((ConnectivityManager) systemService));
        } else {
            arrayListOf.addAll((Collection) CollectionUtils2.listOf(new FlowProcessor[]{new ArgsAdapter(Objects.requireNonNull(appSource), 2), new ArgsAdapter(appSource, 3), new LegacyNetworkCheck(appSource), new LegacyNetworkProbe(appSource)}));
        }
        this.handlers = arrayListOf;
    }

    /**
     * Keeps only sources that accept the event, in list order, and builds one handler each from
     * event.params. All handlers are merged into one shared flow.
     */
    public FlowSource createComposite(Event event) {
        event.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = this.handlers.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((DecisionSource) next).canHandleFallback(event)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((DecisionSource) it2.next()).createHandler(event.params));
        }
        FlowSource[] flowSourceArr = (FlowSource[]) ((Collection) CollectionUtils.toList(arrayList2)).toArray(new FlowSource[0]);
        return AppUtils.shareFlow(new Block(4, flowSourceArr));
    }
}
