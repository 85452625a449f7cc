/*
 * Holds one ordered list whose entries are read as constraint controllers or as type mappings,
 * depending on the method. The ColorQuantizer constructor fills the list with three
 * ConstraintWrapper entries built from the config's fields, then adds network controllers chosen
 * by SDK level. resolveConverters keeps the controllers that match a snapshot, asks each one for a
 * flow over the snapshot data and merges those flows into one. findAssignableTypes instead reads
 * the entries as TypeMapping records, and get wraps the list in a ConverterSnapshot.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class ConverterRegistry implements Provider3 {
    public final ArrayList converters;

    public ConverterRegistry(ColorQuantizer config) {
        config.getClass();
        int count = ConverterDefaults.count;
        AppListLoader histogram = (AppListLoader) config.histogram;
        NetworkStateTracker filters = (NetworkStateTracker) config.filters;
        ConstraintWrapper constraintWrapper = new ConstraintWrapper(histogram, 0);
        ConstraintSource palette = (ConstraintSource) config.palette;
        ConstraintWrapper constraintWrapper2 = new ConstraintWrapper(palette);
        AppListLoader extra = (AppListLoader) config.extra;
        ConstraintWrapper constraintWrapper3 = new ConstraintWrapper(extra, 4);
        ArrayList newArrayList = Checks.newArrayList(constraintWrapper, constraintWrapper2, constraintWrapper3);
        // API 28 and later add a single controller built on the system ConnectivityManager.
        // Earlier levels add four controllers, all backed by the config's NetworkStateTracker.
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = (Context) config.holder;
            context.getClass();
            // The getClass calls on the context and on the service throw NullPointerException at
            // once if either one is null.
            Object systemService = context.getSystemService("connectivity");
            systemService.getClass();
            NetworkConstraintController networkConstraintController = new NetworkConstraintController((ConnectivityManager) systemService);
            newArrayList.add(networkConstraintController);
        } else {
            ConstraintWrapper constraintWrapper4 = new ConstraintWrapper(Objects.requireNonNull(filters), 2);
            ConstraintWrapper constraintWrapper5 = new ConstraintWrapper(filters, 3);
            newArrayList.addAll((Collection) Checks.listOf(constraintWrapper4, constraintWrapper5, new NotRoamingConstraintController(filters), new DeviceIdleConstraintController(filters)));
        }
        this.converters = newArrayList;
    }

    /**
     * If cls2 is already a supertype of cls, the result is just cls2. Otherwise it collects, in
     * list order and without duplicates, the subtype of each mapping whose supertype accepts cls
     * and whose subtype is assignable to cls2. The result may be empty.
     */
    public synchronized ArrayList findAssignableTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.converters.iterator();
            while (it.hasNext()) {
                TypeMapping converter = (TypeMapping) it.next();
                boolean btn = converter.supertype.isAssignableFrom(cls) && cls2.isAssignableFrom(converter.subtype);
                boolean ctn = btn;
                if (ctn && !arrayList.contains(converter.subtype)) {
                    arrayList.add(converter.subtype);
                }
            }
        }
        return arrayList;
    }

    public SourceFlow resolveConverters(SourceSnapshot sourceSnapshot) {
        sourceSnapshot.getClass();
        ArrayList tempList = new ArrayList();
        Iterator it = converters.iterator();
        while (it.hasNext()) {
            ConstraintController controller = (ConstraintController) it.next();
            // Only matching controllers take part, so a snapshot that matches none ends up as a
            // flow built from an empty array.
            if (controller.matches(sourceSnapshot)) {
                tempList.add(controller);
            }
        }
        ArrayList collectionSizeOrDefault = new ArrayList(CollectionUtils.sizeOrDefault(tempList, 10));
        Iterator it2 = tempList.iterator();
        while (it2.hasNext()) {
            ConstraintController controller2 = (ConstraintController) it2.next();
            // Each matching controller contributes one flow, in the same order as the converters
            // list.
            collectionSizeOrDefault.add(controller2.resolve(sourceSnapshot.data));
        }
        SourceFlow[] flows = (SourceFlow[]) ((Collection) CollectionHelper.unwrap(collectionSizeOrDefault)).toArray(new SourceFlow[0]);
        return Coroutines.createFlow(new CompositeFlow(4, flows));
    }

    @Override // unnamed.Provider3
    public Object get() {
        return new ConverterSnapshot(converters);
    }

    /**
     * Both branches create an empty list, so the argument has no effect on the result.
     */
    public ConverterRegistry(int i) {
        switch (i) {
            case 1:
                converters = new ArrayList<>();
                return;
            default:
                converters = new ArrayList<>();
                return;
        }
    }

    public ConverterRegistry(ArrayList converters) {
        this.converters = converters;
    }
}
