// MultiTaskAction's create(ContainerHolder), moved out of it: a copy of Firebase's component registrar steps (kind 5: a traced ComponentDefinition factory; default: LibraryVersionComponent's platform values - target/min SDK, device type, installer - read through ContainerHolder.get3, which the tree's component container lacks); no builder makes a MultiTaskAction of kind 5 or with a ServiceRegistrarDispatch second, and nothing takes one as a ComponentFactory (dropped from its implements list, where this was its only member; `grep -rn "new MultiTaskAction(" src` -> kinds 27, 4, 18, 13, 14 and the (host, callback, name) form), so it stays out of the build (left-out.txt).
final class MultiTaskActionComponentCopy {
    @Override
    public Object create(ContainerHolder container) {
        int type = this.type;
        Object second = this.second;
        String name = (String) this.first;
        switch (type) {
            case 5: {
                ComponentDefinition definition = (ComponentDefinition) second;
                try {
                    // endSection sits in finally so trace sections stay balanced even if the
                    // factory throws.
                    Trace.beginSection(name);
                    return definition.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                ServiceRegistrarDispatch dispatch = (ServiceRegistrarDispatch) second;
                Context context = (Context) container.get3(Context.class);
                int kind = dispatch.kind;
                // The value stays empty when nothing can be determined, for example when
                // ApplicationInfo is null or there is no installer.
                String value = "";
                switch (kind) {
                    case 13: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 14: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Checks run in order and the first match wins, so a device reporting both tv
                    // and watch counts as tv.
                    case 15:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded feature is only queried on API 26 and above.
                        if (Build.VERSION.SDK_INT >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(name, value);
            }
        }
    }

}
