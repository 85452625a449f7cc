/*
 * Stores one loaded icon Drawable in slot index of the icons array and hands the whole array back
 * to the folder. The icon is dropped when the screen is destroyed, when bindGeneration no longer
 * equals position, or when the registry does not map the folder's key to this very folder.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class FolderIconConsumer implements Consumer {
    public final MetroScreen owner;
    public final FolderIconView folder;
    public final int position;
    public final Drawable[] icons;
    public final int index;

    public FolderIconConsumer(MetroScreen owner, FolderIconView folder, int position, Drawable[] icons, int index) {
        this.owner = owner;
        this.folder = folder;
        this.position = position;
        this.icons = icons;
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        Drawable icon = (Drawable) value;
        MetroScreen controller = this.owner;
        if (controller.destroyed) {
            return;
        }

        int generation = controller.bindGeneration;
        if (this.position != generation) {
            return;
        }

        FolderRegistry registry = controller.folderRegistry;
        if (registry != null) {
            String folderKey = this.folder.getFolderKey();
            DisplayItem current = registry.findByKey(folderKey);
            // This is an identity test, so a different folder object registered under the same key
            // gets nothing.
            if (current == this.folder) {
                Drawable[] updatedIcons = this.icons;
                updatedIcons[this.index] = icon;
                this.folder.setFolderIcons(updatedIcons);
            }
        }
    }
}
