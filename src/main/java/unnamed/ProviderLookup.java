/*
 * Declares one lookup from an action string to a DbConnection.
 */
package unnamed;

public interface ProviderLookup {

    DbConnection findProvider(String action);
}
