// TaggedWrapper.refreshState(), moved out of it (and dropped from FontStateListener, whose only implementer is TaggedWrapper): another version's font-page state refresh (FontSettingsFragment.getState(), LauncherDbHelper.refresh, neither in this version). Nothing calls refreshState on a TaggedWrapper or a FontStateListener (`grep -rn "\.refreshState()" src`: EffectRouter, DispatchRunnable4, TimeoutTask and a drawable, other types), and no `new TaggedWrapper(` passes a FontSettingsFragment; so it stays out of the build (left-out.txt).
final class TaggedWrapperFontRefreshCopy {
    @Override
    public void refreshState() {
        LauncherDbHelper.refresh(((FontSettingsFragment) this.payload).getState());
    }
}
