/*
 * Refreshes one settings row on the owner page, chosen by labelIndex: 0 gives the folder-shape
 * row, 1 gives small folder, and any other value gives large folder.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class FolderTitleTask implements Runnable {
   public final int labelIndex;
   public final SettingsPage2 owner;

   public FolderTitleTask(SettingsPage2 owner, int labelIndex) {
      this.labelIndex = labelIndex;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.labelIndex) {
         case 0: {
            this.owner.notifyItemChanged(R.string.folder_shape);
            break;
         }
         case 1: {
            this.owner.notifyItemChanged(R.string.small_folder);
            break;
         }
         default: {
            this.owner.notifyItemChanged(R.string.large_folder);
         }
      }
   }
}
