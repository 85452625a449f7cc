// Cases 0, 4-7, 10 and the default of DatabaseAction.invoke, moved out of it: copies of WorkManager's Room DAO inserts (androidx.work.impl.model.*Dao_Impl insert through their __insertionAdapterOf* fields, which the served work-runtime jar keeps private); nothing builds these kinds (the only `new DatabaseAction(` is kind 8, in DataStore), so they stay out of the build (left-out.txt).
package unnamed;

final class DatabaseActionWorkDaoCopy {
            case 0:
                ItemListRecord itemRecord = (ItemListRecord) this.$argument;
                ((ItemListLoader) this.$target).cache.write((Database) obj, itemRecord);
                return Unit.INSTANCE;
            case 4:
                MediatorRecord mediatorRecord = (MediatorRecord) this.$argument;
                ((SingleLiveEventMediator) this.$target).adapter.write((Database) obj, mediatorRecord);
                return Unit.INSTANCE;
            case 5:
                ConstraintProxyRecord constraintRecord = (ConstraintProxyRecord) this.$argument;
                ((ConstraintProxyUpdateReceiver) this.$target).buffer.write((Database) obj, constraintRecord);
                return Unit.INSTANCE;
            case 6:
                EditionRecord editionRecord = (EditionRecord) this.$argument;
                ((EditionSwitcherPreference) this.$target).helper.write((Database) obj, editionRecord);
                return Unit.INSTANCE;
            case 7:
                NamedSettings namedSettings = (NamedSettings) this.$argument;
                ((FastScrollerView) this.$target).observers.write((Database) obj, namedSettings);
                return Unit.INSTANCE;
            case 10:
                Event event = (Event) this.$argument;
                ((LruCacheCampaignTracker) this.$target).lruCache.write((Database) obj, event);
                return Unit.INSTANCE;
            // Every type outside 0 to 10 lands here.
            default:
                WorkInfoRecord workInfoRecord = (WorkInfoRecord) this.$argument;
                ((GeneralWorkInfoDao) this.$target).adapter.write((Database) obj, workInfoRecord);
                return Unit.INSTANCE;
}
