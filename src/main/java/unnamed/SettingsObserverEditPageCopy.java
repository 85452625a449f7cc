// SettingsObserver's EditCustomizePage role, moved out of it: the edit page's native-ad listener (class line then: `public final class SettingsObserver extends ContentObserver implements AdLoadListener {`); only EditCustomizePage (left out whole: nothing in this version's start opens it) builds `new SettingsObserver(this)`, so it stays out of the build (left-out.txt).
final class SettingsObserverEditPageCopy {
 * <li>(EditCustomizePage): the edit page's listener on EditConfig; when a native ad of the edit
 * page's placement becomes available, the page tries again to place one, on the main thread.</li>
    public final EditCustomizePage page;
    public SettingsObserver(EditCustomizePage page) {
        super(null);
        this.kind = 0;
        this.page = page;
        this.callback = null;
    }

        this.page = null;
    @Override
    public final void onAdAvailable(AdPlacement placement) {
        if (page == null || placement != AdPlacement.NATIVE_EDIT_CUSTOMIZE) {
            return;
        }
        ThreadUtils.runOnMain(() -> EditCustomizePage.maybeShowNativeAd(page));
    }

}
