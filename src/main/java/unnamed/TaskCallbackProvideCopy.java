// TaskCallback.provide(SharedStateHolder), moved out of it with the ItemProvider entry of its implements list (the line was `public final class TaskCallback extends IconResultCallback implements Callback2, CompletionCallback, Task, ItemProvider, ValueType, Transformer, OnCancelListener, ListCallback, SuccessCallback, AsyncAction, PendingAction, FailureCallback3, AnimationListener, StepCallback, MenuItem.OnMenuItemClickListener {`): copies of Firebase components' tracing component factory (kind 6: ComponentDefinition.factory.provide inside a trace section) and of firebase-common's platform-info LibraryVersion factory (default: target/min SDK, device type, installer via ComponentContainer.getComponent(Context.class)). Nothing calls it: no build code types a value as ItemProvider (`grep -rn ItemProvider src` -> implements lists and already-moved copies only) and no `.provide(` is called on a TaskCallback; `grep -rn "TaskCallback(" src` builds no kind 6, and kind 21 (the default branch's form) only in LauncherUtils3.buildLoggerComponent, which nothing calls. So it stays out of the build (left-out.txt).
package unnamed;

final class TaskCallbackProvideCopy {
    @Override
    public Object provide(SharedStateHolder httpRequest) {
        int i = this.kind;
        Object obj = this.payload;
        String str = (String) this.owner;
        switch (i) {
            case 6:
                ComponentDefinition componentDef = (ComponentDefinition) obj;
                // The finally block ends the trace section even when the factory throws, so begin
                // and end stay balanced on this thread.
                try {
                    Trace.beginSection(str);
                    return componentDef.factory.provide(httpRequest);
                } finally {
                    Trace.endSection();
                }
            default:
                PayloadTransformer transformer = (PayloadTransformer) obj;
                Context context = (Context) httpRequest.getComponent(Context.class);
                int i2 = transformer.kind;
                // Stays empty when the value cannot be determined, for example when no installer
                // is recorded.
                String str2 = "";
                switch (i2) {
                    case 25:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 26:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 27:
                        // The first match wins, in the order tv, watch, auto, embedded. A device
                        // with none of these features reports an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                            break;
                        } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "embedded";
                            break;
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str2 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new LibraryVersion(str, str2);
        }
    }
}
