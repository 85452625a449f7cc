/*
 * A KeyMatcher singleton whose matches rejects every object and key, plus one shared ConstantKey
 * built from 17.
 */
package unnamed;

public final class DefaultKeyProvider implements KeyMatcher {

	public static final DefaultKeyProvider INSTANCE = new DefaultKeyProvider();

	public static final ConstantKey DEFAULT_KEY = new ConstantKey(17);

	@Override
	public final boolean matches(Object obj, LookupKey key) {
		return false;
	}
}
