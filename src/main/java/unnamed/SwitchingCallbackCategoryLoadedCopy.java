// onCategoryLoaded(ShortcutCategory, ArrayList) of SwitchingCallback, moved out of it: another version's metro shortcut-category step (builds BackgroundTask(MetroScreen, Context, Runnable, ArrayList, ShortcutCategory, 8), a form this version's BackgroundTask lacks); no interface in the tree declares it and nothing calls it (`grep -rn "onCategoryLoaded" src`: this declaration only), so it stays out of the build (left-out.txt).
final class SwitchingCallbackCategoryLoadedCopy {
    @Override
    public void onCategoryLoaded(final ShortcutCategory shortcutCategory, final ArrayList list) {
        final MetroScreen desktopController = (MetroScreen) this.arg1;
        final Context context = (Context) this.arg2;
        final Runnable runnable = (Runnable) this.arg3;
        ThreadUtils.execute(new BackgroundTask(desktopController, context, runnable, list, shortcutCategory, 8));
    }

}
