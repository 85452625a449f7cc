// Kind 21 of MultiTaskRunnable2, moved out of it: another version's notification-settings label update (NotificationSettingsPage, AppLabelRepository.updateLabel(String, String, callback): none in this version); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiTaskRunnable2Kind21 {
            case 21: {
                NotificationSettingsPage page = (NotificationSettingsPage) this.target;
                LabelEditRequest request = (LabelEditRequest) this.payload;
                AppLabelRepository repository = (AppLabelRepository) page.labelRepository;
                TaskRunnable runnable = new TaskRunnable(20, page, request);
                // The label update is handed a callback built from a TaskRunnable for this page
                // and request.
                repository.updateLabel(request.appKey, request.label, new LabelUpdateCallback(runnable, false, repository, 12));
                return;
            }
}
