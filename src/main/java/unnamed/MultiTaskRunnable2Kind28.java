// Kind 28 of MultiTaskRunnable2 (its run case and the method refreshThemeRows), moved out of it: it shows the setups that ReloadTask's setups load (ReloadTaskSetupsCopy) read on SetupsPanel, which nothing in this version constructs (MySetupsPanel is the live twin); kind 28 was built only by that load (`grep -rn "new MultiTaskRunnable2(28" src --include=*.java --include=*.kt`: none left), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskRunnable2Kind28 {
    private final void refreshThemeRows() {
        // Built by ReloadTask (its setups load) with the loaded setups as payload. A destroyed
        // panel or a newer load generation makes this result stale, so its previews are recycled
        // here and never shown.
        if (((SetupsPanel) ((ReloadTask) this.target).owner).destroyed
                || ((ReloadTask) this.target).slot != ((SetupsPanel) ((ReloadTask) this.target).owner).generation) {
            // The result is stale: release the loaded previews
            for (ImageLoadState row : (ArrayList<ImageLoadState>) this.payload) {
                Bitmap preview = row.thumbnail;
                if (preview != null && !preview.isRecycled()) {
                    row.thumbnail.recycle();
                }
                row.thumbnail = null;
                row.targetView = null;
            }
            return;
        }
        ((SetupsBinding) ((SetupsPanel) ((ReloadTask) this.target).owner).binding).setupsList.removeAllViews();
        SetupsPanel fragment = (SetupsPanel) ((ReloadTask) this.target).owner;
        // The previous rows give up their bitmaps and views before the new list replaces them;
        // their previews are no longer used after this.
        ArrayList oldRows = fragment.items;
        if (oldRows != null) {
            for (ImageLoadState row : (ArrayList<ImageLoadState>) oldRows) {
                Bitmap preview = row.thumbnail;
                if (preview != null && !preview.isRecycled()) {
                    row.thumbnail.recycle();
                }
                row.thumbnail = null;
                row.targetView = null;
            }
        }
        fragment.items = null;
        ReloadTask task = (ReloadTask) this.target;
        SetupsPanel themesFragment = (SetupsPanel) task.owner;
        ArrayList rows = (ArrayList) this.payload;
        themesFragment.items = rows;
        int titleColor = task.headerColor;
        int subtitleColor = task.subColor;
        int backgroundColor = task.fillColor;
        int accentColor = task.tintColor;
        themesFragment.updateSavedCount(rows.size());
        ((SetupsBinding) themesFragment.binding).setupsList.removeAllViews();
        if (rows.isEmpty()) {
            themesFragment.showEmptyState(titleColor, subtitleColor);
        } else {
            LayoutInflater inflater = LayoutInflater.from(themesFragment.getContext2());
            for (int i = 0; i < rows.size(); i++) {
                ImageLoadState row = (ImageLoadState) rows.get(i);
                View view = inflater.inflate(R.layout.my_theme_row, ((SetupsBinding) themesFragment.binding).setupsList, false);
                row.targetView = view;
                // The applied setup (or, without one, the newest) is marked as current.
                boolean applied = themesFragment.isCurrentSetup(row);
                themesFragment.bindCard(view, row, applied, accentColor, titleColor, subtitleColor, backgroundColor);
                // The last row gets a bottom margin of 0 so no gap follows it.
                if (i == rows.size() - 1) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                    }
                }
                ((SetupsBinding) themesFragment.binding).setupsList.addView(view);
            }
        }
        ((SetupsPanel) ((ReloadTask) this.target).owner).fadeOutLoader();
        ReloadTask loadTask = (ReloadTask) this.target;
        ArrayList loadedRows = (ArrayList) this.payload;
        if (loadedRows.isEmpty()) {
            return;
        }
        // Previews load in the background only for a non-empty list. The generation goes along so
        // a result that finishes after a newer load can be recognised as stale.
        ThreadUtils.runInBackground(new ThemePreviewLoader((SetupsPanel) loadTask.owner, loadedRows, loadTask.slot,
                (Context) loadTask.payload, loadTask.headerColor, loadTask.subColor, loadTask.fillColor, loadTask.tintColor));
    }

    // In run():
            case 28:
                refreshThemeRows();
                return;
}
