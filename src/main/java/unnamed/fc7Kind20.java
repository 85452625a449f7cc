// Kind 20 of fc7 (first commit), moved out of it: another version's re-post step (builds PendingTask(2, this), an abstract class here with no such kind); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind20 {
            case 20:
                ThreadUtils.runOnMain(new PendingTask(2, this));
                return;
}
