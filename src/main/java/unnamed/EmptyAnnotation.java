/*
 * Singleton `MarkerAnnotation` instance with no members; it equals any `MarkerAnnotation`, hashes
 * to 0 and prints as "@" plus the type name and "()".
 */
package unnamed;

public final class EmptyAnnotation implements MarkerAnnotation {
	public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

	@Override
	public final Class annotationType() {
		return MarkerAnnotation.class;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof MarkerAnnotation;
	}

	@Override
	public final int hashCode() {
		// With no members, an annotation's hash sum is 0, which matches the class-blind equals
		// above.
		return 0;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('@');
		builder.append(MarkerAnnotation.class.getName());
		builder.append("()");
		return builder.toString();
	}
}
