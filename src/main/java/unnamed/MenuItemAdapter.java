/*
 * List adapter over an appcompat MenuBuilder's items that leaves out the menu's expanded item.
 * updateHiddenIndex finds that item's position in the source list, getCount subtracts one for it
 * and getItem steps over it. All three must read the same list: visible items when includeHidden
 * is true, non-action items otherwise. notifyDataSetChanged refreshes the index before observers
 * are told.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final MenuBuilder menu;
    /**
     * Set to -1 when nothing is hidden; otherwise it is the source-list index of the expanded
     * item.
     */
    public int hiddenIndex = -1;
    public final int itemLayoutRes;

    public MenuItemAdapter(MenuBuilder menuModel, LayoutInflater layoutInflater, boolean z, int layoutRes) {
        this.includeHidden = z;
        this.inflater = layoutInflater;
        this.menu = menuModel;
        this.itemLayoutRes = layoutRes;
        updateHiddenIndex();
    }

    /**
     * Matches by identity, not equals. If there is no expanded item, or it is not in the list, the
     * index resets to -1.
     */
    public final void updateHiddenIndex() {
        MenuItemImpl expandedItem = this.menu.getExpandedItem();
        if (expandedItem != null) {
            MenuBuilder menuModel = this.menu;
            ArrayList arrayList = this.includeHidden ? menuModel.getVisibleItems() : menuModel.getNonActionItems();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((MenuItemImpl) arrayList.get(i)) == expandedItem) {
                    this.hiddenIndex = i;
                    return;
                }
            }
        }
        this.hiddenIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemImpl getItem(int position) {
        ArrayList items;
        MenuBuilder menuModel = this.menu;
        if (this.includeHidden) {
            items = menuModel.getVisibleItems();
        } else {
            items = menuModel.getNonActionItems();
        }
        int i = this.hiddenIndex;
        // Positions at or past the hidden index shift up by one. Example: with hiddenIndex 2,
        // position 2 reads source item 3, so adapter positions 0 to n-2 cover the n source items
        // minus the hidden one.
        if (i >= 0 && position >= i) {
            position++;
        }
        return (MenuItemImpl) items.get(position);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList items;
        MenuBuilder menuModel = this.menu;
        if (this.includeHidden) {
            items = menuModel.getVisibleItems();
        } else {
            items = menuModel.getNonActionItems();
        }
        int i = this.hiddenIndex;
        if (i < 0) {
            return items.size();
        }
        // One slot fewer, for the hidden item.
        return items.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are just positions, so an item's id changes when it moves.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused. A new one is inflated unattached, with the parent used only
        // for its layout params.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        int i = getItem(position).getGroupId();
        int i2 = position - 1;
        // A divider shows above an item whose group id differs from the previous adapter
        // position's, so position 0 never gets one. Both lookups go through getItem, so the hidden
        // item is skipped.
        boolean groupChanged = i2 >= 0 ? getItem(i2).getGroupId() != i : false;
        boolean dividersEnabled = this.menu.isGroupDividerEnabled();
        // The inflated layout must be a ListMenuItemView that also implements MenuView.ItemView,
        // or these casts throw.
        ListMenuItemView listMenuItemView = (ListMenuItemView) convertView;
        listMenuItemView.setGroupDividerEnabled(dividersEnabled && groupChanged);
        MenuView.ItemView itemView = (MenuView.ItemView) convertView;
        // Only ever sets the flag to true; when forceShowIcon is false, a recycled view keeps
        // whatever setting it already had.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);
        return convertView;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The index is refreshed first, so count and item lookups already reflect the new data
        // when observers react.
        updateHiddenIndex();
        super.notifyDataSetChanged();
    }
}
