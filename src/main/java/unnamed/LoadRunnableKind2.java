// Kind 2 of LoadRunnable, moved out of it: another version's self-invalidating animated view step (reads AnimatedView.animating/scheduled/invalidateTask and View methods, but this version's AnimatedView is no View and has none of them); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class LoadRunnableKind2 {
            case 2: {
                AnimatedView animatedView = (AnimatedView) payload;
                if (!animatedView.animating || animatedView.getWindowVisibility() != 0 || !animatedView.isShown()) {
                    animatedView.scheduled = false;
                    animatedView.removeCallbacks(animatedView.invalidateTask);
                    return;
                }

                animatedView.postInvalidateOnAnimation();
                return;
            }
}
