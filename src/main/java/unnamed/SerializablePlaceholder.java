/*
 * Has no fields or methods; it only implements Serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializablePlaceholder implements Serializable {}
