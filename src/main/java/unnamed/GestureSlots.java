package unnamed;

/**
 * The four module page slots fed by the swipe gestures. Slot order is 0 swipe right, 1 swipe
 * down, 2 swipe left, 3 swipe up; 4 (or any other value) means no slot. Module page actions are
 * 1000 (search), 1001 (widget overview), 1002 (app library) and 1003 (app drawer).
 */
public final class GestureSlots {
    private GestureSlots() {
    }

    /** Whether the action code opens a module page (1000..1003). */
    public static boolean isModulePageAction(int code) {
        return code >= 1000 && code <= 1003;
    }

    /** Whether the slot index is one of the four slots (0..3). */
    public static boolean isValidPosition(int position) {
        return position >= 0 && position < 4;
    }

    /**
     * The gesture code of a slot: 0 swipe right (1), 1 swipe down (3), 2 swipe left (2),
     * 3 swipe up (4).
     */
    public static int toGestureType(int position) {
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Invalid module page position: " + position);
        }
    }

    /**
     * The slot layout as module pages only: a new array of four where each slot keeps its code
     * when it is a module page action and is 0 otherwise (also for slots past the end of codes).
     */
    public static int[] normalizeCodes(int[] codes) {
        int[] result = new int[4];
        for (int i = 0; i < 4; i++) {
            int code = i < codes.length ? codes[i] : 0;
            result[i] = isModulePageAction(code) ? code : 0;
        }
        return result;
    }

    /**
     * A copy of the slot layout with slots from and to exchanged; the input is left unchanged.
     * Example: swapSlots(0, 2, {1001, 1000, 1002, 0}) gives {1002, 1000, 1001, 0}.
     */
    public static int[] swapSlots(int from, int to, int[] pages) {
        int[] result = pages.clone();
        int moved = result[from];
        result[from] = result[to];
        result[to] = moved;
        return result;
    }
}
