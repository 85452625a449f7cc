// Kind 12 of AnimationRunnable (its onResult(List) case), moved out of it: another version's list hand-off (ListDispatchTask, which this version lacks); nothing in this version builds this kind (`grep -rn "new AnimationRunnable(" src --include=*.java --include=*.kt`: 0, 1, 3, 10, 14, 15, 17 and the moved profile-store copy), so it stays out of the build (left-out.txt).
final class AnimationRunnableKind12 {
            case 12:
                ThreadUtils.post(new ListDispatchTask(3, this, list));
                return;
}
