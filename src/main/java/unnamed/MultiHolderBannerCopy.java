// MultiHolder.onChanged(boolean), moved out of it with the `BooleanListener` and `BannerStateListener` implements entries (line then: `        BooleanListener, ActionListener2, ViewBinding, DatabaseFactory, BannerStateListener,`): another version's banner visibility step (reads a BannerController delegate's model.label and posts BannerTask(MultiHolder, 0/1); BannerController and BannerTask are absent, and MultiHolder lacks onVisibilityChanged()). Nothing calls onChanged(boolean) on a MultiHolder or any BooleanListener (`grep -rn "BooleanListener" src`: only this implements entry; `grep -rn "\.onChanged(" src`: no boolean call on a MultiHolder), and no MultiHolder is set as a banner's listener (the banner listeners are TaggedDelegate2 and ViewRefreshListener), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiHolderBannerCopy {
    @Override
    public void onChanged(boolean z) {
        // Posts task 0 when enabled with a non-empty label, and task 1 otherwise. Both run later,
        // not inline.
        if (z && !TextUtils.isEmpty(((BannerController)delegate).model.label)) {
            ThreadUtils.post(new BannerTask(this, 0));
        } else {
            ThreadUtils.post(new BannerTask(this, 1));
        }
    }

}
