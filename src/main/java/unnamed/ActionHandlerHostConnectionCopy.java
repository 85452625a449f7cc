// ActionHandlerHost's obtainHandle(int, boolean) (HandleProvider, dropped from its implements list: this was its only member and nothing takes a HandleProvider), moved out of it: a copy of androidx.room's connection-pool step that wraps a pooled connection with its owner (a HandleSource target; ObjectWrapper is no SessionHandle here); nothing calls obtainHandle (`grep -rn "obtainHandle" src` -> only the two interface declarations) and no ActionHandlerHost is built with a HandleSource target (`grep -rn "new ActionHandlerHost(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
final class ActionHandlerHostConnectionCopy {
    @Override
    public SessionHandle obtainHandle(int i, boolean z) {
        // The handle from the source is wrapped together with this host rather than returned bare.
        SessionHandle n = ((HandleSource) target).obtainHandle(i, z);
        return new ObjectWrapper(this, n);
    }

}
