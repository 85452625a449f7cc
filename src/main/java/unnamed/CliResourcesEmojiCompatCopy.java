// CliResources.a(mk2), moved out of it: a copy of androidx emoji2's EmojiCompatInitializer background loader (mk2 = MetadataRepoLoaderCallback, xq0 its named ThreadFactory, wd the load task; the served emoji2 keeps that loader private); nothing calls ci1.a, so it stays out of the build (left-out.txt). CliResources lost the ci1 interface only this method implemented; its class line read:
// public final class CliResources implements l44, ci1, aw1, fi5 {
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class CliResourcesEmojiCompatCopy {

	@Override
	public void a(mk2 callback) {
		// Threads from this factory carry this name, which is what shows up in thread dumps.
		xq0 threadFactory = new xq0("EmojiCompatInitializer");
		LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
		TimeUnit unit = TimeUnit.SECONDS;
		// Core size 0 with an unbounded queue still starts one worker when none is running, so
		// tasks run one at a time on at most one thread; the maximum of 1 is never exceeded
		// because the queue never fills.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, unit, queue, threadFactory);
		// Lets the single worker exit after 15 idle seconds so no thread is kept after
		// initialisation; this needs the positive keep-alive above, or it throws
		// IllegalArgumentException.
		executor.allowCoreThreadTimeOut(true);
		// The task is handed the executor as well as the callback.
		executor.execute(new wd(this, callback, executor, 25));
	}
}
