/*
 * Shows a scaled preview of the launcher grid with two number pickers for rows and columns, and
 * saves the picked counts to AppSettings. initViews inflates the layout and fills the pickers from
 * string arrays. On the first pre-draw it stores max sizes if none exist yet, reads the current
 * counts and builds the rows. Picker changes update rowCount and columnCount, and a debounced
 * runnable saves them and rebuilds rows, cells and the dock band. In classic style the dock's rows
 * sit below the home rows and use the dock's column count; minimalism uses only its own page, and
 * other styles throw.
 */
package com.lanravik.launcher.dna.style.base.ui;

import screen.ScreenMetrics;
import com.lanravik.launcher.dna.user.DockSettings;

import util.DensityUtils;
import util.LayoutUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.ui.LinearLayoutInLayout;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.shawnlin.numberpicker.NumberPicker;

public class GridPreview extends ConstraintLayout implements NumberPicker.OnValueChangeListener {

    public View dockView;
    public LinearLayoutInLayout gridLayout;
    public NumberPicker rowPicker;
    public NumberPicker columnPicker;
    public String[] rowNames;
    public String[] columnNames;
    /**
     * Size of the grid preview in pixels, read once in the first pre-draw pass after layout.
     */
    public int layoutWidth;
    public int layoutHeight;

    /**
     * Counts last picked, parsed from the pickers' displayed strings; applyPendingChanges compares
     * them with the stored settings before saving.
     */
    public int columnCount;
    public int rowCount;

    public GridPreview(Context context) {
        super(context);
        initViews();
    }

