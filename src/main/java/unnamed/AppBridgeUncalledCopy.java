// Three methods of AppBridge, moved out of it with `Callback2` and `ComponentWrapper` from its implements list (the class line read `public final class AppBridge implements Callback2, ClockLayoutBinder, DataLoader, ElementKey, DialogFactory, MatchPredicate, CipherProvider, ComponentWrapper, InstallerInfoSource, FinishCallback, ProgressListener2, OpenHelperFactory {`): get() (SharedDefault.INSTANCE) carried @Override for an interface AppBridge no longer has; wrapComponents is a copy of Firebase components' registrar monitor (rebuilds each ComponentDefinition with a tracing factory, ComponentFactory of the served firebase-components jar), and no caller of ComponentWrapper.wrapComponents exists; onEvent() (Callback2: seeds a DragCallback launcher list, then CoreApplication.refresh(), which this version lacks) is reached only through RestoreChannel.send(AppBridge), which nothing implements. No AppBridge field or builder calls any of them (`grep -rn "new AppBridge(" src`: kinds 0, 4, 10, 14-16, 18, 22, 23, 25-27, none used as a Callback2 or ComponentWrapper), so they stay out of the build (left-out.txt).
package unnamed;

final class AppBridgeUncalledCopy {
    /**
     * Keeps registrar order. Only components with a non-null cache are rebuilt, with a
     * TaskCallback wrapping that value and the original; the rest pass through unchanged.
     */
    @Override
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        List<ComponentDefinition> components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (ComponentDefinition componentDef : components) {
            String str = componentDef.componentName;
            if (str != null) {
                componentDef = new ComponentDefinition(str, componentDef.interfaces, componentDef.dependencies, componentDef.instantiation, componentDef.componentType, new TaskCallback(6, str, componentDef), componentDef.publishedEvents);
            }
            arrayList.add(componentDef);
        }
        return arrayList;
    }
    @Override
    public Object get() {
        return SharedDefault.INSTANCE;
    }
    @Override
    public final void onEvent() {
        DragCallback regularLauncher = new DragCallback();
        // Entries take the form "0|package/activity class".
        regularLauncher.add("0|launcher.d3d.droid13.launcher/launcher.d3d.droid13.launcher.Launcher");
        regularLauncher.add("0|com.spotify.music/com.spotify.music.MainActivity");
        regularLauncher.add("0|com.google.android.youtube/com.google.android.youtube.app.honeycomb.Shell$HomeActivity");
        regularLauncher.add("0|com.google.android.apps.youtube.music/com.google.android.apps.youtube.music.activities.MusicActivity");
        CoreApplication.instance.refresh();
    }
}
