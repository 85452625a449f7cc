// GridWrapper.openAppInfo, moved out of it: another version's app-info action (AppRegistry.context, which this version lacks); no interface in this version declares it and nothing calls it, so it stays out of the build (left-out.txt).
final class GridWrapperAppInfoCopy {

    @Override
    public final void openAppInfo() {
        AppUtils.openAppDetails((Context) ((AppRegistry) this.grid).context, ((ComponentName) this.owner).getPackageName());
    }
}
