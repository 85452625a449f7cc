/*
 * A GridPreview for the dock page that supplies the dock row names, the shared view_grid_preview
 * layout and PageType.DOCK.
 */
package com.lanravik.launcher.dna.style.base.ui;

import android.content.Context;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.AppSettings;

public class DockGridPreview extends GridPreview {
    public TextView hintView;

    public DockGridPreview(Context context) {
        super(context);
    }

    @Override
    public int getRowNamesResId() {
        return R.array.dock_rows;
    }

    @Override
    public void initViews() {
        // super.initViews runs first so the inherited columnPicker exists. When the dock grid is
        // synced, the picker is disabled and dimmed to 40% opacity, and the hint explains the
        // sync.
        super.initViews();
        hintView = findViewById(R.id.tv_hint);
        if (AppSettings.getInstance().isGridSynced(PageType.DOCK)){
            columnPicker.setEnabled(false);
            columnPicker.setAlpha(0.4f);
            hintView.setText(R.string.dock_grid_hint_sync);
        } else {
            hintView.setText(R.string.dock_grid_hint);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_grid_preview;
    }

    @Override
    public PageType getPageType() {
        return PageType.DOCK;
    }
}
