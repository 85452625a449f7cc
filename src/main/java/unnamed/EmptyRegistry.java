/*
 * Exposes one shared EmptyRegistry instance, an OrderedRegistry subclass adding no members,
 * created during class initialization.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyRegistry extends OrderedRegistry
{
	public static final EmptyRegistry INSTANCE;

	static
	{
		final EmptyRegistry emptyRegistry = new EmptyRegistry();
		new LinkedHashMap<>();
		INSTANCE = emptyRegistry;
	}
}
