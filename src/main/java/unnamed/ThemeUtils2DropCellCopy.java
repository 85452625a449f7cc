// ThemeUtils2.resolveSingleDropCell and resolveDropCellForStack, moved out of it: the drop-cell resolution of another version's page grid (PageContainer2 pages, FractionalView cells, which this version lacks); nothing calls resolveDropCellForStack (`grep -rn "resolveDropCellForStack(" src` .java/.kt -> only its declaration) and resolveSingleDropCell is called only from it, so both stay out of the build (left-out.txt).
package unnamed;

final class ThemeUtils2DropCellCopy {
    /**
     * Maps a touch point to a grid cell and a proximity code for where inside the cell the touch
     * landed. Returns null only on an unexpected level.
     */
    public static GridPagerState resolveSingleDropCell(PageContainer2 pageContainer, float localX, float localY) {
        float scrolledX = pageContainer.getView().getScrollX() + localX;
        float scrolledY = pageContainer.getView().getScrollY() + localY;
        GridLayoutSpec pageSpec = pageContainer.getPageState();
        int cellWidth = pageSpec.getCellWidth();
        int cellHeight = pageSpec.getCellHeight();
        View view = pageContainer.getView();
        Rect tempRect = ViewUtils.tempRect;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int gridCol = pageSpec.getGridCol();
        int gridRow = pageSpec.getGridRow();
        GridLayoutDesc layoutDesc = new GridLayoutDesc(pageSpec.isScrollable(), gridCol, gridRow, 0);
        GridPagerState state = new GridPagerState(layoutDesc);
        Rect paddings = pageSpec.getPaddings();
        float cellX = (scrolledX - pageSpec.getLeftInset() - paddings.left - location[0]) / cellWidth;
        // With extend type 2 the column index is not wrapped. Otherwise it is taken modulo the
        // column count.
        if (pageContainer.getPageState().getGridExtendType() == 2) {
            state.setPosition((int) cellX);
        } else {
            state.setPosition((int) cellX % pageSpec.getGridCol());
        }

        float cellY = (scrolledY - pageSpec.getTopInset() - paddings.top - location[1]) / cellHeight;
        int row = (int) cellY;
        // The row and the index derived from it are set together under the state's lock.
        synchronized (state) {
            state.columns = row;
            state.updateIndex();
        }
        View hitView = pageContainer.getViewAt(localX, localY);
        float fraction = hitView instanceof FractionalView ? ((FractionalView) hitView).fraction : 0.5F;
        float offsetX = cellX - state.getPosition();
        float offsetY = cellY - state.getColumns();
        int xLevel;
        // Horizontal bands over the fractional part of the column: [0.25, 0.75] is centre, (0.15,
        // 0.25) is near-left and (0.75, 0.85) is near-right. Anything below 0.15 is the left edge.
        // Everything else, including exactly 0.15 and 0.85, falls to the right edge.
        if (0.25F <= offsetX && offsetX <= 0.75F) {  // center
            xLevel = 0;
        } else if (0.15F < offsetX && offsetX < 0.25F) {  // left
            xLevel = -1;
        } else if (0.75F < offsetX && offsetX < 0.85F) {  // right
            xLevel = 1;
        } else if (offsetX < 0.15F) {  // left edge
            xLevel = -2;
        } else {
            xLevel = 2;  // right edge
        }

        // The vertical centre band is widened by how far the hit view's fraction is from 0.5. For
        // example, fraction 0.7 gives bias 0.2 and a centre band of [0.05, 0.95]. With no
        // fractional view, fraction is 0.5 and the band is the same as the horizontal one.
        float bias = fraction - 0.5F;
        int yLevel;
        if (0.25F - bias <= offsetY && offsetY <= bias + 0.75F) {
            yLevel = 0;
        } else if (0.15F < offsetY && offsetY < 0.25F) { // top
            yLevel = -1;
        } else if (0.75F < offsetY && offsetY < 0.85F) { // bottom
            yLevel = 1;
        } else if (offsetY < 0.15F) {  // top edge
            yLevel = -2;
        } else {
            yLevel = 2;
        }

        // Precedence: a vertical edge (yLevel ±2) decides the code whatever xLevel is. After that,
        // a centred column uses the vertical near code 9 or 33, and otherwise the horizontal code
        // 5, 17, 66 or 258 applies. Both levels at 0 leave proximity 0.
        int proximity = 0;
        if (xLevel != 0 || yLevel != 0) {
            if (yLevel != 0 && yLevel != 1 && yLevel != -1) {
                if (yLevel == -2) {
                    proximity = 130;
                } else if (yLevel == 2) {
                    proximity = 514;
                } else {
                    AppLogger.logError(ConcatHelpers.concatIntString(yLevel, "unknown branch(yLvl) "));
                    return null;
                }
            } else if (xLevel == 0) {
                if (yLevel == -1) {
                    proximity = 9;
                } else {
                    proximity = 33;
                }
            } else if (xLevel == -1) {
                proximity = 5;
            } else if (xLevel == 1) {
                proximity = 17;
            } else if (xLevel == -2) {
                proximity = 66;
            } else if (xLevel == 2) {
                proximity = 258;
            } else {
                AppLogger.logError(ConcatHelpers.concatIntString(xLevel, "unknown branch(xLvl) "));
                return null;
            }
        }

        state.gridIndexProximity = proximity;
        return state;
    }

