/*
 * A single callback object whose behaviour is picked by the type code it is built with; target
 * holds the object that code acts on. accept, onFormDismissed and run each read type or extra and
 * cast target (or extra) to the class that branch expects, so a wrong pairing of type and target
 * fails with a ClassCastException. The type-0 map form groups app items by search key for the app
 * cache rebuild in MultiCallback.onResult.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The three interfaces share type and target; only run reads extra instead.
 */
public final class DispatchConsumer implements Consumer, ConsentFormCallback, Runnable {
	public final int type;
	public final Object target;

	public DispatchConsumer(int i, Object obj) {
		this.type = i;
		this.target = obj;
	}

    /**
     * Set only by the three-value constructor; run casts it, so instances made without it must not
     * be run.
     */
    public Object extra;

    public DispatchConsumer(int i, Object obj, Object extra) {
        this(i, obj);
        this.extra = extra;
    }

    // Kind 9 (ClassicHomeView.applyItems): runs once the pages holding the items are inflated,
    // so the items' callback hears that they were placed.
    @Override
    public final void run() {
        ((Consumer5) extra).onResult(true);
    }

    /**
     * appBridge is not stored; type 0 with a Map target is the grouping form of accept.
     */
    public DispatchConsumer(AppBridge appBridge, Map map) {
        this.type = 0;
        this.target = map;
    }

	/**
	 * Type 0 sends the dismissal to an AboutPage target; every other type reports it to a
	 * TaskCallback target as a failure with false.
	 */
	@Override
	public final void onFormDismissed(IdLabelPair idLabelPair) {
		int i = this.type;
		final Object obj = this.target;
		switch (i) {
			case 0:
				((AboutPage) obj).onPurchaseUpdate(idLabelPair);
				return;
			default:
				((TaskCallback) obj).reportFailure(idLabelPair, false);
				return;
		}
	}

	// accept numbers its types apart from onFormDismissed; an instance serves one of the two.
    @Override
    public final void accept(Object obj) {
        int kind = this.type;
        Object payload = this.target;
        switch (kind) {
            case 0:
                // Groups each app item into the map under its searchKey, creating the
                // ResultHolder2 and its list on first sight, so items with the same key
                // (duplicates included) share one list in arrival order.
                LauncherAppItem appEntry3 = (LauncherAppItem) obj;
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
                // Recomputes the entry for the snapshot at the model's stored position and pushes
                // it to the adapter; getClass on the cache throws if it is null before the static
                // fetch runs.
                AppInfo preferenceSnapshot = (AppInfo) obj;
                AppListModel appListModel = (AppListModel) payload;
                ItemListAdapterBase itemListAdapterBase = appListModel.adapter;
                DynamicAlgorithm dynamicAlgorithm = appListModel.cache;
                int i = appListModel.position;
                dynamicAlgorithm.getClass();
                itemListAdapterBase.update(DynamicAlgorithm.fetch(preferenceSnapshot, i));
                break;
            case 2:
                // A null page is skipped; otherwise it receives the LinkedHashSet held as target.
                BaseSettingsPage dismissable = (BaseSettingsPage) obj;
                if (dismissable != null) {
                    dismissable.onSettingsUpdated((LinkedHashSet) payload);
                    break;
                }
                break;
            case 3:
                BaseSettingsPage dismissable2 = (BaseSettingsPage) obj;
                if (dismissable2 != null) {
                    dismissable2.onConfigChanged((Configuration) payload);
                    break;
                }
                break;
            case 4:
                // Removes the card's view from the popup only when the observable exists and
                // currently holds a card.
                ObservableValue candidateQueue = (ObservableValue) obj;
                if (candidateQueue != null) {
                    Deletable draggableCard = (Deletable) candidateQueue.get();
                    if (draggableCard != null) {
                        // The popup's card container (PopupMenuController.onSelect adds the cards to it).
                        ((android.widget.LinearLayout) ((PopupMenuController) payload).binding.secondary).removeView(
                                draggableCard.getView());
                        break;
                    }
                }
                break;
            default:
                ((BlurViewHelper) payload).updateBlurEnabled(
                        Boolean.TRUE.equals((Boolean) obj));
                break;
        }
    }
}
