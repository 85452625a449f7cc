/*
 * Checked exception with no message, fields or behavior beyond Exception.
 */
package unnamed;

public final class SimpleException extends Exception {}
