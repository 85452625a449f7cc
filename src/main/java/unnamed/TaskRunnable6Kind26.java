// Kind 26 of TaskRunnable6, moved out of it: another version's holo preview re-animation (reads HoloSettingsPreviewView.settings as a HoloSettings with active/rotation/translation/target/startTime/animator/restart, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable6Kind26 {
            case 26: {
                HoloSettingsPreviewView view = (HoloSettingsPreviewView) payload;
                {
                    {
                        HoloSettings settings = view.settings;

                        // When inactive, the view animates out, and after 180 ms action 27
                        // animates it back to zero. Action 27 does this only if the view is still
                        // attached.
                        if (!settings.active) {
                            view.animateTo(0.42f, -0.26f, -1.65f, 1.05f, 0.22f);
                            view.postDelayed(new TaskRunnable6(27, view), 180L);
                        } else {
                            // When active, the current values are reset to zero and the targets
                            // set to the same numbers passed to animateTo, before restarting from
                            // startTime 0.
                            settings.rotationX = 0f;
                            settings.rotationY = 0f;
                            settings.translationX = 0f;
                            settings.translationY = 0f;

                            settings.targetRotationX = 0.42f;
                            settings.targetRotationY = -0.26f;
                            settings.targetTranslationX = -1.65f;
                            settings.targetTranslationY = 1.05f;

                            settings.startTime = 0L;

                            settings.animator.animateTo(0.42f, -0.26f, -1.65f, 1.05f, 0.22f);
                            settings.restart();
                        }
                    }
                }
                break;
            }
}
