/*
 * Empty abstract subtype of FlagSyncMarker, adding no members of its own.
 */
package unnamed;

public abstract class BaseSettingsEntry extends FlagSyncMarker {
}
