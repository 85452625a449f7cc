package unnamed;

/**
 * The insert adapter that a table's data-access class (SingleLiveEventMediator, GeneralWorkInfoDao,
 * FastScrollerView, EditionSwitcherPreference, LruCacheCampaignTracker,
 * ConstraintProxyUpdateReceiver, ItemListLoader) holds beside its database. kind names the table
 * it was built for; ItemListLoader builds kind 0. The DAOs only hold it: no row is inserted
 * through it here.
 */
public final class ItemCache {
    public final int kind;

    public ItemCache(int kind) {
        this.kind = kind;
    }
}
