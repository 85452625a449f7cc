// Kind 20 of TaskRunnable6, moved out of it: another version's dock-search spin-direction prompt (reads SpinHolder, which this version lacks: DockSearchLayout builds no such holder); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable6Kind20 {
            case 20: {
                SpinHolder holder = (SpinHolder) payload;
                DockSearchLayout owner = holder.owner;
                // Every early exit clears hasDeferredWork, both here and when the prompt is not shown below.
                if (!owner.isReady() || owner.wheelView == null || owner.wheelView.getParent() == null || owner.getWindowVisibility() != View.VISIBLE) {
                    owner.hasDeferredWork = false;
                    break;
                }

                BaseActivity activity = owner.presenter;
                DispatchingHandler screen = new DispatchingHandler(21, owner);
                if (!DefaultLoggerHolder.logger.handleEvent(activity, screen)) {
                    owner.hasDeferredWork = false;
                    break;
                }

                // Stored only after the prompt is shown, so a prompt that could not be shown is not
                // marked as shown.
                CacheStore.getInstance().putAsync(Boolean.TRUE, "holo_auto_spin_direction_prompt_shown_v1");
                break;
            }
}
