package unnamed;

/**
 * Root of the change-listener and two-argument function types (BinaryAction, SettingsModule,
 * ModuleChangeListener and the markers built on it); it declares no members, and no caller uses
 * one through this type.
 */
public interface BaseChangeListener {
}
