package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    public DispatchConsumer(AppBridge appBridge, Map map) {
        this.kind = 0;
        this.payload = map;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                AppEntry3 appEntry3 = (AppEntry3) obj;
                Map map = (Map) payload;
                String str = appEntry3.searchKey;
                ResultHolder2 resultHolder2 =
                        map.containsKey(str) ? (ResultHolder2) map.get(str) : null;
                if (resultHolder2 == null) {
                    resultHolder2 = new ResultHolder2();
                    resultHolder2.items = new ArrayList();
                    map.put(str, resultHolder2);
                }
                resultHolder2.items.add(appEntry3);
                break;
            case 1:
                PreferenceSnapshot preferenceSnapshot = (PreferenceSnapshot) obj;
                AppListModel appListModel = (AppListModel) payload;
                ItemListAdapterBase itemListAdapterBase = appListModel.adapter;
                DynamicAlgorithm dynamicAlgorithm = appListModel.cache;
                int i = appListModel.position;
                dynamicAlgorithm.getClass();
                itemListAdapterBase.update(DynamicAlgorithm.fetch(preferenceSnapshot, i));
                break;
            case 2:
                Dismissable dismissable = (Dismissable) obj;
                if (dismissable != null) {
                    dismissable.onSettingsUpdated((LinkedHashSet) payload);
                    break;
                }
                break;
            case 3:
                Dismissable dismissable2 = (Dismissable) obj;
                if (dismissable2 != null) {
                    dismissable2.onConfigChanged((Configuration) payload);
                    break;
                }
                break;
            case 4:
                CandidateQueue candidateQueue = (CandidateQueue) obj;
                if (candidateQueue != null) {
                    DraggableCard draggableCard = (DraggableCard) candidateQueue.get();
                    if (draggableCard != null) {
                        ((PopupMenuController) payload).container.removeView(
                                draggableCard.getView());
                        break;
                    }
                }
                break;
            default:
                ((BlurHelper) payload).setEnabled(
                        Boolean.TRUE.equals((Boolean) obj));
                break;
        }
    }

    public DispatchConsumer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
