/*
 * Subclass of JSONObject that adds no fields or methods of its own.
 */
package unnamed;

import org.json.JSONObject;

public final class EmptyJsonObject extends JSONObject {}
