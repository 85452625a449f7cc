// createLevelSpec(int) of ViewFinder2, moved out of it: another version's level-spec factory (builds LevelSpec, which this version lacks); nothing calls it (`grep -rn "createLevelSpec" src`: this declaration only), so it stays out of the build (left-out.txt).
final class ViewFinder2LevelSpecCopy {
    /**
     * Value 0 gives level 4; otherwise ordinal 2 or 5 gives 2, ordinal 4 gives 3, and any other
     * ordinal keeps 4.
     */
    public static LevelSpec createLevelSpec(int value) {
        int level = 4;
        if (value != 0) {
            int ordinal = MathUtils.ordinalOf(value);
            if (ordinal != 2) {
                if (ordinal == 4) {
                    level = 3;
                } else if (ordinal == 5) {
                    level = 2;
                }
            } else {
                level = 2;
            }
        }
        return new LevelSpec(1, level, null, 1);
    }

}
