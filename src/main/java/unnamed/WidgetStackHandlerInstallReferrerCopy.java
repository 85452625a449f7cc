// WidgetStackHandler.connectToInstallReferrer(ReferrerStateListener), moved out of it: a copy of the Play Install Referrer client's startConnection (binds the referrer service through ReferrerConnection and reports through CollapsingHeaderBridge kind 28's scheduleDispatch, which reads a FontRequest target); nothing calls it (`grep -rn "connectToInstallReferrer" src` .java/.kt -> only its declaration and comments; the install-referrer start in ViewFinder2 was already left out, ViewFinder2InstallReferrerCopy.java), so it stays out of the build (left-out.txt).
package unnamed;

final class WidgetStackHandlerInstallReferrerCopy {
   public void connectToInstallReferrer(ReferrerStateListener listener) {
      MacDigest client = (MacDigest) this.delegate;
      CollapsingHeaderBridge callback = new CollapsingHeaderBridge(28, listener);
      Context context = (Context) client.macHolder;
      int state = client.tagSize;
      // tagSize is the client state. 2 with both callback and payload set reports code 0 at once.
      // 1 and 3 refuse with code 3 and leave the state unchanged. Any other value starts a new
      // bind.
      if (state == 2 && client.callback != null && client.payload != null) {
         Log.isLoggable("InstallReferrerClient", 2);
         callback.scheduleDispatch(0);
         return;
      }
      if (state == 1) {
         ContextUtilsKt.logMessage("Client is already in the process of connecting to the service.");
         callback.scheduleDispatch(3);
         return;
      }
      if (state == 3) {
         ContextUtilsKt.logMessage("Client was already closed and can't be reused. Please create another instance.");
         callback.scheduleDispatch(3);
         return;
      }

      Log.isLoggable("InstallReferrerClient", 2);
      Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
      intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
      List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
      if (services != null && !services.isEmpty()) {
         ServiceInfo serviceInfo = services.get(0).serviceInfo;
         if (serviceInfo != null) {
            String packageName = serviceInfo.packageName;
            String serviceName = serviceInfo.name;
            // Each break leaves this block and falls through to the incompatible-store report with
            // code 2. This covers a wrong package, a null service name, a versionCode below
            // 80837300, or a package that cannot be found.
            compatible: {
               if ("com.android.vending".equals(packageName) && serviceName != null) {
                  PackageManager packageManager = context.getPackageManager();
                  try {
                     if (packageManager.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                        break compatible;
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     break compatible;
                  }

                  Intent bindIntent = new Intent(intent);
                  ReferrerConnection connection = new ReferrerConnection(client, callback);
                  // payload is set before binding so that disconnect can unbind this connection.
                  client.payload = connection;
                  boolean bound;
                  try {
                     // Flag 1 is Context.BIND_AUTO_CREATE.
                     bound = context.bindService(bindIntent, connection, 1);
                  } catch (SecurityException e) {
                     ContextUtilsKt.logMessage("No permission to connect to service.");
                     client.tagSize = 0;
                     callback.scheduleDispatch(4);
                     return;
                  }

                  // On a successful bind nothing is dispatched here. The outcome is left to the
                  // connection object passed to bindService.
                  if (bound) {
                     Log.isLoggable("InstallReferrerClient", 2);
                     return;
                  }

                  ContextUtilsKt.logMessage("Connection to service is blocked.");
                  client.tagSize = 0;
                  callback.scheduleDispatch(1);
                  return;
               }
            }

            ContextUtilsKt.logMessage("Play Store missing or incompatible. Version 8.3.73 or later required.");
            client.tagSize = 0;
            callback.scheduleDispatch(2);
            return;
         }
      }

      // No resolvable referrer service reports code 2 without the incompatible-store message.
      client.tagSize = 0;
      Log.isLoggable("InstallReferrerClient", 2);
      callback.scheduleDispatch(2);
   }

}
