// Kind 10 of IndexedTaskRunnable, moved out of it (kind 9 went back in): another version's AppCache delegate result through ImageTransformer.onResult(int, Object); ImageTransformer here is an empty BaseModule interface and AppCache.delegate is set by no builder, so it stays out of the build (left-out.txt).
package unnamed;

final class IndexedTaskRunnableKinds {
            case 10:
                AppCache flickView = (AppCache) this.target;
                int cacheIndex = this.index;
                Object value = this.argument;
                ((ImageTransformer) flickView.delegate).onResult(cacheIndex, value);
                break;
}
