/*
 * Handles the clicks for a setups panel's menu, chosen by kind. Kind 0 builds a dialog with three
 * rows (create, featured and import), each sharing one tint colour. Each row gets a new listener
 * of this class on the same panel, with kind 1, 2 or 3. Kinds 1 and 2 call notifyItemChanged on
 * the panel with a title string resource ID. Every other kind, including the import row's 3, posts
 * a fixed event code through postEvent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;

public final class SetupMenuClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own cases; every other value runs the default branch.
     */
    public final int kind;
    public final SetupsPanel host;

    public SetupMenuClickListener(SetupsPanel setupsPanel, int caseId) {
        this.kind = caseId;
        this.host = setupsPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SetupsPanel setupsPanel = this.host;
                Integer tintColor = Integer.valueOf(R.color.dialog_item_tint_color);
                DialogView dialogView = new DialogView(setupsPanel.getContext2());
                ArrayList items = new ArrayList();
                GestureItem createItem = new GestureItem();
                createItem.title = DnaLauncherApp.instance.getString(R.string.launcher_studio_create_setup_title);
                createItem.iconRes = R.drawable.ic_add;
                createItem.tintRes = tintColor;
                // Choosing a row re-enters onClick on a new instance, so the row's action runs in
                // its own case below.
                createItem.onClick = new SetupMenuClickListener(setupsPanel, 1);
                items.add(createItem);
                GestureItem featuredItem = new GestureItem();
                featuredItem.title = DnaLauncherApp.instance.getString(R.string.launcher_studio_featured_entry_title);
                featuredItem.iconRes = R.drawable.ic_star;
                featuredItem.tintRes = tintColor;
                featuredItem.onClick = new SetupMenuClickListener(setupsPanel, 2);
                items.add(featuredItem);
                GestureItem importItem = new GestureItem();
                importItem.title = DnaLauncherApp.instance.getString(R.string.launcher_studio_import_setup);
                importItem.iconRes = R.drawable.ic_import_setup;
                importItem.tintRes = tintColor;
                importItem.onClick = new SetupMenuClickListener(setupsPanel, 3);
                items.add(importItem);
                dialogView.addListItems(items);
                // Shows the dialog in the root of the view hierarchy that holds the panel's
                // binding root. The binding must be a SetupsBinding or the cast throws.
                dialogView.showIn((ViewGroup) ((SetupsBinding) setupsPanel.binding).root.getRootView(), false);
                return;
            case 1:
                // Passes a string resource ID as the argument. Kind 2 differs only in which title
                // ID it passes.
                this.host.notifyItemChanged(R.string.launcher_studio_create_setup_title);
                return;
            case 2:
                this.host.notifyItemChanged(R.string.launcher_studio_featured_setups_title);
                return;
            default:
                this.host.postEvent(2147483638);
                return;
        }
    }
}
