// Kind 13 of fc7 (first commit), moved out of it: another version's cache-reload step (calls AppBridge.onLoaded(); AppBridge here is a static utility class with no such callback); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind13 {
            case 13:
                AppCache appCache = (AppCache) this.target;
                // The cache is cleared before the reload, and the bridge is told only after both.
                appCache.clear();
                appCache.reload();
                ((AppBridge) this.payload).onLoaded();
                return;
}
