// accept's case 1 of DispatchConsumer, moved out of it: another version's app-list row refresh (reads AppListModel.cache as a DynamicAlgorithm, a class this version lacks, and its fetch(AppInfo, int)); nothing builds a DispatchConsumer over an AppListModel (`grep -rn "new DispatchConsumer(" src`: (1, TaskCallback) in TaskCallback, used only as a ConsentFormCallback, and (9, list, callback) in ClassicHomeView, used as a Runnable), so it stays out of the build (left-out.txt). AppListModel's `public DynamicAlgorithm cache;` field (helper-written, read only here) went with it.
final class DispatchConsumerKind1 {
            case 1:
                AppInfo preferenceSnapshot = (AppInfo) obj;
                AppListModel appListModel = (AppListModel) payload;
                ItemListAdapterBase itemListAdapterBase = appListModel.adapter;
                DynamicAlgorithm dynamicAlgorithm = appListModel.cache;
                int i = appListModel.position;
                dynamicAlgorithm.getClass();
                itemListAdapterBase.update(DynamicAlgorithm.fetch(preferenceSnapshot, i));
                break;
}
