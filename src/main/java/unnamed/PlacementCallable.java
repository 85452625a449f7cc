/*
 * Runs one placement check-and-write against the DAO. It reports the outcome both as the return
 * value and through the caller's one-element array. The item passed in is the desired state; the
 * stored row with the same id is reloaded and compared before anything is written. Only
 * updateLayout writes, and only exactly one updated row counts as committed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * 原子抢位：先校验当前存储状态与请求一致（{@code isSameConfig}，或 1x1 请求下其余字段一致），
 * 再校验所属容器的网格尺寸与目标格子是否空闲，空闲则 {@code updateLayout} 落位。
 * <p>结果写入 statusHolder[0] 并返回："committed" / "conflict" / "no_space"。
 */
public final class PlacementCallable implements Callable {
    public final HomeMetadataRepository source;
    public final String[] statusHolder;
    public final LauncherItemEntity item;
    public final int gridWidth;
    public final int gridHeight;
    public final boolean isLarge;

    public PlacementCallable(HomeMetadataRepository source, String[] statusHolder, LauncherItemEntity item, int gridWidth, int gridHeight, boolean isLarge) {
        this.source = source;
        this.statusHolder = statusHolder;
        this.item = item;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.isLarge = isLarge;
    }

    @Override
    public final Object call() {
        HomeMetadataDao dao = (HomeMetadataDao) source.store;
        LauncherItemEntity desiredState = item;

        // Fresh read by id. Whenever isSameConfig does not match, a null result falls into the
        // conflict return below.
        LauncherItemEntity targetState = dao.findById(desiredState.id);

        boolean isExact = AppUiHelper.isSameConfig(targetState, desiredState);
        String status = "conflict";
        // Example: a stored 2x1 item and a 1x1 request with the same id, type, container, cell and
        // page pass on. A stored 1x1 or 2x2 item, or any request that is not 1x1, returns
        // conflict.
        if (!isExact) {
            // 非完全一致：仅接受 1x1 请求，且当前项既非 1x1 也非 2x2、其余字段一致
            if (targetState == null || desiredState.spanX != 1.0f || desiredState.spanY != 1.0f
                    || (targetState.spanX == 1.0f && targetState.spanY == 1.0f)
                    || (targetState.spanX == 2.0f && targetState.spanY == 2.0f)
                    || targetState.id != desiredState.id || targetState.itemType != desiredState.itemType
                    || targetState.containerId != desiredState.containerId || targetState.cellIndex != desiredState.cellIndex
                    || !Objects.equals(targetState.pageKey, desiredState.pageKey) || targetState.pageIndex != desiredState.pageIndex) {
                statusHolder[0] = status;
                return status;
            }
        }

        // The container is examined only if this chain check passes; otherwise the status stays
        // conflict.
        if (WallpaperStateUtils.isSuccessChain(targetState, new LongMapper(dao, 1))) {

            // Its column and row are read directly, so the container row must exist.
            LauncherItemEntity current = dao.findById(targetState.containerId);

            // The stored grid must equal the caller's width and height exactly. Any mismatch
            // leaves the status at conflict.
            if (current.column == gridWidth && current.row == gridHeight) {

                // The footprint checked comes from isLarge (2x2 or 1x1), not from the stored span.
                int spanX = isLarge ? 2 : 1;
                int spanY = isLarge ? 2 : 1;

                ArrayList<LauncherItemEntity> filter = dao.findByContainer(targetState.containerId);

                int pos = targetState.cellIndex;

                status = "no_space";
                // Bounds check on the row-major cell index. gridWidth >= spanX is tested before
                // the modulo, so it never divides by zero. Example: width 4, height 5, pos 7 and
                // 2x2 give column 3 and row 1; 3 + 2 > 4, so the result is no_space.
                if (pos >= 0 && gridWidth >= spanX && gridHeight >= spanY && pos % gridWidth + spanX <= gridWidth && pos / gridWidth + spanY <= gridHeight) {

                    boolean hit = true;
                    int startIdx = pos % gridWidth;
                    int startIdy = pos / gridWidth;


                    // 已占位项；跳过目标项自身及其他容器中的项
                    ArrayList<LauncherItemEntity> placed = filter;


                    for (LauncherItemEntity itemOccupied : placed) {

                        if (itemOccupied.id == targetState.id) continue;

                        if (itemOccupied.containerId != targetState.containerId) continue;


                        // Occupied items are mapped to column and row the same way. Fractional
                        // spans round up and count as at least one cell; for example, spanX 1.5
                        // takes 2 columns and 0 takes 1.
                        int ox = itemOccupied.cellIndex % gridWidth;

                        int oy = itemOccupied.cellIndex / gridWidth;

                        int ow = Math.max(1, (int) Math.ceil(itemOccupied.spanX));

                        int oh = Math.max(1, (int) Math.ceil(itemOccupied.spanY));

                        // Overlap test on half-open cell ranges. Example: a 2x2 target at column
                        // 1, row 0 against a 1x1 item at column 2, row 1 gives 1<3, 3>2, 0<2 and
                        // 2>1, so it is taken.
                        if (startIdx < ox + ow && startIdx + spanX > ox && startIdy < oy + oh && startIdy + spanY > oy) {

                            hit = false;

                            break;
                        }
                    }


                    if (hit) {
                        // Writes the stored row's own position and span back with size code 2 or
                        // 1. Exactly one updated row means committed; any other count means
                        // conflict.
                        int updated = dao.updateLayout(targetState.id, targetState.containerId, targetState.cellIndex, targetState.pageKey, targetState.pageIndex, targetState.spanX, targetState.spanY, isLarge ? 2 : 1);
                        status = updated == 1 ? "committed" : "conflict";
                    }

                }
            }
        }
        // The early return above also writes the holder, so the caller sees the status on every
        // path.
        statusHolder[0] = status;
        return status;
    }
}
