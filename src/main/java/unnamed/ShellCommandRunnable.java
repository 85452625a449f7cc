/*
 * Runs one shell command for a CLI host: commandType 0 switches the torch through the camera2
 * torch API, and any other type treats commandName as a command word. Torch failures and a missing
 * controller end in a "cli_no_flash" message. Command words open the quick settings panel by
 * reflection or the Wi-Fi or Bluetooth settings, or map to a numeric action that
 * ShortcutActionHandler runs. The host's value holds the torch controller and its source holds the
 * CLI controller.
 */
package unnamed;

import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;

public final class ShellCommandRunnable implements Runnable {

   public final LazyCacheProvider shellHost;
   /**
    * 0 selects the torch; every other value selects the named command.
    */
   public final int commandType;
   /**
    * For the torch, empty toggles, "on" turns it on and any other text turns it off; otherwise
    * this is the command word.
    */
   public final String commandName;

   public ShellCommandRunnable(LazyCacheProvider shellHost, String commandName, int commandType) {
      this.commandType = commandType;
      this.shellHost = shellHost;
      this.commandName = commandName;
   }

   @Override
   public final void run() {
      int commandType = this.commandType;
      // Starts at 1, so the empty-name toggle turns the torch on unless it is already on.
      int action = 1;
      switch (commandType) {
         case 0:
            LazyCacheProvider shellHost = this.shellHost;
            String actionName = this.commandName;
            if ((TorchController) shellHost.value != null) {
               var torchController = (TorchController) shellHost.value;
               // Setup, the state check and the switch all run under the controller's lock, so two
               // commands cannot interleave their reads and writes of torchEnabled.
               synchronized (torchController) {
                  if (torchController.cameraId == null) {
                     // The camera is looked up on first use; if that still leaves no id, control
                     // falls through to the no-flash message.
                     torchController.setupTorch();
                  }
                  if (torchController.cameraManager != null && torchController.cameraId != null) {
                     try {
                        // An empty argument toggles the torch
                        if (actionName.isEmpty()) {
                           if (torchController.torchEnabled) {
                              action = 0;
                           }
                        } else {
                           action = actionName.equals("on") ? 1 : 0;
                        }
                        torchController.cameraManager.setTorchMode(torchController.cameraId, action != 0);
                        // torchEnabled changes only after setTorchMode succeeds.
                        torchController.torchEnabled = action != 0;
                        return;
                     } catch (CameraAccessException | IllegalArgumentException | SecurityException ex) {
                        // Ignore
                     }
                  }
               }
            }
            ((CliController) shellHost.source)
                    .postMessage(6, "cli_no_flash");
            return;
         default:
            var shellHost2 = this.shellHost;
            String actionName2 = this.commandName;
            var shellHost3 = (CliController) shellHost2.source;
            String cmdWifi = "wifi";
            String cmdBt = "bt";
            final String cmdBack = "back";
            // Expands quick settings by calling StatusBarManager.expandSettingsPanel through
            // reflection; a null service or a reflection failure posts "cli_swipe_down" instead.
            if (actionName2.equals("qs")) {
               try {
                  var statusBarManagerClass = Class.forName("android.app.StatusBarManager");
                  var statusBarManager = shellHost3.appContext.getSystemService(statusBarManagerClass);
                  if (statusBarManager != null) {
                     var expandSettingsPanel = statusBarManagerClass.getMethod("expandSettingsPanel");
                     expandSettingsPanel.setAccessible(true);
                     expandSettingsPanel.invoke(statusBarManager);
                     return;
                  }
               } catch (ReflectiveOperationException | SecurityException ex) {
                  // Ignore
               }
               shellHost3.postMessage(5, "cli_swipe_down");
            } else if (actionName2.equals(cmdWifi)) {
               boolean opened = false;
               // From API 29 the Wi-Fi panel is tried first, then the internet connectivity panel;
               // if neither starts, or on an older API, the full Wi-Fi settings page opens.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  if (shellHost2.tryStartActivity(new Intent("android.settings.panel.action.WIFI"))
                          || shellHost2.tryStartActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"))) {
                     opened = true;
                  }
               }
               if (!opened) {
                  shellHost2.launchIntent(new Intent("android.settings.WIFI_SETTINGS"));
               }
            } else if (actionName2.equals(cmdBt)) {
               shellHost2.launchIntent(new Intent("android.settings.BLUETOOTH_SETTINGS"));
            } else if (actionName2.equals(cmdBack) && ((String)
                    ((ServiceRegistry2) AppContainer.instance).get(GestureConfigItem.class)
                    .previousApp.getValue()).isEmpty()) {
               shellHost3.postMessage(8, "cli_no_previous_app");
            } else {
               // Two steps: the word picks an index from 0 to 5, and the index picks the code
               // passed to runAction. For example "recents" gives 5 and then 102, and "lock" gives
               // 1 and then 104; an unknown word gives -1 and then 0, which is still passed on.
               switch (actionName2) {
                  case cmdBack ->
                          action = 0;
                  case "recents" ->
                          action = 5;
                  case "notif" ->
                          action = 3;
                  case "lock" -> action = 1;
                  case "voice" ->
                          action = 4;
                  case "shot" ->
                          action = 2;
                  default -> action = -1;
               }
               action = switch (action) {
                  case 0 ->
                          103;
                  case 1 ->
                          104;
                  case 2 ->
                          105;
                  case 3 ->
                          100;
                  case 4 ->
                          111;
                  case 5 ->
                          102;
                  default -> 0;
               };
               // The handler is built on the root's shell session and runs the mapped code against
               // the root's session cache.
               new ShortcutActionHandler(0, (ComponentContext) shellHost3.root.shellSession)
                       .runAction((Candidate) shellHost3.root.sessionCache, -1, action, null);
            }
            return;
      }
   }
}
