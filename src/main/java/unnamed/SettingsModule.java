/*
 * Marks a settings type that adds no members to BaseChangeListener.
 */
package unnamed;

public interface SettingsModule extends BaseChangeListener {
}
