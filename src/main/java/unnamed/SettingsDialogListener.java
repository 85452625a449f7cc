/*
 * Handles a choice in one of two settings dialogs. Mode 0 stores the app-list arrow position, and
 * any other mode stores the carousel animation. Each branch dismisses the dialog, writes the
 * value, reports the changed key, then refreshes the affected items.
 */
package unnamed;

import android.content.DialogInterface;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final MetroSettings settings;
   public final MetroTileConfigFragment owner;

   public SettingsDialogListener(MetroTileConfigFragment owner, MetroSettings settings, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.settings = settings;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
      case 0: {
         MetroTileConfigFragment owner = this.owner;
         MetroSettings settings = this.settings;
         dialog.dismiss();
         CachedResourceValue arrow = settings.appListArrow;
         String position;
         // Item 1 means "side", and every other index, including 0, means "bottom".
         if (which == 1) {
            position = "side";
         } else {
            position = "bottom";
         }

         arrow.setValue(position);
         // The key is reported before the refresh, so items rebuilt afterwards see the new value.
         owner.reportKeyChange(arrow.key);
         owner.refreshAllItems();
         break;
      }
      default: {
         MetroTileConfigFragment owner = this.owner;
         MetroSettings settings = this.settings;
         dialog.dismiss();
         CachedResourceValue style = settings.carouselStyle;
         String animation;
         if (which == 1) {
            // Item 1 means "slide", and every other index means "flip".
            animation = "slide";
         } else {
            animation = "flip";
         }

         style.setValue(animation);
         owner.reportKeyChange(style.key);
         owner.updateCarouselItem();
      }
      }
   }
}
