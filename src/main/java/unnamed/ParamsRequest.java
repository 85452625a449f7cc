/*
 * Subclass that passes the builder provider and preference map straight to its superclass.
 */
package unnamed;

import java.util.Map;

public final class ParamsRequest extends dramerex.uh0 {
	public ParamsRequest(BuilderProvider provider, Map preferences) {
		super(provider, preferences);
	}
}