    public GridPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Finds where the decimal string of value sits in the array, turning a stored count into a
     * picker position. It returns 0 when nothing matches, so an unknown count selects the first
     * entry. For example, 5 in {"4","5","6"} gives 1, and the caller adds 1 to get picker value 2.
     */
    public final int indexOfValue(int value, String[] array) {
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i], String.valueOf(value))) {
                index = i;
                break;
            }
        }
        return index;
    }

    // Stores the picked row/column counts and refreshes the preview
    public Runnable applyPendingChanges = new Runnable() {
        @Override
        public void run() {
            // A row change also redoes the cells and the dock band, because in classic style both
            // the index where dock rows begin and the dock's share of the height depend on the
            // home row count.
            PageType pageType = getPageType();

            if (rowCount != AppSettings.getInstance().getRowCount(pageType)) {
                AppSettings.getInstance().setRows(pageType, rowCount);
                updateRows();
                updateGridCells();
                updateDockVisibility();
            }

            // A column change only alters cells inside the existing rows, so the set of rows is
            // left as it is.
            if (columnCount != AppSettings.getInstance().getColumnCount(pageType)) {
                AppSettings.getInstance().setColumns(pageType, columnCount);
                updateGridCells();
            }
        }
    };

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Picker values run from 1 to the array length, so newVal - 1 indexes the displayed names;
        // the parsed text is the count, not the position.
        if (picker == rowPicker) {
            rowCount = Integer.parseInt(rowNames[newVal - 1]);
        } else if (picker == columnPicker) {
            columnCount = Integer.parseInt(columnNames[newVal - 1]);
        }

        // Removing and then reposting makes the save run once, 200 ms after the last change,
        // rather than on every scroll step.
        removeCallbacks(applyPendingChanges);
        postDelayed(applyPendingChanges, 200);
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this);

        dockView = findViewById(R.id.dock_preview_background);
        gridLayout = findViewById(R.id.grid_preview_layout);
        rowPicker = findViewById(R.id.row_picker);
        columnPicker = findViewById(R.id.column_picker);

        // Gives the grid the screen's width-to-height ratio as a decimal string, e.g. 1080 / 2400
        // becomes "0.45", so the preview has the real screen's shape.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) gridLayout.getLayoutParams();
        layoutParams.dimensionRatio = String.valueOf(ScreenMetrics.getInstance().getWidth() * 1F / ScreenMetrics.getInstance().getRealHeight());
        gridLayout.setLayoutParams(layoutParams);

        // Both pickers show the strings of a resource array and use 1-based positions into it.
        rowNames = getResources().getStringArray(getRowNamesResId());
        rowPicker.setMinValue(1);
        rowPicker.setMaxValue(rowNames.length);
        rowPicker.setDisplayedValues(rowNames);

        columnNames = getResources().getStringArray(getColumnNamesResId());
        columnPicker.setMinValue(1);
        columnPicker.setMaxValue(columnNames.length);
        columnPicker.setDisplayedValues(columnNames);

        rowPicker.setOnValueChangedListener(this);
        columnPicker.setOnValueChangedListener(this);

        gridLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once; the width and height read
                // next are only valid after layout.
                gridLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                layoutWidth = gridLayout.getWidth();
                layoutHeight = gridLayout.getHeight();

                // Max rows and columns are computed from the screen only when no grid size has
                // been stored yet.
                if (!AppSettings.getInstance().hasGridSize()) {
                    AppSettings.getInstance().setMaxRows(calcMaxRows());
                    AppSettings.getInstance().setMaxColumns(calcMaxColumns());
                }

                rowCount = AppSettings.getInstance().getRowCount(getPageType());
                columnCount = AppSettings.getInstance().getColumnCount(getPageType());

                updateDockVisibility();
                updateRows();
                // Picker positions are 1-based, hence the + 1 on the array index.
                rowPicker.setValue(indexOfValue(AppSettings.getInstance().getRowCount(getPageType()), rowNames) + 1);
                columnPicker.setValue(indexOfValue(AppSettings.getInstance().getColumnCount(getPageType()), columnNames) + 1);

                // Returning false cancels this draw pass, so the next frame draws with the rows
                // just added.
                return false;
            }
        });
    }

    public int getLayoutResId() {
        return 2131558535;
    }

    public int getRowNamesResId() {
        return 2130903055;
    }

    public int getColumnNamesResId() {
        return 2130903055;
    }

    /**
     * Maps the active launcher style to the page whose counts the pickers edit; any style other
     * than classic or minimalism throws RuntimeException.
     */
    public PageType getPageType() {
        if (LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC)) {
            return PageType.HOME;
        } else if (LauncherStyle.isLauncherStyle(LauncherStyle.MINIMALISM)) {
            return PageType.MINIMAL_HOST;
        } else {
            throw new RuntimeException("???");
        }
    }

    private int getTargetCol() {
        if (LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC)) {
            return AppSettings.getInstance().getClassicColumnCount();
        } else if (LauncherStyle.isLauncherStyle(LauncherStyle.MINIMALISM)) {
            return AppSettings.getInstance().getColumnCount(PageType.MINIMAL_HOST);
        } else {
            throw new RuntimeException("???");
        }
    }

    /**
     * Total preview rows. In classic style this is the classic row count plus the dock's rows when
     * the dock is enabled, e.g. 5 + 1 = 6. In minimalism it is the minimal host page's row count.
     */
    private int getTargetRow() {
        if (LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC)) {
            return AppSettings.getInstance().getClassicRowCount() + (DockSettings.getInstance().isDockEnabled() ? AppSettings.getInstance().getRowCount(PageType.DOCK) : 0);
        } else if (LauncherStyle.isLauncherStyle(LauncherStyle.MINIMALISM)) {
            return AppSettings.getInstance().getRowCount(PageType.MINIMAL_HOST);
        } else {
            throw new RuntimeException("???");
        }
    }

    /**
     * Brings each existing row to its target column count by adding or removing GridItem cells,
     * then refreshes that row. In classic style, rows at an index at or beyond the HOME row count
     * are dock rows and take the dock's column count.
     */
    public final void updateGridCells() {
        int column;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            View child = gridLayout.getChildAt(i);
            if (child instanceof LinearLayoutInLayout) {
                LinearLayoutInLayout l = (LinearLayoutInLayout) child;
                int childCount = l.getChildCount();
                if (!LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC) || i < AppSettings.getInstance().getRowCount(PageType.HOME)) {
                    column = getTargetCol();
                } else {
                    column = AppSettings.getInstance().getColumnCount(PageType.DOCK);
                }

                // Missing cells are appended one at a time; for example, 3 cells with a target of
                // 5 adds 2.
                if (childCount < column) {
                    for (int alpha = column - childCount; alpha > 0; alpha--) {
                        addGridItem(l);
                    }

                } else {
                    int extra = childCount - column;
                    l.removeViewsInLayout(l.getChildCount() - 1 - extra, extra);
                }
                l.internalUpdateView();
            }
        }
    }

    /**
     * Places the dock band over the bottom share of the preview held by dock rows, using
     * verticalBias = 1 - dock / (home + dock). For example, home 5 and dock 1 give 1 - 1/6 ≈ 0.83.
     * Outside classic style, or with the dock off, the band is hidden.
     */
    public void updateDockVisibility() {
        if (LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC)) {
            if (DockSettings.getInstance().isDockEnabled()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dockView.getLayoutParams();
                layoutParams.verticalBias = 1F - (AppSettings.getInstance().getRowCount(PageType.DOCK) * 1F) / (AppSettings.getInstance().getRowCount(PageType.HOME) + AppSettings.getInstance().getRowCount(PageType.DOCK));
                dockView.setLayoutParams(layoutParams);
                dockView.setVisibility(VISIBLE);
            } else {
                dockView.setVisibility(GONE);
            }

        } else {
            dockView.setVisibility(GONE);
        }
    }

    /**
     * Adds or removes whole rows to reach getTargetRow, then refreshes the grid; cells inside the
     * rows it keeps are left to updateGridCells.
     */
    public void updateRows() {
        int childCount = gridLayout.getChildCount();
        int targetRow = getTargetRow();
        if (childCount < targetRow) {
            int remaining = targetRow - childCount;
            while (remaining > 0) {
                // remaining counts down, so new rows get indices from childCount up to targetRow -
                // 1 in order; e.g. 2 rows and a target of 5 add rows 2, 3 and 4.
                addRow(targetRow - remaining);
                remaining -= 1;
            }
        } else {
            int extra = childCount - targetRow;
            gridLayout.removeViewsInLayout(gridLayout.getChildCount() - 1 - extra, extra);
        }

        gridLayout.internalUpdateView();
    }

    /**
     * Builds one horizontal row and uses rowIndex to choose the home or dock column count. This is
     * the same rule updateGridCells applies, so a new row matches what a later cell pass expects.
     */
    public final void addRow(int rowIndex) {
        int columnCount;
        LinearLayoutInLayout layout = new LinearLayoutInLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // 动态部分: 计算列数
        if (!LauncherStyle.isLauncherStyle(LauncherStyle.CLASSIC) || rowIndex < AppSettings.getInstance().getRowCount(PageType.HOME)) {
            columnCount = getTargetCol();
        } else {
            columnCount = AppSettings.getInstance().getColumnCount(PageType.DOCK);
        }


        for (int i = 0; i < columnCount; ++i) {
            addGridItem(layout);
        }

        // Height 0 with weight 1 makes all rows share the grid height equally.
        LinearLayout.LayoutParams rowParams = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        rowParams.weight = 1;
        gridLayout.addChildView(layout, rowParams);
    }

    public final void addGridItem(LinearLayoutInLayout layout) {
        GridItem item = new GridItem(getContext());

        // Width 0 with weight 1 splits the row width evenly between cells.
        LinearLayout.LayoutParams columnParams = new LinearLayoutCompat.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        columnParams.weight = 1;
        layout.addChildView(item, columnParams);
    }

    /**
     * Screen width in dp divided by 85 with integer division, e.g. 411 dp gives 4 columns.
     */
    private int calcMaxColumns() {
        return DensityUtils.pxToDp(ScreenMetrics.getInstance().getWidth()) / 85;
    }

    /**
     * Takes the real height minus a dimension resource, converts it to dp and divides by 105. It
     * then subtracts the dock's rows when the dock is disabled and passes the result to
     * LayoutUtils.clamp with bounds 4 and 6. For example, 760 dp gives 7, and minus 1 dock row
     * gives 6.
     */
    private int calcMaxRows() {
        return LayoutUtils.clamp((DensityUtils.pxToDp(ScreenMetrics.getInstance().getRealHeight() - DensityUtils.getDimen(2131166061)) / 105
                - (DockSettings.getInstance().isDockEnabled() ? 0 : AppSettings.getInstance().getRowCount(PageType.DOCK))), 4, 6);
    }
}
