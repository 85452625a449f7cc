package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Hidden selection methods of {@link AbsListView} and {@link AdapterView}, looked up
 * reflectively. A failed lookup is printed and leaves the remaining handles unset.
 */
public abstract class ListViewReflection {

    /** {@code AbsListView.positionSelector(int, View, boolean, float, float)}. */
    public static final Method positionSelectorMethod;

    /** {@code AdapterView.setSelectedPositionInt(int)}. */
    public static final Method setSelectedPositionIntMethod;

    /** {@code AdapterView.setNextSelectedPositionInt(int)}. */
    public static final Method setNextSelectedPositionIntMethod;

    /** {@code true} when all three lookups above succeeded. */
    public static final boolean reflectionReady;

    static {
        boolean ok = false;
        Method ps = null, ssp = null, snsp = null;
        try {
            ps = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class, boolean.class, float.class, float.class);
            ps.setAccessible(true);
            ssp = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            ssp.setAccessible(true);
            snsp = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            snsp.setAccessible(true);
            ok = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        positionSelectorMethod = ps;
        setSelectedPositionIntMethod = ssp;
        setNextSelectedPositionIntMethod = snsp;
        reflectionReady = ok;
    }
}
