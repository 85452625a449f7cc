/*
 * Single-method interface through which an implementer hands out its ObjectCache.
 */
package unnamed;

public interface ViewModelStoreProvider {
    ObjectCache getViewModelStore();
}
