/*
 * Dialog click listener whose kind field picks one of five actions, with target and data holding
 * the objects that action casts them to. Kind 0 stores a chosen folder shape on a settings page,
 * kind 1 passes a chosen string to a ChoiceCallback, kind 2 sets the lock method on a gesture
 * page, and kind 3 records a confirmation flag before opening a resize dialog. Any other kind
 * hands a home item to deleteItemTree. Each kind must be built with the target and data types its
 * branch casts to.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object data;

   /**
    * Shorthand for kind 1: data holds the choices array and target the callback.
    */
   public DialogChoiceListener(String[] choices, ChoiceCallback callback) {
      this.kind = 1;
      this.data = choices;
      this.target = callback;
   }

   public DialogChoiceListener(int kind, Object target, Object data) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
      case 0:
         String[] shapes = (String[])this.data;
         SettingsPage2 page = (SettingsPage2)this.target;
         // which is negative for dialog buttons rather than list rows, so out-of-range values save
         // nothing but still dismiss the dialog.
         if(which >= 0 && which < shapes.length) {
            ClassicSettings settings = SettingsPage2.getSettings();
            settings.folderShape.setValue(shapes[which]);
            page.reportKeyChange(settings.folderShape.key);
            page.updateFolderShapeState();
         }

         dialog.dismiss();
         return;
      case 1:
         if(which >= 0) {
            String[] choices = (String[])this.data;
            if(which < choices.length) {
               ((ChoiceCallback)this.target).onChosen(choices[which]);
            }
         }

         dialog.dismiss();
         return;
      case 2:
         int value;
         // From API 28 on, the first row maps to 0; every other row, and every row on older
         // releases, maps to 1. E.g. which 0 on API 27 gives 1.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && which == 0) {
            value = 0;
         } else {
            value = 1;
         }
         // Both paths store the value, report its key, refresh visibility, dismiss, and then show
         // the lock permission dialog for that value.
         if (this.target instanceof MultiPageSettingFragment) {
            // The other gesture page keeps the method in GestureConfig.lockMethodEvent.
            MultiPageSettingFragment gesturePage = (MultiPageSettingFragment) this.target;
            CachedResourceValue pageLockMethod = ((GestureConfig) this.data).lockMethodEvent;
            pageLockMethod.setValue(value);
            gesturePage.reportKeyChange(pageLockMethod.key);
            gesturePage.updateVisibility();
            dialog.dismiss();
            Logger5.showLockPermissionDialog(gesturePage.getHostContext(), value);
            return;
         }
         CachedResourceValue lockMethod = ((GestureConfigItem)this.data).lockMethod;
         GesturePageHandler handler = (GesturePageHandler)this.target;

         lockMethod.setValue(value);
         handler.reportKeyChange(lockMethod.key);
         handler.refreshGestureVisibility();
         dialog.dismiss();
         Logger5.showLockPermissionDialog(handler.getHostContext(), value);
         return;
      // The flag is written asynchronously, and the resize dialog opens without waiting for the
      // write.
      case 3:
         CacheStore.getInstance()
            .putAsync(Boolean.valueOf(true), "home_large_folder_small_layout_confirm_shown");
         ((LargeFolderResizer)this.target).showResizeDialog((ImageInfo)this.data);
         return;
      default:
         ClassicHomeView homeView = (ClassicHomeView)this.target;
         LauncherItemEntity item = (LauncherItemEntity)this.data;
         // The holder wraps this listener, and deleteItemTree reads the home view back through the
         // holder's target.
         homeView.getWorkspaceManager().deleteItemTree(item, new MultiTypeHolder3(2, this));
      }
   }
}
