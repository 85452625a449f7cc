/*
 * Builds one concurrent set from each provider's get result the first time get runs, then returns
 * read-only views over it. Double-checked locking on this limits the build to one thread.
 * suppliers is cleared afterwards, so it must be filled before the first call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 懒加载的 Set 提供者：首次调用 get() 时由各个提供者生成集合，之后返回其只读视图。
 */
public final class LazySetSupplier implements TransportProvider {


    @Override
    public final Object get() {

        // 首次访问时懒加载构建集合
        if (resolved == null) {
            synchronized (this) {
                // Rechecked under the lock because another thread may have finished the build
                // while this one waited.
                if (resolved == null) {

                    // 创建线程安全 Set
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        // 填充数据
                        for (TransportProvider transportProvider : (Set<TransportProvider>) suppliers) {
                            set.add(transportProvider.get());
                        }

                        resolved = set;
                        // 清空初始化源，减少内存占用
                        suppliers = null;
                    }
                }
            }
        }
        // 返回只读视图
        return Collections.unmodifiableSet(resolved);
    }

    // 初始化数据源，元素为 TransportProvider
    public volatile Set suppliers;

    // 已解析的集合
    public volatile Set resolved;
}
