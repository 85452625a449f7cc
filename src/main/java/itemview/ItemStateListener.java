package itemview;

import com.lanravik.launcher.dna.model.state.ItemType;

/** A home item view whose label the page shows or hides by the item's type (BaseContainer.updateLabels). */
public interface ItemStateListener {
    void setLabelVisibility(boolean visible);

    ItemType getItemType();
}
