/*
 * Abstract KeyedItem base holding one static AppUtils built with 25.
 */
package unnamed;

public abstract class DefaultsHolder2 implements KeyedItem {
    public static final AppUtils defaultFactory = new AppUtils(25);
}
