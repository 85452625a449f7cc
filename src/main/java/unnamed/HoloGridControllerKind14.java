// Kind 14 of HoloGridController, moved out of it (the (int) constructor's case): another version's copy of shared defaults (SharedDefaults.base and a StateHolder copy constructor, which this version lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class HoloGridControllerKind14 {
            case 14: {
                data = new StateHolder((StateHolder) SharedDefaults.base.data);
                holder = Arrays.copyOf((long[]) SharedDefaults.base.holder, 10);
                return;
            }
}
