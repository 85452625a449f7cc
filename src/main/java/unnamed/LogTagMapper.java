/*
 * Builds a map from class or package names to short log tags once, when the class loads, and
 * exposes it through tagNames; entries are put in insertion order before the map is handed to
 * xo3.b0.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class LogTagMapper {
	public static final Map tagNames;
	public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
	
	static {
		Map<String,String> tags = new LinkedHashMap<>();
		Package clientPackage = mb4.class.getPackage();

		String packageName;
		if(clientPackage != null) {
			packageName = clientPackage.getName();
		} else {
			packageName = null;
		}

		// The package entry is added only when mb4 has a Package with a name.
		if(packageName != null) {
			tags.put(packageName, "OkHttp");
		}

		tags.put(mb4.class.getName(), "");
		tags.put(ov2.class.getName(), "");
		tags.put(cl5.class.getName(), "okhttp.TaskRunner");
		tags.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");
		tagNames = xo3.b0(tags);
	}
}
