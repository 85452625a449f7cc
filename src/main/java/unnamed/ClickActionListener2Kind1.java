// Kind 1 (the default branch) of ClickActionListener2, moved out of it: another version's gesture-slot assignment (LauncherBackupUtils.assignSlot(int, int, int[]) returning the slot layout, which this version lacks; GesturePageHandler's own rows use GestureRowClickListener); nothing in this version builds this kind, so it stays out of the build (left-out.txt). The owner keeps `default: break;`.
final class ClickActionListener2Kind1 {
            default:
                GesturePageHandler handler = (GesturePageHandler)target;
                // The slot is assigned on a copy of the gesture state, and the result is then
                // checked for conflicts.
                int[] grid = handler.copyGestureState();
                // payload is an Integer here. A null state throws NullPointerException on
                // unboxing.
                int state = (int)payload;
                int updated = LauncherBackupUtils.assignSlot(index, state, grid);
                handler.checkGestureConflicts(updated);
                break;
}
