package unnamed;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The product's page modules (HomeScreenCallbacks), cached by WallpaperColorUtils.getProductInfo.
 * plugins, pages and activePlugins are the same unmodifiable list under the names its readers use;
 * multiModeSuite (also read as enabled) is AppConfig.active: a suite whose modes the user switches.
 *
 * Also holds the instantiation check of the reflective instance creators.
 */
public final class ModuleList {
    public final List plugins;
    public final boolean multiModeSuite;

    public ModuleList(List modules, boolean multiModeSuite) {
        List list = Collections.unmodifiableList(new ArrayList(modules));
        this.plugins = list;
        this.multiModeSuite = multiModeSuite;
    }

    /**
     * Why the type cannot be instantiated (an interface or an abstract class), or null when it
     * can.
     */
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for"
                    + " this type. Interface name: " + type.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a"
                    + " TypeAdapter for this type. Class name: " + type.getName();
        }
        return null;
    }

    @Override
    public String toString() {
        return "ModuleList(plugins=" + plugins + ", multiModeSuite=" + multiModeSuite + ")";
    }
}
