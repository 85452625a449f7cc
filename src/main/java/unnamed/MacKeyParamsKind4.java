// Kind 4 of MacKeyParams, moved out of it (its constructor and onResult(Object), with `ResultCallback3` from the implements list): another version's app-icon colour result step (reads Event2.iconResId and LabelRepository.saveItemAsync(AdItem, ...), which this version lacks; posts TaskRunnable4 kind 16); nothing in this version builds kind 4 (`grep -rn "MacKeyParams(" src` (.java and .kt; no ::new or .class): the only builder is unnamed.PageContainer.placePages, with the five-argument kind-1 form), so it stays out of the build (left-out.txt).
final class MacKeyParamsKind4 {
    public MacKeyParams(AppIconViewHolder2 appIconViewHolder2, String str, int i, AppInfo appInfo) {
        this.kind = 4;
        this.value = appIconViewHolder2;
        this.holder = str;
        this.size = i;
        this.extra = appInfo;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
        }

        Event2 iconResult = (Event2) obj;
        AppInfo mUpdateTarget = (AppInfo) this.extra;
        AppIconViewHolder2 mIconView = (AppIconViewHolder2) this.value;
        boolean isSame = false;
        String mIconLoadingFor = ((String) this.holder);
        int mIconGeneration = size;
        if (mIconView.loadGeneration == mIconGeneration && (mIconLoadingFor == null ? mIconView.currentId == null : mIconLoadingFor.equals(mIconView.currentId))) {
            isSame = true;
        }
        if (isSame) {
            if (iconResult == null) {
                mUpdateTarget.setRank(ColorUtils.randomColor());
            }
            else {
                if (iconResult.iconResId == 0) {
                    mUpdateTarget.setRank(ColorUtils.randomColor());
                }
                else {
                    mUpdateTarget.setRank(iconResult.iconResId);
                }
                if (mUpdateTarget instanceof AdItem) {
                    ((LabelRepository) DaoBase.obtain(LabelRepository.class, true)).saveItemAsync((AdItem) mUpdateTarget, null);
                }
            }
            EventBus.runOnMainThread(new TaskRunnable4(16, this));
        }
    }
}
