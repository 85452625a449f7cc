// Moved out of PageManager: a copy of retrofit2.Platform's default call-adapter list (its DefaultCallAdapterFactory is package-private in the served retrofit jar); nothing calls singleTaskList, so it stays out of the build (left-out.txt).
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

final class PageManagerRetrofitPlatformCopy {
	public List singleTaskList(Executor executor) { return Collections.singletonList(new ExecutorCallAdapter(executor)); }
}
