package unnamed;

/**
 * Single-method callback that receives a LauncherItemEntity.
 */
public interface ResultListener4 {
    void onResult(LauncherItemEntity entity);
}
