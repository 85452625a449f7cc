package unnamed;

/** Places a page child on cells of its grid (AlignGridContainer.placeChild's step for anchored params). */
public final class CellOccupancy {

    private CellOccupancy() {
    }

    /** The child takes the area at (x, y) of width × height cells; occupied is [row][column]. */
    public static void occupy(boolean[][] occupied, CellCandidate candidate, int x, int y, int width, int height) {
        DualAnchorLayoutParams params = candidate.params;
        params.startAnchor.rows = x;
        params.startAnchor.columns = width;
        params.endAnchor.rows = y;
        params.endAnchor.columns = height;
        params.pending = true;
        candidate.view.setLayoutParams(params);
        candidate.view.setVisibility(candidate.placement.visibility);
        for (int row = y; row < Math.min(y + height, occupied.length); row++) {
            for (int column = x; column < Math.min(x + width, occupied[row].length); column++) {
                occupied[row][column] = true;
            }
        }
    }
}
