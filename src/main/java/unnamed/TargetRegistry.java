package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Element type depends on the constructor used: decision sources, listeners or grid points.
 */
public final class TargetRegistry implements CellFilter {
    public final ArrayList handlers;

    /**
     * Every variant starts with the same empty list.
     */
    public TargetRegistry(int variant) {
        switch (variant) {
            case 2:
                this.handlers = new ArrayList();
                break;
            case 3:
                this.handlers = new ArrayList();
                break;
            default:
                this.handlers = new ArrayList();
                break;
        }
    }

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

    public TargetRegistry(ArrayList handlers) {
        this.handlers = handlers;
    }

    /**
     * Appends one entry, such as an ActionResult a lifecycle hook wants applied; entries keep the
     * order they were added in.
     */
    public void add(Object item) {
        this.handlers.add(item);
    }

    public void addListener(ActionListener actionListener) {
        this.handlers.add(actionListener);
    }

    /**
     * Collects every point offered and always returns false.
     */
    @Override
    public boolean accept2(GridPoint gridPoint) {
        this.handlers.add(gridPoint);
        return false;
    }

    /**
     * Returns null when no element passes both filters (an item on the wheel's front half, near
     * the point). Otherwise it returns the one the comparator ranks smallest for (x, y).
     */
    public LabelItem findClosest(float x, float y) {
        return (LabelItem) this.handlers.stream().filter(item -> ((LabelItem) item).transform.z >= 0.0f).filter(new PointFilter(x, y)).min(new PointComparator(x, y)).orElse(null);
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
