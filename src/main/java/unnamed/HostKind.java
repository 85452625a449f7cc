/*
 * Three-way classification: host, non-host, or not yet known.
 */
package unnamed;

public enum HostKind {
    HOST,
    NON_HOST,
    UNKNOWN
}
