package label;

import java.util.List;

import unnamed.BaseDao;

/**
 * The app_labels reads and the delete that LabelRepository makes. The table's DAO,
 * AppLabelDao_Impl, implements it; rows are LauncherAppItems.
 */
public interface LabelDao extends BaseDao {
    /** Enabled rows, most launched first. */
    List queryTopLabels();

    /** The system labels of the app key. */
    List queryNamesById(String appKey);

    List queryByKeyAndUser(String appKey, long user);

    List queryByComponent(String pkg, String className, long user);

    /** At most limit rows with this enabled state, most launched first. */
    List queryFlagged(int limit, boolean enabled);

    /** Enabled rows whose category was never checked. */
    List queryStaleLabels();

    List queryByPackage(String pkg);

    /** At most limit enabled rows of the category, most launched first. */
    List queryRange(int category, int limit);

    /** Every row, in sort-key order. */
    List queryOrdered();

    /** The custom labels the user gave the app key. */
    List queryNames(String appKey);

    /** Rows whose custom or system label is name. */
    List queryByName(String name);

    List queryByKeys(List appKeys);

    List getByAppKey(String appKey);

    /** Rows with this locked state. */
    List querySelected(boolean locked);

    void deleteByKey(String appKey);
}
