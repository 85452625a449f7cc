// Kind 6 of TaskRunnable6, moved out of it: another version's featured-themes carousel refresh (reads ControllerTask.target as FeaturedThemesController, which this version lacks); nothing in this version builds this kind (only the moved-out UiActionRunnableKind4 did), so it stays out of the build (left-out.txt).
final class TaskRunnable6Kind6 {
            case 6: {
                FeaturedThemesController controller = (FeaturedThemesController) ((ControllerTask) payload).target;

                if (!controller.loading) {
                    FeaturedThemesController.refresh(controller);
                }
                break;
            }
}
