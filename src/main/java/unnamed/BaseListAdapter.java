package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the app-list adapters of a launcher screen: rows of the list model, created through
 * createItem, laid out by prepareItemView (given the view type) and wired by setupItemClick.
 * Types a subclass leaves are plain grid rows.
 */
public abstract class BaseListAdapter extends ItemListAdapterBase {
    public final BaseLauncherActivity context;
    public final AppListModel model;
    public final int gridCols;

    public BaseListAdapter(int gridCols, ComponentContext context) {
        this.gridCols = gridCols;
        this.context = (BaseLauncherActivity) context;
        this.model = new AppListModel(context, this);
    }

    public BaseViewHolder createItem(int type, LayoutInflater inflater, ViewGroup parent) {
        return new GridRowHolder(context);
    }

    public void prepareItemView(BaseViewHolder holder, int type) {
    }

    public void setupItemClick(BaseViewHolder holder) {
    }

    public void bindItem(BaseViewHolder holder, int position, ResultHolder4 node) {
    }

    /** A partial rebind with payloads; a full bind unless a subclass handles them. */
    public void bindPayloadItem(BaseViewHolder holder, int position, List payloads) {
        bindDefault(holder, position);
    }

    public final void bindDefault(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    @Override
    public final BaseViewHolder onCreateHolder(int itemType, LayoutInflater inflater, ViewGroup parent) {
        BaseViewHolder holder = createItem(itemType, inflater, parent);
        prepareItemView(holder, itemType);
        if (holder != null) {
            setupItemClick(holder);
        }
        return holder;
    }

    @Override
    public final void onBindHolder(BaseViewHolder holder, int position, ResultHolder4 item) {
        bindItem(holder, position, item);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        bindPayloadItem(holder, position, payloads);
    }

    @Override
    public List getSectionTitles() {
        return model.sectionIndex.toList();
    }

    @Override
    public int getSectionPosition(String key) {
        return model.getSectionPosition(key);
    }
}
