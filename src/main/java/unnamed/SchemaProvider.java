/*
 * Supplies a schema as a Google Play services Task.
 */
package unnamed;

public interface SchemaProvider {
    com.google.android.gms.tasks.Task getSchema();
}
