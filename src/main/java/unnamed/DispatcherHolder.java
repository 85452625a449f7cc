/*
 * Holds a shared default ItemPredicate and a volatile, replaceable override that starts out as
 * that default.
 */
package unnamed;

public abstract class DispatcherHolder {
  public static final LauncherThemeFactory DEFAULT_DISPATCHER = new LauncherThemeFactory(11);
  public static volatile ItemPredicate override = DEFAULT_DISPATCHER;
}