    public static GridPagerState resolveDropCellForStack(PageContainer2 pageContainer, float localX, float localY, Stack dragStack) {
        if (dragStack != null && !dragStack.isEmpty()) {
            GridLayoutSpec pageSpec = pageContainer.getPageState();
            // Only the first dragged item sets the span. A missing span or a 1x1 span falls back
            // to single-cell resolution.
            DescriptorSlice span = clampItemSpan((SavableView) dragStack.get(0), pageSpec.getGridRow(), pageSpec.getGridCol());
            if (span == null) {
                return resolveSingleDropCell(pageContainer, localX, localY);
            }
            int spanX = span.offset;
            int spanY = span.length;
            if (spanX <= 1 && spanY <= 1) {
                return resolveSingleDropCell(pageContainer, localX, localY);
            }
            float scrolledX = localX + pageContainer.getView().getScrollX();
            float scrolledY = localY + pageContainer.getView().getScrollY();
            int cellWidth = pageSpec.getCellWidth();
            int cellHeight = pageSpec.getCellHeight();
            View view = pageContainer.getView();
            Rect tempRect = ViewUtils.tempRect;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect paddings = pageSpec.getPaddings();
            float cellX = (scrolledX - pageSpec.getLeftInset() - paddings.left - location[0]) / cellWidth;
            float cellY = (scrolledY - pageSpec.getTopInset() - paddings.top - location[1]) / cellHeight;
            int gridCol = pageSpec.getGridCol();
            boolean extendsColumns = pageSpec.getGridExtendType() == 2;
            // top-left cell of the dragged span, centred under the touch point
            float startX = cellX - spanX / 2.0F;
            // The dragged span is centred under the touch point. For example, cellX 3.4 with spanX
            // 2 gives startX 2.4, which rounds to 2. On a 4-column page that is then clamped to
            // 0..2 so the span fits.
            int roundedX = Math.round(startX);
            int column;
            if (extendsColumns) {
                column = Math.max(0, roundedX);
            } else {
                column = MathUtils.clamp(roundedX, 0, Math.max(0, gridCol - spanX));
            }
            int gridRow = pageSpec.getGridRow();
            boolean extendsRows = pageSpec.getGridExtendType() == 1;
            float startY = cellY - spanY / 2.0F;
            int roundedY = Math.round(startY);
            int row;
            if (extendsRows) {
                row = Math.max(0, roundedY);
            } else {
                row = MathUtils.clamp(roundedY, 0, Math.max(0, gridRow - spanY));
            }
            GridLayoutDesc layoutDesc = new GridLayoutDesc(pageSpec.isScrollable(), pageSpec.getGridCol(), pageSpec.getGridRow(), 0);
            GridPagerState state = new GridPagerState(layoutDesc);
            state.setPosition(column);
            synchronized (state) {
                state.columns = row;
                state.updateIndex();
            }
            float offsetX = startX - column;
            float offsetY = startY - row;
            // Uses the same codes as the single-cell near bands. Within 0.25 of the chosen cell on
            // both axes gives 0. Otherwise the axis with the larger offset picks left/right (5/17)
            // or top/bottom (9/33).
            if (Math.abs(offsetX) <= 0.25F && Math.abs(offsetY) <= 0.25F) {
                state.gridIndexProximity = 0;
            } else if (Math.abs(offsetX) >= Math.abs(offsetY)) {
                state.gridIndexProximity = offsetX < 0.0F ? 5 : 17;
            } else {
                state.gridIndexProximity = offsetY < 0.0F ? 9 : 33;
            }
            return state;
        }
        return resolveSingleDropCell(pageContainer, localX, localY);
    }

}
