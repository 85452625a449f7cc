// Kind 12 of TaskRunnable6, moved out of it: another version's fragment pending-host check (reads BaseFragment.pending/getHostActivity, which this version's BaseFragment lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable6Kind12 {
            case 12: {
                BaseFragment fragment = (BaseFragment) payload;
                if (fragment.pending != null) {
                    // Throws NullPointerException when pending is set but there is no host
                    // activity.
                    fragment.getHostActivity().getClass();
                }
                break;
            }
}
