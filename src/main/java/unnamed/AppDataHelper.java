package unnamed;

/**
 * The app-data helper a kind-1 AppLibraryAdapter2 holds. Its category move is
 * LauncherUtils.fetchItemsChain here; an instance carries no state.
 */
public final class AppDataHelper {
    public static AppDataHelper createDefault() {
        return new AppDataHelper();
    }
}
